package com.lorleria.catering.shared;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.common.myapplibrary.mzbanner.MZBannerView;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.lorleria.catering.R;
import com.lorleria.catering.Ui;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Setup through the server's HTTP API (as the app sends it) and a few screen helpers for this area. */
final class Setup {
    private static final OkHttpClient HTTP = new OkHttpClient();

    private Setup() {
    }

    /** The logged-in app user's token. */
    static String token() {
        return (String) SharedPreferencesUtils.getParam("token", "");
    }

    /** A form POST to the server with the token header; answers the reply's data (fails on resultState 0). */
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

    /** Logs a user in through the API (SMS code flow), with role and city; answers the token. */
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

    /** A member's complete résumé (sent to review when complete). */
    static void resume(String token, String name) {
        post(token, "userApi/auth/updateUserInfo.app", "nickname", name, "headImg", ",upload/none.png,",
                "workAge", "3年", "education", "大专");
        post(token, "resumeApi/auth/updateResumeInfo.app", "state", "在职", "intro", "热爱餐饮", "tag", "勤快",
                "positionJson", "厨师", "positionSon", "中餐厨师", "workCity", "成都", "salary", "5000-8000");
    }

    /** A company's position; answers its id (the newest of the company's positions). */
    @SuppressWarnings("unchecked")
    static String position(String token, String name) {
        post(token, "companyPositionApi/auth/updateEntityInfo.app", "name", name, "salaryScope", "5000-8000",
                "positionView", "厨师", "linkPhone", "13900000000", "city", "成都", "address", "春熙路1号");
        Map<String, Object> page = (Map<String, Object>) post(token, "companyPositionApi/auth/findEntityList.app");
        return (String) ((List<Map<String, Object>>) page.get("listMap")).get(0).get("id");
    }

    /** A company's franchise listing, paid for 30 days (so live once reviewed); answers its id. */
    @SuppressWarnings("unchecked")
    static String paidListing(String token, String name) {
        String id = (String) ((Map<String, Object>) post(token, "companyJoinApi/auth/updateEntityInfo.app",
                "joinName", name, "money", "10-20万", "linkPhone", "13900000001")).get("id");
        paid(post(token, "companyJoinApi/auth/updateEntityInfo.app", "id", id, "packageId", "pj30", "payWay", "alipay"));
        return id;
    }

    /** Pays an order with the pay parameters a *pay call answered, as Alipay's notify does. */
    @SuppressWarnings("unchecked")
    static void paid(Object payData) {
        String params = (String) ((Map<String, Object>) payData).get("payParams");
        String no = params.replaceAll(".*out_trade_no=([^&]*).*", "$1");
        post(null, "payApi/alipayNotify.app", "out_trade_no", no, "trade_status", "TRADE_SUCCESS");
    }

    /** An ad of that type on objId in the city, paid for seven days; answers its id. */
    @SuppressWarnings("unchecked")
    static String paidAd(String token, String type, String objId, String city) {
        Map<String, Object> d = (Map<String, Object>) post(token, "advertisApi/auth/updateEntityInfo.app",
                "img", ",upload/ad.png,", "cityName", city, "type", type, "objId", objId);
        String id = (String) d.get("id");
        paid(post(token, "advertisApi/auth/updateEntityInfo.app", "id", id, "packageId", "pa7", "payWay", "alipay",
                "continuePay", "2"));
        return id;
    }

    /** Taps the image view, and picks a fresh PNG in the gallery picker it opens. */
    static void pickImage(Activity screen, int id) throws Exception {
        File png = new File(screen.getCacheDir(), "pick" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Ui.click(screen, id);
        Activity picker = Ui.next(screen);
        Intent asked = shadowOf(picker).getNextStartedActivity();
        shadowOf(picker).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Ui.idle();
        waitLoaded(screen);
    }

    /** Taps a bottom tab of the main screen (a RadioButton takes the tap without a click listener). */
    static void tab(Activity main, int id) {
        main.findViewById(id).performClick();
        Ui.idle();
    }

    /** The view with that id in the main screen's visible fragment (the home page shown). */
    static View shown(Activity main, int id) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && f.getView() != null && f.getView().findViewById(id) != null) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no shown page has that view");
    }

    /** Waits until the screen's loading overlay is gone (its requests answered). */
    static void waitLoaded(Activity screen) {
        Ui.waitUntil("loading to end", () -> screen.getWindow().getDecorView().findViewWithTag("wating_overlay") == null);
    }

    /** Taps every page of a banner; answers the screens (or toasts) each tap opened. */
    static List<Intent> tapBanner(Activity from, MZBannerView<?> banner) {
        ViewPager pager = banner.getViewPager();
        pager.setOffscreenPageLimit(10);
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        Ui.idle();
        List<Intent> opened = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            Ui.click(pager.getChildAt(i).findViewById(R.id.iv_banner_item));
            opened.add(shadowOf(from).getNextStartedActivity());
        }
        return opened;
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
