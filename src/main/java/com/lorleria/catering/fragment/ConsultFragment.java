/*
 * Shows a tabbed list of consult categories. initView binds an empty ViewPager adapter and an
 * empty MagicIndicator navigator together, and initData asks ConsultModel for the category list as
 * request 1; the model answers through backData or backFail, registered in addListener. A
 * successful reply is parsed into ConsultTypeEntity and its comma-separated types string becomes
 * tab titles after a fixed first entry. One ConsultChildFragment per title is then pushed into
 * both adapters. A failed request swaps the content for the no-network layout, whose refresh
 * button repeats request 1.
 */
package com.lorleria.catering.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.common.myapplibrary.BaseFrament;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.httpclient.GsonUtil;
import com.common.myapplibrary.statusbar.Utils;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.lorleria.catering.R;
import com.lorleria.catering.activity.consult.ConsultSearchActivity;
import com.lorleria.catering.activity.consult.entity.ConsultTypeEntity;
import com.lorleria.catering.activity.consult.fragment.ConsultChildFragment;
import com.lorleria.catering.activity.consult.model.ConsultModel;
import com.lorleria.catering.adapter.MyCommonNavigatorAdapter;
import com.lorleria.catering.adapter.PagerAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class ConsultFragment extends BaseFrament implements BaseModel.BackDataLisener<String> {

    RelativeLayout re_consult_head;
    RelativeLayout re_seach_button;
    MagicIndicator mi_indicator;
    ViewPager vp_content;
    RelativeLayout re_parent;
    LinearLayout ll_content;
    RelativeLayout re_not_network;

    private ConsultModel model;

    private MyCommonNavigatorAdapter navigatorAdapter;
    private PagerAdapter adapter;

    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_consult_layout;
    }

    @Override
    protected void initView() {
        model = new ConsultModel(getActivity());
        setImmerseLayout(re_consult_head, false);
        setLoadLayout(re_parent);

        // Both adapters start empty so the pager and indicator can be bound now; setViewData later
        // fills them with lists of equal length, which keeps tab i matched to page i.
        navigatorAdapter = new MyCommonNavigatorAdapter(new ArrayList<>(), vp_content);
        adapter = new PagerAdapter(getChildFragmentManager(), new ArrayList<>());
        vp_content.setAdapter(adapter);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(navigatorAdapter);
        mi_indicator.setNavigator(commonNavigator);
        // Links the indicator to the pager so that page scrolls and selections move the tab
        // highlight.
        ViewPagerHelper.bind(mi_indicator, vp_content);
    }

    @Override
    protected void initData() {
        startLoading(true);
        model.getWenzhangType(1);
    }

    @Override
    protected void addListener() {
        model.setBackDataLisener(this);
    }

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.re_seach_button:
                if (FastDoubleClick.isClickAllowed()) {
                    mystartActivity(ConsultSearchActivity.class);
                }
                break;
            case R.id.ll_refresh:
                startLoading(true);
                model.getWenzhangType(1);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Utils.setStatusBarDarkFont(getActivity(), false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments switched with show and hide get this call instead of onResume, so the status
        // bar setting is applied here as well.
        if (!hidden) {
            Utils.setStatusBarDarkFont(getActivity(), false);
        }
    }

    @Override
    public void backData(String data, int requestNum) {
        // Any reply, even one carrying an error state, means the network worked, so the no-network
        // layout is hidden first.
        re_not_network.setVisibility(View.GONE);
        ll_content.setVisibility(View.VISIBLE);
        if (requestNum == 1) {
            stopLoading(false);
            ConsultTypeEntity entity = GsonUtil.BeanFormToJson(data, ConsultTypeEntity.class);
            // A result state of "1" means success; anything else shows the server message as a
            // toast and leaves the current tabs as they are.
            if (entity.getResultState().equals("1")) {
                setViewData(entity.getData());
            } else {
                ToastUtils.showToast(entity.getMsg(), 1);
            }
        }
    }

    @Override
    public void backFail(IOException e, int requestNum) {
        // Every failure, whatever its request number, ends loading and shows the no-network layout
        // in place of the content.
        stopLoading(false);
        re_not_network.setVisibility(View.VISIBLE);
        ll_content.setVisibility(View.GONE);
    }

    private void setViewData(ConsultTypeEntity.DataBean entity) {
        if (entity == null) {
            return;
        }
        if (!TextUtils.isEmpty(entity.getTypes())) {
            String types = StringUtils.trimFirstAndLastChar(entity.getTypes(), ',');
            if (!TextUtils.isEmpty(types)) {
                // Example: if the trimmed string is "a,b", split gives [a, b] and the list below
                // becomes the fixed first entry, then a, then b, giving three tabs and three child
                // fragments. With no comma the whole string is one title. String.split also drops
                // trailing empty pieces.
                int postion = types.indexOf(",");
                String[] contents = null;
                if (postion >= 0) {
                    contents = types.split(",");
                } else {
                    contents = new String[]{types};
                }
                List<String> typeList = new ArrayList<>();
                typeList.addAll(Arrays.asList(contents));
                typeList.add(0, "推荐");


                // Each page gets its own fragment whose "type" argument is its tab title, so the
                // first page receives the fixed first entry rather than a server type.
                List<Fragment> fragmentList = new ArrayList<>();
                for (int i = 0; i < typeList.size(); i++) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", typeList.get(i));
                    ConsultChildFragment fragment = new ConsultChildFragment();
                    fragment.setArguments(bundle);
                    fragmentList.add(fragment);
                }

                navigatorAdapter.setData(typeList);
                adapter.setDatas(fragmentList);
            }
        }
    }
}
