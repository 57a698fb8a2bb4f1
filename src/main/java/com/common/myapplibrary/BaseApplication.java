package com.common.myapplibrary;

import android.app.Application;
import android.content.Context;

/**
 * Application base: keeps the application Context for the static helpers (toasts, preferences,
 * network checks) that take no Context of their own.
 */
public class BaseApplication extends Application {

    private static Context context;

    /**
     * Set in onCreate, so getContext returns null before the application has been created.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    /**
     * Holds the application Context, which outlives every activity, so keeping it static holds no
     * screen in memory.
     */
    public static Context getContext() {
        return context;
    }
}
