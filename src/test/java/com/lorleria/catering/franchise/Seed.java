package com.lorleria.catering.franchise;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorleria.catering.Api;
import com.lorleria.catering.Ui;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * What other users (or the same user on another day) did before a test: sent straight to the
 * server replacement through its HTTP API, as the app would send it.
 */
final class Seed {
    private Seed() {
    }

    /** A new (unpaid) listing with the given name, tags (policy, type, train), images and more key/values; answers its id. */
    static String listing(String token, String name, String policy, String type, String train, String imgs, String... extra) {
        // Key/value pairs in order. Any extra values must be whole pairs too, and they are
        // appended after these defaults.
        String[] kv = {"joinName", name, "productName", name + "品牌",
                "businessType", "中餐", "money", "5-10万", "productHistory", "3-5年", "number", "10-50家",
                "shopArea", "50-100平米", "linkPhone", "13912345678", "description", name + "的项目说明",
                "imgs", imgs, "teamTraitPolicy", policy, "teamTraitType", type, "teamTraitTrain", train};
        // copyOf grows the array by extra.length, and arraycopy fills that tail with extra.
        String[] all = java.util.Arrays.copyOf(kv, kv.length + extra.length);
        System.arraycopy(extra, 0, all, kv.length, extra.length);
        // The same endpoint also edits a listing when given an id (see payListing). A new
        // listing's id is read from the reply.
        return (String) ((Map<?, ?>) Api.post(token, "companyJoinApi/auth/updateEntityInfo.app", all)).get("id");
    }

    /** Uploads a file as the app does; answers its server path. */
    static String upload(String token, java.io.File f) {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("userFile", f.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), f)).build();
        String reply = Api.send(new Request.Builder().url(Ui.server().baseUrl() + "commonApi/updateFile.app").post(body), token);
        // Commas are removed from the reply's data, so the path can go into a comma-joined imgs
        // value.
        return new Gson().fromJson(reply, JsonObject.class).get("data").getAsString().replace(",", "");
    }

    /** Whether the server still serves a file at that path. */
    static boolean served(String path) {
        // Sent without a token. A path counts as gone only when the reply starts with "not found".
        return !Api.send(new Request.Builder().url(Ui.server().baseUrl() + path), null).startsWith("not found");
    }

    /** A listing as its owner's editor reads it (the reply's cp). */
    static JsonObject detail(String token, String id) {
        Object data = Api.post(token, "companyJoinApi/auth/findEntityInfo.app", "id", id, "selectType", "other");
        return new Gson().toJsonTree(data).getAsJsonObject().getAsJsonObject("cp");
    }

    /** Buys the 30-day package of a listing with Alipay, as a paid Alipay would. */
    static void payListing(String token, String id) {
        Api.paid(Api.post(token, "companyJoinApi/auth/updateEntityInfo.app", "id", id, "packageId", "pj30", "payWay", "alipay"));
    }

    /** A paid consult of a listing. */
    static void consult(String token, String joinId) {
        Api.paid(Api.post(token, "consultLogApi/auth/saveConsultLog.app", "objType", "join_consult", "objId", joinId,
                "payWay", "alipay"));
    }
}
