/*
 * Converts Chinese text to pinyin with pinyin4j in four forms. spell gives toneless pinyin with a
 * space after each syllable and uppercases ASCII letters. spellWithTone gives pinyin with tone
 * marks and capitalised syllables. getTerm gives one capital initial taken from spell, and
 * converterToPinYin gives the first letter of each character. spell and spellWithTone reconfigure
 * one shared static format, so each sets the case, tone and v options again before converting.
 */
package com.common.myapplibrary.sortlist;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtil {

    /**
     * Shared and mutable; spell and spellWithTone each set all three options before use, and
     * converterToPinYin uses its own format.
     */
    private static HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    /**
     * 将字符串中的中文转化为拼音,英文字母转为大写,其他字符忽略
     *
     * @param inputString
     * @return
     */
    public static String spell(String inputString) {
        // 设置大小写格式
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        // 设置声调格式：
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // 设置V的显示
        format.setVCharType(HanyuPinyinVCharType.WITH_V);

        StringBuffer output = new StringBuffer();
        try {

            // Per character, a-z and A-Z are appended in upper case. Any character pinyin4j can
            // read gets its first listed reading plus a space, so "北京" becomes "bei jing ". Digits
            // and other symbols add nothing.
            for (int i = 0, len = inputString.length(); i < len; i++) {
                char currentChar =  inputString.charAt(i);
                if (currentChar >= 'a' && currentChar <= 'z') {

                    char upchar = (char) (currentChar - 'a' + 'A');  //把小写变成大写字母
                    output.append(upchar);
                }
                if (currentChar >= 'A' && currentChar <= 'Z') {
                    output.append(currentChar);
                }
                String[] temp = PinyinHelper.toHanyuPinyinStringArray(currentChar,
                        format);
                if (temp != null && temp.length > 0) {

                    output.append(temp[0]);
                    output.append(" ");
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        return output.toString();
    }

    /**
     * 将字符串中的中文转化为拼音 带声调
     *
     * @param inputString
     * @return
     */
    public static String spellWithTone(String inputString) {
        // 设置大小写格式
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        // 设置声调格式：
        format.setToneType(HanyuPinyinToneType.WITH_TONE_MARK);
        // 设置V的显示
        format.setVCharType(HanyuPinyinVCharType.WITH_U_UNICODE);

        // A null input gives null.
        if (inputString == null)
            return null;

        try {
            StringBuilder sb = new StringBuilder();
            char[] chars = inputString.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                char currentChar = chars[i];
                if (currentChar >= 'a' && currentChar <= 'z') {
                    sb.append((char) (currentChar - 'a' + 'A'));
                }
                if (currentChar >= 'A' && currentChar <= 'Z') {
                    sb.append(currentChar);
                }
                String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(chars[i],
                        format);
                if (pinyin != null && pinyin.length != 0) {
                    String pinyinString = pinyin[0];
                    // Capitalises the first letter of each syllable, so "北京" becomes "Běi Jīng "
                    // with a trailing space.
                    sb.append(String.valueOf(pinyinString.charAt(0)).toUpperCase().concat(
                            pinyinString.substring(1)));
                    sb.append(" ");
                }
            }
            return sb.toString();
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        // Reached only when pinyin4j rejects the format combination.
        return null;
    }

    /**
     * 获取汉字串拼音首字母，英文字符不变
     * 获取输入字符串的头字母的程序： 
     */
    public static String getTerm(String src) {
        // Takes the first character of spell's output in upper case: "北京" gives "bei jing " and
        // then "B", while "abc" gives "ABC" and then "A". Input that yields nothing, such as
        // digits only, returns "OT".
        String spell = spell(src);
        if (spell != null && spell.length() > 0) {
            char c = spell.toUpperCase().charAt(0);
            return "" + c;
        }
        return "OT";
    }

    /**
     * 汉字转换为汉语拼音首字母，英文字符不变 
     *
     * @param chines 汉字 
     * @return 拼音
     */
    public static String converterToPinYin(String chines) {
        String pinyinName = "";
        char[] nameChar = chines.toCharArray();
        // Uses the library's default format rather than the shared static one, so the first letter
        // of the first reading is lower case.
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        for (int i = 0; i < nameChar.length; i++) {
            // Characters above 128 in the range 19968 to 40869 get the first letter of their first
            // pinyin reading; the other characters above 128 become "?".
            if (nameChar[i] > 128) {
                try {
                    if (nameChar[i] >= 19968 && nameChar[i] <= 40869) {
                        pinyinName += PinyinHelper.toHanyuPinyinStringArray(
                                nameChar[i], defaultFormat)[0].charAt(0);
                    } else {
                        pinyinName += "?";
                    }

                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                    return null;
                }
            } else {
                // Characters up to and including 128 are copied unchanged, so "A北" becomes "Ab".
                pinyinName += nameChar[i];
            }
        }
        return pinyinName;
    }
}
