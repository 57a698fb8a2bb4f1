/*
 * Adapter positions are data indexes shifted by headerCount (0 or 1), and every method that maps
 * between the two uses that offset. datas is kept by reference, so addData and removeItem change
 * the caller's list, and every change refreshes the whole list.
 */
package com.common.myapplibrary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of rows built from one layout; each row is filled by the ItemDataListener. An optional
 * header view takes position 0. The adapter works on the list it is given, not a copy.
 */
public class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;

    protected Context context;
    protected int layoutResId;
    protected List<T> datas;
    private View headerView;
    private ItemDataListener<T> itemDataListener;

    public BaseRecyclerViewAdapter(Context context, int layoutResId, List<T> datas) {
        this.context = context;
        this.layoutResId = layoutResId;
        // A null list becomes an empty one, so getItemCount and the bind step never meet null.
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    public void setDatas(List<T> datas) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    /**
     * Appends to the held list, which is the caller's own list when one was given.
     */
    public void addData(List<T> datas) {
        if (datas != null) {
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return datas;
    }

    /**
     * position is an index into datas, not an adapter position; an index out of range makes
     * List.remove throw.
     */
    public void removeItem(int position) {
        datas.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Takes a data index and shifts it past the header, e.g. with a header data index 2 refreshes
     * adapter position 3.
     */
    public void updataItem(int position) {
        notifyItemChanged(position + headerCount());
    }

    public void setItemDataListener(ItemDataListener<T> itemDataListener) {
        this.itemDataListener = itemDataListener;
    }

    public void addHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    /**
     * The holder's position in datas, i.e. without the header.
     */
    public int getRealPosition(BaseViewHolder holder) {
        // Example: with a header, layout position 3 gives data index 2; the header itself would
        // give -1.
        return holder.getLayoutPosition() - headerCount();
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return headerView != null && position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The holder wraps the very headerView that was passed in.
            return new BaseViewHolder(headerView);
        }
        return new BaseViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The header has no data to bind.
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        if (itemDataListener != null) {
            // Example: with a header, adapter position 1 binds datas.get(0).
            itemDataListener.setItemData(holder, datas.get(position - headerCount()));
        }
    }

    @Override
    public int getItemCount() {
        return datas.size() + headerCount();
    }

    public interface ItemDataListener<T> {
        void setItemData(BaseViewHolder holder, T item);
    }
}
