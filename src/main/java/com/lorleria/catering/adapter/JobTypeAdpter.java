/*
 * Adds multi-select tracking to BaseRecyclerViewAdapter. checkList maps each row position to its
 * checked flag, and list keeps the checked positions in the order they were checked.
 */
package com.lorleria.catering.adapter;

import android.content.Context;

import com.common.myapplibrary.adapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *  * 动态控制recyclerview的选中
 */
public class JobTypeAdpter<T> extends BaseRecyclerViewAdapter<T> {
    private HashMap<Integer, Boolean> checkList = new HashMap<>();
    private List<Integer> list = new ArrayList<>();

    public JobTypeAdpter(Context context, int layoutresId, List<T> data) {
        super(context, layoutresId, data);
    }


    /**
     * Marks positions 0 to size-1 as unchecked and empties the selection before handing the data
     * to the base class. Keys left from an earlier, longer list stay in checkList.
     */
    public void setData(List<T> data){
        for (int i = 0; i <data.size() ; i++) {
            checkList.put(i,false);
        }
        list.clear();
        setDatas(data);
    }

     public void modifyStatus(int position, boolean isChecked) {
        checkList.put(position, isChecked);
        notifyItemChanged(position);
         if (isChecked){
             list.add(position);
         }else {
             // The cast makes remove drop the position by value; an int argument would remove by
             // index instead.
             list.remove((Integer)position);
         }

    }

    public void setSelect(List<Integer> list){
        for (Integer integer:list) {
            checkList.put(integer,true);
            this.list.add(integer);
        }
        notifyDataSetChanged();
    }

    public List<Integer>getSelectList(){
        return list;
    }

    public HashMap<Integer, Boolean> getCheckList() {
        return checkList;
    }

}
