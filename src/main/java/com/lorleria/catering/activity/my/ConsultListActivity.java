/*
 * Lists the user's consultation records in pages with pull-to-refresh and load-more. Each row
 * offers delete, "consult again" (pay, then offer to call a phone number) and opening the related
 * job. Every request goes through one MyModel, and the request code tells backData what came back:
 * 1 first page, 2 next page, 3 job visibility check, 4 WeChat order, 5 Alipay order, 6 delete. Row
 * click handlers store the tapped item's object id, type, phone and position in fields that later
 * callbacks read, so only the most recently tapped row is tracked. pageCount from the first page
 * limits load-more.
 */
package com.lorleria.catering.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.BaseRecyclerViewAdapter;
import com.common.myapplibrary.adapter.BaseViewHolder;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.httpclient.GsonUtil;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.utils.CallPhoneUtils;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.CircularOimageView;
import com.common.myapplibrary.view.MyRecyclerView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.lorleria.catering.R;
import com.lorleria.catering.activity.home.JobInfoActivity;
import com.lorleria.catering.activity.login.entity.UploadInfoEntity;
import com.lorleria.catering.activity.my.entity.AlipayEntity;
import com.lorleria.catering.activity.my.entity.BossZhiWeiInfoEntity;
import com.lorleria.catering.activity.my.entity.ConsologEntity;
import com.lorleria.catering.activity.my.entity.WeChatPayEntity;
import com.lorleria.catering.activity.my.model.MyModel;
import com.lorleria.catering.alipay.Alipay;
import com.lorleria.catering.base.BaseActivity;
import com.lorleria.catering.dialog.ConfrimDialog;
import com.lorleria.catering.dialog.OnDialogclickLisener;
import com.lorleria.catering.dialog.PayDialog;
import com.lorleria.catering.info.Contents;
import com.lorleria.catering.weixin.WXPay;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;

/**
 * PayDialog.OnPayLisener delivers the user's choice of payment method as weChatPay or aliPay.
 */
public class ConsultListActivity extends BaseActivity implements PayDialog.OnPayLisener, BaseModel.BackDataLisener<String> {


    BaseTitleBar titleBar;
    LinearLayout layout_nodata;
    RelativeLayout re_parent;
    RelativeLayout re_not_network;
    MyRecyclerView recycler;
    SmartRefreshLayout refresh_layout;
    /**
     * Row index captured when a delete is confirmed; case 6 removes that row once the server
     * agrees.
     */
    private int currentPosiiton;
    private String currentUserId;

    //详情
    private String id;
    //订单对应id
    private String currentObjId;

    /**
     * Phone number of the row being paid for, shown in the call dialog after a successful payment.
     */
    private String currentPhone;
    private String currentobjType;


    private MyModel model;
    /**
     * 1-based page number. It is reset to 1 on every refresh and advanced only by load-more.
     */
    private int indexPage = 1;
    private BaseRecyclerViewAdapter<ConsologEntity.DataBean.ListMapBean> adapter;
    /**
     * Total page count, set only by a case-1 response that contains items.
     */
    private int pageCount;
    private PayDialog paydialog;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_consult_list;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, false);
        model = new MyModel(this);
        id = getIntent().getStringExtra("id");
        setLoadLayout(re_parent);
        // The adapter starts empty; case 1 replaces its data and case 2 appends to it.
        adapter = new BaseRecyclerViewAdapter<>(this, R.layout.explanatio_list_recycler_item_layout, new ArrayList<>());
        recycler.setAdapter(adapter);
        setRecyclerView();
        paydialog = new PayDialog(this);
        currentUserId = (String) SharedPreferencesUtils.getParam("id", "");

    }

    private void setRecyclerView() {
        adapter.setItemDataListener(new BaseRecyclerViewAdapter.ItemDataListener<ConsologEntity.DataBean.ListMapBean>() {
            @Override
            public void setItemData(BaseViewHolder holder, ConsologEntity.DataBean.ListMapBean id) {

                SwipeMenuLayout swipeMenuLayout = ((SwipeMenuLayout) holder.getView(R.id.swipe_menu));
                CircularOimageView imItemHead = (CircularOimageView) holder.getView(R.id.im_item_head);

                //头像
                String cutFrontAndBackStr = StringUtils.trimFirstAndLastChar(id.getHeadImg(), ',');
                String temHead = cutFrontAndBackStr;
                if (!TextUtils.isEmpty(cutFrontAndBackStr)) {
                    if (cutFrontAndBackStr.indexOf(",") >= 0) {
                        temHead = cutFrontAndBackStr.substring(0, cutFrontAndBackStr.indexOf(","));
                    } else {
                        temHead = cutFrontAndBackStr;
                    }
                }

                //昵称
                holder.setText(R.id.tv_item_name, TextUtils.isEmpty(id.getNickname()) ? "" : id.getNickname());
                //头像

                ImageLoadUtils.showImageView(ConsultListActivity.this, R.drawable.default_head, Contents.IP + temHead, imItemHead);
                //咨询时间
                holder.setText(R.id.tv_item_time, !TextUtils.isEmpty(id.getCreateTime()) ? "咨询时间：" + id.getCreateTime() : "");
                //删除咨询
                holder.setOnClickListener(R.id.btnDelete, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The swipe menu is closed before the confirm dialog opens, so the row is
                        // not left open behind it.
                        swipeMenuLayout.smoothClose();
                        ConfrimDialog.show(ConsultListActivity.this, "是否删除该记录", new OnDialogclickLisener() {
                            @Override
                            public void OnClickConfrim() {
                                startLoading(true);
                                // The position is read when the user confirms rather than at bind
                                // time, so it reflects the row's current place in the list.
                                currentPosiiton = holder.getLayoutPosition();
                                model.deleteConslot(6,id.getId());
                            }

                            @Override
                            public void OnClickCancel() {

                            }
                        });
                    }
                });
                //继续咨询
                holder.setOnClickListener(R.id.tm_but, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The pay flow is asynchronous, so the row's data is copied into fields
                        // that weChatPay, aliPay and the payment callbacks read later.
                        currentObjId = id.getObjId();
                        currentobjType = id.getObjType();
                        currentPhone = id.getLinkPhonePosition();
                        // Without a phone number the pay dialog is not opened, because a
                        // successful payment would have no number to offer.
                        if (!TextUtils.isEmpty(currentPhone)) {
                            // The amount is formatted to two decimals: "5" shows as "¥5.00" and
                            // "3.5" as "¥3.50".
                            paydialog.show("咨询金额：¥" + String.format("%.2f", Float.valueOf(id.getMoney())));
                        } else {
                            ToastUtils.showToast("手机号获取异常", 1);
                        }

                    }
                });
                //点击item 进入详情
                holder.setOnClickListener(R.id.re_item_parent, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        currentObjId = id.getObjId();
                        startLoading(true);
                        // Request 3 checks whether the job may be shown before opening it;
                        // currentObjId supplies the id for the detail screen's Bundle.
                        model.getBossZhiWeiInfo(3, id.getObjId());
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        startLoading(true);
        // Arguments are the request code, a null second value, the record id and the page; page 1
        // with code 1 replaces the whole list.
        model.getConslogList(1, null, id, 1);
    }

    @Override
    protected void addListener() {
        model.setBackDataLisener(this);

        paydialog.setOnPayLisener(this);

        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh reuses code 1, so case 1 also ends the refresh animation.
                indexPage = 1;

                model.getConslogList(1, null, id, 1);
            }
        });

        refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page counter is advanced before the check. With pageCount 3, pulls request
                // pages 2 and 3, and the next pull finds 4 > 3 and stops the spinner without a
                // request.
                indexPage++;
                if (indexPage > pageCount) {
                    refresh_layout.finishLoadMore(true);
                    return;
                }

                // Code 2 appends the page to the existing rows.
                model.getConslogList(2, null, id, indexPage);
            }
        });
    }

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.ll_refresh:

                indexPage = 1;
                model.getConslogList(1, null, id, 1);
                break;
        }
    }


    /**
     * The server is asked to create a consultation order paid by WeChat. Case 4 receives the pay
     * parameters.
     */
    @Override
    public void weChatPay() {
        startLoading(true);
        model.saveConslog(4, currentobjType, currentObjId,"wechat");
    }

    @Override
    public void aliPay() {

        startLoading(true);
        // Same order as weChatPay, with "alipay" as the channel and code 5 for the reply.
        model.saveConslog(5, currentobjType, currentObjId,"alipay");
    }

    @Override
    public void backData(String data, int requestCode) {
        // Every reply first clears the no-network and no-data views; case 1 can show no-data
        // again.
        re_not_network.setVisibility(View.GONE);
        layout_nodata.setVisibility(View.GONE);
        refresh_layout.setVisibility(View.VISIBLE);
        switch (requestCode) {
            case 1:
                Log.v("map", "咨询记录=" + data);
                stopLoading(false);
                refresh_layout.finishRefresh(true);
                ConsologEntity entity = GsonUtil.BeanFormToJson(data, ConsologEntity.class);
                if (entity.getResultState().equals("1")) {


                    // An empty first page turns off load-more and shows the no-data layout instead
                    // of filling the adapter.
                    if (entity.getData().getListMap().size() > 0) {
                        pageCount = entity.getData().getTotalPage();

                        refresh_layout.setEnableLoadMore(true);
                        layout_nodata.setVisibility(View.GONE);
                        adapter.setDatas(entity.getData().getListMap());
                    } else {
                        refresh_layout.setEnableLoadMore(false);
                        layout_nodata.setVisibility(View.VISIBLE);
                    }

                } else {
                    ToastUtils.showToast(entity.getMsg(), 1);
                }
                break;


            case 2:

                // No stopLoading here, because load-more never starts the loading view.
                refresh_layout.finishLoadMore(true);
                ConsologEntity moreEntity = GsonUtil.BeanFormToJson(data, ConsologEntity.class);
                if (moreEntity.getResultState().equals("1")) {

                    adapter.addData(moreEntity.getData().getListMap());

                } else {
                    ToastUtils.showToast(moreEntity.getMsg(), 1);
                }
                break;

            case 3:
                stopLoading(false);
                BossZhiWeiInfoEntity infoEntity = GsonUtil.BeanFormToJson(data, BossZhiWeiInfoEntity.class);
                if (infoEntity.getResultState().equals("1")) {
                    // The job opens only when cp is present, auditState is 1 and isSee is 1. Every
                    // other combination shows a "not visible" dialog.
                    if (infoEntity.getData().getCp() != null && infoEntity.getData().getCp().getAuditState() == 1 && infoEntity.getData().getCp().getIsSee() == 1) {
                        //已审核且可见 进入详情
                        Bundle bundle = new Bundle();
                        bundle.putString("id", currentObjId);
                        mystartActivity(JobInfoActivity.class, bundle);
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
                    ConfrimDialog.show(this, infoEntity.getMsg(), new OnDialogclickLisener() {
                        @Override
                        public void OnClickCancel() {

                        }

                        @Override
                        public void OnClickConfrim() {

                        }
                    });
                }
                break;


            case 4:
                stopLoading(false);
                WeChatPayEntity weChatPayEntity = GsonUtil.BeanFormToJson(data, WeChatPayEntity.class);
                if (weChatPayEntity.getResultState().equals("1")) {
                    // GsonUtil.JsonFormToBean turns payParams into the string handed to
                    // WXPay.doPay, and the appid from the same payParams selects the WXPay
                    // instance.
                    String s = GsonUtil.JsonFormToBean(weChatPayEntity.getData().getPayParams());

                    WXPay.getInstance(this, weChatPayEntity.getData().getPayParams().getAppid())
                            .doPay(s,
                                    new WXPay.WXPayResultCallBack() {
                                        @Override
                                        public void onSuccess() {
                                             // After payment the user is offered a call to the
                                             // number stored when "consult again" was tapped.
                                             if(!TextUtils.isEmpty(currentPhone)){
                                            CallPhoneUtils.getInstent(ConsultListActivity.this).showDialogPhone(currentPhone);

                                            }else{
                                                ToastUtils.showToast("未获取到电话号码",1);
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
                    ToastUtils.showToast(weChatPayEntity.getMsg(), 1);
                }
                break;

            case 5:
                stopLoading(false);
                AlipayEntity alipayEntity = GsonUtil.BeanFormToJson(data, AlipayEntity.class);
                if (alipayEntity.getResultState().equals("1")) {

                    // Alipay receives payParams as returned by the server; onDealing takes no
                    // action.
                    Alipay.getInstance(this)
                            .doPay(alipayEntity.getData().getPayParams(), new Alipay.AlipayResultCallBack() {
                                @Override
                                public void onDealing() {

                                }

                                @Override
                                public void onError(int error_code) {
                                    ToastUtils.showToast("支付失败", 1);

                                }


                                @Override
                                public void onSuccess() {
                                    if(!TextUtils.isEmpty(currentPhone)){
                                    CallPhoneUtils.getInstent(ConsultListActivity.this).showDialogPhone(currentPhone);

                                    }else{
                                        ToastUtils.showToast("未获取到电话号码",1);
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


            // On success the row at currentPosiiton is removed locally instead of reloading the
            // list.
            case 6:
                stopLoading(false);
                UploadInfoEntity deleteConsolt = GsonUtil.BeanFormToJson(data, UploadInfoEntity.class);
                if (deleteConsolt.getResultState().equals("1")) {
                    ToastUtils.showToast("删除成功", 1);
                    adapter.removeItem(currentPosiiton);
                } else {
                    ToastUtils.showToast(deleteConsolt.getMsg(), 1);
                }
                break;
        }
    }

    @Override
    public void backFail(IOException e, int requestCode) {

        // Failure handling is shared by all request codes: both refresh and load-more are
        // finished, so whichever spinner was running stops, and the list is replaced by the retry
        // layout.
        stopLoading(false);
        re_not_network.setVisibility(View.VISIBLE);
        layout_nodata.setVisibility(View.GONE);
        refresh_layout.setVisibility(View.GONE);
        refresh_layout.finishLoadMore(true);
        refresh_layout.finishRefresh(true);
    }
}
