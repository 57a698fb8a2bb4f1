package com.common.myapplibrary.utils;

import android.app.Activity;
import android.os.SystemClock;
import android.widget.Toast;

/**
 * Back pressed twice within 2 seconds leaves the app; the first press only says so.
 */
public class DoubleClickExitApp {
    /**
     * 0 means no first press is pending.
     */
    private static long firstTime;

    public static void BackHomeApp(Activity activity) {
        long now = SystemClock.elapsedRealtime();
        // elapsedRealtime is not moved by wall-clock changes. Resetting to 0 means a later back
        // press in the same process again needs two presses.
        if (firstTime != 0 && now - firstTime < 2000) {
            firstTime = 0;
            ActivityCollector.finishAll();
            activity.finish();
        } else {
            firstTime = now;
            Toast.makeText(activity, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        }
    }
}
