/*
 * Reads a named asset file as UTF-8 and returns its whole text as one string; if an IOException
 * occurs, whatever was read so far, possibly nothing, is returned.
 */
package com.common.myapplibrary.picker;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 功能: 获取JSON文件内容
 */
public class LocalJsonResolutionUtils {
    public static String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        BufferedReader bf = null;
        try {
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName), "utf-8"));
            String line;
            while ((line = bf.readLine()) != null) {
                // Line breaks are dropped and lines are joined directly, which is harmless for
                // JSON that does not depend on newlines.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
