/*
 * Adds a full-size FrameLayout, marked with a fixed tag, to the given layout, and later removes
 * the child carrying that tag. The overlay is clickable and centres a spinner. Starting twice adds
 * only one overlay, and stopping with none present does nothing. Neither constructor keeps any
 * state.
 */
package com.common.myapplibrary.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Shows a loading overlay (a spinner over a faint veil that swallows touches) on top of the given
 * layout, and removes it again. A null layout is ignored.
 */
public class Wating {
    /**
     * Lets findOverlay tell the overlay from the layout's own children; a child with an equal tag
     * would be taken for it.
     */
    private static final String TAG = "wating_overlay";

    public Wating() {
    }

    public Wating(Context context) {
    }

    public void startLoading(ViewGroup parent) {
        if (parent == null || findOverlay(parent) != null) {
            return;
        }
        Context context = parent.getContext();
        FrameLayout overlay = new FrameLayout(context);
        overlay.setTag(TAG);
        // Clickable, so taps stop on the veil and do not reach the views below.
        overlay.setClickable(true);
        overlay.setBackgroundColor(Color.parseColor("#22000000"));
        FrameLayout.LayoutParams center = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        overlay.addView(new ProgressBar(context), center);
        // Added as the last child, after every existing one.
        parent.addView(overlay, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void stopLoading(ViewGroup parent) {
        if (parent == null) {
            return;
        }
        View overlay = findOverlay(parent);
        if (overlay != null) {
            parent.removeView(overlay);
        }
    }

    private View findOverlay(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (TAG.equals(parent.getChildAt(i).getTag())) {
                return parent.getChildAt(i);
            }
        }
        return null;
    }
}
