/*
 * Shows the company user's profile header and opens the company's own screens from a set of
 * entries. Every server call goes through one MyModel and is tagged with a request number: 1 for
 * user info, 2 for a system code, 3 for company info. Replies come back to backData, which
 * dispatches on that number, and an IOException lands in backFail, which swaps the content for the
 * no-network layout. Clicks on every id in CLICK_IDS funnel into OnClick. model is created in
 * initView and used by addListener, initData, onHiddenChanged and onActivityResult, so initView
 * has to run before any of them.
 */
package com.lorleria.catering.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.myapplibrary.BaseFrament;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.httpclient.GsonUtil;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.statusbar.Utils;
import com.common.myapplibrary.utils.CallPhoneUtils;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.CircularOimageView;
import com.lorleria.catering.R;
import com.lorleria.catering.activity.login.LoginActivity;
import com.lorleria.catering.activity.my.AdvertisingListActivity;
import com.lorleria.catering.activity.my.AttractActivity;
import com.lorleria.catering.activity.my.BossUserInfoActivity;
import com.lorleria.catering.activity.my.CompanyAuditActivity;
import com.lorleria.catering.activity.my.ExplanationLogActivity;
import com.lorleria.catering.activity.my.GeniusListActivity;
import com.lorleria.catering.activity.my.MyCompanyActivity;
import com.lorleria.catering.activity.my.PositionManagerActivity;
import com.lorleria.catering.activity.my.UserTypeActivity;
import com.lorleria.catering.activity.my.entity.CompanyInfoEntity;
import com.lorleria.catering.activity.my.entity.UserInfoEntity;
import com.lorleria.catering.activity.my.model.MyModel;
import com.lorleria.catering.activity.web.WebViewActivity;
import com.lorleria.catering.activity.web.entity.SystemParmentEntity;
import com.lorleria.catering.dialog.ConfrimDialog;
import com.lorleria.catering.dialog.OnDialogclickLisener;
import com.lorleria.catering.info.Contents;
import com.lorleria.catering.util.AppUtil;

import java.io.IOException;

/**
 * 企业的"我的"页面: the company user's profile header and the entries to the company's own screens
 * (company verification, job posts, collected résumés, franchise listings, ads, consult records),
 * plus switching role, contact us, terms, software info and logout.
 */
public class BossMyFragment extends BaseFrament implements BaseModel.BackDataLisener<String> {

    /**
     * Found in initView. backData and backFail toggle re_not_network and ll_content together, so
     * only one of the content and the no-network layout is visible.
     */
    BaseTitleBar titleBar;
    CircularOimageView imag_user_head;
    TextView tv_user_name;
    TextView tv_user_account;
    ImageView imag_user_sex;
    RelativeLayout re_parent;
    LinearLayout ll_content;
    RelativeLayout re_not_network;

    /**
     * Created in initView; each request's reply comes back to this fragment's backData with the
     * number passed to the call.
     */
    private MyModel model;

    /**
     * Each id gets the same listener in addListener and is dispatched by id in OnClick. Every id
     * must exist in fragment_boss_my, or findViewById returns null and setOnClickListener throws.
     */
    private static final int[] CLICK_IDS = {R.id.ll_user_info, R.id.re_company, R.id.re_position,
            R.id.re_genius, R.id.re_attract, R.id.re_ad, R.id.re_zixun, R.id.re_user_type,
            R.id.re_link_phone, R.id.re_fuwu, R.id.re_ruanjian, R.id.re_exit, R.id.ll_refresh};

    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_boss_my;
    }

    @Override
    protected void initView() {
        // getView() is the root inflated from findViewByLayout's layout; the casts below fail if
        // an id names a view of another type there.
        View view = getView();
        titleBar = (BaseTitleBar) view.findViewById(R.id.titleBar);
        imag_user_head = (CircularOimageView) view.findViewById(R.id.imag_user_head);
        tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
        tv_user_account = (TextView) view.findViewById(R.id.tv_user_account);
        imag_user_sex = (ImageView) view.findViewById(R.id.imag_user_sex);
        re_parent = (RelativeLayout) view.findViewById(R.id.re_parent);
        ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
        re_not_network = (RelativeLayout) view.findViewById(R.id.re_not_network);

        // A tab has nothing to go back to.
        titleBar.findViewById(R.id.btn_title_left).setVisibility(View.GONE);
        setImmerseLayout(titleBar.layout_title, false);
        // The status-bar font setting belongs to the host activity, so onHiddenChanged sets it
        // again each time this tab is shown.
        Utils.setStatusBarDarkFont(getActivity(), false);
        setLoadLayout(re_parent);
        // addListener, initData and onHiddenChanged all call model, so they rely on this line
        // having run first.
        model = new MyModel(getActivity());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the tab is shown again, user info is refreshed without calling startLoading first;
        // when it is hidden, any loading display still running is stopped.
        if (!hidden) {
            Utils.setStatusBarDarkFont(getActivity(), false);
            model.getUserInfo(1);
        } else {
            stopLoading(false);
        }
    }

    @Override
    protected void initData() {
        // On the first load the loading display starts, then request 1 is sent, and backData
        // answers it.
        startLoading(true);
        model.getUserInfo(1);
    }

    @Override
    protected void addListener() {
        // Registers this fragment for the replies and failures of all three request numbers.
        model.setBackDataLisener(this);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnClick(v);
            }
        };
        for (int id : CLICK_IDS) {
            getView().findViewById(id).setOnClickListener(listener);
        }
    }

    /**
     * Most cases proceed only when FastDoubleClick.isClickAllowed allows it; re_link_phone,
     * ll_refresh and the showing of the logout dialog are not gated and act on every tap.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_user_info:
                if (FastDoubleClick.isClickAllowed()) {
                    // Request code 112 makes onActivityResult reload the header when this screen
                    // closes, whatever its result code.
                    mystartActivityForResult(BossUserInfoActivity.class, 112);
                }
                break;
            case R.id.re_company://企业认证: the screen depends on the audit state
                if (FastDoubleClick.isClickAllowed()) {
                    // The target screen is chosen only after request 3 returns, in backData.
                    startLoading(true);
                    model.getCompanyInfo(3);
                }
                break;
            case R.id.re_position:
                if (FastDoubleClick.isClickAllowed()) {
                    mystartActivity(PositionManagerActivity.class);
                }
                break;
            case R.id.re_genius:
                if (FastDoubleClick.isClickAllowed()) {
                    mystartActivity(GeniusListActivity.class);
                }
                break;
            case R.id.re_attract:
                if (FastDoubleClick.isClickAllowed()) {
                    mystartActivity(AttractActivity.class);
                }
                break;
            case R.id.re_ad:
                if (FastDoubleClick.isClickAllowed()) {
                    mystartActivity(AdvertisingListActivity.class);
                }
                break;
            case R.id.re_zixun:
                if (FastDoubleClick.isClickAllowed()) {
                    mystartActivity(ExplanationLogActivity.class);
                }
                break;
            case R.id.re_user_type://切换身份
                if (FastDoubleClick.isClickAllowed()) {
                    // onActivityResult acts only on 112, so returning from this screen with 111
                    // causes no reload here.
                    mystartActivityForResult(UserTypeActivity.class, 111);
                }
                break;
            case R.id.re_link_phone:
                startLoading(true);
                // Request 2 fetches the system value stored under "linkUs", and backData offers
                // the first value as a phone number to call.
                model.getSytemCode(2, "linkUs");
                break;
            case R.id.re_fuwu:
                if (FastDoubleClick.isClickAllowed()) {
                    // WebViewActivity receives two strings, type and parment; re_ruanjian uses the
                    // same keys with the values "软件信息" and "softInfo".
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "服务条款");
                    bundle.putString("parment", "userProtocol");
                    mystartActivity(WebViewActivity.class, bundle);
                }
                break;
            case R.id.re_ruanjian:
                if (FastDoubleClick.isClickAllowed()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "软件信息");
                    bundle.putString("parment", "softInfo");
                    mystartActivity(WebViewActivity.class, bundle);
                }
                break;
            case R.id.re_exit:
                ConfrimDialog.show(getActivity(), "是否要注销登录", new OnDialogclickLisener() {
                    @Override
                    public void OnClickConfrim() {
                        // The double-click gate sits on the confirm button, not on opening the
                        // dialog.
                        if (FastDoubleClick.isClickAllowed()) {
                            AppUtil.LogOut(getActivity());
                            // LoginActivity starts 100 ms after LogOut, on the main looper. The
                            // Runnable calls getActivity() again, so the fragment must still be
                            // attached at that point.
                            new Handler(getActivity().getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mystartActivity(LoginActivity.class);
                                    getActivity().finish();
                                }
                            }, 100);
                        }
                    }

                    @Override
                    public void OnClickCancel() {
                    }
                });
                break;
            case R.id.ll_refresh:
                // Sends the same request as initData, with the loading display, to retry after
                // backFail.
                startLoading(true);
                model.getUserInfo(1);
                break;
        }
    }

    @Override
    public void backData(String data, int requestNum) {
        // Runs for every reply before parsing, so even a reply with a failed resultState brings
        // back the content layout.
        re_not_network.setVisibility(View.GONE);
        ll_content.setVisibility(View.VISIBLE);
        if (requestNum == 1) {//获取个人信息
            Log.v("map", "个人信息=" + data);
            stopLoading(false);
            // The reply must carry resultState, because equals is called on it directly; the same
            // holds for requests 2 and 3.
            UserInfoEntity entity = GsonUtil.BeanFormToJson(data, UserInfoEntity.class);
            if (entity.getResultState().equals("1")) {
                setViewData(entity.getData());
            } else {
                ToastUtils.showToast(entity.getMsg(), 1);
            }
        } else if (requestNum == 2) {//客服中心获取
            stopLoading(false);
            SystemParmentEntity entity = GsonUtil.BeanFormToJson(data, SystemParmentEntity.class);
            if (entity.getResultState().equals("1")) {
                // An empty data list ends here with no toast and no dialog.
                if (entity.getData().size() > 0) {
                    // Only the first entry is read; any others are ignored.
                    String telPhoneValue = entity.getData().get(0).getCodeValue();
                    if (!TextUtils.isEmpty(telPhoneValue)) {
                        CallPhoneUtils.getInstent(getActivity()).showDialogPhone(telPhoneValue);
                    } else {
                        ToastUtils.showToast("未设置客服电话", 1);
                    }
                }
            } else {
                ToastUtils.showToast(entity.getMsg(), 1);
            }
        } else if (requestNum == 3) {//企业信息: "0" is under audit (read only), otherwise editable
            stopLoading(false);
            CompanyInfoEntity entity = GsonUtil.BeanFormToJson(data, CompanyInfoEntity.class);
            if (entity.getResultState().equals("1")) {
                // A null data or company counts as not under audit. For example, auditState "0"
                // opens CompanyAuditActivity, while "1", a null value or a missing company opens
                // MyCompanyActivity.
                CompanyInfoEntity.DataBean.CompanyBean company = entity.getData() == null ? null : entity.getData().getCompany();
                if (company != null && "0".equals(company.getAuditState())) {
                    // Both branches use request code 130, which onActivityResult does not handle.
                    mystartActivityForResult(CompanyAuditActivity.class, 130);
                } else {
                    mystartActivityForResult(MyCompanyActivity.class, 130);
                }
            } else {
                ToastUtils.showToast(entity.getMsg(), 1);
            }
        }
    }

    @Override
    public void backFail(IOException e, int requestNum) {
        // A failure of any request, including the phone lookup or company info, hides the content
        // and shows the no-network layout.
        stopLoading(false);
        re_not_network.setVisibility(View.VISIBLE);
        ll_content.setVisibility(View.GONE);
    }

    private void setViewData(UserInfoEntity.DataBean entity) {
        // A null or empty nickname or account is written as empty text.
        tv_user_name.setText(TextUtils.isEmpty(entity.getNickname()) ? "" : entity.getNickname());
        tv_user_account.setText(!TextUtils.isEmpty(entity.getAccount()) ? entity.getAccount() : "");
        // headImg is a path appended to Contents.IP, and default_head is passed as a drawable to
        // the image loader along with it.
        ImageLoadUtils.showImageView(getActivity(), R.drawable.default_head, Contents.IP + entity.getHeadImg(), imag_user_head);
        //性别1=male，其余=woman
        if (entity.getSex() == 1) {
            imag_user_sex.setImageResource(R.drawable.my_man_icon);
        } else {
            imag_user_sex.setImageResource(R.drawable.my_woman_icon);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only 112 triggers a reload, and it ignores resultCode, so leaving the profile screen
        // without saving still refreshes the header; it calls getUserInfo without startLoading.
        if (requestCode == 112) {//个人信息返回
            model.getUserInfo(1);
        }
    }
}
