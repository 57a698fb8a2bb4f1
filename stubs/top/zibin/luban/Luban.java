// Stand-in for top.zibin.luban.Luban (library Luban 1.1.x): compresses images on a background
// thread. Each path is decoded with a power-of-two inSampleSize (longer side at most 1280 px) and
// re-encoded as JPEG (quality 60) into the target dir. Paths the predicate rejects, files not above
// ignoreBy KB, and missing files are handed back unchanged. For every path the listener hears
// onStart, then onSuccess(file) or onError(e), on the main thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class Luban {
    private static final int MAX_SIDE = 1280;
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "luban");
            t.setDaemon(true);
            return t;
        }
    });

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private int ignoreKb;
        private String targetDir;
        private CompressionPredicate predicate;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(List<String> list) {
            paths.addAll(list);
            return this;
        }

        public Builder ignoreBy(int sizeKb) {
            ignoreKb = sizeKb;
            return this;
        }

        public Builder setTargetDir(String dir) {
            targetDir = dir;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            for (final String path : new ArrayList<>(paths)) {
                EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) listener.onStart();
                            }
                        });
                        File result = null;
                        Throwable error = null;
                        try {
                            result = compress(path);
                        } catch (Throwable t) {
                            error = t;
                        }
                        final File file = result;
                        final Throwable e = error;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener == null) return;
                                if (e != null) listener.onError(e);
                                else listener.onSuccess(file);
                            }
                        });
                    }
                });
            }
            paths.clear();
        }

        private File compress(String path) throws IOException {
            File source = new File(path);
            boolean wanted = predicate == null || predicate.apply(path);
            // The threshold defaults to 0 here, so without an ignoreBy call every existing file is
            // compressed. Luban's own builder starts at 100 KB, so it leaves smaller files
            // unchanged.
            boolean big = ignoreKb <= 0 || (source.exists() && source.length() > ((long) ignoreKb << 10));
            if (!wanted || !big) {
                return source;
            }
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opts);
            int longer = Math.max(opts.outWidth, opts.outHeight);
            opts.inJustDecodeBounds = false;
            opts.inSampleSize = 1;
            while (longer / opts.inSampleSize > MAX_SIDE) {
                opts.inSampleSize *= 2;
            }
            // The bitmap is written as decoded. Luban also rotates JPEGs by their EXIF orientation
            // before encoding, and this stub skips that step.
            Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
            if (bitmap == null) {
                throw new IOException("cannot decode image: " + path);
            }
            // With no target dir, output lands under the app's internal cache dir here. Luban puts
            // luban_disk_cache under the external cache dir instead.
            File dir = TextUtils.isEmpty(targetDir) ? new File(context.getCacheDir(), "luban_disk_cache") : new File(targetDir);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create dir: " + dir);
            }
            File out = new File(dir, System.currentTimeMillis() + "" + (int) (Math.random() * 1000) + ".jpg");
            OutputStream os = new FileOutputStream(out);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
            } finally {
                os.close();
                bitmap.recycle();
            }
            return out;
        }
    }
}
