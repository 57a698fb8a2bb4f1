package com.lorleria.catering.util;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 轮播图翻页动画: the page beside the centre is shrunk and faded a little.
 */
public class LoopTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(View page, float position) {
        // The offset is capped at 1 so pages further off stay at the minimum, e.g. position 0.5
        // gives scale 0.95 and alpha 0.8.
        float offset = Math.min(Math.abs(position), 1f);
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * offset);
    }
}
