/*
 * Binds the views of a BossHomeFragment layout to the fragment's fields and routes clicks on ten
 * views to its single Onclick method. The constructor resolves every id against source and casts
 * each view to its field's type; message_tag stays a plain View. Each clickable view is also
 * stored in a private field, because unbind needs it to remove the listener even when the fragment
 * has no field for that view. unbind may run only once: it nulls the fragment's view fields and
 * then detaches every stored listener.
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

public class BossHomeFragment_ViewBinding implements Unbinder {
  /**
   * The target is non-null from construction until unbind. Its null state is the only guard
   * against unbinding twice.
   */
  private BossHomeFragment target;

  /**
   * Four of these views (home_re_seach, home_re_message, tv_renzheng and ll_refresh) have no
   * matching fragment field. Their click field here is the sole reference unbind can use to detach
   * them.
   */
  private View clickTvTag1;

  private View clickTvTag2;

  private View clickTvTag3;

  private View clickTvCityName;

  private View clickReRenzhengParent;

  private View clickReNotNetwork;

  private View clickHomeSeach;

  private View clickHomeMessage;

  private View clickTvRenzheng;

  private View clickLlRefresh;

  public BossHomeFragment_ViewBinding(final BossHomeFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws here, with the quoted text naming the
    // field. In that case no later field is assigned and no later listener is set.
    target.home_banner_view = Utils.findRequiredViewAsType(source, R.id.home_banner_view, "field 'home_banner_view'", MZBannerView.class);
    target.home_re_head_parent = Utils.findRequiredViewAsType(source, R.id.home_re_head_parent, "field 'home_re_head_parent'", RelativeLayout.class);
    target.drop_menu = Utils.findRequiredViewAsType(source, R.id.drop_menu, "field 'drop_menu'", HomeDropMenu.class);
    target.nest = Utils.findRequiredViewAsType(source, R.id.nest, "field 'nest'", NestedScrollView.class);
    target.re_tagView = Utils.findRequiredViewAsType(source, R.id.re_tagView, "field 're_tagView'", RelativeLayout.class);
    target.ll_menu_parent = Utils.findRequiredViewAsType(source, R.id.ll_menu_parent, "field 'll_menu_parent'", LinearLayout.class);
    // The view is fetched once as a View and then cast for the field, so the click listener and
    // the fragment's field refer to the same object.
    view = Utils.findRequiredView(source, R.id.tv_tag1, "field 'tv_tag1' and method 'Onclick'");
    target.tv_tag1 = Utils.castView(view, R.id.tv_tag1, "field 'tv_tag1'", TextView.class);
    clickTvTag1 = view;
    // Every listener forwards to the same Onclick method, so that method has to branch on which
    // view was clicked. The debouncing base class swallows a quick repeat click before forwarding.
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
    // tv_city_name and re_renzheng_parent follow the same field-plus-click pattern as the tag
    // views. The only difference is the cast type: TextView here, RelativeLayout for
    // re_renzheng_parent.
    view = Utils.findRequiredView(source, R.id.tv_city_name, "field 'tv_city_name' and method 'Onclick'");
    target.tv_city_name = Utils.castView(view, R.id.tv_city_name, "field 'tv_city_name'", TextView.class);
    clickTvCityName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_renzheng_parent, "field 're_renzheng_parent' and method 'Onclick'");
    target.re_renzheng_parent = Utils.castView(view, R.id.re_renzheng_parent, "field 're_renzheng_parent'", RelativeLayout.class);
    clickReRenzhengParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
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
    // message_tag is bound without a cast because its field is declared as a plain View.
    target.message_tag = Utils.findRequiredView(source, R.id.message_tag, "field 'message_tag'");
    target.home_re_banner_view_parent = Utils.findRequiredViewAsType(source, R.id.home_re_banner_view_parent, "field 'home_re_banner_view_parent'", RelativeLayout.class);
    // From here on the views are wired for clicks only. The description string therefore names
    // just the method, and no fragment field is set.
    view = Utils.findRequiredView(source, R.id.home_re_seach, "method 'Onclick'");
    clickHomeSeach = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_re_message, "method 'Onclick'");
    clickHomeMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_renzheng, "method 'Onclick'");
    clickTvRenzheng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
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
    BossHomeFragment target = this.target;
    // This throws before any field is touched. Without it, a second call would hit a
    // NullPointerException on the already-cleared click fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the view hierarchy be released while the fragment
    // object lives on.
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
    target.re_renzheng_parent = null;
    target.re_parent = null;
    target.refresh_layout = null;
    target.re_not_network = null;
    target.message_tag = null;
    target.home_re_banner_view_parent = null;

    // Each listener is an anonymous class that captures target, so clearing it removes the last
    // link from these views back to the fragment. All ten stored views are cleared, including
    // those the fragment never saw as fields.
    clickTvTag1.setOnClickListener(null);
    clickTvTag1 = null;
    clickTvTag2.setOnClickListener(null);
    clickTvTag2 = null;
    clickTvTag3.setOnClickListener(null);
    clickTvTag3 = null;
    clickTvCityName.setOnClickListener(null);
    clickTvCityName = null;
    clickReRenzhengParent.setOnClickListener(null);
    clickReRenzhengParent = null;
    clickReNotNetwork.setOnClickListener(null);
    clickReNotNetwork = null;
    clickHomeSeach.setOnClickListener(null);
    clickHomeSeach = null;
    clickHomeMessage.setOnClickListener(null);
    clickHomeMessage = null;
    clickTvRenzheng.setOnClickListener(null);
    clickTvRenzheng = null;
    clickLlRefresh.setOnClickListener(null);
    clickLlRefresh = null;
  }
}
