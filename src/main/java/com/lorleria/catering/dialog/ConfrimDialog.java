/*
 * Three static show overloads build the same centered confirm dialog from layout_confrim_dialog
 * and wire its two buttons. They differ in what they fill. The first also makes the head text
 * visible and sets it. The first two replace a button label only when the given text is non-empty,
 * and the third leaves both labels as the layout defines them. Each button click dismisses the
 * dialog first and then calls the matching listener method.
 */
package com.lorleria.catering.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.common.myapplibrary.BaseDialog;
import com.lorleria.catering.R;

public class ConfrimDialog {
    public static void show(Context context, String head, String title,
                            String ok, String cancel, final OnDialogclickLisener onDialogclickLisener) {
        // The listener is called without a null check, so callers must pass one; a null listener
        // makes either button throw on click.
        final AlertDialog dialog = BaseDialog.creatDialog(context, R.layout.layout_confrim_dialog, Gravity.CENTER);
        Window w = dialog.getWindow();
        TextView tv_head = (TextView) w.findViewById(R.id.tv_dialog_head);
        // Only this overload touches tv_dialog_head; the other two leave its visibility as the
        // layout sets it.
        tv_head.setVisibility(View.VISIBLE);
        TextView tv_title = (TextView) w.findViewById(R.id.tv_dialog_title);
        TextView tv_cancel = (TextView) w.findViewById(R.id.btn_cancel);
        TextView tv_ok = (TextView) w.findViewById(R.id.btn_ok);
        tv_head.setText(head);
        tv_title.setText(title);
        // An empty or null label keeps the layout's default text, e.g. show(ctx, h, t, "", null,
        // l) changes neither button.
        if (!TextUtils.isEmpty(ok))
            tv_ok.setText(ok);
        if (!TextUtils.isEmpty(cancel))
            tv_cancel.setText(cancel);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first means the dialog is already closing when the listener runs.
                dialog.dismiss();
                onDialogclickLisener.OnClickCancel();
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                onDialogclickLisener.OnClickConfrim();
            }
        });
    }

    /**
     * Same as the six-argument overload without the head: tv_dialog_head is neither filled nor
     * made visible.
     */
    public static void show(Context context, String title, String ok, String cancel, final OnDialogclickLisener onDialogclickLisener) {
        final AlertDialog dialog = BaseDialog.creatDialog(context, R.layout.layout_confrim_dialog, Gravity.CENTER);
        Window w = dialog.getWindow();
        TextView tv_title = (TextView) w.findViewById(R.id.tv_dialog_title);
        TextView tv_cancel = (TextView) w.findViewById(R.id.btn_cancel);
        TextView tv_ok = (TextView) w.findViewById(R.id.btn_ok);
        tv_title.setText(title);
        if (!TextUtils.isEmpty(ok))
            tv_ok.setText(ok);
        if (!TextUtils.isEmpty(cancel))
            tv_cancel.setText(cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                onDialogclickLisener.OnClickCancel();
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                onDialogclickLisener.OnClickConfrim();
            }
        });
    }

    /**
     * Sets only the title; the button labels stay as the layout defines them.
     */
    public static void show(Context context, String title, final OnDialogclickLisener onDialogclickLisener) {
        final AlertDialog dialog = BaseDialog.creatDialog(context, R.layout.layout_confrim_dialog, Gravity.CENTER);
        Window w = dialog.getWindow();
        TextView tv_title = (TextView) w.findViewById(R.id.tv_dialog_title);
        TextView tv_cancel = (TextView) w.findViewById(R.id.btn_cancel);
        TextView tv_ok = (TextView) w.findViewById(R.id.btn_ok);
        tv_title.setText(title);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                onDialogclickLisener.OnClickCancel();
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                onDialogclickLisener.OnClickConfrim();
            }
        });
    }


}
