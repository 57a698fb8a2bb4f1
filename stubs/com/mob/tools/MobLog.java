// Stand-in for com.mob.tools.MobLog (MobSDK): the SDK's logger, handing on to android.util.Log
// under the tag "MobLog".
package com.mob.tools;

import android.util.Log;

public class MobLog {
    private static final String TAG = "MobLog";
    private static final MobLog INSTANCE = new MobLog();

    public static MobLog getInstance() {
        return INSTANCE;
    }

    public int d(Throwable t) {
        return Log.d(TAG, "", t);
    }

    public int e(String msg, Throwable t) {
        return Log.e(TAG, msg, t);
    }

    public int e(Throwable t, String msg) {
        return Log.e(TAG, msg, t);
    }

    public int w(Throwable t, String msg) {
        return Log.w(TAG, msg, t);
    }
}
