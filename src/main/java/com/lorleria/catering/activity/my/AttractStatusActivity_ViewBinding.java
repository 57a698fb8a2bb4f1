/*
 * Connects AttractStatusActivity to its layout. The constructor looks up each required view by id,
 * casts it into the matching activity field, and attaches debounced click listeners that forward
 * to the activity's OnClick. The four clickable views are also kept in fields so that unbind can
 * detach their listeners. unbind then nulls every bound field and the target, and a second call
 * throws IllegalStateException.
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
import com.common.myapplibrary.mzbanner.MZBannerView;
import com.common.myapplibrary.view.RectFImageView;
import com.lorleria.catering.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AttractStatusActivity_ViewBinding implements Unbinder {
  private AttractStatusActivity target;

  /**
   * Clickable views kept only so that unbind can remove their listeners; the names are used as
   * they stand.
   */
  private View view2131296325;

  private View view2131296760;

  private View view2131296581;

  private View view2131297076;

  public AttractStatusActivity_ViewBinding(AttractStatusActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AttractStatusActivity_ViewBinding(final AttractStatusActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.home_banner_view = Utils.findRequiredViewAsType(source, R.id.home_banner_view, "field 'home_banner_view'", MZBannerView.class);
    target.tf_tag = Utils.findRequiredViewAsType(source, R.id.tf_tag, "field 'tf_tag'", TagFlowLayout.class);
    // The lookup message names both the field and OnClick because this view is assigned to a field
    // and also wired for clicks.
    view = Utils.findRequiredView(source, R.id.re_video_play, "field 're_video_play' and method 'OnClick'");
    target.re_video_play = Utils.castView(view, R.id.re_video_play, "field 're_video_play'", RelativeLayout.class);
    view2131296760 = view;
    // DebouncingOnClickListener calls doClick, which hands the clicked view to OnClick so that its
    // switch can choose the branch by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'OnClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    view2131297076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.re_parent = Utils.findRequiredViewAsType(source, R.id.re_parent, "field 're_parent'", RelativeLayout.class);
    target.re_content = Utils.findRequiredViewAsType(source, R.id.re_content, "field 're_content'", RelativeLayout.class);
    target.re_not_network = Utils.findRequiredViewAsType(source, R.id.re_not_network, "field 're_not_network'", RelativeLayout.class);
    target.tv_attract_name = Utils.findRequiredViewAsType(source, R.id.tv_attract_name, "field 'tv_attract_name'", TextView.class);
    target.tv_pinpai_name = Utils.findRequiredViewAsType(source, R.id.tv_pinpai_name, "field 'tv_pinpai_name'", TextView.class);
    target.tv_hanye_leixin = Utils.findRequiredViewAsType(source, R.id.tv_hanye_leixin, "field 'tv_hanye_leixin'", TextView.class);
    target.tv_jine = Utils.findRequiredViewAsType(source, R.id.tv_jine, "field 'tv_jine'", TextView.class);
    target.tv_shuliang = Utils.findRequiredViewAsType(source, R.id.tv_shuliang, "field 'tv_shuliang'", TextView.class);
    target.tv_pinpai_lishi = Utils.findRequiredViewAsType(source, R.id.tv_pinpai_lishi, "field 'tv_pinpai_lishi'", TextView.class);
    target.tv_mianji = Utils.findRequiredViewAsType(source, R.id.tv_mianji, "field 'tv_mianji'", TextView.class);
    target.rf_fisrt = Utils.findRequiredViewAsType(source, R.id.rf_fisrt, "field 'rf_fisrt'", RectFImageView.class);
    target.tv_shuming = Utils.findRequiredViewAsType(source, R.id.tv_shuming, "field 'tv_shuming'", TextView.class);
    target.ll_video = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'll_video'", LinearLayout.class);
    // btn_title_left and ll_refresh have no fields in the activity; they are looked up only to
    // attach the click handler.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'OnClick'");
    view2131296325 = view;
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
    AttractStatusActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here, instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.home_banner_view = null;
    target.tf_tag = null;
    target.re_video_play = null;
    target.tv_submit = null;
    target.re_parent = null;
    target.re_content = null;
    target.re_not_network = null;
    target.tv_attract_name = null;
    target.tv_pinpai_name = null;
    target.tv_hanye_leixin = null;
    target.tv_jine = null;
    target.tv_shuliang = null;
    target.tv_pinpai_lishi = null;
    target.tv_mianji = null;
    target.rf_fisrt = null;
    target.tv_shuming = null;
    target.ll_video = null;

    // Removing the listeners means the views no longer reach the activity through the anonymous
    // handlers, which capture target.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131297076.setOnClickListener(null);
    view2131297076 = null;
    view2131296325.setOnClickListener(null);
    view2131296325 = null;
    view2131296581.setOnClickListener(null);
    view2131296581 = null;
  }
}
