/*
 * Connects PaymentActivity's views to its layout and sends taps on the back, submit and refresh
 * views to its single OnClick method. The constructor looks up seven views by id in the source
 * view and stores them in the target's fields. It then keeps each of the three clickable views in
 * a field and gives it a listener that passes the tapped view to target.OnClick. unbind undoes
 * this once, nulling the fields and detaching the listeners.
 */
package com.lorleria.catering.activity.my;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.MyRecyclerView;
import com.lorleria.catering.R;

public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  private View view2131296325;

  private View view2131297076;

  private View view2131296581;

  /**
   * Binds against the window decor view, so the activity's content must be set before this runs,
   * or the required lookups fail.
   */
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view is not of the
    // stated class; the quoted text names the field in that error.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", MyRecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.rb_pay_menu = Utils.findRequiredViewAsType(source, R.id.rb_pay_menu, "field 'rb_pay_menu'", RadioGroup.class);
    target.re_parent = Utils.findRequiredViewAsType(source, R.id.re_parent, "field 're_parent'", RelativeLayout.class);
    target.re_content = Utils.findRequiredViewAsType(source, R.id.re_content, "field 're_content'", RelativeLayout.class);
    target.re_not_network = Utils.findRequiredViewAsType(source, R.id.re_not_network, "field 're_not_network'", RelativeLayout.class);
    target.tv_times = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tv_times'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'OnClick'");
    view2131296325 = view;
    // Each debounced listener filters out rapid repeat clicks and hands the view to OnClick, which
    // tells the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'OnClick'");
    view2131297076 = view;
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
    // The target is cleared first, so calling unbind a second time throws instead of clearing
    // again.
    PaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.titleBar = null;
    target.rb_pay_menu = null;
    target.re_parent = null;
    target.re_content = null;
    target.re_not_network = null;
    target.tv_times = null;

    // Removing the listeners drops the anonymous classes that captured the target, so the views
    // stop referring to the activity.
    view2131296325.setOnClickListener(null);
    view2131296325 = null;
    view2131297076.setOnClickListener(null);
    view2131297076 = null;
    view2131296581.setOnClickListener(null);
    view2131296581 = null;
  }
}
