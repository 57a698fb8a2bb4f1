/*
 * Manages a grid of picked image paths for upload. A sentinel entry "camera" is kept at the end of
 * the data list and is drawn as the add button. Tapping it checks storage and camera permissions,
 * then opens the GalleryPick picker limited to the free slots. The picker's callBack inserts the
 * chosen paths just before the sentinel and records them in selectImag. Delete icons remove
 * entries from both lists and notify ItemEventLisener. setShowDele(true) switches to a preview
 * mode that drops the sentinel and hides delete icons, and getItemCount caps the visible rows at
 * MaxCount.
 */
package com.lorleria.catering.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.permissions.PermissionListener;
import com.common.myapplibrary.permissions.PermissionsUtil;
import com.common.myapplibrary.selectimage.SelectPicUtils;
import com.common.myapplibrary.utils.DisplayUtil;
import com.lorleria.catering.R;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.util.ArrayList;
import java.util.List;

public class ImageSelectAdapter extends RecyclerView.Adapter<ImageSelectAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private SelectPicUtils selectPicUtils;
    private List<String> data = new ArrayList<>();
    /**
     * Holds the paths added through the picker since the last CleanSelect. Paths given to setData
     * are not recorded here, so getSelectList returns only newly picked images.
     */
    private List<String> selectImag = new ArrayList<>();
    /**
     * All three permissions must be held. Otherwise a request is made, and the picker opens only
     * from permissionGranted.
     */
    private String[] permis = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    private boolean isShowDele;
    private ItemEventLisener itemEventLisener;
    private int MaxCount;//最大可上传个数

    IHandlerCallBack callBack = new IHandlerCallBack() {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(List<String> photoList) {
            // Inserts before the last element so the "camera" sentinel stays at the end: [a,
            // camera] plus [b, c] becomes [a, b, c, camera].
            data.addAll(data.size() - 1, photoList);
            selectImag.addAll(photoList);
            notifyDataSetChanged();
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onError() {

        }
    };

    public ImageSelectAdapter(Context context, int MaxCount) {
        data.add("camera");
        this.context = context;
        this.MaxCount = MaxCount;
        inflater = LayoutInflater.from(context);
        selectPicUtils = SelectPicUtils.getInstance(context);
    }

    /**
     * true switches to preview: the sentinel is removed from data, and onBindViewHolder hides the
     * delete icons. A later call with false does not put the sentinel back.
     */
    public void setShowDele(boolean showDele) {
        isShowDele = showDele;
        //如果是预览默认轮播内容不显示最后的可添加按钮
        if (isShowDele) {
            data.remove("camera");
        }

    }

    public void setItemEventLisener(ItemEventLisener itemEventLisener) {
        this.itemEventLisener = itemEventLisener;
    }

    @Override
    public ImageSelectAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.imag_select_recycler_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    /**
     * 如果是修改复制过来的初始数据传进来
     */
    public void setData(List<String> list) {
        // Resets the list to just the sentinel, then inserts the given paths in front of it;
        // selectImag is left unchanged.
        data.clear();
        data.add("camera");
        int index = data.size() - 1;
        //防止初始列表没有添加按钮而出现-1索引
        if (index < 0) {
            index = 0;
        }
        data.addAll(index, list);
        notifyDataSetChanged();
    }

    /**
     * 每次添加前取消上个选中
     */
    public void CleanSelect() {
        // Clears only the record of picked paths; the images in data stay shown.
        selectImag.clear();
    }

    /**
     * Returns the live list, which still holds the "camera" sentinel unless preview mode removed
     * it.
     */
    public List<String> getData() {
        return data;
    }

    @Override
    public void onBindViewHolder(ImageSelectAdapter.MyViewHolder holder, final int position) {
        final int itemPosition = holder.getLayoutPosition();
        if (!data.get(itemPosition).equals("camera")) {
            if (!isShowDele) {
                holder.imag_del.setVisibility(View.VISIBLE);
            } else {
                holder.imag_del.setVisibility(View.GONE);
            }
            // Photos are drawn 108dp tall and as wide as the cell, while the add button below is a
            // fixed 108dp square.
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) holder.imag_content.getLayoutParams();
            linearParams.height = DisplayUtil.dip2px(context, 108);
            linearParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            ImageLoadUtils.showImageView(context, R.drawable.ic_stub, data.get(position), holder.imag_content);
        } else {
            holder.imag_del.setVisibility(View.GONE);//相机按钮不可删除
            if (isShowDele) {//如果是预览隐藏
                holder.imag_content.setVisibility(View.GONE);
            } else {//非预览情况再显示
                holder.imag_content.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) holder.imag_content.getLayoutParams();
                linearParams.height = DisplayUtil.dip2px(context, 108);
                linearParams.width = DisplayUtil.dip2px(context, 108);
                ImageLoadUtils.showImageViewBlur(context, R.drawable.upload_img_icon, holder.imag_content);
            }
        }
        holder.imag_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemEventLisener != null) {
                    itemEventLisener.delete(itemPosition, data.get(itemPosition));
                }
                if (selectImag.size() > 0 && (data.get(itemPosition).indexOf("http://") < 0) && (!data.get(itemPosition).equals("camera"))) {
                    selectImag.remove(data.get(itemPosition));
                }
                // Removes the entry at the position captured at bind time, then redraws every row
                // so the later items get fresh positions.
                data.remove(itemPosition);
                notifyDataSetChanged();
            }
        });
        holder.imag_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data.get(itemPosition).equals("camera")) {
                    if (PermissionsUtil.hasPermission(context, permis)) {
                        // The free slot count is MaxCount - data.size() + 1, where the +1 allows
                        // for the sentinel: MaxCount 9 with 3 photos plus the sentinel allows 6
                        // more. context is cast to Activity, so the adapter must be created with
                        // an Activity.
                        GalleryPick.getInstance()
                                .setGalleryConfig(selectPicUtils.initSelectPic(MaxCount - data.size() + 1, callBack))
                                .open((Activity) context);
                    } else {
                        PermissionsUtil.requestPermission((Activity) context, new PermissionListener() {
                                    @Override
                                    public void permissionGranted(String[] permissions) {
                                        GalleryPick.getInstance()
                                                .setGalleryConfig(selectPicUtils.initSelectPic(MaxCount - data.size() + 1, callBack))
                                                .open((Activity) context);
                                    }

                                    @Override
                                    public void permissionDenied(String[] permissions) {

                                    }
                                }
                                , permis);
                    }

                }

            }
        });
    }


    @Override
    public int getItemCount() {
        // Entries past MaxCount are not shown. With MaxCount 9 and 9 photos plus the sentinel, the
        // 10 entries give 9 rows and the add button drops out of view.
        if (data.size() > MaxCount) {
            return MaxCount;
        }
        return data.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imag_content;
        private ImageView imag_del;

        public MyViewHolder(View itemView) {
            super(itemView);
            imag_content = (ImageView) itemView.findViewById(R.id.imag_content);
            imag_del = (ImageView) itemView.findViewById(R.id.imag_del);

        }
    }


    public List<String> getSelectList() {
        return selectImag;
    }

    public interface ItemEventLisener {
        /**
         * Called before the entry is removed, so path still matches what data holds at positon.
         */
        void delete(int positon, String path);
    }

}
