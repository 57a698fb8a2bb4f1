/*
 * Connects AddAttractActivity to its layout. The constructor looks up each view by id and stores
 * the typed ones into the activity's fields. It also hangs a DebouncingOnClickListener on each
 * clickable view, and each listener forwards to the activity's single OnClick method. Each
 * clickable view is also kept in a private field here, so unbind can take its listener off again.
 * Every lookup is required and fails on a missing id. unbind must run at most once, because its
 * first step clears target.
 */
package com.lorleria.catering.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.mzbanner.MZBannerView;
import com.lorleria.catering.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the @BindView fields of AddAttractActivity and routes its clickable views to OnClick;
 * unbind reverses both and can run only once.
 */
public class AddAttractActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads it to decide whether the bindings are
   * still live.
   */
  private AddAttractActivity target;

  /**
   * Each *View field holds a clickable view so unbind can remove its listener. tv_open and tv_pay
   * are stored in the activity as well, but they are also kept here, because unbind clears the
   * activity's copies first.
   */
  private View btnTitleLeftView;
  private View btnTitleRight2View;
  private View llRefreshView;
  private View imFileView;
  private View reHangyeView;
  private View reMendianView;
  private View reMianjiView;
  private View reTouzhiView;
  private View reLishiView;
  private View reTeianView;
  private View reShumingView;
  private View reJiamenNameView;
  private View rePingpaiNameView;
  private View reDianhuaView;
  private View tvOpenView;
  private View tvApplyView;
  private View tvPayView;

  /**
   * Uses the window's decor view as the search root, so every id must already be in the activity's
   * content when this runs.
   */
  public AddAttractActivity_ViewBinding(AddAttractActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each Utils lookup throws when its id is absent or the view has another type, naming the quoted
   * field or method in the message; the first failure stops construction and leaves the later
   * fields unset.
   */
  public AddAttractActivity_ViewBinding(final AddAttractActivity target, View source) {
    this.target = target;

    // Scratch slot reused for every view that needs a listener, so each one is copied into its own
    // field before the next lookup overwrites it.
    View view;
    // findRequiredViewAsType both finds and casts: if titleBar were not a BaseTitleBar, binding
    // would fail here instead of on first use.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.re_child_content = Utils.findRequiredViewAsType(source, R.id.re_child_content, "field 're_child_content'", RelativeLayout.class);
    target.re_not_network = Utils.findRequiredViewAsType(source, R.id.re_not_network, "field 're_not_network'", RelativeLayout.class);
    target.mz_banner_item_tag = Utils.findRequiredViewAsType(source, R.id.mz_banner_item_tag, "field 'mz_banner_item_tag'", MZBannerView.class);
    target.tf_hangye_tag = Utils.findRequiredViewAsType(source, R.id.tf_hangye_tag, "field 'tf_hangye_tag'", TagFlowLayout.class);
    target.tf_tedian_tag = Utils.findRequiredViewAsType(source, R.id.tf_tedian_tag, "field 'tf_tedian_tag'", TagFlowLayout.class);
    target.im_banner_icon = Utils.findRequiredViewAsType(source, R.id.im_banner_icon, "field 'im_banner_icon'", ImageView.class);
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.re_parent = Utils.findRequiredViewAsType(source, R.id.re_parent, "field 're_parent'", RelativeLayout.class);
    target.tv_mianji = Utils.findRequiredViewAsType(source, R.id.tv_mianji, "field 'tv_mianji'", TextView.class);
    target.tv_mendian = Utils.findRequiredViewAsType(source, R.id.tv_mendian, "field 'tv_mendian'", TextView.class);
    target.tv_shuoming = Utils.findRequiredViewAsType(source, R.id.tv_shuoming, "field 'tv_shuoming'", TextView.class);
    target.tv_lishi = Utils.findRequiredViewAsType(source, R.id.tv_lishi, "field 'tv_lishi'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_touzhi = Utils.findRequiredViewAsType(source, R.id.tv_touzhi, "field 'tv_touzhi'", TextView.class);
    target.tv_pingpai_name = Utils.findRequiredViewAsType(source, R.id.tv_pingpai_name, "field 'tv_pingpai_name'", TextView.class);
    target.tv_jiameng_name = Utils.findRequiredViewAsType(source, R.id.tv_jiameng_name, "field 'tv_jiameng_name'", TextView.class);
    target.ll_baoming = Utils.findRequiredViewAsType(source, R.id.ll_baoming, "field 'll_baoming'", LinearLayout.class);
    target.re_shenhe_status = Utils.findRequiredViewAsType(source, R.id.re_shenhe_status, "field 're_shenhe_status'", RelativeLayout.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_time_day = Utils.findRequiredViewAsType(source, R.id.tv_time_day, "field 'tv_time_day'", TextView.class);
    // Views that are both a field and a click target are found untyped first and then cast, so one
    // lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_open, "field 'tv_open' and method 'OnClick'");
    target.tv_open = Utils.castView(view, R.id.tv_open, "field 'tv_open'", TextView.class);
    tvOpenView = view;
    // The debouncing listener drops a click that arrives before the main thread re-enables
    // clicking. That flag is shared by all such listeners, so two quick taps on different views
    // here run OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself, so OnClick must tell the sources apart by the view it
        // receives.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'OnClick'");
    target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // From here on, views get a click route but no activity field, so this class's private field
    // is what unbind uses to detach them.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'OnClick'");
    btnTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_title_right2, "method 'OnClick'");
    btnTitleRight2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_refresh, "method 'OnClick'");
    llRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_file, "method 'OnClick'");
    imFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_hangye, "method 'OnClick'");
    reHangyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_mendian, "method 'OnClick'");
    reMendianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_mianji, "method 'OnClick'");
    reMianjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_touzhi, "method 'OnClick'");
    reTouzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_lishi, "method 'OnClick'");
    reLishiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_teian, "method 'OnClick'");
    reTeianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_shuming, "method 'OnClick'");
    reShumingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_jiamen_name, "method 'OnClick'");
    reJiamenNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_pingpai_name, "method 'OnClick'");
    rePingpaiNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_dianhua, "method 'OnClick'");
    reDianhuaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply, "method 'OnClick'");
    tvApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Clears the activity's view fields first, then strips each click listener and drops the stored
   * view. After it returns, no view holds a route back to the activity through this binding.
   */
  @Override
  public void unbind() {
    AddAttractActivity target = this.target;
    // A second call throws here, before any listener field is touched; without this check the
    // already nulled *View fields would fail further down with a less clear error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so if a later step threw, a retry would still be
    // refused here.
    this.target = null;

    // After this, the activity sees null in these fields, so any of its code that may run after
    // unbind must check them.
    target.titleBar = null;
    target.re_child_content = null;
    target.re_not_network = null;
    target.mz_banner_item_tag = null;
    target.tf_hangye_tag = null;
    target.tf_tedian_tag = null;
    target.im_banner_icon = null;
    target.root_view = null;
    target.re_parent = null;
    target.tv_mianji = null;
    target.tv_mendian = null;
    target.tv_shuoming = null;
    target.tv_lishi = null;
    target.tv_phone = null;
    target.tv_touzhi = null;
    target.tv_pingpai_name = null;
    target.tv_jiameng_name = null;
    target.ll_baoming = null;
    target.re_shenhe_status = null;
    target.tv_status = null;
    target.tv_time_day = null;
    target.tv_open = null;
    target.tv_pay = null;

    // Setting the listener to null removes the forwarding wrapper, which holds the activity as
    // target; the view reference is then dropped as well.
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
    btnTitleRight2View.setOnClickListener(null);
    btnTitleRight2View = null;
    llRefreshView.setOnClickListener(null);
    llRefreshView = null;
    imFileView.setOnClickListener(null);
    imFileView = null;
    reHangyeView.setOnClickListener(null);
    reHangyeView = null;
    reMendianView.setOnClickListener(null);
    reMendianView = null;
    reMianjiView.setOnClickListener(null);
    reMianjiView = null;
    reTouzhiView.setOnClickListener(null);
    reTouzhiView = null;
    reLishiView.setOnClickListener(null);
    reLishiView = null;
    reTeianView.setOnClickListener(null);
    reTeianView = null;
    reShumingView.setOnClickListener(null);
    reShumingView = null;
    reJiamenNameView.setOnClickListener(null);
    reJiamenNameView = null;
    rePingpaiNameView.setOnClickListener(null);
    rePingpaiNameView = null;
    reDianhuaView.setOnClickListener(null);
    reDianhuaView = null;
    // tv_open and tv_pay are detached through the copies kept here, because the matching activity
    // fields were already cleared above.
    tvOpenView.setOnClickListener(null);
    tvOpenView = null;
    tvApplyView.setOnClickListener(null);
    tvApplyView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}
