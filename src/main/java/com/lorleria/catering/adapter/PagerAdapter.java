package com.lorleria.catering.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * ViewPager的Fragment适配器; setDatas replaces every page.
 */
public class PagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> datas;

    public PagerAdapter(FragmentManager fm, List<Fragment> datas) {
        super(fm);
        // The list is held, not copied; changing it without setDatas leaves the pager out of step.
        this.datas = datas;
    }

    public void setDatas(List<Fragment> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // position must be below getCount(); the same held fragment is returned each time.
        return datas.get(position);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    /**
     * The pages are new fragments after setDatas, so none of the old ones is kept.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
