/*
 * Supplies banner pages for JobHomeEntity adverts. One object acts as both the holder creator and
 * the holder, since createViewHolder returns this. createView inflates the page layout and keeps
 * its image view. onBind loads the advert's first comma-separated image into that view and sends
 * taps to ItemOnClickLisener with the bound advert.
 */
package com.lorleria.catering.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.mzbanner.holder.MZHolderCreator;
import com.common.myapplibrary.mzbanner.holder.MZViewHolder;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.view.RectFImageView;
import com.lorleria.catering.R;
import com.lorleria.catering.activity.home.entity.JobHomeEntity;
import com.lorleria.catering.info.Contents;

public class JobHomePageAdapter implements MZViewHolder<JobHomeEntity.DataBean.ListAdvertisBean>, MZHolderCreator {

    /**
     * Shared by every page because the holder is this instance; it always points at the view from
     * the latest createView call, and onBind draws into that view.
     */
    private RectFImageView mImageView;
    private ItemOnClickLisener itemOnClickLisener;


    public void setItemOnClickLisener(ItemOnClickLisener itemOnClickLisener) {
        this.itemOnClickLisener = itemOnClickLisener;
    }

    @Override
    public View createView(Context context) {
        // 返回页面布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.banner_item_layout, null);
        mImageView = (RectFImageView) view.findViewById(R.id.iv_banner_item);
        return view;
    }

    @Override
    public void onBind(Context context, int position, final JobHomeEntity.DataBean.ListAdvertisBean data) {
        // Same first-image rule as the list rows: everything from the first comma on is dropped,
        // and Contents.IP is put in front.
        String imgs = StringUtils.trimFirstAndLastChar(data.getImg(), ',');
        if (!TextUtils.isEmpty(imgs) && (imgs.indexOf(",") >= 0)) {
            imgs = imgs.substring(0, imgs.indexOf(","));
        }
        ImageLoadUtils.showImageView(context, R.drawable.place_holder_icon, Contents.IP+imgs, mImageView);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemOnClickLisener!=null) {
                    itemOnClickLisener.OnClick(data);
                }

            }
        });
    }

    @Override
    public MZViewHolder createViewHolder() {
        return this;
    }

    public interface ItemOnClickLisener {
        void OnClick(JobHomeEntity.DataBean.ListAdvertisBean listAdvertisBeanRecord);
    }
}
