package com.common.myapplibrary.utils;

import android.os.SystemClock;

public class FastDoubleClick {
    private static final long INTERVAL = 500;
    /**
     * Static and shared, so a click on one button blocks any other within 500 ms.
     */
    private static long lastClickTime;
    private static boolean clicked;

    /**
     * True when the click may go ahead: the first click, or one at least 500 ms after the last
     * click that went ahead. False for a fast repeat.
     */
    public static boolean isClickAllowed() {
        long now = SystemClock.elapsedRealtime();
        // The clicked flag lets the very first click through even if elapsedRealtime is still
        // below 500.
        if (clicked && now - lastClickTime < INTERVAL) {
            return false;
        }
        clicked = true;
        lastClickTime = now;
        return true;
    }
}
