package com.lorleria.catering.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘的弹出与收起
 */
public class SoftKeyboardUtil {

    public interface OnSoftKeyboardChangeListener {
        void onSoftKeyBoardChange(int softKeybardHeight, boolean visible);
    }

    /**
     * The keyboard height is the part of the window the visible frame no longer covers; it counts
     * as shown once that is more than a fifth of the window. The listener hears only changes.
     */
    public static void observeSoftKeyboard(Activity activity, final OnSoftKeyboardChangeListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // This starts at -1, which the first measured height will not match, so the first
            // layout reports the starting state.
            int previousKeyboardHeight = -1;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int displayHeight = rect.bottom - rect.top;
                int height = decorView.getHeight();
                int keyboardHeight = height - rect.bottom;
                if (previousKeyboardHeight != keyboardHeight) {
                    previousKeyboardHeight = keyboardHeight;
                    // The keyboard counts as shown when under 80% of the window is visible, e.g.
                    // 1000 of 1920 px is 52%. A window of height 0 never counts as shown.
                    boolean visible = height > 0 && (double) displayHeight / height < 0.8;
                    // While the keyboard is hidden the height passed on is 0, whatever small gap
                    // was measured.
                    listener.onSoftKeyBoardChange(visible ? keyboardHeight : 0, visible);
                }
            }
        });
    }
}
