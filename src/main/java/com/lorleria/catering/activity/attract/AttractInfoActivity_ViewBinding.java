/*
 * Connects AttractInfoActivity's view fields to the views in its layout and sends clicks from four
 * views to its OnClick. The one-argument constructor looks views up under the window's decor view.
 * The two-argument constructor resolves each id with a required lookup and casts the view to the
 * field's type. For each clickable view it stores the view and attaches a debouncing listener.
 * unbind reverses all of this: it nulls the activity's fields and detaches the stored listeners,
 * and it may run only once.
 */
package com.lorleria.catering.activity.attract;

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

public class AttractInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private AttractInfoActivity target;

  /**
   * These four fields hold the views that received click listeners, so unbind can detach those
   * listeners later.
   */
  private View view2131296760;

  private View view2131297076;

  private View view2131296325;

  private View view2131296581;

  public AttractInfoActivity_ViewBinding(AttractInfoActivity target) {
    // The layout must already be set on the activity, because every lookup starts from the decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public AttractInfoActivity_ViewBinding(final AttractInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has a
    // different type, so a layout change that drops a view fails at bind time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.home_banner_view = Utils.findRequiredViewAsType(source, R.id.home_banner_view, "field 'home_banner_view'", MZBannerView.class);
    target.tf_tag = Utils.findRequiredViewAsType(source, R.id.tf_tag, "field 'tf_tag'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.re_video_play, "field 're_video_play' and method 'OnClick'");
    target.re_video_play = Utils.castView(view, R.id.re_video_play, "field 're_video_play'", RelativeLayout.class);
    view2131296760 = view;
    // DebouncingOnClickListener ignores a click that comes right after another one, so a double
    // tap runs OnClick only once.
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
    target.tv_liulan = Utils.findRequiredViewAsType(source, R.id.tv_liulan, "field 'tv_liulan'", TextView.class);
    target.tv_jiameng = Utils.findRequiredViewAsType(source, R.id.tv_jiameng, "field 'tv_jiameng'", TextView.class);
    target.tv_shenyu = Utils.findRequiredViewAsType(source, R.id.tv_shenyu, "field 'tv_shenyu'", TextView.class);
    // The back button and the refresh button get listeners but no fields; OnClick tells them apart
    // by view id.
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
    AttractInfoActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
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
    target.tv_liulan = null;
    target.tv_jiameng = null;
    target.tv_shenyu = null;

    // Detaching the listeners removes the views' references to the activity, whose reference was
    // cleared above.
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
