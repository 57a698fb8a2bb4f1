/*
 * Both public forms build the same request in upload and differ only in how the outcome is
 * delivered. The OkHttp callback runs on an OkHttp background thread: the listener form posts to
 * the main looper, while the Handler form sends messages to whatever looper the given handler
 * belongs to. The call is asynchronous, so results arrive after MultiUploadfile has returned.
 */
package com.common.myapplibrary.httpclient;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.common.myapplibrary.utils.SharedPreferencesUtils;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads local files in one multipart POST (each file a part named fileKey, plus the form
 * fields of params), with the stored token and api-version headers. The reply body or the failure
 * comes back on the main thread, to the listener or, in the Handler form, as a message: what = tag
 * and obj = reply on success, what = 500 on failure.
 */
public class UploadMultiFile {
    /**
     * Every file is sent as octet-stream whatever its extension.
     */
    private static final MediaType FILE_TYPE = MediaType.parse("application/octet-stream");
    /**
     * One client is shared by every instance; it waits up to 30 s to connect and 60 s for each
     * read or write.
     */
    private static OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    /**
     * Posting to the main looper runs the listener's methods on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnResultLisener lisener;

    public UploadMultiFile(Context context) {
    }

    public void setOnResultLisener(OnResultLisener lisener) {
        this.lisener = lisener;
    }

    /**
     * The listener is read when the result is delivered, not when the call starts; if none is set
     * by then the result is dropped.
     */
    public void MultiUploadfile(String url, HashMap<String, String> params, String fileKey, List<String> paths) {
        upload(url, params, fileKey, paths, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (lisener != null) {
                            lisener.UoloadFail(e);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any code other than 200, including other 2xx codes, goes through onFailure, so
                // the listener receives an IOException naming the code.
                if (response.code() != HttpURLConnection.HTTP_OK) {
                    onFailure(call, new IOException("请求错误code=" + response.code()));
                    return;
                }
                // The body is read here, on the OkHttp thread, because reading it is network I/O
                // and consumes the response; only the resulting string is posted.
                final String body = response.body().string();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (lisener != null) {
                            lisener.UploadSuccess(body);
                        }
                    }
                });
            }
        });
    }

    public void MultiUploadfile(String url, HashMap<String, String> params, String fileKey, List<String> paths,
                                final Handler handler, final int tag) {
        upload(url, params, fileKey, paths, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The exception itself is not passed on; the handler gets only what = 500.
                handler.sendEmptyMessage(500);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() != HttpURLConnection.HTTP_OK) {
                    handler.sendEmptyMessage(500);
                    return;
                }
                // The body string becomes obj, and the message is handled on the handler's own
                // looper.
                Message msg = handler.obtainMessage(tag, response.body().string());
                handler.sendMessage(msg);
            }
        });
    }

    private void upload(String url, HashMap<String, String> params, String fileKey, List<String> paths,
                        Callback callback) {
        // FORM makes the body multipart/form-data.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                body.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        // paths must not be null. Example: fileKey "file" and paths "/a/1.jpg" and "/a/2.jpg" give
        // two parts both named file, with filenames 1.jpg and 2.jpg.
        for (String path : paths) {
            File file = new File(path);
            body.addFormDataPart(fileKey, file.getName(), RequestBody.create(FILE_TYPE, file));
        }
        // The token is read from preferences on every upload; an empty string is sent when none is
        // stored.
        Request request = new Request.Builder()
                .url(url)
                .addHeader("token", (String) SharedPreferencesUtils.getParam("token", ""))
                .addHeader("api-version", "1")
                .post(body.build())
                .build();
        // enqueue returns at once; the callback fires later on an OkHttp thread.
        client.newCall(request).enqueue(callback);
    }

    /**
     * UploadSuccess gets the raw reply body; UoloadFail gets the network error or the IOException
     * made for a non-200 code.
     */
    public interface OnResultLisener {
        void UploadSuccess(String json);

        void UoloadFail(IOException e);
    }
}
