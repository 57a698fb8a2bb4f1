// Stand-in for com.luck.picture.lib.PictureSelector (library PictureSelector 2.x): create(activity)
// .openGallery(type)...forResult(code) runs the system picker; obtainMultipleResult(data) turns the
// returned Uris into LocalMedia with file paths (content without a readable file is copied into
// <external files dir>/PictureSelector), at most maxSelectNum items.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    private static Context appContext;
    /** Set by PictureSelectionModel.maxSelectNum; caps obtainMultipleResult. */
    static int maxSelectNum = 9;
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        maxSelectNum = 9;
        return new PictureSelectionModel(activity, mimeType);
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> list = new ArrayList<>();
        if (data == null || appContext == null) {
            return list;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (int i = 0; i < uris.size() && list.size() < maxSelectNum; i++) {
            try {
                list.add(new LocalMedia(toPath(uris.get(i), i)));
            } catch (IOException e) {
                android.util.Log.w("PictureSelector", "cannot read " + uris.get(i), e);
            }
        }
        return list;
    }

    private static String toPath(Uri uri, int index) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor c = appContext.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (c != null) {
            try {
                int col = c.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (col >= 0 && c.moveToFirst() && c.getString(col) != null && new File(c.getString(col)).canRead()) {
                    return c.getString(col);
                }
            } finally {
                c.close();
            }
        }
        File base = appContext.getExternalFilesDir(null);
        File dir = new File(base != null ? base : appContext.getFilesDir(), "PictureSelector");
        dir.mkdirs();
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(appContext.getContentResolver().getType(uri));
        File out = new File(dir, "MEDIA_" + System.currentTimeMillis() + "_" + index + (ext == null ? "" : "." + ext));
        InputStream in = appContext.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot read " + uri);
        }
        try (InputStream is = in; OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            for (int n; (n = is.read(buf)) > 0; ) os.write(buf, 0, n);
        }
        return out.getAbsolutePath();
    }
}
