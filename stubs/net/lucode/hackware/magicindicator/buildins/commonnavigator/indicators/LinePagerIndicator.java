// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): draws a line at the bottom under the
// selected title: as wide as the title (MODE_MATCH_EDGE) or as its text (MODE_WRAP_CONTENT).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineHeight;
    private int mode = MODE_MATCH_EDGE;
    private View titleView;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * getResources().getDisplayMetrics().density;
    }

    /** The line takes the first colour. */
    public void setColors(Integer... colors) {
        // Only the first colour is used; the library blends the list by scroll position.
        if (colors.length > 0) {
            paint.setColor(colors[0]);
        }
        invalidate();
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    @Override
    public void onPageSelected(View titleView) {
        this.titleView = titleView;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titleView == null) {
            return;
        }
        float left = titleView.getLeft(), right = titleView.getRight();
        // Unlike the library, there is no MODE_EXACTLY; any other mode draws edge to edge.
        if (mode == MODE_WRAP_CONTENT && titleView instanceof TextView) {
            TextView tv = (TextView) titleView;
            float textWidth = tv.getPaint().measureText(tv.getText().toString());
            float center = (left + right) / 2;
            left = center - textWidth / 2;
            right = center + textWidth / 2;
        }
        canvas.drawRect(left, getHeight() - lineHeight, right, getHeight(), paint);
    }
}
