/*
 * Connects AttractActivity to its layout. The constructor looks up every bound view by id, casts
 * it to the field's type and stores it on the activity. For the five status rows and the two title
 * buttons, it also attaches a click listener that forwards to target.OnClick. unbind reverses this
 * by clearing the activity's fields and detaching each listener, and it may run only once.
 */
package com.lorleria.catering.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.lorleria.catering.R;

public class AttractActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null so that a second unbind call can be detected.
   */
  private AttractActivity target;

  /**
   * Each of these seven View fields keeps one clickable view so unbind can remove its listener;
   * they are stored in the order ll_statu1 to ll_statu5, then the left and right title buttons.
   */
  private View view2131296583;

  private View view2131296584;

  private View view2131296585;

  private View view2131296586;

  private View view2131296587;

  private View view2131296325;

  private View view2131296327;

  @UiThread
  public AttractActivity_ViewBinding(AttractActivity target) {
    // Uses the window's decor view as the search root, so the ids are looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttractActivity_ViewBinding(final AttractActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw an exception naming the field when an id is missing or the
    // view has the wrong type, so a layout mismatch surfaces as soon as binding runs.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", RelativeLayout.class);
    target.view_status1 = Utils.findRequiredView(source, R.id.view_status1, "field 'view_status1'");
    target.view_status2 = Utils.findRequiredView(source, R.id.view_status2, "field 'view_status2'");
    target.view_status3 = Utils.findRequiredView(source, R.id.view_status3, "field 'view_status3'");
    target.view_status4 = Utils.findRequiredView(source, R.id.view_status4, "field 'view_status4'");
    target.view_status5 = Utils.findRequiredView(source, R.id.view_status5, "field 'view_status5'");
    // The lookup description names both the field and the OnClick method because this one view
    // serves both.
    view = Utils.findRequiredView(source, R.id.ll_statu1, "field 'll_statu1' and method 'OnClick'");
    target.ll_statu1 = Utils.castView(view, R.id.ll_statu1, "field 'll_statu1'", LinearLayout.class);
    view2131296583 = view;
    // DebouncingOnClickListener drops clicks that arrive before a previous click has been handled,
    // so rapid taps on a row reach OnClick once.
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
    // The title buttons have no field on the activity, so only the listener and the private
    // reference used by unbind are set.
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
  @CallSuper
  public void unbind() {
    AttractActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // The listeners are removed because each anonymous listener captures the activity through
    // target, and clearing them stops the views from holding it.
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
