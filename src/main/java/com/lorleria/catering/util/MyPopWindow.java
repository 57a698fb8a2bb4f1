package com.lorleria.catering.util;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 下拉菜单弹窗: from Android 7.0 on a full-height window would cover the anchor, so the height is
 * cut to the space below it.
 */
public class MyPopWindow extends PopupWindow {

    public MyPopWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // This is the room from the anchor's visible bottom to the screen bottom, e.g. 1920 -
            // 300 = 1620 px.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            // The height is set before super so that the window opens at this height.
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }
}
