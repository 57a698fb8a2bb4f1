/*
 * Connects the activity's annotated view fields and its click handler to views looked up by id,
 * and clears them again in unbind. The constructor looks up each required view and keeps the two
 * title buttons so their listeners can be removed later. Both buttons send clicks to
 * target.OnClick through a debouncing listener. unbind may succeed only once per binding.
 */
package com.lorleria.catering.activity.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.lorleria.catering.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AttracttRaitActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity and is set to null by unbind; a null value marks the binding as
   * already cleared.
   */
  private AttracttRaitActivity target;

  private View btnTitleRight2View;

  private View btnTitleLeftView;

  public AttracttRaitActivity_ViewBinding(AttracttRaitActivity target) {
    // Looks views up from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AttracttRaitActivity_ViewBinding(final AttracttRaitActivity target, View source) {
    this.target = target;

    // Each lookup requires the view; the quoted text names the field or method in the error raised
    // when the view is missing.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.tf_zhenche_tag = Utils.findRequiredViewAsType(source, R.id.tf_zhenche_tag, "field 'tf_zhenche_tag'", TagFlowLayout.class);
    target.tf_leixing_tag = Utils.findRequiredViewAsType(source, R.id.tf_leixing_tag, "field 'tf_leixing_tag'", TagFlowLayout.class);
    target.tf_peixun_tag = Utils.findRequiredViewAsType(source, R.id.tf_peixun_tag, "field 'tf_peixun_tag'", TagFlowLayout.class);
    target.tf_zidingyi_tag = Utils.findRequiredViewAsType(source, R.id.tf_zidingyi_tag, "field 'tf_zidingyi_tag'", TagFlowLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_title_right2, "method 'OnClick'");
    btnTitleRight2View = view;
    // Both buttons share one handler, which picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'OnClick'");
    btnTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AttracttRaitActivity target = this.target;
    // A second call to unbind fails here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tf_zhenche_tag = null;
    target.tf_leixing_tag = null;
    target.tf_peixun_tag = null;
    target.tf_zidingyi_tag = null;

    // Listeners are removed so the buttons no longer hold references to the activity.
    btnTitleRight2View.setOnClickListener(null);
    btnTitleRight2View = null;
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
  }
}
