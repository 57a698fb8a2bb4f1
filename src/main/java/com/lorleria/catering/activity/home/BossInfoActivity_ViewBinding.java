/*
 * Wires BossInfoActivity's view fields and click handling to views in a layout using ButterKnife
 * helpers. The constructor looks up each view by id, casts it to its field type and stores it on
 * the activity. Four views get debouncing click listeners that call the activity's Onclick, and
 * those views are kept here so unbind can detach them. unbind clears the activity's fields and
 * listeners and may be called once.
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
import com.common.myapplibrary.view.MyRecyclerView;
import com.common.myapplibrary.view.RectFImageView;
import com.lorleria.catering.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class BossInfoActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; that null is how a second unbind is detected.
   */
  private BossInfoActivity target;

  /**
   * These four fields hold the click-bound views only so unbind can remove their listeners; their
   * names are used as they stand.
   */
  private View view2131296335;

  private View view2131296325;

  private View view2131297016;

  private View view2131296581;

  /**
   * Binds against the window's decor view, so it must run after the activity's content view has
   * been set or the lookups fail.
   */
  public BossInfoActivity_ViewBinding(BossInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BossInfoActivity_ViewBinding(final BossInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup names the field so a missing or wrongly typed view reports which field could not
    // be bound.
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
    // The save box is both stored on a field and made a click target, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.cb_boss_shouchang, "field 'cb_boss_shouchang' and method 'Onclick'");
    target.cb_boss_shouchang = Utils.castView(view, R.id.cb_boss_shouchang, "field 'cb_boss_shouchang'", CheckedTextView.class);
    view2131296335 = view;
    // The debouncing listener drops clicks that come too close together, which keeps a double tap
    // from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.job_info_but_parent = Utils.findRequiredViewAsType(source, R.id.job_info_but_parent, "field 'job_info_but_parent'", LinearLayout.class);
    // The back button, contact text and refresh layout are bound only for clicks and are never
    // stored on the activity.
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
    view = Utils.findRequiredView(source, R.id.ll_refresh, "method 'Onclick'");
    view2131296581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BossInfoActivity target = this.target;
    // A second call fails here before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.cb_boss_shouchang = null;
    target.job_info_but_parent = null;

    // Removing the listeners stops these views from calling Onclick on an activity whose fields
    // are now null.
    view2131296335.setOnClickListener(null);
    view2131296335 = null;
    view2131296325.setOnClickListener(null);
    view2131296325 = null;
    view2131297016.setOnClickListener(null);
    view2131297016 = null;
    view2131296581.setOnClickListener(null);
    view2131296581 = null;
  }
}
