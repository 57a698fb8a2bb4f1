/*
 * Singleton that sends GET and form POST requests through one OkHttpClient and delivers results on
 * the main thread. getInstance creates it once, with 30-second timeouts, connection retry and a
 * Handler bound to the main Looper. DogetArguBuilder and DopostArguBuilder build the request,
 * DoGetRequst and DopostRequst enqueue it and sort the response by status, and Succeed and Faild
 * post the matching RequestCallBackLisner call through the Handler. executGet and executPost are
 * the public entry points, and only executPost returns the Call.
 */
package com.common.myapplibrary.httpclient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 单例模式
 */


public class OkHttpManager {
    /**
     * Bound to the main Looper so listener callbacks run on the UI thread, even though OkHttp
     * answers on a background thread.
     */
    private Handler mHandler;
    private OkHttpClient mOkHttpClient;

    private static OkHttpManager okHttpManager;
    /**
     * Kept from the first getInstance call only; used to send the logout broadcast on a 401.
     */
    private Context context;
    /**
     * Seconds of staleness allowed in GET cache control: 432000 / 86400 = 5 days.
     */
    private int cacheTime = 432000;

    private OkHttpManager(Context context) {
        initOkhttp(context);
        this.context = context;
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static OkHttpManager getInstance(Context context) {
        if (okHttpManager == null) {
            synchronized (OkHttpManager.class) {
                if (okHttpManager == null) {
                    okHttpManager = new OkHttpManager(context);
                }
            }
        }
        return okHttpManager;
    }


    // 初始化OkHttpClient
    private void initOkhttp(Context context) {
        //创建缓存（未设置到客户端）
        File sdCache = new File(context.getFilesDir().getAbsolutePath());
        // 20 MB: 1024 × 1024 × 20 = 20,971,520 bytes.
        long cacheSize = 1024 * 1024 * 20;
        Cache cache = new Cache(sdCache, cacheSize);
        //初始化okhttp3
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30000L, TimeUnit.MILLISECONDS);
        builder.readTimeout(30000L, TimeUnit.MILLISECONDS);
        builder.writeTimeout(30000L, TimeUnit.MILLISECONDS);
        //连接失败时重试
        builder.retryOnConnectionFailure(true);

        mOkHttpClient = builder.build();
    }

    /**
     * 设置缓存时间
     *
     * @param cacheTime
     */
    public void setCacheTime(int cacheTime) {
        // Affects only GET requests built after this call, because the value is read each time a
        // request's cache control is built.
        this.cacheTime = cacheTime;
    }

    private Request DogetArguBuilder(String url, HashMap<String, String> param, HashMap<String, String> header) {
        // Builds the query the same way as OkHttpClientUtils.initGetBuilder, e.g. {"page":"2"}
        // turns url into url?page=2. Unlike that class, no default api-version or token header is
        // added.
        if (param != null && !param.isEmpty()) {
            String content = "";
            Set<String> keySet = param.keySet();
            Iterator<String> iterator = keySet.iterator();
            StringBuilder stringBuilder = new StringBuilder();
            while (iterator.hasNext()) {
                String key = iterator.next();
                stringBuilder.append(OkHttpClientUtils.encodeParam(key) + "=" + OkHttpClientUtils.encodeParam(String.valueOf(param.get(key))) + "&");
            }
            content = stringBuilder.toString();
            // Drops the trailing separator; keys and values are URL encoded.
            content = content.substring(0, content.lastIndexOf("&"));
            url = url + "?" + content;
        }
        // 构造request
        Request.Builder builder = new Request.Builder();
        // max-stale lets a cache serve a response for this request up to cacheTime seconds after
        // it expires.
        builder.cacheControl(new CacheControl.Builder().maxStale(cacheTime, TimeUnit.SECONDS).build());
        builder.url(url);//请求的url 
        if (header != null) {
            for (String key : header.keySet()) {
                builder.addHeader(key, header.get(key));
            }
        }
        Request request = builder.build();
        return request;
    }

    private Request DopostArguBuilder(String url, HashMap<String, String> param, HashMap<String, String> header) {
        // 构造body
        FormBody.Builder builder1 = new FormBody.Builder();
        // A null param map gives an empty form body, and a null header map adds no headers.
        if (param != null) {
            for (String key : param.keySet()) {
                builder1.add(key, param.get(key));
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
        }
        Request request1 = builder2.build();
        return request1;
    }

    private Call DoGetRequst(String url, HashMap<String, String> param, HashMap<String, String> header, final RequestCallBackLisner back) {
        Call call = mOkHttpClient.newCall(DogetArguBuilder(url, param, header));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Faild(e, back);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A 401 sends only the logout broadcast, with "code" = 401 in its extras; the
                // listener gets neither onResponse nor onFailure for it.
                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt("code", HttpURLConnection.HTTP_UNAUTHORIZED);
                    intent.putExtras(bundle);
                    intent.setAction("com.lorleria.catering.logout");
                    context.sendBroadcast(intent);
                } else if (response.code()==HttpURLConnection.HTTP_OK){
                    // The body is read here on the background thread, before response.close below,
                    // and only the resulting string is passed to the main thread.
                    Succeed(response.body().string(),back);
                }else {
                    // Any status other than 200 and 401 fails with an IOException that has no
                    // message, so the status code is not passed on.
                    Faild(new IOException(),back);
                }
                response.close();
            }
        });
        return call;
    }

    private Call DopostRequst(String url, HashMap<String, String> param, HashMap<String, String> header, final RequestCallBackLisner back) {
        Call call = mOkHttpClient.newCall(DopostArguBuilder(url, param, header));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Faild(e, back);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt("code", HttpURLConnection.HTTP_UNAUTHORIZED);
                    intent.putExtras(bundle);
                    intent.setAction("com.lorleria.catering.logout");
                    context.sendBroadcast(intent);
                } else if (response.code()==HttpURLConnection.HTTP_OK){
                    Succeed(response.body().string(),back);
                }else {
                    Faild(new IOException(),back);
                }
                response.close();
            }
        });
        return call;
    }


    /**
     * Posting to the main-thread Handler means back.onResponse runs later on the UI thread, not
     * inside the OkHttp callback.
     */
    private void Succeed(final String response, final RequestCallBackLisner back) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                back.onResponse(response);
            }
        });

    }

    /**
     * Used both for network failures reported by OkHttp and for non-200 responses; this callback
     * also runs on the UI thread.
     */
    private void Faild(final IOException e, final RequestCallBackLisner back) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                back.onFailure(e);
            }
        });
    }


    /**
     * The Call returned by DoGetRequst is dropped, so a GET started here cannot be cancelled by
     * the caller; executPost returns its Call instead.
     */
    public void executGet(final String url1, HashMap<String, String> param, HashMap<String, String> header, final RequestCallBackLisner lisner) {
        DoGetRequst(url1, param, header, lisner);

    }

    public Call executPost(final String url1, HashMap<String, String> param, HashMap<String, String> header, final RequestCallBackLisner lisner) {
       return  DopostRequst(url1, param, header, lisner);

    }


    public interface RequestCallBackLisner {
        void onResponse(String response);

        void onFailure(IOException failure);
    }

}
