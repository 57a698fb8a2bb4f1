/*
 * Downloads a URL into a directory on external storage and reports progress, success or failure
 * through OnDownloadListener. get() lazily builds one shared instance, and download() enqueues the
 * request on OkHttp, whose callback runs on a background thread, so listener methods are called on
 * that thread. The most recently started Call is kept in the call field, which CanceDownLoad
 * cancels; starting another download replaces it.
 */
package com.common.myapplibrary.httpclient;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 描述：下载工具类，单例
 */
public class DownLoadUtil {
    // 整个下载工具共用同一个 OkHttpClient 实例
    private final OkHttpClient okHttpClient;
    private static DownLoadUtil downloadUtil;

    public static DownLoadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownLoadUtil();
        }
        return downloadUtil;
    }

    private DownLoadUtil() {
        okHttpClient = new OkHttpClient();
    }

    /**
     * Holds only the latest download's Call, so earlier downloads can no longer be cancelled
     * through CanceDownLoad.
     */
    private Call call;

    /**
     * @param url      下载连接
     * @param saveDir  储存下载文件的目录名
     * @param listener 下载监听，设置监听接口
     */
    public void download(final String url, final String saveDir, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
         call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 下载失败
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    // A non-2xx status is turned into an exception so the catch block reports it
                    // through onDownloadFailed, the same way as a network error.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // 储存下载文件的目录
                    String savePath = isExistDir(saveDir);
                    // 响应体长度，未知时为 -1
                    long total = response.body().contentLength();
                    // The file name is the URL's last path segment, so downloading the same URL
                    // again overwrites the earlier file.
                    File file = new File(savePath, getNameFromUrl(url));
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Percentage of bytes received so far: 1024 of 4096 bytes gives 1024 /
                        // 4096 × 100 = 25. It is reported after every read of up to 2048 bytes, so
                        // the same value can be reported several times.
                        int progress = (int) (sum * 1.0f / total * 100);
                        // 下载中
                        listener.onDownloading(progress);
                    }
                    fos.flush();
                    // 下载完成
                    listener.onDownloadSuccess(file);
                } catch (Exception e) {
                    // Any exception here, including directory setup or write errors, ends in
                    // onDownloadFailed with no detail passed on.
                    listener.onDownloadFailed();
                } finally {
                    // The two streams are closed in separate try blocks so a failure closing one
                    // does not skip the other; close errors are ignored.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

//    在程序的销毁时，要将对应的 call 移除调度队列
    public void CanceDownLoad() {
        if (call != null) {
            call.cancel();
        }

    }

    /**
     * @param saveDir
     * @return
     * @throws IOException 判断下载目录是否存在
     */
    private String isExistDir(String saveDir) throws IOException {
        // 下载位置
        File downloadFile = new File(Environment.getExternalStorageDirectory(), saveDir);
        // mkdirs returns false both when the directory already exists and when creation fails;
        // either way createNewFile is tried, and it leaves an existing path unchanged.
        if (!downloadFile.mkdirs()) {
            downloadFile.createNewFile();
        }
        String savePath = downloadFile.getAbsolutePath();
        return savePath;
    }

    /**
     * @param url
     * @return 从下载连接中解析出文件名
     */
    private String getNameFromUrl(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }

    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess(File file);

        /**
         * @param progress 下载进度
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed();
    }
}
