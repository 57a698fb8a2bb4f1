package com.common.myapplibrary.utils;

import android.os.Environment;

import java.io.File;

/**
 * The image folder the gallery picker stores into ("/catering/image" on external storage).
 */
public class FilePathManager {

    public static void CreateFilePath() {
        // Does nothing when the folder already exists. Creating it needs write access to external
        // storage.
        File dir = new File(Environment.getExternalStorageDirectory(), "catering/image");
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
