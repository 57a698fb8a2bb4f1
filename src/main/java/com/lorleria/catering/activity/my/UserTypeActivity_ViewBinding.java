/*
 * Binds UserTypeActivity's views with ButterKnife. The constructor fills five fields and sends
 * taps on tv_type_button and tv_back to the activity's OnClick. unbind clears the fields and
 * detaches both listeners, and it throws if called a second time.
 */
package com.lorleria.catering.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorleria.catering.R;

public class UserTypeActivity_ViewBinding implements Unbinder {
  private UserTypeActivity target;

  private View view2131297105;

  private View view2131296941;

  /**
   * The single-argument form searches the window's decor view, so the content view must be set
   * first.
   */
  public UserTypeActivity_ViewBinding(UserTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserTypeActivity_ViewBinding(final UserTypeActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException naming the quoted field when the id is absent
    // or the view has the wrong class.
    target.img_user_type = Utils.findRequiredViewAsType(source, R.id.img_user_type, "field 'img_user_type'", ImageView.class);
    target.tv_user_type_name = Utils.findRequiredViewAsType(source, R.id.tv_user_type_name, "field 'tv_user_type_name'", TextView.class);
    // tv_type_button is both a field and a click source. The view is looked up once, cast into the
    // field, and kept for unbind; tv_back follows the same pattern.
    view = Utils.findRequiredView(source, R.id.tv_type_button, "field 'tv_type_button' and method 'OnClick'");
    target.tv_type_button = Utils.castView(view, R.id.tv_type_button, "field 'tv_type_button'", TextView.class);
    view2131297105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'OnClick'");
    target.tv_back = Utils.castView(view, R.id.tv_back, "field 'tv_back'", TextView.class);
    view2131296941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.re_parent = Utils.findRequiredViewAsType(source, R.id.re_parent, "field 're_parent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UserTypeActivity target = this.target;
    // target set to null marks that the bindings are already cleared, so a repeated unbind fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_user_type = null;
    target.tv_user_type_name = null;
    target.tv_type_button = null;
    target.tv_back = null;
    target.re_parent = null;

    // Listeners are detached before the references are dropped, so the views stop holding
    // listeners that refer to the activity.
    view2131297105.setOnClickListener(null);
    view2131297105 = null;
    view2131296941.setOnClickListener(null);
    view2131296941 = null;
  }
}
