/*
 * Shows the detail page of one job position: it loads the position and its company by the id
 * passed in the intent, fills the views, and offers favoriting, map navigation and a paid contact
 * flow. Every server call goes through HomeModel with an integer request type, and every reply
 * comes back to backData, which switches on that type: 1 loads details, 2 reads the consulting
 * fee, 3 and 4 create WeChat and Alipay orders, 5 sends the favorite request. setViewData stores
 * lat, lon, addr, objId and userPhone from the latest details, and later clicks and payments read
 * these fields. The contact flow runs in this order: fee lookup, PayDialog, chosen pay channel,
 * payment SDK, then the phone dialog for userPhone.
 */
package com.lorleria.catering.activity.home;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.httpclient.GsonUtil;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.permissions.PermissionListener;
import com.common.myapplibrary.permissions.PermissionsUtil;
import com.common.myapplibrary.utils.CallPhoneUtils;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.RectFImageView;
import com.lorleria.catering.R;
import com.lorleria.catering.activity.home.entity.JobInfoEntity;
import com.lorleria.catering.activity.home.model.HomeModel;
import com.lorleria.catering.activity.login.entity.UploadInfoEntity;
import com.lorleria.catering.activity.map.NavigationActivity;
import com.lorleria.catering.activity.my.entity.AlipayEntity;
import com.lorleria.catering.activity.my.entity.WeChatPayEntity;
import com.lorleria.catering.activity.web.entity.SystemParmentEntity;
import com.lorleria.catering.adapter.ShowTagAdapter;
import com.lorleria.catering.alipay.Alipay;
import com.lorleria.catering.base.BaseActivity;
import com.lorleria.catering.dialog.PayDialog;
import com.lorleria.catering.info.Contents;
import com.lorleria.catering.weixin.WXPay;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 岗位详情页
 */

public class JobInfoActivity extends BaseActivity implements PayDialog.OnPayLisener, BaseModel.BackDataLisener<String> {

    BaseTitleBar titleBar;
    TagFlowLayout tg_fuli_tag;
    CheckedTextView cb_job_shouchang;
    RelativeLayout re_parent;
    RelativeLayout re_not_network;
    /**
     * Position id from the intent extra "id"; sent with every details request, including the
     * reload after a favorite change.
     */
    private String id;
    TextView tv_job_type;
    TextView tv_job_name;
    TextView tv_job_flag;
    TextView tv_job_xinzhi;
    TextView tv_genxin_time;
    TextView tv_liulan;
    TextView tv_shenqing;
    TextView tv_city;
    TextView tv_addr;
    TextView tv_miaoshu;
    RectFImageView rf_user_img;
    TextView tv_gongshi_name;
    TextView tv_gongshi_guimo;
    TextView tv_com_tag;
    TextView tv_com_intro;
    LinearLayout job_info_but_parent;
    /**
     * Backs the welfare tag layout through adapter; setViewData replaces its contents and then
     * notifies the adapter.
     */
    private List<String> tagList = new ArrayList<>();
    private ShowTagAdapter adapter;
    /**
     * Coordinates and address from the details reply, kept as strings; ll_map clicks validate them
     * and forward them to NavigationActivity.
     */
    private String lat, lon, addr;
    /**
     * Position id taken from the details reply, not the intent; used by the favorite and
     * consulting-order requests, so it stays null until a details reply has been applied.
     */
    private String objId;

    private PayDialog dialog;
    /**
     * Consulting fee parsed from the first system-parameter value; used only in the dialog text.
     */
    private Float payMoney;

    private HomeModel model;
    /**
     * Contact number of the position; it must be non-empty before the contact flow starts, and it
     * is dialed only after a payment succeeds.
     */
    private String userPhone;
    /**
     * Logged-in user id from SharedPreferences key "id", or "" when absent; compared with the
     * position owner to decide whether the bottom bar is shown.
     */
    private String currentUserId;
    /**
     * Both location permissions; navigation opens only once all of them are held or granted.
     */
    private String[] permission=new String[]{ACCESS_FINE_LOCATION,ACCESS_COARSE_LOCATION};

    /**
     * Reads the intent id and creates the model, pay dialog and tag adapter; the adapter wraps
     * tagList, so later list changes only appear after notifyDataChanged.
     */
    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        setLoadLayout(re_parent);
        model = new HomeModel(this);
        setImmerseLayout(titleBar.layout_title, true);
        dialog = new PayDialog(this);
        adapter = new ShowTagAdapter(this, R.layout.jobinfo_tag_layout, tagList);
        tg_fuli_tag.setAdapter(adapter);
        currentUserId = (String) SharedPreferencesUtils.getParam("id", "");
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_job_info;
    }

    @Override
    protected void initData() {
        // Shows loading and requests details as type 1; backData case 1 stops the loading state.
        startLoading(true);
        model.getJobInfo(1, id);
    }

    @Override
    protected void addListener() {
        // Registers this activity for pay-channel choices and for model replies; without the model
        // listener no backData or backFail call reaches this screen.
        dialog.setOnPayLisener(this);
        model.setBackDataLisener(this);
    }

    /**
     * Shared click handler for several bound views; it dispatches on the view id.
     */
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.cb_job_shouchang:
                startLoading(true);
                // Sends the favorite request for objId as type 5; the checked state is not flipped
                // here but rebuilt from the details that case 5 reloads.
                model.shouchang(5, "position", objId);
                break;
            case R.id.ll_map:
                // Goes on only when FastDoubleClick.isClickAllowed returns true, which keeps
                // repeated taps from launching navigation more than once.
                if (FastDoubleClick.isClickAllowed()) {
                    if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {
                        try {
                            // Parsed only to validate; the original strings, not the doubles, are
                            // passed on. A value such as "abc" shows the format toast and stops
                            // here.
                            Double.parseDouble(lat);
                        } catch (NumberFormatException e) {
                            ToastUtils.showToast("经纬度格式错误", 1);
                            return;
                        }
                        try {
                            Double.parseDouble(lon);
                        } catch (NumberFormatException e) {
                            ToastUtils.showToast("经纬度格式错误", 1);
                            return;
                        }

                        // With both permissions already held, NavigationActivity opens at once;
                        // otherwise the same bundle is built once the permission request is
                        // granted.
                        if(PermissionsUtil.hasPermission(this,permission)){
                            Bundle bundle = new Bundle();
                            bundle.putString("lat", lat);
                            bundle.putString("lon", lon);
                            // Both branches use the keys "lat", "lon" and "addres", which have to
                            // match what NavigationActivity reads.
                            bundle.putString("addres", addr);
                            mystartActivity(NavigationActivity.class, bundle);
                        }else{
                            PermissionsUtil.requestPermission(this, new PermissionListener() {
                                @Override
                                public void permissionGranted(String[] permissions) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("lat", lat);
                                    bundle.putString("lon", lon);
                                    bundle.putString("addres", addr);
                                    mystartActivity(NavigationActivity.class, bundle);
                                }

                                @Override
                                public void permissionDenied(String[] permissions) {
                                    ToastUtils.showToast("权限获取失败",1);
                                }
                            },permission
                            );
                        }

                    } else {
                        ToastUtils.showToast("地址获取失败", 1);
                    }
                }
                break;
            case R.id.tv_lianxi:
                if (!TextUtils.isEmpty(userPhone)) {
                    startLoading(true);
                    // Looks up the consulting fee as type 2; the reply opens PayDialog with the
                    // amount.
                    model.getSystemParment(2, "positionConsult");
                } else {
                    ToastUtils.showToast("电话号码获取异常", 1);
                }
                break;
        }
    }

    @Override
    public void weChatPay() {
        startLoading(true);
        model.saveConslog(3, "position_consult", objId, "wechat");
    }

    @Override
    public void aliPay() {
        startLoading(true);
        model.saveConslog(4, "position_consult", objId, "alipay");
    }

    /**
     * Copies a details reply into fields and views; the position and company parts are each
     * skipped when null, leaving earlier values in place.
     */
    private void setViewData(JobInfoEntity.DataBean data) {
        if (data.getPosition() != null) {
            JobInfoEntity.DataBean.PositionBean positionBean = data.getPosition();
            lat = positionBean.getLat();
            lon = positionBean.getLon();
            addr = positionBean.getAddress();
            objId = positionBean.getId();
            userPhone = positionBean.getLinkPhone();
            //不是自己的岗位显示哨岗底部，是自己的岗位就隐藏
            if (currentUserId.equals(positionBean.getUserId())) {
                job_info_but_parent.setVisibility(View.GONE);
            } else {
                job_info_but_parent.setVisibility(View.VISIBLE);
            }
            // A non-empty collectId marks the position as already favorited; this is the only
            // place the checked state and label are set.
            if (TextUtils.isEmpty(positionBean.getCollectId())) {
                cb_job_shouchang.setChecked(false);
                cb_job_shouchang.setText("收藏");
            } else {
                cb_job_shouchang.setChecked(true);
                cb_job_shouchang.setText("已收藏");
            }

            // Keeps only the first comma-separated entry and shows dashes as slashes: "a-b,c"
            // gives "a-b", then "a/b". Edge commas go through StringUtils.trimFirstAndLastChar
            // first.
            String type = TextUtils.isEmpty(positionBean.getPositionView()) ? "" : positionBean.getPositionView();
            type = StringUtils.trimFirstAndLastChar(type, ',');
            if (type.indexOf(",") >= 0) {
                String[] split = type.split(",");
                type = split[0];
            }
            if (type.indexOf("-") >= 0) {
                type = type.replace("-", "/");
            }
            tv_job_type.setText("职位：" + type);

            String name = TextUtils.isEmpty(positionBean.getName()) ? "" : positionBean.getName();
            tv_job_name.setText(name);

            String exp = TextUtils.isEmpty(positionBean.getExpRequire()) ? "" : positionBean.getExpRequire();
            String education = TextUtils.isEmpty(positionBean.getEducation()) ? "" : positionBean.getEducation();
            String size = positionBean.getPersonNumber() + "";
            // Joined as experience | education | 招N人; an empty part still leaves its slot between
            // the bars.
            tv_job_flag.setText(exp + " | " + education + " | " + "招" + size + "人");
            String xinzhi = TextUtils.isEmpty(positionBean.getSalaryScope()) ? "" : positionBean.getSalaryScope();
            // Removes the currency character, so "3000-5000元" shows as "3000-5000".
            tv_job_xinzhi.setText(xinzhi.replace("元", ""));

            String updateTime = TextUtils.isEmpty(positionBean.getUpdateTime()) ? "" : positionBean.getUpdateTime();
            // Keeps the date part before the first space and swaps dashes for dots, so "YYYY-MM-DD
            // hh:mm" becomes "YYYY.MM.DD"; a value without a space, or one starting with a space,
            // is shown unchanged.
            if (updateTime.indexOf(" ") > 0) {
                updateTime = updateTime.substring(0, updateTime.indexOf(" "));
                if (updateTime.indexOf("-") >= 0) {
                    updateTime = updateTime.replace("-", ".");
                }
            }
            tv_genxin_time.setText("更新：" + updateTime);
            tv_liulan.setText("浏览：" + positionBean.getBrowse() + "人");
            tv_shenqing.setText("申请：" + positionBean.getPayNum() + "人");

            String province = TextUtils.isEmpty(positionBean.getProvince()) ? "" : positionBean.getProvince();
            String city = TextUtils.isEmpty(positionBean.getCity()) ? "" : positionBean.getCity();
            String qu = TextUtils.isEmpty(positionBean.getArea()) ? "" : positionBean.getArea();

            // Empty parts keep their dashes, so a value with only a city C shows as "-C-".
            tv_city.setText(province + "-" + city + "-" + qu);
            String s = TextUtils.isEmpty(positionBean.getAddress()) ? "" : positionBean.getAddress();
            // Drops everything up to and including the first match of the area name: an area of
            // length 3 found at index 6 makes the text start at index 9. An empty area matches at
            // index 0 and keeps the whole address.
            if (s.indexOf(qu) >= 0) {
                int length = qu.length();
                int qu_position = length + s.indexOf(qu);
                s = s.substring(qu_position, s.length());
            }
            tv_addr.setText(s);
            String weal = TextUtils.isEmpty(positionBean.getWeal()) ? "" : positionBean.getWeal();
            // An empty welfare value leaves the previous tags in place; otherwise the list is
            // replaced, so "a,b,c" gives three tags and "a" gives one.
            if (!TextUtils.isEmpty(weal)) {
                weal = StringUtils.trimFirstAndLastChar(weal, ',');
                String[] weals;
                if (weal.indexOf(",") >= 0) {
                    weals = weal.split(",");
                } else {
                    weals = new String[]{weal};
                }
                tagList.clear();
                tagList.addAll(Arrays.asList(weals));
                adapter.notifyDataChanged();
            }
            String description = TextUtils.isEmpty(positionBean.getDescription()) ? "" : positionBean.getDescription();
            tv_miaoshu.setText(description);
        }

        if (data.getCompany() != null) {
            JobInfoEntity.DataBean.CompanyBean companyBean = data.getCompany();
            // The logo path is appended to Contents.IP to form the image URL, with
            // place_holder_icon passed as the placeholder.
            ImageLoadUtils.showImageView(this, R.drawable.place_holder_icon, Contents.IP + companyBean.getLogo(), rf_user_img);
            String gongshi_name = TextUtils.isEmpty(companyBean.getName()) ? "" : companyBean.getName();
            tv_gongshi_name.setText(gongshi_name);
            String gongshi_guimo = TextUtils.isEmpty(companyBean.getSize()) ? "" : companyBean.getSize();
            tv_gongshi_guimo.setText(gongshi_guimo);
            String com_tag = TextUtils.isEmpty(companyBean.getTypeBusiness()) ? "" : companyBean.getTypeBusiness();
            // Commas between business types become slashes, so "a,b" shows as "a/b".
            com_tag = StringUtils.trimFirstAndLastChar(com_tag, ',');
            if (!TextUtils.isEmpty(com_tag)) {
                if (com_tag.indexOf(",") >= 0) {
                    com_tag = com_tag.replace(",", "/");
                }
                tv_com_tag.setText(com_tag);
            } else {
                tv_com_tag.setText("");
            }
            String com_intro = TextUtils.isEmpty(companyBean.getIntro()) ? "" : companyBean.getIntro();
            tv_com_intro.setText(com_intro);
        }
    }

    @Override
    public void backData(String data, int type) {
        re_not_network.setVisibility(View.GONE);
        switch (type) {
            case 1:
                stopLoading(false);
                JobInfoEntity infoEntity = GsonUtil.BeanFormToJson(data, JobInfoEntity.class);
                if (infoEntity.getResultState().equals("1")) {
                    setViewData(infoEntity.getData());
                } else {
                    ToastUtils.showToast(infoEntity.getMsg(), 1);
                }
                break;
            case 2:
                stopLoading(false);
                SystemParmentEntity parmentEntity = GsonUtil.BeanFormToJson(data, SystemParmentEntity.class);
                if (parmentEntity.getResultState().equals("1")) {
                    // An empty parameter list shows no dialog; otherwise the first codeValue is
                    // the fee, so "9.9" shows as "咨询金额：¥9.90".
                    if (parmentEntity.getData().size() > 0) {
                        payMoney = Float.parseFloat(parmentEntity.getData().get(0).getCodeValue());
                        dialog.show("咨询金额：¥" + String.format("%.2f", payMoney));
                    }
                } else {
                    ToastUtils.showToast(parmentEntity.getMsg(), 1);
                }
                break;
            case 3:
                stopLoading(false);
                WeChatPayEntity weChatPayEntity = GsonUtil.BeanFormToJson(data, WeChatPayEntity.class);
                if (weChatPayEntity.getResultState().equals("1")) {
                    // payParams is turned back into a JSON string for WXPay.doPay, and its appid
                    // selects the WXPay instance.
                    String entityBean = GsonUtil.JsonFormToBean(weChatPayEntity.getData().getPayParams());
                    WXPay wxPay = WXPay.getInstance(this, weChatPayEntity.getData().getPayParams().getAppid());
                    wxPay.doPay(entityBean, new WXPay.WXPayResultCallBack() {
                        @Override
                        public void onSuccess() {
                            // The contact number is offered only after a successful payment.
                            if (!TextUtils.isEmpty(userPhone)) {
                                CallPhoneUtils.getInstent(JobInfoActivity.this).showDialogPhone(userPhone);
                            } else {
                                ToastUtils.showToast("电话号码获取失败", 1);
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
            case 4:
                stopLoading(false);
                AlipayEntity alipayEntity = GsonUtil.BeanFormToJson(data, AlipayEntity.class);
                if (alipayEntity.getResultState().equals("1")) {
                    Alipay aliPay = Alipay.getInstance(this);
                    // payParams is passed to Alipay.doPay as received; success leads to the same
                    // phone dialog as the WeChat path.
                    aliPay.doPay(alipayEntity.getData().getPayParams(), new Alipay.AlipayResultCallBack() {
                        @Override
                        public void onDealing() {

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
                        public void onSuccess() {
                            if (!TextUtils.isEmpty(userPhone)) {
                                CallPhoneUtils.getInstent(JobInfoActivity.this).showDialogPhone(userPhone);
                            } else {
                                ToastUtils.showToast("电话号码获取失败", 1);
                            }
                        }
                    });
                } else {
                    ToastUtils.showToast(alipayEntity.getMsg(), 1);
                }
                break;
            case 5:
                stopLoading(false);
                UploadInfoEntity uploadInfoEntity = GsonUtil.BeanFormToJson(data, UploadInfoEntity.class);
                if (uploadInfoEntity.getResultState().equals("1")) {
                    // Reloads details so the favorite label follows the server; loading was
                    // already stopped, so this refresh runs without a new loading state.
                    model.getJobInfo(1, id);
                } else {
                    ToastUtils.showToast(uploadInfoEntity.getMsg(), 1);
                }
                break;
        }
    }

    @Override
    public void backFail(IOException e, int type) {
        stopLoading(false);
        re_not_network.setVisibility(View.VISIBLE);
    }
}
