/*
 * Butter Knife view binding for MainActivity. The constructors look up the content container and
 * the tab group by id and assign them to the activity's fields, and they throw if a view is
 * missing or has the wrong type. unbind() clears the fields.
 */
package com.lorleria.catering.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorleria.catering.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.main_re_content = Utils.findRequiredViewAsType(source, R.id.main_re_content, "field 'main_re_content'", RelativeLayout.class);
    target.main_rg_menu = Utils.findRequiredViewAsType(source, R.id.main_rg_menu, "field 'main_rg_menu'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind() throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_re_content = null;
    target.main_rg_menu = null;
  }
}
