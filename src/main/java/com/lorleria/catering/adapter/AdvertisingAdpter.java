/*
 * Recycler adapter that keeps a position-to-selected map beside its list, marking at most one
 * entry selected after each update.
 */
package com.lorleria.catering.adapter;

import android.content.Context;

import com.common.myapplibrary.adapter.BaseRecyclerViewAdapter;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class AdvertisingAdpter<T> extends BaseRecyclerViewAdapter<T> {
    private HashMap<Integer, Boolean> checkList = new HashMap<>();

    public AdvertisingAdpter(Context context, int layoutResId, List datas) {
        super(context, layoutResId, datas);
    }

    /**
     * Rebuilds every flag for the new list; a position outside 0..size-1 leaves all flags false.
     */
    public void setData(List<T> list, int position) {

        for (int i = 0; i < list.size(); i++) {
            if (i == position) {
                checkList.put(i, true);
            } else {
                checkList.put(i, false);
            }
        }

        setDatas(list);
    }

    public void modifyStatus(int position) {
        notifyItemChanged(0);

        // The chosen item moves to the front and index 0 becomes the selected one: [A, B, C] with
        // modifyStatus(2) gives [C, B, A] and only 0 true.
        Collections.swap(datas, position, 0);

        notifyItemMoved(position, 0);

        int total = datas.size();
        for (int i = 0; i < total; i++) {
            if (i == 0) {
                checkList.put(i, true);
            } else {
                checkList.put(i, false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live map, so changes made by callers affect the adapter.
     */
    public HashMap<Integer, Boolean> getCheckList() {
        return checkList;
    }
}
