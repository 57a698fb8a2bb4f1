package com.lorleria.catering;

import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.google.gson.Gson;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;

/**
 * Setup steps sent straight to the server replacement through its HTTP API, as the app sends
 * them: what other users (or the same user earlier) did before a test.
 */
public final class Api {
    private static final OkHttpClient HTTP = new OkHttpClient();

    private Api() {
    }

    /** A form POST with the token header; answers the reply's data (resultState must be "1"), or a reply that is not JSON as it is. */
    @SuppressWarnings("unchecked")
    public static Object post(String token, String path, String... kv) {
        FormBody.Builder form = new FormBody.Builder();
        // kv holds key, value pairs. An odd count throws on the last key.
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        String body = send(new Request.Builder().url(Ui.server().baseUrl() + path).post(form.build()), token);
        // Replies that are not JSON come back untouched, such as the notify's "success".
        if (!body.startsWith("{")) {
            return body;
        }
        // Gson reads JSON numbers as Double, so resultState matches "1" only when the server sends
        // it as a string.
        Map<String, Object> m = new Gson().fromJson(body, Map.class);
        assertEquals(path + ": " + m.get("msg"), "1", m.get("resultState"));
        return m.get("data");
    }

    /** Sends the request with the app's headers (the token when there is one); answers the reply's body. */
    public static String send(Request.Builder r, String token) {
        r.header("api-version", "1");
        if (token != null) {
            r.header("token", token);
        }
        // Closing the response gives its connection back to the client's pool.
        try (Response response = HTTP.newCall(r.build()).execute()) {
            return response.body().string();
        } catch (java.io.IOException e) {
            // A failed call fails the test at this step.
            throw new AssertionError(e);
        }
    }

    /** SMS-code login (as on another device); answers the new token. */
    @SuppressWarnings("unchecked")
    public static String login(String phone) {
        // The key from this call goes into the secret of the code request, as in the app:
        // md5(phone + key + "repast").
        String key = (String) post(null, "userApi/getCurSysTimestamp.app", "phone", phone);
        post(null, "userApi/getMsgCode.app", "account", phone, "secret", md5(phone + key + "repast"));
        Map<String, Object> data = (Map<String, Object>) post(null, "userApi/login.app", "account", phone,
                "msgCode", Ui.server().smsCode(phone));
        return (String) ((Map<String, Object>) data.get("user")).get("token");
    }

    /** SMS-code login, role (member or company) and city id; answers the token. */
    public static String user(String phone, String role, String cityId) {
        String token = login(phone);
        post(token, "userApi/updateUserCurrentIdCard.app", "currentUserType", role);
        post(token, "userApi/updateUserCurrentCity.app", "cityId", cityId);
        return token;
    }

    /** The token of the user logged in to the app. */
    public static String token() {
        // Empty when the app has stored no token.
        return (String) SharedPreferencesUtils.getParam("token", "");
    }

    /** Pays the order a *pay call answered (its data with payParams), as Alipay's notify does. */
    @SuppressWarnings("unchecked")
    public static void paid(Object payData) {
        String params = (String) ((Map<String, Object>) payData).get("payParams");
        // Takes the out_trade_no value from the pay parameters: "a=1&out_trade_no=X9&b=2" gives
        // "X9". Without that key, replaceAll leaves the whole string as it is.
        String no = params.replaceAll(".*out_trade_no=([^&]*).*", "$1");
        assertEquals("success", post(null, "payApi/alipayNotify.app", "out_trade_no", no, "trade_status", "TRADE_SUCCESS"));
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            // BigInteger(1, d) reads the digest as positive, and %032x pads to 32 hex digits so
            // leading zero bytes are kept.
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
