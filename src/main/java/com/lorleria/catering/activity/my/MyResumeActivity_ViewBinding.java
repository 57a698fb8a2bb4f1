/*
 * Connects a MyResumeActivity to its layout views with ButterKnife. The constructors look up each
 * required view by id and store it in the activity's fields. Clicks on nine views are routed to
 * the activity's single OnClick(View) method through debouncing listeners. Those nine views are
 * also kept in this object's own fields, because unbind() must detach their listeners after it has
 * cleared the activity's fields. A binding is meant to be unbound once, and a second unbind()
 * throws.
 */
package com.lorleria.catering.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.CircularOimageView;
import com.common.myapplibrary.view.MyRecyclerView;
import com.lorleria.catering.R;

public class MyResumeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding fills. It is set to null by unbind(), which is how a
   * repeated unbind is detected.
   */
  private MyResumeActivity target;

  /**
   * Holds the tv_submit view. Each of the nine view fields keeps one view that was given a click
   * listener, so unbind() can remove that listener without searching the tree again.
   */
  private View view2131297076;

  /**
   * Holds the btn_title_left view. It is bound only for clicks, so the activity has no field for
   * it. The same is true of the fields below, except the first.
   */
  private View view2131296325;

  private View view2131296591;

  private View view2131296769;

  private View view2131296713;

  private View view2131296740;

  private View view2131296762;

  private View view2131296718;

  private View view2131296581;

  public MyResumeActivity_ViewBinding(MyResumeActivity target) {
    // Binds against the window's decor view, so every id is searched across the activity's whole
    // window. Call it only after the content view is set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public MyResumeActivity_ViewBinding(final MyResumeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, quoting the description string passed here, when the id is
    // missing or the view is not of the given class. A layout change therefore fails at bind time
    // instead of leaving a null field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.jinli_recycler = Utils.findRequiredViewAsType(source, R.id.jinli_recycler, "field 'jinli_recycler'", MyRecyclerView.class);
    target.jiaoyu_recycler = Utils.findRequiredViewAsType(source, R.id.jiaoyu_recycler, "field 'jiaoyu_recycler'", MyRecyclerView.class);
    // tv_submit is both a field and a click source, so it is found once as a plain View, cast for
    // the field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'OnClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    view2131297076 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap reaches OnClick once. Every listener passes the clicked view,
    // and OnClick must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.re_parent = Utils.findRequiredViewAsType(source, R.id.re_parent, "field 're_parent'", RelativeLayout.class);
    target.tv_stuts = Utils.findRequiredViewAsType(source, R.id.tv_stuts, "field 'tv_stuts'", TextView.class);
    target.re_content = Utils.findRequiredViewAsType(source, R.id.re_content, "field 're_content'", RelativeLayout.class);
    target.re_not_network = Utils.findRequiredViewAsType(source, R.id.re_not_network, "field 're_not_network'", RelativeLayout.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.imag_user_head = Utils.findRequiredViewAsType(source, R.id.imag_user_head, "field 'imag_user_head'", CircularOimageView.class);
    target.imag_user_sex = Utils.findRequiredViewAsType(source, R.id.imag_user_sex, "field 'imag_user_sex'", ImageView.class);
    target.tv_jianli_wanshan = Utils.findRequiredViewAsType(source, R.id.tv_jianli_wanshan, "field 'tv_jianli_wanshan'", TextView.class);
    target.tv_my_info = Utils.findRequiredViewAsType(source, R.id.tv_my_info, "field 'tv_my_info'", TextView.class);
    target.tv_getrenjianjie = Utils.findRequiredViewAsType(source, R.id.tv_getrenjianjie, "field 'tv_getrenjianjie'", TextView.class);
    target.tv_qiuzhi = Utils.findRequiredViewAsType(source, R.id.tv_qiuzhi, "field 'tv_qiuzhi'", TextView.class);
    target.tv_zhiwin = Utils.findRequiredViewAsType(source, R.id.tv_zhiwin, "field 'tv_zhiwin'", TextView.class);
    // From here on, views are looked up with findRequiredView only, because the activity keeps no
    // field for them. The local variable view is reused for each one.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'OnClick'");
    view2131296325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_userinfo, "method 'OnClick'");
    view2131296591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_zhuangtai, "method 'OnClick'");
    view2131296769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_info, "method 'OnClick'");
    view2131296713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_qiuzhi, "method 'OnClick'");
    view2131296740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_work_hist, "method 'OnClick'");
    view2131296762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_jiaoyu, "method 'OnClick'");
    view2131296718 = view;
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
    // Reads target into a local and nulls the field before clearing anything. A second call then
    // fails at the check below instead of touching views again.
    MyResumeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's references lets the views be collected with the old layout. Code in
    // the activity must not use these fields after unbind.
    target.titleBar = null;
    target.jinli_recycler = null;
    target.jiaoyu_recycler = null;
    target.tv_submit = null;
    target.re_parent = null;
    target.tv_stuts = null;
    target.re_content = null;
    target.re_not_network = null;
    target.tv_user_name = null;
    target.imag_user_head = null;
    target.imag_user_sex = null;
    target.tv_jianli_wanshan = null;
    target.tv_my_info = null;
    target.tv_getrenjianjie = null;
    target.tv_qiuzhi = null;
    target.tv_zhiwin = null;

    // Each anonymous listener captures the activity as target. Removing the listeners before
    // dropping the views stops a view that is still alive from keeping the activity reachable.
    view2131297076.setOnClickListener(null);
    view2131297076 = null;
    view2131296325.setOnClickListener(null);
    view2131296325 = null;
    view2131296591.setOnClickListener(null);
    view2131296591 = null;
    view2131296769.setOnClickListener(null);
    view2131296769 = null;
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
    view2131296740.setOnClickListener(null);
    view2131296740 = null;
    view2131296762.setOnClickListener(null);
    view2131296762 = null;
    view2131296718.setOnClickListener(null);
    view2131296718 = null;
    view2131296581.setOnClickListener(null);
    view2131296581 = null;
  }
}
