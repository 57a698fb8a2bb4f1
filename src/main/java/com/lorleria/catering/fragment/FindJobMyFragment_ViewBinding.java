/*
 * Connects a FindJobMyFragment to the views of an inflated layout. The constructor looks up eight
 * views by resource ID and stores them in the fragment's fields, then finds eleven more views and
 * makes each one forward its clicks to the fragment's single OnClick method. The clickable views
 * are kept in this object's own fields only so that unbind can later detach their listeners. The
 * constructor must run after the layout exists, and unbind must run once when the views go away.
 * After unbind, the fragment's view fields are null and clicks no longer reach it.
 */
package com.lorleria.catering.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.view.CircularOimageView;
import com.lorleria.catering.R;

public class FindJobMyFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null here marks bindings that have already
   * been released.
   */
  private FindJobMyFragment target;

  /**
   * Kept only so unbind can remove the click listener. The fragment itself gets no field for this
   * view, and the same holds for each click view below.
   */
  private View re_user_type;

  private View ll_user_info;

  private View re_ad;

  private View re_zixun;

  private View re_resume;

  private View re_job_shouchang;

  private View re_link_phone;

  private View re_fuwu;

  private View re_ruanjian;

  private View re_exit;

  private View ll_refresh;

  /**
   * source is the root the IDs are searched under. A lookup that finds no view with an ID throws,
   * so the layout must contain every ID used here or binding fails at once rather than leaving a
   * null field.
   */
  public FindJobMyFragment_ViewBinding(final FindJobMyFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text names the member in the error message when the view is missing or has the
    // wrong type.
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_user_account = Utils.findRequiredViewAsType(source, R.id.tv_user_account, "field 'tv_user_account'", TextView.class);
    target.imag_user_head = Utils.findRequiredViewAsType(source, R.id.imag_user_head, "field 'imag_user_head'", CircularOimageView.class);
    target.imag_user_sex = Utils.findRequiredViewAsType(source, R.id.imag_user_sex, "field 'imag_user_sex'", ImageView.class);
    target.tv_jianji_status = Utils.findRequiredViewAsType(source, R.id.tv_jianji_status, "field 'tv_jianji_status'", TextView.class);
    target.re_parent = Utils.findRequiredViewAsType(source, R.id.re_parent, "field 're_parent'", RelativeLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.re_not_network = Utils.findRequiredViewAsType(source, R.id.re_not_network, "field 're_not_network'", RelativeLayout.class);
    // The single view variable is reused for each click binding, so each result is copied to its
    // own field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.re_user_type, "method 'OnClick'");
    re_user_type = view;
    // The debouncing listener ignores clicks that arrive before it has been re-enabled on the main
    // thread after the previous one, so a fast double tap runs OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click view routes to the same OnClick, so the fragment must tell them apart by the
        // view passed in, for example by its ID.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_info, "method 'OnClick'");
    ll_user_info = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_ad, "method 'OnClick'");
    re_ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_zixun, "method 'OnClick'");
    re_zixun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_resume, "method 'OnClick'");
    re_resume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_job_shouchang, "method 'OnClick'");
    re_job_shouchang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_link_phone, "method 'OnClick'");
    re_link_phone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_fuwu, "method 'OnClick'");
    re_fuwu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_ruanjian, "method 'OnClick'");
    re_ruanjian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_exit, "method 'OnClick'");
    re_exit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_refresh, "method 'OnClick'");
    ll_refresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FindJobMyFragment target = this.target;
    // A second call to unbind throws instead of silently doing nothing, because target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means that any later call sees the bindings as released.
    this.target = null;

    // Nulling the fragment's view fields lets the old views be collected while the fragment object
    // lives on. Code in the fragment must not use these fields after unbind.
    target.tv_user_name = null;
    target.tv_user_account = null;
    target.imag_user_head = null;
    target.imag_user_sex = null;
    target.tv_jianji_status = null;
    target.re_parent = null;
    target.ll_content = null;
    target.re_not_network = null;

    // Removing each listener breaks the link from the view back to the fragment, which the
    // anonymous listener holds. The field is dropped afterwards.
    re_user_type.setOnClickListener(null);
    re_user_type = null;
    ll_user_info.setOnClickListener(null);
    ll_user_info = null;
    re_ad.setOnClickListener(null);
    re_ad = null;
    re_zixun.setOnClickListener(null);
    re_zixun = null;
    re_resume.setOnClickListener(null);
    re_resume = null;
    re_job_shouchang.setOnClickListener(null);
    re_job_shouchang = null;
    re_link_phone.setOnClickListener(null);
    re_link_phone = null;
    re_fuwu.setOnClickListener(null);
    re_fuwu = null;
    re_ruanjian.setOnClickListener(null);
    re_ruanjian = null;
    re_exit.setOnClickListener(null);
    re_exit = null;
    ll_refresh.setOnClickListener(null);
    ll_refresh = null;
  }
}
