package com.common.myapplibrary.statusbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.common.myapplibrary.R;

/**
 * Immersive status bar: either the layout runs under a transparent status bar and the title view
 * is padded clear of it, or the status bar is tinted and the layout stays below it.
 */
public class StatuBarUtils {

    /**
     * Transparent status bar over the layout; mView (the title bar) gets the status bar height as
     * extra top padding. isLightMode gives dark status bar fonts.
     */
    public static void setImmerseLayout(Activity activity, View mView, boolean isLightMode) {
        // The bar turns transparent and the layout moves under it before the title view gets its
        // padding.
        Bar bar = new Bar(activity).statusBarBackground(Color.TRANSPARENT).invasionStatusBar();
        if (mView != null) {
            bar.fitsStatusBarView(mView);
        }
        // Sets or clears the light-status-bar bit, so any earlier font choice on this window is
        // overwritten.
        Utils.setStatusBarDarkFont(activity, isLightMode);
    }

    /**
     * Tinted status bar above the layout: white with dark fonts when isLightMode, otherwise the
     * primary colour with white fonts.
     */
    public static void setImmerseLayout(Activity activity, boolean isLightMode) {
        // invasionStatusBar is not called here, so the layout stays below the tinted bar and needs
        // no padding.
        new Bar(activity).statusBarBackground(isLightMode ? Color.WHITE
                : activity.getResources().getColor(R.color.colorPrimary));
        Utils.setStatusBarDarkFont(activity, isLightMode);
    }

    static void addStatusBarPadding(View view) {
        int height = getStatusBarHeight(view.getContext());
        // Added to the existing top padding, so calling this twice on one view pads it twice.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height,
                view.getPaddingRight(), view.getPaddingBottom());
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A fixed height grows by the bar height so the content is not squeezed, e.g. 144 px + 72
        // px = 216 px. MATCH_PARENT (-1) and WRAP_CONTENT (-2) are negative and stay as they are.
        if (params != null && params.height > 0) {
            params.height += height;
            view.setLayoutParams(params);
        }
    }

    static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // 0 when the system dimen is not found, and then no padding is added.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
