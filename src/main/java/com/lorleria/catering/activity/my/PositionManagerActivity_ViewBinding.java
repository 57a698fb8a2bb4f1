/*
 * Connects PositionManagerActivity's view fields to views in its layout and sends clicks from the
 * five tab containers and the two title-bar buttons to the activity's OnClick. The constructor
 * looks up every view by id, and each clickable view is also kept in its own field so unbind can
 * detach its listener later. unbind clears the activity's fields and all listeners, and may be
 * called once per instance.
 */
package com.lorleria.catering.activity.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.lorleria.catering.R;

public class PositionManagerActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; a second unbind detects that and throws.
   */
  private PositionManagerActivity target;

  /**
   * These seven fields hold the clickable views only so unbind can remove their listeners.
   */
  private View view2131296583;

  private View view2131296584;

  private View view2131296585;

  private View view2131296586;

  private View view2131296587;

  private View view2131296325;

  private View view2131296327;

  /**
   * Uses the window's decor view as the lookup root, so any view in the activity's content can be
   * found.
   */
  public PositionManagerActivity_ViewBinding(PositionManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PositionManagerActivity_ViewBinding(final PositionManagerActivity target, View source) {
    this.target = target;

    View view;
    // Views are required: a missing id or wrong type makes Utils fail with a message naming the
    // field text given here.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", RelativeLayout.class);
    target.view_status1 = Utils.findRequiredView(source, R.id.view_status1, "field 'view_status1'");
    target.view_status2 = Utils.findRequiredView(source, R.id.view_status2, "field 'view_status2'");
    target.view_status3 = Utils.findRequiredView(source, R.id.view_status3, "field 'view_status3'");
    target.view_status4 = Utils.findRequiredView(source, R.id.view_status4, "field 'view_status4'");
    target.view_status5 = Utils.findRequiredView(source, R.id.view_status5, "field 'view_status5'");
    view = Utils.findRequiredView(source, R.id.ll_statu1, "field 'll_statu1' and method 'OnClick'");
    target.ll_statu1 = Utils.castView(view, R.id.ll_statu1, "field 'll_statu1'", LinearLayout.class);
    view2131296583 = view;
    // DebouncingOnClickListener filters out clicks that arrive in quick succession before handing
    // one to doClick, which passes the clicked view on so OnClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_statu2, "field 'll_statu2' and method 'OnClick'");
    target.ll_statu2 = Utils.castView(view, R.id.ll_statu2, "field 'll_statu2'", LinearLayout.class);
    view2131296584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_statu3, "field 'll_statu3' and method 'OnClick'");
    target.ll_statu3 = Utils.castView(view, R.id.ll_statu3, "field 'll_statu3'", LinearLayout.class);
    view2131296585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_statu4, "field 'll_statu4' and method 'OnClick'");
    target.ll_statu4 = Utils.castView(view, R.id.ll_statu4, "field 'll_statu4'", LinearLayout.class);
    view2131296586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_statu5, "field 'll_statu5' and method 'OnClick'");
    target.ll_statu5 = Utils.castView(view, R.id.ll_statu5, "field 'll_statu5'", LinearLayout.class);
    view2131296587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The title-bar buttons need no field in the activity, only a click listener routed to the
    // same OnClick.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'OnClick'");
    view2131296325 = view;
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
    PositionManagerActivity target = this.target;
    // Guards against a double unbind, which would otherwise fail on the already-nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any further unbind call hit the guard above.
    this.target = null;

    target.titleBar = null;
    target.vp_content = null;
    target.view_status1 = null;
    target.view_status2 = null;
    target.view_status3 = null;
    target.view_status4 = null;
    target.view_status5 = null;
    target.ll_statu1 = null;
    target.ll_statu2 = null;
    target.ll_statu3 = null;
    target.ll_statu4 = null;
    target.ll_statu5 = null;

    // Removing each listener drops the anonymous listener's captured reference to the activity
    // along with the view reference.
    view2131296583.setOnClickListener(null);
    view2131296583 = null;
    view2131296584.setOnClickListener(null);
    view2131296584 = null;
    view2131296585.setOnClickListener(null);
    view2131296585 = null;
    view2131296586.setOnClickListener(null);
    view2131296586 = null;
    view2131296587.setOnClickListener(null);
    view2131296587 = null;
    view2131296325.setOnClickListener(null);
    view2131296325 = null;
    view2131296327.setOnClickListener(null);
    view2131296327 = null;
  }
}
