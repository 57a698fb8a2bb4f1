// Stand-in for com.mob.RHolder (MobSDK): holds the resource ids of the SDK's consent dialog
// (theme and layout). The SDK fills them from its own resources, which this app does not carry,
// so both are 0 (default dialog theme; no layout) and AuthorizeDialog cannot be built until an app
// provides a layout with the ids it looks up (mobcommon_authorize_dialog_*).
package com.mob;

public class RHolder {
    private static final RHolder INSTANCE = new RHolder();
    private int dialogThemeId;
    private int dialogLayoutId;

    public static RHolder getInstance() {
        return INSTANCE;
    }

    public int getDialogThemeId() {
        return dialogThemeId;
    }

    public int getDialogLayoutId() {
        return dialogLayoutId;
    }
}
