/*
 * Shows a bottom dialog with two payment choices and a cancel button, using the given price text
 * as its title. Each choice dismisses the dialog and then calls weChatPay or aliPay on the
 * listener; cancel only dismisses.
 */
package com.lorleria.catering.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.common.myapplibrary.BaseDialog;
import com.lorleria.catering.R;

/**
 * 底部支付方式选择弹窗
 */
public class PayDialog {
    private Context context;
    private OnPayLisener onPayLisener;

    public PayDialog(Context context) {
        this.context = context;
    }

    /**
     * The listener field is read at click time, so setting it after show still takes effect; with
     * none set, a choice just closes the dialog.
     */
    public void setOnPayLisener(OnPayLisener onPayLisener) {
        this.onPayLisener = onPayLisener;
    }

    /**
     * price is shown as passed, with no formatting; each call builds a new dialog.
     */
    public void show(String price) {
        final AlertDialog dialog = BaseDialog.creatDialog(context, R.layout.pay_dialog_layout, Gravity.BOTTOM, R.style.dialog);
        Window window = dialog.getWindow();
        TextView tv_title = window.findViewById(R.id.tv_title);
        tv_title.setText(price);
        TextView tv_wechat = window.findViewById(R.id.tv_wechat);
        TextView tv_alipay = window.findViewById(R.id.tv_alipay);
        TextView tv_cancel = window.findViewById(R.id.tv_cancel);

        tv_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (onPayLisener != null) {
                    onPayLisener.weChatPay();
                }
            }
        });

        tv_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (onPayLisener != null) {
                    onPayLisener.aliPay();
                }
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    /**
     * No method reports cancel, so a caller cannot tell cancel apart from the dialog being closed
     * another way.
     */
    public interface OnPayLisener {

        void weChatPay();
        void aliPay();

    }
}
