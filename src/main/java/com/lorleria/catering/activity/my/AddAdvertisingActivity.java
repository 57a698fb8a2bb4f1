/*
 * Lets a user create or edit an advertisement that points at one object: their resume for "member"
 * users, otherwise one of their positions or franchise listings. initView picks the visible tab
 * from the stored user type. initData loads either the ad detail (when an "id" extra is given) or
 * the object list, and server replies come back through backData keyed by a request number.
 * Picking an image runs gallery selection, Luban compression, then a multipart upload, and the
 * returned path becomes the ad's img. Saving through getInputValue posts request 5, then request 6
 * reads the payment state and may open PaymentActivity with request code 110, whose result reloads
 * the screen.
 */
package com.lorleria.catering.activity.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.BaseRecyclerViewAdapter;
import com.common.myapplibrary.adapter.BaseViewHolder;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.httpclient.GsonUtil;
import com.common.myapplibrary.httpclient.UploadMultiFile;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.permissions.PermissionListener;
import com.common.myapplibrary.permissions.PermissionsUtil;
import com.common.myapplibrary.selectimage.SelectPicUtils;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.CircularOimageView;
import com.common.myapplibrary.view.MyRecyclerView;
import com.common.myapplibrary.view.RectFImageView;
import com.lorleria.catering.R;
import com.lorleria.catering.activity.my.entity.AddZhaoShangEntity;
import com.lorleria.catering.activity.my.entity.AdvertisingInfoEntity;
import com.lorleria.catering.activity.my.entity.GuangGaoStatusEntity;
import com.lorleria.catering.activity.my.entity.JianLinInfoEntity;
import com.lorleria.catering.activity.my.entity.PositionListEntity;
import com.lorleria.catering.activity.my.entity.UpLoadFileEntity;
import com.lorleria.catering.activity.my.entity.ZhaoShangJiaMengListEntity;
import com.lorleria.catering.activity.my.model.MyModel;
import com.lorleria.catering.adapter.AdvertisingAdpter;
import com.lorleria.catering.base.BaseActivity;
import com.lorleria.catering.dialog.ConfrimDialog;
import com.lorleria.catering.dialog.OnDialogclickLisener;
import com.lorleria.catering.info.Contents;
import com.lorleria.catering.util.AppFilePathManager;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * 添加/编辑广告
 */
public class AddAdvertisingActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, BaseModel.BackDataLisener<String> {
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.im_select)
    ImageView im_select;
    @BindView(R.id.rb_jianli)
    RadioButton rb_jianli;
    @BindView(R.id.rb_zhiwei)
    RadioButton rb_zhiwei;
    @BindView(R.id.rb_jiamen)
    RadioButton rb_jiamen;
    @BindView(R.id.resume_recycler)
    MyRecyclerView resume_recycler;
    @BindView(R.id.job_recycler)
    MyRecyclerView job_recycler;
    @BindView(R.id.join_recycler)
    MyRecyclerView join_recycler;
    @BindView(R.id.rg_menu)
    RadioGroup rg_menu;
    @BindView(R.id.re_not_network)
    RelativeLayout re_not_network;
    @BindView(R.id.re_parent)
    RelativeLayout re_parent;
    @BindView(R.id.tv_shenghe_status)
    TextView tv_shenghe_status;
    @BindView(R.id.tv_time_day)
    TextView tv_time_day;
    @BindView(R.id.nested)
    NestedScrollView nested;
    /**
     * Data source for every server call. addListener registers this activity as its listener, so
     * each reply comes back to backData or backFail with the first argument of the call as its
     * type, such as 1 for the ad detail and 5 for saving.
     */
    private MyModel model;
    /**
     * Ad id from the "id" extra; empty means a new ad. Reply 5 overwrites it with the saved ad's
     * id, so the payment step and any reload after PaymentActivity treat the screen as editing
     * that ad.
     */
    private String id;
    private AdvertisingAdpter<JianLinInfoEntity.DataBean> resumeAdapter;
    private AdvertisingAdpter<PositionListEntity.DataBean.ListMapBean> jobAdapter;
    private AdvertisingAdpter<ZhaoShangJiaMengListEntity.DataBean.ListMapBean> joinAdapter;
    private SelectPicUtils picUtils;
    /**
     * Selected object per tab; getInputValue sends the one matching currentType as objId.
     * jianliSelectId may instead hold one of three resume status texts, which getInputValue
     * recognizes and refuses to submit.
     */
    private String jianliSelectId, zhiweiSelectId, jiamenSelectId;
    /**
     * Copied from the ad detail in setViewData. auditState stays -1 until then; 0 is pending
     * review, 1 approved and 2 failed, as the branches in setViewData and getInputValue read it.
     */
    private int isSee, auditState = -1;
    /**
     * 0 unpaid, 1 paid. Starts from the "payState" extra and is later replaced by reply 6 or by
     * the result of PaymentActivity.
     */
    private int payState;
    /**
     * All three are requested together before the gallery opens.
     */
    private String[] permission = new String[]{CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE};
    /**
     * objId and objType come from the ad detail. objId starts empty, so the list handlers for
     * replies 3 and 4 can compare row ids against it before any detail has loaded.
     */
    private String userId, userType, objId = "", objType = "";
    /**
     * serviceHeadImagPath is the earlier upload from this screen that the next successful upload
     * deletes. currentHeadImagPath is what gets sent as "img". oldHeadImagPath is the image the ad
     * had when loaded, compared on save to decide whether an approved ad needs review again.
     */
    private String serviceHeadImagPath = "", currentHeadImagPath = "", oldHeadImagPath = "";
    private UploadMultiFile uploadMultiFile;
    /**
     * Active tab as the server type string: "resume_advertis", "position_advertis" or
     * "join_advertis". It is sent as "type" and decides which selection id and checks
     * getInputValue uses.
     */
    private String currentType;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_add_advertising;
    }

    @Override
    protected void initView() {
        model = new MyModel(this);
        uploadMultiFile = new UploadMultiFile(this);
        setImmerseLayout(titleBar.layout_title, false);
        setLoadLayout(re_parent);
        picUtils = SelectPicUtils.getInstance(this);
        titleBar.setRightLayoutVisibility2(View.VISIBLE);
        titleBar.setRightTxt("保存");
        // The intent extras decide the mode: with an "id" the screen edits that ad, without one it
        // creates a new ad. payState defaults to 0 (unpaid).
        id = getIntent().getStringExtra("id");
        payState = getIntent().getIntExtra("payState", 0);
        userId = (String) SharedPreferencesUtils.getParam("id", "");
        userType = (String) SharedPreferencesUtils.getParam("userType", "");
        titleBar.setTitleRigthColor(Color.parseColor("#ffffff"));
        // Each tab has its own adapter, and all start empty. onCheckedChanged takes an empty
        // adapter as the sign that its list still has to be fetched.
        resumeAdapter = new AdvertisingAdpter<JianLinInfoEntity.DataBean>(this, R.layout.resume_recycler_item_layout, new ArrayList<JianLinInfoEntity.DataBean>());
        resume_recycler.setAdapter(resumeAdapter);
        jobAdapter = new AdvertisingAdpter<PositionListEntity.DataBean.ListMapBean>(this, R.layout.job_recycler_item_layout, new ArrayList<PositionListEntity.DataBean.ListMapBean>());
        job_recycler.setAdapter(jobAdapter);
        joinAdapter = new AdvertisingAdpter<ZhaoShangJiaMengListEntity.DataBean.ListMapBean>(this, R.layout.join_recycler_item_layout, new ArrayList<ZhaoShangJiaMengListEntity.DataBean.ListMapBean>());
        join_recycler.setAdapter(joinAdapter);
        setRecyclerView();
        resume_recycler.setVisibility(View.VISIBLE);
        job_recycler.setVisibility(View.GONE);
        join_recycler.setVisibility(View.GONE);
        // Member users only get the resume tab. Every other user type gets the position and
        // franchise tabs, with positions preselected. currentType is set here to match the checked
        // button.
        if (userType.equals("member")) {//个人
            rb_jianli.setVisibility(View.VISIBLE);
            rb_zhiwei.setVisibility(View.GONE);
            rb_jiamen.setVisibility(View.GONE);
            rg_menu.check(R.id.rb_jianli);
            currentType = "resume_advertis";
        } else {//企业
            rb_jianli.setVisibility(View.GONE);
            rb_zhiwei.setVisibility(View.VISIBLE);
            rb_jiamen.setVisibility(View.VISIBLE);
            rg_menu.check(R.id.rb_zhiwei);
            currentType = "position_advertis";
        }
    }

    /**
     * 监听数据
     */
    private void setRecyclerView() {
        //简历的适配器
        resumeAdapter.setItemDataListener(new BaseRecyclerViewAdapter.ItemDataListener<JianLinInfoEntity.DataBean>() {
            // Binds one resume row. This adapter only ever receives the one-element list built in
            // reply 2, so it shows the user's single resume.
            @Override
            public void setItemData(final BaseViewHolder holder, final JianLinInfoEntity.DataBean bean) {
                LinearLayout parentLayout = (LinearLayout) holder.getView(R.id.ll_item_parent);//父布局
                CircularOimageView userHead = (CircularOimageView) holder.getView(R.id.user_head);//简历头像
                String imgPath = bean.getHeadImg();
                // The head image field may hold several comma-separated paths. After StringUtils
                // trims a leading and trailing comma, only the text before the first remaining
                // comma is kept, e.g. "a.jpg,b.jpg" becomes "a.jpg". That path is loaded relative
                // to Contents.IP.
                String imgPaths = StringUtils.trimFirstAndLastChar(imgPath, ',');
                if (!TextUtils.isEmpty(imgPaths)) {
                    if (imgPaths.indexOf(",") >= 0) {
                        imgPaths = imgPaths.substring(0, imgPaths.indexOf(","));
                    }
                }
                TextView tv_status = (TextView) holder.getView(R.id.tv_status);//在职状态
                TextView tv_jianli_status = (TextView) holder.getView(R.id.tv_jianli_status);//未审核通过
                // A resume counts as usable only when it is complete (isFull 1) and approved
                // (auditState 1); then its employment status shows. Otherwise the status label is
                // replaced by the reason: under review, review failed, or incomplete.
                if (bean.getIsFull() == 1 && bean.getAuditState() == 1) {
                    tv_jianli_status.setVisibility(View.GONE);
                    tv_status.setVisibility(View.VISIBLE);
                } else {
                    tv_jianli_status.setVisibility(View.VISIBLE);
                    tv_status.setVisibility(View.GONE);
                    if (bean.getIsFull() == 1) {//申请审核中
                        if (bean.getAuditState() == 0) {
                            tv_jianli_status.setText("简历审核中");
                        } else if (bean.getAuditState() == 2) {
                            tv_jianli_status.setText("简历审核失败");
                        }
                    } else {//未申请审核
                        tv_jianli_status.setText("简历未完善");
                    }
                }
                //简历头像
                ImageLoadUtils.showImageView(AddAdvertisingActivity.this, R.drawable.default_head, Contents.IP + imgPaths, userHead);
                TextView tv_item_name = (TextView) holder.getView(R.id.tv_item_name);//简历姓名
                tv_item_name.setText(TextUtils.isEmpty(bean.getNickname()) ? "" : bean.getNickname());
                if (bean.getSex() == 1) {
                    tv_item_name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.man_icon, 0);
                } else {
                    tv_item_name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.woman_icon, 0);
                }
                holder.setText(R.id.tv_status, TextUtils.isEmpty(bean.getState()) ? "" : bean.getState());//是否在职状态
                // The adapter's check list holds one Boolean per position, read by layout
                // position. A true entry gets the highlighted background.
                if ((Boolean) resumeAdapter.getCheckList().get(holder.getLayoutPosition())) {
                    parentLayout.setBackgroundResource(R.drawable.advertis_item_select);
                } else {
                    parentLayout.setBackgroundResource(R.drawable.advertis_item_unselect);
                }
                parentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a usable resume selects it and stores its resume id. Tapping any
                        // other resume stores the status text in jianliSelectId instead of an id
                        // and shows it as a toast, so a later save is blocked with the same
                        // message.
                        int isFull = bean.getIsFull();
                        int auditState = bean.getAuditState();
                        if (isFull != 0 && auditState == 1) {
                            jianliSelectId = bean.getResumeId();
                            resumeAdapter.modifyStatus(holder.getLayoutPosition());
                        } else {
                            if (isFull == 0) {
                                jianliSelectId = "简历未完善";
                                ToastUtils.showToast("请先完善简历", 1);
                            } else {//未通过
                                if (auditState == 0) {
                                    jianliSelectId = "简历审核中";
                                    ToastUtils.showToast("简历审核中", 1);
                                } else if (auditState == 2) {
                                    jianliSelectId = "简历审核失败";
                                    ToastUtils.showToast("简历审核失败", 1);
                                }
                            }
                        }
                    }
                });
            }
        });
        //职位的适配器数据
        jobAdapter.setItemDataListener(new BaseRecyclerViewAdapter.ItemDataListener<PositionListEntity.DataBean.ListMapBean>() {
            @Override
            public void setItemData(final BaseViewHolder holder, final PositionListEntity.DataBean.ListMapBean bean) {
                holder.setText(R.id.tv_item_name, TextUtils.isEmpty(bean.getPositionName()) ? "" : bean.getPositionName());
                // The "/月" suffix is only appended when a salary range exists, so an empty value
                // shows nothing.
                holder.setText(R.id.tv_yuexing, TextUtils.isEmpty(bean.getSalaryScope()) ? "" : bean.getSalaryScope() + "/月");
                String positionViews = StringUtils.trimFirstAndLastChar(TextUtils.isEmpty(bean.getPositionView()) ? "" : bean.getPositionView(), ',');
                // The view list is shown with "、" between entries, e.g. "a,b" displays as "a、b"; a
                // single entry is shown unchanged.
                holder.setText(R.id.tv_position, positionViews.indexOf(",") >= 0 ? positionViews.replace(",", "、") : positionViews);
                LinearLayout parentLayout = (LinearLayout) holder.getView(R.id.ll_item_parent);//父布局
                if ((Boolean) jobAdapter.getCheckList().get(holder.getLayoutPosition())) {
                    parentLayout.setBackgroundResource(R.drawable.advertis_item_select);
                } else {
                    parentLayout.setBackgroundResource(R.drawable.advertis_item_unselect);
                }
                parentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Positions have no status check: any tapped row becomes the selection.
                        zhiweiSelectId = bean.getId();
                        jobAdapter.modifyStatus(holder.getLayoutPosition());
                    }
                });
            }
        });
        //加盟数据适配器
        joinAdapter.setItemDataListener(new BaseRecyclerViewAdapter.ItemDataListener<ZhaoShangJiaMengListEntity.DataBean.ListMapBean>() {
            @Override
            public void setItemData(final BaseViewHolder holder, final ZhaoShangJiaMengListEntity.DataBean.ListMapBean bean) {
                RectFImageView user_head = (RectFImageView) holder.getView(R.id.user_head);
                // A missing imgs value becomes an empty string, and the image load is skipped in
                // that case. Otherwise the first path is used, as for resumes.
                String imgPath = TextUtils.isEmpty(bean.getImgs()) ? "" : bean.getImgs();
                if (!TextUtils.isEmpty(imgPath)) {
                    imgPath = StringUtils.trimFirstAndLastChar(imgPath, ',');
                    if (imgPath.indexOf(",") >= 0) {
                        imgPath = imgPath.substring(0, imgPath.indexOf(","));
                    }
                    ImageLoadUtils.showImageView(AddAdvertisingActivity.this, R.drawable.place_holder_icon, Contents.IP + imgPath, user_head);
                }
                holder.setText(R.id.tv_item_name, TextUtils.isEmpty(bean.getJoinName()) ? "" : bean.getJoinName());
                holder.setText(R.id.tv_jiage, TextUtils.isEmpty(bean.getMoney()) ? "" : bean.getMoney());
                LinearLayout parentLayout = (LinearLayout) holder.getView(R.id.ll_item_parent);//父布局
                if ((Boolean) joinAdapter.getCheckList().get(holder.getLayoutPosition())) {
                    parentLayout.setBackgroundResource(R.drawable.advertis_item_select);
                } else {
                    parentLayout.setBackgroundResource(R.drawable.advertis_item_unselect);
                }
                parentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // As with positions, any tapped franchise row becomes the selection.
                        jiamenSelectId = bean.getId();
                        joinAdapter.modifyStatus(holder.getLayoutPosition());
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        // The loading state started here is ended by whichever reply handler runs last in the
        // chain. For an edit, reply 1 keeps it on while setViewData fetches the matching list.
        startLoading(true);
        // New ads load the list for the user's default tab directly. The position request filters
        // on "isSee" and "auditState", both "1", and passes 1 and 1000 as its last two arguments.
        // Editing loads the ad detail first, which then loads its list.
        if (TextUtils.isEmpty(id)) {//添加
            if (userType.equals("member")) {//个人
                model.getJianliInfo(2, null);
            } else {//企业
                model.getZhiWeiList(3, "isSee", "1", "auditState", "1", 1, 1000);
            }
        } else {//编辑
            model.getGuangGaoInfo(1, id);
        }
    }

    @Override
    protected void addListener() {
        rg_menu.setOnCheckedChangeListener(this);
        model.setBackDataLisener(this);
        // Receives the raw reply of the multipart upload started in compressImg.
        uploadMultiFile.setOnResultLisener(new UploadMultiFile.OnResultLisener() {
            @Override
            public void UploadSuccess(String s) {
                UpLoadFileEntity upLoadFileEntity = GsonUtil.BeanFormToJson(s, UpLoadFileEntity.class);
                if (upLoadFileEntity.getResultState().equals("1")) {
                    // The reply data may be a comma-separated path list; only the first path is
                    // kept. An empty result is reported as a failed upload.
                    String imgPath = upLoadFileEntity.getData();
                    if (!TextUtils.isEmpty(imgPath)) {
                        imgPath = StringUtils.trimFirstAndLastChar(imgPath, ',');
                        if (imgPath.indexOf(",") >= 0) {
                            imgPath = imgPath.substring(0, imgPath.indexOf(","));
                        }
                    } else {
                        imgPath = "";
                    }
                    if (!TextUtils.isEmpty(imgPath)) {
                        stopLoading(false);
                        currentHeadImagPath = imgPath;
                        //头像
                        ImageLoadUtils.showImageView(AddAdvertisingActivity.this, R.drawable.place_holder_icon, Contents.IP + currentHeadImagPath, im_select);
                        // Before the new path is remembered, the file uploaded earlier on this
                        // screen is deleted through request 100, a type backData has no case for.
                        // Picking several images in a row therefore replaces the previous upload
                        // each time.
                        if (!TextUtils.isEmpty(serviceHeadImagPath)) {
                            model.deletefile(100, serviceHeadImagPath);//删除原来头像文件
                        }
                        serviceHeadImagPath = currentHeadImagPath;
                    } else {
                        stopLoading(false);
                        ToastUtils.showToast("图片上传失败", 1);
                    }
                } else {
                    stopLoading(false);
                    ToastUtils.showToast(upLoadFileEntity.getMsg(), 1);
                }
            }

            @Override
            public void UoloadFail(IOException e) {
                // A failed upload only ends the loading state and shows a toast. The local preview
                // set in MyIHandlerCallBack stays on screen, and currentHeadImagPath keeps its
                // previous value.
                stopLoading(false);
                ToastUtils.showToast("网络异常", 1);
            }
        });
    }

    @OnClick({R.id.btn_title_right2, R.id.im_select, R.id.btn_title_left, R.id.ll_refresh})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left://回退
                finish();
                break;
            case R.id.btn_title_right2://确定
                // isLoad comes from BaseActivity; while it is set, the save tap is ignored.
                if (isLoad) {//数据正在加载不能点击
                    return;
                }
                // The save runs only when FastDoubleClick.isClickAllowed() returns true, and
                // this check gates repeated taps.
                if (FastDoubleClick.isClickAllowed()) {
                    getInputValue();
                }
                break;
            case R.id.im_select:
                // The gallery opens right away when camera and storage permissions are held.
                // Otherwise it opens from the grant callback, and a denial only shows a toast.
                // Both paths configure the pick with the same two false arguments and callback.
                if (PermissionsUtil.hasPermission(this, permission)) {
                    GalleryPick.getInstance().setGalleryConfig(picUtils.initSelectPic(false, false, new MyIHandlerCallBack())).open(this);
                } else {
                    PermissionsUtil.requestPermission(this, new PermissionListener() {
                        @Override
                        public void permissionGranted(String[] permission) {
                            GalleryPick.getInstance().setGalleryConfig(picUtils.initSelectPic(false, false, new MyIHandlerCallBack())).open(AddAdvertisingActivity.this);
                        }

                        @Override
                        public void permissionDenied(String[] permission) {
                            ToastUtils.showToast("权限获取失败", 1);
                        }
                    }, permission);
                }
                break;
            case R.id.ll_refresh:
                // Retries the same request chain as initData after a failure.
                startLoading(true);
                if (TextUtils.isEmpty(id)) {//添加
                    if (userType.equals("member")) {//个人
                        model.getJianliInfo(2, userId);
                    } else {//企业
                        model.getZhiWeiList(3, "isSee", "1", "auditState", "1", 1, 1000);
                    }
                } else {//编辑
                    model.getGuangGaoInfo(1, id);
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.rb_jianli://简历
                currentType = "resume_advertis";
                if (resumeAdapter.getDatas().size() <= 0) {
                    model.getJianliInfo(2, userId);
                }
                resume_recycler.setVisibility(View.VISIBLE);
                job_recycler.setVisibility(View.GONE);
                join_recycler.setVisibility(View.GONE);
                break;
            case R.id.rb_zhiwei://职位
                currentType = "position_advertis";
                if (jobAdapter.getDatas().size() <= 0) {
                    model.getZhiWeiList(3, "isSee", "1", "auditState", "1", 1, 1000);
                }
                resume_recycler.setVisibility(View.GONE);
                job_recycler.setVisibility(View.VISIBLE);
                join_recycler.setVisibility(View.GONE);
                break;
            case R.id.rb_jiamen://加盟
                currentType = "join_advertis";
                if (joinAdapter.getDatas().size() <= 0) {
                    // The franchise list is requested with "noPast" in this slot; setViewData
                    // passes null there when opening an existing franchise ad.
                    model.getZhaoShangList(4, "1", null, "1", "noPast", 1, 1000);
                }
                Log.v("map", "加盟的id=" + jiamenSelectId);
                resume_recycler.setVisibility(View.GONE);
                job_recycler.setVisibility(View.GONE);
                join_recycler.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void backData(String s, int type) {
        re_not_network.setVisibility(View.GONE);
        nested.setVisibility(View.VISIBLE);
        switch (type) {
            case 1://广告详情
                Log.v("map", "广告详情=" + s);
                AdvertisingInfoEntity advertisingInfoEntity = GsonUtil.BeanFormToJson(s, AdvertisingInfoEntity.class);
                // On success the loading state is left on, because setViewData goes on to request
                // the list for the ad's type.
                if (advertisingInfoEntity.getResultState().equals("1")) {//设置页面数据
                    setViewData(advertisingInfoEntity.getData());
                } else {
                    stopLoading(false);
                    ToastUtils.showToast(advertisingInfoEntity.getMsg(), 1);
                }
                break;
            case 2://简历
                Log.v("map", "简历=" + s);
                stopLoading(false);
                JianLinInfoEntity jianLinInfoEntity = GsonUtil.BeanFormToJson(s, JianLinInfoEntity.class);
                if (jianLinInfoEntity.getResultState().equals("1")) {
                    resume_recycler.setVisibility(View.VISIBLE);
                    job_recycler.setVisibility(View.GONE);
                    join_recycler.setVisibility(View.GONE);
                    // The resume reply carries one object, wrapped in a one-element list. The
                    // second setData argument is the row to preselect: 0 for a usable resume, -1
                    // for none. jianliSelectId gets the resume id or the blocking status text,
                    // following the same rules as the row click.
                    if (jianLinInfoEntity.getData() != null) {
                        List<JianLinInfoEntity.DataBean> list = new ArrayList<>();
                        list.add(jianLinInfoEntity.getData());
                        if (jianLinInfoEntity.getData().getIsFull() == 1 && jianLinInfoEntity.getData().getAuditState() == 1) {
                            jianliSelectId = jianLinInfoEntity.getData().getResumeId();
                            resumeAdapter.setData(list, 0);
                        } else {
                            if (jianLinInfoEntity.getData().getIsFull() == 1) {
                                if (jianLinInfoEntity.getData().getAuditState() == 0) {
                                    jianliSelectId = "简历审核中";
                                } else if (jianLinInfoEntity.getData().getAuditState() == 2) {
                                    jianliSelectId = "简历审核失败";
                                }
                            } else {
                                jianliSelectId = "简历未完善";
                            }
                            //不选中
                            resumeAdapter.setData(list, -1);
                        }
                    }
                } else {
                    ToastUtils.showToast(jianLinInfoEntity.getMsg(), 1);
                }
                break;
            case 3://职位
                stopLoading(false);
                PositionListEntity positionListEntity = GsonUtil.BeanFormToJson(s, PositionListEntity.class);
                if (positionListEntity.getResultState().equals("1")) {
                    resume_recycler.setVisibility(View.GONE);
                    job_recycler.setVisibility(View.VISIBLE);
                    join_recycler.setVisibility(View.GONE);
                    List<PositionListEntity.DataBean.ListMapBean> listBean = positionListEntity.getData().getListMap();
                    List<PositionListEntity.DataBean.ListMapBean> list = new ArrayList<>();
                    // For a paid ad still under review, only the ad's current position is listed
                    // and preselected. Otherwise the ad's position moves to the front and row 0 is
                    // selected: objId "7" with ids [3, 7, 9] gives [7, 3, 9] and selects 7. With
                    // no match, as for a new ad whose objId is empty, the order stays and the
                    // first row is selected.
                    if (auditState == 0 && payState == 1) {//待审核
                        for (int j = 0; j < listBean.size(); j++) {
                            if (objId.equals(listBean.get(j).getId())) {
                                list.add(listBean.get(j));
                                break;
                            }
                        }
                        jobAdapter.setData(list, 0);
                    } else {
                        for (int j = 0; j < listBean.size(); j++) {
                            if (objId.equals(listBean.get(j).getId())) {
                                list.add(0, listBean.get(j));
                            } else {
                                list.add(listBean.get(j));
                            }
                        }
                        jobAdapter.setData(list, 0);
                        if (jobAdapter.getDatas().size() > 0) {
                            zhiweiSelectId = jobAdapter.getDatas().get(0).getId();
                        }
                    }
                } else {
                    ToastUtils.showToast(positionListEntity.getMsg(), 1);
                }
                break;
            case 4://加盟数据
                stopLoading(false);
                ZhaoShangJiaMengListEntity zhaoShangJiaMengListEntity = GsonUtil.BeanFormToJson(s, ZhaoShangJiaMengListEntity.class);
                if (zhaoShangJiaMengListEntity.getResultState().equals("1")) {
                    resume_recycler.setVisibility(View.GONE);
                    job_recycler.setVisibility(View.GONE);
                    join_recycler.setVisibility(View.VISIBLE);
                    List<ZhaoShangJiaMengListEntity.DataBean.ListMapBean> listBean = zhaoShangJiaMengListEntity.getData().getListMap();
                    List<ZhaoShangJiaMengListEntity.DataBean.ListMapBean> list = new ArrayList<>();
                    // Same filtering, ordering and selection rules as the position list in reply
                    // 3, applied to franchise listings and jiamenSelectId.
                    if (auditState == 0 && payState == 1) {//待审核
                        for (int j = 0; j < listBean.size(); j++) {
                            if (objId.equals(listBean.get(j).getId())) {
                                list.add(listBean.get(j));
                                break;
                            }
                        }
                        joinAdapter.setData(list, 0);
                    } else {
                        for (int j = 0; j < listBean.size(); j++) {
                            if (objId.equals(listBean.get(j).getId())) {
                                list.add(0, listBean.get(j));
                            } else {
                                list.add(listBean.get(j));
                            }
                        }
                        joinAdapter.setData(list, 0);
                        if (joinAdapter.getDatas().size() > 0) {
                            jiamenSelectId = joinAdapter.getDatas().get(0).getId();
                        }
                    }
                } else {
                    ToastUtils.showToast(zhaoShangJiaMengListEntity.getMsg(), 1);
                }
                break;
            case 5://添加广告信息
                Log.v("map", "添加信息=" + s);
                AddZhaoShangEntity addZhaoShangEntity = GsonUtil.BeanFormToJson(s, AddZhaoShangEntity.class);
                // A successful save replaces id with the returned ad id, also when editing.
                // Loading stays on while request 6 fetches the payment state that decides where to
                // go next.
                if (addZhaoShangEntity.getResultState().equals("1")) {
                    id = addZhaoShangEntity.getData().getId();
                    //判断付款状态
                    model.getGuangGaoStatus(6, id);
                } else {
                    stopLoading(false);
                    ToastUtils.showToast(addZhaoShangEntity.getMsg(), 1);
                }
                break;
            case 6://广告的详情状态
                Log.v("map", "广告的状态" + s);
                stopLoading(false);
                GuangGaoStatusEntity guangGaoStatusEntity = GsonUtil.BeanFormToJson(s, GuangGaoStatusEntity.class);
                if (guangGaoStatusEntity.getResultState().equals("1")) {
                    // Routing after a save: an unpaid ad asks whether to pay, and cancelling
                    // closes the screen. A paid ad with no end time, or one before now, goes to
                    // PaymentActivity to renew; a paid ad still running just closes.
                    // PaymentActivity gets the ad id, flag 2 and the end time, and its result
                    // returns under request code 110.
                    final String endTimes = guangGaoStatusEntity.getData().getEndTime();
                    payState = guangGaoStatusEntity.getData().getPayState();
                    guangGaoStatusEntity.getData().getAuditState();
                    Log.v("map", "付费状态payState=" + payState);
                    if (payState == 0) {//未付款
                        ConfrimDialog.show(AddAdvertisingActivity.this, "支付后才能进行审核，是否去支付", new OnDialogclickLisener() {
                            @Override
                            public void OnClickConfrim() {
                                Bundle bundle = new Bundle();
                                bundle.putString("id", id);
                                bundle.putInt("flag", 2);
                                bundle.putString("endTime", endTimes);
                                mystartActivityForResult(PaymentActivity.class, bundle, 110);
                            }

                            @Override
                            public void OnClickCancel() {
                                finish();
                            }
                        });
                    } else {//已付款
                        if (TextUtils.isEmpty(endTimes)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", id);
                            bundle.putInt("flag", 2);
                            bundle.putString("endTime", endTimes);
                            mystartActivityForResult(PaymentActivity.class, bundle, 110);
                        } else {
                            Date date = StringUtils.String2Data(endTimes); //过期时间
                            Date date1 = new Date(System.currentTimeMillis());
                            if (date.getTime() < date1.getTime()) {//已过期
                                Bundle bundle = new Bundle();
                                bundle.putString("id", id);
                                bundle.putInt("flag", 2);
                                bundle.putString("endTime", endTimes);
                                mystartActivityForResult(PaymentActivity.class, bundle, 110);
                            } else {
                                finish();
                            }
                        }
                    }
                } else {
                    ToastUtils.showToast(guangGaoStatusEntity.getMsg(), 1);
                }
                break;
        }
    }

    @Override
    public void backFail(IOException e, int type) {
        stopLoading(false);
        // Only a failed ad detail swaps the form for the no-network page. Failed list, save or
        // status requests just end the loading state.
        if (type == 1) {//广告详情
            re_not_network.setVisibility(View.VISIBLE);
            nested.setVisibility(View.GONE);
        }
    }

    /**
     * 设置页面数据
     */
    private void setViewData(AdvertisingInfoEntity.DataBean dataBean) {
        // Nothing on screen changes when the detail or its advertis object is missing.
        if (dataBean != null && dataBean.getAdvertis() != null) {
            isSee = dataBean.getAdvertis().getIsSee();
            auditState = dataBean.getAdvertis().getAuditState();
            objId = dataBean.getAdvertis().getObjId();
            objType = dataBean.getAdvertis().getType();
            //付款状态 0未付款，1已付款
            if (payState == 1) {//已付款
                String endTimes = dataBean.getAdvertis().getEndTime();
                if (!TextUtils.isEmpty(endTimes)) {
                    Date date = StringUtils.String2Data(endTimes); //过期时间
                    Date date1 = new Date(System.currentTimeMillis());
                    if (date.getTime() >= date1.getTime()) {//未过期
                        // Remaining whole days, rounded down by integer division: an end time 36
                        // hours away gives 129600000 / 86400000 = 1, shown as "剩余：1天".
                        int l = (int) ((date.getTime() - date1.getTime()) / (24 * 60 * 60 * 1000));
                        tv_time_day.setText("剩余：" + l + "天");
                        // A failed review hides the day count and shows the reason when one
                        // exists. Saving and image picking stay enabled so the ad can be
                        // corrected.
                        if (auditState == 2) {//审核失败
                            tv_time_day.setVisibility(View.GONE);
                            titleBar.setRightLayoutVisibility2(View.VISIBLE);
                            tv_shenghe_status.setVisibility(View.VISIBLE);
                            tv_shenghe_status.setText(TextUtils.isEmpty(dataBean.getAdvertis().getAuditDescription()) ? "" : "审核失败：" + dataBean.getAdvertis().getAuditDescription());
                            rg_menu.setVisibility(View.VISIBLE);
                            im_select.setEnabled(true);
                            im_select.setClickable(true);
                        } else if (auditState == 1) {//审核通过
                            tv_time_day.setVisibility(View.VISIBLE);
                            titleBar.setRightLayoutVisibility2(View.VISIBLE);
                            tv_shenghe_status.setVisibility(View.GONE);
                            rg_menu.setVisibility(View.VISIBLE);
                            im_select.setEnabled(true);
                            im_select.setClickable(true);
                        } else if (auditState == 0) {//待审核
                            tv_time_day.setVisibility(View.VISIBLE);
                            tv_shenghe_status.setVisibility(View.GONE);
                            rg_menu.setVisibility(View.VISIBLE);
                            titleBar.setRightLayoutVisibility2(View.GONE);
                            tv_time_day.setText("审核中");
                            im_select.setEnabled(false);
                            im_select.setClickable(false);
                            String type = "";
                            if (TextUtils.isEmpty(dataBean.getAdvertis().getType())) {
                                type = "resume_advertis";
                            } else {
                                type = dataBean.getAdvertis().getType();
                            }
                            if (type.equals("resume_advertis")) {//简历
                                rg_menu.check(R.id.rb_jianli);
                                rb_jianli.setVisibility(View.VISIBLE);
                                rb_zhiwei.setVisibility(View.GONE);
                                rb_jiamen.setVisibility(View.GONE);
                            } else if (type.equals("position_advertis")) {//职位
                                rg_menu.check(R.id.rb_zhiwei);
                                rb_jianli.setVisibility(View.GONE);
                                rb_zhiwei.setVisibility(View.VISIBLE);
                                rb_jiamen.setVisibility(View.GONE);
                            } else if (type.equals("join_advertis")) {//加盟
                                rg_menu.check(R.id.rb_jiamen);
                                rb_jianli.setVisibility(View.GONE);
                                rb_zhiwei.setVisibility(View.GONE);
                                rb_jiamen.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {//已过期
                        tv_time_day.setVisibility(View.VISIBLE);
                        tv_time_day.setText("已过期");
                    }
                } else {//已过期
                    tv_time_day.setVisibility(View.VISIBLE);
                    tv_time_day.setText("已过期");
                }
            } else if (payState == 0) {//未付款
                tv_time_day.setVisibility(View.VISIBLE);
                tv_time_day.setText("待支付");
            }
            //图片
            serviceHeadImagPath = dataBean.getAdvertis().getImg();
            serviceHeadImagPath = StringUtils.trimFirstAndLastChar(serviceHeadImagPath, ',');
            if (!TextUtils.isEmpty(serviceHeadImagPath)) {
                if (serviceHeadImagPath.indexOf(",") >= 0) {
                    serviceHeadImagPath = serviceHeadImagPath.substring(0, serviceHeadImagPath.indexOf(","));
                }
            }
            currentHeadImagPath = serviceHeadImagPath;
            oldHeadImagPath = currentHeadImagPath;
            ImageLoadUtils.showImageView(AddAdvertisingActivity.this, R.drawable.place_holder_icon, Contents.IP + serviceHeadImagPath, im_select);
            // The ad still references its image until a save succeeds, so it is not deleted when
            // a new image uploads.
            serviceHeadImagPath = "";
            // The tab, the selection id and the list request follow the ad's type, with an empty
            // type treated as resume. The stored objId becomes the selection before the list
            // arrives; the list reply then moves that object to the top and selects row 0.
            String type = "";
            if (TextUtils.isEmpty(dataBean.getAdvertis().getType())) {
                type = "resume_advertis";
            } else {
                type = dataBean.getAdvertis().getType();
            }
            if (type.equals("resume_advertis")) {//简历
                jianliSelectId = dataBean.getAdvertis().getObjId();
                model.getJianliInfo(2, userId);
                resume_recycler.setVisibility(View.VISIBLE);
                job_recycler.setVisibility(View.GONE);
                join_recycler.setVisibility(View.GONE);
                rg_menu.check(R.id.rb_jianli);
            } else if (type.equals("position_advertis")) {//职位
                zhiweiSelectId = dataBean.getAdvertis().getObjId();
                model.getZhiWeiList(3, "isSee", "1", "auditState", "1", 1, 1000);
                resume_recycler.setVisibility(View.GONE);
                job_recycler.setVisibility(View.VISIBLE);
                join_recycler.setVisibility(View.GONE);
                rg_menu.check(R.id.rb_zhiwei);
            } else if (type.equals("join_advertis")) {//加盟
                jiamenSelectId = dataBean.getAdvertis().getObjId();
                model.getZhaoShangList(4, "1", null, "1", null, 1, 1000);
                resume_recycler.setVisibility(View.GONE);
                job_recycler.setVisibility(View.GONE);
                join_recycler.setVisibility(View.VISIBLE);
                rg_menu.check(R.id.rb_jiamen);
            }
        }
    }

    private void getInputValue() {
        // Builds the save request: id only when editing, img only when an image exists, the city
        // name stored under "currentCityName", and the tab type.
        final HashMap parment = new HashMap();
        if (!TextUtils.isEmpty(id)) {//编辑
            parment.put("id", id);
        }
        if (!TextUtils.isEmpty(currentHeadImagPath)) {
            parment.put("img", currentHeadImagPath);
        }
        String province = (String) SharedPreferencesUtils.getParam("currentCityName", "");
        parment.put("cityName", province);
        parment.put("type", currentType);
        // The active tab must have a selection. For resumes, the three status texts stored by the
        // row click or reply 2 are each rejected with their own message, so only a real resume id
        // is sent as objId.
        if (currentType.equals("resume_advertis")) {
            if (TextUtils.isEmpty(jianliSelectId)) {
                ToastUtils.showToast("请选择广告对象", 1);
                return;
            }
            if (jianliSelectId.equals("简历未完善")) {
                ToastUtils.showToast("请先完善简历", 1);
                return;
            }
            if (jianliSelectId.equals("简历审核失败")) {
                ToastUtils.showToast("简历审核失败", 1);
                return;
            }
            if (jianliSelectId.equals("简历审核中")) {
                ToastUtils.showToast("简历审核中", 1);
                return;
            }
            parment.put("objId", jianliSelectId);
        } else if (currentType.equals("position_advertis")) {
            if (TextUtils.isEmpty(zhiweiSelectId)) {
                ToastUtils.showToast("请选择广告对象", 1);
                return;
            }
            parment.put("objId", zhiweiSelectId);
        } else if (currentType.equals("join_advertis")) {
            if (TextUtils.isEmpty(jiamenSelectId)) {
                ToastUtils.showToast("请选择广告对象", 1);
                return;
            }
            parment.put("objId", jiamenSelectId);
        }
        // A new ad is submitted directly as request 5.
        if (TextUtils.isEmpty(id)) {//添加
            startLoading(true);
            model.addGuangGaoInfo(5, parment);
        } else {//编辑
            // For an approved ad, an unchanged image is submitted as is. A changed image first
            // asks for confirmation, since the dialog says it triggers a new review, and then adds
            // selectType "update" to the request.
            if (auditState == 1) {//已审核
                if (oldHeadImagPath.equals(currentHeadImagPath)) {//没有更换图片直接提交
                    if (auditState == 0 || auditState == 2) {
                        parment.put("selectType", "update");
                    }
                    startLoading(true);
                    model.addGuangGaoInfo(5, parment);
                } else {
                    ConfrimDialog.show(AddAdvertisingActivity.this, "图片更改后将重新审核,是否确认提交?", new OnDialogclickLisener() {
                        @Override
                        public void OnClickConfrim() {
                            parment.put("selectType", "update");
                            startLoading(true);
                            model.addGuangGaoInfo(5, parment);
                        }

                        @Override
                        public void OnClickCancel() {

                        }
                    });
                }
            } else {//未审核
                // Pending or failed ads are sent with selectType "update".
                if (auditState == 0 || auditState == 2) {
                    parment.put("selectType", "update");
                }
                startLoading(true);
                model.addGuangGaoInfo(5, parment);
            }
        }
    }

    /**
     * 图片回显
     */
    public class MyIHandlerCallBack implements IHandlerCallBack {

        @Override
        public void onStart() {
        }

        /**
         * Receives the gallery result. Compression and upload start with all picked paths, and the
         * first local file is shown at once as a preview until UploadSuccess loads the server
         * copy.
         */
        @Override
        public void onSuccess(List<String> photoList) {
            compressImg(photoList);
            ImageLoadUtils.showImageView(AddAdvertisingActivity.this, R.drawable.ic_stub, photoList.get(0), im_select);
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onError() {
        }
    }

    /**
     * 图片压缩
     */
    private void compressImg(final List<String> paths) {
        // The loading started here is ended by UploadSuccess, UoloadFail or a compression error.
        startLoading(true);
        final List<String> comppaths = new ArrayList<>();
        // Luban skips compressing files under 100 KB and writes its results to the app's file
        // directory. The filter keeps GIFs and empty paths out of compression.
        Luban.with(this)
                .load(paths)
                .ignoreBy(100)
                .setTargetDir(AppFilePathManager.getFilePath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    // onSuccess fires once per compressed file. The upload starts only when the
                    // collected count equals the number of input paths, and it sends them all
                    // together under the field "userFile".
                    @Override
                    public void onSuccess(File file) {
                        LogUtil.e("TAG-path", file.getAbsolutePath());
                        comppaths.add(file.getAbsolutePath());
                        if (comppaths.size() == paths.size()) {
                            uploadMultiFile.MultiUploadfile(Contents.UPLOADFILE, null, "userFile", comppaths);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading(false);
                        ToastUtils.showToast("压缩出错了", 100);
                    }
                }).launch();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 110 is the PaymentActivity return. Without a result intent, payState keeps
        // its value; with one, a missing extra reads as 0. The screen then reloads, and because a
        // save has set id by now, the ad detail is fetched.
        if (requestCode == 110) {
            if (data != null) {
                payState = data.getIntExtra("payState", 0);
            }
            startLoading(true);
            if (TextUtils.isEmpty(id)) {//添加
                if (userType.equals("member")) {//个人
                    model.getJianliInfo(2, userId);
                } else {//企业
                    model.getZhiWeiList(3, "isSee", "1", "auditState", "1", 1, 1000);
                }
            } else {//编辑
                model.getGuangGaoInfo(1, id);
            }
        }
    }
}
