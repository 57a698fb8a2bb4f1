// Stand-in for com.mob.commons.dialog.OnDialogListener (MobSDK): the consent dialog's outcome.
package com.mob.commons.dialog;

public interface OnDialogListener {
    void onAgree();

    void onDisagree();

    void onError(Throwable t);
}
