/*
 * Binds LoctionActivity's title bar and map view to its fields, and routes clicks on the back
 * button, the submit text and the locate icon to OnClick through debouncing listeners. Those three
 * clickable views are held only so unbind can detach their listeners, since the activity has no
 * fields for them. unbind clears both fields and all listeners, and it throws if called a second
 * time.
 */
package com.lorleria.catering.activity.map;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.common.myapplibrary.BaseTitleBar;
import com.lorleria.catering.R;

public class LoctionActivity_ViewBinding implements Unbinder {
  private LoctionActivity target;

  private View viewBtnTitleLeft;

  private View viewTvSubmit;

  private View viewImCurrentLoaction;

  public LoctionActivity_ViewBinding(LoctionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoctionActivity_ViewBinding(final LoctionActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    // The field is named mMapView but the layout id is map, so renaming either side breaks this
    // lookup at bind time.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'OnClick'");
    viewBtnTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'OnClick'");
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_current_loaction, "method 'OnClick'");
    viewImCurrentLoaction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoctionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mMapView = null;

    viewBtnTitleLeft.setOnClickListener(null);
    viewBtnTitleLeft = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewImCurrentLoaction.setOnClickListener(null);
    viewImCurrentLoaction = null;
  }
}
