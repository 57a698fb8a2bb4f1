/*
 * Binds IndustryTypeActivity's view fields and its three click targets from a root view, and
 * releases them in unbind. The single-argument constructor uses the activity window's decor view
 * as that root. The back, save and retry buttons each get a debouncing listener that forwards to
 * the activity's OnClick, which switches on the view id. unbind nulls the fields, detaches the
 * listeners, and throws if it is called a second time.
 */
package com.lorleria.catering.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.lorleria.catering.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class IndustryTypeActivity_ViewBinding implements Unbinder {
  private IndustryTypeActivity target;

  /**
   * The three clickable views are held only so unbind can remove their listeners.
   */
  private View view7f090045;

  private View view7f090047;

  private View view7f090145;

  @UiThread
  public IndustryTypeActivity_ViewBinding(IndustryTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndustryTypeActivity_ViewBinding(final IndustryTypeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or has the wrong view type, so the activity's fields
    // are never left null after binding.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.tf_tag = Utils.findRequiredViewAsType(source, R.id.tf_tag, "field 'tf_tag'", TagFlowLayout.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.re_content = Utils.findRequiredViewAsType(source, R.id.re_content, "field 're_content'", RelativeLayout.class);
    target.re_not_network = Utils.findRequiredViewAsType(source, R.id.re_not_network, "field 're_not_network'", RelativeLayout.class);
    target.nested = Utils.findRequiredViewAsType(source, R.id.nested, "field 'nested'", NestedScrollView.class);
    // The same OnClick handles every button; the view passed in lets it tell them apart by id.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'OnClick'");
    view7f090045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // btn_title_right2 is the title bar's second right button, shown as the save action by the
    // activity.
    view = Utils.findRequiredView(source, R.id.btn_title_right2, "method 'OnClick'");
    view7f090047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_refresh, "method 'OnClick'");
    view7f090145 = view;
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
    IndustryTypeActivity target = this.target;
    // The target is cleared before the fields are, so a repeated call is caught by this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tf_tag = null;
    target.tv_type = null;
    target.re_content = null;
    target.re_not_network = null;
    target.nested = null;

    // Detaching listeners stops them from holding the activity through the captured target.
    view7f090045.setOnClickListener(null);
    view7f090045 = null;
    view7f090047.setOnClickListener(null);
    view7f090047 = null;
    view7f090145.setOnClickListener(null);
    view7f090145 = null;
  }
}
