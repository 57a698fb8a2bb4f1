package com.lorleria.catering.seeker;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorleria.catering.Ui;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Setup through the server's HTTP API (as the app sends it), and screen helpers. */
final class Seed {
    private static final OkHttpClient HTTP = new OkHttpClient();

    private Seed() {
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
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A company user (SMS code login, role, city id) with a company profile; answers the token. */
    @SuppressWarnings("unchecked")
    static String company(String phone, String cityId, String name) {
        String key = (String) post(null, "userApi/getCurSysTimestamp.app", "phone", phone);
        post(null, "userApi/getMsgCode.app", "account", phone, "secret", md5(phone + key + "repast"));
        Map<String, Object> data = (Map<String, Object>) post(null, "userApi/login.app", "account", phone,
                "msgCode", Ui.server().smsCode(phone));
        String token = (String) ((Map<String, Object>) data.get("user")).get("token");
        post(token, "userApi/updateUserCurrentIdCard.app", "currentUserType", "company");
        post(token, "userApi/updateUserCurrentCity.app", "cityId", cityId);
        post(token, "companyApi/auth/updateEntityInfo.app", "name", name, "typeBusiness", ",中餐,火锅,",
                "size", "50-100人", "intro", name + "，专注川味二十年", "city", "大连", "logo", "upload/logo.png");
        return token;
    }

    /** A live position in 大连 (name, "parent-child" type, salary, weal, exp, education, lat, lon); answers its id. */
    @SuppressWarnings("unchecked")
    static String position(String token, String name, String type, String salary, String weal, String exp,
                           String education, String lat, String lon) {
        post(token, "companyPositionApi/auth/updateEntityInfo.app", "name", name, "positionJson", name,
                "positionView", "," + type + ",", "province", "辽宁省", "city", "大连", "area", "中山区",
                "address", "辽宁省大连市中山区人民路8号", "lat", lat, "lon", lon, "linkPhone", "13900000299",
                "salaryScope", salary, "personNumber", "3", "expRequire", exp, "education", education,
                "weal", weal, "description", name + "：负责日常出品");
        Map<String, Object> page = (Map<String, Object>) post(token, "companyPositionApi/auth/findEntityList.app");
        return (String) ((List<Map<String, Object>>) page.get("listMap")).get(0).get("id");
    }

    /** A banner ad on the position in 大连, paid for seven days (as Alipay's notify does). */
    @SuppressWarnings("unchecked")
    static void paidAd(String token, String positionId) {
        Map<String, Object> d = (Map<String, Object>) post(token, "advertisApi/auth/updateEntityInfo.app",
                "img", ",upload/ad.png,", "cityName", "大连", "type", "position_advertis", "objId", positionId);
        Map<String, Object> pay = (Map<String, Object>) post(token, "advertisApi/auth/updateEntityInfo.app",
                "id", (String) d.get("id"), "packageId", "pa7", "payWay", "alipay", "continuePay", "2");
        String no = ((String) pay.get("payParams")).replaceAll(".*out_trade_no=([^&]*).*", "$1");
        post(null, "payApi/alipayNotify.app", "out_trade_no", no, "trade_status", "TRADE_SUCCESS");
    }

    /** Taps a bottom tab of the main screen (a radio button: it takes the tap without a click listener). */
    static void tab(Activity main, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        main.findViewById(id).performClick();
        Ui.idle();
    }

    /** Taps the view with that id and answers the screen it opened, loaded. */
    static Activity open(Activity from, int id) {
        Ui.click(from, id);
        Activity a = Ui.next(from);
        loaded(a);
        return a;
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Waits until the screen's loading overlay is gone (its requests answered). */
    static void loaded(Activity a) {
        Ui.waitUntil("loading to end", () -> root(a).findViewWithTag("wating_overlay") == null);
    }

    /** The shown texts of the views with that id below root, in screen order. */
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
