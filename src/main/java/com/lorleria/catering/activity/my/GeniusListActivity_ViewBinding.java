/*
 * Binds GeniusListActivity's view fields and its two click targets from a root view, and releases
 * them again in unbind. The single-argument constructor uses the activity window's decor view as
 * that root. Both the back button and the retry button are routed to the activity's Onclick method
 * through debouncing listeners, which drop rapid repeated taps.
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
import com.common.myapplibrary.view.MyRecyclerView;
import com.lorleria.catering.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GeniusListActivity_ViewBinding implements Unbinder {
  private GeniusListActivity target;

  /**
   * These views are kept only so unbind can detach their click listeners.
   */
  private View view7f090045;

  private View view7f090145;

  @UiThread
  public GeniusListActivity_ViewBinding(GeniusListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GeniusListActivity_ViewBinding(final GeniusListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is of another
    // type, so a layout change shows up at bind time rather than as a later null.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", MyRecyclerView.class);
    target.re_parent = Utils.findRequiredViewAsType(source, R.id.re_parent, "field 're_parent'", RelativeLayout.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.layout_nodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'layout_nodata'", LinearLayout.class);
    target.re_not_network = Utils.findRequiredViewAsType(source, R.id.re_not_network, "field 're_not_network'", RelativeLayout.class);
    // The view is stored in its field before the listener is attached so unbind can find it later.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'Onclick'");
    view7f090045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_refresh, "method 'Onclick'");
    view7f090145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GeniusListActivity target = this.target;
    // A second unbind call fails fast instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recycler = null;
    target.re_parent = null;
    target.refresh_layout = null;
    target.layout_nodata = null;
    target.re_not_network = null;

    // Removing the listeners drops their references to the activity through the target captured in
    // the anonymous listeners.
    view7f090045.setOnClickListener(null);
    view7f090045 = null;
    view7f090145.setOnClickListener(null);
    view7f090145 = null;
  }
}
