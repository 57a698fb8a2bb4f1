/*
 * Turns a string into pinyin one character at a time with pinyin4j, using the first reading the
 * library gives for each character.
 */
package com.lorleria.catering.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音
 */
public class PinyinUtils {

    /**
     * Each Chinese character becomes its lowercase pinyin without tone, written together; any other
     * character is kept as it is, e.g. "成都" gives "chengdu".
     */
    public static String getPingYin(String chinese) {
        // Lowercase, no tone marks, and ü written as v, so 绿 becomes lv.
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder output = new StringBuilder();
        for (char c : chinese.toCharArray()) {
            String[] temp = null;
            try {
                // A character with no pinyin reading, such as a letter or digit, gives null here
                // and is copied unchanged below.
                temp = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            if (temp != null && temp.length > 0) {
                // A character with several readings takes only the first, so the result may not
                // match how the word is spoken.
                output.append(temp[0]);
            } else {
                output.append(c);
            }
        }
        return output.toString();
    }
}
