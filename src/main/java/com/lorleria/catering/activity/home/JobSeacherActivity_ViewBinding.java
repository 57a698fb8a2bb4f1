/*
 * Binds the views of JobSeacherActivity into its fields by id, routes the cancel button's click to
 * the activity's OnClick, and undoes both on unbind. The one-argument constructor searches the
 * window's decor view, while the two-argument constructor accepts any root view. Every lookup is
 * required, so a layout missing one of these ids fails at binding time instead of leaving a null
 * field.
 */
package com.lorleria.catering.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.view.MyRecyclerView;
import com.lorleria.catering.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JobSeacherActivity_ViewBinding implements Unbinder {
  private JobSeacherActivity target;

  /**
   * Kept only so that unbind can detach the click listener set on it.
   */
  private View tvCancelView;

  public JobSeacherActivity_ViewBinding(JobSeacherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JobSeacherActivity_ViewBinding(final JobSeacherActivity target, View source) {
    this.target = target;

    View view;
    target.re_consult_head = Utils.findRequiredViewAsType(source, R.id.re_consult_head, "field 're_consult_head'", RelativeLayout.class);
    target.tv_head_title = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tv_head_title'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'OnClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    tvCancelView = view;
    // Clicks pass through a DebouncingOnClickListener before they reach the activity's OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", MyRecyclerView.class);
    target.re_parent = Utils.findRequiredViewAsType(source, R.id.re_parent, "field 're_parent'", RelativeLayout.class);
    target.layout_nodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'layout_nodata'", LinearLayout.class);
    target.re_not_network = Utils.findRequiredViewAsType(source, R.id.re_not_network, "field 're_not_network'", RelativeLayout.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    JobSeacherActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re_consult_head = null;
    target.tv_head_title = null;
    target.tv_cancel = null;
    target.recycler = null;
    target.re_parent = null;
    target.layout_nodata = null;
    target.re_not_network = null;
    target.refresh_layout = null;

    // Removing the listener drops the click callback's captured reference to the activity.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
