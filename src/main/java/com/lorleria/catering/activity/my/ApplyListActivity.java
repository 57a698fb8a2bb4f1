/*
 * Shows a paged list of consultation records for the id passed in the intent. Each row can be
 * deleted, can be paid for by WeChat or Alipay to reveal a contact phone number, or can be opened
 * to view an attract-info record if that record is visible and not expired. Every request goes
 * through MyModel with an int code, and the reply comes back to backData under that code: 1 first
 * page, 2 next page, 3 delete, 4 WeChat order, 5 Alipay order, 6 info lookup. Any failure lands in
 * backFail. Row click handlers store the current* fields, and the later callbacks read them.
 * addListener uses model and paydialog, so it depends on initView having created them first.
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
import com.lorleria.catering.activity.attract.AttractInfoActivity;
import com.lorleria.catering.activity.login.entity.UploadInfoEntity;
import com.lorleria.catering.activity.my.entity.AlipayEntity;
import com.lorleria.catering.activity.my.entity.ConsologEntity;
import com.lorleria.catering.activity.my.entity.JiaMengInfoEntity;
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
import java.util.Date;

import butterknife.BindView;
import butterknife.OnClick;

//报名列表
public class ApplyListActivity extends BaseActivity implements BaseModel.BackDataLisener<String>, PayDialog.OnPayLisener {
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.recycler)
    MyRecyclerView recycler;
    @BindView(R.id.re_parent)
    RelativeLayout re_parent;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.layout_nodata)
    LinearLayout layout_nodata;
    @BindView(R.id.re_not_network)
    RelativeLayout re_not_network;

    /**
     * Total page count taken from the last non-empty first-page reply. It stays 0 until one
     * arrives, and load-more stops once indexPage passes it.
     */
    private int pageCount;
    /**
     * 1-based number of the page last requested. It is reset to 1 on every full reload.
     */
    private int indexPage = 1;
    private MyModel model;
    private BaseRecyclerViewAdapter<ConsologEntity.DataBean.ListMapBean> adapter;
    private PayDialog paydialog;
    /**
     * Set when the pay button is tapped, then sent in saveConslog once a payment channel is chosen
     * in the dialog.
     */
    private String currentobjType;
    /**
     * Set by both the pay button and the row click. It is read by saveConslog and by the reply to
     * code 6, which passes it to AttractInfoActivity.
     */
    private String currentObjId;
    /**
     * Intent extra "id", passed as the third argument of every getConslogList request.
     */
    private String id;
    private String currentUserId;
    /**
     * Phone number shown in the call dialog after a payment succeeds. It is set only when the
     * tapped row had a non-empty link phone.
     */
    private String currentPhone;
    /**
     * Adapter position of the row being deleted. It is captured at confirm time and used when the
     * code 3 reply arrives.
     */
    private int currentPosition;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_apply_list;
    }

    @Override
    protected void initView() {
        // The model reports back to this activity's backData and backFail once addListener has
        // registered it.
        model = new MyModel(this);

        id = getIntent().getStringExtra("id");

        setImmerseLayout(titleBar.layout_title, false);

        // The adapter starts with an empty list, and each row is filled by the ItemDataListener
        // set in setRecyclerView.
        adapter = new BaseRecyclerViewAdapter<>(this, R.layout.explanatio_list_recycler_item_layout, new ArrayList<ConsologEntity.DataBean.ListMapBean>());
        recycler.setAdapter(adapter);
        setRecyclerView();

        setLoadLayout(re_parent);
        currentUserId = (String)SharedPreferencesUtils.getParam("id","");

        paydialog = new PayDialog(this);
    }

    /**
     * Binds each row's views and click actions, and wires pull-to-refresh and load-more to list
     * requests with codes 1 and 2.
     */
    private void setRecyclerView() {
        adapter.setItemDataListener(new BaseRecyclerViewAdapter.ItemDataListener<ConsologEntity.DataBean.ListMapBean>() {
            @Override
            public void setItemData(BaseViewHolder holder, final ConsologEntity.DataBean.ListMapBean bean) {
                final SwipeMenuLayout swipe_menu = holder.getView(R.id.swipe_menu);
                CircularOimageView view1 = holder.getView(R.id.im_item_head);

                // The head image field can hold several comma-separated paths. After trimming
                // commas from the ends, only the text before the first remaining comma is kept, so
                // "a.jpg,b.jpg" becomes "a.jpg".
                String headImg = StringUtils.trimFirstAndLastChar(bean.getHeadImg(), ',');
                if (!TextUtils.isEmpty(headImg) && headImg.indexOf(",") >= 0) {
                    headImg = headImg.substring(0, headImg.indexOf(","));
                }
                holder.setText(R.id.tv_item_name, TextUtils.isEmpty(bean.getNickname()) ? "" : bean.getNickname());

                // The stored path is relative, so it is prefixed with Contents.IP. default_head is
                // used as the placeholder image.
                ImageLoadUtils.showImageView(ApplyListActivity.this, R.drawable.default_head, Contents.IP + headImg, view1);

                holder.setText(R.id.tv_item_time, TextUtils.isEmpty(bean.getCreateTime()) ? "" : "咨询时间：" + bean.getCreateTime());

                holder.setOnClickListener(R.id.btnDelete, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closes the open swipe menu before the confirm dialog appears, so the row
                        // does not stay slid open.
                        swipe_menu.smoothClose();

                        ConfrimDialog.show(ApplyListActivity.this, "是否删除该记录", new OnDialogclickLisener() {
                            @Override
                            public void OnClickConfrim() {
                                // The position is read when the user confirms, not at bind time,
                                // and kept in a field because the delete reply arrives later in
                                // backData.
                                currentPosition = holder.getLayoutPosition();
                                startLoading(true);
                                model.deleteConslot(3, bean.getId());
                            }

                            @Override
                            public void OnClickCancel() {

                            }
                        });
                    }
                });

                holder.setOnClickListener(R.id.tm_but, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Payment is offered only if the row has a phone number to reveal. Type,
                        // id and phone are stored for weChatPay/aliPay and the success callbacks.
                        if (!TextUtils.isEmpty(bean.getLinkPhoneJoin())) {
                            currentobjType = bean.getObjType();
                            currentObjId = bean.getObjId();
                            currentPhone = bean.getLinkPhoneJoin();
                            // Money is shown with two decimals, so "12.5" becomes "12.50". A
                            // non-numeric money string makes Float.valueOf throw.
                            paydialog.show("咨询金额：¥" + String.format("%.2f", Float.valueOf(bean.getMoney())));
                        }else{
                            ToastUtils.showToast("电话号码获取异常",1);
                        }
                    }
                });

                holder.setOnClickListener(R.id.re_item_parent, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Shows the loading state and stores the object id before fetching its
                        // info. The code 6 reply decides whether AttractInfoActivity may open.
                        startLoading(true);
                        currentObjId = bean.getObjId();
                        model.getZhaoShangInfo(6, bean.getObjId(),"client");

                    }
                });


            }
        });

        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always returns to page 1 under code 1, whose reply replaces the
                // adapter data instead of appending.
                indexPage = 1;
                model.getConslogList(1, null, id, 1);
            }
        });

        refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number goes up before the check. For example, with pageCount 3 and
                // indexPage 3, it becomes 4, which is over 3, so the spinner is stopped and no
                // request is sent.
                indexPage++;
                if (indexPage > pageCount) {
                    refresh_layout.finishLoadMore(true);
                    return;
                }
                model.getConslogList(2, null, id, indexPage);
            }
        });
    }

    @Override
    protected void initData() {
        // The first load shows the full loading state. Later refreshes rely on the refresh
        // layout's own indicator.
        startLoading(true);
        model.getConslogList(1, null, id, 1);
    }

    @Override
    protected void addListener() {
        model.setBackDataLisener(this);
        paydialog.setOnPayLisener(this);
    }

    @OnClick({R.id.btn_title_left, R.id.ll_refresh})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;

            case R.id.ll_refresh:
                // Retry from the no-network layout. It restarts from page 1 exactly like the first
                // load.
                indexPage = 1;
                startLoading(true);
                model.getConslogList(1, null, id, 1);
                break;
        }
    }

    @Override
    public void weChatPay() {
        startLoading(true);
        // Creates a payment order for the stored record over the "wechat" channel. The reply
        // returns under code 4 with WeChat pay parameters.
        model.saveConslog(4, currentobjType, currentObjId, "wechat");
    }

    @Override
    public void aliPay() {
        startLoading(true);
        // Same as weChatPay but over the "alipay" channel, with the reply under code 5.
        model.saveConslog(5, currentobjType, currentObjId, "alipay");
    }

    @Override
    public void backData(String data, int url) {
        // Any successful reply first hides the no-network and no-data layouts and shows the list
        // area. Case 1 brings the no-data layout back when the page is empty.
        re_not_network.setVisibility(View.GONE);
        refresh_layout.setVisibility(View.VISIBLE);
        layout_nodata.setVisibility(View.GONE);
        stopLoading(false);
        switch (url) {
            case 1:
                Log.v("map", "报名人列表=" + data);
                stopLoading(false);
                refresh_layout.finishRefresh(true);
                ConsologEntity baseEntity = GsonUtil.BeanFormToJson(data, ConsologEntity.class);
                // A resultState of "1" means success. Any other value shows the server's msg
                // instead.
                if (baseEntity.getResultState().equals("1")) {

                    if (baseEntity.getData().getListMap().size() > 0) {
                        // pageCount and load-more are updated only when the first page has rows.
                        // An empty first page turns load-more off and shows the no-data layout.
                        pageCount = baseEntity.getData().getTotalPage();
                        refresh_layout.setEnableLoadMore(true);

                        layout_nodata.setVisibility(View.GONE);
                        recycler.setVisibility(View.VISIBLE);

                        // setDatas replaces the whole list, so a refresh does not duplicate rows
                        // already loaded.
                        adapter.setDatas(baseEntity.getData().getListMap());
                    } else {
                        refresh_layout.setEnableLoadMore(false);
                        layout_nodata.setVisibility(View.VISIBLE);
                        recycler.setVisibility(View.GONE);
                    }


                } else {
                    ToastUtils.showToast(baseEntity.getMsg(), 1);
                }

                break;

            case 2:
                refresh_layout.finishLoadMore(true);
                ConsologEntity baseEntity2 = GsonUtil.BeanFormToJson(data, ConsologEntity.class);
                if (baseEntity2.getResultState().equals("1")) {
                    // Rows from the next page are appended after the existing ones. pageCount is
                    // not updated here.
                    adapter.addData(baseEntity2.getData().getListMap());
                } else {
                    ToastUtils.showToast(baseEntity2.getMsg(), 1);
                }
                break;

            case 3:
                stopLoading(false);
                UploadInfoEntity baseEntity3 = GsonUtil.BeanFormToJson(data, UploadInfoEntity.class);
                if (baseEntity3.getResultState().equals("1")) {
                    ToastUtils.showToast("删除成功", 1);
                    // Removes the row at the position captured when the delete was confirmed.
                    adapter.removeItem(currentPosition);
                } else {
                    ToastUtils.showToast(baseEntity3.getMsg(), 1);
                }

                break;

            case 4:
                stopLoading(false);
                WeChatPayEntity weChatPayEntity = GsonUtil.BeanFormToJson(data, WeChatPayEntity.class);
                if (weChatPayEntity.getResultState().equals("1")) {
                    // The pay parameters are turned back into JSON for WXPay. Their appid selects
                    // the WeChat instance.
                    String json = GsonUtil.JsonFormToBean(weChatPayEntity.getData().getPayParams());

                    WXPay.getInstance(this, weChatPayEntity.getData().getPayParams().getAppid()).doPay(json, new WXPay.WXPayResultCallBack() {
                        @Override
                        public void onSuccess() {
                            // A successful payment reveals the phone stored when the pay button
                            // was tapped, through a call dialog.
                            if (!TextUtils.isEmpty(currentPhone)) {
                                CallPhoneUtils.getInstent(ApplyListActivity.this).showDialogPhone(currentPhone);
                            } else {
                                ToastUtils.showToast("未获取到用户电话", 1);
                            }
                        }

                        @Override
                        public void onError(int errCode) {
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
                    // Alipay takes the pay parameters string directly from the reply. Success is
                    // handled the same way as WeChat.
                    Alipay.getInstance(this).doPay(alipayEntity.getData().getPayParams(), new Alipay.AlipayResultCallBack() {
                        @Override
                        public void onSuccess() {
                            if (!TextUtils.isEmpty(currentPhone)) {
                                CallPhoneUtils.getInstent(ApplyListActivity.this).showDialogPhone(currentPhone);
                            } else {
                                ToastUtils.showToast("未获取到用户电话", 1);
                            }
                        }

                        @Override
                        public void onDealing() {

                        }

                        @Override
                        public void onError(int errorCode) {
                            ToastUtils.showToast("支付失败", 1);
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

            case 6:
                stopLoading(false);
                JiaMengInfoEntity jiaMengInfoEntity = GsonUtil.BeanFormToJson(data, JiaMengInfoEntity.class);
                if (jiaMengInfoEntity.getResultState().equals("1")) {
                    // The record is shown only if cp is present, auditState is 1 and isSee is 1.
                    // Any other case gets the "not visible" dialog.
                    if (jiaMengInfoEntity.getData().getCp() == null || jiaMengInfoEntity.getData().getCp().getAuditState() != 1 || jiaMengInfoEntity.getData().getCp().getIsSee() != 1) {
                        ConfrimDialog.show(ApplyListActivity.this, "该加盟信息不可见", new OnDialogclickLisener() {
                            @Override
                            public void OnClickConfrim() {

                            }

                            @Override
                            public void OnClickCancel() {

                            }
                        });
                    } else {

                        // A missing end time also counts as not visible. Otherwise the record
                        // opens only if its end time is now or later, so an end time of yesterday
                        // shows the dialog.
                        String endTime = jiaMengInfoEntity.getData().getCp().getEndTime();
                        if (!TextUtils.isEmpty(endTime)) {
                            Date date = StringUtils.String2Data(endTime);
                            Date date2 = new Date(System.currentTimeMillis());//当前的时间
                            if (date.getTime() >= date2.getTime()) {
                                Bundle bundle = new Bundle();
                                // Uses the object id stored by the row click that started this
                                // lookup.
                                bundle.putString("id", currentObjId);
                                mystartActivity(AttractInfoActivity.class, bundle);
                            } else {
                                ConfrimDialog.show(ApplyListActivity.this, "该加盟信息不可见", new OnDialogclickLisener() {
                                    @Override
                                    public void OnClickConfrim() {

                                    }

                                    @Override
                                    public void OnClickCancel() {

                                    }
                                });
                            }
                        } else {
                            ConfrimDialog.show(ApplyListActivity.this, "该加盟信息不可见", new OnDialogclickLisener() {
                                @Override
                                public void OnClickConfrim() {

                                }

                                @Override
                                public void OnClickCancel() {

                                }
                            });
                        }

                    }
                } else {
                    // When the lookup fails on the server side, its message is shown in the
                    // dialog.
                    ConfrimDialog.show(ApplyListActivity.this, jiaMengInfoEntity.getMsg(), new OnDialogclickLisener() {
                        @Override
                        public void OnClickConfrim() {

                        }

                        @Override
                        public void OnClickCancel() {

                        }
                    });
                }

                break;
        }
    }

    @Override
    public void backFail(IOException e, int url) {
        stopLoading(false);
        re_not_network.setVisibility(View.VISIBLE);
        refresh_layout.setVisibility(View.GONE);
        layout_nodata.setVisibility(View.GONE);
        refresh_layout.finishRefresh(true);
        refresh_layout.finishLoadMore(true);
    }

}
