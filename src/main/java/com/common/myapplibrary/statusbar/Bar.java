package com.common.myapplibrary.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours and fonts of one activity's status and navigation bars.
 */
public class Bar {
    private Window window;

    public Bar(Activity activity) {
        window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor and setNavigationBarColor take effect only with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and translucent status cleared, so both happen
        // before any colour call.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    public Bar statusBarBackground(int color) {
        window.setStatusBarColor(color);
        return this;
    }

    /**
     * A colour drawable colours the bar; any other drawable becomes the window background, seen
     * through a transparent status bar.
     */
    public Bar statusBarBackground(Drawable drawable) {
        if (drawable instanceof ColorDrawable) {
            return statusBarBackground(((ColorDrawable) drawable).getColor());
        }
        window.setBackgroundDrawable(drawable);
        return statusBarBackground(Color.TRANSPARENT);
    }

    public Bar navigationBarBackground(int color) {
        window.setNavigationBarColor(color);
        return this;
    }

    /**
     * A drawable that is not a colour only gives a transparent navigation bar; unlike the status
     * bar version, the window background is left alone.
     */
    public Bar navigationBarBackground(Drawable drawable) {
        return navigationBarBackground(drawable instanceof ColorDrawable
                ? ((ColorDrawable) drawable).getColor() : Color.TRANSPARENT);
    }

    public Bar statusBarDarkFont() {
        View decor = window.getDecorView();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR gives dark icons; OR keeps the other system UI flags.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return this;
    }

    public Bar statusBarLightFont() {
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return this;
    }

    /**
     * Pads the view by the status bar height so it stays clear of a status bar the layout runs
     * under.
     */
    public Bar fitsStatusBarView(View view) {
        StatuBarUtils.addStatusBarPadding(view);
        return this;
    }

    public Bar statusBarBackgroundAlpha(int alpha) {
        int color = window.getStatusBarColor();
        // Keeps the RGB and replaces the alpha byte, e.g. alpha 128 on 0xFF3F51B5 gives
        // 0x803F51B5. Alpha is masked to 0..255, so 256 becomes 0 (fully transparent).
        window.setStatusBarColor((color & 0x00ffffff) | ((alpha & 0xff) << 24));
        return this;
    }

    /**
     * Lets the layout run under the status bar.
     */
    public Bar invasionStatusBar() {
        View decor = window.getDecorView();
        // LAYOUT_FULLSCREEN draws content under the status bar; LAYOUT_STABLE keeps insets fixed
        // when bars show or hide. Pair with fitsStatusBarView.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        return this;
    }
}
