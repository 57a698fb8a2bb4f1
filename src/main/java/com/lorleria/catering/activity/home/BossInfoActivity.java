/*
 * Shows one resume's detail screen and lets the viewer save it or pay to get the owner's phone
 * number. Each network request goes through HomeModel with a numeric code, and every reply returns
 * to backData, which uses that code to pick how to parse it: 1 resume detail, 2 consult fee, 3
 * WeChat order, 4 Alipay order, 5 save. Contacting takes a fixed order: a tap fetches the fee,
 * PayDialog shows it, the chosen pay method logs an order through the model, the pay SDK runs, and
 * only on success is the phone dialog shown. objId and userPhone are filled by the last detail
 * load, and both the save and contact paths depend on them.
 */
package com.lorleria.catering.activity.home;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.BaseRecyclerViewAdapter;
import com.common.myapplibrary.adapter.BaseViewHolder;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.httpclient.GsonUtil;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.utils.CallPhoneUtils;
import com.common.myapplibrary.utils.ScreenUtil;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyRecyclerView;
import com.common.myapplibrary.view.RectFImageView;
import com.lorleria.catering.R;
import com.lorleria.catering.activity.home.model.HomeModel;
import com.lorleria.catering.activity.login.entity.UploadInfoEntity;
import com.lorleria.catering.activity.my.entity.AlipayEntity;
import com.lorleria.catering.activity.my.entity.JianLinInfoEntity;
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
 * Acts as listener for the pay dialog's method choice and for every HomeModel reply, so one
 * instance handles all five request codes.
 */
public class BossInfoActivity extends BaseActivity implements PayDialog.OnPayLisener ,BaseModel.BackDataLisener<String> {

    BaseTitleBar titleBar;

    TagFlowLayout tf_boss_tag;

    MyRecyclerView job_recycler;//动态工作

    MyRecyclerView boss_recycler;//动态教育

    RelativeLayout re_parent;

    RelativeLayout re_content;

    RelativeLayout re_not_network;

    RectFImageView re_head_img;

    TextView tv_user_name;

    TextView tv_user_sex;

    TextView tv_user_type;

    TextView tv_city_name;

    TextView tv_xinzhi;

    TextView tv_zhiwei;

    TextView tv_intro;

    CheckedTextView cb_boss_shouchang;

    LinearLayout job_info_but_parent;//底部按钮布局容器

    private BaseRecyclerViewAdapter<JianLinInfoEntity.DataBean.EducationListMapBean> bossAdapter;

    private BaseRecyclerViewAdapter<JianLinInfoEntity.DataBean.WorkListMapBean> jobAdapter;

    private PayDialog dialog;

   /**
    * The same list object is handed to tagAdapter, so it is cleared and refilled in place and then
    * the adapter is notified; replacing the reference would leave the adapter showing the old
    * list.
    */
   private List<String> tagList =new ArrayList<>();

   private ShowTagAdapter tagAdapter;

    private String userId;

    private String resumeId;

    /**
     * Resume id taken from the last loaded detail; while it is empty a save tap does nothing, and
     * it is the id sent with both payment logs.
     */
    private String objId;

    /**
     * Fee parsed from the first system-parameter entry; it is only used to build the dialog text.
     */
    private Float payMoney;

    /**
     * Account of the resume owner from the last detail load; the contact tap and both payment
     * success callbacks check it before going on.
     */
    private String userPhone;

    private HomeModel model;

    /**
     * Logged-in user's id, or "" when none is stored; it is compared with the resume owner's id to
     * hide the bottom buttons on one's own resume.
     */
    private String currentUserId;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_boss_info;
    }

    @Override
    protected void initView() {
        model=new HomeModel(this);
        // The caller passes either extra; when both are present userId is used for every detail
        // request.
        userId=getIntent().getStringExtra("userId");
        resumeId=getIntent().getStringExtra("resumeId");
        setLoadLayout(re_parent);
        setImmerseLayout(titleBar.layout_title,true);
        // Both lists start empty and are filled by setViewData from the detail reply.
        bossAdapter = new BaseRecyclerViewAdapter<>(BossInfoActivity.this, R.layout.boss_info_teacher_recycler_item, new ArrayList());
        jobAdapter = new BaseRecyclerViewAdapter<>(BossInfoActivity.this, R.layout.boss_info_recycler_job_item, new ArrayList());
        job_recycler.setAdapter(jobAdapter);
        boss_recycler.setAdapter(bossAdapter);
        dialog =new PayDialog(this);
        tagAdapter =new ShowTagAdapter(this,R.layout.jobinfo_tag_layout,tagList);
        tf_boss_tag.setAdapter(tagAdapter);
        setRecyclerView();
        currentUserId = (String) SharedPreferencesUtils.getParam("id", "");
    }

    private void setRecyclerView() {

        // Empty or null fields become empty strings, so an entry with start "2015" and no end
        // shows "2015-".
        bossAdapter.setItemDataListener(new BaseRecyclerViewAdapter.ItemDataListener<JianLinInfoEntity.DataBean.EducationListMapBean>() {

            @Override
            public void setItemData(BaseViewHolder holder, JianLinInfoEntity.DataBean.EducationListMapBean item) {
                holder.setText(R.id.tv_name, TextUtils.isEmpty(item.getName())?"":item.getName());
                holder.setText(R.id.tv_time, (TextUtils.isEmpty(item.getStartTime())?"":item.getStartTime())+"-"+(
                        TextUtils.isEmpty(item.getEndTime())?"":item.getEndTime()));
                holder.setText(R.id.tv_xueli, (TextUtils.isEmpty(item.getEducation())?"":item.getEducation())+" | "+
                        (TextUtils.isEmpty(item.getSpecialty())?"":item.getSpecialty()));
            }

        });

        jobAdapter.setItemDataListener(new BaseRecyclerViewAdapter.ItemDataListener<JianLinInfoEntity.DataBean.WorkListMapBean>() {

            @Override
            public void setItemData(BaseViewHolder holder, JianLinInfoEntity.DataBean.WorkListMapBean item) {
                holder.setText(R.id.tv_name, TextUtils.isEmpty(item.getName())?"":item.getName());
                holder.setText(R.id.tv_time, (TextUtils.isEmpty(item.getStartTime())?"":item.getStartTime())+"-"+(
                        TextUtils.isEmpty(item.getEndTime())?"":item.getEndTime()));
                String position = item.getPosition();
                holder.setText(R.id.tv_zhiwei,TextUtils.isEmpty(position)?"":position);
                holder.setText(R.id.tv_miaoshu,TextUtils.isEmpty(item.getPositionExpectType())?"":item.getPositionExpectType());
            }

        });

    }

    @Override
    protected void initData() {
        startLoading(true);
        // The same userId-then-resumeId choice is repeated in the refresh and save paths; if both
        // extras are empty no request is sent.
        if (!TextUtils.isEmpty(userId)){
            model.getJianliInfo(1,userId,null);
        }else if (!TextUtils.isEmpty(resumeId)){
            model.getJianliInfo(1,null,resumeId);
        }
    }

    @Override
    protected void addListener() {
        dialog.setOnPayLisener(this);
        model.setBackDataLisener(this);
    }

    /**
     * Reached through the view binding, which sends clicks from the save box, back button, contact
     * text and refresh layout here.
     */
    public void Onclick(View view){
        switch (view.getId()){
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.cb_boss_shouchang:
                if (!TextUtils.isEmpty(objId)){
                    startLoading(true);
                    // The box is not toggled here; its state comes back from the detail reload
                    // that follows a successful save.
                    model.shouchang(5,"resume",objId);
                }
                break;
            case R.id.ll_refresh:
                startLoading(true);
                if (!TextUtils.isEmpty(userId)){
                    model.getJianliInfo(1,userId,null);
                }else if (!TextUtils.isEmpty(resumeId)){
                    model.getJianliInfo(1,null,resumeId);
                }
                break;
            case R.id.tv_lianxi:
                // Checking the phone first means no fee dialog or payment starts for a resume
                // without an account.
                if (!TextUtils.isEmpty(userPhone)){
                    startLoading(true);
                    model.getSystemParment(2,"resumeConsult");
                }else {
                    ToastUtils.showToast("电话号码获取异常",1);
                }
                break;
        }
    }

    @Override
    public void weChatPay() {
        startLoading(true);
        model.saveConslog(3,"resume_consult",objId,"wechat");
    }

    @Override
    public void aliPay() {
        startLoading(true);
        model.saveConslog(4,"resume_consult",objId,"alipay");
    }

    /**
     * Fills every view from one detail record; a null record leaves the screen and objId as they
     * were.
     */
    private void setViewData(JianLinInfoEntity.DataBean data){
        if (data==null){
            return;
        }
        // Any non-empty collect id counts as saved, so the label follows the server's state and
        // not the last tap.
        if (TextUtils.isEmpty(data.getCollectId())){
            cb_boss_shouchang.setChecked(false);
            cb_boss_shouchang.setText("收藏");
        }else {
            cb_boss_shouchang.setChecked(true);
            cb_boss_shouchang.setText("已收藏");
        }
        // On one's own resume the bottom buttons are hidden; a missing owner id always shows them.
        if (!TextUtils.isEmpty(data.getResumeUserId())  && currentUserId.equals(data.getResumeUserId()) ){
            job_info_but_parent.setVisibility(View.GONE);
        }else {
            job_info_but_parent.setVisibility(View.VISIBLE);
        }
        objId=data.getResumeId();
        userPhone=data.getAccount();
        String url = StringUtils.trimFirstAndLastChar(data.getHeadImg(), ',');
        if (!TextUtils.isEmpty(url)) {
            // When several images are listed only the first is shown, e.g. "a.jpg,b.jpg" becomes
            // "a.jpg"; the path is then prefixed with Contents.IP.
            if (url.indexOf(",") >= 0) {
                url = url.substring(0, url.indexOf(","));
            }
        }
        ImageLoadUtils.showImageView(this,R.drawable.default_head,Contents.IP+url,re_head_img);
        // Names of 7 or more characters get a fixed width of 70% of the first value from
        // getScreenDisplay, e.g. 1080 gives 756 after truncation; shorter names keep the layout
        // width.
        if (!TextUtils.isEmpty(data.getNickname()) && data.getNickname().length()>=7){
            tv_user_name.getLayoutParams().width=(int) (ScreenUtil.getScreenDisplay(this)[0]*0.7);
        }
        tv_user_name.setText(TextUtils.isEmpty(data.getNickname())?"":data.getNickname());
        // Only 1 shows "/先生"; any other value, 0 included, shows "/女士".
        if (data.getSex()==1){
            tv_user_sex.setText("/先生");
        }else {
            tv_user_sex.setText("/女士");
        }
        String age = TextUtils.isEmpty(data.getWorkAge())?"":data.getWorkAge();
        String education = TextUtils.isEmpty(data.getEducation())?"":data.getEducation();
        String state = TextUtils.isEmpty(data.getState())?"":data.getState();
        // Empty parts still keep their separators, so age "3" with no education and state "x"
        // reads "3 |  | x".
        tv_user_type.setText(age+" | "+
                education+" | "+
                state);
        tv_city_name.setText(TextUtils.isEmpty(data.getWorkCity())?"":data.getWorkCity());
        tv_xinzhi.setText(TextUtils.isEmpty(data.getSalary())?"":data.getSalary());
        String positionSon = StringUtils.trimFirstAndLastChar(data.getPositionSon(),',');
        if (!TextUtils.isEmpty(positionSon)) {
            if (positionSon.indexOf(",") >= 0) {
                // Commas become "、", e.g. "cook,waiter" shows as "cook、waiter".
                positionSon = positionSon.replaceAll(",", "、");
            }
        }
        tv_zhiwei.setText(positionSon);
        String tag = StringUtils.trimFirstAndLastChar(data.getTag(),',');
        // The old tags are cleared only when the new tag string is non-empty, so an empty value
        // leaves the previous tags on screen.
        if (!TextUtils.isEmpty(tag)) {
            tagList.clear();
            // With no comma the whole string is a single tag; "a,b" gives two tags.
            String[] split = new String[]{tag};
            if (split[0].indexOf(",")>=0){
                split=tag.split(",");
            }
            tagList.addAll(Arrays.asList(split));
            tagAdapter.notifyDataChanged();
        }
        tv_intro.setText(TextUtils.isEmpty(data.getIntro())?"":data.getIntro());
        bossAdapter.setDatas(data.getEducationListMap());
        jobAdapter.setDatas(data.getWorkListMap());
    }

    @Override
    public void backData(String data, int backCode) {
        re_not_network.setVisibility(View.GONE);
        re_parent.setVisibility(View.VISIBLE);
        switch (backCode) {
            case 1:
                //简历详情
                Log.v("map","简历详情="+data);
                stopLoading(false);
                JianLinInfoEntity infoEntity = GsonUtil.BeanFormToJson(data, JianLinInfoEntity.class);
                // "1" is the success state for every reply type; any other value shows the
                // server's message.
                if (infoEntity.getResultState().equals("1")){
                    setViewData(infoEntity.getData());
                }else {
                    ToastUtils.showToast(infoEntity.getMsg(),1);
                }
                break;
            case 2:
               //系统参数
                stopLoading(false);
                //显示联系金额
                SystemParmentEntity entity = GsonUtil.BeanFormToJson(data, SystemParmentEntity.class);
                if (entity.getResultState().equals("1")){
                    // Only the first entry is read, e.g. "30" shows as "咨询金额：¥30.00"; an empty
                    // list shows nothing and gives no toast.
                    if (entity.getData().size()>0){
                        payMoney=Float.parseFloat(entity.getData().get(0).getCodeValue());
                       dialog.show("咨询金额：¥"+String.format("%.2f",payMoney));
                    }
                }else {
                    ToastUtils.showToast(entity.getMsg(),1);
                }
                break;
            case 3:
                //微信
                Log.v("map","微信支付="+data);
                stopLoading(false);
                WeChatPayEntity weChatPayEntity = GsonUtil.BeanFormToJson(data, WeChatPayEntity.class);
                if (weChatPayEntity.getResultState().equals("1")){
                    // The pay parameters are turned back into a JSON string, which is the form
                    // WXPay.doPay takes.
                    String payReq =GsonUtil.JsonFormToBean(weChatPayEntity.getData().getPayParams());
                    Log.v("map","支付参数="+payReq);
                    WXPay.getInstance(this,weChatPayEntity.getData().getPayParams().getAppid()).doPay(payReq, new WXPay.WXPayResultCallBack() {
                        @Override
                        public void onSuccess() {
                            // The phone dialog is the only result of a paid contact; it reuses the
                            // number stored by the last detail load.
                            if (!TextUtils.isEmpty(userPhone)){
                                CallPhoneUtils.getInstent(BossInfoActivity.this).showDialogPhone(userPhone);
                            }else {
                                ToastUtils.showToast("电话号码获取失败",1);
                            }
                        }

                        @Override
                        public void onError(int error_code) {
                            ToastUtils.showToast("支付失败",1);
                        }

                        @Override
                        public void onCancel() {
                            ToastUtils.showToast("支付取消",1);
                        }
                    });
                }else {
                    ToastUtils.showToast(weChatPayEntity.getMsg(),1);
                }
                break;
            case 4:
                //支付宝
                stopLoading(false);
                AlipayEntity alipayEntity = GsonUtil.BeanFormToJson(data, AlipayEntity.class);
                if (alipayEntity.getResultState().equals("1")){
                    Alipay.getInstance(this).doPay(alipayEntity.getData().getPayParams(), new Alipay.AlipayResultCallBack() {
                        @Override
                        public void onSuccess() {
                            if (!TextUtils.isEmpty(userPhone)){
                                CallPhoneUtils.getInstent(BossInfoActivity.this).showDialogPhone(userPhone);
                            }else {
                                ToastUtils.showToast("电话号码获取失败",1);
                            }
                        }

                        @Override
                        public void onDealing() {

                        }

                        @Override
                        public void onError(int error_code) {
                            ToastUtils.showToast("支付失败",1);
                        }

                        @Override
                        public void onCancel() {
                            ToastUtils.showToast("支付取消",1);
                        }
                    });
                }else {
                    ToastUtils.showToast(alipayEntity.getMsg(),1);
                }
                break;
            case 5:
                //简历收藏
                Log.v("map","收藏结果="+data);
                stopLoading(false);
                UploadInfoEntity uploadInfoEntity = GsonUtil.BeanFormToJson(data, UploadInfoEntity.class);
                if (uploadInfoEntity.getResultState().equals("1")){
                    // After a successful save the detail is fetched again so the save box label
                    // follows the new collect id.
                    if (!TextUtils.isEmpty(userId)){
                      model.getJianliInfo(1,userId,null);
                  }else if (!TextUtils.isEmpty(resumeId)){
                      model.getJianliInfo(1,null,resumeId);
                  }
                }else {
                    ToastUtils.showToast(uploadInfoEntity.getMsg(),1);
                }
                break;
        }
    }

    @Override
    public void backFail(IOException e, int backCode) {
       stopLoading(false);
       re_not_network.setVisibility(View.VISIBLE);
       re_parent.setVisibility(View.GONE);
    }

}
