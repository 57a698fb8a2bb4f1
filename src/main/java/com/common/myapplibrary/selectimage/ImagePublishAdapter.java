/*
 * Grid adapter for the images chosen on a publish screen. It shows one cell per ImageItem, plus a
 * trailing add cell while fewer than max_size images are held. Each image cell has a delete button
 * that removes the item from the list and refreshes the grid. Remote images (paths containing
 * "uploadFile") are also recorded in delPaths, which the caller reads through getDelPaths.
 */
package com.common.myapplibrary.selectimage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.common.myapplibrary.R;
import com.common.myapplibrary.imageload.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class ImagePublishAdapter extends BaseAdapter {
    private List<ImageItem> mDataList = new ArrayList<ImageItem>();

    private List<String> paths;

    private Context mContext;
    private int max_size;//可选的最多图片数

    public ImagePublishAdapter(Context context, List<ImageItem> dataList, List<String> paths, int max_size) {
        this.paths = paths;
        mContext = context;
        // The list is kept by reference, so addData and deletions also change the caller's list.
        this.mDataList = dataList;
        this.max_size = max_size;
    }

    public void addData(List<ImageItem> datas) {
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        if (mDataList == null) {
            return 1;
        }
        // Example: with max_size 9 and 3 items there are 4 cells (3 images plus the add cell);
        // with 9 items there are 9 cells and no add cell. A null list shows only the add cell.
        return mDataList.size() == max_size ? max_size : mDataList.size() + 1;//一行数量+添加按钮
    }

    /**
     * Position p is item p, as in getView; the add cell (the last one when not full) has no item.
     */
    @Override
    public Object getItem(int position) {

        if (mDataList != null && mDataList.size() == max_size) {
            return mDataList.get(position);
        }

        if (mDataList != null && position < mDataList.size()) {
            return mDataList.get(position);
        }


        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new view is inflated for every position and convertView is ignored, so each cell gets
        // fresh views and a fresh listener.
        final View v = View.inflate(mContext, R.layout.item_publish, null);

        ImageView mImageView = (ImageView) v.findViewById(R.id.item_grid_image);

        ImageView btn_del = (ImageView) v.findViewById(R.id.btn_del);

        // The add cell is the position equal to the item count, which exists only while the list
        // holds fewer than max_size items.
        if (isShowAddItem(position)) {
            btn_del.setVisibility(View.GONE);
            mImageView.setImageResource(R.drawable.icon_addpic_unfocused);
        } else {
            final ImageItem item = mDataList.get(position);
            btn_del.setVisibility(View.VISIBLE);
            if (item.sourcePath.contains("uploadFile")) {//远程路径
                ImageLoadUtils.showImageView(mContext, R.drawable.ic_stub,item.sourcePath, mImageView);
            } else {//本地图片路径
                ImageLoadUtils.showImageView(mContext, R.drawable.ic_stub,"file://" + item.sourcePath, mImageView);

            }

        }
        btn_del.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Uses the position captured when this cell was built; notifyDataSetChanged
                // rebuilds every cell, so the positions match the list again after a removal.
                ImageItem item = mDataList.get(position);

                if (item.sourcePath.contains("uploadFile")) {//删除后台图片

                    // Only remote paths are collected; a local image is just dropped from the
                    // list.
                    delPaths.add(item.sourcePath);
                }
                mDataList.remove(position);
                notifyDataSetChanged();
            }
        });

        return v;
    }

    /**
     * 根据adapter的数据，判断是否显示添加按钮
     */
    private boolean isShowAddItem(int position) {
        // A null list counts as empty, so position 0 is then the add cell.
        int size = mDataList == null ? 0 : mDataList.size();
        return position == size;
    }

    private List<String> delPaths = new ArrayList<>();

    public List<String> getDelPaths() {
        return delPaths;
    }
}
