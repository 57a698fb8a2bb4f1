/*
 * Binds JobInfoActivity's views and click handlers from a root view and clears them again. The
 * constructor looks up each required view by id and writes it into the activity's package-level
 * fields. It also wires five views (favorite, offline overlay, back button, contact and map) to
 * JobInfoActivity.Onclick through debouncing listeners. Each clickable view is kept here as well,
 * so unbind can remove its listener. unbind may run only once; it nulls every bound field on the
 * activity and detaches the listeners.
 */
package com.lorleria.catering.activity.home;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.RectFImageView;
import com.lorleria.catering.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class JobInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity until unbind; null marks the bindings as already cleared.
   */
  private JobInfoActivity target;

  /**
   * The cb_job_shouchang view, kept so unbind can detach its click listener.
   */
  private View view2131296338;

  /**
   * The re_not_network view, kept so unbind can detach its click listener.
   */
  private View view2131296733;

  /**
   * The btn_title_left view, kept so unbind can detach its click listener.
   */
  private View view2131296325;

  /**
   * The ll_map view, kept so unbind can detach its click listener.
   */
  private View view2131296575;

  /**
   * The tv_lianxi view, kept so unbind can detach its click listener.
   */
  private View view2131297016;

  public JobInfoActivity_ViewBinding(JobInfoActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public JobInfoActivity_ViewBinding(final JobInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.tg_fuli_tag = Utils.findRequiredViewAsType(source, R.id.tg_fuli_tag, "field 'tg_fuli_tag'", TagFlowLayout.class);
    // Clickable fields are looked up as plain views, cast separately, then given a listener that
    // forwards to Onclick.
    view = Utils.findRequiredView(source, R.id.cb_job_shouchang, "field 'cb_job_shouchang' and method 'Onclick'");
    target.cb_job_shouchang = Utils.castView(view, R.id.cb_job_shouchang, "field 'cb_job_shouchang'", CheckedTextView.class);
    view2131296338 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so one tap does
    // not enter Onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.re_parent = Utils.findRequiredViewAsType(source, R.id.re_parent, "field 're_parent'", RelativeLayout.class);
    // The offline overlay also forwards its clicks to Onclick.
    view = Utils.findRequiredView(source, R.id.re_not_network, "field 're_not_network' and method 'Onclick'");
    target.re_not_network = Utils.castView(view, R.id.re_not_network, "field 're_not_network'", RelativeLayout.class);
    view2131296733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.tv_job_type = Utils.findRequiredViewAsType(source, R.id.tv_job_type, "field 'tv_job_type'", TextView.class);
    target.tv_job_name = Utils.findRequiredViewAsType(source, R.id.tv_job_name, "field 'tv_job_name'", TextView.class);
    target.tv_job_flag = Utils.findRequiredViewAsType(source, R.id.tv_job_flag, "field 'tv_job_flag'", TextView.class);
    target.tv_job_xinzhi = Utils.findRequiredViewAsType(source, R.id.tv_job_xinzhi, "field 'tv_job_xinzhi'", TextView.class);
    target.tv_genxin_time = Utils.findRequiredViewAsType(source, R.id.tv_genxin_time, "field 'tv_genxin_time'", TextView.class);
    target.tv_liulan = Utils.findRequiredViewAsType(source, R.id.tv_liulan, "field 'tv_liulan'", TextView.class);
    target.tv_shenqing = Utils.findRequiredViewAsType(source, R.id.tv_shenqing, "field 'tv_shenqing'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_addr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tv_addr'", TextView.class);
    target.tv_miaoshu = Utils.findRequiredViewAsType(source, R.id.tv_miaoshu, "field 'tv_miaoshu'", TextView.class);
    target.rf_user_img = Utils.findRequiredViewAsType(source, R.id.rf_user_img, "field 'rf_user_img'", RectFImageView.class);
    target.tv_gongshi_name = Utils.findRequiredViewAsType(source, R.id.tv_gongshi_name, "field 'tv_gongshi_name'", TextView.class);
    target.tv_gongshi_guimo = Utils.findRequiredViewAsType(source, R.id.tv_gongshi_guimo, "field 'tv_gongshi_guimo'", TextView.class);
    target.tv_com_tag = Utils.findRequiredViewAsType(source, R.id.tv_com_tag, "field 'tv_com_tag'", TextView.class);
    target.tv_com_intro = Utils.findRequiredViewAsType(source, R.id.tv_com_intro, "field 'tv_com_intro'", TextView.class);
    target.job_info_but_parent = Utils.findRequiredViewAsType(source, R.id.job_info_but_parent, "field 'job_info_but_parent'", LinearLayout.class);
    // The back button, contact and map views are bound only for their clicks and are not stored on
    // the activity.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'Onclick'");
    view2131296325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lianxi, "method 'Onclick'");
    view2131297016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_map, "method 'Onclick'");
    view2131296575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JobInfoActivity target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields drops its references to the bound views.
    target.titleBar = null;
    target.tg_fuli_tag = null;
    target.cb_job_shouchang = null;
    target.re_parent = null;
    target.re_not_network = null;
    target.tv_job_type = null;
    target.tv_job_name = null;
    target.tv_job_flag = null;
    target.tv_job_xinzhi = null;
    target.tv_genxin_time = null;
    target.tv_liulan = null;
    target.tv_shenqing = null;
    target.tv_city = null;
    target.tv_addr = null;
    target.tv_miaoshu = null;
    target.rf_user_img = null;
    target.tv_gongshi_name = null;
    target.tv_gongshi_guimo = null;
    target.tv_com_tag = null;
    target.tv_com_intro = null;
    target.job_info_but_parent = null;

    // Listeners are removed before the references are dropped; each stored view is non-null here
    // because the constructor sets all five.
    view2131296338.setOnClickListener(null);
    view2131296338 = null;
    view2131296733.setOnClickListener(null);
    view2131296733 = null;
    view2131296325.setOnClickListener(null);
    view2131296325 = null;
    view2131297016.setOnClickListener(null);
    view2131297016 = null;
    view2131296575.setOnClickListener(null);
    view2131296575 = null;
  }
}
