package com.common.myapplibrary;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The common title bar: a back button (btn_title_left), the title (app:titleText or setTitle) and
 * two right-hand buttons, btn_title_right ("分享") and btn_title_right2 (text set by setRightTxt),
 * both hidden until shown. Its children sit in layout_title, which screens pad clear of the status
 * bar. Without a background of its own the bar takes colorPrimary.
 */
public class BaseTitleBar extends RelativeLayout {
    public RelativeLayout layout_title;
    private TextView tv_title;
    private TextView btn_title_right;
    private TextView btn_title_right2;

    public BaseTitleBar(Context context) {
        this(context, null);
    }

    public BaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BaseTitleBar);
        String title = a.getString(R.styleable.BaseTitleBar_titleText);
        a.recycle();
        // The super constructor has already applied any android:background from the layout, so
        // only bars without one get colorPrimary.
        if (getBackground() == null) {
            setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }
        // White words on the bar's colour; dark ones where a layout gives it a light background.
        int textColor = Color.WHITE;
        // Only a ColorDrawable has a single colour to test; gradients and images keep white text.
        // A white background has luminance 1.0, above 0.6, so it gets dark text.
        if (getBackground() instanceof ColorDrawable
                && Color.luminance(((ColorDrawable) getBackground()).getColor()) > 0.6f) {
            textColor = Color.parseColor("#333333");
        }
        // Every child row is this tall, and layout_title wraps them, so the bar's own height comes
        // from here.
        int height = dp(48);

        // Public so screens can add top padding for the status bar; the bar grows by that padding.
        layout_title = new RelativeLayout(context);
        addView(layout_title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        TextView btn_title_left = new TextView(context);
        btn_title_left.setId(R.id.btn_title_left);
        btn_title_left.setText("返回");
        btn_title_left.setTextColor(textColor);
        btn_title_left.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        btn_title_left.setGravity(Gravity.CENTER);
        // Goes back by default; screens that bind their own click handler replace this.
        btn_title_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A context that is not an Activity, such as a wrapper, leaves this click doing
                // nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
            }
        });
        LayoutParams left = new LayoutParams(dp(60), height);
        left.addRule(ALIGN_PARENT_LEFT);
        layout_title.addView(btn_title_left, left);

        tv_title = new TextView(context);
        tv_title.setTextColor(textColor);
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv_title.setGravity(Gravity.CENTER);
        tv_title.setSingleLine(true);
        tv_title.setText(title);
        LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        center.addRule(CENTER_HORIZONTAL);
        layout_title.addView(tv_title, center);

        // rightButton adds to layout_title, so it must run after layout_title is created. Both
        // right buttons take the same right-aligned slot.
        btn_title_right = rightButton(context, R.id.btn_title_right, height);
        btn_title_right.setText("分享");
        btn_title_right2 = rightButton(context, R.id.btn_title_right2, height);
        // rightButton sets no colour, so the text colour is applied here afterwards.
        btn_title_right.setTextColor(textColor);
        btn_title_right2.setTextColor(textColor);
    }

    /**
     * The bar is as tall as its content (48dp, plus the status bar padding that screens give
     * layout_title), whatever height the layout sets.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is kept; an UNSPECIFIED height lets the children set the height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    /**
     * Adds a right-aligned button to layout_title, hidden (GONE) until shown.
     */
    private TextView rightButton(Context context, int id, int height) {
        TextView button = new TextView(context);
        button.setId(id);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(15), 0, dp(15), 0);
        button.setVisibility(View.GONE);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        params.addRule(ALIGN_PARENT_RIGHT);
        layout_title.addView(button, params);
        return button;
    }

    /**
     * Rounds to the nearest pixel. For example, 15dp at density 1.5 is 22.5, plus 0.5 is 23, which
     * gives 23px.
     */
    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public void setRightLayoutVisibility(int visibility) {
        btn_title_right.setVisibility(visibility);
    }

    public void setRightLayoutVisibility2(int visibility) {
        btn_title_right2.setVisibility(visibility);
    }

    public void setRightTxt(String text) {
        btn_title_right2.setText(text);
    }

    /**
     * Colours only btn_title_right2; btn_title_right keeps the bar's text colour.
     */
    public void setTitleRigthColor(int color) {
        btn_title_right2.setTextColor(color);
    }
}
