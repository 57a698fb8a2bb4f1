/*
 * Banner page holder that loads an image from a full address string into a RectFImageView and
 * reports clicks by page position. The same instance is both holder creator and holder. onBind
 * therefore fills the image view captured by the most recent createView call.
 */
package com.lorleria.catering.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.mzbanner.holder.MZHolderCreator;
import com.common.myapplibrary.mzbanner.holder.MZViewHolder;
import com.common.myapplibrary.view.RectFImageView;
import com.lorleria.catering.R;

public class AttractInfoPageAdapter implements MZViewHolder<String>, MZHolderCreator {

    private RectFImageView mImageView;

    private ItemOnClickLisener itemOnClickLisener;

    public void setItemOnClickLisener(ItemOnClickLisener itemOnClickLisener) {
        this.itemOnClickLisener = itemOnClickLisener;
    }

    //返回页面布局
    @Override
    public View createView(Context context) {
        // Inflating with a null parent means the root layout parameters of banner_item_layout are
        // not applied here.
        View view = LayoutInflater.from(context).inflate(R.layout.banner_item_layout, null);
        mImageView = (RectFImageView) view.findViewById(R.id.iv_banner_item);
        return view;
    }

    //数据绑定
    @Override
    public void onBind(final Context context, final int position, String data) {
        // The string is used as given, without a Contents.IP prefix; the placeholder shows until
        // the image loads.
        ImageLoadUtils.showImageView(context, R.drawable.place_holder_icon, data, mImageView);

        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks are ignored until a listener is set, and the bound position is what gets
                // reported.
                if(itemOnClickLisener != null){
                    itemOnClickLisener.OnClick(position);
                }
            }
        });
    }


    @Override
    public MZViewHolder createViewHolder() {
        return this;
    }

    public interface ItemOnClickLisener{
        void OnClick(int itemPosition);
    }
}
