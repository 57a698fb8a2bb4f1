/*
 * Robolectric tests for the library's HTTP helpers against a local MockWebServer, which the JUnit
 * rule starts before each test and shuts down after it. Each test queues canned replies, fires a
 * request, waits on Ui.waitUntil for a callback, then checks the reply passed on and the request
 * the server recorded. Got collects callback results in concurrent holders, since callbacks may
 * arrive on a thread other than the test's. Replies are served in the order they were queued, so
 * each enqueue must match the order of the calls.
 */
package com.common.myapplibrary.httpclient;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.verify.UserVerify;
import com.lorleria.catering.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HttpJobsTest {
    /**
     * A fresh server for each test; web.url gives full URLs on its port.
     */
    @Rule
    public MockWebServer web = new MockWebServer();

    /** Records what an HttpCallBack is given. */
    static class Got implements HttpCallBack<Object> {
        final List<Object> data = new CopyOnWriteArrayList<>();
        final AtomicReference<Exception> error = new AtomicReference<>();

        public void onSuccess(Object d) {
            data.add(d);
        }

        public void onError(Exception e) {
            error.set(e);
        }

        /**
         * notNet is stored as an error too, so a wait on error also ends for it.
         */
        public void notNet() {
            error.set(new Exception("notNet"));
        }
    }

    /** OkHttpClientUtils sends the stored token; a 200 hands the body on; a 401 is an error and broadcasts the logout; query values are encoded. */
    @Test
    public void okHttpClientUtilsSendsTokenAndBroadcastsLogoutOn401() throws Exception {
        // Stored before the call so the client can send it in the token header checked below.
        SharedPreferencesUtils.setParam("token", "tk-lib");
        web.enqueue(new MockResponse().setBody("{\"resultState\":\"1\"}"));
        web.enqueue(new MockResponse().setResponseCode(401));
        OkHttpClientUtils http = OkHttpClientUtils.getInstance(RuntimeEnvironment.getApplication());

        Got ok = new Got();
        http.sendPost(web.url("/a.app").toString(), Collections.singletonMap("page", "2"), ok);
        Ui.waitUntil("the reply", () -> !ok.data.isEmpty());
        assertEquals("{\"resultState\":\"1\"}", ok.data.get(0));
        // takeRequest returns requests in arrival order, so this is the post and the next one is
        // the get.
        RecordedRequest r = web.takeRequest();
        assertEquals("tk-lib", r.getHeader("token"));
        assertEquals("1", r.getHeader("api-version"));
        // The post sends its map as a form body, not as a query.
        assertEquals("page=2", r.getBody().readUtf8());

        Got refused = new Got();
        http.sendGet(web.url("/auth/b.app").toString(), Collections.singletonMap("id", "7"), refused);
        Ui.waitUntil("the error", () -> refused.error.get() != null);
        assertEquals("/auth/b.app?id=7", web.takeRequest().getPath());
        assertTrue(refused.data.isEmpty());
        boolean logout = false;
        // Robolectric records each broadcast the app sends; any one with the logout action passes.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            logout |= "com.lorleria.catering.logout".equals(i.getAction());
        }
        assertTrue("logout broadcast", logout);

        web.enqueue(new MockResponse().setBody("{}"));
        Got searched = new Got();
        // & and = inside the value must be percent-encoded or the server would read extra
        // parameters; queryParameter decodes it back.
        http.sendGet(web.url("/c.app").toString(), Collections.singletonMap("key", "鱼&虾=1"), searched);
        Ui.waitUntil("the search", () -> !searched.data.isEmpty());
        assertEquals("鱼&虾=1", web.takeRequest().getRequestUrl().queryParameter("key"));
    }

    /** DownLoadUtil saves a download under the given folder, named from the URL, reporting progress up to 100; an error status fails. */
    @Test
    public void downLoadUtilSavesTheFile() throws Exception {
        web.enqueue(new MockResponse().setBody("menu of the day"));
        List<Integer> progress = new CopyOnWriteArrayList<>();
        AtomicReference<File> saved = new AtomicReference<>();
        // The second argument is a folder under external storage; the file name comes from the
        // URL's last segment, as the assert shows.
        DownLoadUtil.get().download(web.url("/files/menu.txt").toString(), "dl-test", new DownLoadUtil.OnDownloadListener() {
            public void onDownloadSuccess(File file) {
                saved.set(file);
            }

            public void onDownloading(int p) {
                progress.add(p);
            }

            public void onDownloadFailed() {
                // A marker file keeps failure distinguishable while still ending the wait on
                // saved.
                saved.set(new File("failed"));
            }
        });
        Ui.waitUntil("the download", () -> saved.get() != null);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "dl-test/menu.txt"), saved.get());
        assertEquals("menu of the day", new String(Files.readAllBytes(saved.get().toPath()), StandardCharsets.UTF_8));
        // Only the last progress value is checked, since the steps before it depend on chunk
        // sizes.
        assertEquals(100, (int) progress.get(progress.size() - 1));

        // A 404 with a body must still count as failed rather than be saved as gone.txt.
        web.enqueue(new MockResponse().setResponseCode(404).setBody("not found"));
        AtomicReference<File> missing = new AtomicReference<>();
        DownLoadUtil.get().download(web.url("/files/gone.txt").toString(), "dl-test", new DownLoadUtil.OnDownloadListener() {
            public void onDownloadSuccess(File file) {
                missing.set(file);
            }

            public void onDownloading(int p) {
            }

            public void onDownloadFailed() {
                missing.set(new File("failed"));
            }
        });
        Ui.waitUntil("the failed download", () -> missing.get() != null);
        assertEquals(new File("failed"), missing.get());
    }

    /** HttpClientUtils (on okhttputils): a form post and a query get answer on the main thread; a download reports its progress. */
    @Test
    public void httpClientUtilsRequestsAndDownloads() throws Exception {
        // Runs before the static calls below.
        HttpClientUtils.initClient();
        web.enqueue(new MockResponse().setBody("posted"));
        web.enqueue(new MockResponse().setBody("got"));
        web.enqueue(new MockResponse().setBody("0123456789"));
        // Filled from the callback to check which thread delivered the post's reply.
        List<Thread> threads = new ArrayList<>();
        Got post = new Got() {
            public void onSuccess(Object d) {
                threads.add(Thread.currentThread());
                super.onSuccess(d);
            }
        };
        HttpClientUtils.sendPost(web.url("/save.app").toString(), Collections.singletonMap("name", "张三"), post);
        Ui.waitUntil("the post", () -> !post.data.isEmpty());
        assertEquals("posted", post.data.get(0));
        // The post's callback must arrive on the main looper's thread.
        assertEquals(Looper.getMainLooper().getThread(), threads.get(0));
        // 张三 in UTF-8 is the six bytes E5 BC A0 E4 B8 89, percent-encoded in the form body.
        assertEquals("name=%E5%BC%A0%E4%B8%89", web.takeRequest().getBody().readUtf8());

        Got get = new Got();
        HttpClientUtils.sendGet(web.url("/list.app").toString(), Collections.singletonMap("page", "3"), get);
        Ui.waitUntil("the get", () -> !get.data.isEmpty());
        assertEquals("got", get.data.get(0));
        assertEquals("/list.app?page=3", web.takeRequest().getPath());

        Got down = new Got();
        HttpClientUtils.downloadFile(web.url("/files/price.txt").toString(), down);
        // The download reports progress as floats through onSuccess and 1.0f marks completion; an
        // error also ends the wait so the assert below can report it.
        Ui.waitUntil("the download", () -> down.error.get() != null || down.data.contains(1.0f));
        assertEquals(null, down.error.get());
        // With no folder given, the file lands at the root of external storage under the URL's
        // name.
        File file = new File(Environment.getExternalStorageDirectory(), "price.txt");
        assertEquals("0123456789", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    /** GsonUtil reads the server's envelope and lists; a reply that is not a list gives an empty list. */
    @Test
    public void gsonUtilReadsReplies() {
        // Parses the server's envelope: resultState, msg and data.
        UserVerify.UserVerifyBean bean = GsonUtil.BeanFormToJson(
                "{\"resultState\":\"0\",\"msg\":\"验证码错误\",\"data\":\"k\"}", UserVerify.UserVerifyBean.class);
        assertEquals("0", bean.getResultState());
        assertEquals("验证码错误", bean.getMsg());
        assertEquals("k", bean.getData());
        List<UserVerify.UserVerifyBean> list = GsonUtil.gsonToList("[{\"msg\":\"a\"},{\"msg\":\"b\"}]", UserVerify.UserVerifyBean.class);
        assertEquals("b", list.get(1).getMsg());
        // A single object instead of an array gives an empty list, not an exception.
        assertTrue(GsonUtil.gsonToList("{\"msg\":\"a\"}", UserVerify.UserVerifyBean.class).isEmpty());
    }
}
