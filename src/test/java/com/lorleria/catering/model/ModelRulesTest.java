/*
 * Checks the request and callback rules of the real LoginModel and MyModel, sent through
 * OkHttpManager to the server from Ui.server(). Before each test, reflection replaces
 * OkHttpManager's private client with a copy whose interceptor records every outgoing request in
 * sent. When redirect is set, that interceptor also sends the request to another URL. After the
 * test the original client is put back. The first test runs SMS code, login, profile save and
 * profile read, checking headers, form params and the tag handed back. The second shows that a
 * rejected token produces only the logout broadcast, while a 500 reaches backFail as an
 * IOException.
 */
package com.lorleria.catering.model;

import android.content.Intent;

import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.httpclient.OkHttpManager;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.verify.UserVerify;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorleria.catering.Ui;
import com.lorleria.catering.activity.login.model.LoginModel;
import com.lorleria.catering.activity.my.model.MyModel;
import com.lorleria.catering.info.Contents;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules every job rests on, through the real models and OkHttpManager against the server
 * replacement. The shared client gets an interceptor that notes each request as sent (and, for
 * the failure case only, sends it to a local server that answers 500).
 */
@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest {
    /**
     * Written by the interceptor on OkHttp's threads and read on the test thread, hence a
     * copy-on-write list.
     */
    private final List<Request> sent = new CopyOnWriteArrayList<>();
    /**
     * Read by the interceptor on OkHttp's threads, hence volatile; while it is null, requests go
     * out unchanged.
     */
    private volatile HttpUrl redirect;
    /**
     * The field and the client it held are kept so restore() can put the original back; without
     * that, the singleton would keep this interceptor for later test classes.
     */
    private Field clientField;
    private OkHttpClient original;

    /** Records backData / backFail. */
    static class Back implements BaseModel.BackDataLisener<String> {
        /**
         * Holds the reply String from backData or the IOException from backFail, and stays null
         * until a callback arrives; the tests poll it.
         */
        final AtomicReference<Object> got = new AtomicReference<>();
        volatile int tag;

        public void backData(String data, int tag) {
            this.tag = tag;
            got.set(data);
        }

        public void backFail(IOException failure, int tag) {
            this.tag = tag;
            got.set(failure);
        }
    }

    @Before
    public void watchRequests() throws Exception {
        Ui.server();
        OkHttpManager m = OkHttpManager.getInstance(RuntimeEnvironment.getApplication());
        clientField = OkHttpManager.class.getDeclaredField("mOkHttpClient");
        clientField.setAccessible(true);
        original = (OkHttpClient) clientField.get(m);
        // newBuilder keeps the original client's settings. The interceptor is added as an
        // application interceptor, so sent records each request before its URL is rewritten.
        clientField.set(m, original.newBuilder().addInterceptor(chain -> {
            Request r = chain.request();
            sent.add(r);
            return chain.proceed(redirect == null ? r : r.newBuilder().url(redirect).build());
        }).build());
    }

    @After
    public void restore() throws Exception {
        clientField.set(OkHttpManager.getInstance(RuntimeEnvironment.getApplication()), original);
    }

    /**
     * Reads the first value of a form field from a request, or null if it is absent; the cast
     * means it only works on FormBody posts.
     */
    private static String form(Request r, String name) {
        FormBody b = (FormBody) r.body();
        for (int i = 0; i < b.size(); i++) {
            if (b.name(i).equals(name)) return b.value(i);
        }
        return null;
    }

    /** A model posts its form params with the api-version and token headers and hands the reply to backData. */
    @Test
    public void modelPostsParamsWithHeadersAndHandsReplyToBackData() {
        String phone = "13400000110";
        AtomicReference<Object> codeSent = new AtomicReference<>();
        UserVerify verify = new UserVerify(RuntimeEnvironment.getApplication());
        verify.setSecurityCodeLisener(new UserVerify.SecurityCodeLisener() {
            public void SecurityCodeSuccess(Object o) {
                codeSent.set(o);
            }

            public void SecurityCodeFail(Object o) {
                codeSent.set(new AssertionError(o));
            }
        });
        // Requesting an SMS code first gives the server a code for this phone, which smsCode reads
        // back for the login.
        verify.SecurityCode(Contents.CURSYSTIME, Contents.MSGCODE, phone, "repast", null);
        Ui.waitUntil("the SMS code", () -> codeSent.get() != null);
        assertTrue(String.valueOf(codeSent.get()), codeSent.get() instanceof String);

        Back back = new Back();
        LoginModel login = new LoginModel(RuntimeEnvironment.getApplication());
        login.setBackDataLisener(back);
        // Cleared so sent.get(0) is the login request and not the SMS request.
        sent.clear();
        login.Login(5, phone, Ui.server().smsCode(phone));
        Ui.waitUntil("the login reply", () -> back.got.get() != null);
        // The tag passed to Login (5) comes back unchanged in backData, which is how callers tell
        // replies apart.
        assertEquals(5, back.tag);
        JsonObject user = new JsonParser().parse((String) back.got.get()).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("user");
        assertEquals(phone, user.get("account").getAsString());
        Request r = sent.get(0);
        assertEquals("POST", r.method());
        assertEquals("1", r.header("api-version"));
        assertEquals(phone, form(r, "account"));

        String token = user.get("token").getAsString();
        // The model reads the token from preferences; the header check at 372 shows it is sent as
        // the token header.
        SharedPreferencesUtils.setParam("token", token);
        Back info = new Back();
        MyModel my = new MyModel(RuntimeEnvironment.getApplication());
        my.setBackDataLisener(info);
        sent.clear();
        my.modifyUserInfo(6, "nickname", "模型测试");
        Ui.waitUntil("the save", () -> info.got.get() != null);
        assertEquals(token, sent.get(0).header("token"));
        assertEquals("1", sent.get(0).header("api-version"));
        // Reset so the wait below sees the profile reply and not the earlier save reply.
        info.got.set(null);
        my.getUserInfo(7);
        Ui.waitUntil("the profile", () -> info.got.get() != null);
        assertEquals(7, info.tag);
        JsonObject data = new JsonParser().parse((String) info.got.get()).getAsJsonObject().getAsJsonObject("data");
        assertEquals("模型测试", data.get("nickname").getAsString());
        assertEquals(phone, data.get("account").getAsString());
    }

    /** A 401 (an /auth/ call without a valid token) sends the logout broadcast and no callback; any other failure calls backFail. */
    @Test
    public void unauthorizedLogsOutAndOtherFailuresCallBackFail() throws Exception {
        // An /auth/ call with this token is answered 401 by the server.
        SharedPreferencesUtils.setParam("token", "not-a-token");
        Back back = new Back();
        MyModel my = new MyModel(RuntimeEnvironment.getApplication());
        my.setBackDataLisener(back);
        my.getUserInfo(8);
        Ui.waitUntil("the logout broadcast", () -> {
            for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
                if ("com.lorleria.catering.logout".equals(i.getAction())) return true;
            }
            return false;
        });
        // After the broadcast, the test sleeps and idles the main looper so any late callback
        // would already have run; got staying null shows no callback was made.
        Thread.sleep(100);
        Ui.idle();
        assertEquals(null, back.got.get());

        // try-with-resources shuts the mock server down when the block ends.
        try (MockWebServer web = new MockWebServer()) {
            web.enqueue(new MockResponse().setResponseCode(500));
            // From here on the interceptor sends every request to the mock server, which answers
            // 500 once.
            redirect = web.url("/repast/userApi/auth/findUserInfo.app");
            my.getUserInfo(9);
            Ui.waitUntil("the failure", () -> back.got.get() != null);
            assertEquals(9, back.tag);
            assertTrue(back.got.get() instanceof IOException);
            // The redirected request still carries the token header, so the 500 is treated as an
            // ordinary failure and not as a logout.
            assertFalse(web.takeRequest().getHeader("token").isEmpty());
        }
    }
}
