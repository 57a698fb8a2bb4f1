/*
 * Sets or clears only the light-status-bar flag on the activity's decor view, keeping the other
 * system UI flags.
 */
package com.common.myapplibrary.statusbar;

import android.app.Activity;
import android.view.View;

public class Utils {

    /**
     * Dark (true) or white (false) status bar fonts.
     */
    public static void setStatusBarDarkFont(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
