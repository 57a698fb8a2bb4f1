/*
 * Recycler adapter for city rows grouped under pinyin initials. Each bound row shows its letter
 * header only when it is the first row with that initial. getPositionForSelection finds that first
 * row and is public, so a caller can also locate where a letter starts. Row clicks go to an
 * optional OnEventLisener with the row's current position and its city.
 */
package com.lorleria.catering.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.common.myapplibrary.adapter.BaseRecyclerViewAdapter;
import com.common.myapplibrary.adapter.BaseViewHolder;
import com.lorleria.catering.R;
import com.lorleria.catering.activity.home.entity.CityEntity;

import java.util.ArrayList;

/**
 * 城市列表适配器
 */

public class CityAdapter extends BaseRecyclerViewAdapter<CityEntity>
        implements BaseRecyclerViewAdapter.ItemDataListener<CityEntity> {
    public OnEventLisener onEventLisener;

    public CityAdapter(Context context) {
        super(context, R.layout.city_recycler_item_layout, new ArrayList<CityEntity>());
        // Registering itself makes BaseRecyclerViewAdapter call setItemData for each row.
        setItemDataListener(this);
    }

    public void setOnEventLisener(OnEventLisener onEventLisener) {
        this.onEventLisener = onEventLisener;
    }

    /*
   * 根据拼音的首字母char获取RecyclerView需要定位的位置
   * datas为RecyclerView的数据源
   * */
    public int getPositionForSelection(int sectionIndex) {
        // Linear scan that returns the first index whose uppercased initial equals sectionIndex,
        // or -1. With initials A, A, B and sectionIndex 'B', the result is 2. setItemData runs it
        // once per bound row.
        for (int i = 0; i < datas.size(); i++) {
            String firstPinYin = datas.get(i).getFirstPinYin();
            int firstPinYinChar = firstPinYin.toUpperCase().charAt(0);
            if (firstPinYinChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void setItemData(final BaseViewHolder holder, final CityEntity data) {
        TextView item_title = (TextView) holder.getView(R.id.item_title);
        TextView item_name = (TextView) holder.getView(R.id.item_name);

        //当前位置
        int position = getRealPosition(holder);
        //根据当前position来判断是否应该显示当前字母，如果当前字母在position处出现，则将当前字母设置为可见否则不可见
        int catalog = getPositionForSelection(data.getFirstPinYin().charAt(0));
        // Only the first row of an initial shows the header. Setting GONE explicitly on the rest
        // stops a recycled view from keeping an old header.
        if (position == catalog) {
            item_title.setVisibility(View.VISIBLE);
            item_title.setText(data.getFirstPinYin());
        } else {
            item_title.setVisibility(View.GONE);
        }

        item_name.setText(data.getCityName());

        holder.setItemOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onEventLisener != null){
                    // The position is read again at click time, so it stays correct if rows moved
                    // after binding.
                    onEventLisener.OnEvent(getRealPosition(holder),data);
                }
            }
        });
    }

    public interface OnEventLisener{
        void OnEvent(int position,CityEntity data);
    }
}
