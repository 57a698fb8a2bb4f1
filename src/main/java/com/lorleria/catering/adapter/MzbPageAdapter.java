/*
 * Builds banner pages that each show one drawable resource id, and passes taps to one optional
 * listener. A single object acts as both holder creator and holder, because createViewHolder
 * returns this. onBind therefore uses the image view from the page that createView inflated most
 * recently, so createView must run before onBind.
 */
package com.lorleria.catering.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.common.myapplibrary.mzbanner.holder.MZHolderCreator;
import com.common.myapplibrary.mzbanner.holder.MZViewHolder;
import com.lorleria.catering.R;

public class MzbPageAdapter implements MZViewHolder<Integer>, MZHolderCreator {
    private ImageView mImageView;
    private ItemOnClickLisener itemOnClickLisener;

    /**
     * 创建item布局
     */
    @Override
    public View createView(Context context) {
        // With a null parent, the root's layout attributes are not applied at inflation.
        View view = LayoutInflater.from(context).inflate(R.layout.mzb_banner_item_layout, null);
        mImageView = (ImageView) view.findViewById(R.id.iv_banner_item);
        return view;
    }

    public interface ItemOnClickLisener {
        void OnClick();
    }

    public void setItemOnClickLisener(ItemOnClickLisener itemOnClickLisener) {
        this.itemOnClickLisener = itemOnClickLisener;
    }

    @Override
    public void onBind(Context context, int position, Integer iResid) {
        mImageView.setImageResource(iResid);

        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored while no listener is set.
                if (itemOnClickLisener != null) itemOnClickLisener.OnClick();
            }
        });
    }


    @Override
    public MZViewHolder createViewHolder() {
        return this;
    }

}
