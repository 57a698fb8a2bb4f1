/*
 * Binds UploadCompanyActivity's layout. It stores the image, title bar and parent layout views in
 * the activity's fields, and routes clicks on the image, the title bar's left button and its
 * second right button to OnClick through debouncing listeners. unbind nulls those fields, detaches
 * the three listeners and works only once.
 */
package com.lorleria.catering.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.lorleria.catering.R;

public class UploadCompanyActivity_ViewBinding implements Unbinder {
  private UploadCompanyActivity target;

  private View uplaodImagView;

  private View btnTitleLeftView;

  private View btnTitleRight2View;

  public UploadCompanyActivity_ViewBinding(UploadCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UploadCompanyActivity_ViewBinding(final UploadCompanyActivity target, View source) {
    this.target = target;

    View view;
    // The image is both a bound field and a click source, so a single lookup serves both uses and
    // castView checks its type.
    view = Utils.findRequiredView(source, R.id.uplaod_imag, "field 'uplaod_imag' and method 'OnClick'");
    target.uplaod_imag = Utils.castView(view, R.id.uplaod_imag, "field 'uplaod_imag'", ImageView.class);
    uplaodImagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.re_parent = Utils.findRequiredViewAsType(source, R.id.re_parent, "field 're_parent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'OnClick'");
    btnTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_title_right2, "method 'OnClick'");
    // Save button handled by OnClick. The lookup throws if the title bar layout has no view with
    // this id.
    btnTitleRight2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UploadCompanyActivity target = this.target;
    // Rejects a second unbind, because target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uplaod_imag = null;
    target.titleBar = null;
    target.re_parent = null;

    // Detaching the listeners stops these views from holding callbacks that capture the activity.
    uplaodImagView.setOnClickListener(null);
    uplaodImagView = null;
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
    btnTitleRight2View.setOnClickListener(null);
    btnTitleRight2View = null;
  }
}
