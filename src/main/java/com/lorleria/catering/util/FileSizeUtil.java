/*
 * Measures a file, or a folder with everything under it, in bytes, then converts the total to the
 * unit picked by a SIZETYPE constant; getFileOrFilesSize is the entry point and getSize walks the
 * tree.
 */
package com.lorleria.catering.util;

import java.io.File;

/**
 * 文件大小
 */
public class FileSizeUtil {
    public static final int SIZETYPE_B = 1;//字节
    public static final int SIZETYPE_KB = 2;//KB
    public static final int SIZETYPE_MB = 3;//MB
    public static final int SIZETYPE_GB = 4;//GB

    /**
     * 获取文件或文件夹的大小, in the unit given by sizeType (3 = MB); 0 if the path does not exist.
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        // A path that does not exist is not a directory and File.length gives 0 for it, so the
        // result is 0.
        long size = getSize(new File(filePath));
        switch (sizeType) {
            case SIZETYPE_KB:
                return size / 1024d;
            case SIZETYPE_MB:
                // Divides by 1024 twice: 3145728 bytes with SIZETYPE_MB gives 3.0.
                return size / 1048576d;
            case SIZETYPE_GB:
                return size / 1073741824d;
            default:
                return size;
        }
    }

    private static long getSize(File file) {
        if (file.isDirectory()) {
            long size = 0;
            File[] files = file.listFiles();
            // listFiles gives null when a folder cannot be read; that folder then adds 0.
            if (files != null) {
                for (File f : files) {
                    size += getSize(f);
                }
            }
            return size;
        }
        return file.length();
    }
}
