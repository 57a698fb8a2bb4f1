/*
 * Connects AdvertisingListActivity's annotated fields and its OnClick handler to views found under
 * a root view. The constructor looks up six required views by id and assigns them to the
 * activity's fields. It also gives three more views debouncing click listeners that all forward to
 * OnClick, which switches on the view id. Those click views are kept so that unbind can detach
 * their listeners and clear every field, and unbind may run only once.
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

public class AdvertisingListActivity_ViewBinding implements Unbinder {
  private AdvertisingListActivity target;

  private View btnTitleLeftView;
  private View btnTitleRight2View;
  private View llRefreshView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public AdvertisingListActivity_ViewBinding(AdvertisingListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails with the quoted field or method name if the id is missing or the
   * view has another type.
   */
  public AdvertisingListActivity_ViewBinding(final AdvertisingListActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", MyRecyclerView.class);
    target.re_parent = Utils.findRequiredViewAsType(source, R.id.re_parent, "field 're_parent'", RelativeLayout.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.layout_nodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'layout_nodata'", LinearLayout.class);
    target.re_not_network = Utils.findRequiredViewAsType(source, R.id.re_not_network, "field 're_not_network'", RelativeLayout.class);
    // The view is kept in a field so that unbind can remove this listener later.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'OnClick'");
    btnTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_title_right2, "method 'OnClick'");
    btnTitleRight2View = view;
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

  /**
   * Clears target first, so a second call throws. It then nulls the activity's six view fields and
   * detaches the three click listeners.
   */
  @Override
  public void unbind() {
    AdvertisingListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recycler = null;
    target.re_parent = null;
    target.refresh_layout = null;
    target.layout_nodata = null;
    target.re_not_network = null;

    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
    btnTitleRight2View.setOnClickListener(null);
    btnTitleRight2View = null;
    llRefreshView.setOnClickListener(null);
    llRefreshView = null;
  }
}
