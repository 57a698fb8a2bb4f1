/*
 * Banner page holder for AttractHomeEntity advertisements. onBind takes the first image path from
 * the item's comma-separated img field, appends it to Contents.IP and loads it. A click hands the
 * whole advertisement to the registered listener. createViewHolder returns this same object, so
 * the image view from createView is the one onBind fills.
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
import com.lorleria.catering.activity.attract.entity.AttractHomeEntity;
import com.lorleria.catering.info.Contents;

public class AttractPageAdapter implements MZViewHolder<AttractHomeEntity.DataBean.ListAdvertisBean>, MZHolderCreator{
    private RectFImageView mImageView;

    private ItemOnClickLisener itemOnClickLisener;

    //返回页面布局
    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.banner_item_layout, null);
        mImageView = (RectFImageView) view.findViewById(R.id.iv_banner_item);
        return view;
    }

    public void setItemOnClickLisener(ItemOnClickLisener itemOnClickLisener) {
        this.itemOnClickLisener = itemOnClickLisener;
    }

    @Override
    public void onBind(final Context context, final int position, final AttractHomeEntity.DataBean.ListAdvertisBean data) {
        // After trimFirstAndLastChar, a value like "a.jpg,b.jpg" is cut at its first comma to give
        // "a.jpg"; an empty value or one without a comma is used whole.
        String img = StringUtils.trimFirstAndLastChar(data.getImg(),',');
        String imgStr;
        if(TextUtils.isEmpty(img)||img.indexOf(",")<0){
            imgStr =img;
        }else{
            imgStr = img.substring(0,img.indexOf(","));
        }
        // The selected path is appended to Contents.IP to form the address to load, with the
        // placeholder shown meanwhile.
        ImageLoadUtils.showImageView(context, R.drawable.place_holder_icon, Contents.IP+imgStr, mImageView);

        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemOnClickLisener != null){
                    // data is captured as final, so each click reports the advertisement bound
                    // here rather than a position.
                    itemOnClickLisener.OnClick(data);
                }
            }
        });
    }


    @Override
    public MZViewHolder createViewHolder() {
        return this;
    }


    public interface ItemOnClickLisener{
        void OnClick(AttractHomeEntity.DataBean.ListAdvertisBean data);
    }
}
