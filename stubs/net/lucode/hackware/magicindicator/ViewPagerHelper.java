// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): keeps a MagicIndicator's selected
// tab in step with a support ViewPager's current page.
package net.lucode.hackware.magicindicator;

import android.support.v4.view.ViewPager;

public class ViewPagerHelper {

    /**
     * Only page selection is passed on. The library's helper also passes scroll offsets and scroll
     * state, which move its indicator during a swipe.
     */
    public static void bind(final MagicIndicator indicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }
        });
        indicator.onPageSelected(viewPager.getCurrentItem());
    }
}
