/*
 * Connects ConsultFragment's view fields to the views in its inflated layout and routes clicks on
 * the search button and the refresh button to ConsultFragment.OnClick; unbind undoes all of it.
 */
package com.lorleria.catering.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorleria.catering.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ConsultFragment_ViewBinding implements Unbinder {
  private ConsultFragment target;

  /**
   * Holds the search button so that unbind can detach its listener.
   */
  private View view2131296746;

  /**
   * Holds the refresh button, which gets a listener but has no field in the fragment.
   */
  private View view2131296581;

  public ConsultFragment_ViewBinding(final ConsultFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or has another type, so every id here must exist
    // in the fragment's layout.
    target.re_consult_head = Utils.findRequiredViewAsType(source, R.id.re_consult_head, "field 're_consult_head'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.re_seach_button, "field 're_seach_button' and method 'OnClick'");
    target.re_seach_button = Utils.castView(view, R.id.re_seach_button, "field 're_seach_button'", RelativeLayout.class);
    view2131296746 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables them after
    // the previous one, which limits rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mi_indicator = Utils.findRequiredViewAsType(source, R.id.mi_indicator, "field 'mi_indicator'", MagicIndicator.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
    target.re_parent = Utils.findRequiredViewAsType(source, R.id.re_parent, "field 're_parent'", RelativeLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.re_not_network = Utils.findRequiredViewAsType(source, R.id.re_not_network, "field 're_not_network'", RelativeLayout.class);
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
    ConsultFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re_consult_head = null;
    target.re_seach_button = null;
    target.mi_indicator = null;
    target.vp_content = null;
    target.re_parent = null;
    target.ll_content = null;
    target.re_not_network = null;

    // Removing the listeners stops the views from holding a reference to the fragment through the
    // anonymous listener classes.
    view2131296746.setOnClickListener(null);
    view2131296746 = null;
    view2131296581.setOnClickListener(null);
    view2131296581 = null;
  }
}
