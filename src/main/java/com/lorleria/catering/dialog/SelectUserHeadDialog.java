/*
 * Shows a bottom dialog with a title, two picture-source options and a cancel button. Either
 * option opens the GalleryPick picker configured by SelectPicUtils. Picked paths come back through
 * MyIHandlerCallBack, which forwards only a successful result to the listener; cancel, error and
 * the other picker events never reach the caller. show(title) always crops, while show(title,
 * isCrop) lets the caller choose and keeps the layout's title when the given one is empty.
 */
package com.lorleria.catering.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.selectimage.SelectPicUtils;
import com.lorleria.catering.R;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.util.List;

/**
 * 底部拍照/相册选图弹窗
 */
public class SelectUserHeadDialog {
    private Context context;
    private OnEventLisener onEventLisener;
    private SelectPicUtils picUtils;

    public SelectUserHeadDialog(Context context) {
        this.context = context;
        // Obtained once per dialog object and reused for every picker opened from it.
        picUtils = SelectPicUtils.getInstance(context);
    }

    /**
     * Read when the picker reports success, so it can be set after show; if null, results are
     * dropped.
     */
    public void setOnEventLisener(OnEventLisener onEventLisener) {
        this.onEventLisener = onEventLisener;
    }

    public void show(String title) {
        final AlertDialog dialog = BaseDialog.creatDialog(context, R.layout.select_user_head_dialog_layout, Gravity.BOTTOM, R.style.dialog);
        Window w = dialog.getWindow();
        TextView tvTitle = w.findViewById(R.id.tv_title);
        TextView tvPaizhao = w.findViewById(R.id.tv_paizhao);
        TextView tvXiangce = w.findViewById(R.id.tv_xiangce);
        TextView tvCancel = w.findViewById(R.id.tv_cancel);

        tvTitle.setText(title);
        tvPaizhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // tvPaizhao passes true and tvXiangce passes false as the second initSelectPic
                // argument, the only difference between the two options. context is cast to
                // Activity here, so the dialog must be built with an Activity or the click throws
                // ClassCastException.
                GalleryPick.getInstance().setGalleryConfig(picUtils.initSelectPic(true, true, new MyIHandlerCallBack()))
                        .open((Activity) context);
            }
        });

        tvXiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                GalleryPick.getInstance().setGalleryConfig(picUtils.initSelectPic(true, false, new MyIHandlerCallBack()))
                        .open((Activity) context);
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    public void show(String title,boolean isCrop) {
        final AlertDialog dialog = BaseDialog.creatDialog(context, R.layout.select_user_head_dialog_layout, Gravity.BOTTOM, R.style.dialog);
        Window w = dialog.getWindow();
        TextView tvTitle = w.findViewById(R.id.tv_title);
        TextView tvPaizhao = w.findViewById(R.id.tv_paizhao);
        TextView tvXiangce = w.findViewById(R.id.tv_xiangce);
        TextView tvCancel = w.findViewById(R.id.tv_cancel);
        // Unlike show(title), an empty or null title keeps the layout's own text.
        if (!TextUtils.isEmpty(title))
            tvTitle.setText(title);
        tvPaizhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // isCrop replaces the fixed true used by show(title); otherwise both overloads
                // open the picker the same way.
                GalleryPick.getInstance().setGalleryConfig(picUtils.initSelectPic(isCrop, true, new MyIHandlerCallBack()))
                        .open((Activity) context);
            }
        });

        tvXiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                GalleryPick.getInstance().setGalleryConfig(picUtils.initSelectPic(isCrop, false, new MyIHandlerCallBack()))
                        .open((Activity) context);
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * A new instance is made for each picker opening; being a non-static inner class lets it read
     * the current onEventLisener.
     */
    public class MyIHandlerCallBack implements IHandlerCallBack {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(List<String> photoList) {
            // photoList is passed on unchanged; the other callbacks are empty.
            if (onEventLisener != null) {
                onEventLisener.onSuccess(photoList);
            }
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


    }

    public interface OnEventLisener{
        void onSuccess(List<String> photoList);
    }
}
