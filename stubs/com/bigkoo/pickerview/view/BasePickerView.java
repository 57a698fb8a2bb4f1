// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview): the dialog both pickers show: a bar
// with "取消" (cancel), the title and "确定" (OK), above one scrolling column of clickable item
// texts per wheel. Clicking an item selects it; OK hands the selection to the listener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public abstract class BasePickerView {
    protected final PickerOptions options;
    private final Dialog dialog;
    private final TextView titleView;
    private final LinearLayout columns;
    private final float dp;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
        dp = options.context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(options.context);
        bar.setBackgroundColor(0xFFF5F5F5);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText("取消", options.cancelColor);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        titleView = barText(options.titleText, options.titleColor);
        titleView.setGravity(Gravity.CENTER);
        TextView submit = barText("确定", options.submitColor);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onSubmit(v);
            }
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(-2, (int) (44 * dp)));
        bar.addView(titleView, new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(submit, new LinearLayout.LayoutParams(-2, (int) (44 * dp)));
        root.addView(bar, new LinearLayout.LayoutParams(-1, -2));

        columns = new LinearLayout(options.context);
        root.addView(columns, new LinearLayout.LayoutParams(-1, (int) (200 * dp)));

        // This stub always shows the picker in a Dialog at the bottom of the screen; unless it is
        // set to dialog mode, the library adds its view to the decor view rather than opening a
        // dialog.
        dialog = new Dialog(options.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView barText(String text, int color) {
        TextView tv = new TextView(options.context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding((int) (16 * dp), 0, (int) (16 * dp), 0);
        return tv;
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /** Called after OK with the OK view. */
    protected abstract void onSubmit(View v);

    /** Called when the user picks an item of a column (the column's selection is already set). */
    protected void onColumnPicked(Column column) {
    }

    /** One wheel: a scrolling list of clickable item texts, one of them selected. */
    protected class Column {
        private final ScrollView scroll;
        private final LinearLayout list;
        private int selected;

        protected Column() {
            scroll = new ScrollView(options.context);
            scroll.setVerticalScrollBarEnabled(false);
            list = new LinearLayout(options.context);
            list.setOrientation(LinearLayout.VERTICAL);
            scroll.addView(list, new ViewGroup.LayoutParams(-1, -2));
            columns.addView(scroll, new LinearLayout.LayoutParams(0, -1, 1));
        }

        /** Shows these texts and selects position select (kept within the list). */
        protected void setItems(List<String> items, int select) {
            list.removeAllViews();
            for (int i = 0; i < items.size(); i++) {
                final int position = i;
                TextView tv = new TextView(options.context);
                tv.setText(items.get(i));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.textSizeContent);
                tv.setGravity(Gravity.CENTER);
                tv.setSingleLine();
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        select(position);
                        onColumnPicked(Column.this);
                    }
                });
                list.addView(tv, new LinearLayout.LayoutParams(-1, (int) (40 * dp)));
            }
            select(Math.max(0, Math.min(select, items.size() - 1)));
        }

        protected int getSelected() {
            return selected;
        }

        protected int size() {
            return list.getChildCount();
        }

        private void select(int position) {
            selected = position;
            GradientDrawable frame = new GradientDrawable();
            frame.setStroke(Math.max(1, (int) dp), options.dividerColor);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView tv = (TextView) list.getChildAt(i);
                tv.setTextColor(i == position ? options.textColorCenter : options.textColorOut);
                tv.setBackground(i == position ? frame : null);
            }
            final View item = list.getChildAt(position);
            if (item != null) {
                scroll.post(new Runnable() {
                    @Override
                    public void run() {
                        scroll.scrollTo(0, item.getTop() - (scroll.getHeight() - item.getHeight()) / 2);
                    }
                });
            }
        }
    }
}
