package com.lorleria.catering.util;

import android.os.Environment;

import java.io.File;

/**
 * 应用文件目录: /catering on external storage, with image/ for saved pictures and file/ for
 * compressed files.
 */
public class AppFilePathManager {

    /**
     * Every app folder hangs off this root on external storage, so moving the root moves image/
     * and file/ too.
     */
    private static String getRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/catering";
    }

    /**
     * 创建应用的文件目录
     */
    public static void CreateFilePath() {
        new File(getImagPath()).mkdirs();
        new File(getFilePath()).mkdirs();
    }

    /**
     * 文件目录 (also the compression target), created if missing.
     */
    public static String getFilePath() {
        String path = getRootPath() + "/file";
        // The folder is made on every call, so callers can write into the returned path at once;
        // an existing folder is left as it is.
        new File(path).mkdirs();
        return path;
    }

    /**
     * 图片目录, created if missing.
     */
    public static String getImagPath() {
        String path = getRootPath() + "/image";
        new File(path).mkdirs();
        return path;
    }
}
