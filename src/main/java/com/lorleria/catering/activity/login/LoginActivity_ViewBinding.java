/*
 * Binds LoginActivity's view fields and clicks to the inflated layout through Butterknife. The
 * constructor looks up each required view by id, casts it, assigns it to the matching field, and
 * sends clicks on tv_code, tv_login_bt and ll_xieyi to target.OnClick through debouncing
 * listeners. unbind undoes this once, clearing the fields and detaching those listeners.
 */
package com.lorleria.catering.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorleria.catering.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Keeps the three clickable views so unbind can detach their listeners after the target's fields
   * have been nulled.
   */
  private View view2131296946;

  private View view2131297019;

  private View view2131296594;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field in the given string when the id
    // is missing or the view has the wrong type.
    target.et_user_phone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'et_user_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'OnClick'");
    target.tv_code = Utils.castView(view, R.id.tv_code, "field 'tv_code'", TextView.class);
    view2131296946 = view;
    // The debouncing listener drops extra clicks that arrive while a click is still being handled,
    // so a double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_bt, "field 'tv_login_bt' and method 'OnClick'");
    target.tv_login_bt = Utils.castView(view, R.id.tv_login_bt, "field 'tv_login_bt'", TextView.class);
    view2131297019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.ll_input_content = Utils.findRequiredViewAsType(source, R.id.ll_input_content, "field 'll_input_content'", LinearLayout.class);
    target.ll_head_logo = Utils.findRequiredViewAsType(source, R.id.ll_head_logo, "field 'll_head_logo'", LinearLayout.class);
    target.re_content = Utils.findRequiredViewAsType(source, R.id.re_content, "field 're_content'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_xieyi, "field 'll_xieyi' and method 'OnClick'");
    target.ll_xieyi = Utils.castView(view, R.id.ll_xieyi, "field 'll_xieyi'", LinearLayout.class);
    view2131296594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_user_phone = null;
    target.et_code = null;
    target.tv_code = null;
    target.tv_login_bt = null;
    target.ll_input_content = null;
    target.ll_head_logo = null;
    target.re_content = null;
    target.ll_xieyi = null;

    view2131296946.setOnClickListener(null);
    view2131296946 = null;
    view2131297019.setOnClickListener(null);
    view2131297019 = null;
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
  }
}
