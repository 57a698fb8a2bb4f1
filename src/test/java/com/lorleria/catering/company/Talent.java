package com.lorleria.catering.company;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.lorleria.catering.Ui;

import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The job seekers of 东莞 (their side, so set up through the server's HTTP API as the app sends it); screen helpers. */
final class Talent {
    private static final OkHttpClient HTTP = new OkHttpClient();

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

    private static Map<String, String> phones, resumes;

    private Talent() {
    }

    /** The twelve open résumés, once per server. */
    static synchronized void seed() {
        if (phones != null) return;
        phones = new HashMap<>();
        resumes = new HashMap<>();
        for (int i = 0; i < SEEKERS.length; i++) {
            phones.put(SEEKERS[i][0], String.format("137000002%02d", i + 1));
            resumes.put(SEEKERS[i][0], seeker(phones.get(SEEKERS[i][0]), SEEKERS[i], "1"));
        }
    }

    /** A seeker with a complete résumé, open (isSee 1) or closed; answers its id. */
    static String seeker(String phone, String[] s, String isSee) {
        String token = user(phone, "member", "137");
        post(token, "userApi/auth/updateUserInfo.app", "nickname", s[0], "headImg", ",upload/head.png,",
                "workAge", s[1], "education", s[2], "sex", phone.endsWith("3") ? "0" : "1");
        post(token, "resumeApi/auth/updateResumeInfo.app", "state", s[4], "intro", s[0] + "：做" + s[5] + "多年，踏实肯干",
                "tag", ",勤快,守时,", "positionJson", s[6], "positionSon", "," + s[5] + ",", "workCity", "东莞",
                "salary", s[3], "isSee", isSee);
        return (String) ((Map<?, ?>) post(token, "resumeApi/auth/findResumeInfo.app")).get("resumeId");
    }

    static String phone(String name) {
        seed();
        return phones.get(name);
    }

    static String resume(String name) {
        seed();
        return resumes.get(name);
    }

    /** A form POST with the token header; answers the reply's data (resultState must be "1"). */
    @SuppressWarnings("unchecked")
    static Object post(String token, String path, String... kv) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        Request.Builder r = new Request.Builder().url(Ui.server().baseUrl() + path).post(form.build())
                .header("api-version", "1");
        if (token != null) {
            r.header("token", token);
        }
        try (Response response = HTTP.newCall(r.build()).execute()) {
            String body = response.body().string();
            if (!body.startsWith("{")) {
                return body;
            }
            Map<String, Object> m = new Gson().fromJson(body, Map.class);
            assertEquals(path + ": " + m.get("msg"), "1", m.get("resultState"));
            return m.get("data");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** SMS-code login, role and city id; answers the token. */
    @SuppressWarnings("unchecked")
    static String user(String phone, String role, String cityId) {
        String key = (String) post(null, "userApi/getCurSysTimestamp.app", "phone", phone);
        post(null, "userApi/getMsgCode.app", "account", phone, "secret", md5(phone + key + "repast"));
        Map<String, Object> data = (Map<String, Object>) post(null, "userApi/login.app", "account", phone,
                "msgCode", Ui.server().smsCode(phone));
        String token = (String) ((Map<String, Object>) data.get("user")).get("token");
        post(token, "userApi/updateUserCurrentIdCard.app", "currentUserType", role);
        post(token, "userApi/updateUserCurrentCity.app", "cityId", cityId);
        return token;
    }

    static String token() {
        return (String) SharedPreferencesUtils.getParam("token", "");
    }

    /** A company logs in from the app's start to 东莞 (permissions granted); answers the main screen. */
    static Activity company(String phone) {
        seed();
        freshClicks();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        return Ui.login(phone, "company", "东莞");
    }

    /** The screen started once the server answered the tap's request. */
    static Activity nextAfterReply(Activity from) {
        Ui.waitUntil("the next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        return Ui.next(from);
    }

    static View fragment(Activity main, String tag) {
        Fragment f = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(tag);
        return f.getView();
    }

    /** FastDoubleClick's static last click outlives a test while the clock restarts. */
    static void freshClicks() {
        try {
            java.lang.reflect.Field f = com.common.myapplibrary.utils.FastDoubleClick.class.getDeclaredField("clicked");
            f.setAccessible(true);
            f.setBoolean(null, false);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Waits until the loading overlay is gone. */
    static void loaded(Activity a) {
        Ui.waitUntil("loading to end", () -> root(a).findViewWithTag("wating_overlay") == null);
    }

    /** The shown texts of the views with that id below root. */
    static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        if (v.getId() == id && v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
