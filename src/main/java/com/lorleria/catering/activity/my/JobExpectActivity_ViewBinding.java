/*
 * Connects a JobExpectActivity to its layout through ButterKnife's Unbinder contract. The
 * constructor looks up eight views by id and stores them in the activity's fields. It then puts
 * debouncing click listeners on six more views, and every one of them forwards to the activity's
 * single OnClick method. Each view that gets a listener is also kept in a field of this class, so
 * unbind can detach that listener later. The lookups need the activity's content to be in place
 * already; unbind may run once, and a second call throws.
 */
package com.lorleria.catering.activity.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.lorleria.catering.R;

public class JobExpectActivity_ViewBinding implements Unbinder {
  private JobExpectActivity target;

  private View view2131296325;

  private View view2131296327;

  private View view2131296720;

  private View view2131296697;

  private View view2131296735;

  private View view2131296581;

  /**
   * Uses the window's decor view as the search root, so every id below is looked up across the
   * whole window; if the content view is not set yet, the required lookups fail.
   */
  public JobExpectActivity_ViewBinding(JobExpectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The quoted strings passed to each lookup only name the field or method in the error raised
   * when an id is absent or the view has the wrong type.
   */
  public JobExpectActivity_ViewBinding(final JobExpectActivity target, View source) {
    this.target = target;

    // view is a scratch slot reused for each click target: the target is found into it, copied
    // into its own field, then given its listener.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.tv_city_name = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tv_city_name'", TextView.class);
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    target.tv_zhiwei = Utils.findRequiredViewAsType(source, R.id.tv_zhiwei, "field 'tv_zhiwei'", TextView.class);
    target.re_parent = Utils.findRequiredViewAsType(source, R.id.re_parent, "field 're_parent'", RelativeLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.re_not_network = Utils.findRequiredViewAsType(source, R.id.re_not_network, "field 're_not_network'", RelativeLayout.class);
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'OnClick'");
    view2131296325 = view;
    // DebouncingOnClickListener drops repeat clicks until its posted re-enable runs, so a quick
    // double tap reaches OnClick once; all six targets share that one method, which has to branch
    // on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_title_right2, "method 'OnClick'");
    view2131296327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_job, "method 'OnClick'");
    view2131296720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_city, "method 'OnClick'");
    view2131296697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_pay, "method 'OnClick'");
    view2131296735 = view;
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
  public void unbind() {
    // Copies target to a local and nulls the field first, so a second unbind sees null and throws
    // instead of clearing twice.
    JobExpectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are nulled, activity code that still reads them gets null rather than the
    // old layout views.
    target.titleBar = null;
    target.tv_city_name = null;
    target.tv_pay = null;
    target.tv_zhiwei = null;
    target.re_parent = null;
    target.ll_content = null;
    target.re_not_network = null;
    target.root_view = null;

    // Each listener is removed before its field is cleared; the anonymous listeners hold the
    // activity, so leaving them on the views would keep it reachable from the view tree.
    view2131296325.setOnClickListener(null);
    view2131296325 = null;
    view2131296327.setOnClickListener(null);
    view2131296327 = null;
    view2131296720.setOnClickListener(null);
    view2131296720 = null;
    view2131296697.setOnClickListener(null);
    view2131296697 = null;
    view2131296735.setOnClickListener(null);
    view2131296735 = null;
    view2131296581.setOnClickListener(null);
    view2131296581 = null;
  }
}
