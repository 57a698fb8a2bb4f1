/*
 * Sends GET and form POST requests through one shared OkHttpClient and turns the HTTP status into
 * HttpCallBack calls. getInstance lazily creates a single instance whose constructor sets up the
 * client with 30-second timeouts and connection retry. initGetBuilder and initPostBuilder put the
 * parameters in the query or the form body, add the given headers or a default api-version header,
 * and attach the stored token. sendGet and sendPost check connectivity first; the two Callback
 * variants skip that check and the status handling and pass the raw OkHttp response to the caller.
 */
package com.common.myapplibrary.httpclient;

import android.content.Context;
import android.content.Intent;

import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToolNetwork;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 单例模式
 */


public class OkHttpClientUtils {
    private static OkHttpClient mOkHttpClient;

    private static OkHttpClientUtils okHttpManager;
    /**
     * Context from the first getInstance call, used to send the logout broadcast; contexts passed
     * on later calls are ignored.
     */
    private Context context;

    private OkHttpClientUtils(Context context) {
        initClient();
        this.context = context;

    }

    /**
     * The second null check inside the lock keeps two threads that both saw null from building two
     * instances.
     */
    public static OkHttpClientUtils getInstance(Context context) {
        if (okHttpManager == null) {
            synchronized (OkHttpClientUtils.class) {
                if (okHttpManager == null) {
                    okHttpManager = new OkHttpClientUtils(context);
                }
            }
        }
        return okHttpManager;
    }


    // 初始化OkHttpClient
    private void initClient() {
        //初始化okhttp3
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30L, TimeUnit.SECONDS);
        builder.readTimeout(30L, TimeUnit.SECONDS);
        builder.writeTimeout(30L, TimeUnit.SECONDS);
        //连接失败时重试
        builder.retryOnConnectionFailure(true);

        mOkHttpClient = builder.build();
    }


    /**
     * Package-visible so OkHttpManager can share it; uses UTF-8 form encoding, e.g. "a b&c"
     * becomes "a+b%26c", and returns s unchanged if the encoding is reported unsupported.
     */
    static String encodeParam(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    /**
     * Keys and values are URL encoded before being appended to the query.
     */
    private Request initGetBuilder(String url, Map<String, String> params, Map<String, String> header) {
        // Pairs are joined in the map's iteration order, e.g. {"id":"5"} gives "id=5&", the
        // trailing "&" is cut, and the URL becomes url?id=5. A null value is sent as the text
        // "null" because of String.valueOf.
        if (params != null && !params.isEmpty()) {
            String content = "";
            Set<String> keySet = params.keySet();
            Iterator<String> iterator = keySet.iterator();
            StringBuilder stringBuilder = new StringBuilder();
            while (iterator.hasNext()) {
                String key = iterator.next();
                stringBuilder.append(encodeParam(key) + "=" + encodeParam(String.valueOf(params.get(key))) + "&");
            }
            content = stringBuilder.toString();
            content = content.substring(0, content.lastIndexOf("&"));//去除最后一个&符号
            url = url + "?" + content;
        }
        // 构造request
        Request.Builder builder = new Request.Builder();
        builder.url(url);//请求的url 
        // Supplied headers replace the default: "api-version: 1" is added only when header is
        // null, and every call in this class passes null.
        if (header != null) {
            for (String key : header.keySet()) {
                builder.addHeader(key, header.get(key));
            }
        } else {
            builder.addHeader("api-version", "1");
        }

        // The token header is always added, with an empty value when no token is stored.
        builder.addHeader("token", (String) SharedPreferencesUtils.getParam("token", ""));
        Request request = builder.build();
        return request;
    }

    private Request initPostBuilder(String url, Map<String, String> params, Map<String, String> header) {
        FormBody.Builder builder1 = new FormBody.Builder();
        // A null params map gives an empty form body, so the request is still a POST.
        if (params != null) {
            for (String key : params.keySet()) {
                builder1.add(key, params.get(key));
            }
        }

        // 构造request
        Request.Builder builder2 = new Request.Builder();
        builder2.url(url);//请求的url
        builder2.post(builder1.build());
        if (header != null) {
            for (String key : header.keySet()) {
                builder2.addHeader(key, header.get(key));
            }
        } else {
            builder2.addHeader("api-version", "1");
        }

        builder2.addHeader("token", (String) SharedPreferencesUtils.getParam("token", ""));
        Request request1 = builder2.build();
        return request1;
    }


    public void sendGet(String url, Map<String, String> params, final HttpCallBack callBack) {
        if (!ToolNetwork.isNetWork()) {
            callBack.notNet();
            return;
        }
        // OkHttp runs these callbacks on a background thread, so the HttpCallBack methods are not
        // called on the main thread.
        mOkHttpClient.newCall(initGetBuilder(url, params, null)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only exactly 200 counts as success; other 2xx codes such as 201 or 204 fall to
                // the last branch and report the code in the error message.
                if (HttpURLConnection.HTTP_OK == response.code()) {
                    callBack.onSuccess(response.body().string());
                } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    callBack.onError(new IOException("账号异地登录!"));
                    // A 401 both reports an error and broadcasts com.lorleria.catering.logout so a receiver can
                    // log the user out.
                    Intent intent = new Intent();
                    intent.setAction("com.lorleria.catering.logout");
                    context.sendBroadcast(intent);
                } else {
                    callBack.onError(new IOException("请求错误code=" + response.code()));
                }
                // The status code is logged at error level for every response, successful ones
                // included.
                LogUtil.e("ERROR-CODE===",response.code()+"====");
            }
        });
    }

    public void sendPost(String url, Map<String, String> params, final HttpCallBack callBack) {
        if (!ToolNetwork.isNetWork()) {
            callBack.notNet();
            return;
        }
        mOkHttpClient.newCall(initPostBuilder(url, params, null)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Same status handling as sendGet: 200 gives the body, 401 reports an error and
                // broadcasts logout, and anything else reports the code.
                if (HttpURLConnection.HTTP_OK == response.code()) {
                    callBack.onSuccess(response.body().string());
                } else if (HttpURLConnection.HTTP_UNAUTHORIZED == response.code()) {
                    callBack.onError(new IOException("账号异地登录!"));
                    Intent intent = new Intent();
                    intent.setAction("com.lorleria.catering.logout");
                    context.sendBroadcast(intent);
                } else {
                    callBack.onError(new IOException("请求错误code=" + response.code()));
                }
                LogUtil.e("ERROR-CODE===",response.code()+"====");
            }
        });
    }

    /**
     * No connectivity check or status handling: the caller's Callback gets the raw response and
     * must read and close it itself.
     */
    public void sendGetCallback(String url, Map<String, String> params, Callback callback) {
        mOkHttpClient.newCall(initGetBuilder(url, params, null)).enqueue(callback);
    }

    public void sendPostCallback(String url, Map<String, String> params, Callback callback) {
        mOkHttpClient.newCall(initPostBuilder(url, params, null)).enqueue(callback);
    }

}
