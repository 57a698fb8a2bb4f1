// Stand-in for cn.jpush.android.api.JPushInterface (JPush SDK): push is a remote service that is
// not rebuilt. The broadcast actions and extra keys keep the SDK's strings, so a test can send the
// app's receiver a push; setAlias and clearAllNotifications only log what was asked.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    /**
     * No alias result ever reaches the app's receiver, unlike the SDK.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        Log.d("JPushInterface", "setAlias(" + sequence + ", " + alias + "): no push service");
    }

    public static void clearAllNotifications(Context context) {
        Log.d("JPushInterface", "clearAllNotifications");
    }
}
