// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): MaterialHeader, a spinning
// progress circle shown while the layout is pulled down or refreshing.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class MaterialHeader extends FrameLayout implements RefreshHeader {
    private final ProgressBar progress;
    private final GradientDrawable circle = new GradientDrawable();

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (60 * dp));
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xFFFFFFFF);
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        int pad = (int) (6 * dp);
        progress.setPadding(pad, pad, pad, pad);
        progress.setBackground(circle);
        addView(progress, new LayoutParams((int) (40 * dp), (int) (40 * dp), Gravity.CENTER));
    }

    @Override
    public View getView() {
        return this;
    }

    /** colors[0] tints the spinner, colors[1] fills the circle behind it. */
    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            progress.setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
        }
        if (colors.length > 1) {
            circle.setColor(colors[1]);
        }
    }
}
