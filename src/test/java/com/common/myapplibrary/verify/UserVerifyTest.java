/*
 * Exercises UserVerify's phone and password checks, its two-step security-code request and
 * FastDoubleClick's tap interval under Robolectric. The code-request test queues replies on a
 * MockWebServer, calls SecurityCode with the key and code URLs, then polls with Ui.waitUntil,
 * which idles the main looper so the listener's posted callback can run. It then reads the
 * recorded requests in arrival order. The tap test moves the main looper's clock instead of
 * sleeping.
 */
package com.common.myapplibrary.verify;

import android.os.Looper;

import com.common.myapplibrary.utils.FastDoubleClick;
import com.lorleria.catering.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.math.BigInteger;
import java.net.SocketTimeoutException;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The checks the login and forms rest on: phone and password formats, the code request's failures, the tap interval. */
@RunWith(RobolectricTestRunner.class)
public class UserVerifyTest {
    /**
     * As a JUnit rule the server starts fresh before each test and shuts down after it, so request
     * counts and queued replies never carry over between tests.
     */
    @Rule
    public MockWebServer web = new MockWebServer();

    @Test
    public void phoneAndPasswordFormats() {
        UserVerify v = new UserVerify(RuntimeEnvironment.getApplication());
        assertTrue(v.VerifyAccount("13812345678"));
        // The rejected phones differ from the accepted one by a second digit of 2 and by having
        // ten digits; the rejected passwords have five characters, a capital, and thirteen
        // characters.
        assertFalse(v.VerifyAccount("12812345678"));
        assertFalse(v.VerifyAccount("1381234567"));
        assertTrue(v.VerifyPassword("abc_12"));
        assertFalse(v.VerifyPassword("abc12"));
        assertFalse(v.VerifyPassword("Abc123"));
        assertFalse(v.VerifyPassword("abcdefghijk12"));
    }

    /**
     * The code request: a refused key, or a reply without a state, stops before the second request;
     * an HTTP error there fails with the exception; a server that never answers fails in 30 s.
     */
    @Test
    public void securityCodeFailsOnRefusedKeyHttpErrorOrSilence() throws Exception {
        UserVerify v = new UserVerify(RuntimeEnvironment.getApplication());
        AtomicReference<Object> fail = new AtomicReference<>();
        v.setSecurityCodeLisener(new UserVerify.SecurityCodeLisener() {
            public void SecurityCodeSuccess(Object o) {
                fail.set("success " + o);
            }

            public void SecurityCodeFail(Object o) {
                // Failures must reach the listener on the main thread, not on the thread that ran
                // the HTTP call.
                assertEquals(Looper.getMainLooper().getThread(), Thread.currentThread());
                fail.set(o);
            }
        });
        String refused = "{\"resultState\":\"0\",\"msg\":\"请输入手机号\"}";
        web.enqueue(new MockResponse().setBody(refused));
        v.SecurityCode(web.url("/key").toString(), web.url("/code").toString(), "13400000101", "repast", "2");
        Ui.waitUntil("the refusal", () -> fail.get() != null);
        assertEquals(refused, fail.get());
        // Only the key request was made; takeRequest drains it so the next takeRequest calls see
        // this test's later requests in order.
        assertEquals(1, web.getRequestCount());
        web.takeRequest();

        fail.set(null);
        web.enqueue(new MockResponse().setBody("{\"resultState\":\"1\",\"data\":\"K7\"}"));
        // The key request succeeds with K7, so the second request is made and gets a 500, which
        // must surface as an IOException.
        web.enqueue(new MockResponse().setResponseCode(500));
        v.SecurityCode(web.url("/key").toString(), web.url("/code").toString(), "13400000101", "repast", "2");
        Ui.waitUntil("the failure", () -> fail.get() != null);
        assertTrue(String.valueOf(fail.get()), fail.get() instanceof IOException);
        RecordedRequest key = web.takeRequest();
        assertEquals("13400000101", key.getRequestUrl().queryParameter("phone"));
        assertEquals("1", key.getHeader("api-version"));
        RecordedRequest code = web.takeRequest();
        // The secret is the MD5 of phone, key and the "repast" argument joined in that order.
        // "%032x" keeps leading zero digits that BigInteger would drop, and the comparison ignores
        // case.
        byte[] md5 = MessageDigest.getInstance("MD5").digest("13400000101K7repast".getBytes("UTF-8"));
        assertTrue(String.format("%032x", new BigInteger(1, md5)).equalsIgnoreCase(code.getRequestUrl().queryParameter("secret")));
        assertEquals("2", code.getRequestUrl().queryParameter("msgType"));

        fail.set(null);
        // A reply with no resultState is passed to the failure callback as its raw body.
        String stateless = "{\"msg\":\"系统繁忙\"}";
        web.enqueue(new MockResponse().setBody(stateless));
        v.SecurityCode(web.url("/key").toString(), web.url("/code").toString(), "13400000101", "repast", "2");
        Ui.waitUntil("the failure", () -> fail.get() != null);
        assertEquals(stateless, fail.get());

        fail.set(null);
        web.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        v.SecurityCode(web.url("/key").toString(), web.url("/code").toString(), "13400000101", "repast", "2");
        // The 45 s limit leaves room above the client's own timeout.
        Ui.waitUntil("the timeout", 45000, () -> fail.get() != null);
        assertTrue(String.valueOf(fail.get()), fail.get() instanceof SocketTimeoutException);
    }

    /** A tap goes ahead only 500 ms after the last tap that went ahead; refused taps don't restart the wait. */
    @Test
    public void fastDoubleClickInterval() {
        // Past any tap an earlier test of this run made (the clock restarts per test, the static does not).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        assertTrue(FastDoubleClick.isClickAllowed());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // At 300 ms after the allowed tap this one is refused. The next check comes 550 ms after
        // that tap and passes, which holds only because the refused tap did not reset the
        // interval.
        assertFalse(FastDoubleClick.isClickAllowed());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertTrue(FastDoubleClick.isClickAllowed());
    }
}
