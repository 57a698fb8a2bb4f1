/*
 * Connects CompanyAuditActivity's view fields to views found by id under a root view, and sends
 * clicks on the back button and the refresh button to target.OnClick. ButterKnife's
 * Utils.findRequiredViewAsType throws if a required view is absent or has the wrong type, so the
 * layout must contain every id used here. unbind reverses the work by nulling each field and
 * detaching both click listeners, and it can run only once.
 */
package com.lorleria.catering.activity.my;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.CircularOimageView;
import com.common.myapplibrary.view.RectFImageView;
import com.lorleria.catering.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * As a ButterKnife Unbinder, unbind is the hook used to release the activity's views.
 */
public class CompanyAuditActivity_ViewBinding implements Unbinder {
  private CompanyAuditActivity target;

  /**
   * The two clickable views are kept only so that unbind can remove their listeners.
   */
  private View view2131296325;

  private View view2131296581;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * or every lookup fails.
   */
  public CompanyAuditActivity_ViewBinding(CompanyAuditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompanyAuditActivity_ViewBinding(final CompanyAuditActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the exception message if the lookup fails.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.user_head = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'user_head'", CircularOimageView.class);
    target.tv_comp_name = Utils.findRequiredViewAsType(source, R.id.tv_comp_name, "field 'tv_comp_name'", TextView.class);
    target.tf_tag = Utils.findRequiredViewAsType(source, R.id.tf_tag, "field 'tf_tag'", TagFlowLayout.class);
    target.tv_size = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tv_size'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.et_addr = Utils.findRequiredViewAsType(source, R.id.et_addr, "field 'et_addr'", TextView.class);
    target.tv_intro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tv_intro'", TextView.class);
    target.re_status_parent = Utils.findRequiredViewAsType(source, R.id.re_status_parent, "field 're_status_parent'", RelativeLayout.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.rf_zhizhao = Utils.findRequiredViewAsType(source, R.id.rf_zhizhao, "field 'rf_zhizhao'", RectFImageView.class);
    target.re_content = Utils.findRequiredViewAsType(source, R.id.re_content, "field 're_content'", RelativeLayout.class);
    target.nested = Utils.findRequiredViewAsType(source, R.id.nested, "field 'nested'", NestedScrollView.class);
    target.re_not_network = Utils.findRequiredViewAsType(source, R.id.re_not_network, "field 're_not_network'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'OnClick'");
    view2131296325 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, which stops a double tap from firing OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The refresh button shares the same OnClick entry point, and OnClick tells the two apart by
    // view id.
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
    // The target is read and cleared first, so a second unbind finds null and throws instead of
    // nulling fields twice.
    CompanyAuditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.user_head = null;
    target.tv_comp_name = null;
    target.tf_tag = null;
    target.tv_size = null;
    target.tv_city = null;
    target.et_addr = null;
    target.tv_intro = null;
    target.re_status_parent = null;
    target.tv_status = null;
    target.rf_zhizhao = null;
    target.re_content = null;
    target.nested = null;
    target.re_not_network = null;

    // Removing the listeners drops the anonymous listeners that hold a reference to the activity.
    view2131296325.setOnClickListener(null);
    view2131296325 = null;
    view2131296581.setOnClickListener(null);
    view2131296581 = null;
  }
}
