package com.lorleria.catering.franchise;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorleria.catering.Ui;

import java.math.BigInteger;
import java.security.MessageDigest;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;

/**
 * What other users (or the same user on another day) did before a test: sent straight to the
 * server replacement through its HTTP API, as the app would send it.
 */
final class Seed {
    private static final OkHttpClient HTTP = new OkHttpClient();

    private Seed() {
    }

    /** Logs a user in (SMS code flow), sets role and city id; answers the token. */
    static String user(String phone, String role, String cityId) {
        String key = call(null, "userApi/getCurSysTimestamp.app", "phone", phone).get("data").getAsString();
        call(null, "userApi/getMsgCode.app", "account", phone, "secret", md5(phone + key + "repast"));
        JsonObject user = call(null, "userApi/login.app", "account", phone, "msgCode", Ui.server().smsCode(phone))
                .getAsJsonObject("data").getAsJsonObject("user");
        String id = user.get("id").getAsString();
        call(null, "userApi/updateUserCurrentIdCard.app", "currentUserType", role, "userId", id);
        call(null, "userApi/updateUserCurrentCity.app", "cityId", cityId, "userId", id);
        return user.get("token").getAsString();
    }

    /** A new (unpaid) listing with the given name, tags (policy, type, train), images and more key/values; answers its id. */
    static String listing(String token, String name, String policy, String type, String train, String imgs, String... extra) {
        String[] kv = {"joinName", name, "productName", name + "品牌",
                "businessType", "中餐", "money", "5-10万", "productHistory", "3-5年", "number", "10-50家",
                "shopArea", "50-100平米", "linkPhone", "13912345678", "description", name + "的项目说明",
                "imgs", imgs, "teamTraitPolicy", policy, "teamTraitType", type, "teamTraitTrain", train};
        String[] all = java.util.Arrays.copyOf(kv, kv.length + extra.length);
        System.arraycopy(extra, 0, all, kv.length, extra.length);
        return call(token, "companyJoinApi/auth/updateEntityInfo.app", all).getAsJsonObject("data").get("id").getAsString();
    }

    /** Uploads a file as the app does; answers its server path. */
    static String upload(String token, java.io.File f) {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("userFile", f.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), f)).build();
        return json(send(new Request.Builder().url(Ui.server().baseUrl() + "commonApi/updateFile.app").post(body)
                .header("token", token))).get("data").getAsString().replace(",", "");
    }

    /** Whether the server still serves a file at that path. */
    static boolean served(String path) {
        return !send(new Request.Builder().url(Ui.server().baseUrl() + path)).startsWith("not found");
    }

    /** A listing as its owner's editor reads it (the reply's cp). */
    static JsonObject detail(String token, String id) {
        return call(token, "companyJoinApi/auth/findEntityInfo.app", "id", id, "selectType", "other")
                .getAsJsonObject("data").getAsJsonObject("cp");
    }

    /** Buys the 30-day package of a listing with Alipay, as a paid Alipay would. */
    static void payListing(String token, String id) {
        pay(call(token, "companyJoinApi/auth/updateEntityInfo.app", "id", id, "packageId", "pj30", "payWay", "alipay"));
    }

    /** A paid consult of a listing. */
    static void consult(String token, String joinId) {
        pay(call(token, "consultLogApi/auth/saveConsultLog.app", "objType", "join_consult", "objId", joinId,
                "payWay", "alipay"));
    }

    private static void pay(JsonObject reply) {
        String order = reply.getAsJsonObject("data").get("payParams").getAsString().replaceAll(".*out_trade_no=([^&]*).*", "$1");
        assertEquals("success", send(new Request.Builder().url(Ui.server().baseUrl() + "payApi/alipayNotify.app")
                .post(new FormBody.Builder().add("out_trade_no", order).add("trade_status", "TRADE_SUCCESS").build())));
    }

    private static JsonObject call(String token, String path, String... kv) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        JsonObject o = json(send(new Request.Builder().url(Ui.server().baseUrl() + path).post(form.build())
                .header("token", token == null ? "" : token)));
        assertEquals(path + ": " + o, "1", o.get("resultState").getAsString());
        return o;
    }

    private static JsonObject json(String s) {
        return new JsonParser().parse(s).getAsJsonObject();
    }

    private static String send(Request.Builder r) {
        try (Response resp = HTTP.newCall(r.header("api-version", "1").build()).execute()) {
            return resp.body().string();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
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
