/*
 * Shows a bottom dialog with four status options and a cancel button. Tapping an option dismisses
 * the dialog and passes that option's trimmed visible text, not an index, to the listener. Cancel
 * dismisses without a callback. The option strings therefore come from the layout, and changing
 * them there changes what callers receive.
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
 * 底部状态选择弹窗，回调所选项的文字
 */
public class PositionStatusDialog{
    private Context context;
    private OnEventLisener onEventLisener;
    public PositionStatusDialog(Context context) {
        this.context = context;
    }

    /**
     * Read when an option is tapped, so it may be set before or after show; if null, taps only
     * close the dialog.
     */
    public void setOnEventLisener(OnEventLisener onEventLisener) {
        this.onEventLisener = onEventLisener;
    }

    /**
     * Each call creates a fresh dialog, so calling show twice opens two.
     */
    public void show() {
        final AlertDialog dialog = BaseDialog.creatDialog(context, R.layout.position_dialog_layout, Gravity.BOTTOM, R.style.dialog);
        Window window = dialog.getWindow();
        // Declared final so the click handlers below can read each view's text at tap time.
        final TextView tv_status1 = window.findViewById(R.id.tv_status1);
        final TextView tv_status2 = window.findViewById(R.id.tv_status2);
        final TextView tv_status3 = window.findViewById(R.id.tv_status3);
        final TextView tv_status4 = window.findViewById(R.id.tv_status4);
        TextView tv_cancel = window.findViewById(R.id.tv_cancel);

        tv_status1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (onEventLisener != null) {
                    // Trimming means a layout string with padding, such as " A ", arrives as "A".
                    String status = tv_status1.getText().toString().trim();
                    onEventLisener.OnClick(status);
                }
            }
        });

        tv_status2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (onEventLisener != null) {
                    String status = tv_status2.getText().toString().trim();
                    onEventLisener.OnClick(status);
                }
            }
        });
        tv_status3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (onEventLisener != null) {
                    String status = tv_status3.getText().toString().trim();
                    onEventLisener.OnClick(status);
                }
            }
        });
        tv_status4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (onEventLisener != null) {
                    String status = tv_status4.getText().toString().trim();
                    onEventLisener.OnClick(status);
                }
            }
        });

        // Cancel closes the dialog and never calls the listener.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    /**
     * status is the tapped option's label text, trimmed.
     */
    public interface OnEventLisener {

        void OnClick(String status);

    }
}
