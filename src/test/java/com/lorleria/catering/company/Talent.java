package com.lorleria.catering.company;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import com.lorleria.catering.Api;
import com.lorleria.catering.Ui;

import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** The job seekers of 东莞 (their side, so set up through the server's HTTP API as the app sends it); the company's login. */
final class Talent {
    /** name, work age, education, salary, state, wanted position, its parent type. */
    static final String[][] SEEKERS = {
            {"王大厨", "10年以上", "大专", "10000-15000", "在职-考虑机会", "中餐厨师", "厨师"},
            {"李面点", "3-5年", "大专", "5000-8000", "在职-考虑机会", "面点师", "厨师"},
            {"张面点", "1-3年", "高中", "3000-5000", "离职-随时到岗", "面点师", "厨师"},
            {"赵传菜", "无经验", "初中及以下", "3000以下", "离职-随时到岗", "传菜员", "服务员"},
            {"钱迎宾", "1年以下", "高中", "3000-5000", "离职-随时到岗", "迎宾", "服务员"},
            {"孙收银", "1-3年", "中专/技校", "3000-5000", "在职-月内到岗", "收银员", "服务员"},
            {"周店长", "5-10年", "本科", "15000以上", "在职-暂不考虑", "店长", "管理"},
            {"吴领班", "3-5年", "大专", "5000-8000", "在职-月内到岗", "领班", "管理"},
            {"郑凉菜", "3-5年", "高中", "5000-8000", "在职-考虑机会", "凉菜师", "厨师"},
            {"冯烧烤", "1-3年", "中专/技校", "5000-8000", "离职-随时到岗", "烧烤师", "厨师"},
            {"陈配送", "无经验", "初中及以下", "3000-5000", "离职-随时到岗", "配送员", "外卖配送"},
            {"褚咖啡", "1年以下", "本科", "3000-5000", "在职-考虑机会", "咖啡师", "饮品烘焙"}};

    /**
     * Both maps are null until seed() fills them together.
     */
    private static Map<String, String> phones, resumes;

    private Talent() {
    }

    /** The twelve open résumés, once per server. */
    static synchronized void seed() {
        // The static maps outlive a test, so later tests reuse the same seekers instead of
        // registering them again.
        if (phones != null) return;
        phones = new HashMap<>();
        resumes = new HashMap<>();
        for (int i = 0; i < SEEKERS.length; i++) {
            // The twelve seekers get 13700000201 to 13700000212, with two digits from i + 1.
            phones.put(SEEKERS[i][0], String.format("137000002%02d", i + 1));
            resumes.put(SEEKERS[i][0], seeker(phones.get(SEEKERS[i][0]), SEEKERS[i], "1"));
        }
    }

    /** A seeker with a complete résumé, open (isSee 1) or closed; answers its id. */
    static String seeker(String phone, String[] s, String isSee) {
        String token = Api.user(phone, "member", "137");
        Api.post(token, "userApi/auth/updateUserInfo.app", "nickname", s[0], "headImg", ",upload/head.png,",
                "workAge", s[1], "education", s[2], "sex", phone.endsWith("3") ? "0" : "1");
        Api.post(token, "resumeApi/auth/updateResumeInfo.app", "state", s[4], "intro", s[0] + "：做" + s[5] + "多年，踏实肯干",
                "tag", ",勤快,守时,", "positionJson", s[6], "positionSon", "," + s[5] + ",", "workCity", "东莞",
                "salary", s[3], "isSee", isSee);
        // The résumé id is read back from the server after the two saves.
        return (String) ((Map<?, ?>) Api.post(token, "resumeApi/auth/findResumeInfo.app")).get("resumeId");
    }

    static String phone(String name) {
        seed();
        return phones.get(name);
    }

    static String resume(String name) {
        seed();
        return resumes.get(name);
    }

    /** A company logs in from the app's start to 东莞 (permissions granted); answers the main screen. */
    static Activity company(String phone) {
        seed();
        // This runs before the login, so the app's first tap is not taken for a double click.
        freshClicks();
        Application app = RuntimeEnvironment.getApplication();
        // These are granted before the app starts, so the login flow meets no permission request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        return Ui.login(phone, "company", "东莞");
    }

    /** FastDoubleClick's static last click outlives a test while the clock restarts. */
    static void freshClicks() {
        try {
            java.lang.reflect.Field f = com.common.myapplibrary.utils.FastDoubleClick.class.getDeclaredField("clicked");
            f.setAccessible(true);
            // The field is static, so it takes no instance.
            f.setBoolean(null, false);
        } catch (ReflectiveOperationException e) {
            // A renamed field fails the test here instead of leaving the last click from an
            // earlier test.
            throw new AssertionError(e);
        }
    }
}
