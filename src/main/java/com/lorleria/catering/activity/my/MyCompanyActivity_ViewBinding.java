/*
 * Wires the views of MyCompanyActivity's layout into its fields and routes clicks from eleven
 * views to its single OnClick(View) method, then undoes both in unbind(). All binding happens
 * once, in the constructor, against a root view. unbind() clears the activity's view fields,
 * detaches every click listener and drops the target, and it may run only once.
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
import com.lorleria.catering.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Holds the activity as target from construction until unbind(); a null target marks the binding
 * as already cleared.
 */
public class MyCompanyActivity_ViewBinding implements Unbinder {
  private MyCompanyActivity target;

  /**
   * These clickable views are kept only so that unbind() can remove their listeners; none of them
   * is also stored in a field of the activity.
   */
  private View btnTitleLeftView;
  private View btnTitleRight2View;
  private View llHeadView;
  private View reCompNameView;
  private View reHangyeView;
  private View reGuimoView;
  private View reCityView;
  private View reAddrView;
  private View reZhizhaoView;
  private View reJianjieView;
  private View llRefreshView;

  public MyCompanyActivity_ViewBinding(MyCompanyActivity target) {
    // Uses the window's decor view as the search root, so it must run after the activity's content
    // view is set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public MyCompanyActivity_ViewBinding(final MyCompanyActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing from the source hierarchy or
    // the view is not of the given class; the quoted string names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.user_head = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'user_head'", CircularOimageView.class);
    target.tv_comp_name = Utils.findRequiredViewAsType(source, R.id.tv_comp_name, "field 'tv_comp_name'", TextView.class);
    target.tf_tag = Utils.findRequiredViewAsType(source, R.id.tf_tag, "field 'tf_tag'", TagFlowLayout.class);
    target.tv_size = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tv_size'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.et_addr = Utils.findRequiredViewAsType(source, R.id.et_addr, "field 'et_addr'", TextView.class);
    target.tv_yinye = Utils.findRequiredViewAsType(source, R.id.tv_yinye, "field 'tv_yinye'", TextView.class);
    target.tv_intro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tv_intro'", TextView.class);
    target.re_status_parent = Utils.findRequiredViewAsType(source, R.id.re_status_parent, "field 're_status_parent'", RelativeLayout.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.re_content = Utils.findRequiredViewAsType(source, R.id.re_content, "field 're_content'", RelativeLayout.class);
    target.nested = Utils.findRequiredViewAsType(source, R.id.nested, "field 'nested'", NestedScrollView.class);
    target.re_not_network = Utils.findRequiredViewAsType(source, R.id.re_not_network, "field 're_not_network'", RelativeLayout.class);
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    // One local variable is reused for each click target: the view is looked up, saved in its
    // field, then given a DebouncingOnClickListener, which suppresses rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'OnClick'");
    btnTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven listeners call the same target.OnClick with the clicked view, so that handler
        // must tell them apart by the view's id.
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
    view = Utils.findRequiredView(source, R.id.ll_head, "method 'OnClick'");
    llHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_comp_name, "method 'OnClick'");
    reCompNameView = view;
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
    view = Utils.findRequiredView(source, R.id.re_guimo, "method 'OnClick'");
    reGuimoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_city, "method 'OnClick'");
    reCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_addr, "method 'OnClick'");
    reAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_zhizhao, "method 'OnClick'");
    reZhizhaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_jianjie, "method 'OnClick'");
    reJianjieView = view;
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
  }

  @Override
  public void unbind() {
    MyCompanyActivity target = this.target;
    // A second call finds target already null and throws, so unbind() is one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the view tree be released even while the activity
    // object is still referenced.
    target.titleBar = null;
    target.user_head = null;
    target.tv_comp_name = null;
    target.tf_tag = null;
    target.tv_size = null;
    target.tv_city = null;
    target.et_addr = null;
    target.tv_yinye = null;
    target.tv_intro = null;
    target.re_status_parent = null;
    target.tv_status = null;
    target.re_content = null;
    target.nested = null;
    target.re_not_network = null;
    target.root_view = null;

    // The listener is removed before the reference is dropped because each anonymous listener
    // captures target; left attached, it would keep the activity reachable from the view.
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
    btnTitleRight2View.setOnClickListener(null);
    btnTitleRight2View = null;
    llHeadView.setOnClickListener(null);
    llHeadView = null;
    reCompNameView.setOnClickListener(null);
    reCompNameView = null;
    reHangyeView.setOnClickListener(null);
    reHangyeView = null;
    reGuimoView.setOnClickListener(null);
    reGuimoView = null;
    reCityView.setOnClickListener(null);
    reCityView = null;
    reAddrView.setOnClickListener(null);
    reAddrView = null;
    reZhizhaoView.setOnClickListener(null);
    reZhizhaoView = null;
    reJianjieView.setOnClickListener(null);
    reJianjieView = null;
    llRefreshView.setOnClickListener(null);
    llRefreshView = null;
  }
}
