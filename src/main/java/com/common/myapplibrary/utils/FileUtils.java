package com.common.myapplibrary.utils;

import android.content.Context;

import com.common.myapplibrary.picker.LocalJsonResolutionUtils;

public class FileUtils {

    /**
     * The whole text of an asset file.
     */
    public static String getContent(Context context, String fileName) {
        // A missing or unreadable asset gives whatever LocalJsonResolutionUtils.getJson returns
        // for it.
        return LocalJsonResolutionUtils.getJson(context, fileName);
    }
}
