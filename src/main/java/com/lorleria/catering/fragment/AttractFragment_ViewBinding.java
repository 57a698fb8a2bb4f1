/*
 * Binds the views of the layout rooted at source to fields of an AttractFragment and sends clicks
 * on five of those views to the fragment's single Onclick method. The constructor looks up each
 * view by id and casts it when the field has a narrower type. It also keeps each clickable view in
 * a private field so that unbind can detach its listener later. Call unbind at most once after
 * construction. It clears the fragment's view fields and listeners so that the views stop
 * referencing the fragment.
 */
package com.lorleria.catering.fragment;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.mzbanner.MZBannerView;
import com.common.myapplibrary.view.MyRecyclerView;
import com.lorleria.catering.R;
import com.lorleria.catering.util.HomeDropMenu;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AttractFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private AttractFragment target;

  /**
   * The click fields exist only so unbind can remove the listeners. The fragment has no field for
   * ll_refresh, so clickLlRefresh is the only reference to that view here.
   */
  private View clickTvTag1;

  private View clickTvTag2;

  private View clickTvTag3;

  private View clickReNotNetwork;

  private View clickLlRefresh;

  public AttractFragment_ViewBinding(final AttractFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if source lacks the id or the view has the wrong type, and the quoted
    // string names the field in the error message. A layout missing any of these ids makes
    // construction fail before the remaining fields are assigned.
    target.home_banner_view = Utils.findRequiredViewAsType(source, R.id.home_banner_view, "field 'home_banner_view'", MZBannerView.class);
    target.home_re_head_parent = Utils.findRequiredViewAsType(source, R.id.home_re_head_parent, "field 'home_re_head_parent'", RelativeLayout.class);
    target.drop_menu = Utils.findRequiredViewAsType(source, R.id.drop_menu, "field 'drop_menu'", HomeDropMenu.class);
    target.nest = Utils.findRequiredViewAsType(source, R.id.nest, "field 'nest'", NestedScrollView.class);
    target.re_tagView = Utils.findRequiredViewAsType(source, R.id.re_tagView, "field 're_tagView'", RelativeLayout.class);
    target.ll_menu_parent = Utils.findRequiredViewAsType(source, R.id.ll_menu_parent, "field 'll_menu_parent'", LinearLayout.class);
    // A view that is both a field and a click target is found once as a plain View and then cast,
    // so the listener goes on the same instance the fragment holds.
    view = Utils.findRequiredView(source, R.id.tv_tag1, "field 'tv_tag1' and method 'Onclick'");
    target.tv_tag1 = Utils.castView(view, R.id.tv_tag1, "field 'tv_tag1'", TextView.class);
    clickTvTag1 = view;
    // The debouncing listener ignores a repeat click that arrives before it re-enables itself,
    // then passes the view to Onclick. Every listener here calls that same method, so Onclick must
    // tell the views apart by the view it receives, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag2, "field 'tv_tag2' and method 'Onclick'");
    target.tv_tag2 = Utils.castView(view, R.id.tv_tag2, "field 'tv_tag2'", TextView.class);
    clickTvTag2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag3, "field 'tv_tag3' and method 'Onclick'");
    target.tv_tag3 = Utils.castView(view, R.id.tv_tag3, "field 'tv_tag3'", TextView.class);
    clickTvTag3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", MyRecyclerView.class);
    target.re_parent = Utils.findRequiredViewAsType(source, R.id.re_parent, "field 're_parent'", RelativeLayout.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.re_not_network, "field 're_not_network' and method 'Onclick'");
    target.re_not_network = Utils.castView(view, R.id.re_not_network, "field 're_not_network'", RelativeLayout.class);
    clickReNotNetwork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.home_re_banner_view_parent = Utils.findRequiredViewAsType(source, R.id.home_re_banner_view_parent, "field 'home_re_banner_view_parent'", RelativeLayout.class);
    // ll_refresh is wired for clicks only; no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.ll_refresh, "method 'Onclick'");
    clickLlRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AttractFragment target = this.target;
    // The check runs before anything is cleared, so a second call fails at once. Without it, the
    // call would reach setOnClickListener on the already-nulled click fields and throw a
    // NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home_banner_view = null;
    target.home_re_head_parent = null;
    target.drop_menu = null;
    target.nest = null;
    target.re_tagView = null;
    target.ll_menu_parent = null;
    target.tv_tag1 = null;
    target.tv_tag2 = null;
    target.tv_tag3 = null;
    target.recycler = null;
    target.re_parent = null;
    target.refresh_layout = null;
    target.re_not_network = null;
    target.home_re_banner_view_parent = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the fragment reachable.
    clickTvTag1.setOnClickListener(null);
    clickTvTag1 = null;
    clickTvTag2.setOnClickListener(null);
    clickTvTag2 = null;
    clickTvTag3.setOnClickListener(null);
    clickTvTag3 = null;
    clickReNotNetwork.setOnClickListener(null);
    clickReNotNetwork = null;
    clickLlRefresh.setOnClickListener(null);
    clickLlRefresh = null;
  }
}
