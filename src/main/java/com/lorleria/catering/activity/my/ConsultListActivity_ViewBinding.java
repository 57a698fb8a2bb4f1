/*
 * Binds ConsultListActivity's view fields to the views with matching ids under a source view, and
 * sends clicks on btn_title_left and ll_refresh to target.OnClick through debouncing listeners.
 * The one-argument constructor searches the activity window's decor view. unbind() undoes the
 * work: it clears the six fields and detaches both listeners, and because it nulls target first, a
 * second call throws.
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

public class ConsultListActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private ConsultListActivity target;

  /**
   * Keeps the btn_title_left view only so unbind can remove its listener.
   */
  private View view2131296325;

  /**
   * Keeps the ll_refresh view only so unbind can remove its listener.
   */
  private View view2131296581;

  public ConsultListActivity_ViewBinding(ConsultListActivity target) {
    // The decor view is the window root, so the layout must already be set or the required lookups
    // below throw.
    this(target, target.getWindow().getDecorView());
  }

  public ConsultListActivity_ViewBinding(final ConsultListActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", MyRecyclerView.class);
    target.re_parent = Utils.findRequiredViewAsType(source, R.id.re_parent, "field 're_parent'", RelativeLayout.class);
    target.re_not_network = Utils.findRequiredViewAsType(source, R.id.re_not_network, "field 're_not_network'", RelativeLayout.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.layout_nodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'layout_nodata'", LinearLayout.class);
    // Only a listener is attached here and no field is assigned, so a plain lookup without a type
    // cast is enough.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'OnClick'");
    view2131296325 = view;
    // The debouncing listener drops rapid repeat taps before they reach OnClick.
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
    ConsultListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recycler = null;
    target.re_parent = null;
    target.re_not_network = null;
    target.refresh_layout = null;
    target.layout_nodata = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners.
    view2131296325.setOnClickListener(null);
    view2131296325 = null;
    view2131296581.setOnClickListener(null);
    view2131296581 = null;
  }
}
