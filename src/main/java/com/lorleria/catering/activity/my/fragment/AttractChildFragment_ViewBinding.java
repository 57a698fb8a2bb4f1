/*
 * Binds AttractChildFragment's list, refresh container, empty and no-network views from its
 * inflated layout, and sends taps on ll_refresh to the fragment's OnClick. The constructor needs
 * the fragment's root view as source. unbind nulls the fragment's view fields and removes the
 * retry listener; it clears target first, so a second call throws.
 */
package com.lorleria.catering.activity.my.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.view.MyRecyclerView;
import com.lorleria.catering.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AttractChildFragment_ViewBinding implements Unbinder {
  private AttractChildFragment target;

  /**
   * Kept only so that unbind can detach the click listener, because the fragment has no field for
   * this view.
   */
  private View viewLlRefresh;

  public AttractChildFragment_ViewBinding(final AttractChildFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing under source, so the layout must contain all six
    // ids.
    target.rv_item_content = Utils.findRequiredViewAsType(source, R.id.rv_item_content, "field 'rv_item_content'", MyRecyclerView.class);
    target.re_parent = Utils.findRequiredViewAsType(source, R.id.re_parent, "field 're_parent'", RelativeLayout.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.layout_nodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'layout_nodata'", LinearLayout.class);
    target.re_not_network = Utils.findRequiredViewAsType(source, R.id.re_not_network, "field 're_not_network'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_refresh, "method 'OnClick'");
    viewLlRefresh = view;
    // Debounced clicks pass the view on, so the fragment's OnClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AttractChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_item_content = null;
    target.re_parent = null;
    target.refresh_layout = null;
    target.layout_nodata = null;
    target.re_not_network = null;

    viewLlRefresh.setOnClickListener(null);
    viewLlRefresh = null;
  }
}
