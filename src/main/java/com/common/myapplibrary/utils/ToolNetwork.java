/*
 * Asks the connectivity service, through the application context, whether the active network is
 * connected.
 */
package com.common.myapplibrary.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.common.myapplibrary.BaseApplication;

public class ToolNetwork {

    /**
     * True when the device has a connected network.
     */
    public static boolean isNetWork() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as offline.
        return info != null && info.isConnected();
    }
}
