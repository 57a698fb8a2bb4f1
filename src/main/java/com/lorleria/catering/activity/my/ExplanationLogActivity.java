/*
 * Shows the user's paid consultation records as a paged, pull-to-refresh list, and lets each row
 * be deleted, paid for through WeChat or Alipay, or opened on its detail page. Every server call
 * goes through MyModel with an integer request code, and every answer comes back to backData or
 * backFail, which switch on that code. Row clicks save the chosen record's object id, type and
 * phone in fields before a request or the payment dialog starts, and the response handlers read
 * those fields later. Paging uses indexPage together with pageCount, which comes from the
 * totalPage of the first page.
 */
package com.lorleria.catering.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.BaseRecyclerViewAdapter;
import com.common.myapplibrary.adapter.BaseViewHolder;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.httpclient.GsonUtil;
import com.common.myapplibrary.utils.CallPhoneUtils;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyRecyclerView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.lorleria.catering.R;
import com.lorleria.catering.activity.attract.AttractInfoActivity;
import com.lorleria.catering.activity.home.BossInfoActivity;
import com.lorleria.catering.activity.home.JobInfoActivity;
import com.lorleria.catering.activity.login.entity.UploadInfoEntity;
import com.lorleria.catering.activity.my.entity.AlipayEntity;
import com.lorleria.catering.activity.my.entity.BossZhiWeiInfoEntity;
import com.lorleria.catering.activity.my.entity.ConsologEntity;
import com.lorleria.catering.activity.my.entity.JiaMengInfoEntity;
import com.lorleria.catering.activity.my.entity.JianLinInfoEntity;
import com.lorleria.catering.activity.my.entity.WeChatPayEntity;
import com.lorleria.catering.activity.my.model.MyModel;
import com.lorleria.catering.alipay.Alipay;
import com.lorleria.catering.base.BaseActivity;
import com.lorleria.catering.dialog.ConfrimDialog;
import com.lorleria.catering.dialog.OnDialogclickLisener;
import com.lorleria.catering.dialog.PayDialog;
import com.lorleria.catering.weixin.WXPay;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Acts as the PayDialog listener and as the model's data listener, so payment choices and network
 * replies all arrive at this instance.
 */
public class ExplanationLogActivity extends BaseActivity implements PayDialog.OnPayLisener, BaseModel.BackDataLisener<String> {
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.recycler)
    MyRecyclerView recycler;
    @BindView(R.id.re_parent)
    RelativeLayout re_parent;
    @BindView(R.id.re_not_network)
    RelativeLayout re_not_network;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.layout_nodata)
    LinearLayout layout_nodata;

    /**
     * Next page to request, counting from 1. A refresh or retry resets it to 1.
     */
    private int indexPage = 1;
    /**
     * Total pages reported by the last non-empty first-page load. Load-more stops asking the
     * server once indexPage goes past it.
     */
    private int pageCount;

    private BaseRecyclerViewAdapter<ConsologEntity.DataBean.ListMapBean> adapter;
    private MyModel model;
    private PayDialog paydialog;
    /**
     * Both the pay button and the row click set this. The payment order request and the
     * detail-page bundles read it.
     */
    private String currentObjId;//当前支付的 招聘对象id
    private String currentobjType;//当前支付的 招聘对象类型
    /**
     * Only the pay button sets this. The payment success callbacks read it to offer the call
     * dialog.
     */
    private String currentPhone;//咨询的电话
    private String userId;//用户id
    /**
     * Layout position saved when delete is tapped. The delete reply removes the row at this
     * position.
     */
    private int currentPosiiton;//当前选中的item

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_explanation_log;
    }

    @Override
    protected void initView() {
        // Created first because the adapter callbacks and the request methods below all call into
        // it.
        model = new MyModel(this);
        setImmerseLayout(titleBar.layout_title, false);
        setLoadLayout(re_parent);
        // Starts empty. The first successful list reply fills it through setDatas.
        adapter = new BaseRecyclerViewAdapter<>(this, R.layout.explanatio_log_recycler_item_layout, new ArrayList<ConsologEntity.DataBean.ListMapBean>());
        recycler.setAdapter(adapter);
        setRecyclerView();
        paydialog = new PayDialog(this);
        // Logged-in user id from preferences, with an empty string as default. Every list request
        // sends it.
        userId = (String) SharedPreferencesUtils.getParam("id", "");
    }

    /**
     * Binds each record row and wires its three click targets: the delete menu button, the pay
     * button, and the row itself for details.
     */
    private void setRecyclerView() {
        adapter.setItemDataListener(new BaseRecyclerViewAdapter.ItemDataListener<ConsologEntity.DataBean.ListMapBean>() {
            @Override
            public void setItemData(BaseViewHolder holder, ConsologEntity.DataBean.ListMapBean bean) {

                SwipeMenuLayout swipe_menu = holder.getView(R.id.swipe_menu);
                ImageView imageHead = holder.getView(R.id.im_item_head);

                // A record with no objType is treated as a resume consultation, here and in both
                // click handlers. A non-empty type not matched below leaves the icon and name as
                // they were.
                String type;
                if (TextUtils.isEmpty(bean.getObjType())) {
                    type = "resume_consult";//默认为牛人
                } else {
                    type = bean.getObjType();
                }
                if (type.equals("resume_consult")) {//牛人
                    imageHead.setImageResource(R.drawable.niuren_icon);
                    holder.setText(R.id.tv_item_name, TextUtils.isEmpty(bean.getReObjNickname()) ? "" : bean.getReObjNickname());
                } else if (type.equals("position_consult")) {//招聘
                    imageHead.setImageResource(R.drawable.zhaoping_icon);
                    holder.setText(R.id.tv_item_name, TextUtils.isEmpty(bean.getPositionName()) ? "" : bean.getPositionName());
                } else if (type.equals("join_consult")) {//招商
                    imageHead.setImageResource(R.drawable.zhaoshang_icon);
                    holder.setText(R.id.tv_item_name, TextUtils.isEmpty(bean.getJoinName()) ? "" : bean.getJoinName());
                }

                String time = TextUtils.isEmpty(bean.getCreateTime()) ? "" : bean.getCreateTime();
                // Dashes in the timestamp are shown as dots. For example, "a-b-c" becomes "a.b.c",
                // because replace changes every dash.
                if (time.indexOf("-") >= 0) {
                    time = time.replace("-", ".");
                }
                // The amount is printed with two decimals after the time, so a money value of 5
                // shows as "￥5.00".
                holder.setText(R.id.tv_item_time, time + "  |  ￥" + String.format("%.2f", Float.valueOf(bean.getMoney())));

                holder.setOnClickListener(R.id.btnDelete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//删除 条目
                        // The swipe menu closes first, and the position is saved now because the
                        // delete reply arrives later.
                        swipe_menu.smoothClose();
                        currentPosiiton = holder.getLayoutPosition();
                        ConfrimDialog.show(ExplanationLogActivity.this, "是否删除该记录", new OnDialogclickLisener() {
                            @Override
                            public void OnClickConfrim() {//确定 删除记录
                                startLoading(true);
                                // Request code 6 routes the reply to the delete branch of
                                // backData, which removes the row at currentPosiiton.
                                model.deleteConslot(6, bean.getId());
                            }

                            @Override
                            public void OnClickCancel() {

                            }
                        });
                    }
                });

                // The pay button records which object is being paid for, so the payment callbacks
                // can place the order and reveal the right phone.
                holder.setOnClickListener(R.id.tm_but, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//打开 支付对话框
                        currentObjId = bean.getObjId();
                        // The type is stored as it comes and may be empty, while the phone lookup
                        // below uses the defaulted value.
                        currentobjType = bean.getObjType();
                        String uploadPhoneType = TextUtils.isEmpty(bean.getObjType()) ? "resume_consult" : bean.getObjType();
                        //获取电话号码
                        if (uploadPhoneType.equals("resume_consult")) {//简历
                            currentPhone = bean.getLinkPhoneResume();
                        } else if (uploadPhoneType.equals("position_consult")) {//职位
                            currentPhone = bean.getLinkPhonePosition();
                        } else if (uploadPhoneType.equals("join_consult")) {//招商
                            currentPhone = bean.getLinkPhoneJoin();
                        }
                        // Without a phone there is nothing to reveal after paying, so the payment
                        // dialog is not shown.
                        if (TextUtils.isEmpty(currentPhone)) {
                            ToastUtils.showToast("手机号码获取失败", 1);
                            return;
                        }
                        // Picking a method in this dialog calls weChatPay or aliPay on this
                        // activity, which read the fields set just above.
                        paydialog.show("咨询金额：¥" + String.format("%.2f", Float.valueOf(bean.getMoney())));
                    }
                });

                // Opening a row first fetches its detail record, so that backData can check
                // visibility before starting the detail page.
                holder.setOnClickListener(R.id.re_item_parent, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each type uses its own code: 7 for a resume, 8 for a position, 9 for a
                        // join listing. The resume lookup uses the record's user id, and the other
                        // two use the object id.
                        String objType = TextUtils.isEmpty(bean.getObjType()) ? "resume_consult" : bean.getObjType();
                        currentObjId = bean.getObjId();
                        currentobjType = bean.getObjType();
                        if (objType.equals("resume_consult")) {//牛人
                            startLoading(true);
                            model.getJianliInfo(7, bean.getUserId());
                        } else if (objType.equals("position_consult")) {//职位
                            startLoading(true);
                            model.getBossZhiWeiInfo(8, bean.getObjId());
                        } else if (objType.equals("join_consult")) {//招商
                            startLoading(true);
                            model.getZhaoShangInfo(9, bean.getObjId(), "client");
                        }
                    }
                });

            }
        });

    }

    @Override
    protected void initData() {
        // The first page load uses code 1, the same as pull-to-refresh and the retry control.
        startLoading(true);
        model.getConslogList(1, userId, null, 1);
    }

    @Override
    protected void addListener() {
        paydialog.setOnPayLisener(this);
        model.setBackDataLisener(this);

        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts paging at page 1 and replaces the list through code 1. It does
                // not show the loading overlay.
                indexPage = 1;
                model.getConslogList(1, userId, null, 1);
            }
        });
        refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page advances before the check. With pageCount 3, two pulls request pages 2
                // and 3. A third pull makes indexPage 4, and it only ends the load-more animation.
                indexPage++;
                if (indexPage > pageCount) {
                    refresh_layout.finishLoadMore(true);
                    return;
                }
                // Code 2 appends the page instead of replacing the list.
                model.getConslogList(2, userId, null, indexPage);
            }
        });
    }

    /**
     * Handles the title back button and the retry control shown on the no-network view.
     */
    @OnClick({R.id.btn_title_left, R.id.ll_refresh})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left://后退
                finish();
                break;
            case R.id.ll_refresh://刷新
                indexPage = 1;
                startLoading(true);
                model.getConslogList(1, userId, null, 1);
                break;
        }
    }

    @Override
    public void weChatPay() {//微信支付
        startLoading(true);
        // Code 4 asks the server for a WeChat order for the stored object. The reply carries the
        // payment parameters.
        model.saveConslog(4, currentobjType, currentObjId, "wechat");
    }

    @Override
    public void aliPay() {//支付宝支付
        startLoading(true);
        // Code 5 does the same for Alipay.
        model.saveConslog(5, currentobjType, currentObjId, "alipay");
    }

    @Override
    public void backData(String data, int type) {
        // Any reply, even one with an error result, undoes the no-network state that backFail
        // sets.
        re_not_network.setVisibility(View.GONE);
        refresh_layout.setVisibility(View.VISIBLE);
        switch (type) {
            case 1://获取 咨询记录列表
                // Logs the raw list reply at verbose level under the tag "map".
                Log.v("map", "咨询记录=" + data);
                stopLoading(false);
                refresh_layout.finishRefresh(true);
                ConsologEntity entity = GsonUtil.BeanFormToJson(data, ConsologEntity.class);
                // A resultState of "1" means success in every branch. Any other value shows the
                // server's msg in a toast.
                if (entity.getResultState().equals("1")) {
                    if (entity.getData().getListMap().size() > 0) {
                        // pageCount is only updated from a non-empty first page. Later load-more
                        // replies do not change it.
                        pageCount = entity.getData().getTotalPage();
                        refresh_layout.setEnableLoadMore(true);
                        layout_nodata.setVisibility(View.GONE);
                        adapter.setDatas(entity.getData().getListMap());
                    } else {
                        // An empty first page turns off load-more and shows the no-data layout.
                        refresh_layout.setEnableLoadMore(false);
                        layout_nodata.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtils.showToast(entity.getMsg(), 1);
                }
                break;
            case 2://加载更多
                // Load-more never started the loading overlay, so only its footer animation is
                // ended here, before parsing.
                refresh_layout.finishLoadMore(true);
                ConsologEntity entity2 = GsonUtil.BeanFormToJson(data, ConsologEntity.class);
                if (entity2.getResultState().equals("1")) {
                    adapter.addData(entity2.getData().getListMap());
                } else {
                    ToastUtils.showToast(entity2.getMsg(), 1);
                }
                break;

            case 4://微信支付
                stopLoading(false);
                WeChatPayEntity entity1 = GsonUtil.BeanFormToJson(data, WeChatPayEntity.class);
                if (entity1.getResultState().equals("1")) {
                    // The payParams object is turned back into JSON for the WeChat wrapper, and
                    // its appid selects the WXPay instance.
                    String did = GsonUtil.JsonFormToBean(entity1.getData().getPayParams());
                    WXPay.getInstance(this, entity1.getData().getPayParams().getAppid()).doPay(did, new WXPay.WXPayResultCallBack() {
                        @Override
                        public void onSuccess() {
                            if (!TextUtils.isEmpty(currentPhone)) {
                                CallPhoneUtils.getInstent(ExplanationLogActivity.this).showDialogPhone(currentPhone);
                            } else {
                                ToastUtils.showToast("未获取到电话号码", 1);
                            }
                        }

                        @Override
                        public void onError(int error_code) {
                            ToastUtils.showToast("支付失败", 1);
                        }

                        @Override
                        public void onCancel() {
                            ToastUtils.showToast("支付取消", 1);
                        }
                    });

                } else {
                    ToastUtils.showToast(entity1.getMsg(), 1);
                }
                break;
            case 5://支付宝支付
                stopLoading(false);
                AlipayEntity alipayEntity = GsonUtil.BeanFormToJson(data, AlipayEntity.class);
                if (alipayEntity.getResultState().equals("1")) {
                    // Alipay takes the payParams straight from the reply. Success, error and
                    // cancel are handled as in the WeChat branch, and onDealing does nothing.
                    Alipay.getInstance(this).doPay(alipayEntity.getData().getPayParams(), new Alipay.AlipayResultCallBack() {
                        @Override
                        public void onDealing() {

                        }

                        @Override
                        public void onError(int error_code) {
                            ToastUtils.showToast("支付失败", 1);
                        }

                        @Override
                        public void onSuccess() {
                            if (!TextUtils.isEmpty(currentPhone)) {
                                CallPhoneUtils.getInstent(ExplanationLogActivity.this).showDialogPhone(currentPhone);
                            } else {
                                ToastUtils.showToast("未获取到电话号码", 1);
                            }
                        }

                        @Override
                        public void onCancel() {
                            ToastUtils.showToast("支付取消", 1);
                        }
                    });

                } else {
                    ToastUtils.showToast(alipayEntity.getMsg(), 1);
                }
                break;
            case 6://删除记录
                stopLoading(false);
                UploadInfoEntity entity3 = GsonUtil.BeanFormToJson(data, UploadInfoEntity.class);
                if (entity3.getResultState().equals("1")) {
                    ToastUtils.showToast("删除成功", 1);
                    // Removes the row whose position was saved when delete was tapped. Nothing is
                    // removed if the server refuses.
                    adapter.removeItem(currentPosiiton);
                } else {
                    ToastUtils.showToast(entity3.getMsg(), 1);
                }
                break;
            case 7://查看 简历
                stopLoading(false);
                JianLinInfoEntity entity4 = GsonUtil.BeanFormToJson(data, JianLinInfoEntity.class);
                if (entity4.getResultState().equals("1")) {
                    // The resume opens only when both auditState and isSee are 1. Otherwise a
                    // notice dialog with no actions is shown.
                    if (entity4.getData().getAuditState() == 1 && entity4.getData().getIsSee() == 1) {
                        Bundle bundle = new Bundle();
                        // Passes the record's object id as resumeId, not the user id that the
                        // lookup used.
                        bundle.putString("resumeId", currentObjId);
                        mystartActivity(BossInfoActivity.class, bundle);
                    } else {
                        ConfrimDialog.show(this, "该简历不可见", new OnDialogclickLisener() {
                            @Override
                            public void OnClickCancel() {

                            }

                            @Override
                            public void OnClickConfrim() {

                            }
                        });
                    }

                } else {
                    // Failure replies in the detail branches use a dialog with the server message
                    // instead of a toast.
                    ConfrimDialog.show(this, entity4.getMsg(), new OnDialogclickLisener() {
                        @Override
                        public void OnClickCancel() {

                        }

                        @Override
                        public void OnClickConfrim() {

                        }
                    });
                }
                break;
            case 8://查看 职位
                stopLoading(false);
                BossZhiWeiInfoEntity entity5 = GsonUtil.BeanFormToJson(data, BossZhiWeiInfoEntity.class);
                if (entity5.getResultState().equals("1")) {
                    // A missing cp block counts as not visible, the same as a failed audit or
                    // visibility check.
                    if (entity5.getData().getCp() != null && entity5.getData().getCp().getAuditState() == 1
                            && entity5.getData().getCp().getIsSee() == 1) {
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("id", currentObjId);
                        mystartActivity(JobInfoActivity.class, bundle1);
                    } else {
                        ConfrimDialog.show(this, "职位信息不可见", new OnDialogclickLisener() {
                            @Override
                            public void OnClickCancel() {

                            }

                            @Override
                            public void OnClickConfrim() {

                            }
                        });
                    }
                } else {
                    ConfrimDialog.show(this, entity5.getMsg(), new OnDialogclickLisener() {
                        @Override
                        public void OnClickCancel() {

                        }

                        @Override
                        public void OnClickConfrim() {

                        }
                    });
                }
                break;
            case 9://查看 加盟
                Log.v("map", "咨询记录999=" + data);
                stopLoading(false);
                JiaMengInfoEntity entity6 = GsonUtil.BeanFormToJson(data, JiaMengInfoEntity.class);
                if (entity6.getResultState().equals("1")) {
                    if (entity6.getData().getCp() != null && entity6.getData().getCp().getAuditState() == 1
                            && entity6.getData().getCp().getIsSee() == 1) {
                        // A join listing also has to be unexpired. It opens only when endTime
                        // parses to now or later, and a missing endTime counts as not visible.
                        String endTime = entity6.getData().getCp().getEndTime();
                        if (!TextUtils.isEmpty(endTime)) {
                            Date date = StringUtils.String2Data(endTime);
                            Date nowDate = new Date(System.currentTimeMillis());
                            // Compares milliseconds, so an end time equal to the current instant
                            // still opens the page.
                            if (date.getTime() >= nowDate.getTime()) {
                                Bundle bundle1 = new Bundle();
                                bundle1.putString("id", currentObjId);
                                mystartActivity(AttractInfoActivity.class, bundle1);
                            } else {
                                ConfrimDialog.show(this, "该加盟信息不可见", new OnDialogclickLisener() {
                                    @Override
                                    public void OnClickCancel() {

                                    }

                                    @Override
                                    public void OnClickConfrim() {

                                    }
                                });
                            }
                        } else {
                            ConfrimDialog.show(this, "该加盟信息不可见", new OnDialogclickLisener() {
                                @Override
                                public void OnClickCancel() {

                                }

                                @Override
                                public void OnClickConfrim() {

                                }
                            });
                        }
                    } else {
                        ConfrimDialog.show(this, "加盟信息不可见", new OnDialogclickLisener() {
                            @Override
                            public void OnClickCancel() {

                            }

                            @Override
                            public void OnClickConfrim() {

                            }
                        });
                    }
                } else {
                    ConfrimDialog.show(this, entity6.getMsg(), new OnDialogclickLisener() {
                        @Override
                        public void OnClickCancel() {

                        }

                        @Override
                        public void OnClickConfrim() {

                        }
                    });
                }
                break;

        }

    }

    @Override
    public void backFail(IOException e, int type) {
        // Any failed request, whatever its code, switches to the no-network view and stops every
        // loading, refresh and load-more indicator, including ones this request did not start.
        stopLoading(false);
        re_not_network.setVisibility(View.VISIBLE);
        layout_nodata.setVisibility(View.GONE);
        refresh_layout.setVisibility(View.GONE);
        refresh_layout.finishLoadMore(true);
        refresh_layout.finishRefresh(true);
    }
}
