/*
 * Draws the image through a circular clip centred in the view, with a radius of half the shorter
 * side; a 100×60 view shows a circle 60 across.
 */
package com.common.myapplibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image clipped to a circle (avatars).
 */
public class CircularOimageView extends ImageView {
    private Path path = new Path();

    public CircularOimageView(Context context) {
        super(context);
    }

    public CircularOimageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Reset on each draw so a resized view gets one new circle, not an extra one.
        path.reset();
        path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // save and restore keep the clip off anything drawn after the image.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
