/*
 * Connects JobUserInfoActivity's view fields to the views in its layout and routes their clicks to
 * its OnClick method. The constructor finds each required view by id, casts it to the field's type
 * and stores it on the activity. Six clickable views get a DebouncingOnClickListener and are also
 * kept in fields here, so that unbind can detach them later. unbind must run exactly once: it
 * clears every field and listener it set and throws on a second call.
 */
package com.lorleria.catering.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.CircularOimageView;
import com.lorleria.catering.R;

public class JobUserInfoActivity_ViewBinding implements Unbinder {
    private JobUserInfoActivity target;

    /**
     * Each of these fields holds one clickable view so that unbind can remove its listener.
     */
    private View view2131296730;
    private View view2131296747;
    private View view2131296750;
    private View view2131296565;
    private View view2131296325;
    private View view2131296581;

    @UiThread
    public JobUserInfoActivity_ViewBinding(JobUserInfoActivity target) {
        // The window's decor view serves as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JobUserInfoActivity_ViewBinding(final JobUserInfoActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an error if the id is missing or the view has the wrong
        // type. The quoted text names the field in that error.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
        target.user_head = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'user_head'", CircularOimageView.class);
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        target.tv_user_account = Utils.findRequiredViewAsType(source, R.id.tv_user_account, "field 'tv_user_account'", TextView.class);
        target.tv_user_sex = Utils.findRequiredViewAsType(source, R.id.tv_user_sex, "field 'tv_user_sex'", TextView.class);
        target.tv_user_shenri = Utils.findRequiredViewAsType(source, R.id.tv_user_shenri, "field 'tv_user_shenri'", TextView.class);
        // The view is found once, cast into the activity field, and kept here for its listener.
        // Its description names both the field and the method, for error messages.
        view = Utils.findRequiredView(source, R.id.re_name, "field 're_name' and method 'OnClick'");
        target.re_name = Utils.castView(view, R.id.re_name, "field 're_name'", RelativeLayout.class);
        view2131296730 = view;
        // DebouncingOnClickListener drops clicks that come before the main thread has re-enabled
        // it after a handled click. Every accepted click then goes to OnClick, which dispatches on
        // the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.re_sex, "field 're_sex' and method 'OnClick'");
        target.re_sex = Utils.castView(view, R.id.re_sex, "field 're_sex'", RelativeLayout.class);
        view2131296747 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.re_shenri, "field 're_shenri' and method 'OnClick'");
        target.re_shenri = Utils.castView(view, R.id.re_shenri, "field 're_shenri'", RelativeLayout.class);
        view2131296750 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_head_icon, "field 'll_head_icon' and method 'OnClick'");
        target.ll_head_icon = Utils.castView(view, R.id.ll_head_icon, "field 'll_head_icon'", LinearLayout.class);
        view2131296565 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        target.re_content = Utils.findRequiredViewAsType(source, R.id.re_content, "field 're_content'", RelativeLayout.class);
        target.re_not_network = Utils.findRequiredViewAsType(source, R.id.re_not_network, "field 're_not_network'", RelativeLayout.class);
        target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
        target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
        // The back and refresh buttons have no field on the activity, so only their click is
        // bound.
        view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'OnClick'");
        view2131296325 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_refresh, "method 'OnClick'");
        view2131296581 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local variable before the field is nulled, so a second unbind
        // sees null and throws.
        JobUserInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every activity field the constructor set; the activity must not touch these views
        // afterwards.
        target.titleBar = null;
        target.user_head = null;
        target.tv_user_name = null;
        target.tv_user_account = null;
        target.tv_user_sex = null;
        target.tv_user_shenri = null;
        target.re_name = null;
        target.re_sex = null;
        target.re_shenri = null;
        target.ll_head_icon = null;
        target.re_content = null;
        target.re_not_network = null;
        target.scroll_view = null;
        target.root_view = null;

        // Removing each listener stops these views from keeping a reference to the activity, which
        // every listener captured.
        view2131296730.setOnClickListener(null);
        view2131296730 = null;
        view2131296747.setOnClickListener(null);
        view2131296747 = null;
        view2131296750.setOnClickListener(null);
        view2131296750 = null;
        view2131296565.setOnClickListener(null);
        view2131296565 = null;
        view2131296325.setOnClickListener(null);
        view2131296325 = null;
        view2131296581.setOnClickListener(null);
        view2131296581 = null;
    }
}
