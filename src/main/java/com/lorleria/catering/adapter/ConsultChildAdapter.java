/*
 * Shows consultation records in a RecyclerView and picks one of three row layouts for each record
 * from its image rule: a single picture, a strip of three pictures, or a video cover.
 * getItemViewType maps the rule to a type number, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder fills only the views that layout contains. Image paths come from
 * comma-joined strings and get Contents.IP put in front before loading. setDatas replaces the list
 * and addData appends to it. A tap on a row goes to one ItemOnClickLisener callback per layout,
 * with the record's id and the record itself.
 */
package com.lorleria.catering.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.view.RectFImageView;
import com.lorleria.catering.R;
import com.lorleria.catering.activity.consult.entity.ConsultListEntity;
import com.lorleria.catering.info.Contents;

import java.util.ArrayList;
import java.util.List;

public class ConsultChildAdapter extends RecyclerView.Adapter<ConsultChildAdapter.MyViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Never reassigned; setDatas and addData only change its contents, so the lists passed in are
     * copied into it rather than held.
     */
    private List<ConsultListEntity.DataBean.ListMapBean> datas = new ArrayList<>();
    /**
     * May stay null; every click handler checks it before calling, so rows can be tapped with no
     * effect until a listener is set.
     */
    private ItemOnClickLisener itemOnClickLisener;

    public ConsultChildAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the whole list and redraws every row. addData appends instead of clearing, which
     * suits loading further pages.
     */
    public void setDatas(List<ConsultListEntity.DataBean.ListMapBean> list){
        datas.clear();
        this.datas.addAll(list);
        notifyDataSetChanged();
    }

    public void setItemOnClickLisener(ItemOnClickLisener itemOnClickLisener) {
        this.itemOnClickLisener = itemOnClickLisener;
    }

    public void addData(List<ConsultListEntity.DataBean.ListMapBean> list){
        this.datas.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ConsultChildAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type numbers come from getItemViewType: 1 is single image, 2 is three images and 3 is
        // video. Type 1 and any other value both use the single-image layout.
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.consult_child_singimag_recycler_item_layout, parent, false);
            MyViewHolder myViewHolder = new MyViewHolder(view);
            return myViewHolder;
        } else if (viewType == 2) {
            View view = inflater.inflate(R.layout.consult_child_mulitimag_recycler_item_layout, parent, false);
            MyViewHolder myViewHolder = new MyViewHolder(view);
            return myViewHolder;
        } else if (viewType == 3) {
            View view = inflater.inflate(R.layout.consult_child_video_recycler_item_layout, parent, false);
            MyViewHolder myViewHolder = new MyViewHolder(view);
            return myViewHolder;
        } else {
            View view = inflater.inflate(R.layout.consult_child_singimag_recycler_item_layout, parent, false);
            MyViewHolder myViewHolder = new MyViewHolder(view);
            return myViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(ConsultChildAdapter.MyViewHolder holder, final int position) {
        if (holder.getItemViewType() == 1) {//单图
            // Single-image rows show only the first URL. After trimFirstAndLastChar, only the text
            // before the first comma is kept, so "a.jpg,b.jpg" becomes "a.jpg", and Contents.IP is
            // put in front.
            String urls = StringUtils.trimFirstAndLastChar(datas.get(position).getFileUrl(), ',');
            if (!TextUtils.isEmpty(urls) && (urls.indexOf(",") >= 0)) {
                urls = urls.substring(0, urls.indexOf(","));
            }
            ImageLoadUtils.showImageView(context, R.drawable.place_holder_icon, Contents.IP + urls, holder.rfv_item_sing_img);
            holder.tv_item_sing_name.setText(TextUtils.isEmpty(datas.get(position).getTitle())?"":datas.get(position).getTitle());
            holder.ll_item_sing_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemOnClickLisener != null) {
                        itemOnClickLisener.singOnclick(datas.get(position).getId(),datas.get(position));
                    }
                }
            });

        } else if (holder.getItemViewType() == 2) {//多图
            // Splits the URL string into entries. A string with no comma becomes a one-element
            // array, so the length checks below still apply.
            String imgs = StringUtils.trimFirstAndLastChar(datas.get(position).getFileUrl(), ',');
            String[] srting;
            if (!TextUtils.isEmpty(imgs)) {
                if (imgs.indexOf(",") >= 0) {
                    srting = imgs.split(",");
                } else {
                    srting = new String[]{imgs};
                }
                // Fills the three image views from the split entries. Views without their own
                // entry get Contents.IP plus the whole trimmed string: for "a.jpg,b.jpg" the third
                // view gets IP plus "a.jpg,b.jpg". With four or more entries, all three views get
                // that whole string.
                if (srting.length == 3) {
                    ImageLoadUtils.showImageView(context, R.drawable.place_holder_icon, Contents.IP + srting[0], holder.rfv_item_img1);
                    ImageLoadUtils.showImageView(context, R.drawable.place_holder_icon, Contents.IP + srting[1], holder.rfv_item_img2);
                    ImageLoadUtils.showImageView(context, R.drawable.place_holder_icon, Contents.IP + srting[2], holder.rfv_item_img3);
                } else if (srting.length == 2) {
                    ImageLoadUtils.showImageView(context, R.drawable.place_holder_icon, Contents.IP + srting[0], holder.rfv_item_img1);
                    ImageLoadUtils.showImageView(context, R.drawable.place_holder_icon, Contents.IP + srting[1], holder.rfv_item_img2);
                    ImageLoadUtils.showImageView(context, R.drawable.place_holder_icon, Contents.IP + imgs, holder.rfv_item_img3);
                } else if (srting.length == 1) {
                    ImageLoadUtils.showImageView(context, R.drawable.place_holder_icon, Contents.IP + srting[0], holder.rfv_item_img1);
                    ImageLoadUtils.showImageView(context, R.drawable.place_holder_icon, Contents.IP + imgs, holder.rfv_item_img2);
                    ImageLoadUtils.showImageView(context, R.drawable.place_holder_icon, Contents.IP + imgs, holder.rfv_item_img3);
                } else {
                    ImageLoadUtils.showImageView(context, R.drawable.place_holder_icon, Contents.IP + imgs, holder.rfv_item_img1);
                    ImageLoadUtils.showImageView(context, R.drawable.place_holder_icon, Contents.IP + imgs, holder.rfv_item_img2);
                    ImageLoadUtils.showImageView(context, R.drawable.place_holder_icon, Contents.IP + imgs, holder.rfv_item_img3);
                }
                // The title is set only inside this non-empty branch, so a record with no URLs
                // leaves the text view as it was.
                holder.tv_item_multi_name.setText(TextUtils.isEmpty(datas.get(position).getTitle())?"":datas.get(position).getTitle());
            }
            holder.ll_item_mulit_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemOnClickLisener != null) {
                        itemOnClickLisener.mulitOnClick(datas.get(position).getId(),datas.get(position));
                    }
                }
            });
        } else if (holder.getItemViewType() == 3) {//视频
            // Video rows take their cover from getImg, not getFileUrl. As in the single-image
            // case, only the part before the first comma is kept.
            String imgs = StringUtils.trimFirstAndLastChar(datas.get(position).getImg(), ',');
            if (!TextUtils.isEmpty(imgs) && (imgs.indexOf(",") >= 0)) {
                imgs = imgs.substring(0, imgs.indexOf(","));
            }
            ImageLoadUtils.showImageView(context, R.drawable.place_holder_icon, Contents.IP + imgs, holder.img_item_video_cover);
            holder.tv_item_video_name.setText(TextUtils.isEmpty(datas.get(position).getTitle())?"":datas.get(position).getTitle());
            holder.ll_item_video_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemOnClickLisener != null) {
                        // This class always passes true as the first argument.
                        itemOnClickLisener.videoOnClick(true,datas.get(position).getId(),datas.get(position));
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Maps the image rule to a layout type: "one" gives 1, "three" gives 2 and "video" gives
        // 3. An empty, null or unrecognised rule gives 1, and the match is case-sensitive, so
        // "Video" also gets the single-image row.
        if (!TextUtils.isEmpty(datas.get(position).getImgRule())) {
            if (datas.get(position).getImgRule().equals("one")) {
                return 1;
            } else if (datas.get(position).getImgRule().equals("three")) {
                return 2;
            } else if (datas.get(position).getImgRule().equals("video")) {
                return 3;
            }
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Holds the views of all three layouts. findViewById returns null for ids the inflated layout
     * lacks, so each bind branch must touch only its own layout's fields.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private RectFImageView rfv_item_sing_img;
        private TextView tv_item_sing_name;
        private TextView tv_item_multi_name;
        private RectFImageView rfv_item_img1;
        private RectFImageView rfv_item_img2;
        private RectFImageView rfv_item_img3;
        private TextView tv_item_video_name;
        private ImageView img_item_video_cover;
        private ImageView img_video_play;
        private LinearLayout ll_item_sing_parent;
        private LinearLayout ll_item_mulit_parent;
        private LinearLayout ll_item_video_parent;

        public MyViewHolder(View itemView) {
            super(itemView);
            rfv_item_sing_img = itemView.findViewById(R.id.rfv_item_sing_img);
            tv_item_sing_name = itemView.findViewById(R.id.tv_item_sing_name);
            tv_item_multi_name = itemView.findViewById(R.id.tv_item_multi_name);
            rfv_item_img1 = itemView.findViewById(R.id.rfv_item_img1);
            rfv_item_img2 = itemView.findViewById(R.id.rfv_item_img2);
            rfv_item_img3 = itemView.findViewById(R.id.rfv_item_img3);
            tv_item_video_name = itemView.findViewById(R.id.tv_item_video_name);
            img_item_video_cover = itemView.findViewById(R.id.img_item_video_cover);
            img_video_play = itemView.findViewById(R.id.img_video_play);
            ll_item_sing_parent = itemView.findViewById(R.id.ll_item_sing_parent);
            ll_item_mulit_parent = itemView.findViewById(R.id.ll_item_mulit_parent);
            ll_item_video_parent = itemView.findViewById(R.id.ll_item_video_parent);
        }
    }

    /**
     * One callback per row type; the record passed is looked up with the bound position when the
     * tap happens.
     */
    public interface ItemOnClickLisener {
        void singOnclick(String id, ConsultListEntity.DataBean.ListMapBean listMapBeanRecord);
        void mulitOnClick(String id, ConsultListEntity.DataBean.ListMapBean listMapBeanRecord);
        void videoOnClick(boolean isVideo,String id,ConsultListEntity.DataBean.ListMapBean listMapBeanRecord);
    }
}
