/*
 * Drives one form screen that creates or edits a listing record: join name, brand, business types,
 * investment, phone, history, store count, area, description, trait groups, images and
 * attachments. An intent extra "id" selects edit mode, in which initData requests the listing,
 * backData's case 1 fills the views through setViewData and records the old* snapshots, and
 * isModifyContent later compares the form against those snapshots. Child activities return each
 * field through onActivityResult, matched by request code. Saving runs getInputValue, which
 * validates and posts through MyModel; backData routes the answer by method code 1 to 5 and may
 * open PaymentActivity, whose return reloads the listing.
 */
package com.lorleria.catering.activity.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.httpclient.GsonUtil;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.mzbanner.MZBannerView;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.lorleria.catering.CAApplication;
import com.lorleria.catering.R;
import com.lorleria.catering.activity.login.entity.UploadInfoEntity;
import com.lorleria.catering.activity.my.entity.AddZhaoShangEntity;
import com.lorleria.catering.activity.my.entity.JiaMengInfoEntity;
import com.lorleria.catering.activity.my.entity.ZhaoShangStatusEntity;
import com.lorleria.catering.activity.my.model.MyModel;
import com.lorleria.catering.adapter.BannerMzbPageAdapter;
import com.lorleria.catering.adapter.ShowTagAdapter;
import com.lorleria.catering.base.BaseActivity;
import com.lorleria.catering.dialog.ConfrimDialog;
import com.lorleria.catering.dialog.OnDialogclickLisener;
import com.lorleria.catering.info.Contents;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import butterknife.BindView;

/**
 * 招商添加   招商编辑
 */
public class AddAttractActivity extends BaseActivity implements BaseModel.BackDataLisener<String> {
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    /**
     * re_child_content and re_not_network are swapped as a pair: backData shows the content and
     * hides the no-network panel on every response, while backFail for method 1 does the reverse.
     */
    @BindView(R.id.re_child_content)
    RelativeLayout re_child_content;
    @BindView(R.id.re_not_network)
    RelativeLayout re_not_network;
    /**
     * Exactly one of mz_banner_item_tag and im_banner_icon is made visible each time topImagList
     * is refilled: the carousel for two or more images, the single ImageView for one.
     */
    @BindView(R.id.mz_banner_item_tag)
    MZBannerView mz_banner_item_tag;//轮播
    /**
     * Shows hangyeList through hangyeAdapter.
     */
    @BindView(R.id.tf_hangye_tag)
    TagFlowLayout tf_hangye_tag;//标签
    /**
     * Shows tedianList, the combined tags of all four trait groups.
     */
    @BindView(R.id.tf_tedian_tag)
    TagFlowLayout tf_tedian_tag;//标签
    @BindView(R.id.im_banner_icon)
    ImageView im_banner_icon;//单个时候显示
    @BindView(R.id.root_view)
    RelativeLayout root_view;
    @BindView(R.id.re_parent)
    RelativeLayout re_parent;
    @BindView(R.id.tv_mianji)
    TextView tv_mianji;
    @BindView(R.id.tv_mendian)
    TextView tv_mendian;
    @BindView(R.id.tv_shuoming)
    TextView tv_shuoming;
    @BindView(R.id.tv_lishi)
    TextView tv_lishi;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_touzhi)
    TextView tv_touzhi;
    @BindView(R.id.tv_pingpai_name)
    TextView tv_pingpai_name;
    @BindView(R.id.tv_jiameng_name)
    TextView tv_jiameng_name;
    /**
     * setViewData shows ll_baoming only for a paid, unexpired listing with audit state 1, and
     * hides it in the failed-audit, expired and unpaid branches.
     */
    @BindView(R.id.ll_baoming)
    LinearLayout ll_baoming;   //报名
    @BindView(R.id.re_shenhe_status)
    RelativeLayout re_shenhe_status;   //审核状态
    @BindView(R.id.tv_status)
    TextView tv_status;   //审核状态
    @BindView(R.id.tv_time_day)
    TextView tv_time_day;   //剩余天数
    /**
     * The text of tv_open doubles as the open/closed state: "开启" means the listing is closed and a
     * tap opens it, "关闭" means it is open and a tap asks to close it; backData cases 3 and 4 flip
     * the text only on success.
     */
    @BindView(R.id.tv_open)
    TextView tv_open;//开关
    /**
     * Hidden for a paid, unexpired listing; otherwise setViewData labels it "续费" or "去付款".
     */
    @BindView(R.id.tv_pay)
    TextView tv_pay;//去付款
    /**
     * Image paths as the server returns them; display prefixes Contents.IP and submission joins
     * them with commas into "imgs". The list is never reassigned, so the ArrayList cast in OnClick
     * holds.
     */
    private List<String> topImagList = new ArrayList<>();
    private BannerMzbPageAdapter bannerAdapter;
    private ShowTagAdapter hangyeAdapter;
    /**
     * hangyeAdapter was built over this very list, so updates clear and refill it in place and
     * then call notifyDataChanged instead of assigning a new list.
     */
    private List<String> hangyeList = new ArrayList<>();
    private ShowTagAdapter tedianAdapter;
    /**
     * Display-only concatenation of the four trait lists in policy, type, train, custom order;
     * submission and change detection use the four lists, and this one is only checked for being
     * non-empty.
     */
    private List<String> tedianList = new ArrayList<>();//特点
    /**
     * Empty or null means a new listing; backData case 2 stores the id from a successful save, so
     * a later save from the same screen goes out as an edit.
     */
    private String id;//唯一码   如果没有唯一码  则是添加 否则是编辑
    private MyModel model;
    private String serviceCavePath;//服务文件地址   附件
    private String serviceVideoPaht;//视屏地址
    /**
     * The four trait lists only ever hold ArrayList instances, which the casts in the re_teian
     * case rely on; each is sent as its own comma-joined parameter.
     */
    private List<String> teamTraitPolicyList = new ArrayList<>();//加盟政策
    private List<String> teamTraitTypeList = new ArrayList<>();//支持类型
    private List<String> teamTraitTrainList = new ArrayList<>();//支持训练
    private List<String> teamTraitDefinitionList = new ArrayList<>();//自定义
    /**
     * Starts true so a brand-new listing follows the pay flow; setViewData clears it only when the
     * listing is paid and its end time has not passed.
     */
    private boolean isNeedPay = true;//是否需要支付
    /**
     * Set by setViewData: 1 for paid and unexpired, 2 for paid but expired or without an end time,
     * 3 for unpaid. The default 3 covers a new listing, and backData case 2 asks before paying
     * only for 3.
     */
    private int payStatus = 3;
    /**
     * Set true by the pay button and false by the save button before getInputValue runs; backData
     * case 2 reads it to choose between asking first and going straight to the payment status
     * request.
     */
    private boolean isPayButton;//是否是支付点击


    /**
     * The ShowTagAdapter instances receive the same list objects that onActivityResult and
     * setViewData later mutate in place.
     */
    @Override
    protected void initView() {
        // A missing extra leaves id null, which every TextUtils.isEmpty check below treats as add
        // mode.
        id = getIntent().getStringExtra("id");
        // Responses from this model reach backData and backFail only once addListener has
        // registered this activity as its listener.
        model = new MyModel(this);
        setImmerseLayout(titleBar.layout_title, false);
        titleBar.setRightLayoutVisibility2(View.VISIBLE);
        titleBar.setRightTxt("保存");
        setLoadLayout(re_parent);
        titleBar.setTitleRigthColor(Color.parseColor("#ffffff"));
        mz_banner_item_tag.setIndicatorVisible(false);
        bannerAdapter = new BannerMzbPageAdapter();
        hangyeAdapter = new ShowTagAdapter(this, R.layout.attract_info_tag_layout, hangyeList);
        tf_hangye_tag.setAdapter(hangyeAdapter);
        tedianAdapter = new ShowTagAdapter(this, R.layout.attract_info_tag_layout, tedianList);
        tf_tedian_tag.setAdapter(tedianAdapter);
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_add_attract;
    }

    /**
     * In add mode nothing is requested and the form starts empty; in edit mode the loading overlay
     * stays up until backData or backFail calls stopLoading.
     */
    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(id)) {
            //编辑招商信息   需要加载招商信息
            startLoading(true);
            // Method code 1 tags the request so its answer reaches case 1 of backData and a
            // failure reaches the no-network branch of backFail; ll_refresh and the return from
            // payment repeat the same call.
            model.getZhaoShangInfo(1, id, "other");
        }

    }

    @Override
    protected void addListener() {
        model.setBackDataLisener(this);
    }

    /**
     * Dispatches clicks by view id; save, the sub-screen launches and pay are guarded by
     * FastDoubleClick, while back, refresh, the four picker rows, open/close and the apply list
     * are not.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btn_title_right2://编辑保存
                // isLoad comes from BaseActivity; a save tap while a request is in flight is
                // dropped before the double-click check.
                if (isLoad) {//加载中不能点击
                    return;
                }
                // Each branch that checks FastDoubleClick goes ahead only when isClickAllowed
                // returns true.
                if (FastDoubleClick.isClickAllowed()) {
                    // Marks this as a plain save so backData case 2 asks before moving on to
                    // payment for an unpaid listing.
                    isPayButton = false;
                    if (TextUtils.isEmpty(id)) {
                        getInputValue();
                    } else {
                        //已经支付  没有修改过数据  直接return  不允许提交
                        if (isModifyContent() && !isNeedPay&&auditStatus==1) {
                            ToastUtils.showToast("内容没有发生跟该，不能提交", 1);
                            return;
                        }
                        getInputValue();
                    }
                }
                break;
            // Retry target on the no-network panel; in add mode it does nothing because there is
            // nothing to load.
            case R.id.ll_refresh:
                if (!TextUtils.isEmpty(id)) {
                    //加载加盟详情
                    startLoading(true);
                    model.getZhaoShangInfo(1, id, "other");
                }
                break;
            // Passes the current images and attachment paths to AdjunctManagerActivity; the reply
            // is used only when it comes back with result code 206 as well.
            case R.id.im_file://图片
                if (FastDoubleClick.isClickAllowed()) {
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("imgList", (ArrayList<String>) topImagList);
                    bundle.putString("serviceVideoPaht", serviceVideoPaht);
                    bundle.putString("serviceCavePath", serviceCavePath);
                    mystartActivityForResult(AdjunctManagerActivity.class, bundle, 206);
                }
                break;
            case R.id.re_hangye://行业类型
                if (FastDoubleClick.isClickAllowed()) {
                    Bundle bundle = new Bundle();
                    // Type 1 plus the current selections; the reply comes back as request and
                    // result code 121 with an "array" extra.
                    bundle.putInt("type", 1);
                    bundle.putStringArrayList("array", (ArrayList<String>) hangyeList);
                    mystartActivityForResult(IndustryTypeActivity.class, bundle, 121);
                }
                break;
            case R.id.re_mendian://门店数量
                // The four picker rows open option dialogs anchored to root_view, which write
                // straight into their TextViews.
                ShowMengDian();
                break;
            case R.id.re_mianji:
                ShowMianJi();
                break;
            case R.id.re_touzhi:
                ShowTouZhi();
                break;
            case R.id.re_lishi:
                ShowLiShi();
                break;
            case R.id.re_teian://特点
                if (FastDoubleClick.isClickAllowed()) {
                    // Sends each trait list under its own key; the 207 reply carries the same four
                    // keys and rebuilds both these lists and tedianList.
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("teamTraitPolicy", (ArrayList<String>) teamTraitPolicyList);
                    bundle.putStringArrayList("teamTraitType", (ArrayList<String>) teamTraitTypeList);
                    bundle.putStringArrayList("teamTraitTrain", (ArrayList<String>) teamTraitTrainList);
                    bundle.putStringArrayList("teamTraitDefinition", (ArrayList<String>) teamTraitDefinitionList);
                    mystartActivityForResult(AttracttRaitActivity.class, bundle, 207);
                }
                break;
            case R.id.re_shuming://说明
                // The current text goes out as "content" only when non-empty, so the editor opens
                // blank for an empty field; type 4, request code 204.
                String shuoming = tv_shuoming.getText().toString();
                Bundle bundleshuoming = new Bundle();
                bundleshuoming.putInt("type", 4);
                if (!TextUtils.isEmpty(shuoming)) {
                    bundleshuoming.putString("content", shuoming);
                }
                if (FastDoubleClick.isClickAllowed()) {
                    mystartActivityForResult(MultiTextActivity.class, bundleshuoming, 204);
                }

                break;
            case R.id.re_jiamen_name:
                //加盟名称
                String jiamengname = tv_jiameng_name.getText().toString();
                // The three single-line fields share EditTextActivity and differ only by type and
                // request code: 12/112 for the join name, 13/113 for the brand name, 14/114 for
                // the phone, each expected back with the same result code.
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", 12);
                if (!TextUtils.isEmpty(jiamengname))
                    bundle1.putString("content", jiamengname);
                if (FastDoubleClick.isClickAllowed()) {
                    mystartActivityForResult(EditTextActivity.class, bundle1, 112);
                }

                break;
            case R.id.re_pingpai_name://品牌名称
                String pingpainame = tv_pingpai_name.getText().toString();
                Bundle bundle2 = new Bundle();
                bundle2.putInt("type", 13);
                if (!TextUtils.isEmpty(pingpainame))
                    bundle2.putString("content", pingpainame);
                if (FastDoubleClick.isClickAllowed()) {
                    mystartActivityForResult(EditTextActivity.class, bundle2, 113);
                }

                break;
            case R.id.re_dianhua://联系电话
                String dianhua = tv_phone.getText().toString();
                Bundle bundle3 = new Bundle();
                bundle3.putInt("type", 14);
                if (!TextUtils.isEmpty(dianhua))
                    bundle3.putString("content", dianhua);
                if (FastDoubleClick.isClickAllowed()) {
                    mystartActivityForResult(EditTextActivity.class, bundle3, 114);
                }

                break;
            case R.id.tv_open://开启
                //开启  显示关闭字样
                if (((TextView) view).getText().toString().trim().equals("开启")) {
                    // Opening sends method 4 with "1" at once, with no loading overlay or
                    // confirmation; closing asks first and then sends method 3 with "0". Both pass
                    // the current id.
                    model.uplodZhaoShangStatus(4, id, "1");
                } else {
                    //关闭
                    ConfrimDialog.show(this, "是否关闭", new OnDialogclickLisener() {
                        @Override
                        public void OnClickConfrim() {
                            // Loading starts only after confirmation; backData case 3 stops it and
                            // relabels the button "开启" on success.
                            startLoading(true);
                            model.uplodZhaoShangStatus(3, id, "0");
                        }

                        @Override
                        public void OnClickCancel() {

                        }
                    });
                }
                break;
            case R.id.tv_apply:
                // Hands the id to ApplyListActivity with no result expected.
                Bundle bundle4 = new Bundle();
                bundle4.putString("id", id);
                mystartActivity(ApplyListActivity.class, bundle4);
                break;
            case R.id.tv_pay:
                if (FastDoubleClick.isClickAllowed()) {
                    // In add mode the pay button does nothing; isPayButton true makes backData
                    // case 2 skip its dialog and go straight to the status request.
                    if (!TextUtils.isEmpty(id)) {
                        isPayButton = true;

                        //需要判断支付信息是否与现有不一致
                        // 一致的话  直接跳转到支付界面
                        // 不一致的话  先提交  在跳转到支付页面
                        if (!isModifyContent()) {
                            // isModifyContent returned false, so either a required field is empty
                            // (it has already shown a toast) or something differs from the
                            // snapshot; getInputValue validates again, submits, and case 2 then
                            // continues to payment.
                            getInputValue();
                        } else {
                            // Unchanged content skips the save and asks for the payment status
                            // (method 5) directly; case 5 then opens PaymentActivity.
                            startLoading(true);
                            model.getZhaoShangStatus(5, id);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Copy of the server audit state kept for the save rules; setViewData writes it only for a
     * paid, unexpired listing whose state is 1 or 2, so otherwise it stays 0 or keeps an earlier
     * value.
     */
    private int auditStatus;


    /**
     * Each child screen answers with a result code equal to its request code, and any other
     * pairing is ignored, so a cancelled child changes nothing. Request 100 is the exception and
     * reloads whatever its result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            //支付 完成
            startLoading(true);
            // The reload refreshes pay state, end time and all snapshots through setViewData.
            model.getZhaoShangInfo(1, id, "other");
        } else if (requestCode == 112 && resultCode == 112) {
            //加盟名称
            if (data != null) {
                String jiamengname = data.getStringExtra("success");
                // The returned text is shown as is; getInputValue trims it when saving and
                // isModifyContent trims it when comparing.
                tv_jiameng_name.setText(jiamengname);
            }
        } else if (requestCode == 113 && resultCode == 113) {
            if (data != null) {
                String pingpainame = data.getStringExtra("success");
                tv_pingpai_name.setText(pingpainame);
            }
        } else if (requestCode == 114 && resultCode == 114) {
            if (data != null) {
                String dianhua = data.getStringExtra("success");
                tv_phone.setText(dianhua);
            }
        } else if (requestCode == 204 && resultCode == 204) {
            //说明
            if (data != null) {
                String shuiming = data.getStringExtra("success");
                tv_shuoming.setText(shuiming);
            }
        } else if (requestCode == 206 && resultCode == 206) {
            //图片视屏附件
            if (data != null) {
                // An empty or missing image list keeps the previous images, and empty attachment
                // or video extras keep the previous paths, so none of the three can be cleared
                // through this result.
                List<String> imgList = data.getStringArrayListExtra("imgList");
                if (!TextUtils.isEmpty(data.getStringExtra("serviceCavePath"))) {
                    serviceCavePath = data.getStringExtra("serviceCavePath");
                }
                if (!TextUtils.isEmpty(data.getStringExtra("serviceVideoPaht"))) {
                    serviceVideoPaht = data.getStringExtra("serviceVideoPaht");
                }
                if (imgList != null && imgList.size() > 0) {
                    topImagList.clear();
                    topImagList.addAll(imgList);
                    // Two or more images use the carousel; one image uses the single ImageView
                    // with the path prefixed by Contents.IP, the same split setViewData makes.
                    if (topImagList.size() > 1) {
                        mz_banner_item_tag.setVisibility(View.VISIBLE);
                        im_banner_icon.setVisibility(View.GONE);
                        mz_banner_item_tag.start();
                        mz_banner_item_tag.setPages(topImagList, bannerAdapter);
                    } else {
                        mz_banner_item_tag.setVisibility(View.GONE);
                        im_banner_icon.setVisibility(View.VISIBLE);
                        ImageLoadUtils.showImageView(AddAttractActivity.this, R.drawable.place_holder_icon, Contents.IP + topImagList.get(0), im_banner_icon);
                    }
                }
            }
        } else if (requestCode == 121 && resultCode == 121) {
            //行业类型
            if (data != null) {
                // The returned selection replaces the contents of hangyeList in place so the
                // adapter, which holds the same list, sees it.
                List<String> hangyetype = data.getStringArrayListExtra("array");
                hangyeList.clear();
                hangyeList.addAll(hangyetype);
                hangyeAdapter.notifyDataChanged();
            }
        } else if (requestCode == 207 && resultCode == 207) {
            if (data != null) {
                // tedianList is rebuilt from the returned lists, not from the fields, in the order
                // policy, type, train, custom.
                tedianList.clear();
                List<String> teamTraitPolicyLists = data.getStringArrayListExtra("teamTraitPolicy");
                List<String> teamTraitTypeLists = data.getStringArrayListExtra("teamTraitType");
                List<String> teamTraitTrainLists = data.getStringArrayListExtra("teamTraitTrain");
                List<String> teamTraitDefinitionLists = data.getStringArrayListExtra("teamTraitDefinition");
                if (teamTraitPolicyList == null) {
                    teamTraitPolicyList = new ArrayList<>();
                    teamTraitPolicyList.addAll(teamTraitPolicyLists);
                } else {
                    teamTraitPolicyList.clear();
                    teamTraitPolicyList.addAll(teamTraitPolicyLists);
                }
                if (teamTraitTypeList == null) {
                    teamTraitTypeList = new ArrayList<>();
                    teamTraitTypeList.addAll(teamTraitTypeLists);
                } else {
                    teamTraitTypeList.clear();
                    teamTraitTypeList.addAll(teamTraitTypeLists);
                }
                if (teamTraitTrainList == null) {
                    teamTraitTrainList = new ArrayList<>();
                    teamTraitTrainList.addAll(teamTraitTrainLists);
                } else {
                    teamTraitTrainList.clear();
                    teamTraitTrainList.addAll(teamTraitTrainLists);
                }
                // The custom list keeps every element except the last, and only when more than one
                // came back: ["a","b","c"] keeps ["a","b"], while ["a"] keeps nothing. tedianList
                // below gets the same treatment, whereas setViewData loads the custom traits
                // without dropping any.
                if (teamTraitDefinitionList == null) {
                    teamTraitDefinitionList = new ArrayList<>();
                    if (teamTraitDefinitionLists.size() > 1) {
                        for (int i = 0; i < teamTraitDefinitionLists.size(); i++) {
                            if (i < teamTraitDefinitionLists.size() - 1) {
                                teamTraitDefinitionList.add(teamTraitDefinitionLists.get(i));
                            }
                        }
                    }
                } else {
                    teamTraitDefinitionList.clear();
                    if (teamTraitDefinitionLists.size() > 1) {
                        for (int i = 0; i < teamTraitDefinitionLists.size(); i++) {
                            if (i < teamTraitDefinitionLists.size() - 1) {
                                teamTraitDefinitionList.add(teamTraitDefinitionLists.get(i));
                            }
                        }
                    }
                }
                if (teamTraitPolicyLists.size() > 0) {
                    tedianList.addAll(teamTraitPolicyLists);
                }
                if (teamTraitTypeLists.size() > 0) {
                    tedianList.addAll(teamTraitTypeLists);
                }
                if (teamTraitTrainLists.size() > 0) {
                    tedianList.addAll(teamTraitTrainLists);
                }
                if (teamTraitDefinitionLists.size() > 1) {
                    for (int i = 0; i < teamTraitDefinitionLists.size(); i++) {
                        if (i < teamTraitDefinitionLists.size() - 1) {
                            tedianList.add(teamTraitDefinitionLists.get(i));
                        }
                    }
                }
                // The adapter is told once, after all four groups are in.
                tedianAdapter.notifyDataChanged();
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // The carousel pauses while the activity is in the background and restarts in onResume,
        // even when it is hidden.
        mz_banner_item_tag.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mz_banner_item_tag.start();
    }

    /**
     * 投资金额
     */
    private void ShowTouZhi() {
        // Options come from R.array.investment_amount; the wheel opens on the entry equal to the
        // current text, or on index 0 when the field is empty or matches nothing. With entries A,
        // B, C and text "B" the loop leaves index at 1; a value listed twice selects its later
        // position because the loop never stops early.
        final List<String> cityarray = Arrays.asList(getResources().getStringArray(R.array.investment_amount));
        String touzhi = tv_touzhi.getText().toString().trim();
        int index = 0;
        for (int i = 0; i < cityarray.size(); i++) {
            if (!TextUtils.isEmpty(touzhi)) {
                if (touzhi.equals(cityarray.get(i))) {
                    index = i;
                }
            }
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the index picked in the single-column wheel; the entry is written
                // straight into the TextView and no snapshot changes.
                String tx = cityarray.get(options1);
                tv_touzhi.setText(tx);
            }
        }).setSelectOptions(index).setTitleText("选择投资金额").setCancelColor(Color.parseColor("#000000"))
                .setTitleColor(Color.parseColor("#000000"))
                .setSubmitColor(Color.parseColor("#000000"))
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .setDecorView(root_view).build();
        // setPicker receives the same list the listener indexes, so options1 maps back into
        // cityarray.
        pvOptions.setPicker(cityarray);
        pvOptions.show();
    }

    /**
     * 品牌历史
     */
    private void ShowLiShi() {
        // Same pattern as ShowTouZhi over R.array.brand_history, writing into tv_lishi.
        final List<String> cityarray = Arrays.asList(getResources().getStringArray(R.array.brand_history));
        String lishi = tv_lishi.getText().toString().trim();
        int index = 0;
        for (int i = 0; i < cityarray.size(); i++) {
            if (!TextUtils.isEmpty(lishi)) {
                if (lishi.equals(cityarray.get(i))) {
                    index = i;
                }

            }
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = cityarray.get(options1);
                tv_lishi.setText(tx);
            }
        }).setSelectOptions(index).setTitleText("选择品牌历史").setCancelColor(Color.parseColor("#000000"))
                .setTitleColor(Color.parseColor("#000000"))
                .setSubmitColor(Color.parseColor("#000000"))
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .setDecorView(root_view).build();
        pvOptions.setPicker(cityarray);
        pvOptions.show();
    }

    /**
     * 门店数量
     */
    private void ShowMengDian() {
        // Same pattern over R.array.store_number, writing into tv_mendian.
        final List<String> cityarray = Arrays.asList(getResources().getStringArray(R.array.store_number));
        String mengdian = tv_mendian.getText().toString().trim();
        int index = 0;
        for (int i = 0; i < cityarray.size(); i++) {
            if (!TextUtils.isEmpty(mengdian)) {
                if (mengdian.equals(cityarray.get(i))) {
                    index = i;
                }
            }
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = cityarray.get(options1);
                tv_mendian.setText(tx);
            }
        }).setSelectOptions(index).setTitleText("选择门店数量").setCancelColor(Color.parseColor("#000000"))
                .setTitleColor(Color.parseColor("#000000"))
                .setSubmitColor(Color.parseColor("#000000"))
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .setDecorView(root_view)
                .build();
        pvOptions.setPicker(cityarray);
        pvOptions.show();
    }

    //单店面积
    private void ShowMianJi() {
        // Same pattern over R.array.shap_area, writing into tv_mianji.
        final List<String> cityarray = Arrays.asList(getResources().getStringArray(R.array.shap_area));
        String mianji = tv_mianji.getText().toString().trim();
        int index = 0;
        for (int i = 0; i < cityarray.size(); i++) {
            if (!TextUtils.isEmpty(mianji)) {
                if (mianji.equals(cityarray.get(i))) {
                    index = i;
                }
            }
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = cityarray.get(options1);
                tv_mianji.setText(tx);
            }
        }).setSelectOptions(index).setTitleText("选择单店面积").setCancelColor(Color.parseColor("#000000"))
                .setTitleColor(Color.parseColor("#000000"))
                .setSubmitColor(Color.parseColor("#000000"))
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .setDecorView(root_view).build();
        pvOptions.setPicker(cityarray);
        pvOptions.show();
    }

    /**
     * Every response, whatever its method code, first hides the no-network panel and shows the
     * content. The codes match those given to MyModel: 1 load, 2 save, 3 close, 4 open, 5 payment
     * status.
     */
    @Override
    public void backData(String result, int method) {
        re_not_network.setVisibility(View.GONE);
        re_child_content.setVisibility(View.VISIBLE);
        switch (method) {
            case 1://加盟详情
                // Logs the raw response at verbose level under the tag "map".
                Log.v("map", "加盟详情=" + result);
                stopLoading(false);
                // A resultState other than "1" shows the server message and leaves the form as it
                // was.
                JiaMengInfoEntity jiaMengInfoEntity = GsonUtil.BeanFormToJson(result, JiaMengInfoEntity.class);
                if (jiaMengInfoEntity.getResultState().equals("1")) {
                    setViewData(jiaMengInfoEntity.getData());
                } else {
                    ToastUtils.showToast(jiaMengInfoEntity.getMsg(), 1);
                }
                break;
            case 2://招商添加  招商编辑
                // Method 2 answers both adds and edits, so the same handling follows either kind
                // of save.
                AddZhaoShangEntity zhaoShangEntity = GsonUtil.BeanFormToJson(result, AddZhaoShangEntity.class);
                if (zhaoShangEntity.getResultState().equals("1")) {
                    // The returned id turns later saves from this screen into edits and is what
                    // the status request and PaymentActivity receive.
                    id = zhaoShangEntity.getData().getId();
                    if (isNeedPay) {
                        //需要付钱  按正常流程

                        if (payStatus == 3 && !isPayButton) {
                            stopLoading(false);
                            ConfrimDialog.show(AddAttractActivity.this, "支付后才能进入审核,是否前往支付", new OnDialogclickLisener() {
                                @Override
                                public void OnClickConfrim() {
                                    startLoading(true);
                                    model.getZhaoShangStatus(5, id);
                                }

                                @Override
                                public void OnClickCancel() {
                                    finish();
                                }
                            });
                        } else {
                            // The overlay started by getInputValue stays up here; case 5 clears
                            // it.
                            model.getZhaoShangStatus(5, id);
                        }

                    } else {
                        //不需要支付  直接添加 编辑页面关闭
                        stopLoading(false);
                        // With isNeedPay false the listing is paid and unexpired, so a successful
                        // edit just confirms and closes.
                        ToastUtils.showToast("修改成功", 1);
                        finish();
                    }
                } else {
                    stopLoading(false);
                    ToastUtils.showToast(zhaoShangEntity.getMsg(), 1);
                }
                break;
            // On success the button now offers "开启".
            case 3://关闭招商
                stopLoading(false);
                UploadInfoEntity uploadInfoEntity = GsonUtil.BeanFormToJson(result, UploadInfoEntity.class);
                if (uploadInfoEntity.getResultState().equals("1")) {
                    tv_open.setText("开启");
                } else {
                    ToastUtils.showToast(uploadInfoEntity.getMsg(), 1);
                }
                break;
            // On success the button now offers "关闭".
            case 4://开启招商
                stopLoading(false);
                UploadInfoEntity uploadInfoEntity1 = GsonUtil.BeanFormToJson(result, UploadInfoEntity.class);
                if (uploadInfoEntity1.getResultState().equals("1")) {
                    tv_open.setText("关闭");
                } else {
                    ToastUtils.showToast(uploadInfoEntity1.getMsg(), 1);
                }
                break;
            case 5://判断支付信息
                stopLoading(false);
                ZhaoShangStatusEntity zhaoShangStatusEntity = GsonUtil.BeanFormToJson(result, ZhaoShangStatusEntity.class);
                // The status response supplies end time, audit state and pay state, which go to
                // PaymentActivity together with the id and flag 1.
                if (zhaoShangStatusEntity.getResultState().equals("1")) {
                    String endtime = zhaoShangStatusEntity.getData().getEndTime();
                    int status = zhaoShangStatusEntity.getData().getAuditState();
                    int paystatus = zhaoShangStatusEntity.getData().getPayState();
                    // Before PaymentActivity opens, this activity is registered with CAApplication
                    // under the key "AddAttractActivity"; onDestroy calls finshActivity with the
                    // same key.
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("id", id);
                    bundle1.putInt("auditState", status);//审核状态
                    bundle1.putInt("flag", 1);
                    bundle1.putString("endTime", endtime);//到期时间
                    bundle1.putInt("paystate", paystatus);//支付状态
                    ((CAApplication) getApplication()).addActiviy("AddAttractActivity", AddAttractActivity.this);
                    // Request code 100 makes onActivityResult reload the listing once payment
                    // returns.
                    mystartActivityForResult(PaymentActivity.class, bundle1, 100);
                } else {
                    ToastUtils.showToast(zhaoShangStatusEntity.getMsg(), 1);
                }
                break;
        }
    }

    /**
     * Only a failed load (method 1) switches to the no-network panel, where ll_refresh retries;
     * failed saves, toggles and status requests only drop the overlay, with no message.
     */
    @Override
    public void backFail(IOException e, int method) {
        stopLoading(false);
        switch (method) {
            case 1:
                re_not_network.setVisibility(View.VISIBLE);
                re_child_content.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The old* fields are the snapshot setViewData takes from the last loaded listing, and
     * isModifyContent compares the current form against them; they stay null until a load
     * succeeds.
     */
    private String oldTopList;
    private String oldHangye;
    private String oldleixing;//原有类型
    private String oldpeixun;//原有培训
    private String oldzidingyi;//自定义
    private String oldjiamengzhengce;//加盟政策
    private String oldserviceCavePath;//服务文件地址   附件
    private String oldserviceVideoPaht;//视屏地址
    private String oldjiamengname;
    private String oldpingpainame;
    private String oldtouzhijine;
    private String oldphone;
    private String oldpingpailish;
    private String oldmendianshuliang;
    private String olddandianmianji;
    private String oldshoming;

    /**
     * 加盟详情接口  返回数据
     *
     * @param data
     */
    private void setViewData(JiaMengInfoEntity.DataBean data) {
        // Returns early on a null payload or null cp, leaving every view and list untouched.
        if (data == null || data.getCp() == null) {
            return;
        }
        // Both display lists are emptied first so a reload after payment does not append to the
        // previous tags.
        hangyeList.clear();
        tedianList.clear();
        JiaMengInfoEntity.DataBean.CpBean cpBean = data.getCp();
        //顶部图片
        String imgs;
        if (TextUtils.isEmpty(cpBean.getImgs())) {
            imgs = "";
        } else {
            imgs = cpBean.getImgs();
        }
        // oldTopList is the imgs string after StringUtils.trimFirstAndLastChar with ',';
        // isModifyContent compares it with topImagList joined by commas.
        oldTopList = StringUtils.trimFirstAndLastChar(imgs, ',');
        oldserviceCavePath = cpBean.getFristImg();
        oldserviceVideoPaht = cpBean.getVideo();
        // Current and old attachment paths start equal, so isModifyContent sees them as unchanged
        // until AdjunctManagerActivity returns new ones.
        serviceVideoPaht = cpBean.getVideo();
        serviceCavePath = cpBean.getFristImg();
        topImagList.clear();
        // When imgs is empty, topImagList stays empty and neither banner view is touched, and
        // getInputValue then refuses to save until images are added.
        if (!TextUtils.isEmpty(oldTopList)) {
            String[] listA;
            if (oldTopList.indexOf(",") >= 0) {
                listA = oldTopList.split(",");
            } else {
                listA = new String[]{oldTopList};
            }
            topImagList.addAll(Arrays.asList(listA));

            if (topImagList.size() > 1) {
                im_banner_icon.setVisibility(View.GONE);
                mz_banner_item_tag.setVisibility(View.VISIBLE);
                mz_banner_item_tag.start();
                mz_banner_item_tag.setPages(topImagList, bannerAdapter);
            } else {
                mz_banner_item_tag.setVisibility(View.GONE);
                im_banner_icon.setVisibility(View.VISIBLE);
                ImageLoadUtils.showImageView(this, R.drawable.place_holder_icon, Contents.IP + topImagList.get(0), im_banner_icon);
            }
        }
        //是否开启
        int isSee = cpBean.getIsSee();
        //审核状态
        int auditStatus = cpBean.getAuditState();
        //是否需要续费
        if (cpBean.getPayState() == 1) {
            //已支付   查看是否过期
            if (!TextUtils.isEmpty(cpBean.getEndTime())) {
                Date date = StringUtils.String2Data(cpBean.getEndTime());
                Date datenow = new Date(System.currentTimeMillis());
                // An end time equal to the current moment still counts as valid.
                if (date.getTime() >= datenow.getTime()) {
                    //没有过期  需要判断审核状态 为通过 则是审核通过并开启时  隐藏付款按钮  不需要再付款
                    isNeedPay = false;
                    tv_pay.setVisibility(View.GONE);
                    payStatus = 1;
                    if (auditStatus == 2) {
                        //审核失败  显示备注
                        this.auditStatus = 2;
                        re_shenhe_status.setVisibility(View.VISIBLE);
                        String remarks = cpBean.getAuditDescription();
                        tv_status.setText(TextUtils.isEmpty(remarks) ? "" : "审核失败：" + remarks);
                        ll_baoming.setVisibility(View.GONE);
                        tv_time_day.setVisibility(View.GONE);
                    } else if (auditStatus == 1) {
                        //已通过  正常显示
                        this.auditStatus = 1;
                        // Whole days left, truncated: an end time 36 hours ahead gives 129600000 /
                        // 86400000 = 1.
                        int day = (int) ((date.getTime() - datenow.getTime()) / (24 * 3600 * 1000));
                        tv_time_day.setText("剩余：" + day + "天");
                        tv_time_day.setVisibility(View.VISIBLE);
                        ll_baoming.setVisibility(View.VISIBLE);
                        re_shenhe_status.setVisibility(View.GONE);
                        // isSee 1 means the listing is open, so the button offers to close it.
                        if (isSee == 1) {
                            //开启状态
                            tv_open.setText("关闭");

                        } else {
                            //关闭状态
                            tv_open.setText("开启");
                        }
                    }
                } else {
                    //已支付  过期   需要续费
                    isNeedPay = true;
                    // The expired branch and the missing-end-time branch below set the same views
                    // and payStatus 2, with the button reading "续费".
                    tv_pay.setVisibility(View.VISIBLE);
                    tv_time_day.setText("已过期");
                    tv_time_day.setVisibility(View.VISIBLE);
                    ll_baoming.setVisibility(View.GONE);
                    tv_pay.setText("续费");
                    payStatus = 2;
                }
            } else {
                //已支付  没有到期时间   需要续费
                isNeedPay = true;
                tv_pay.setVisibility(View.VISIBLE);
                tv_time_day.setText("已过期");
                tv_time_day.setVisibility(View.VISIBLE);
                ll_baoming.setVisibility(View.GONE);
                tv_pay.setText("续费");
                payStatus = 2;
            }
        } else {
            //未支付  需要付钱
            isNeedPay = true;
            // An unpaid listing shows "待支付" and gets payStatus 3, the only state for which a plain
            // save asks before paying.
            tv_time_day.setText("待支付");
            tv_time_day.setVisibility(View.VISIBLE);
            tv_pay.setVisibility(View.VISIBLE);
            ll_baoming.setVisibility(View.GONE);
            tv_pay.setText("去付款");
            payStatus = 3;
        }
        // Missing values are shown as "" and the snapshots below are built the same way, so they
        // equal the trimmed text as long as the server values carry no surrounding spaces.
        tv_jiameng_name.setText(TextUtils.isEmpty(cpBean.getJoinName()) ? "" : cpBean.getJoinName());
        tv_pingpai_name.setText(TextUtils.isEmpty(cpBean.getProductName()) ? "" : cpBean.getProductName());
        tv_touzhi.setText(TextUtils.isEmpty(cpBean.getMoney()) ? "" : cpBean.getMoney());
        tv_phone.setText(TextUtils.isEmpty(cpBean.getLinkPhone()) ? "" : cpBean.getLinkPhone());
        tv_lishi.setText(TextUtils.isEmpty(cpBean.getProductHistory()) ? "" : cpBean.getProductHistory());
        tv_mendian.setText(TextUtils.isEmpty(cpBean.getNumber()) ? "" : cpBean.getNumber());
        tv_mianji.setText(TextUtils.isEmpty(cpBean.getShopArea()) ? "" : cpBean.getShopArea());
        tv_shuoming.setText(TextUtils.isEmpty(cpBean.getDescription()) ? "" : cpBean.getDescription());

        //数据初始化赋值  用于后期比较是否变化
        oldjiamengname = TextUtils.isEmpty(cpBean.getJoinName()) ? "" : cpBean.getJoinName();
        oldpingpainame = TextUtils.isEmpty(cpBean.getProductName()) ? "" : cpBean.getProductName();
        oldtouzhijine = TextUtils.isEmpty(cpBean.getMoney()) ? "" : cpBean.getMoney();
        oldphone = TextUtils.isEmpty(cpBean.getLinkPhone()) ? "" : cpBean.getLinkPhone();
        oldpingpailish = TextUtils.isEmpty(cpBean.getProductHistory()) ? "" : cpBean.getProductHistory();
        oldmendianshuliang = TextUtils.isEmpty(cpBean.getNumber()) ? "" : cpBean.getNumber();
        olddandianmianji = TextUtils.isEmpty(cpBean.getShopArea()) ? "" : cpBean.getShopArea();
        oldshoming = TextUtils.isEmpty(cpBean.getDescription()) ? "" : cpBean.getDescription();

        //行业
        String hangyes;
        if (TextUtils.isEmpty(cpBean.getBusinessType())) {
            hangyes = "";
        } else {
            hangyes = cpBean.getBusinessType();
        }
        // oldHangye trims the raw business type, while hangyeList is built from the null-safe copy
        // through getStringList.
        oldHangye = StringUtils.trimFirstAndLastChar(cpBean.getBusinessType(), ',');//赋值初始化数据  后期比较是否变化
        if (getStringList(hangyes).size() > 0) {
            hangyeList.clear();
            hangyeList.addAll(getStringList(hangyes));
            hangyeAdapter.notifyDataChanged();
        }
        //加盟政策
        String jiamengzhengce;
        if (TextUtils.isEmpty(cpBean.getTeamTraitPolicy())) {
            jiamengzhengce = "";
        } else {
            jiamengzhengce = cpBean.getTeamTraitPolicy();
        }
        // The trait snapshots are compared with the matching lists; an emptied list counts as
        // changed when its snapshot was non-empty.
        oldjiamengzhengce = StringUtils.trimFirstAndLastChar(cpBean.getTeamTraitPolicy(), ',');
        // Each trait list is refilled from its comma string and appended to tedianList, so the tag
        // order matches the policy, type, train, custom order used in onActivityResult.
        teamTraitPolicyList.clear();
        teamTraitPolicyList.addAll(getStringList(jiamengzhengce));
        if (teamTraitPolicyList.size() > 0) {
            tedianList.addAll(teamTraitPolicyList);
            tedianAdapter.notifyDataChanged();
        }
        //原有类型
        String yuanyoeleixing;
        if (TextUtils.isEmpty(cpBean.getTeamTraitType())) {
            yuanyoeleixing = "";
        } else {
            yuanyoeleixing = cpBean.getTeamTraitType();
        }
        teamTraitTypeList.clear();
        teamTraitTypeList.addAll(getStringList(yuanyoeleixing));
        oldleixing = StringUtils.trimFirstAndLastChar(cpBean.getTeamTraitType(), ',');
        if (teamTraitTypeList.size() > 0) {
            tedianList.addAll(teamTraitTypeList);
            tedianAdapter.notifyDataChanged();
        }
        //培训
        String peixun;
        if (TextUtils.isEmpty(cpBean.getTeamTraitTrain())) {
            peixun = "";
        } else {
            peixun = cpBean.getTeamTraitTrain();
        }
        teamTraitTrainList.clear();
        teamTraitTrainList.addAll(getStringList(peixun));
        oldpeixun = StringUtils.trimFirstAndLastChar(cpBean.getTeamTraitTrain(), ',');
        if (teamTraitTrainList.size() > 0) {
            tedianList.addAll(teamTraitTrainList);
            tedianAdapter.notifyDataChanged();
        }
        //自定义
        String zidingyi;
        if (TextUtils.isEmpty(cpBean.getTeamTraitDefinition())) {
            zidingyi = "";
        } else {
            zidingyi = cpBean.getTeamTraitDefinition();
        }
        // Custom traits are loaded in full here, unlike the 207 result, which drops the last
        // returned element.
        teamTraitDefinitionList.clear();
        teamTraitDefinitionList.addAll(getStringList(zidingyi));
        oldzidingyi = StringUtils.trimFirstAndLastChar(cpBean.getTeamTraitDefinition(), ',');
        if (teamTraitDefinitionList.size() > 0) {
            tedianList.addAll(teamTraitDefinitionList);
            tedianAdapter.notifyDataChanged();
        }
    }

    /**
     * Passes the input through StringUtils.trimFirstAndLastChar with ',' and splits it on commas
     * into a new list; an empty result gives an empty list and a string without commas gives one
     * element. For example "a,b" becomes ["a","b"], and String.split drops trailing empty parts,
     * so any commas left at the end add nothing.
     */
    private List<String> getStringList(String listString) {
        String listA = StringUtils.trimFirstAndLastChar(listString, ',');
        List<String> banlistA = new ArrayList<>();
        if (!TextUtils.isEmpty(listA)) {

            String[] listB;
            if (listA.indexOf(",") >= 0) {
                listB = listA.split(",");
            } else {
                listB = new String[]{listA};
            }
            banlistA.addAll(Arrays.asList(listB));
        }
        return banlistA;
    }

    /**
     * 提交数据
     */
    private void getInputValue() {
        // Checks run in a fixed order, and the first failure shows its toast and returns without
        // sending anything; isModifyContent repeats the same checks and messages.
        String jiamengname = tv_jiameng_name.getText().toString().trim();
        String pingpainame = tv_pingpai_name.getText().toString().trim();
        String touzhijine = tv_touzhi.getText().toString().trim();
        String dianhua = tv_phone.getText().toString().trim();
        String pingpailishi = tv_lishi.getText().toString().trim();
        String mendianshuliang = tv_mendian.getText().toString().trim();
        String dandianmianji = tv_mianji.getText().toString().trim();
        String shuoming = tv_shuoming.getText().toString().trim();
        if (topImagList.size() <= 0) {
            ToastUtils.showToast("图片至少一张", 1);
            return;
        }
        if (TextUtils.isEmpty(jiamengname)) {
            ToastUtils.showToast("加盟名称必填", 1);
            return;
        }
        if (TextUtils.isEmpty(pingpainame)) {
            ToastUtils.showToast("品牌名称必填", 1);
            return;
        }
        if (hangyeList.size() <= 0) {
            ToastUtils.showToast("行业类型至少选择一个", 1);
            return;
        }
        if (TextUtils.isEmpty(touzhijine)) {
            ToastUtils.showToast("投资金额必选", 1);
            return;
        }
        if (TextUtils.isEmpty(dianhua)) {
            ToastUtils.showToast("联系电话必填", 1);
            return;
        }
        if (TextUtils.isEmpty(pingpailishi)) {
            ToastUtils.showToast("品牌历史必选", 1);
            return;
        }
        if (TextUtils.isEmpty(mendianshuliang)) {
            ToastUtils.showToast("门店数量必选", 1);
            return;
        }
        if (TextUtils.isEmpty(dandianmianji)) {
            ToastUtils.showToast("单店面积", 1);
            return;
        }
        if (tedianList.size() <= 0) {
            ToastUtils.showToast("加盟特点至少选择一个", 1);
            return;
        }
        if (TextUtils.isEmpty(shuoming)) {
            ToastUtils.showToast("项目说明必填", 1);
            return;
        }
        // Joins the images with commas and no trailing separator: ["p1","p2","p3"] gives
        // "p1,p2,p3", and one image gives just "p1".
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < topImagList.size(); i++) {
            if (i < topImagList.size() - 1) {
                stringBuffer.append(topImagList.get(i) + ",");
            } else {
                stringBuffer.append(topImagList.get(i));
            }
        }
        StringBuffer hangyetypeStr = new StringBuffer();
        for (int i = 0; i < hangyeList.size(); i++) {
            if (i < hangyeList.size() - 1) {
                hangyetypeStr.append(hangyeList.get(i) + ",");
            } else {
                hangyetypeStr.append(hangyeList.get(i));
            }
        }
        // Final so the confirm callback below can add "selectType" to this same map before
        // sending.
        final HashMap<String, String> parment = new HashMap<>();
        // Each trait key is sent only when its list is non-empty, so an emptied group is left out,
        // not sent as an empty string.
        if (teamTraitPolicyList.size() > 0) {
            StringBuffer teamTraitPolicy = new StringBuffer();
            for (int i = 0; i < teamTraitPolicyList.size(); i++) {
                if (i < teamTraitPolicyList.size() - 1) {
                    teamTraitPolicy.append(teamTraitPolicyList.get(i) + ",");
                } else {
                    teamTraitPolicy.append(teamTraitPolicyList.get(i));
                }
            }
            parment.put("teamTraitPolicy", teamTraitPolicy.toString());
        }
        if (teamTraitTypeList.size() > 0) {
            StringBuffer teamTraitType = new StringBuffer();
            for (int i = 0; i < teamTraitTypeList.size(); i++) {
                if (i < teamTraitTypeList.size() - 1) {
                    teamTraitType.append(teamTraitTypeList.get(i) + ",");
                } else {
                    teamTraitType.append(teamTraitTypeList.get(i));
                }
            }
            parment.put("teamTraitType", teamTraitType.toString());
        }
        if (teamTraitTrainList.size() > 0) {
            StringBuffer teamTraitTrain = new StringBuffer();
            for (int i = 0; i < teamTraitTrainList.size(); i++) {
                if (i < teamTraitTrainList.size() - 1) {
                    teamTraitTrain.append(teamTraitTrainList.get(i) + ",");
                } else {
                    teamTraitTrain.append(teamTraitTrainList.get(i));
                }
            }
            parment.put("teamTraitTrain", teamTraitTrain.toString());
        }
        if (teamTraitDefinitionList.size() > 0) {
            StringBuffer teamTraitDefinition = new StringBuffer();
            for (int i = 0; i < teamTraitDefinitionList.size(); i++) {
                if (i < teamTraitDefinitionList.size() - 1) {
                    teamTraitDefinition.append(teamTraitDefinitionList.get(i) + ",");
                } else {
                    teamTraitDefinition.append(teamTraitDefinitionList.get(i));
                }
            }
            parment.put("teamTraitDefinition", teamTraitDefinition.toString());
        }
        parment.put("joinName", jiamengname);
        parment.put("businessType", hangyetypeStr.toString());
        parment.put("money", touzhijine);
        parment.put("productHistory", pingpailishi);
        parment.put("number", mendianshuliang);
        parment.put("shopArea", dandianmianji);
        parment.put("linkPhone", dianhua);
        parment.put("description", shuoming);
        parment.put("imgs", stringBuffer.toString());
        // Attachment and video are left out when empty; isModifyContent may already have turned a
        // null path into "", which this check still skips.
        if (!TextUtils.isEmpty(serviceCavePath)) {
            parment.put("fristImg", serviceCavePath);
        }
        if (!TextUtils.isEmpty(serviceVideoPaht)) {
            parment.put("video", serviceVideoPaht);
        }
        parment.put("productName", pingpainame);
        // The "id" parameter is what separates an edit from an add in the method 2 request.
        if (!TextUtils.isEmpty(id)) {//id有值  是编辑
            parment.put("id", id);
            //判断编辑  是否真的做了修改  如果没有修改 则依旧不做修改
            if (!isModifyContent()) {
                //修改提交  进入审核
                ConfrimDialog.show(AddAttractActivity.this, "信息已修改提交后将重新审核，是否提交", new OnDialogclickLisener() {
                    @Override
                    public void OnClickConfrim() {
                        startLoading(true);
                        parment.put("selectType", "update");//修改类型  传
                        model.addZhaoShang(2, parment);
                    }

                    @Override
                    public void OnClickCancel() {

                    }
                });
            } else {

                // An unchanged save goes out without a prompt; selectType "update" is added only
                // when the stored audit state is 0 or 2, so an approved listing is sent without
                // it.
                if(auditStatus==0||auditStatus==2){
                    //未审核   审核失败    修改提交仍然未审核->审核状态
                    parment.put("selectType", "update");//修改类型  传
                }
                startLoading(true);
                model.addZhaoShang(2, parment);
            }
        } else {
            // A new listing carries no id and no selectType; backData case 2 picks up the created
            // id.
            startLoading(true);
            model.addZhaoShang(2, parment);
        }
    }

    //判断数据是否未做修改  未修改返回true
    private boolean isModifyContent() {
        // Returns true only if every required field is filled and every value equals its snapshot;
        // a missing field shows a toast and returns false, as does the first difference found. As
        // a side effect it rewrites null current and old attachment paths to "".
        String jiamengname = tv_jiameng_name.getText().toString().trim();
        String pingpainame = tv_pingpai_name.getText().toString().trim();
        String touzhijine = tv_touzhi.getText().toString().trim();
        String dianhua = tv_phone.getText().toString().trim();
        String pingpailishi = tv_lishi.getText().toString().trim();
        String mendianshuliang = tv_mendian.getText().toString().trim();
        String dandianmianji = tv_mianji.getText().toString().trim();
        String shuoming = tv_shuoming.getText().toString().trim();
        // These four become "" so the equals calls further down never see null.
        if (TextUtils.isEmpty(serviceCavePath)) {
            serviceCavePath = "";
        }
        if (TextUtils.isEmpty(serviceVideoPaht)) {
            serviceVideoPaht = "";
        }
        if (TextUtils.isEmpty(oldserviceCavePath)) {
            oldserviceCavePath = "";
        }
        if (TextUtils.isEmpty(oldserviceVideoPaht)) {
            oldserviceVideoPaht = "";
        }
        if (topImagList.size() <= 0) {
            ToastUtils.showToast("图片至少一张", 1);
            return false;
        }
        if (TextUtils.isEmpty(jiamengname)) {
            ToastUtils.showToast("加盟名称必填", 1);
            return false;
        }
        if (TextUtils.isEmpty(pingpainame)) {
            ToastUtils.showToast("品牌名称必填", 1);
            return false;
        }
        if (hangyeList.size() <= 0) {
            ToastUtils.showToast("行业类型至少选择一个", 1);
            return false;
        }
        if (TextUtils.isEmpty(touzhijine)) {
            ToastUtils.showToast("投资金额必选", 1);
            return false;
        }
        if (TextUtils.isEmpty(dianhua)) {
            ToastUtils.showToast("联系电话必填", 1);
            return false;
        }
        if (TextUtils.isEmpty(pingpailishi)) {
            ToastUtils.showToast("品牌历史必选", 1);
            return false;
        }
        if (TextUtils.isEmpty(mendianshuliang)) {
            ToastUtils.showToast("门店数量必选", 1);
            return false;
        }
        if (TextUtils.isEmpty(dandianmianji)) {
            ToastUtils.showToast("单店面积", 1);
            return false;
        }
        if (tedianList.size() <= 0) {
            ToastUtils.showToast("加盟特点至少选择一个", 1);
            return false;
        }
        if (TextUtils.isEmpty(shuoming)) {
            ToastUtils.showToast("项目说明必填", 1);
            return false;
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < topImagList.size(); i++) {
            if (i < topImagList.size() - 1) {
                stringBuffer.append(topImagList.get(i) + ",");
            } else {
                stringBuffer.append(topImagList.get(i));
            }
        }
        StringBuffer hangyetypeStr = new StringBuffer();
        for (int i = 0; i < hangyeList.size(); i++) {
            if (i < hangyeList.size() - 1) {
                hangyetypeStr.append(hangyeList.get(i) + ",");
            } else {
                hangyetypeStr.append(hangyeList.get(i));
            }
        }
        // Order inside a group counts: policy ["a","b"] against a snapshot "a,b" passes, while
        // ["b","a"] returns false.
        if (teamTraitPolicyList.size() > 0) {
            StringBuffer teamTraitPolicy = new StringBuffer();
            for (int i = 0; i < teamTraitPolicyList.size(); i++) {
                if (i < teamTraitPolicyList.size() - 1) {
                    teamTraitPolicy.append(teamTraitPolicyList.get(i) + ",");
                } else {
                    teamTraitPolicy.append(teamTraitPolicyList.get(i));
                }
            }
            if (!teamTraitPolicy.toString().equals(oldjiamengzhengce)) {
                return false;
            }//加盟政策
        } else if (!TextUtils.isEmpty(oldjiamengzhengce)) {
            return false;
        }
        if (teamTraitTypeList.size() > 0) {
            StringBuffer teamTraitType = new StringBuffer();
            for (int i = 0; i < teamTraitTypeList.size(); i++) {
                if (i < teamTraitTypeList.size() - 1) {
                    teamTraitType.append(teamTraitTypeList.get(i) + ",");
                } else {
                    teamTraitType.append(teamTraitTypeList.get(i));
                }
            }
            if (!teamTraitType.toString().equals(oldleixing)) {
                return false;
            }//支持类型
        } else if (!TextUtils.isEmpty(oldleixing)) {
            return false;
        }
        if (teamTraitTrainList.size() > 0) {
            StringBuffer teamTraitTrain = new StringBuffer();
            for (int i = 0; i < teamTraitTrainList.size(); i++) {
                if (i < teamTraitTrainList.size() - 1) {
                    teamTraitTrain.append(teamTraitTrainList.get(i) + ",");
                } else {
                    teamTraitTrain.append(teamTraitTrainList.get(i));
                }
            }
            if (!teamTraitTrain.toString().equals(oldpeixun)) {
                return false;
            }//支持训练

        } else if (!TextUtils.isEmpty(oldpeixun)) {
            return false;
        }
        if (teamTraitDefinitionList.size() > 0) {
            StringBuffer teamTraitDefinition = new StringBuffer();
            for (int i = 0; i < teamTraitDefinitionList.size(); i++) {
                if (i < teamTraitDefinitionList.size() - 1) {
                    teamTraitDefinition.append(teamTraitDefinitionList.get(i) + ",");
                } else {
                    teamTraitDefinition.append(teamTraitDefinitionList.get(i));
                }
            }
            if (!teamTraitDefinition.toString().equals(oldzidingyi)) {
                return false;
            }//自定义
        } else if (!TextUtils.isEmpty(oldzidingyi)) {
            return false;
        }
        // Image order counts too, so the same images in a different order are a change.
        if (!stringBuffer.toString().equals(oldTopList)) {
            return false;
        }
        if (!serviceVideoPaht.equals(oldserviceVideoPaht)) {
            return false;
        }
        if (!serviceCavePath.equals(oldserviceCavePath)) {
            return false;
        }
        if (!jiamengname.equals(oldjiamengname)) {
            return false;
        }
        if (!pingpainame.equals(oldpingpainame)) {
            return false;
        }
        // The snapshot is the receiver here, so this call needs oldHangye to be non-null, unlike
        // the comparisons that call equals on the current value.
        if (!oldHangye.equals(hangyetypeStr.toString())) {
            return false;
        }
        if (!touzhijine.equals(oldtouzhijine)) {
            return false;
        }
        if (!dianhua.equals(oldphone)) {
            return false;
        }
        if (!pingpailishi.equals(oldpingpailish)) {
            return false;
        }
        if (!mendianshuliang.equals(oldmendianshuliang)) {
            return false;
        }
        if (!dandianmianji.equals(olddandianmianji)) {
            return false;
        }
        if (!shuoming.equals(oldshoming)) {
            return false;
        }

        // Reached only when nothing differs from the loaded listing.
        return true;
    }

    /**
     * Drops the registration that case 5 of backData made before opening PaymentActivity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((CAApplication) getApplication()).finshActivity("AddAttractActivity");
    }
}
