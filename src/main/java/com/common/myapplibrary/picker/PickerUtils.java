/*
 * Builds a three-level province/city/area options picker and a time picker with the pickerview
 * library, using a static Context set by getInstance. initJsonData parses the province JSON into
 * three lists indexed by province, then by city, then by area. The picker's listener reads those
 * lists at the chosen positions and writes the joined names into a TextView. The one instance
 * keeps the lists between calls.
 */
package com.common.myapplibrary.picker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.picker.entity.ProvinceEntity;
import com.common.myapplibrary.utils.FileUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 功能:选择地址 日期
 */
public class PickerUtils {

    /**
     * 三级联动效果
     */
    private List<ProvinceEntity> options1Items = new ArrayList<>();
    /**
     * Entry i holds the cities of options1Items entry i, so the first and second picker columns
     * line up by position.
     */
    private List<List<ProvinceEntity.Citys>> options2Items = new ArrayList<>();
    /**
     * Entry [i][j] holds the areas of city j in province i, matching the index j used in
     * options2Items.
     */
    private List<List<List<ProvinceEntity.Citys.Areas>>> options3Items = new ArrayList<>();

    /**
     * Static and overwritten on every getInstance call, even when the instance already exists, so
     * the pickers use the most recently passed Context.
     */
    private static Context context;
    private static PickerUtils picker;

    private PickerUtils() {
    }

    public static PickerUtils getInstance(Context mContext) {
        context = mContext;
        if (picker == null) {
            picker = new PickerUtils();
        }

        return picker;
    }

    /**
     * 选择城市
     */
    private void showCityPickerView(final TextView textView) {

        // Must run before the picker is built, so that the three lists are filled when setPicker
        // reads them.
        initJsonData();

        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            // Names are joined with no separator. For example, positions (0, 2, 1) read
            // options1Items[0], options2Items[0][2] and options3Items[0][2][1].
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(options2).getPickerViewText()
                        + options3Items.get(options1).get(options2).get(options3).getPickerViewText();

                textView.setText(tx);

            }
        })

                .setTitleText("城市选择")
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(18)
                .build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    private void initJsonData() {//解析数据

        // Reads province_data.json through FileUtils and maps it to ProvinceEntity objects with
        // Gson.
        List<ProvinceEntity> provinceData = GsonUtils.gsonToList(FileUtils.getContent(context, "province_data.json"), ProvinceEntity.class);

        options1Items = provinceData;

        // For each province, its cities go into the second level and each city's area list into
        // the third, in the same order, so city j and its areas share index j.
        for (int i = 0; i < provinceData.size(); i++) {//遍历省份
            ArrayList<ProvinceEntity.Citys> cityList = new ArrayList<>();//该省的城市列表（第二级）
            List<List<ProvinceEntity.Citys.Areas>> provinceAreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            List<ProvinceEntity.Citys> dataBeans = options1Items.get(i).getCitylist();

            for (int j = 0; j < dataBeans.size(); j++) {
                cityList.add(dataBeans.get(j));  //添加城市

                provinceAreaList.add(dataBeans.get(j).getArealist());
            }
            options2Items.add(cityList);
            options3Items.add(provinceAreaList);
        }
    }


    /**
     * 选择时间
     */
    private void showTimePickerView(OnTimeSelectListener listener) {

        // Apart from the title and the initial date set below, only the builder's defaults are
        // used.
        TimePickerView  pvTimeDay = new TimePickerBuilder(context, listener)
                .build();
        pvTimeDay.setTitleText("选择时间");
        // The picker opens on the current date and time.
        pvTimeDay.setDate(Calendar.getInstance());
        pvTimeDay.show();
    }
}
