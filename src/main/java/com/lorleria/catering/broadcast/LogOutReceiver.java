/*
 * Starts LogOutActivity in a new task for every broadcast it receives; onReceive never checks the
 * action, so the registered filter alone decides which broadcasts arrive.
 */
package com.lorleria.catering.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorleria.catering.activity.login.LogOutActivity;

public class LogOutReceiver extends BroadcastReceiver {
    //广播接收者的意图标识(退出登录)
    public static final String INTENT_ACTION = "com.lorleria.catering.logout";

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent temp = new Intent(context, LogOutActivity.class);
        temp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(temp);
    }

}
