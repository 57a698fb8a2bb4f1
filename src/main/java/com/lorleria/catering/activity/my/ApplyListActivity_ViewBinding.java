/*
 * Binds ApplyListActivity's annotated fields and click handler to views in a layout. The
 * constructor looks up each required view by id under the source view and assigns it to the
 * activity. It also attaches debouncing click listeners to the back and refresh views, and both
 * route to OnClick. unbind reverses this, clearing the fields and listeners.
 */
package com.lorleria.catering.activity.my;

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

public class ApplyListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. A null value means the bindings were already cleared.
   */
  private ApplyListActivity target;

  private View btnTitleLeftView;

  private View llRefreshView;

  /**
   * Uses the window's decor view as the root, so the lookups search the whole activity layout.
   */
  public ApplyListActivity_ViewBinding(ApplyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyListActivity_ViewBinding(final ApplyListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or has another type. The description
    // string names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", MyRecyclerView.class);
    target.re_parent = Utils.findRequiredViewAsType(source, R.id.re_parent, "field 're_parent'", RelativeLayout.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.layout_nodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'layout_nodata'", LinearLayout.class);
    target.re_not_network = Utils.findRequiredViewAsType(source, R.id.re_not_network, "field 're_not_network'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'OnClick'");
    btnTitleLeftView = view;
    // The debouncing listener ignores rapid repeated clicks before forwarding to OnClick with the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_refresh, "method 'OnClick'");
    llRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyListActivity target = this.target;
    // A second unbind call throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recycler = null;
    target.re_parent = null;
    target.refresh_layout = null;
    target.layout_nodata = null;
    target.re_not_network = null;

    // Removing the listeners means the views no longer point back to the activity through them.
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
    llRefreshView.setOnClickListener(null);
    llRefreshView = null;
  }
}
