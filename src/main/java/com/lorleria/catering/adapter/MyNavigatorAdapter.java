/*
 * Supplies tab titles and a line indicator to a CommonNavigator that drives a ViewPager. Each
 * string in data becomes one white title, and tapping a title moves the pager to that title's
 * index. setData refills the same list object given to the constructor and then asks the navigator
 * to rebuild its views.
 */
package com.lorleria.catering.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.common.myapplibrary.utils.ScreenUtil;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class MyNavigatorAdapter extends CommonNavigatorAdapter {
    private List<String> data;
    private ViewPager viewPager;
    private int bgColor;

    public MyNavigatorAdapter(List<String> datas, ViewPager vp) {
        data = datas;
        viewPager = vp;
    }

    /**
     * Clears and refills the list held since construction rather than replacing it, so the
     * caller's list changes too; the constructor must have been given a non-null list.
     */
    public void setData(List<String> datas) {
        data.clear();
        data.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as one
     * without a leading '#'.
     */
    public void setBgColor(String color) {
        bgColor = Color.parseColor(color);
    }


    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {

        ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
        colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#FFFFFF"));
        colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#FFFFFF"));
        colorTransitionPagerTitleView.setText(data.get(index));
        int[] ints = ScreenUtil.getScreenDisplay(context);
        // Up to four titles split the first value from getScreenDisplay equally, e.g. 3 titles and
        // 1080 give 360 each; with five or more titles no width is set here.
        if (data.size() <= 4) {
            int witdh = ints[0] / data.size();
            colorTransitionPagerTitleView.setWidth(witdh);
        }
        colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // index is final, so each listener keeps the position its title was built for.
                viewPager.setCurrentItem(index);
            }
        });
        return colorTransitionPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setColors(Color.parseColor("#FFFFFF"));
        indicator.setMode(1);
        // bgColor stays 0 until setBgColor has been called.
        if (bgColor == 0) {
            indicator.setBackgroundColor(Color.parseColor("#DB4137"));
        } else {
            indicator.setBackgroundColor(Color.parseColor("#DB4137"));
        }
        return indicator;
    }
}
