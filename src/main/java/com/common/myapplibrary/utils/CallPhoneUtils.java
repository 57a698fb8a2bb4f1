/*
 * Shows a confirm dialog with the number as its message. The positive button opens the dialer with
 * a tel: address for that number, and the negative one only closes the dialog. getInstent makes a
 * new instance on each call.
 */
package com.common.myapplibrary.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Asks before calling a number; on confirm it opens the dialer with the number filled in.
 */
public class CallPhoneUtils {
    private Context context;

    private CallPhoneUtils(Context context) {
        this.context = context;
    }

    public static CallPhoneUtils getInstent(Context context) {
        return new CallPhoneUtils(context);
    }

    public void showDialogPhone(final String phone) {
        new AlertDialog.Builder(context)
                .setTitle("拨打电话")
                .setMessage(phone)
                .setNegativeButton("取消", null)
                .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        // NEW_TASK lets the dialer start even when the held context is not an
                        // activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                })
                .show();
    }
}
