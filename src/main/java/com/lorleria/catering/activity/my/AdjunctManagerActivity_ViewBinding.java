/*
 * Connects the activity's view fields to views in its layout and routes clicks on the cover,
 * video, delete button and both title buttons to OnClick. The constructor looks up each view and
 * throws if a required one is missing. It keeps every clicked view so that unbind can detach its
 * listener, and unbind clears everything and may run only once.
 */
package com.lorleria.catering.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.MyRecyclerView;
import com.lorleria.catering.R;

public class AdjunctManagerActivity_ViewBinding implements Unbinder {
  private AdjunctManagerActivity target;

  /**
   * Keeps the im_cover view so unbind can remove its listener; the next four fields do the same
   * for im_video, im_delete_video, btn_title_left and btn_title_right2.
   */
  private View view2131296457;

  private View view2131296479;

  private View view2131296459;

  private View view2131296325;

  private View view2131296327;

  public AdjunctManagerActivity_ViewBinding(AdjunctManagerActivity target) {
    // Binding against the decor view lets the lookups find views anywhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public AdjunctManagerActivity_ViewBinding(final AdjunctManagerActivity target, View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", MyRecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    view = Utils.findRequiredView(source, R.id.im_cover, "field 'im_cover' and method 'OnClick'");
    target.im_cover = Utils.castView(view, R.id.im_cover, "field 'im_cover'", ImageView.class);
    view2131296457 = view;
    // A debouncing listener, so a click arriving before the previous one's debounce resets is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_video, "field 'im_video' and method 'OnClick'");
    target.im_video = Utils.castView(view, R.id.im_video, "field 'im_video'", ImageView.class);
    view2131296479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.re_parent = Utils.findRequiredViewAsType(source, R.id.re_parent, "field 're_parent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.im_delete_video, "field 'im_delete_video' and method 'OnClick'");
    target.im_delete_video = Utils.castView(view, R.id.im_delete_video, "field 'im_delete_video'", ImageView.class);
    view2131296459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The title buttons have no field in the activity; they are looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'OnClick'");
    view2131296325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_title_right2, "method 'OnClick'");
    view2131296327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdjunctManagerActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.titleBar = null;
    target.im_cover = null;
    target.im_video = null;
    target.re_parent = null;
    target.im_delete_video = null;

    // Each listener is removed before its view reference is dropped, so the views no longer point
    // back to the activity.
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
    view2131296479.setOnClickListener(null);
    view2131296479 = null;
    view2131296459.setOnClickListener(null);
    view2131296459 = null;
    view2131296325.setOnClickListener(null);
    view2131296325 = null;
    view2131296327.setOnClickListener(null);
    view2131296327 = null;
  }
}
