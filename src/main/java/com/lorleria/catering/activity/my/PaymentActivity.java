/*
 * Lets the user pick a paid package and a pay method, place an order, and finish payment through
 * the Alipay or WXPay helper. initView reads the intent extras and shows the days remaining, and
 * initData asks MyModel for the package list. Every server reply comes back through backData,
 * where requestType picks the handler: 1 is the package list, 2 and 4 are the order replies for
 * flag 1 and flag 2, and 3 is the status check after a flag 1 payment. The chosen package
 * (packageId) and pay method (payWay) are fields shared by the row click handler, the radio
 * listener and getInputValue.
 */
package com.lorleria.catering.activity.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.BaseRecyclerViewAdapter;
import com.common.myapplibrary.adapter.BaseViewHolder;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.httpclient.GsonUtil;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyRecyclerView;
import com.lorleria.catering.CAApplication;
import com.lorleria.catering.R;
import com.lorleria.catering.activity.my.entity.AlipayEntity;
import com.lorleria.catering.activity.my.entity.WeChatPayEntity;
import com.lorleria.catering.activity.my.entity.ZhaoShangStatusEntity;
import com.lorleria.catering.activity.my.model.MyModel;
import com.lorleria.catering.activity.web.entity.SystemParmentEntity;
import com.lorleria.catering.adapter.PayAdpter;
import com.lorleria.catering.alipay.Alipay;
import com.lorleria.catering.base.BaseActivity;
import com.lorleria.catering.weixin.WXPay;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class PaymentActivity extends BaseActivity implements BaseModel.BackDataLisener<String> {
    MyRecyclerView recycler;
    BaseTitleBar titleBar;
    RadioGroup rb_pay_menu;
    RelativeLayout re_parent;
    RelativeLayout re_content;
    RelativeLayout re_not_network;
    TextView tv_times;

    private PayAdpter adpter;
    private int flag;//1招商加盟  2广告位
    /**
     * Record id sent with every order and status request, and passed on to AttractStatusActivity.
     */
    private String id;
    /**
     * Expiry as text for StringUtils.String2Data; a non-empty value marks an order as a renewal
     * through continuePay, and the type 3 status reply replaces it.
     */
    private String endTime;
    /**
     * Read from the intent and used only by onBackPressed.
     */
    private int paystate;
    private MyModel model;
    /**
     * Comes from the intent and is then replaced by the type 3 status reply; it decides where the
     * back button and a finished flag 1 payment lead.
     */
    private int auditState;
    /**
     * Current radio choice, either "alipay" or "wechat"; it starts as "alipay" to match the radio
     * button that initView checks.
     */
    private String payWay = "alipay";
    /**
     * The pay method sent with the last order request, used to read its reply.
     */
    private String requestPayWay = "alipay";
    /**
     * Id of the last tapped package row; it stays null until a row is tapped, and getInputValue
     * refuses to order without it.
     */
    private String packageId;

    @Override
    protected void initView() {
        model = new MyModel(this);
        setImmerseLayout(titleBar.layout_title, false);
        setLoadLayout(re_parent);
        // Int extras default to 0, and a flag of 0 matches neither the 1 nor the 2 branch anywhere
        // in this class.
        id = getIntent().getStringExtra("id");
        auditState = getIntent().getIntExtra("auditState", 0);
        flag = getIntent().getIntExtra("flag", 0);
        endTime = getIntent().getStringExtra("endTime");

        paystate = getIntent().getIntExtra("paystate", 0);

        rb_pay_menu.check(R.id.rb_alipay);
        // Starts with an empty list; backData case 1 fills it once the package reply arrives.
        adpter = new PayAdpter(this, R.layout.pay_recycler_item_layout, new ArrayList<SystemParmentEntity.DataBean>());
        recycler.setAdapter(adpter);
        setRecyclerView();

        if (!TextUtils.isEmpty(endTime)) {
            Date date2 = StringUtils.String2Data(endTime);
            Date date1 = new Date(System.currentTimeMillis());
            if (date2.getTime() > date1.getTime()) {
                // Whole days left, truncated: with 36 hours left, 129600000 / 86400000 gives 1, so
                // the label shows 1 day; 3600000 * 24 = 86400000 fits in an int.
                int day = (int) ((date2.getTime() - date1.getTime()) / (3600000 * 24));
                tv_times.setText("剩余：" + day + "天");
            } else {
                // An expiry at or before now shows 0 days, the same as having no endTime at all.
                tv_times.setText("剩余：" + "0" + "天");
            }
        } else {
            tv_times.setText("剩余：" + "0" + "天");
        }


    }

    /**
     * Binds each package row: the code key is shown as days and the code value as a price. Colours
     * follow the adapter's check list entry for the row, and a tap records the row's package id.
     */
    private void setRecyclerView() {
        adpter.setItemDataListener(new BaseRecyclerViewAdapter.ItemDataListener<SystemParmentEntity.DataBean>() {
            @Override
            public void setItemData(final BaseViewHolder holder, final SystemParmentEntity.DataBean bean) {
                LinearLayout ll_item_parent = (LinearLayout) holder.getView(R.id.ll_item_parent);
                TextView tv_time = (TextView) holder.getView(R.id.tv_time);
                TextView tv_pay = (TextView) holder.getView(R.id.tv_pay);
                // An empty key or value shows blank text rather than a unit with no number.
                tv_time.setText(TextUtils.isEmpty(bean.getCodeKey()) ? "" : bean.getCodeKey() + "天");
                tv_pay.setText(TextUtils.isEmpty(bean.getCodeValue()) ? "" : "售价" + bean.getCodeValue() + "元");
                // Selection comes from the adapter's check list at this row's layout position, so
                // a row is restyled from that list each time it is bound.
                if (adpter.getCheckList().get(holder.getLayoutPosition())) {
                    ll_item_parent.setBackgroundResource(R.drawable.pay_select);
                    tv_time.setTextColor(Color.parseColor("#ffffff"));
                    tv_pay.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    ll_item_parent.setBackgroundResource(R.drawable.pay_unselect);
                    tv_time.setTextColor(Color.parseColor("#DB4137"));
                    tv_pay.setTextColor(Color.parseColor("#DB4137"));
                }
                holder.setItemOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tapped row's id becomes the order's packageId, and modifyStatus gets
                        // the same position so the adapter's check list can follow the tap.
                        packageId = bean.getId();
                        adpter.modifyStatus(holder.getLayoutPosition());
                    }
                });
            }
        });
    }


    @Override
    protected void initData() {
        // Request type 1 loads the package list; the code requested depends on flag, and a flag
        // other than 1 or 2 sends no request.
        startLoading(true);
        if (flag == 1) {
            model.getSytemCode(1, "packageJoin");

        } else if (flag == 2) {
            model.getSytemCode(1, "packageAdvertis");

        }
    }


    @Override
    protected void addListener() {
        model.setBackDataLisener(this);
        rb_pay_menu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Only the two known radio ids change payWay; any other id leaves it as it was.
                switch (i) {
                    case R.id.rb_alipay:
                        payWay = "alipay";
                        break;
                    case R.id.rb_wechat_pay:
                        payWay = "wechat";
                        break;
                }

            }
        });
    }

    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.tv_submit:
                // Submitting is skipped while isLoad is true.
                if (isLoad) return;
                getInputValue();
                break;
            case R.id.ll_refresh:
                // Refresh repeats initData's type 1 package request for the same flag.
                startLoading(true);
                if (flag == 1) {
                    model.getSytemCode(1, "packageJoin");

                } else if (flag == 2) {
                    model.getSytemCode(1, "packageAdvertis");

                }
                break;

        }
    }

    @Override
    public void backData(String data, int requestType) {
        // Any reply first hides the no-network layout and shows the content again; each branch
        // stops loading before it parses the reply.
        re_not_network.setVisibility(View.GONE);
        re_content.setVisibility(View.VISIBLE);
        switch (requestType) {
            case 1:
                stopLoading(false);
                SystemParmentEntity entity = GsonUtil.BeanFormToJson(data, SystemParmentEntity.class);
                // A resultState of "1" means success; any other value shows the server's msg as a
                // toast.
                if (entity.getResultState().equals("1")) {
                    adpter.setData(entity.getData());
                } else {
                    ToastUtils.showToast(entity.getMsg(), 1);
                }
                break;
            case 2:
                stopLoading(false);
                // The reply is read by the pay method sent with the request, so switching method
                // while a request runs does not change how it is parsed.
                if (requestPayWay.equals("alipay")) {
                    AlipayEntity alipayEntity = GsonUtil.BeanFormToJson(data, AlipayEntity.class);
                    if (alipayEntity.getResultState().equals("1")) {
                        // On Alipay success for a flag 1 order, the record's status is requested
                        // as type 3; failure and cancel only show a toast and keep this screen
                        // open.
                        Alipay.getInstance(this).doPay(alipayEntity.getData().getPayParams(), new Alipay.AlipayResultCallBack() {
                            @Override
                            public void onSuccess() {
                                startLoading(true);
                                model.getZhaoShangStatus(3, id);

                            }

                            @Override
                            public void onError(int error_code) {
                                ToastUtils.showToast("支付失败", 1);

                            }

                            @Override
                            public void onCancel() {
                                ToastUtils.showToast("支付取消", 1);

                            }

                            @Override
                            public void onDealing() {

                            }
                        });

                    } else {
                        ToastUtils.showToast(alipayEntity.getMsg(), 1);
                    }
                } else {
                    Log.v("map", "支付参数2=" + data);
                    WeChatPayEntity smsEntity = GsonUtil.BeanFormToJson(data, WeChatPayEntity.class);
                    if (smsEntity.getResultState().equals("1")) {
                        // The pay params object is serialized back to JSON for WXPay, and its
                        // appid chooses the WXPay instance.
                        String json = GsonUtil.JsonFormToBean(smsEntity.getData().getPayParams());
                        WXPay.getInstance(PaymentActivity.this, smsEntity.getData().getPayParams().getAppid()).doPay(json, new WXPay.WXPayResultCallBack() {
                            @Override
                            public void onSuccess() {
                                startLoading(true);
                                model.getZhaoShangStatus(3, id);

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
                        ToastUtils.showToast(smsEntity.getMsg(), 1);
                    }
                }
                break;
            case 3:
                stopLoading(false);
                // Status reply after a flag 1 payment; endTime and auditState are refreshed from
                // it before deciding where to go.
                ZhaoShangStatusEntity entity3 = GsonUtil.BeanFormToJson(data, ZhaoShangStatusEntity.class);
                if (entity3.getResultState().equals("1")) {
                    ToastUtils.showToast("支付成功", 1);
                    endTime = entity3.getData().getEndTime();
                    auditState = entity3.getData().getAuditState();
                    // A non-zero audit state just closes this screen; a zero state first closes
                    // AddAttractActivity through the application and opens AttractStatusActivity
                    // for this id.
                    if (auditState != 0) {
                        finish();
                    } else {
                        ((CAApplication) getApplication()).finshActivity("AddAttractActivity");

                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        mystartActivity(AttractStatusActivity.class, bundle);
                        finish();
                    }
                } else {
                    ToastUtils.showToast(entity3.getMsg(), 1);
                }
                break;
            case 4:
                stopLoading(false);
                // Flag 2 order reply, parsed by requestPayWay as in case 2, but a successful
                // payment returns a result to the caller instead of checking status.
                if (requestPayWay.equals("alipay")) {
                    AlipayEntity alipayEntity = GsonUtil.BeanFormToJson(data, AlipayEntity.class);
                    if (alipayEntity.getResultState().equals("1")) {
                        Alipay.getInstance(PaymentActivity.this).doPay(alipayEntity.getData().getPayParams(), new Alipay.AlipayResultCallBack() {
                            @Override
                            public void onSuccess() {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putInt("payState", 1);
                                intent.putExtras(bundle);
                                // setResult must come before finish so the caller receives result
                                // code 110 with payState 1.
                                setResult(110, intent);
                                finish();

                            }

                            @Override
                            public void onError(int error_code) {
                                ToastUtils.showToast("支付失败", 1);

                            }

                            @Override
                            public void onCancel() {
                                ToastUtils.showToast("支付取消", 1);

                            }

                            @Override
                            public void onDealing() {

                            }
                        });
                    } else {
                        ToastUtils.showToast(alipayEntity.getMsg(), 1);
                    }
                } else {
                    WeChatPayEntity smsEntity = GsonUtil.BeanFormToJson(data, WeChatPayEntity.class);
                    if (smsEntity.getResultState().equals("1")) {
                        String json = GsonUtil.JsonFormToBean(smsEntity.getData().getPayParams());
                        WXPay.getInstance(PaymentActivity.this, smsEntity.getData().getPayParams().getAppid()).doPay(json, new WXPay.WXPayResultCallBack() {
                            @Override
                            public void onSuccess() {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putInt("payState", 1);
                                intent.putExtras(bundle);
                                setResult(110, intent);
                                finish();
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
                        ToastUtils.showToast(smsEntity.getMsg(), 1);
                    }
                }


                break;

        }
    }

    @Override
    public void backFail(IOException e, int requestType) {
        // Any failed request, whatever its type, stops loading and shows the no-network layout in
        // place of the content.
        stopLoading(false);
        re_not_network.setVisibility(View.VISIBLE);
        re_content.setVisibility(View.GONE);
    }

    /**
     * Builds and sends the order for the selected package: type 2 through addZhaoShang when flag
     * is 1, and type 4 through addGuangGaoInfo when flag is 2.
     */
    private void getInputValue() {
        if (TextUtils.isEmpty(packageId)) {
            ToastUtils.showToast("请选择一个套餐", 1);
            return;
        }
        // Copied only after the package check passes, so a rejected tap leaves the previous
        // order's method in place.
        requestPayWay = payWay;
        if (flag == 1) {
            HashMap<String, String> map = new HashMap<>();
            // For flag 1, continuePay is sent only for a renewal (endTime set); otherwise the key
            // is left out.
            if (!TextUtils.isEmpty(endTime)) {
                map.put("continuePay", "1");
            }
            map.put("id", id);
            map.put("packageId", packageId);
            map.put("payWay", payWay);
            startLoading(true);
            model.addZhaoShang(2, map);
        } else if (flag == 2) {
            HashMap<String, String> map = new HashMap<>();
            // For flag 2, continuePay is always sent: "1" when there is an endTime and "2" when
            // there is not.
            if (!TextUtils.isEmpty(endTime)) {
                map.put("continuePay", "1");
            } else {
                map.put("continuePay", "2");
            }
            map.put("id", id);
            map.put("packageId", packageId);
            map.put("payWay", payWay);
            startLoading(true);
            Log.v("map","支付参数="+map.toString());
            model.addGuangGaoInfo(4, map);
        }
    }

    @Override
    public void onBackPressed() {

        // For flag 1, audit states 1 and 2 close the screen. State 0 with paystate 1 and a future
        // endTime opens AttractStatusActivity first, as after a payment, and any other state 0
        // case just closes. Flag 2 always closes. Any other flag, or a flag 1 audit state outside
        // 0 to 2, leaves the screen open.
        if (flag == 1) {
            if (auditState == 1) {
                finish();
            } else if (auditState == 2) {
                finish();
            } else if (auditState == 0) {
                if (paystate == 1) {
                    if (!TextUtils.isEmpty(endTime)) {
                        Date date2 = StringUtils.String2Data(endTime);
                        Date date1 = new Date(System.currentTimeMillis());
                        if (date2.getTime() > date1.getTime()) {
                            ((CAApplication) getApplication()).finshActivity("AddAttractActivity");

                            Bundle bundle = new Bundle();
                            bundle.putString("id", id);
                            mystartActivity(AttractStatusActivity.class, bundle);
                            finish();

                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            }
        } else if (flag == 2) {
            finish();
        }

    }

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_payment;
    }

}
