/*
 * Binds AddPositionActivity's views in one pass. Typed lookups fill the activity's fields, and
 * each clickable view gets a debounced listener that calls the activity's OnClick with that view.
 * tv_shangjia is both a field and a click target, so its view is found once, cast for the field
 * and kept in tvShangjiaView for later detaching. The other clickable views have no activity field
 * and are referenced by this binding's own fields. unbind undoes it all and may run once.
 */
package com.lorleria.catering.activity.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.myapplibrary.BaseTitleBar;
import com.lorleria.catering.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the @BindView fields of AddPositionActivity and routes its clickable views to OnClick;
 * unbind reverses both and can run only once.
 */
public class AddPositionActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private AddPositionActivity target;

  /**
   * One field per clickable view, fifteen in all, each paired with a setOnClickListener(null) in
   * unbind; adding a click target means adding it in both places.
   */
  private View btnTitleLeftView;
  private View btnTitleRight2View;
  private View tvZhixunView;
  private View rePositionNameView;
  private View reLocationView;
  private View rePhoneView;
  private View rePositionTypeView;
  private View reXinzhiView;
  private View reZhaopingView;
  private View reJinyanView;
  private View reXueliView;
  private View reJianjieView;
  private View reFuliView;
  private View tvShangjiaView;
  private View llRefreshView;

  /**
   * Searches from the window's decor view, so the activity's content must already be set when this
   * runs.
   */
  public AddPositionActivity_ViewBinding(AddPositionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing or mistyped view makes its Utils lookup throw with the quoted text as the
   * description, stopping the constructor partway with the earlier fields already set.
   */
  public AddPositionActivity_ViewBinding(final AddPositionActivity target, View source) {
    this.target = target;

    View view;
    // The quoted "field '...'" text serves as the description in the exception thrown when a
    // lookup fails, so it should name the field being bound.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.tv_position_name = Utils.findRequiredViewAsType(source, R.id.tv_position_name, "field 'tv_position_name'", TextView.class);
    target.tv_position_type = Utils.findRequiredViewAsType(source, R.id.tv_position_type, "field 'tv_position_type'", TextView.class);
    target.tv_addr_name = Utils.findRequiredViewAsType(source, R.id.tv_addr_name, "field 'tv_addr_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_xinzhi = Utils.findRequiredViewAsType(source, R.id.tv_xinzhi, "field 'tv_xinzhi'", TextView.class);
    target.tv_zhaoping = Utils.findRequiredViewAsType(source, R.id.tv_zhaoping, "field 'tv_zhaoping'", TextView.class);
    target.tv_jinyan = Utils.findRequiredViewAsType(source, R.id.tv_jinyan, "field 'tv_jinyan'", TextView.class);
    target.tv_xueli = Utils.findRequiredViewAsType(source, R.id.tv_xueli, "field 'tv_xueli'", TextView.class);
    target.tv_miaoshu = Utils.findRequiredViewAsType(source, R.id.tv_miaoshu, "field 'tv_miaoshu'", TextView.class);
    // Found untyped because the same view is needed both as a field and as a click source; the
    // description string mentions both for a failure message.
    view = Utils.findRequiredView(source, R.id.tv_shangjia, "field 'tv_shangjia' and method 'OnClick'");
    target.tv_shangjia = Utils.castView(view, R.id.tv_shangjia, "field 'tv_shangjia'", TextView.class);
    tvShangjiaView = view;
    // Clicks arriving before the main thread re-enables clicking are dropped, and the flag is
    // shared by every debounced listener, not just this one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Typed binding resumes after the tv_shangjia block; the order does not change the result
    // because each lookup uses its own id.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.re_parent = Utils.findRequiredViewAsType(source, R.id.re_parent, "field 're_parent'", RelativeLayout.class);
    target.tf_tag = Utils.findRequiredViewAsType(source, R.id.tf_tag, "field 'tf_tag'", TagFlowLayout.class);
    target.re_not_network = Utils.findRequiredViewAsType(source, R.id.re_not_network, "field 're_not_network'", RelativeLayout.class);
    target.re_shenhe_parent = Utils.findRequiredViewAsType(source, R.id.re_shenhe_parent, "field 're_shenhe_parent'", RelativeLayout.class);
    target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
    target.tv_shenhe = Utils.findRequiredViewAsType(source, R.id.tv_shenhe, "field 'tv_shenhe'", TextView.class);
    // Title buttons and the rows below get no activity field, only a route to OnClick through the
    // same scratch variable.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'OnClick'");
    btnTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_title_right2, "method 'OnClick'");
    btnTitleRight2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhixun, "method 'OnClick'");
    tvZhixunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_position_name, "method 'OnClick'");
    rePositionNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_location, "method 'OnClick'");
    reLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_phone, "method 'OnClick'");
    rePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_position_type, "method 'OnClick'");
    rePositionTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_xinzhi, "method 'OnClick'");
    reXinzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_zhaoping, "method 'OnClick'");
    reZhaopingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_jinyan, "method 'OnClick'");
    reJinyanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_xueli, "method 'OnClick'");
    reXueliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_jianjie, "method 'OnClick'");
    reJianjieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_fuli, "method 'OnClick'");
    reFuliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // ll_refresh, last in the list, also routes to OnClick, so the activity tells it apart from
    // the form rows by the view passed in.
    view = Utils.findRequiredView(source, R.id.ll_refresh, "method 'OnClick'");
    llRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Reverses the constructor: activity fields are set to null, then each stored view loses its
   * listener and is dropped.
   */
  @Override
  public void unbind() {
    AddPositionActivity target = this.target;
    // Calling unbind twice lands here; the second call throws instead of reaching the already
    // nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the activity's own references are null, so anything in the activity that
    // runs later must not assume them.
    target.titleBar = null;
    target.tv_position_name = null;
    target.tv_position_type = null;
    target.tv_addr_name = null;
    target.tv_phone = null;
    target.tv_xinzhi = null;
    target.tv_zhaoping = null;
    target.tv_jinyan = null;
    target.tv_xueli = null;
    target.tv_miaoshu = null;
    target.tv_shangjia = null;
    target.root_view = null;
    target.re_parent = null;
    target.tf_tag = null;
    target.re_not_network = null;
    target.re_shenhe_parent = null;
    target.ll_parent = null;
    target.tv_shenhe = null;

    // Removing the listener releases the anonymous wrapper that captured target; dropping the
    // field means this binding holds no views afterward.
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
    btnTitleRight2View.setOnClickListener(null);
    btnTitleRight2View = null;
    tvZhixunView.setOnClickListener(null);
    tvZhixunView = null;
    rePositionNameView.setOnClickListener(null);
    rePositionNameView = null;
    reLocationView.setOnClickListener(null);
    reLocationView = null;
    rePhoneView.setOnClickListener(null);
    rePhoneView = null;
    rePositionTypeView.setOnClickListener(null);
    rePositionTypeView = null;
    reXinzhiView.setOnClickListener(null);
    reXinzhiView = null;
    reZhaopingView.setOnClickListener(null);
    reZhaopingView = null;
    reJinyanView.setOnClickListener(null);
    reJinyanView = null;
    reXueliView.setOnClickListener(null);
    reXueliView = null;
    reJianjieView.setOnClickListener(null);
    reJianjieView = null;
    reFuliView.setOnClickListener(null);
    reFuliView = null;
    // tvShangjiaView is this binding's copy of the view whose activity field tv_shangjia was
    // cleared above, so it is still reachable here.
    tvShangjiaView.setOnClickListener(null);
    tvShangjiaView = null;
    llRefreshView.setOnClickListener(null);
    llRefreshView = null;
  }
}
