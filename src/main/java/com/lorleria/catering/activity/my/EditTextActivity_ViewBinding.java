/*
 * Binds EditTextActivity's eight view fields to the views with matching ids under a source view.
 * It routes taps on im_back, re_save and ll_refresh to target.OnClick through debouncing
 * listeners. im_back and re_save both fill a field and get a listener, so each is found once and
 * then cast. The one-argument constructor searches the window's decor view. unbind() clears target
 * first, so a repeated call throws, then nulls every field and detaches all three listeners.
 */
package com.lorleria.catering.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorleria.catering.R;

public class EditTextActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind and marks the bindings as already cleared.
   */
  private EditTextActivity target;

  /**
   * These three views are kept only so unbind can remove their listeners.
   */
  private View view2131296455;

  private View view2131296744;

  private View view2131296581;

  public EditTextActivity_ViewBinding(EditTextActivity target) {
    // Searches the whole window, so the layout must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public EditTextActivity_ViewBinding(final EditTextActivity target, View source) {
    this.target = target;

    View view;
    target.re_title_bar = Utils.findRequiredViewAsType(source, R.id.re_title_bar, "field 're_title_bar'", RelativeLayout.class);
    // The description names both the field and the method, so a missing view reports every binding
    // that needed it.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'im_back' and method 'OnClick'");
    // castView checks that the found view is an ImageView and throws otherwise.
    target.im_back = Utils.castView(view, R.id.im_back, "field 'im_back'", ImageView.class);
    view2131296455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_save, "field 're_save' and method 'OnClick'");
    target.re_save = Utils.castView(view, R.id.re_save, "field 're_save'", RelativeLayout.class);
    view2131296744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    target.re_content = Utils.findRequiredViewAsType(source, R.id.re_content, "field 're_content'", RelativeLayout.class);
    target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
    target.re_not_network = Utils.findRequiredViewAsType(source, R.id.re_not_network, "field 're_not_network'", RelativeLayout.class);
    // ll_refresh only gets a listener; the activity keeps no field for it.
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
    EditTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re_title_bar = null;
    target.im_back = null;
    target.re_save = null;
    target.tv_title = null;
    target.et_input = null;
    target.re_content = null;
    target.ll_parent = null;
    target.re_not_network = null;

    // Removing the listeners stops these views from keeping the activity reachable after unbind.
    view2131296455.setOnClickListener(null);
    view2131296455 = null;
    view2131296744.setOnClickListener(null);
    view2131296744 = null;
    view2131296581.setOnClickListener(null);
    view2131296581 = null;
  }
}
