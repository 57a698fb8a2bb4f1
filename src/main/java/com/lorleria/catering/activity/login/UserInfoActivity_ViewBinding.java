/*
 * Connects UserInfoActivity's layout to its fields and its click handler. The constructor looks up
 * root_view and the four controls by id, assigns them to the activity, and gives each control a
 * debouncing click listener that forwards to OnClick. unbind reverses this by nulling those fields
 * and detaching the listeners, and a second unbind call throws because target is already null.
 */
package com.lorleria.catering.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorleria.catering.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * Each clickable view is held here so unbind can still detach its listener after the activity's
   * own fields are cleared.
   */
  private View viewCbCity;

  private View viewCbBoss;

  private View viewCbJob;

  private View viewTvSubmit;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // The one-argument form searches the whole window decor view, so the layout must already be
    // set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view has another
    // type, so a layout change that drops or retypes one of these views fails here, at bind time.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.cb_city, "field 'cb_city' and method 'OnClick'");
    target.cb_city = Utils.castView(view, R.id.cb_city, "field 'cb_city'", CheckBox.class);
    viewCbCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_boss, "field 'cb_boss' and method 'OnClick'");
    target.cb_boss = Utils.castView(view, R.id.cb_boss, "field 'cb_boss'", CheckBox.class);
    viewCbBoss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_job, "field 'cb_job' and method 'OnClick'");
    target.cb_job = Utils.castView(view, R.id.cb_job, "field 'cb_job'", CheckBox.class);
    viewCbJob = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'OnClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.cb_city = null;
    target.cb_boss = null;
    target.cb_job = null;
    target.tv_submit = null;

    viewCbCity.setOnClickListener(null);
    viewCbCity = null;
    viewCbBoss.setOnClickListener(null);
    viewCbBoss = null;
    viewCbJob.setOnClickListener(null);
    viewCbJob = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
