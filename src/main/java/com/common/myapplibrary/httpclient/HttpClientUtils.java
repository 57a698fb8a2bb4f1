/*
 * Static helpers over the OkHttpUtils library for GET, form POST, file upload and file download.
 * Each method first checks connectivity with ToolNetwork; when offline it calls notNet and sends
 * nothing, otherwise it builds the request and forwards the library's outcome to HttpCallBack.
 * Because HttpCallBack is used raw, onSuccess receives an Object: the response string for
 * requests, and for downloads a Float and then a String. initClient sets the OkHttpClient the
 * library uses.
 */
package com.common.myapplibrary.httpclient;

import android.os.Environment;

import com.common.myapplibrary.utils.ToolNetwork;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class HttpClientUtils {
	public static void initClient() {
		// Requests sent through OkHttpUtils after this call use this client, logged under the
		// "OK_HTTP" tag, with 30-second connect and read timeouts.
		OkHttpClient okHttpClient = new OkHttpClient.Builder()
				.addInterceptor(new LoggerInterceptor("OK_HTTP"))
				.connectTimeout(30000L, TimeUnit.MILLISECONDS)
				.readTimeout(30000L, TimeUnit.MILLISECONDS)
				.build();

		OkHttpUtils.initClient(okHttpClient);
	}
	//发送get请求
	public static void sendGet(String url, Map<String,String> map, final HttpCallBack callBack) {
		if(!ToolNetwork.isNetWork()){
			callBack.notNet();
			return;
		}
		GetBuilder getBuilder = OkHttpUtils.get().url(url);
		// Each entry becomes a query parameter; the map must not be null because its entries are
		// iterated.
		for(Map.Entry<String,String> entry:map.entrySet()){
			getBuilder.addParams(entry.getKey(),entry.getValue());
		}
		getBuilder.build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				callBack.onError(e);
			}

			@Override
			public void onResponse(String response, int id) {
				callBack.onSuccess(response);
			}
		});
	}
	//发送post请求
	public static void sendPost(String url, Map<String,String> map, final HttpCallBack callBack) {
		if(!ToolNetwork.isNetWork()){
			callBack.notNet();
			return;
		}

		PostFormBuilder formBuilder=OkHttpUtils.post().url(url);
		// Here the parameters go into the form body rather than the URL.
		for(Map.Entry<String,String> entry:map.entrySet()){
			formBuilder.addParams(entry.getKey(),entry.getValue());
		}
		formBuilder.build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				callBack.onError(e);
			}

			@Override
			public void onResponse(String response, int id) {
				callBack.onSuccess(response);
			}
		});
	}

	//文件上传
	public static void fileUpload(String url, Map<String,String> map,Map<String, File> fileMap,final HttpCallBack callBack) {
		if(!ToolNetwork.isNetWork()){
			callBack.notNet();
			return;
		}

		PostFormBuilder formBuilder=OkHttpUtils.post().url(url);
		for(Map.Entry<String,String> entry:map.entrySet()){
			formBuilder.addParams(entry.getKey(),entry.getValue());
		}
		// Files are added to the same form as the text fields, each under its map key as the field
		// name.
		for(Map.Entry<String, File> fileEntry:fileMap.entrySet()){
			// Each part carries the name of its file.
			formBuilder.addFile(fileEntry.getKey(),fileEntry.getValue().getName(),fileEntry.getValue());
		}
		formBuilder.build().execute(new StringCallback() {
			@Override
			public void inProgress(float progress, long total, int id) {
				super.inProgress(progress, total, id);
			}

			@Override
			public void onError(Call call, Exception e, int id) {
				callBack.onError(e);
			}

			@Override
			public void onResponse(String response, int id) {
				callBack.onSuccess(response);
			}
		});
	}

	//下载文件
	public static void downloadFile(String url,final HttpCallBack callBack) {
		if(!ToolNetwork.isNetWork()){
			callBack.notNet();
			return;
		}

		OkHttpUtils.get()//
				.url(url)//
				.build()//
				.execute(new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath(), url.substring(url.lastIndexOf("/") + 1)) {
					@Override
					public void inProgress(float progress, long total, int id) {
						// The progress fraction is delivered through onSuccess as a float; the saved
						// file's absolute path follows as a String once the download completes.
						callBack.onSuccess(progress);
					}

					@Override
					public void onError(Call call, Exception e, int id) {
						callBack.onError(e);
					}

					@Override
					public void onResponse(File response, int id) {
						callBack.onSuccess(response.getAbsolutePath());
					}
				});
	}
}
