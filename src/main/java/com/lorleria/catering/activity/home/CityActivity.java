/*
 * Lists cities sorted by the first letter of their pinyin, with a side letter bar for jumping, and
 * returns the city the user taps. initData requests the list through LoginModel, and backData case
 * 1 turns each entry into a CityEntity with its pinyin and uppercase initial, sorts the list with
 * CityComparator and passes it to CityAdapter. The intent extra "type" picks the mode. In mode 1
 * (the default), the name and id go back to the caller at once. In mode 2, a header shows the
 * current city; the choice is sent to the server with modifyUserCity and, after it is confirmed,
 * saved to shared preferences and the name returned. Both modes use result code 110.
 */
package com.lorleria.catering.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.httpclient.GsonUtil;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.lorleria.catering.R;
import com.lorleria.catering.activity.home.entity.CityComparator;
import com.lorleria.catering.activity.home.entity.CityEntity;
import com.lorleria.catering.activity.login.entity.CityBeanEntity;
import com.lorleria.catering.activity.login.entity.UploadInfoEntity;
import com.lorleria.catering.activity.login.model.LoginModel;
import com.lorleria.catering.adapter.CityAdapter;
import com.lorleria.catering.base.BaseActivity;
import com.lorleria.catering.util.PinyinUtils;
import com.lorleria.catering.util.SideBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 城市选择界面
 */
public class CityActivity extends BaseActivity implements BaseModel.BackDataLisener<String> {

    /**
     * These view fields are assigned by CityActivity_ViewBinding.
     */
    SideBar sideBar;
    TextView mTvSideBarHint;
    RecyclerView recycler;
    BaseTitleBar titleBar;
    RelativeLayout re_parent;
    FrameLayout fl_content;
    RelativeLayout re_not_network;

    private CityAdapter adapter;
    private LoginModel model;
    /**
     * Every successful list answer adds entries to this list, and nothing here removes them.
     */
    private List<CityEntity> mDatas = new ArrayList<CityEntity>();
    private LinearLayoutManager mManager;
    private String currentCity;
    private View headView;
    private TextView tv_current_city;
    /**
     * The screen mode from the intent: 2 means changing the user's own city, and any other value
     * is a plain pick. Inside backData the parameter of the same name shadows it and holds the
     * request tag instead.
     */
    private int type;
    /**
     * Name and id of the tapped city, kept from the tap until the modifyUserCity answer in mode 2.
     */
    private String currentCityName;
    private String currentCityId;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_city;
    }

    @Override
    protected void initView() {
        model = new LoginModel(this);
        mManager = new LinearLayoutManager(this);

        setLoadLayout(re_parent);

        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        mManager.setSmoothScrollbarEnabled(true);
        recycler.setNestedScrollingEnabled(false);
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(mManager);

        currentCity = getIntent().getStringExtra("currentCity");
        type = getIntent().getIntExtra("type", 1);
        setImmerseLayout(titleBar.layout_title, false);

        // The header is inflated against the recycler for its layout params but not attached; the
        // adapter adds it only in mode 2.
        headView = getLayoutInflater().inflate(R.layout.city_recycler_head_view, recycler, false);
        tv_current_city = headView.findViewById(R.id.tv_current_city);
        adapter = new CityAdapter(this);
        // In mode 2 the header takes row 0, so every city shifts down by one position; the letter
        // bar compensates for this.
        if (type == 2) {
            if (!TextUtils.isEmpty(currentCity)) {
                tv_current_city.setText(currentCity);
            }
            adapter.addHeaderView(headView);
        }
        recycler.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        startLoading(true);
        model.getCityList(1);
    }

    @Override
    protected void addListener() {
        model.setBackDataLisener(this);

        sideBar.setTextView(mTvSideBarHint);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // A position of -1 is treated as no matching city, and the scroll is skipped. For
                // example, in mode 2 a letter whose first city is at data index 5 scrolls to row
                // 6, past the header.
                int position = adapter.getPositionForSelection(s.charAt(0));
                if (position != -1) {
                    recycler.smoothScrollToPosition(type == 2 ? position + 1 : position);
                }
            }
        });
        adapter.setOnEventLisener(new CityAdapter.OnEventLisener() {
            @Override
            public void OnEvent(int postion, CityEntity cityEntity) {
                currentCityName = cityEntity.getCityName();
                currentCityId = cityEntity.getCityId();

                if (type == 2) {
                    startLoading(true);
                    // The selection is not returned yet; backData case 2 returns it after the
                    // server accepts the change.
                    model.modifyUserCity(2, cityEntity.getCityId());
                } else {
                    // In mode 1 the bundle carries both name and id; in mode 2 the result carries
                    // only the name.
                    Bundle bundle = new Bundle();
                    bundle.putString("currentCity", cityEntity.getCityName());
                    bundle.putString("currentCityId", cityEntity.getCityId());

                    Intent intent = new Intent();
                    intent.putExtras(bundle);

                    setResult(110, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Click handler attached by the ViewBinding to the title's back button and the retry button.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.ll_refresh:
                startLoading(true);
                model.getCityList(1);
                break;
        }
    }

    @Override
    public void backData(String data, int type) {
        re_not_network.setVisibility(View.GONE);
        fl_content.setVisibility(View.VISIBLE);

        switch (type) {
            case 1:
                stopLoading(false);
                // Here type is the request tag parameter, not the mode field.
                CityBeanEntity cityBeanEntity = GsonUtil.BeanFormToJson(data, CityBeanEntity.class);
                if (cityBeanEntity.getResultState().equals("1")) {
                    if (cityBeanEntity.getData().getListMap().size() > 0) {
                        for (int i = 0; i < cityBeanEntity.getData().getListMap().size(); i++) {
                            String pingyin = PinyinUtils.getPingYin(cityBeanEntity.getData().getListMap().get(i).getCity());
                            // The uppercase first pinyin letter is the group key; for example,
                            // pinyin "beijing" gives "B".
                            String sortString = pingyin.substring(0, 1).toUpperCase();
                            CityEntity cityEntity = new CityEntity();
                            cityEntity.setCityName(cityBeanEntity.getData().getListMap().get(i).getCity());
                            cityEntity.setPinYin(pingyin);
                            cityEntity.setCityId(cityBeanEntity.getData().getListMap().get(i).getId());
                            // Any initial outside A–Z, such as a digit, is grouped under "#".
                            if (sortString.matches("[A-Z]")) {
                                cityEntity.setFirstPinYin(sortString);
                            } else {
                                cityEntity.setFirstPinYin("#");
                            }
                            mDatas.add(cityEntity);
                        }
                        // 根据a-z进行排序源数据
                        Collections.sort(mDatas, new CityComparator());
                        adapter.setDatas(mDatas);
                    }
                } else {
                    ToastUtils.showToast(cityBeanEntity.getMsg(), 1);
                }
                break;
            case 2:
                stopLoading(false);
                UploadInfoEntity uploadInfoEntity = GsonUtil.BeanFormToJson(data, UploadInfoEntity.class);
                if (uploadInfoEntity.getResultState().equals("1")) {
                    // Preferences change only after the server accepts the new city;
                    // BossSeacherActivity reads "currentCityName" from the same store.
                    SharedPreferencesUtils.setParam("currentCityId", currentCityId);
                    SharedPreferencesUtils.setParam("currentCityName", currentCityName);

                    Bundle bundle = new Bundle();
                    bundle.putString("currentCity", currentCityName);
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    // The result is set and the screen finished 100 ms later, from a Handler on
                    // the current thread's looper.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setResult(110, intent);
                            finish();
                        }
                    }, 100);
                } else {
                    ToastUtils.showToast(uploadInfoEntity.getMsg(), 1);
                }
                break;
        }
    }

    @Override
    public void backFail(IOException e, int type) {
        stopLoading(false);
        // Only a failed list load shows the no-network view; a failed city change only closes the
        // loading indicator, so the list stays usable for another tap.
        if (type == 1) {
            re_not_network.setVisibility(View.VISIBLE);
            fl_content.setVisibility(View.GONE);
        }
    }
}
