// Stand-in for com.zhy.http.okhttp.callback.FileCallBack (library okhttputils 2.6.x): writes the
// reply body to destFileDir/destFileName (creating the dir), reporting inProgress(fraction 0..1,
// total bytes, id) on the main thread, and hands the file to onResponse.
package com.zhy.http.okhttp.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

public abstract class FileCallBack extends Callback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, final int id) throws Exception {
        Handler main = new Handler(Looper.getMainLooper());
        final long total = response.body().contentLength();
        File dir = new File(destFileDir);
        dir.mkdirs();
        File file = new File(dir, destFileName);
        long sum = 0;
        try (InputStream is = response.body().byteStream(); OutputStream os = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = is.read(buf)) != -1; ) {
                os.write(buf, 0, n);
                sum += n;
                final float progress = total > 0 ? sum * 1.0f / total : 0f;
                main.post(() -> inProgress(progress, total, id));
            }
        }
        return file;
    }
}
