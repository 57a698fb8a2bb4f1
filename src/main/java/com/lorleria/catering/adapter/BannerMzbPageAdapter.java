/*
 * Banner page holder that shows image path strings, each appended to Contents.IP, in a plain
 * ImageView. It reports clicks without saying which page was tapped. The instance is both holder
 * creator and holder, so onBind fills the view that createView inflated.
 */
package com.lorleria.catering.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.mzbanner.holder.MZHolderCreator;
import com.common.myapplibrary.mzbanner.holder.MZViewHolder;
import com.lorleria.catering.R;
import com.lorleria.catering.info.Contents;

public class BannerMzbPageAdapter implements MZViewHolder<String>, MZHolderCreator {
    private ImageView mImageView;

    private ItemOnClickLisener itemOnClickLisener;

    //返回页面布局
    @Override
    public View createView(Context context) {
        // Inflates mzb_banner_item_layout and takes a plain ImageView, not a RectFImageView.
        View view = LayoutInflater.from(context).inflate(R.layout.mzb_banner_item_layout, null);
        mImageView = (ImageView) view.findViewById(R.id.iv_banner_item);
        return view;
    }

    public void setItemOnClickLisener(ItemOnClickLisener itemOnClickLisener) {
        this.itemOnClickLisener = itemOnClickLisener;
    }


    //数据绑定
    @Override
    public void onBind(final Context context, int position, String data) {
        // data is a path appended to Contents.IP; the placeholder icon shows until the image
        // loads.
        ImageLoadUtils.showImageView(context, R.drawable.place_holder_icon, Contents.IP + data, mImageView);

        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemOnClickLisener != null){
                    // The callback takes no arguments, so a listener cannot tell pages apart, and
                    // nothing happens while none is set.
                    itemOnClickLisener.OnClick();
                }
            }
        });
    }


    @Override
    public MZViewHolder createViewHolder() {
        return this;
    }


    public interface ItemOnClickLisener{
        void OnClick();
    }
}
