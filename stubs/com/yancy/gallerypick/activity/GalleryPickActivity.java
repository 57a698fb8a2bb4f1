// Stand-in for the picker screen of GalleryPick (library GalleryPick): a transparent Activity that
// starts the system image picker (ACTION_GET_CONTENT, several images when multiSelect) or the
// camera (isOpenCamera; the photo is written through the config's FileProvider authority), turns
// the result into file paths (content is copied under <external files dir><filePath> when it has
// no readable file), keeps earlier pathList entries in a multi-select, crops a centre square when
// crop is set on a single pick, and reports to the IHandlerCallBack, then finishes.
package com.yancy.gallerypick.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Hands off to the system image picker or the camera and never shows a thumbnail grid of its own,
 * unlike GalleryPick, whose picker screen lists the device's images in its own grid; so the
 * config's ImageLoader is never called here, and a crop is a fixed centre square with no crop
 * screen.
 */
public class GalleryPickActivity extends Activity {
    private static final int REQUEST_PICK = 1;
    private static final int REQUEST_CAMERA = 2;
    private GalleryConfig config;
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = GalleryPick.getInstance().getGalleryConfig();
        if (savedInstanceState != null) {
            cameraFile = (File) savedInstanceState.getSerializable("cameraFile");
            return;
        }
        try {
            if (config.isOpenCamera()) {
                cameraFile = new File(photoDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
                Uri uri = FileProvider.getUriForFile(this, config.getProvider(), cameraFile);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(intent, REQUEST_CAMERA);
            } else {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config.isMultiSelect());
                startActivityForResult(intent, REQUEST_PICK);
            }
        } catch (RuntimeException e) {
            // No picker or camera app, or the FileProvider authority is not declared.
            report(null, e);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("cameraFile", cameraFile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            report(null, null);
            return;
        }
        try {
            List<String> picked = new ArrayList<>();
            if (requestCode == REQUEST_CAMERA) {
                if (cameraFile == null || !cameraFile.exists()) {
                    throw new IOException("camera wrote no photo");
                }
                picked.add(cameraFile.getAbsolutePath());
            } else if (data != null) {
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        picked.add(toPath(clip.getItemAt(i).getUri(), i));
                    }
                } else if (data.getData() != null) {
                    picked.add(toPath(data.getData(), 0));
                }
            }
            if (picked.isEmpty()) {
                throw new IOException("nothing picked");
            }
            List<String> result = new ArrayList<>();
            if (config.isMultiSelect()) {
                result.addAll(config.getPathList());
                for (String p : picked) {
                    if (result.size() < config.getMaxSize() && !result.contains(p)) result.add(p);
                }
            } else {
                result.add(config.isCrop() ? cropSquare(picked.get(0)) : picked.get(0));
            }
            report(result, null);
        } catch (IOException | RuntimeException e) {
            report(null, e);
        }
    }

    /** paths != null: success; error != null: error; both null: cancelled. Then onFinish. */
    private void report(List<String> paths, Exception error) {
        IHandlerCallBack callBack = config.getIHandlerCallBack();
        if (callBack != null) {
            if (paths != null) callBack.onSuccess(paths);
            else if (error != null) callBack.onError();
            else callBack.onCancel();
            callBack.onFinish();
        }
        finish();
    }

    private File photoDir() {
        File base = getExternalFilesDir(null);
        File dir = new File(base != null ? base : getFilesDir(), config.getFilePath());
        dir.mkdirs();
        return dir;
    }

    private String toPath(Uri uri, int index) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor c = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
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
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        File out = new File(photoDir(), "PICK_" + System.currentTimeMillis() + "_" + index + "." + (ext == null ? "jpg" : ext));
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot read " + uri);
        }
        try (InputStream is = in; OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            for (int n; (n = is.read(buf)) > 0; ) os.write(buf, 0, n);
        }
        return out.getAbsolutePath();
    }

    private String cropSquare(String path) throws IOException {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = 1;
        while (Math.min(opts.outWidth, opts.outHeight) / opts.inSampleSize > 1024) opts.inSampleSize *= 2;
        Bitmap src = BitmapFactory.decodeFile(path, opts);
        if (src == null) {
            throw new IOException("cannot decode " + path);
        }
        int side = Math.min(src.getWidth(), src.getHeight());
        Bitmap square = Bitmap.createBitmap(src, (src.getWidth() - side) / 2, (src.getHeight() - side) / 2, side, side);
        File out = new File(photoDir(), "CROP_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        return out.getAbsolutePath();
    }
}
