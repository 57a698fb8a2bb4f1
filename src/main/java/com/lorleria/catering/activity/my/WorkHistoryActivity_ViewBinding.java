/*
 * Wires the work-history screen's views to fields of WorkHistoryActivity and sends taps on eight
 * views to the activity's single OnClick method. Later it undoes that wiring. The constructor
 * looks up each view by id under a source view and assigns the typed views to the activity's
 * fields. It also keeps its own reference to each clickable view so that unbind can remove the
 * listener from it. unbind works only once: it clears the activity reference first, so a second
 * call throws instead of running again.
 */
package com.lorleria.catering.activity.my;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.lorleria.catering.R;

/**
 * Holds the bound activity plus one reference for each clickable view. These View fields exist so
 * that unbind can detach the listeners set in the constructor.
 */
public class WorkHistoryActivity_ViewBinding implements Unbinder {
  private WorkHistoryActivity target;

  private View viewBtnTitleLeft;

  private View viewBtnTitleRight2;

  private View viewReCompName;

  private View viewReJobName;

  private View viewReStartTime;

  private View viewReEndTime;

  private View viewReWorkContent;

  private View viewTvDelete;

  /**
   * Activity form: binds against the window's decor view, which is the root of the window, so
   * every id lookup searches the whole window.
   */
  public WorkHistoryActivity_ViewBinding(WorkHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws if its id is missing under source, and the message names the
   * field or method given in its string. A layout that lacks any one of these ids therefore cannot
   * be bound at all.
   */
  public WorkHistoryActivity_ViewBinding(final WorkHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.tv_comp_name = Utils.findRequiredViewAsType(source, R.id.tv_comp_name, "field 'tv_comp_name'", TextView.class);
    target.tv_job_name = Utils.findRequiredViewAsType(source, R.id.tv_job_name, "field 'tv_job_name'", TextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_work_content = Utils.findRequiredViewAsType(source, R.id.tv_work_content, "field 'tv_work_content'", TextView.class);
    // tv_delete is both a field and a click target. It is found once as a plain View, cast for the
    // field, and kept in viewTvDelete for the listener.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'OnClick'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    viewTvDelete = view;
    // The debouncing listener holds back repeated clicks until the re-enable step it posts to the
    // main thread runs. The tapped view is passed on, so OnClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.re_parent = Utils.findRequiredViewAsType(source, R.id.re_parent, "field 're_parent'", RelativeLayout.class);
    target.re_not_network = Utils.findRequiredViewAsType(source, R.id.re_not_network, "field 're_not_network'", RelativeLayout.class);
    target.nested = Utils.findRequiredViewAsType(source, R.id.nested, "field 'nested'", NestedScrollView.class);
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    // The title buttons and the five rows are bound for clicks only and have no activity field.
    // Their View is kept only in this class.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'OnClick'");
    viewBtnTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_title_right2, "method 'OnClick'");
    viewBtnTitleRight2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_comp_name, "method 'OnClick'");
    viewReCompName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_job_name, "method 'OnClick'");
    viewReJobName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_start_time, "method 'OnClick'");
    viewReStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_end_time, "method 'OnClick'");
    viewReEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_work_content, "method 'OnClick'");
    viewReWorkContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Clears target before touching anything else. A second call therefore hits the null check and
   * throws.
   */
  @Override
  public void unbind() {
    WorkHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tv_comp_name = null;
    target.tv_job_name = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.tv_work_content = null;
    target.tv_delete = null;
    target.re_parent = null;
    target.re_not_network = null;
    target.nested = null;
    target.root_view = null;

    // Each listener is removed through the reference kept here, because the activity holds no
    // field for most of these views. Dropping the listeners releases the anonymous classes that
    // capture target.
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
    viewBtnTitleLeft.setOnClickListener(null);
    viewBtnTitleLeft = null;
    viewBtnTitleRight2.setOnClickListener(null);
    viewBtnTitleRight2 = null;
    viewReCompName.setOnClickListener(null);
    viewReCompName = null;
    viewReJobName.setOnClickListener(null);
    viewReJobName = null;
    viewReStartTime.setOnClickListener(null);
    viewReStartTime = null;
    viewReEndTime.setOnClickListener(null);
    viewReEndTime = null;
    viewReWorkContent.setOnClickListener(null);
    viewReWorkContent = null;
  }
}
