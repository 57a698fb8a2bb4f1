/*
 * Binds NavigationActivity's view fields and click handling to its inflated layout and undoes that
 * on unbind. The constructor finds each required view by id, casts it into the activity's field,
 * and gives the three clickable views a debouncing listener that forwards to the activity's
 * OnClick(View). It keeps those views so unbind can detach the listeners. unbind may run only
 * once: it clears the activity's fields and listeners and throws on a second call.
 */
package com.lorleria.catering.activity.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.common.myapplibrary.BaseTitleBar;
import com.lorleria.catering.R;

public class NavigationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private NavigationActivity target;

  private View imCurrentLoactionClickable;
  private View tvDaohangButClickable;
  private View btnTitleLeftClickable;

  @UiThread
  public NavigationActivity_ViewBinding(NavigationActivity target) {
    // Searches from the window's decor view, so the content layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NavigationActivity_ViewBinding(final NavigationActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the field and method
    // in that error; the same view then serves as both the ImageView field and a click source.
    view = Utils.findRequiredView(source, R.id.im_current_loaction, "field 'im_current_loaction' and method 'OnClick'");
    target.im_current_loaction = Utils.castView(view, R.id.im_current_loaction, "field 'im_current_loaction'", ImageView.class);
    imCurrentLoactionClickable = view;
    // The debouncing listener drops a tap that arrives before the previous one has been
    // dispatched, so rapid repeat taps reach OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_dizhi = Utils.findRequiredViewAsType(source, R.id.tv_dizhi, "field 'tv_dizhi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_daohang_but, "field 'tv_daohang_but' and method 'OnClick'");
    target.tv_daohang_but = Utils.castView(view, R.id.tv_daohang_but, "field 'tv_daohang_but'", TextView.class);
    tvDaohangButClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    // The activity keeps no field for btn_title_left; it is looked up only to route its click to
    // OnClick.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'OnClick'");
    btnTitleLeftClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationActivity target = this.target;
    // target is copied to a local first so the check and the clearing below use the same
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.im_current_loaction = null;
    target.tv_dizhi = null;
    target.tv_daohang_but = null;
    target.mMapView = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, each of which
    // references the activity.
    imCurrentLoactionClickable.setOnClickListener(null);
    imCurrentLoactionClickable = null;
    tvDaohangButClickable.setOnClickListener(null);
    tvDaohangButClickable = null;
    btnTitleLeftClickable.setOnClickListener(null);
    btnTitleLeftClickable = null;
  }
}
