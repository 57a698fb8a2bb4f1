/*
 * Binds AddAdvertisingActivity's layout views into its fields and routes four clickable views to
 * its single OnClick(View) handler, then reverses that on unbind. Every lookup runs against the
 * given root view, and each required id must exist and have the cast type. The clickable views are
 * kept in fields only so unbind can detach their listeners. unbind may run only once: it drops the
 * target reference first, then nulls every bound field, then removes each listener.
 */
package com.lorleria.catering.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.MyRecyclerView;
import com.lorleria.catering.R;

/**
 * Implements Unbinder so the owner can release every binding with one unbind call.
 */
public class AddAdvertisingActivity_ViewBinding implements Unbinder {
  private AddAdvertisingActivity target;

  /**
   * Only im_select is both an activity field and a click source; the other three clickables are
   * held here alone because the activity has no field for them.
   */
  private View imSelectClickable;
  private View btnTitleLeftClickable;
  private View btnTitleRight2Clickable;
  private View llRefreshClickable;

  @UiThread
  public AddAdvertisingActivity_ViewBinding(AddAdvertisingActivity target) {
    // Searches from the window's decor view, so the activity's layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAdvertisingActivity_ViewBinding(final AddAdvertisingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds and casts in one step and throws with the quoted description if
    // the id is missing or the view has another type, e.g. if rg_menu were not a RadioGroup.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.rg_menu = Utils.findRequiredViewAsType(source, R.id.rg_menu, "field 'rg_menu'", RadioGroup.class);
    target.resume_recycler = Utils.findRequiredViewAsType(source, R.id.resume_recycler, "field 'resume_recycler'", MyRecyclerView.class);
    target.job_recycler = Utils.findRequiredViewAsType(source, R.id.job_recycler, "field 'job_recycler'", MyRecyclerView.class);
    target.join_recycler = Utils.findRequiredViewAsType(source, R.id.join_recycler, "field 'join_recycler'", MyRecyclerView.class);
    target.tv_shenghe_status = Utils.findRequiredViewAsType(source, R.id.tv_shenghe_status, "field 'tv_shenghe_status'", TextView.class);
    // The three radio buttons are bound one by one in addition to their group rg_menu, giving the
    // activity direct access to each button.
    target.rb_jianli = Utils.findRequiredViewAsType(source, R.id.rb_jianli, "field 'rb_jianli'", RadioButton.class);
    target.rb_zhiwei = Utils.findRequiredViewAsType(source, R.id.rb_zhiwei, "field 'rb_zhiwei'", RadioButton.class);
    target.rb_jiamen = Utils.findRequiredViewAsType(source, R.id.rb_jiamen, "field 'rb_jiamen'", RadioButton.class);
    View view;
    // im_select is looked up once and reused for both the field cast and its listener, so a wrong
    // type fails at the cast with the field's name.
    view = Utils.findRequiredView(source, R.id.im_select, "field 'im_select' and method 'OnClick'");
    target.im_select = Utils.castView(view, R.id.im_select, "field 'im_select'", ImageView.class);
    imSelectClickable = view;
    // Every listener in this class forwards to the same OnClick, which gets the clicked view and
    // must tell the four sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_time_day = Utils.findRequiredViewAsType(source, R.id.tv_time_day, "field 'tv_time_day'", TextView.class);
    target.re_parent = Utils.findRequiredViewAsType(source, R.id.re_parent, "field 're_parent'", RelativeLayout.class);
    target.nested = Utils.findRequiredViewAsType(source, R.id.nested, "field 'nested'", NestedScrollView.class);
    target.re_not_network = Utils.findRequiredViewAsType(source, R.id.re_not_network, "field 're_not_network'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'OnClick'");
    btnTitleLeftClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Like btn_title_left, btn_title_right2 and ll_refresh are bound only for their clicks and
    // have no field in the activity.
    view = Utils.findRequiredView(source, R.id.btn_title_right2, "method 'OnClick'");
    btnTitleRight2Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_refresh, "method 'OnClick'");
    llRefreshClickable = view;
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
    AddAdvertisingActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field lets the views be released even while the activity object itself
    // lives on.
    target.titleBar = null;
    target.rg_menu = null;
    target.resume_recycler = null;
    target.job_recycler = null;
    target.join_recycler = null;
    target.tv_shenghe_status = null;
    target.rb_jianli = null;
    target.rb_zhiwei = null;
    target.rb_jiamen = null;
    target.im_select = null;
    target.tv_time_day = null;
    target.re_parent = null;
    target.nested = null;
    target.re_not_network = null;

    // Each listener reaches the activity through target, so removing it and dropping the view
    // reference breaks that link.
    imSelectClickable.setOnClickListener(null);
    imSelectClickable = null;
    btnTitleLeftClickable.setOnClickListener(null);
    btnTitleLeftClickable = null;
    btnTitleRight2Clickable.setOnClickListener(null);
    btnTitleRight2Clickable = null;
    llRefreshClickable.setOnClickListener(null);
    llRefreshClickable = null;
  }
}
