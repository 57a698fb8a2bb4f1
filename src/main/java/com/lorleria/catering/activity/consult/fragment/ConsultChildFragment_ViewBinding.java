/*
 * Connects ConsultChildFragment to its layout by looking up each view field by id in the given
 * root view. It also routes clicks on ll_refresh to the fragment's OnClick through ButterKnife's
 * debouncing listener, which drops rapid repeated taps. unbind clears those fields and the click
 * listener, so the fragment no longer holds the views. unbind may run only once; a second call
 * throws IllegalStateException.
 */
package com.lorleria.catering.activity.consult.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.view.MyRecyclerView;
import com.lorleria.catering.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ConsultChildFragment_ViewBinding implements Unbinder {
  private ConsultChildFragment target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View refreshView;

  public ConsultChildFragment_ViewBinding(final ConsultChildFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type, so the
    // layout must contain all five views with these types.
    target.rv_item_content = Utils.findRequiredViewAsType(source, R.id.rv_item_content, "field 'rv_item_content'", MyRecyclerView.class);
    target.re_parent = Utils.findRequiredViewAsType(source, R.id.re_parent, "field 're_parent'", RelativeLayout.class);
    target.re_not_network = Utils.findRequiredViewAsType(source, R.id.re_not_network, "field 're_not_network'", RelativeLayout.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.layout_nodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'layout_nodata'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_refresh, "method 'OnClick'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ConsultChildFragment target = this.target;
    // target is set to null just below, which is what makes a second unbind call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_item_content = null;
    target.re_parent = null;
    target.re_not_network = null;
    target.refresh_layout = null;
    target.layout_nodata = null;

    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
