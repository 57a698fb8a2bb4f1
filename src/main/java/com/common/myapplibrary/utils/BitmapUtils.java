package com.common.myapplibrary.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * Writes the bitmap as a JPEG to dir/fileName (creating dir) and returns that file, or null if writing failed.
     */
    public static File saveFile(Bitmap bitmap, String dir, String fileName) {
        File folder = new File(dir);
        if (!folder.exists()) {
            // The mkdirs result is not checked. If the folder is still missing, the stream throws
            // FileNotFoundException, an IOException, and null is returned.
            folder.mkdirs();
        }
        File file = new File(folder, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the highest. JPEG keeps no transparency, and an existing file of that
            // name is overwritten.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }
}
