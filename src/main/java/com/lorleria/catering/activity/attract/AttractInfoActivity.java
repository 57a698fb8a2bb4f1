/*
 * Shows one franchise-recruitment listing, looked up by the "id" intent extra, and lets a visitor
 * pay a consultation fee to be offered the listing's contact phone. initView builds the model, the
 * banner and tag adapters and the pay dialog, and initData requests the listing with request code
 * 1. Every reply comes back through backData, which switches on that code: 1 fills the screen
 * through setViewData, 2 reads the fee and opens PayDialog, and 3 and 4 pass payment parameters to
 * WeChat or Alipay. PayDialog's callbacks send requests 3 and 4 with objId, and the submit button
 * needs userPhone; setViewData sets both, so the consultation flow can start only after a listing
 * has loaded. backFail swaps the content for the no-network layout, whose refresh button repeats
 * request 1.
 */
package com.lorleria.catering.activity.attract;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.httpclient.GsonUtil;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.mzbanner.MZBannerView;
import com.common.myapplibrary.utils.CallPhoneUtils;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.RectFImageView;
import com.lorleria.catering.R;
import com.lorleria.catering.activity.my.entity.AlipayEntity;
import com.lorleria.catering.activity.my.entity.JiaMengInfoEntity;
import com.lorleria.catering.activity.my.entity.WeChatPayEntity;
import com.lorleria.catering.activity.my.model.MyModel;
import com.lorleria.catering.activity.web.entity.SystemParmentEntity;
import com.lorleria.catering.adapter.AttractInfoPageAdapter;
import com.lorleria.catering.adapter.ShowTagAdapter;
import com.lorleria.catering.alipay.Alipay;
import com.lorleria.catering.base.BaseActivity;
import com.lorleria.catering.dialog.PayDialog;
import com.lorleria.catering.info.Contents;
import com.lorleria.catering.util.LoopTransformer;
import com.lorleria.catering.util.ReViewImg;
import com.lorleria.catering.weixin.WXPay;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

//招商加盟信息
public class AttractInfoActivity extends BaseActivity implements PayDialog.OnPayLisener, BaseModel.BackDataLisener<String> {

    /**
     * AttractInfoActivity_ViewBinding assigns these fields directly from the same package, so they
     * cannot be private; after its unbind they are null again.
     */
    BaseTitleBar titleBar;
    MZBannerView home_banner_view;
    TagFlowLayout tf_tag;
    RelativeLayout re_video_play,re_parent,re_content,re_not_network;
    TextView tv_submit;

    private AttractInfoPageAdapter bannerAdapter;
    /**
     * Full image URLs, with Contents.IP prefixed, shared by the banner and the full-screen
     * preview; cleared and refilled on each successful load that has images.
     */
    private List<String> topList = new ArrayList<>();

    /**
     * Backing list of the tag adapter; setViewData clears and refills it, then calls
     * notifyDataChanged so the TagFlowLayout redraws.
     */
    private List<String> tedianList = new ArrayList<>();
    private ShowTagAdapter adapter;//公司特点

    //控件
    TextView tv_attract_name;//加盟名称
    TextView tv_pinpai_name;//品牌名称
    TextView tv_hanye_leixin;//行业类型
    TextView tv_jine;//加盟金额
    TextView tv_shuliang;//门店数量
    TextView tv_pinpai_lishi;//品牌历史
    TextView tv_mianji;//单店面积

    RectFImageView rf_fisrt;//第一帧视频图片
    TextView tv_shuming;//简介

    LinearLayout ll_video;//视频
    TextView tv_liulan,tv_jiameng,tv_shenyu;//浏览人数，加盟人数，招商加盟信息剩余时间

    private String id;

    private MyModel model;
    private String  currentUserId;//登录用户id
    private String videPath;//视频播放地址
    private String thumbImageUrl;//视频第一帧图片
    /**
     * Set from cp.getId() in setViewData and sent with both saveConslog requests; it stays null
     * until a listing with a cp block arrives.
     */
    private String objId;//保存咨询记录用的id
    private String userPhone;//电话
    private PayDialog dialog;//支付对话框
    /**
     * Parsed from the first system-parameter value in the request-2 reply and used only to build
     * the dialog text.
     */
    private float payMoney;//支付金额

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_attract_info;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title,true);
        model = new MyModel(this);
        // getStringExtra returns null when the extra is absent, and that null is passed straight
        // to every getZhaoShangInfo call.
        id = getIntent().getStringExtra("id");

        home_banner_view.setIndicatorVisible(false);//不显示指示器

        setLoadLayout(re_parent);

        //设置viewpager滚动动画
        home_banner_view.getViewPager().setPageTransformer(true, new LoopTransformer());
        bannerAdapter = new AttractInfoPageAdapter();

        // The pay listener is attached later, in addListener.
        dialog = new PayDialog(this);//支付弹出对话框

        //公司特点
        adapter = new ShowTagAdapter(this, R.layout.attract_info_tag_layout, tedianList);
        tf_tag.setAdapter(adapter);

        // Read once here; setViewData calls equals on it, so a null value would throw there.
        currentUserId = (String) SharedPreferencesUtils.getParam("id","");
    }

    @Override
    protected void initData() {
        startLoading(true);
        // Request code 1 routes the reply to the first case of backData.
        model.getZhaoShangInfo(1,id,"client");//招商加盟信息
    }

    @Override
    protected void addListener() {
        // Every MyModel reply goes to backData and every IOException to backFail; the int passed
        // with each request picks the branch that handles it.
        model.setBackDataLisener(this);

        bannerAdapter.setItemOnClickLisener(new AttractInfoPageAdapter.ItemOnClickLisener() {
            @Override
            public void OnClick(int position) {
                if (FastDoubleClick.isClickAllowed()){
                    // The preview receives the same topList the banner shows, so position indexes
                    // the same URL in both.
                    ReViewImg img = new ReViewImg(AttractInfoActivity.this,topList);
                    img.setDownload(AttractInfoActivity.this);
                    img.Show(position);
                }
            }
        });

        dialog.setOnPayLisener(this);
    }

    /**
     * Wired by the view-binding class to the video area, the submit button, the title back button
     * and the refresh button.
     */
    public void OnClick(View v) {
        switch (v.getId()){
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.ll_refresh:
                startLoading(true);
                model.getZhaoShangInfo(1,id,"client");//招商加盟信息
                break;
            case R.id.re_video_play://播放视频
                if (FastDoubleClick.isClickAllowed()){
                    Bundle bundle = new Bundle();
                    bundle.putString("videoUrl",videPath);
                    bundle.putString("videoTitle","");
                    bundle.putString("thumbImageUrl",thumbImageUrl);
                    mystartActivity(VideoPlayActivity.class,bundle);
                }
                break;
            case R.id.tv_submit://咨询
                // A successful payment ends by offering userPhone, so without a number no fee
                // request is sent.
                if (!TextUtils.isEmpty(userPhone)){
                    startLoading(true);
                    model.getSystemParment(2,"joinConsult");//获取招商加盟合作咨询
                }else {
                    ToastUtils.showToast("电话号码获取异常",1);
                }

                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        home_banner_view.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        home_banner_view.start();
    }

    @Override
    public void weChatPay() {
        startLoading(true);
        // Request 3 saves the consultation record, and its reply carries the WeChat payment
        // parameters handled in backData.
        model.saveConslog(3,"join_consult",objId,"wechat");//保存咨询记录
    }

    @Override
    public void aliPay() {
        startLoading(true);
        // Same as weChatPay, but request 4 returns Alipay parameters.
        model.saveConslog(4,"join_consult",objId,"alipay");//保存咨询记录
    }

    @Override
    public void backData(String t, int requestCode) {
        // Any reply, including one whose resultState signals an error, hides the no-network layout
        // and shows the content again.
        re_not_network.setVisibility(View.GONE);
        re_content.setVisibility(View.VISIBLE);
        switch (requestCode){
            case 1://招商加盟信息
                Log.v("map","招商加盟详情="+t);

                stopLoading(false);

                JiaMengInfoEntity jiamengEntity = GsonUtil.BeanFormToJson(t, JiaMengInfoEntity.class);
                // Only a resultState of "1" counts as success; any other value shows the server's
                // msg as a toast.
                if (jiamengEntity.getResultState().equals("1")){
                    setViewData(jiamengEntity.getData());

                }else {
                    ToastUtils.showToast(jiamengEntity.getMsg(), 1);
                }

                break;
            case 2://获取招商加盟合作咨询
                stopLoading(false);

                SystemParmentEntity parmentEntity = GsonUtil.BeanFormToJson(t, SystemParmentEntity.class);
                if (parmentEntity.getResultState().equals("1")){//成功

                    // With an empty parameter list nothing is shown, and loading has already
                    // stopped, so the tap has no visible effect. For example, a codeValue of "9.9"
                    // gives payMoney 9.9 and the text "咨询金额：¥9.90".
                    if (parmentEntity.getData().size()>0){

                        payMoney = Float.parseFloat(parmentEntity.getData().get(0).getCodeValue());
                        dialog.show("咨询金额：¥"+String.format("%.2f",payMoney));//显示支付弹出框
                    }

                }else {
                    ToastUtils.showToast(parmentEntity.getMsg(), 1);
                }

                break;
            case 3://微信支付
                stopLoading(false);

                WeChatPayEntity payEntity  = GsonUtil.BeanFormToJson(t, WeChatPayEntity.class);

                if (payEntity.getResultState().equals("1")){
                    // The payment parameters are turned back into a JSON string for doPay, while
                    // their appid selects the WXPay instance.
                    String orderInfo = GsonUtil.JsonFormToBean(payEntity.getData().getPayParams());

                    WXPay.getInstance(AttractInfoActivity.this, payEntity.getData().getPayParams().getAppid()).doPay(orderInfo, new WXPay.WXPayResultCallBack() {
                        @Override
                        public void onSuccess() {
                            // userPhone is checked again here because a later reload can change it
                            // between the submit tap and the payment result.
                            if (!TextUtils.isEmpty(userPhone)){
                                CallPhoneUtils.getInstent(AttractInfoActivity.this).showDialogPhone(userPhone);
                            }else {
                                ToastUtils.showToast("电话号码获取失败",1);
                            }
                        }

                        @Override
                        public void onError(int i) {
                            ToastUtils.showToast("支付失败", 1);
                        }

                        @Override
                        public void onCancel() {
                            ToastUtils.showToast("支付取消", 1);
                        }
                    });

                }else {
                    ToastUtils.showToast(payEntity.getMsg(), 1);
                }

                break;
            case 4://支付宝支付
                stopLoading(false);
                AlipayEntity entity = GsonUtil.BeanFormToJson(t, AlipayEntity.class);

                if (entity.getResultState().equals("1")){
                    Alipay.getInstance(this).doPay(entity.getData().getPayParams(), new Alipay.AlipayResultCallBack() {

                        @Override
                        public void onSuccess() {
                            if (!TextUtils.isEmpty(userPhone)){
                                CallPhoneUtils.getInstent(AttractInfoActivity.this).showDialogPhone(userPhone);
                            }else {
                                ToastUtils.showToast("电话号码获取失败",1);
                            }
                        }

                        @Override
                        public void onDealing() {
                        }

                        @Override
                        public void onError(int i) {
                            ToastUtils.showToast("支付失败", 1);
                        }

                        @Override
                        public void onCancel() {
                            ToastUtils.showToast("支付取消", 1);
                        }
                    });
                }else {
                    ToastUtils.showToast(entity.getMsg(), 1);
                }
                break;
        }
    }

    @Override
    public void backFail(IOException e, int requestCode) {
        // Failures of every request code are treated the same way: the content is hidden and the
        // no-network layout is shown.
        stopLoading(false);
        re_not_network.setVisibility(View.VISIBLE);
        re_content.setVisibility(View.GONE);
    }
    private void setViewData(JiaMengInfoEntity.DataBean data) {
        //加盟详情
        if (data.getCp() == null){
            return;
        }
        JiaMengInfoEntity.DataBean.CpBean cp = data.getCp();

        objId = cp.getId();
        userPhone = cp.getLinkPhone();

        tv_liulan.setText("已有"+cp.getBrowse()+"人浏览");
        tv_jiameng.setText("已加盟"+data.getJoinNum()+"人");

        String endTime = cp.getEndTime();
        if(!TextUtils.isEmpty(endTime)){
            tv_shenyu.setVisibility(View.VISIBLE);
            Date dateNow = new Date(System.currentTimeMillis());//获取当前时间
            Date dateEnd = StringUtils.String2Data(endTime);

            if (dateEnd.getTime() > dateNow.getTime()){//如果结束时间大于当前时间，还有剩余时间
                // Integer division truncates to whole days: 2.5 days left is 216,000,000 ms /
                // 86,400,000, which shows "剩余：2天". Less than one full day shows 0, and the int
                // cast fits any span up to about 5.8 million years.
                int differenceSecond = (int) ((dateEnd.getTime() - dateNow.getTime())/(24*60*60*1000));//毫秒之差除以一天的毫秒数，得到剩余天数
                tv_shenyu.setText("剩余："+differenceSecond+"天");
            }else {
                tv_shenyu.setText("剩余：0天");
            }
        }else {
            tv_shenyu.setVisibility(View.GONE);
        }

        //判断登录用户id和后台返回id是否相同
        if (currentUserId.equals(cp.getUserId())){//相同不能咨询
            tv_submit.setVisibility(View.GONE);
        }else {
            tv_submit.setVisibility(View.VISIBLE);
        }

        //轮播图
        String imgsStr = "";
        if (!TextUtils.isEmpty(cp.getImgs())){
            imgsStr = cp.getImgs();
        }
        // With commas at both ends removed, ",a.jpg,b.jpg," gives two banner pages:
        // Contents.IP+"a.jpg" and Contents.IP+"b.jpg".
        imgsStr =  StringUtils.trimFirstAndLastChar(imgsStr,',');

        // When there are no images, topList and the banner keep the pages from the previous load.
        if (!TextUtils.isEmpty(imgsStr)){//判断图片是否为空，不为空加载图片轮播
            String[] arrs;
            if (imgsStr.indexOf(",") >= 0){
                arrs = imgsStr.split(",");

            }else {
                arrs = new String[]{imgsStr};
            }

            topList.clear();//清空数据
            for (String str : arrs) {
                topList.add(Contents.IP + str);
            }

            home_banner_view.setPages(topList,bannerAdapter);
            home_banner_view.start();


        }

        tv_attract_name.setText(TextUtils.isEmpty(cp.getProductName())?"":cp.getProductName());//加盟名称

        tv_pinpai_name.setText(TextUtils.isEmpty(cp.getJoinName())?"":cp.getJoinName());//品牌名称

        String industryType = TextUtils.isEmpty(cp.getBusinessType())?"":cp.getBusinessType();
        // A value such as "餐饮,小吃" is shown as "餐饮 | 小吃".
        String hangyeStr =  StringUtils.trimFirstAndLastChar(industryType,',');
        if (!TextUtils.isEmpty(hangyeStr)){
            if (hangyeStr.indexOf(",") >= 0){
                hangyeStr = hangyeStr.replace("," , " | ");
            }
            tv_hanye_leixin.setText(hangyeStr);

        }else {
            tv_hanye_leixin.setText("");
        }
        tv_jine.setText(TextUtils.isEmpty(cp.getMoney())?"":cp.getMoney());//加盟金额
        // An empty value leaves the view blank instead of showing the label alone.
        tv_shuliang.setText(TextUtils.isEmpty(cp.getNumber())?"":"门店数量："+cp.getNumber());//门店数量
        tv_pinpai_lishi.setText(TextUtils.isEmpty(cp.getProductHistory())?"":"品牌历史："+cp.getProductHistory());//品牌历史
        tv_mianji.setText(TextUtils.isEmpty(cp.getShopArea())?"":"单店面积："+cp.getShopArea());//单店面积

        //公司特点数据
        tedianList.clear();
        String teamTraitPolicy = "";//加盟政策
        if (!TextUtils.isEmpty(cp.getTeamTraitPolicy())){
            teamTraitPolicy = cp.getTeamTraitPolicy();
        }
        if (getStringList(teamTraitPolicy).size() > 0){
            tedianList.addAll(getStringList(teamTraitPolicy));
        }

        String teamTraitType = "";
        if (!TextUtils.isEmpty(cp.getTeamTraitType())){
            teamTraitType = cp.getTeamTraitType();
        }
        if (getStringList(teamTraitType).size() > 0){
            tedianList.addAll(getStringList(teamTraitType));
        }

        String teamTraitTrain = "";
        if (!TextUtils.isEmpty(cp.getTeamTraitTrain())){
            teamTraitTrain = cp.getTeamTraitTrain();
        }
        if (getStringList(teamTraitTrain).size() > 0){
            tedianList.addAll(getStringList(teamTraitTrain));
        }

        String teamTraitDefinition = "";
        if (!TextUtils.isEmpty(cp.getTeamTraitDefinition())){
            teamTraitDefinition = cp.getTeamTraitDefinition();
        }
        if (getStringList(teamTraitDefinition).size() > 0){
            tedianList.addAll(getStringList(teamTraitDefinition));
        }

        adapter.notifyDataChanged();//公司特点

        // Computed even when there is no video; it is only used to load the thumbnail and to start
        // the player.
        thumbImageUrl = StringUtils.trimFirstAndLastChar(cp.getFristImg(),',');//视频第一帧图片，去掉图片首尾{,}
        //视频
        if (TextUtils.isEmpty(cp.getVideo())){
            ll_video.setVisibility(View.GONE);

        }else {
            ll_video.setVisibility(View.VISIBLE);
            //加载视频第一帧图片
            ImageLoadUtils.showImageView(this, R.drawable.place_holder_icon,Contents.IP+thumbImageUrl,rf_fisrt);
            // Updated only when a video exists, so a later reload without a video keeps the old
            // path while the video row is hidden.
            videPath = Contents.IP+cp.getVideo();
        }

        //简介
        String descriptionStr = "";
        if (!TextUtils.isEmpty(cp.getDescription())){
            descriptionStr = cp.getDescription();
        }
        tv_shuming.setText(!TextUtils.isEmpty(cp.getDescription())?cp.getDescription():descriptionStr);//简介



    }

    /**
     * 将String获取List<String>
     */
    private List<String> getStringList(String arrStr){
        // Example: ",加盟支持,培训," gives ["加盟支持","培训"], and an empty string gives an empty list. An
        // inner ",," gives an empty-string entry, because split keeps empty strings between commas
        // and drops only trailing ones.
        List<String> dataList = new ArrayList<>();

        String flavorStr =  StringUtils.trimFirstAndLastChar(arrStr,',');

        if (!TextUtils.isEmpty(flavorStr)){
            String[] arrs;
            if (flavorStr.indexOf(",") >= 0){
                arrs = flavorStr.split(",");
            }else {
                arrs = new String[]{flavorStr};
            }
            // addAll copies the fixed-size array view into an ArrayList, so callers can change the
            // returned list.
            dataList.addAll(Arrays.asList(arrs));
        }
        return dataList;
    }
}
