/*
 * Recycler adapter that keeps single-choice state for SystemParmentEntity.DataBean rows in
 * checkList, keyed by row position.
 */
package com.lorleria.catering.adapter;

import android.content.Context;

import com.common.myapplibrary.adapter.BaseRecyclerViewAdapter;
import com.lorleria.catering.activity.web.entity.SystemParmentEntity;

import java.util.HashMap;
import java.util.List;

public class PayAdpter extends BaseRecyclerViewAdapter {

    private HashMap<Integer, Boolean> checkList = new HashMap<>();

    public PayAdpter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    //通过传进来的数组数据，初始化控制多选数据的集合数据，并设置好适配器需要用到的数据数组
    public void setData(List<SystemParmentEntity.DataBean> datas) {
        // Marks each incoming position unselected before handing the rows to the base adapter.
        for (int i = 0; i < datas.size(); i++) {
            checkList.put(i, false);
        }
        setDatas(datas);
    }

    /**
     * 修改但前的选中状态
     */
    public void modifyStatus(int position) {
        // At most one position ends true: with 4 rows and position 2 the map becomes {0=false,
        // 1=false, 2=true, 3=false}, and a position outside the rows leaves all of them false.
        int size = datas.size();
        for (int i = 0; i < size; i++) {
            if (i == position) {
                checkList.put(i, true);
            } else {
                checkList.put(i, false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the field itself, so callers read and change live state.
     */
    public HashMap<Integer, Boolean> getCheckList() {
        return checkList;
    }
}
