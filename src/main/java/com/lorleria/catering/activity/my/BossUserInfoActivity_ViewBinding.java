/*
 * Connects BossUserInfoActivity to its layout: looks up each required view by id, casts it to the
 * field's type and assigns it to the activity. Six clickable views get a DebouncingOnClickListener
 * that forwards to the activity's OnClick. Those six views are also kept in fields so unbind can
 * detach the listeners. unbind clears every assigned field and may run only once.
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

public class BossUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private BossUserInfoActivity target;

  /**
   * Each of these fields holds one clickable view, assigned in the constructor, so unbind can
   * remove its listener.
   */
  private View view2131296730;

  private View view2131296747;

  private View view2131296750;

  private View view2131296565;

  private View view2131296325;

  private View view2131296581;

  @UiThread
  public BossUserInfoActivity_ViewBinding(BossUserInfoActivity target) {
    // Binds against the window's decor view, so every id is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BossUserInfoActivity_ViewBinding(final BossUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the source or the view is not of the
    // given type, so the layout must contain every bound id.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.user_head = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'user_head'", CircularOimageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_user_account = Utils.findRequiredViewAsType(source, R.id.tv_user_account, "field 'tv_user_account'", TextView.class);
    target.tv_user_sex = Utils.findRequiredViewAsType(source, R.id.tv_user_sex, "field 'tv_user_sex'", TextView.class);
    target.tv_user_shenri = Utils.findRequiredViewAsType(source, R.id.tv_user_shenri, "field 'tv_user_shenri'", TextView.class);
    // Views that have both a field and a click handler are found once, cast for the field, and
    // stored for unbind.
    view = Utils.findRequiredView(source, R.id.re_name, "field 're_name' and method 'OnClick'");
    target.re_name = Utils.castView(view, R.id.re_name, "field 're_name'", RelativeLayout.class);
    view2131296730 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so rapid taps give one OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_sex, "field 're_sex' and method 'OnClick'");
    target.re_sex = Utils.castView(view, R.id.re_sex, "field 're_sex'", RelativeLayout.class);
    view2131296747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_shenri, "field 're_shenri' and method 'OnClick'");
    target.re_shenri = Utils.castView(view, R.id.re_shenri, "field 're_shenri'", RelativeLayout.class);
    view2131296750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_head_icon, "field 'll_head_icon' and method 'OnClick'");
    target.ll_head_icon = Utils.castView(view, R.id.ll_head_icon, "field 'll_head_icon'", LinearLayout.class);
    view2131296565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.re_content = Utils.findRequiredViewAsType(source, R.id.re_content, "field 're_content'", RelativeLayout.class);
    target.re_not_network = Utils.findRequiredViewAsType(source, R.id.re_not_network, "field 're_not_network'", RelativeLayout.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    // The back button and ll_refresh have click handlers but no activity field.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'OnClick'");
    view2131296325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_refresh, "method 'OnClick'");
    view2131296581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BossUserInfoActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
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

    // Removing each listener stops the views from keeping a reference to the activity through its
    // click handler.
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
