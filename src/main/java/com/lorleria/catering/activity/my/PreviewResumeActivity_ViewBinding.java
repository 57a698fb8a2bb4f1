/*
 * Connects PreviewResumeActivity to its layout. The constructor looks up fifteen required views by
 * id, casts each one to its declared type and stores it in a field of the activity. It then
 * attaches debouncing click listeners to three more views, and all three forward to the activity's
 * Onclick. Those three views are kept in this object's own fields so that unbind can detach their
 * listeners. unbind nulls every field it set and works only once.
 */
package com.lorleria.catering.activity.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.MyRecyclerView;
import com.common.myapplibrary.view.RectFImageView;
import com.lorleria.catering.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PreviewResumeActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind. unbind treats null as its "already cleared"
   * marker.
   */
  private PreviewResumeActivity target;

  /**
   * Held only so that unbind can remove the listener set on this view. The activity has no field
   * for this view.
   */
  private View btnTitleLeftView;

  private View tvLianxiView;

  private View llRefreshView;

  /**
   * Looks views up from the window's decor view, so the activity's content view must already be
   * set when this runs.
   */
  public PreviewResumeActivity_ViewBinding(PreviewResumeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PreviewResumeActivity_ViewBinding(final PreviewResumeActivity target, View source) {
    this.target = target;

    // Scratch variable, reused for each clickable view before it is copied into that view's own
    // field.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.tf_boss_tag = Utils.findRequiredViewAsType(source, R.id.tf_boss_tag, "field 'tf_boss_tag'", TagFlowLayout.class);
    target.job_recycler = Utils.findRequiredViewAsType(source, R.id.job_recycler, "field 'job_recycler'", MyRecyclerView.class);
    target.boss_recycler = Utils.findRequiredViewAsType(source, R.id.boss_recycler, "field 'boss_recycler'", MyRecyclerView.class);
    target.re_parent = Utils.findRequiredViewAsType(source, R.id.re_parent, "field 're_parent'", RelativeLayout.class);
    target.re_content = Utils.findRequiredViewAsType(source, R.id.re_content, "field 're_content'", RelativeLayout.class);
    target.re_not_network = Utils.findRequiredViewAsType(source, R.id.re_not_network, "field 're_not_network'", RelativeLayout.class);
    target.re_head_img = Utils.findRequiredViewAsType(source, R.id.re_head_img, "field 're_head_img'", RectFImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_user_sex = Utils.findRequiredViewAsType(source, R.id.tv_user_sex, "field 'tv_user_sex'", TextView.class);
    target.tv_user_type = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'tv_user_type'", TextView.class);
    target.tv_city_name = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tv_city_name'", TextView.class);
    target.tv_xinzhi = Utils.findRequiredViewAsType(source, R.id.tv_xinzhi, "field 'tv_xinzhi'", TextView.class);
    target.tv_zhiwei = Utils.findRequiredViewAsType(source, R.id.tv_zhiwei, "field 'tv_zhiwei'", TextView.class);
    target.tv_intro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tv_intro'", TextView.class);
    // The description string goes into the exception thrown when the layout has no view with this
    // id.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'Onclick'");
    btnTitleLeftView = view;
    // DebouncingOnClickListener ignores further clicks until the main looper re-enables it. A fast
    // double tap therefore reaches Onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lianxi, "method 'Onclick'");
    tvLianxiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // All three listeners pass the clicked view to the same method, so Onclick has to branch on
    // the view's id.
    view = Utils.findRequiredView(source, R.id.ll_refresh, "method 'Onclick'");
    llRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PreviewResumeActivity target = this.target;
    // A second unbind fails here instead of touching fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that the guard above trips on any later call.
    this.target = null;

    target.titleBar = null;
    target.tf_boss_tag = null;
    target.job_recycler = null;
    target.boss_recycler = null;
    target.re_parent = null;
    target.re_content = null;
    target.re_not_network = null;
    target.re_head_img = null;
    target.tv_user_name = null;
    target.tv_user_sex = null;
    target.tv_user_type = null;
    target.tv_city_name = null;
    target.tv_xinzhi = null;
    target.tv_zhiwei = null;
    target.tv_intro = null;

    // Listeners are detached before the references are dropped. The anonymous listeners capture
    // target, so this stops these views from keeping the activity reachable.
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
    tvLianxiView.setOnClickListener(null);
    tvLianxiView = null;
    llRefreshView.setOnClickListener(null);
    llRefreshView = null;
  }
}
