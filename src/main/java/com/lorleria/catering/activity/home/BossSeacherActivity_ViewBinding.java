/*
 * Connects BossSeacherActivity's view fields and click handling to views in its layout, and undoes
 * the connection in unbind. The one-argument constructor uses the activity window's decor view as
 * the root. The two-argument constructor looks up each view by id, and findRequiredView throws
 * when a view is absent. Clicks on tv_cancel and ll_refresh go to OnClick through
 * DebouncingOnClickListener. Both clicked views are kept in fields so unbind can remove their
 * listeners.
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

public class BossSeacherActivity_ViewBinding implements Unbinder {
  private BossSeacherActivity target;

  private View view2131296943;

  private View view2131296581;

  public BossSeacherActivity_ViewBinding(BossSeacherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BossSeacherActivity_ViewBinding(final BossSeacherActivity target, View source) {
    this.target = target;

    View view;
    target.re_consult_head = Utils.findRequiredViewAsType(source, R.id.re_consult_head, "field 're_consult_head'", RelativeLayout.class);
    target.tv_head_title = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tv_head_title'", EditText.class);
    // The description string is used only in the error raised when the view is missing, naming
    // both the field and the OnClick method that depend on it.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'OnClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    // The view is kept because unbind must detach this listener even after target's fields have
    // been nulled.
    view2131296943 = view;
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
    // No field holds ll_refresh, so only the method appears in the description, and the view is
    // kept just for unbind.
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
    BossSeacherActivity target = this.target;
    // target is cleared before the fields, so a second unbind always throws IllegalStateException.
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

    // The listeners are removed before the references are dropped, so a later click cannot call
    // into the released activity.
    view2131296943.setOnClickListener(null);
    view2131296943 = null;
    view2131296581.setOnClickListener(null);
    view2131296581 = null;
  }
}
