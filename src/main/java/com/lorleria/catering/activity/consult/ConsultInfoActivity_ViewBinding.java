/*
 * Connects ConsultInfoActivity to its layout. The constructor finds the title bar and WebView by
 * id, assigns them to the activity's fields, and wires both title-bar buttons to Onclick. unbind
 * reverses this by clearing the fields and listeners, and it can run only once.
 */
package com.lorleria.catering.activity.consult;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.lorleria.catering.R;

public class ConsultInfoActivity_ViewBinding implements Unbinder {
  private ConsultInfoActivity target;

  private View viewBtnTitleLeft;

  private View viewBtnTitleRight;

  public ConsultInfoActivity_ViewBinding(ConsultInfoActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ConsultInfoActivity_ViewBinding(final ConsultInfoActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'Onclick'");
    viewBtnTitleLeft = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a double tap
    // does not run Onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_title_right, "method 'Onclick'");
    viewBtnTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ConsultInfoActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.web_view = null;

    viewBtnTitleLeft.setOnClickListener(null);
    viewBtnTitleLeft = null;
    viewBtnTitleRight.setOnClickListener(null);
    viewBtnTitleRight = null;
  }
}
