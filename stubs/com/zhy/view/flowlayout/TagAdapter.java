// Stand-in for flowlayout-lib (com.zhy.view.flowlayout): TagAdapter supplies TagFlowLayout's
// views from a list or array and the positions to show checked (setSelectedList).
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> datas;
    private final Set<Integer> checkedPositions = new HashSet<>();
    TagFlowLayout layout; // the layout showing this adapter, told of changes

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public TagAdapter(T[] datas) {
        this(Arrays.asList(datas));
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Rebuilds the layout's tag views; the checked ones are those of setSelectedList. */
    public void notifyDataChanged() {
        if (layout != null) {
            layout.rebuild();
        }
    }

    /** Marks these positions checked (replacing the layout's current checks). */
    public void setSelectedList(Set<Integer> positions) {
        checkedPositions.clear();
        if (positions != null) {
            checkedPositions.addAll(positions);
        }
        notifyDataChanged();
    }

    Set<Integer> getPreCheckedList() {
        return checkedPositions;
    }
}
