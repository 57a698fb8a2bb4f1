/*
 * Connects CityActivity's view fields and its two click targets to the views of its layout, and
 * releases them in unbind. Each field is looked up by id under the decor view or the given root,
 * and the lookup throws when the view is missing. The title's left button and the retry view both
 * go to OnClick through DebouncingOnClickListener. These two views are kept in fields so their
 * listeners can be removed later.
 */
package com.lorleria.catering.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.lorleria.catering.R;
import com.lorleria.catering.util.SideBar;

public class CityActivity_ViewBinding implements Unbinder {
  private CityActivity target;

  private View view2131296325;

  private View view2131296581;

  public CityActivity_ViewBinding(CityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CityActivity_ViewBinding(final CityActivity target, View source) {
    this.target = target;

    View view;
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SideBar.class);
    // The field mTvSideBarHint is bound to the view with id ti_bar, so the field name and the id
    // differ.
    target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.ti_bar, "field 'mTvSideBarHint'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.re_parent = Utils.findRequiredViewAsType(source, R.id.re_parent, "field 're_parent'", RelativeLayout.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.re_not_network = Utils.findRequiredViewAsType(source, R.id.re_not_network, "field 're_not_network'", RelativeLayout.class);
    // No field holds the left title button; it is kept only so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'OnClick'");
    view2131296325 = view;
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
    CityActivity target = this.target;
    // target is set to null before the fields are cleared, so calling unbind twice always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sideBar = null;
    target.mTvSideBarHint = null;
    target.recycler = null;
    target.titleBar = null;
    target.re_parent = null;
    target.fl_content = null;
    target.re_not_network = null;

    // Both listeners are detached before their references are dropped, so the views no longer lead
    // back into the activity.
    view2131296325.setOnClickListener(null);
    view2131296325 = null;
    view2131296581.setOnClickListener(null);
    view2131296581 = null;
  }
}
