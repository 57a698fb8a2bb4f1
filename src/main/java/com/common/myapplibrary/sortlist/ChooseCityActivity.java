/*
 * Shows every city from the province JSON asset as a list sorted by sort letter, with a letter
 * side bar for jumping. initData connects the side bar to its indicator text view, creates the
 * comparator and calls setData. setData turns each province's cities into SortModel rows, sorts
 * them and binds a SortAdapter. Touching a letter on the side bar asks the adapter for that
 * letter's first position and scrolls the list there.
 */
package com.common.myapplibrary.sortlist;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.R;
import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.picker.LocalJsonResolutionUtils;
import com.common.myapplibrary.picker.RegionModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChooseCityActivity extends BaseActivity {

    private TextView dialog, tv_dingwei;
    private SideBar sideBar;
    private ListView allCity;//全国城市列表
    private SortAdapter adapter;//城市适配器
    private List<SortModel> mSortList = new ArrayList<SortModel>();
    private PinyinComparator pinyinComparator;//根据拼音来排列ListView里面的数据类
    private BaseTitleBar titleBar;
    private List<Object> list = new ArrayList<>();

    private View v = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeps the soft keyboard hidden when the screen opens and resizes the window when the
        // keyboard appears.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The content view is set before super.onCreate runs, so the layout is in place for
        // anything the base class does during creation; findViewByLayout returns 0.
        setContentView(R.layout.activity_city_all);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int findViewByLayout() {
        return 0;
    }

    @Override
    public void initView() {

        allCity = (ListView) findViewById(R.id.lv_citylist);
        titleBar = findViewById(R.id.titleBar);
        sideBar = findViewById(R.id.sideBar);
        dialog = findViewById(R.id.dialog);

    }

    @Override
    public void initData() {
        setStatusColor(Color.parseColor("#ffffff"), true);
        // The side bar shows the letter being touched in this text view.
        sideBar.setTextView(dialog);
        pinyinComparator = new PinyinComparator();
        setData();
    }

    private void setData() {

        // Reads the same province asset that the picker uses; only the city level becomes rows
        // here.
        String provice = LocalJsonResolutionUtils.getJson(ChooseCityActivity.this, "province_data.json");

        List<RegionModel> provinceData = GsonUtils.gsonToList(provice, RegionModel.class);

        // Each city becomes one row holding its name, pinyin and first letter; provinces
        // themselves add no rows.
        for(RegionModel provinceModel:provinceData){
            for(RegionModel.City cityModel:provinceModel.getCitylist()){
                SortModel model = new SortModel();
                model.setName(cityModel.getName());
                model.setPingyin(cityModel.getPinyin());
                model.setSortLetters(cityModel.getFirst());

                mSortList.add(model);
            }
        }


        //根据sortList里面A-Z首字母排序
        Collections.sort(mSortList, pinyinComparator);
        //为城市列表绑定适配器
        adapter = new SortAdapter(ChooseCityActivity.this, mSortList);
        // The list was sorted before the adapter was created, so section lookups see the rows in
        // letter order.
        allCity.setAdapter(adapter);

        //为每个Letter绑定滑动监听事件
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                if (adapter == null) {
                    return;
                }
                // Only the first character of the touched label is looked up; -1 means no row
                // starts with that letter, and the list then stays where it is.
                int selectPosition = adapter.getPositionForSection(s.charAt(0));
                // A match at position 0 scrolls to position 1 instead; any other match scrolls
                // straight to its position.
                if (selectPosition == 0) {
                    //显示View
                    allCity.setSelection(1);
                } else if (selectPosition != -1) {
                    allCity.setSelection(selectPosition);
                }
            }
        });
    }

    @Override
    public void addListener() {

    }

}
