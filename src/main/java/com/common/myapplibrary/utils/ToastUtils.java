package com.common.myapplibrary.utils;

import android.widget.Toast;

import com.common.myapplibrary.BaseApplication;

public class ToastUtils {

    /**
     * Shows msg through the application context; duration is passed to Toast as given.
     */
    public static void showToast(String msg, int duration) {
        // The application context lets this run without an activity. duration is
        // Toast.LENGTH_SHORT (0) or LENGTH_LONG (1).
        Toast.makeText(BaseApplication.getContext(), msg, duration).show();
    }
}
