/*
 * Reads the screen's pixel width and height from the display metrics of the context's resources.
 */
package com.common.myapplibrary.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtil {

    /**
     * {width, height} of the screen in pixels.
     */
    public static int[] getScreenDisplay(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
