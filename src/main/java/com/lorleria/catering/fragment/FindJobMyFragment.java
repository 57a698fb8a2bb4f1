/*
 * Shows the user's profile page. initData and every reshow fetch user info as request 1 through
 * MyModel, and backData fills the name, account, avatar, sex icon and a resume status line from
 * the reply. The reply's isFull, auditState and isSee are kept in fields so that a later tap on
 * the resume row can choose between a read-only preview and the editing screen. The contact row
 * fetches a system code as request 2 and offers the returned number in a call dialog. Returning
 * from request code 112 reloads user info, and any failed request swaps the content for the
 * no-network layout.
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
import com.lorleria.catering.activity.my.ExplanationLogActivity;
import com.lorleria.catering.activity.my.JobCollectActivity;
import com.lorleria.catering.activity.my.JobUserInfoActivity;
import com.lorleria.catering.activity.my.MyResumeActivity;
import com.lorleria.catering.activity.my.PreviewResumeActivity;
import com.lorleria.catering.activity.my.UserTypeActivity;
import com.lorleria.catering.activity.my.entity.UserInfoEntity;
import com.lorleria.catering.activity.my.model.MyModel;
import com.lorleria.catering.activity.web.WebViewActivity;
import com.lorleria.catering.activity.web.entity.SystemParmentEntity;
import com.lorleria.catering.dialog.ConfrimDialog;
import com.lorleria.catering.dialog.OnDialogclickLisener;
import com.lorleria.catering.info.Contents;
import com.lorleria.catering.util.AppUtil;

import java.io.IOException;

public class FindJobMyFragment extends BaseFrament implements BaseModel.BackDataLisener<String> {

    CircularOimageView imag_user_head;
    TextView tv_user_name;
    TextView tv_user_account;
    ImageView imag_user_sex;
    TextView tv_jianji_status;
    RelativeLayout re_parent;
    LinearLayout ll_content;
    RelativeLayout re_not_network;

    private MyModel model;

    /**
     * isFull为1是完善了简历；auditState 0是审核中，1审核通过，2是审核不通过
     */
    private int auditState;
    /**
     * All three stay 0 until the first user info reply arrives, so a resume tap before then opens
     * the editing screen.
     */
    private int isFull;
    private int isSee;

    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_findjob_my_layout;
    }

    @Override
    protected void initView() {
        Utils.setStatusBarDarkFont(getActivity(), false);
        setLoadLayout(re_parent);
        model = new MyModel(getActivity());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, user info is reloaded without the loading
        // overlay; hiding it ends any loading overlay still showing.
        if (!hidden) {
            Utils.setStatusBarDarkFont(getActivity(), false);
            model.getUserInfo(1);
        } else {
            stopLoading(false);
        }
    }

    @Override
    protected void initData() {
        startLoading(true);
        model.getUserInfo(1);
    }

    @Override
    protected void addListener() {
        model.setBackDataLisener(this);
    }

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_user_info:
                if (FastDoubleClick.isClickAllowed()) {
                    // Request code 112 makes onActivityResult reload user info when this screen
                    // returns; the 111 used for switching identity triggers no reload here.
                    mystartActivityForResult(JobUserInfoActivity.class, 112);
                }
                break;
            case R.id.re_user_type://切换身份
                if (FastDoubleClick.isClickAllowed()) {
                    mystartActivityForResult(UserTypeActivity.class, 111);
                }
                break;
            case R.id.re_resume:
                if (FastDoubleClick.isClickAllowed()) {
                    // Example: a complete resume under review (isFull 1, auditState 0) opens the
                    // preview only. Every other combination, including approved or rejected, opens
                    // the editing screen with request code 112.
                    if (isFull == 1 && auditState == 0) {
                        mystartActivity(PreviewResumeActivity.class);
                    } else {
                        mystartActivityForResult(MyResumeActivity.class, 112);
                    }
                }
                break;
            case R.id.re_job_shouchang:
                if (FastDoubleClick.isClickAllowed()) {
                    mystartActivity(JobCollectActivity.class);
                }
                break;
            case R.id.re_ad:
                if (FastDoubleClick.isClickAllowed()) {
                    mystartActivity(AdvertisingListActivity.class);
                }
                break;
            case R.id.re_link_phone:
                // Unlike the other rows, this one has no double-click check; its reply comes back
                // as request 2.
                startLoading(true);
                model.getSytemCode(2, "linkUs");
                break;
            case R.id.re_fuwu:
                if (FastDoubleClick.isClickAllowed()) {
                    // WebViewActivity receives two strings: a label under "type" and a parameter
                    // key under "parment".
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
            case R.id.re_zixun:
                if (FastDoubleClick.isClickAllowed()) {
                    mystartActivity(ExplanationLogActivity.class);
                }
                break;
            case R.id.re_exit:
                // Logging out happens only after the user confirms; cancel does nothing.
                ConfrimDialog.show(getActivity(), "是否要注销登录", new OnDialogclickLisener() {
                    @Override
                    public void OnClickConfrim() {
                        if (FastDoubleClick.isClickAllowed()) {
                            AppUtil.LogOut(getActivity());
                            // LogOut runs first. After a 100 ms delay on the main looper the login
                            // screen opens and the host activity finishes, so back does not return
                            // to it.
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
                startLoading(true);
                model.getUserInfo(1);
                break;
        }
    }

    @Override
    public void backData(String data, int requestNum) {
        // A reply to either request proves the network worked, so the no-network layout is hidden
        // before parsing.
        re_not_network.setVisibility(View.GONE);
        ll_content.setVisibility(View.VISIBLE);
        if (requestNum == 1) {//获取个人信息
            Log.v("map", "个人信息=" + data);
            stopLoading(false);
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
                // An empty list shows nothing at all. Only the first entry's code value is used as
                // the phone number, and an empty value gives a toast instead of the dialog.
                if (entity.getData().size() > 0) {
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
        }

    }

    @Override
    public void backFail(IOException e, int requestNum) {

        // Failure handling ignores the request number, so a failed phone lookup also hides the
        // profile content behind the no-network layout.
        stopLoading(false);
        re_not_network.setVisibility(View.VISIBLE);
        ll_content.setVisibility(View.GONE);

    }

    private void setViewData(UserInfoEntity.DataBean entity) {
        // A null or empty nickname or account shows as blank text.
        tv_user_name.setText(TextUtils.isEmpty(entity.getNickname()) ? "" : entity.getNickname());
        tv_user_account.setText(!TextUtils.isEmpty(entity.getAccount()) ? entity.getAccount() : "");
        // The avatar URL is Contents.IP with the returned path appended directly; default_head is
        // passed along to the image loader.
        ImageLoadUtils.showImageView(getActivity(), R.drawable.default_head, Contents.IP + entity.getHeadImg(), imag_user_head);
        //性别1=male，其余=woman
        if (entity.getSex() == 1) {
            imag_user_sex.setImageResource(R.drawable.my_man_icon);
        } else {
            imag_user_sex.setImageResource(R.drawable.my_woman_icon);
        }
        // These are cached for the resume-row decision in OnClick and are overwritten on every
        // reload.
        isFull = entity.getIsFull();
        isSee = entity.getIsSee();
        auditState = entity.getAuditState();
        // Example: isFull 1, auditState 1 and isSee 0 show the closed-resume text; with isSee 1
        // the server's resumeState string is shown as is. An auditState other than 0, 1 or 2
        // leaves the previous text unchanged.
        if (entity.getIsFull() == 1) {//完善了简历
            if (entity.getAuditState() == 0) {
                tv_jianji_status.setText("审核中");
            } else if (entity.getAuditState() == 1) {
                if (entity.getIsSee() == 0) {
                    tv_jianji_status.setText("简历关闭，企业不可查看");
                } else {
                    tv_jianji_status.setText(entity.getResumeState());
                }
            } else if (entity.getAuditState() == 2) {
                tv_jianji_status.setText("审核不通过");
            }
        } else {
            tv_jianji_status.setText("未完善");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 112 reloads, and resultCode is not checked, so even a cancelled return
        // refreshes the profile.
        if (requestCode == 112) {//个人信息或简历页返回
            model.getUserInfo(1);
        }
    }
}
