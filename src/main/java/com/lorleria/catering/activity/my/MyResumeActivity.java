/*
 * Shows a résumé (name, avatar, sex, job status, intro, job expectation, and the work and
 * education lists) and lets the user edit each section in another screen or open and close the
 * résumé. Loading is a two-step chain: getUserInfo(1) is answered in backData case 1, which on
 * success requests getJianliInfo(2), and case 2 fills the views through setViewData and ends the
 * loading state. Edit screens report back through onActivityResult, which restarts the chain when
 * they return isFull true. Status changes and open/close go through modifyJianLi as request types
 * 3 and 4, and any failed request swaps the content for the no-network layout.
 */
package com.lorleria.catering.activity.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.BaseRecyclerViewAdapter;
import com.common.myapplibrary.adapter.BaseViewHolder;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.httpclient.GsonUtil;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.CircularOimageView;
import com.common.myapplibrary.view.MyRecyclerView;
import com.lorleria.catering.R;
import com.lorleria.catering.activity.login.entity.UploadInfoEntity;
import com.lorleria.catering.activity.my.entity.JianLinInfoEntity;
import com.lorleria.catering.activity.my.entity.UserInfoEntity;
import com.lorleria.catering.activity.my.model.MyModel;
import com.lorleria.catering.base.BaseActivity;
import com.lorleria.catering.dialog.ConfrimDialog;
import com.lorleria.catering.dialog.OnDialogclickLisener;
import com.lorleria.catering.dialog.PositionStatusDialog;
import com.lorleria.catering.info.Contents;

import java.io.IOException;
import java.util.ArrayList;

//简历详情
public class MyResumeActivity extends BaseActivity implements BaseModel.BackDataLisener<String> {
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.imag_user_head)
    CircularOimageView imag_user_head;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.imag_user_sex)
    ImageView imag_user_sex;
    @BindView(R.id.tv_my_info)
    TextView tv_my_info;
    @BindView(R.id.tv_zhiwin)
    TextView tv_zhiwin;
    @BindView(R.id.tv_stuts)
    TextView tv_stuts;
    @BindView(R.id.tv_getrenjianjie)
    TextView tv_getrenjianjie;
    @BindView(R.id.tv_qiuzhi)
    TextView tv_qiuzhi;
    @BindView(R.id.jinli_recycler)
    MyRecyclerView jinli_recycler;
    @BindView(R.id.jiaoyu_recycler)
    MyRecyclerView jiaoyu_recycler;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.re_content)
    RelativeLayout re_content;
    @BindView(R.id.re_not_network)
    RelativeLayout re_not_network;
    @BindView(R.id.tv_jianli_wanshan)
    TextView tv_jianli_wanshan;
    @BindView(R.id.re_parent)
    RelativeLayout re_parent;
    /**
     * model sends every request and reports back through backData/backFail; the int passed first
     * to each call is the requestType that backData switches on.
     */
    private MyModel model;
    private PositionStatusDialog statusDialog;
    /**
     * Set by the status dialog just before request 3 is sent; backData case 3 writes it into
     * tv_stuts only after the server confirms.
     */
    private String positiionSatus;
    private BaseRecyclerViewAdapter<JianLinInfoEntity.DataBean.WorkListMapBean> jianliAdapter;
    private BaseRecyclerViewAdapter<JianLinInfoEntity.DataBean.EducationListMapBean> jiaoyuAdapter;

    /**
     * These six fields cache values from the last setViewData call, or from an edit screen's
     * result, so that the intro and expectation screens can be opened prefilled; they are null
     * until the first load succeeds.
     */
    private String userIntro;
    private String userTag;
    private String positionJson;
    private String positionSon;
    private String cityName;
    private String salary;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_my_resume;
    }

    @Override
    protected void initView() {
        model = new MyModel(this);
        statusDialog = new PositionStatusDialog(this);
        setImmerseLayout(titleBar.layout_title,false);
        setLoadLayout(re_parent);
        titleBar.setTitleRigthColor(Color.parseColor("#ffffff"));
        // Both lists use the same row layout and start empty; rows appear only after setViewData
        // supplies data.
        jianliAdapter = new BaseRecyclerViewAdapter<>(this, R.layout.my_resume_recycler_item_layout, new ArrayList<>());
        jiaoyuAdapter = new BaseRecyclerViewAdapter<>(this, R.layout.my_resume_recycler_item_layout, new ArrayList<>());
        jinli_recycler.setAdapter(jianliAdapter);
        jiaoyu_recycler.setAdapter(jiaoyuAdapter);
        setRecyclerView();
    }

    private void setRecyclerView() {
        // Each work row shows its name, blank when empty, and on click opens WorkHistoryActivity
        // with the row's id and the list size under request code 124. The section header uses the
        // same code, so onActivityResult handles both alike.
        jianliAdapter.setItemDataListener(new BaseRecyclerViewAdapter.ItemDataListener<JianLinInfoEntity.DataBean.WorkListMapBean>() {
            @Override
            public void setItemData(BaseViewHolder holder, JianLinInfoEntity.DataBean.WorkListMapBean itemData) {
                final JianLinInfoEntity.DataBean.WorkListMapBean bean = itemData;
                if (TextUtils.isEmpty(bean.getName())) {
                    holder.setText(R.id.tv_item_name, "");
                } else {
                    holder.setText(R.id.tv_item_name, bean.getName());
                }

                holder.setItemOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The screen opens only when FastDoubleClick.isClickAllowed() returns
                        // true, the same gate used by the other navigation clicks.
                        if (FastDoubleClick.isClickAllowed()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", bean.getId());
                            // The size is read from the adapter at click time rather than when the
                            // row was bound, so it matches the list currently shown.
                            bundle.putInt("size",jianliAdapter.getDatas().size());
                            mystartActivityForResult(WorkHistoryActivity.class, bundle, 124);
                        }
                    }
                });
            }
        });
        // Education rows mirror the work rows but open EducationActivity under request code 125.
        jiaoyuAdapter.setItemDataListener(new BaseRecyclerViewAdapter.ItemDataListener<JianLinInfoEntity.DataBean.EducationListMapBean>() {
            @Override
            public void setItemData(BaseViewHolder holder, JianLinInfoEntity.DataBean.EducationListMapBean itemData) {
                final JianLinInfoEntity.DataBean.EducationListMapBean bean = itemData;
                if (TextUtils.isEmpty(bean.getName())) {
                    holder.setText(R.id.tv_item_name, "");
                } else {
                    holder.setText(R.id.tv_item_name, bean.getName());
                }

                holder.setItemOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (FastDoubleClick.isClickAllowed()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", bean.getId());
                            bundle.putInt("size",jiaoyuAdapter.getDatas().size());
                            mystartActivityForResult(EducationActivity.class, bundle, 125);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        // Loading stops only in backData case 2, on a failed case 1, or in backFail; a successful
        // case 1 leaves it running while request 2 is pending.
        startLoading(true);
        model.getUserInfo(1);
    }

    @Override
    protected void addListener() {
        // Routes every model response to backData and backFail below.
        model.setBackDataLisener(this);
        statusDialog.setOnEventLisener(new PositionStatusDialog.OnEventLisener() {
            @Override
            public void OnClick(String status) {
                positiionSatus = status;
                startLoading(true);
                // Type 3 sends the 'state' field with the chosen status; the label changes only
                // when backData case 3 succeeds.
                model.modifyJianLi(3, "state", positiionSatus);
            }
        });
    }

    @OnClick({R.id.btn_title_left, R.id.ll_refresh,R.id.ll_userinfo, R.id.re_info, R.id.re_qiuzhi, R.id.re_jiaoyu, R.id.re_work_hist,
            R.id.re_zhuangtai, R.id.tv_submit})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            // The retry from the no-network layout reruns the same two-step load as initData.
            case R.id.ll_refresh:
                startLoading(true);
                model.getUserInfo(1);
                break;
            case R.id.ll_userinfo:
                if (FastDoubleClick.isClickAllowed()) {
                    // The personal-info screen gets no extras; its result, under code 121,
                    // triggers a reload.
                    mystartActivityForResult(MyResumeUserInfoActivity.class, 121);
                }
                break;
            case R.id.re_info:
                if (FastDoubleClick.isClickAllowed()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userIntro", userIntro);
                    bundle.putString("userTag", userTag);
                    // Passes the cached intro and tag, which are still null if the first load has
                    // not succeeded.
                    mystartActivityForResult(UserIntroActivity.class, bundle, 122);
                }
                break;
            case R.id.re_qiuzhi:
                if (FastDoubleClick.isClickAllowed()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("positionJson",positionJson);
                    bundle.putString("positionSon",positionSon);
                    bundle.putString("cityName",cityName);
                    bundle.putString("salary",salary);
                    // Passes the four cached expectation values; cityName and salary come only
                    // from setViewData.
                    mystartActivityForResult(JobExpectActivity.class, bundle, 123);
                }
                break;
            case R.id.re_jiaoyu:
                if (FastDoubleClick.isClickAllowed()) {
                    // Opened without an id, unlike a row click, but under the same request code as
                    // the rows.
                    mystartActivityForResult(EducationActivity.class, 125);
                }
                break;
            case R.id.re_work_hist:
                if (FastDoubleClick.isClickAllowed()) {
                    mystartActivityForResult(WorkHistoryActivity.class, 124);
                }
                break;
            case R.id.re_zhuangtai:
                // Shown without the double-click gate; the chosen status arrives in the listener
                // set up in addListener.
                statusDialog.show();
                break;
            case R.id.tv_submit:
                // The button's current label decides the action. A label equal to the text
                // setViewData sets when isSee is nonzero asks for confirmation and then sends
                // isSee = 0, while any other label sends isSee = 1 at once. Cancelling the dialog
                // sends nothing.
                String text = ((TextView) view).getText().toString().trim();
                if (text.equals("关闭简历")){
                    ConfrimDialog.show(this, "是否关闭该简历", new OnDialogclickLisener() {
                        @Override
                        public void OnClickConfrim() {
                            startLoading(true);
                            model.modifyJianLi(4, "isSee", "0");
                        }

                        @Override
                        public void OnClickCancel() {

                        }
                    });
                }else {
                    startLoading(true);
                    model.modifyJianLi(4, "isSee", "1");
                }
                break;
        }
    }

    @Override
    public void backData(String response, int requestType) {
        // Any response, even one carrying an error result, first restores the content layout that
        // backFail may have hidden.
        re_not_network.setVisibility(View.GONE);
        re_content.setVisibility(View.VISIBLE);
        switch (requestType) {
            case 1://获取用户信息 接口
                UserInfoEntity entity = GsonUtil.BeanFormToJson(response, UserInfoEntity.class);
                // On success, request 1 does not stop loading but chains request 2, so one loading
                // state covers both calls; on failure, loading ends and the server message is
                // shown.
                if (entity.getResultState().equals("1")) {
                    model.getJianliInfo(2, null);
                    // isBaseFull 0 shows the tv_my_info prompt. Otherwise work age and education
                    // are joined, so "3 years" and "Bachelor" give "3 years | Bachelor".
                    if (entity.getData().getIsBaseFull() == 0) {
                        tv_my_info.setVisibility(View.VISIBLE);
                        tv_zhiwin.setVisibility(View.GONE);
                    } else {
                        tv_my_info.setVisibility(View.GONE);
                        tv_zhiwin.setVisibility(View.VISIBLE);
                        String seniority = entity.getData().getWorkAge();
                        String education = entity.getData().getEducation();
                        tv_zhiwin.setText(seniority + " | " + education);
                    }
                } else {
                    stopLoading(false);
                    ToastUtils.showToast(entity.getMsg(), 1);
                }
                break;
            case 2://获取简历信息 接口
                Log.v("map","简历详情="+response);
                stopLoading(false);
                JianLinInfoEntity entity1 = GsonUtil.BeanFormToJson(response, JianLinInfoEntity.class);
                if (entity1.getResultState().equals("1")) {
                    setViewData(entity1.getData());
                } else {
                    ToastUtils.showToast(entity1.getMsg(), 1);
                }
                break;
            case 3://修改简历 接口
                stopLoading(false);
                UploadInfoEntity entity3 = GsonUtil.BeanFormToJson(response, UploadInfoEntity.class);
                if (entity3.getResultState().equals("1")) {
                    // Shows the status picked in the dialog, not a value taken from the response.
                    tv_stuts.setText(positiionSatus);
                } else {
                    ToastUtils.showToast(entity3.getMsg(), 1);
                }
                break;
            case 4:
                // Loading stops here, yet a successful open/close immediately re-requests user
                // info, so that reload runs without startLoading and ends in case 1 and then case
                // 2, as on the first load.
                stopLoading(false);
                UploadInfoEntity entity4 = GsonUtil.BeanFormToJson(response, UploadInfoEntity.class);
                if(entity4.getResultState().equals("1")){
                    model.getUserInfo(1);
                }else{
                    ToastUtils.showToast(entity4.getMsg(),1);
                }
                break;
        }
    }

    @Override
    public void backFail(IOException e, int requestType) {
        // Whatever the requestType, a failure stops loading and replaces the content with the
        // no-network layout, from which ll_refresh retries.
        stopLoading(false);
        re_not_network.setVisibility(View.VISIBLE);
        re_content.setVisibility(View.GONE);
    }

    //设置数据
    private void setViewData(JianLinInfoEntity.DataBean bean) {
        // A response without data leaves every view and cached field as it was.
        if (bean == null) {
            return;
        }
        if (TextUtils.isEmpty(bean.getNickname())) {
            tv_user_name.setText("");
        } else {
            tv_user_name.setText(bean.getNickname());
        }

        // If a comma remains after StringUtils.trimFirstAndLastChar, only the part before the
        // first comma is kept, so "a.jpg,b.jpg" becomes "a.jpg".
        String headImg = bean.getHeadImg();
        headImg = StringUtils.trimFirstAndLastChar(headImg,',');
        if(!TextUtils.isEmpty(headImg)&&headImg.indexOf(",")>=0){
            headImg = headImg.substring(0,headImg.indexOf(","));
        }

        cityName = bean.getWorkCity();
        salary = bean.getSalary();

        // The chosen path is appended to Contents.IP, and default_head is the placeholder image.
        ImageLoadUtils.showImageView(this, R.drawable.default_head, Contents.IP + headImg, imag_user_head);
        // Any sex value other than 1 shows the woman icon.
        if (bean.getSex() == 1) {
            imag_user_sex.setImageResource(R.drawable.my_man_icon);
        } else {
            imag_user_sex.setImageResource(R.drawable.my_woman_icon);
        }

        int isFull = bean.getIsFull();
        int auditState = bean.getAuditState();
        int isSee = bean.getIsSee();

        // When isFull is 0, the guidance text shows and the button is hidden, whatever auditState
        // is. Otherwise auditState decides, and a value other than 0, 1 or 2 leaves both views as
        // they were.
        if(isFull == 0){
            tv_jianli_wanshan.setVisibility(View.VISIBLE);
            tv_jianli_wanshan.setText("用户头像、个人信息、求职状态、个人简介、求职期望为必须完善的信息，信息完善且开启简历方能被企业搜索到");
            tv_submit.setVisibility(View.GONE);
        }else{
            // auditState 0 hides both the note and the button.
            if(auditState == 0){
                tv_jianli_wanshan.setVisibility(View.GONE);
                tv_submit.setVisibility(View.GONE);
            }else if(auditState == 1){//审核通过
                tv_submit.setVisibility(View.VISIBLE);
                if(isSee == 0){//简历未开启
                    tv_submit.setText("开启简历");
                }else{
                    tv_submit.setText("关闭简历");
                }
                tv_jianli_wanshan.setVisibility(View.GONE);
            }else if(auditState==2){//审核未通过
                tv_submit.setVisibility(View.GONE);
                tv_jianli_wanshan.setVisibility(View.VISIBLE);
                // The failure reason is appended; a missing description leaves only the prefix.
                tv_jianli_wanshan.setText("审核失败："+(TextUtils.isEmpty(bean.getAuditDescription()) ? "" : bean.getAuditDescription()));
            }
        }

        //求职状态
        if (TextUtils.isEmpty(bean.getState())) {
            tv_stuts.setText("未完善");
        } else {
            tv_stuts.setText(bean.getState());
        }
        //个人 介绍
        userIntro = bean.getIntro();
        userTag = bean.getTag();
        // The intro counts as filled only when both intro and tag are non-empty, but both raw
        // values are cached for UserIntroActivity even when only one is present.
        if (TextUtils.isEmpty(userIntro) || TextUtils.isEmpty(userTag)) {
            tv_getrenjianjie.setText("未完善");
        } else {
            tv_getrenjianjie.setText("已填写");
        }
        //求职期望
        positionJson = bean.getPositionJson();
        positionSon = bean.getPositionSon();
        // The expectation counts as filled only when both positionJson and positionSon are
        // non-empty.
        if (TextUtils.isEmpty(positionJson) || TextUtils.isEmpty(positionSon)) {
            tv_qiuzhi.setText("未完善");
        } else {
            tv_qiuzhi.setText("已填写");
        }
        //工作经历
        if (bean.getWorkListMap() != null && bean.getWorkListMap().size() > 0) {
            // A null or empty list is replaced with a new empty list, so the adapter always gets a
            // non-null list and stale rows are cleared.
            jianliAdapter.setDatas(bean.getWorkListMap());
        } else {
            jianliAdapter.setDatas(new ArrayList<>());
        }
        //教育经历
        if (bean.getEducationListMap() != null && bean.getEducationListMap().size() > 0) {
            jiaoyuAdapter.setDatas(bean.getEducationListMap());
        } else {
            jiaoyuAdapter.setDatas(new ArrayList<>());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch needs the child screen to set a result code equal to its request code and
        // return isFull true; a cancelled or differently coded result changes nothing.
        if (requestCode == 121 && resultCode == 121) {//个人资料填写
            if (data != null) {
                boolean isFull = data.getBooleanExtra("isFull", false);
                if (isFull) {
                    model.getUserInfo(1);
                }
            }
        } else if (requestCode == 122 && resultCode == 122) {//个人介绍
            if (data != null) {
                boolean isFull = data.getBooleanExtra("isFull", false);
                if (isFull) {
                    // The returned values update the cache at once, and the reload that follows
                    // overwrites them with server values when request 2 succeeds.
                    userIntro = data.getStringExtra("userIntro");
                    userTag = data.getStringExtra("userTag");
                    model.getUserInfo(1);
                }
            }
        } else if (requestCode == 123 && resultCode == 123) {//求职期望
            if (data != null) {
                boolean isFull = data.getBooleanExtra("isFull", false);
                if (isFull) {
                    // Only positionJson and positionSon are taken from the result; cityName and
                    // salary stay as cached until the reload's setViewData replaces them.
                    positionJson = data.getStringExtra("positionJson");
                    positionSon = data.getStringExtra("positionSon");
                    model.getUserInfo(1);
                }
            }
        } else if (requestCode == 124 && resultCode == 124) {//工作经历
            if (data != null) {
                boolean isFull = data.getBooleanExtra("isFull", false);
                if (isFull) {
                    model.getUserInfo(1);
                }
            }
        } else if (requestCode == 125 && resultCode == 125) {//教育经历
            if (data != null) {
                boolean isFull = data.getBooleanExtra("isFull", false);
                if (isFull) {
                    model.getUserInfo(1);
                }
            }
        }
    }
}
