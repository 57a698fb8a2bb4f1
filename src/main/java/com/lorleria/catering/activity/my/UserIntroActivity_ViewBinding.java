/*
 * Binds UserIntroActivity's views with ButterKnife. The constructor looks up seven views under the
 * given root and stores them in the activity's fields. It also routes clicks on the left and
 * second-right title buttons to the activity's OnClick. unbind clears both the fields and the
 * listeners, and it may be called only once per instance.
 */
package com.lorleria.catering.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.lorleria.catering.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class UserIntroActivity_ViewBinding implements Unbinder {
  private UserIntroActivity target;

  /**
   * Keeps the left title button so unbind can detach its listener; the field below does the same
   * for btn_title_right2.
   */
  private View view2131296325;

  private View view2131296327;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public UserIntroActivity_ViewBinding(UserIntroActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserIntroActivity_ViewBinding(final UserIntroActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // missing under source; the typed variant also throws when the view is not of the given class.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.tf_tag = Utils.findRequiredViewAsType(source, R.id.tf_tag, "field 'tf_tag'", TagFlowLayout.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    target.re_parent = Utils.findRequiredViewAsType(source, R.id.re_parent, "field 're_parent'", RelativeLayout.class);
    view2131296325 = Utils.findRequiredView(source, R.id.btn_title_left, "method 'OnClick'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending, so a quick double tap reaches OnClick once.
    view2131296325.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view2131296327 = Utils.findRequiredView(source, R.id.btn_title_right2, "method 'OnClick'");
    view2131296327.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserIntroActivity target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tf_tag = null;
    target.et_input = null;
    target.tv_count = null;
    target.ll_content = null;
    target.scroll_view = null;
    target.re_parent = null;

    // The listeners are removed before the references are dropped, so the buttons no longer hold
    // anonymous listeners that point back to the activity.
    view2131296325.setOnClickListener(null);
    view2131296325 = null;
    view2131296327.setOnClickListener(null);
    view2131296327 = null;
  }
}
