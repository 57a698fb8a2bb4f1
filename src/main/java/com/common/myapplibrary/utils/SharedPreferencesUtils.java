package com.common.myapplibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.common.myapplibrary.BaseApplication;

/**
 * The app's one preference store (file "catering"). Every value is kept as a String, so reads
 * can always be cast to String; a null value removes the key.
 */
public class SharedPreferencesUtils {
    public static final String FILE_NAME = "catering";

    private static SharedPreferences preferences() {
        // Looked up on every call. The platform caches SharedPreferences per file name, so
        // repeated calls return the same store.
        return BaseApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setParam(String key, Object value) {
        // apply writes in the background. toString means an Integer 5 is stored as "5" and must be
        // parsed back by the caller.
        preferences().edit().putString(key, value == null ? null : value.toString()).apply();
    }

    public static Object getParam(String key, Object defaultValue) {
        // defaultValue must be a String or null, otherwise the cast throws ClassCastException.
        return preferences().getString(key, (String) defaultValue);
    }
}
