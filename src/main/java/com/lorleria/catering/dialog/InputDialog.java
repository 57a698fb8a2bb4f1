/*
 * Shows a bottom input dialog that requests the soft keyboard shortly after opening and keeps a
 * live character count beside the text. On confirm it hands the trimmed text to the listener.
 * Empty or whitespace-only input shows a toast and keeps the dialog open. The listener's onDismiss
 * runs on every dismissal, including the one done by a successful confirm.
 */
package com.lorleria.catering.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.utils.ToastUtils;
import com.lorleria.catering.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 底部输入框弹窗，显示已输入字数
 */
public class InputDialog {

    public static void show(final Context context, final OnEventLisener onEventLisener) {
        final AlertDialog dialog = BaseDialog.creatDialog(context, R.layout.input_dialog_layout,
                Gravity.BOTTOM, R.style.dialog);
        Window w = dialog.getWindow();
        // 允许弹窗内的输入框唤起软键盘
        w.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        TextView tv_confrim = w.findViewById(R.id.tv_confrim);
        final EditText ed_content = w.findViewById(R.id.ed_content);
        final TextView tv_count = w.findViewById(R.id.tv_count);
        // The keyboard request runs once, 100 ms later, on the Timer's own thread rather than
        // inline in show.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) ed_content.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(ed_content, 0);
            }
        }, 100);

        ed_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts the untrimmed text, so "  ab " shows 5 even though confirming would pass
                // "ab".
                tv_count.setText(editable.toString().length() + "");
            }
        });

        tv_confrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = ed_content.getText().toString().trim();
                // Trimming first means input of only spaces counts as empty and is rejected here.
                if (TextUtils.isEmpty(content)){
                    ToastUtils.showToast("内容不能为空", 1);
                    return;
                }
                dialog.dismiss();
                // The listener is optional; with null, confirm still dismisses and nothing else
                // happens.
                if (onEventLisener != null) {
                    onEventLisener.OnConfirm(content);
                }
            }
        });

        // Any dismissal, not only confirm, reaches onDismiss.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (onEventLisener!=null){
                    onEventLisener.onDismiss();
                }
            }
        });
    }

    /**
     * Callers get onDismiss on every close and OnConfirm only with non-empty trimmed text.
     */
    public interface OnEventLisener {
        void onDismiss();
        void OnConfirm(String content);
    }
}
