/*
 * Draws the image through a rounded-rectangle clip that covers the whole view, so the corners of
 * the content are cut away.
 */
package com.common.myapplibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image with rounded corners (radius 5dp).
 */
public class RectFImageView extends ImageView {
    private Path path = new Path();
    private RectF rect = new RectF();

    public RectFImageView(Context context) {
        super(context);
    }

    public RectFImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 5dp in pixels: at density 2 the corner radius is 10px.
        float radius = 5 * getResources().getDisplayMetrics().density;
        rect.set(0, 0, getWidth(), getHeight());
        // Reset on each draw so a size change gives one rectangle of the new size.
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // save and restore limit the clip to the image itself.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
