/*
 * Banner page holder for BossHomeEntity advertisements, following the same steps as
 * AttractPageAdapter. It picks the first path from the img field, loads it from Contents.IP, and
 * passes the advertisement object to a listener on click. Because createViewHolder returns this,
 * one object both creates the view and binds it.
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
import com.lorleria.catering.activity.home.entity.BossHomeEntity;
import com.lorleria.catering.info.Contents;

public class BossHomePageAdapter implements MZViewHolder<BossHomeEntity.DataBean.ListAdvertisBean>, MZHolderCreator {

    private RectFImageView mImageView;

    private ItemOnClickLisener itemOnClickLisener;

    public void setItemOnClickLisener(ItemOnClickLisener itemOnClickLisener) {
        this.itemOnClickLisener = itemOnClickLisener;
    }

    //返回页面布局
    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.banner_item_layout, null);
        mImageView = (RectFImageView) view.findViewById(R.id.iv_banner_item);
        return view;
    }

    @Override
    public void onBind(final Context context, final int position, final BossHomeEntity.DataBean.ListAdvertisBean data) {
        // The trimmed img is cut at its first comma, so "x.png,y.png" yields "x.png"; empty or
        // single values pass through unchanged.
        String img = StringUtils.trimFirstAndLastChar(data.getImg(),',');
        String imgStr;
        if(TextUtils.isEmpty(img)||img.indexOf(",")<0){
            imgStr =img;
        }else{
            imgStr = img.substring(0,img.indexOf(","));
        }

        // Appending to Contents.IP builds the full address, and the placeholder is shown while it
        // loads.
        ImageLoadUtils.showImageView(context, R.drawable.place_holder_icon, Contents.IP+imgStr, mImageView);

        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener the click does nothing; otherwise the bound advertisement
                // itself is sent, not its position.
                if(itemOnClickLisener != null){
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
        void OnClick(BossHomeEntity.DataBean.ListAdvertisBean data);
    }
}
