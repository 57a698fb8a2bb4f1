/*
 * Connects FindJobHomeFragment's sixteen view fields to its inflated layout and sends clicks from
 * eight views to the fragment's single Onclick method, which must tell them apart by view id. The
 * constructor needs the layout already inflated, because each lookup throws on a missing view.
 * unbind clears every field and detaches every listener, and it may be called only once.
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

public class FindJobHomeFragment_ViewBinding implements Unbinder {
  private FindJobHomeFragment target;

  /**
   * Each of these eight fields keeps one clicked view only so that unbind can remove its listener.
   * Three of them belong to views that have no field in the fragment.
   */
  private View view2131297078;

  private View view2131297079;

  private View view2131297080;

  private View view2131296945;

  private View view2131296733;

  private View view2131296441;

  private View view2131296440;

  private View view2131296581;

  /**
   * The lookups do not depend on each other, so their order carries no meaning. A single missing
   * or mistyped view throws and stops the whole binding.
   */
  public FindJobHomeFragment_ViewBinding(final FindJobHomeFragment target, View source) {
    this.target = target;

    View view;
    target.home_banner_view = Utils.findRequiredViewAsType(source, R.id.home_banner_view, "field 'home_banner_view'", MZBannerView.class);
    target.home_re_head_parent = Utils.findRequiredViewAsType(source, R.id.home_re_head_parent, "field 'home_re_head_parent'", RelativeLayout.class);
    target.drop_menu = Utils.findRequiredViewAsType(source, R.id.drop_menu, "field 'drop_menu'", HomeDropMenu.class);
    target.nest = Utils.findRequiredViewAsType(source, R.id.nest, "field 'nest'", NestedScrollView.class);
    target.re_tagView = Utils.findRequiredViewAsType(source, R.id.re_tagView, "field 're_tagView'", RelativeLayout.class);
    target.ll_menu_parent = Utils.findRequiredViewAsType(source, R.id.ll_menu_parent, "field 'll_menu_parent'", LinearLayout.class);
    // tv_tag1 to tv_tag3 are both fields and click targets. All three clicks reach the same
    // Onclick, so the fragment has to switch on the view id.
    view = Utils.findRequiredView(source, R.id.tv_tag1, "field 'tv_tag1' and method 'Onclick'");
    target.tv_tag1 = Utils.castView(view, R.id.tv_tag1, "field 'tv_tag1'", TextView.class);
    view2131297078 = view;
    // The debouncing listener ignores further clicks until the main thread re-enables them after
    // the previous one, so a burst of rapid taps reaches Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag2, "field 'tv_tag2' and method 'Onclick'");
    target.tv_tag2 = Utils.castView(view, R.id.tv_tag2, "field 'tv_tag2'", TextView.class);
    view2131297079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag3, "field 'tv_tag3' and method 'Onclick'");
    target.tv_tag3 = Utils.castView(view, R.id.tv_tag3, "field 'tv_tag3'", TextView.class);
    view2131297080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", MyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_city_name, "field 'tv_city_name' and method 'Onclick'");
    target.tv_city_name = Utils.castView(view, R.id.tv_city_name, "field 'tv_city_name'", TextView.class);
    view2131296945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.re_parent = Utils.findRequiredViewAsType(source, R.id.re_parent, "field 're_parent'", RelativeLayout.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    // The no-network layout is itself a click target, separate from the ll_refresh button bound
    // further down.
    view = Utils.findRequiredView(source, R.id.re_not_network, "field 're_not_network' and method 'Onclick'");
    target.re_not_network = Utils.castView(view, R.id.re_not_network, "field 're_not_network'", RelativeLayout.class);
    view2131296733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // message_tag is looked up as a plain View with no type check, so any widget type in the
    // layout works.
    target.message_tag = Utils.findRequiredView(source, R.id.message_tag, "field 'message_tag'");
    target.home_re_banner_view_parent = Utils.findRequiredViewAsType(source, R.id.home_re_banner_view_parent, "field 'home_re_banner_view_parent'", RelativeLayout.class);
    // The search, message and refresh views get listeners only; the fragment keeps no field for
    // them.
    view = Utils.findRequiredView(source, R.id.home_re_seach, "method 'Onclick'");
    view2131296441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_re_message, "method 'Onclick'");
    view2131296440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_refresh, "method 'Onclick'");
    view2131296581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FindJobHomeFragment target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment holds no view references, and any later use of these
    // fields in the fragment finds null.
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
    target.tv_city_name = null;
    target.re_parent = null;
    target.refresh_layout = null;
    target.re_not_network = null;
    target.message_tag = null;
    target.home_re_banner_view_parent = null;

    // Removing each listener breaks the link from the views back to the fragment through the
    // anonymous listener classes.
    view2131297078.setOnClickListener(null);
    view2131297078 = null;
    view2131297079.setOnClickListener(null);
    view2131297079 = null;
    view2131297080.setOnClickListener(null);
    view2131297080 = null;
    view2131296945.setOnClickListener(null);
    view2131296945 = null;
    view2131296733.setOnClickListener(null);
    view2131296733 = null;
    view2131296441.setOnClickListener(null);
    view2131296441 = null;
    view2131296440.setOnClickListener(null);
    view2131296440 = null;
    view2131296581.setOnClickListener(null);
    view2131296581 = null;
  }
}
