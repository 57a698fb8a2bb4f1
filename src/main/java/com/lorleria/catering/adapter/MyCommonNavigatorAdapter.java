/*
 * Builds the title tabs and underline indicator for a MagicIndicator CommonNavigator tied to a
 * ViewPager. getTitleView makes one white ColorTransitionPagerTitleView per string in data, and
 * tapping it moves the pager to that index. getIndicator returns a white LinePagerIndicator.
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

public class MyCommonNavigatorAdapter extends CommonNavigatorAdapter {
    private List<String> data;
    private ViewPager viewPager;
    private int bgColor;

    public MyCommonNavigatorAdapter(List<String> data, ViewPager viewPager) {
        this.data = data;
        this.viewPager = viewPager;
    }

    /**
     * The list given to the constructor is kept and changed in place here, so the caller's list
     * changes too.
     */
    public void setData(List<String> data) {
       this.data.clear();
       this.data.addAll(data);
       notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public void setBgColor(String bgcolor) {
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot parse.
        bgColor = Color.parseColor(bgcolor);
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
        colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#FFFFFF"));
        colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#FFFFFF"));
        colorTransitionPagerTitleView.setText(data.get(index));
        int [] size= ScreenUtil.getScreenDisplay(context);
        // With four or fewer titles, each tab gets an equal share of size[0], so 1080 across 3
        // titles gives 360 each. With more titles the tabs keep their own width.
        if (data.size()<=4){
            colorTransitionPagerTitleView.setWidth(size[0]/data.size());
        }
        colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // index is the final parameter captured when the tab is made, so each tab always
                // selects its own page.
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
        if (bgColor == 0) {
            indicator.setBackgroundColor(Color.parseColor("#DB4137"));
        } else {
            indicator.setBackgroundColor(Color.parseColor("#DB4137"));
        }
        return indicator;
    }

}
