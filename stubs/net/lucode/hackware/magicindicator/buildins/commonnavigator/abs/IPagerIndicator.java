// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): the view drawn behind the titles that
// marks the selected one.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

/**
 * MagicIndicator's indicator gets page indexes, scroll offsets and a list of title positions. This
 * stub passes the selected title view instead.
 */
public interface IPagerIndicator {
    /** titleView is the selected title (null if there is none); its bounds are in the indicator's parent. */
    void onPageSelected(View titleView);
}
