/*
 * Connects MyResumeUserInfoActivity's views to its layout and sends taps on seven views to its
 * single OnClick method. The constructor looks up ten views by id in the given source view and
 * stores them in the target's fields. It then finds each clickable view, keeps it in a field of
 * its own, and gives it a listener that passes the tapped view to target.OnClick, so OnClick must
 * tell the views apart by id. unbind undoes all of this once: it nulls the target's fields,
 * detaches every listener and drops its own references.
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

/**
 * Keeps the target and each clickable view so that unbind can remove exactly the listeners the
 * constructor installed.
 */
public class MyResumeUserInfoActivity_ViewBinding implements Unbinder {
  private MyResumeUserInfoActivity target;

  private View view2131296565;

  private View view2131296325;

  private View view2131296730;

  private View view2131296747;

  private View view2131296709;

  private View view2131296764;

  private View view2131296327;

  /**
   * Binds against the activity's window decor view, so the activity's content must already be set
   * when this runs, or the required lookups below fail.
   */
  public MyResumeUserInfoActivity_ViewBinding(MyResumeUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyResumeUserInfoActivity_ViewBinding(final MyResumeUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if source has no view with that id or the view is not of the
    // stated class; the quoted text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.user_head = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'user_head'", CircularOimageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_user_sex = Utils.findRequiredViewAsType(source, R.id.tv_user_sex, "field 'tv_user_sex'", TextView.class);
    target.tv_user_gongzuo = Utils.findRequiredViewAsType(source, R.id.tv_user_gongzuo, "field 'tv_user_gongzuo'", TextView.class);
    target.tv_user_xueli = Utils.findRequiredViewAsType(source, R.id.tv_user_xueli, "field 'tv_user_xueli'", TextView.class);
    target.re_parent = Utils.findRequiredViewAsType(source, R.id.re_parent, "field 're_parent'", RelativeLayout.class);
    target.nested = Utils.findRequiredViewAsType(source, R.id.nested, "field 'nested'", NestedScrollView.class);
    target.re_not_network = Utils.findRequiredViewAsType(source, R.id.re_not_network, "field 're_not_network'", RelativeLayout.class);
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    // One reused local carries each clickable view from lookup to its field and listener; all
    // seven listeners call the same OnClick and pass it the view that was tapped.
    view = Utils.findRequiredView(source, R.id.ll_head_icon, "method 'OnClick'");
    view2131296565 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before it calls doClick, so a
    // quick double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'OnClick'");
    view2131296325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_name, "method 'OnClick'");
    view2131296730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_sex, "method 'OnClick'");
    view2131296747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_gongzuo, "method 'OnClick'");
    view2131296709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_xueli, "method 'OnClick'");
    view2131296764 = view;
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
  }

  @Override
  public void unbind() {
    // Copies the target and clears the field before anything else, so a second unbind call hits
    // the null check and throws instead of clearing again.
    MyResumeUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the activity from holding on to its views after unbinding.
    target.titleBar = null;
    target.user_head = null;
    target.tv_user_name = null;
    target.tv_user_sex = null;
    target.tv_user_gongzuo = null;
    target.tv_user_xueli = null;
    target.re_parent = null;
    target.nested = null;
    target.re_not_network = null;
    target.root_view = null;

    // Removing each listener also drops the anonymous class that captured the target, so the views
    // no longer refer to the activity.
    view2131296565.setOnClickListener(null);
    view2131296565 = null;
    view2131296325.setOnClickListener(null);
    view2131296325 = null;
    view2131296730.setOnClickListener(null);
    view2131296730 = null;
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
    view2131296709.setOnClickListener(null);
    view2131296709 = null;
    view2131296764.setOnClickListener(null);
    view2131296764 = null;
    view2131296327.setOnClickListener(null);
    view2131296327 = null;
  }
}
