/*
 * Loads the signed-in company's profile, lets the user edit it, and submits it for review.
 * initData asks the model for request type 1, and backData passes the reply to setViewData, which
 * fills the views and the path and address fields. Each row then opens a picker or a child screen.
 * Child results come back through onActivityResult when the request and result codes match. A new
 * logo goes through the permission check, the pick dialog, Luban compression and a multi-file
 * upload, which replaces the last uploaded logo. Saving checks every field in getInputValue, asks
 * for confirmation, sends request type 2 and closes the screen on success.
 */
package com.lorleria.catering.activity.my;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.httpclient.GsonUtil;
import com.common.myapplibrary.httpclient.UploadMultiFile;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.permissions.PermissionListener;
import com.common.myapplibrary.permissions.PermissionsUtil;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.CircularOimageView;
import com.lorleria.catering.R;
import com.lorleria.catering.activity.login.entity.UploadInfoEntity;
import com.lorleria.catering.activity.map.LoctionActivity;
import com.lorleria.catering.activity.my.entity.CompanyInfoEntity;
import com.lorleria.catering.activity.my.entity.UpLoadFileEntity;
import com.lorleria.catering.activity.my.model.MyModel;
import com.lorleria.catering.adapter.ShowTagAdapter;
import com.lorleria.catering.base.BaseActivity;
import com.lorleria.catering.dialog.ConfrimDialog;
import com.lorleria.catering.dialog.OnDialogclickLisener;
import com.lorleria.catering.dialog.SelectUserHeadDialog;
import com.lorleria.catering.info.Contents;
import com.lorleria.catering.util.AppFilePathManager;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/***
 *
 * 我的公司
 */
public class MyCompanyActivity extends BaseActivity implements BaseModel.BackDataLisener<String> {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;

    /**
     * Checked as a group before the logo dialog opens. If any of them is missing, all are
     * requested together, and the dialog opens only once they are granted.
     */
    private String[] permission = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};//相机及存储权限

    @BindView(R.id.user_head)
    CircularOimageView user_head;

    /**
     * Sends the detail (type 1), save (type 2) and file delete (type 100) requests. Replies reach
     * backData or backFail because addListener registers this activity as the listener.
     */
    private MyModel model;

    @BindView(R.id.root_view)
    RelativeLayout root_view;

    @BindView(R.id.tv_size)
    TextView tv_size;

    @BindView(R.id.tv_city)
    TextView tv_city;

    @BindView(R.id.tf_tag)
    TagFlowLayout tf_tag;

    @BindView(R.id.tv_status)
    TextView tv_status;

    @BindView(R.id.et_addr)
    TextView et_addr;

    @BindView(R.id.tv_comp_name)
    TextView tv_comp_name;

    @BindView(R.id.tv_intro)
    TextView tv_intro;

    @BindView(R.id.tv_yinye)
    TextView tv_yinye;

    @BindView(R.id.re_status_parent)
    RelativeLayout re_status_parent;

    /**
     * Shown by any reply in backData and hidden by backFail, in turn with re_not_network, which
     * holds the refresh row.
     */
    @BindView(R.id.nested)
    NestedScrollView nested;

    @BindView(R.id.re_content)
    RelativeLayout re_content;

    @BindView(R.id.re_not_network)
    RelativeLayout re_not_network;

    /**
     * Company id taken from the detail reply; it is put in the save map only when it is non-empty.
     */
    private String id;

    /**
     * The same list instance the tag adapter displays. It is changed in place and never
     * reassigned, so the adapter only needs a notify after each change.
     */
    private List<String> tagList = new ArrayList<>();

    private String currentHeadPath;//公司logo

    /**
     * Starts as the server's license path and is replaced by the path the license screen returns.
     * It is sent as businessImg and must be non-empty to save.
     */
    private String currentLicensePath;//营业执照

    /**
     * License path as loaded from the server, handed to the license screen when it opens.
     */
    private String serviceLicensePath;

    /**
     * After each successful upload this holds the path just uploaded, so the next successful
     * upload deletes it on the server before it is replaced.
     */
    private String serviceHeadPath;//保存上一张logo


    private ShowTagAdapter adapter;

    private UploadMultiFile uploadMultiFile;

    private SelectUserHeadDialog dialog;

    /**
     * Filled from the detail reply, where missing values become empty strings, and overwritten by
     * the location screen. All six are sent unchanged on save.
     */
    private String addrs, province, city, area, lon, lat;

    /**
     * Raw intro from the server or the intro editor. It may be null, which blocks saving.
     */
    private String companyIntro;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_my_company;
    }


    @Override
    protected void initView() {
        // The model, dialog, adapter and uploader are created here because addListener and
        // initData use them.
        model = new MyModel(this);
        setImmerseLayout(titleBar.layout_title, true);
        titleBar.setRightLayoutVisibility2(View.VISIBLE);
        setLoadLayout(re_content);
        titleBar.setRightTxt("保存");
        titleBar.setTitleRigthColor(Color.parseColor("#000000"));
        dialog = new SelectUserHeadDialog(this);

        // The adapter is bound to tagList itself, so later additions to the list show up after
        // notifyDataChanged.
        adapter = new ShowTagAdapter(this, R.layout.attract_info_tag_layout, tagList);
        tf_tag.setAdapter(adapter);

        uploadMultiFile = new UploadMultiFile(this);
    }

    @Override
    protected void initData() {
        // The loading state stays on until backData or backFail calls stopLoading.
        startLoading(true);
        model.getCompanyInfo(1);
    }

    @Override
    protected void addListener() {
        // Without this registration, replies from the model would never reach backData or
        // backFail.
        model.setBackDataLisener(this);

        dialog.setOnEventLisener(new SelectUserHeadDialog.OnEventLisener() {
            @Override
            public void onSuccess(List<String> path) {
                // The picked image paths go straight to compression, which then starts the upload.
                compressImg(path);
            }
        });

        uploadMultiFile.setOnResultLisener(new UploadMultiFile.OnResultLisener() {
            @Override
            public void UploadSuccess(String result) {
                // Result handling is queued on a Handler created on the thread that runs this
                // callback, then it updates the views.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        stopLoading(false);
                        UpLoadFileEntity entity = GsonUtil.BeanFormToJson(result, UpLoadFileEntity.class);
                        // A resultState of "1" means success. Any other state shows the server's
                        // message and leaves the logo unchanged.
                        if (entity.getResultState().equals("1")) {
                            String path = entity.getData();
                            if (!TextUtils.isEmpty(path)) {
                                path = StringUtils.trimFirstAndLastChar(path,',');
                                // Only the first of several returned paths is kept; for example
                                // "a.jpg,b.jpg" becomes "a.jpg".
                                if (path.indexOf(",") >= 0) {
                                    path = path.substring(0, path.indexOf(","));
                                }
                            } else {
                                path = "";
                            }
                            if (!TextUtils.isEmpty(path)) {
                                currentHeadPath = path;
                                ImageLoadUtils.showImageView(MyCompanyActivity.this, R.drawable.ic_stub, Contents.IP + currentHeadPath, user_head);
                                if (!TextUtils.isEmpty(serviceHeadPath)) {
                                    // Request type 100 removes the previously uploaded logo. Its
                                    // reply has no case in backData.
                                    model.deletefile(100, serviceHeadPath);
                                }
                                // On the first upload after loading, this is empty, so the logo the
                                // company record still references is never deleted above.
                                serviceHeadPath = currentHeadPath;
                            }
                        } else {
                            ToastUtils.showToast(entity.getMsg(), 1);
                        }
                    }
                });
            }

            @Override
            public void UoloadFail(IOException e) {
                // Compressed files stay on disk, and currentHeadPath keeps its old value, so the
                // save check still uses the earlier logo.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        stopLoading(false);
                        ToastUtils.showToast("网络异常", 1);
                    }
                });
            }
        });
    }


    public void OnClick(View view) {
        switch (view.getId()) {

            case R.id.btn_title_left://关闭
                finish();
                break;
            case R.id.btn_title_right2://提交保存
                // A tap on save is ignored while a request or upload is still running.
                if (isLoad) {//正在加载中
                    return;
                }
                getInputValue();
                break;
            case R.id.ll_head://公司头像
                // All three permissions must already be held to skip the request step.
                if (PermissionsUtil.hasPermission(this, permission)) {
                    dialog.show("修改公司logo",true);
                } else {
                    //没有权限就去申请
                    PermissionsUtil.requestPermission(this, new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permissions) {
                            dialog.show("修改公司logo",true);
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permissions) {
                            ToastUtils.showToast("获取权限失败", 1);
                        }
                    }, permission);
                }
                break;
            case R.id.ll_refresh://点击刷新
                startLoading(true);
                // Repeats the initial detail request. The refresh row is inside re_not_network,
                // which backFail shows.
                model.getCompanyInfo(1);
                break;
            case R.id.re_addr:
                // isClickAllowed returns true when the click should be handled. The same guard
                // wraps every screen launch here.
                if (FastDoubleClick.isClickAllowed()) {
                    Bundle bundle = new Bundle();
                    // The current coordinates are sent so the location screen can start there;
                    // they are empty strings when the server had none.
                    bundle.putString("lat", lat);
                    bundle.putString("lon", lon);
                    mystartActivityForResult(LoctionActivity.class, bundle, 180);
                }
                break;
            case R.id.re_city://选择城市
                ShowCity();
                break;
            case R.id.re_comp_name:
                // The current name is passed only when non-empty, so the editor opens blank
                // otherwise. Type 7 is handed to the editor unchanged.
                String comName = tv_comp_name.getText().toString();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 7);
                if (!TextUtils.isEmpty(comName)) {
                    bundle.putString("content", comName);
                }
                if (FastDoubleClick.isClickAllowed()) {
                    mystartActivityForResult(EditTextActivity.class, bundle, 107);
                }
                break;
            case R.id.re_guimo://规模
                ShowSize();
                break;
            case R.id.re_hangye://行业
                if (FastDoubleClick.isClickAllowed()) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("type", 1);
                    // The cast holds because tagList is created as an ArrayList and never
                    // reassigned. It passes the current selection to the industry screen.
                    bundle1.putStringArrayList("array", (ArrayList<String>) tagList);
                    mystartActivityForResult(IndustryTypeActivity.class, bundle1, 121);
                }
                break;
            case R.id.re_jianjie:
                if (FastDoubleClick.isClickAllowed()) {
                    Bundle bundles1 = new Bundle();
                    bundles1.putInt("type", 2);
                    // Passes the current intro, which may be null.
                    bundles1.putString("content", companyIntro);
                    mystartActivityForResult(MultiTextActivity.class, bundles1, 202);
                }
                break;
            case R.id.re_zhizhao:
                if (FastDoubleClick.isClickAllowed()) {
                    Bundle bundle2 = new Bundle();
                    // The license screen receives the server's original path, not a path picked
                    // later in this session.
                    bundle2.putString("serviceLicensePath",serviceLicensePath);
                    mystartActivityForResult(UploadCompanyActivity.class, bundle2, 131);
                }
                break;
        }
    }

    /***
     * 选择规模
     */
    private void ShowSize() {
        // The default index keeps the last entry that equals the shown text. With no match,
        // including an empty label, it stays 0, so the first size is preselected.
        final List<String> sizeArray = Arrays.asList(getResources().getStringArray(R.array.scale_of_company));
        String defaultSelectSize = tv_size.getText().toString().trim();
        int size=0;
        for(int i=0;i<sizeArray.size();i++){
            if(!TextUtils.isEmpty(defaultSelectSize)&&defaultSelectSize.equals(sizeArray.get(i))){
                size=i;
            }
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(MyCompanyActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = sizeArray.get(options1);

                // options1 indexes sizeArray directly because only one level is set. Only the
                // label changes; getInputValue reads it back when saving.
                tv_size.setText(tx);

            }
        })

                .setSelectOptions(size).setTitleText("选择公司规模")
                .setCancelColor(Color.parseColor("#000000"))//取消按钮文字颜色
                .setTitleColor(Color.parseColor("#000000"))
                .setSubmitColor(Color.parseColor("#000000"))//确定按钮文字颜色
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .setDecorView(root_view)
                .build();
        // Only the first level is set, so option2 and options3 carry nothing useful.
        pvOptions.setPicker(sizeArray);//一级选择器
        pvOptions.show();
    }


    /***
     * 选择城市
     */
    private void ShowCity() {
        // A fixed list of four cities. A shown city such as "广州" gives the default index 2, and an
        // unlisted one falls back to 0.
        final List<String> cityArray = new ArrayList<>();
        cityArray.add("成都");
        cityArray.add("上海");
        cityArray.add("广州");
        cityArray.add("北京");
        String defaultSelectCity = tv_city.getText().toString().trim();
        int size=0;
        for(int i=0;i<cityArray.size();i++){
            if(!TextUtils.isEmpty(defaultSelectCity)&&defaultSelectCity.equals(cityArray.get(i))){
                size=i;
            }
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(MyCompanyActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = cityArray.get(options1);

                // Only the label changes. The city sent on save comes from the server data or the
                // location screen.
                tv_city.setText(tx);

            }
        })

                .setSelectOptions(size).setTitleText("选择所在城市")
                .setCancelColor(Color.parseColor("#000000"))//取消按钮文字颜色
                .setTitleColor(Color.parseColor("#000000"))
                .setSubmitColor(Color.parseColor("#000000"))//确定按钮文字颜色
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .setDecorView(root_view)
                .build();
        pvOptions.setPicker(cityArray);//一级选择器
        pvOptions.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each child screen answers with a result code equal to its request code: 107 name, 180
        // location, 121 industry, 131 license and 202 intro. A cancelled or mismatched result
        // changes nothing.
        if (requestCode == 107 && resultCode == 107) {
            //公司名称
            if (data != null) {
                String success = data.getStringExtra("success");
                tv_comp_name.setText(success);
            }
        } else if (requestCode == 180 && resultCode == 180) {
            if (data != null) {
                lat = data.getStringExtra("lat");
                // The location screen returns longitude under "lng", stored here as lon.
                lon = data.getStringExtra("lng");
                province = data.getStringExtra("province");
                city = data.getStringExtra("city");
                area = data.getStringExtra("area");
                addrs = data.getStringExtra("address");
                et_addr.setText(data.getStringExtra("address"));
            }
        } else if (requestCode == 121 && resultCode == 121) {
            if (data != null) {//行业
                // The returned list replaces the selection rather than adding to it, so removed
                // tags disappear.
                tagList.clear();
                ArrayList<String> tmaplist = data.getStringArrayListExtra("array");
                tagList.addAll(tmaplist);
                adapter.notifyDataChanged();
            }
        } else if (requestCode == 131 && resultCode == 131) {//营业执照
            if (data != null) {
                // An empty or missing path turns the row back into the red "添加" prompt, and saving
                // is then blocked.
                currentLicensePath = data.getStringExtra("currentLicensePath");
                if (!TextUtils.isEmpty(currentLicensePath)) {
                    tv_yinye.setText("已添加");
                    tv_yinye.setTextColor(Color.parseColor("#a4a3a3"));
                } else {
                    tv_yinye.setText("添加");
                    tv_yinye.setTextColor(Color.parseColor("#ffd53b32"));
                }
            }
        } else if (requestCode == 202 && resultCode == 202) {
            //公司简介
            if (data != null) {
                // The label shows only whether an intro exists, not its text.
                companyIntro = data.getStringExtra("success");
                if (!TextUtils.isEmpty(companyIntro)) {
                    tv_intro.setText("已添加");
                    tv_intro.setTextColor(Color.parseColor("#a4a3a3"));
                } else {
                    tv_intro.setText("添加");
                    tv_intro.setTextColor(Color.parseColor("#ffd53b32"));
                }
            }
        }
    }

    @Override
    public void backData(String result, int requestType) {
        // Any reply, whether successful or not, brings the content back and hides the no-network
        // view.
        nested.setVisibility(View.VISIBLE);
        re_not_network.setVisibility(View.GONE);
        // Only types 1 and 2 are handled. A type 100 delete reply only has the view toggling
        // above.
        switch (requestType) {
            case 1://获取详情
                Log.v("map", "网络异常=" + result);
                stopLoading(false);
                CompanyInfoEntity entity = GsonUtil.BeanFormToJson(result, CompanyInfoEntity.class);
                // A resultState of "1" means success. Any other state shows the server message and
                // leaves the views as they were.
                if (entity.getResultState().equals("1")) {
                    setViewData(entity.getData());
                } else {
                    ToastUtils.showToast(entity.getMsg(), 1);
                }
                break;
            case 2:
                stopLoading(false);
                UploadInfoEntity entity1 = GsonUtil.BeanFormToJson(result, UploadInfoEntity.class);
                // On a successful save, a broadcast with this action tells receivers that the
                // company data changed, then the screen closes.
                if (entity1.getResultState().equals("1")) {
                    //发送广播
                    Intent send=new Intent();
                    send.setAction("com.lorleria.catering.message");
                    sendBroadcast(send);
                    ToastUtils.showToast("公司信息保存成功", 1);
                    finish();
                } else {
                    ToastUtils.showToast(entity1.getMsg(), 1);
                }
                break;
        }
    }

    @Override
    public void backFail(IOException error, int requestType) {
        stopLoading(false);
        // Any failed request, including a save or delete, swaps the form for the no-network view.
        nested.setVisibility(View.GONE);
        re_not_network.setVisibility(View.VISIBLE);
    }

    private void setViewData(CompanyInfoEntity.DataBean dataBean) {
        // Without a company object nothing is filled in, so id stays unset and the save map
        // carries no id.
        if (dataBean.getCompany() == null) {
            return;
        }
        id = dataBean.getCompany().getId();
        // An audit state of "1" hides the status bar. Any other state, including empty, shows it,
        // with "审核失败：" and the description only when a description exists.
        if (!TextUtils.isEmpty(dataBean.getCompany().getAuditState()) && dataBean.getCompany().getAuditState().equals("1")) {
            re_status_parent.setVisibility(View.GONE);
        } else {
            re_status_parent.setVisibility(View.VISIBLE);
            tv_status.setText(TextUtils.isEmpty(dataBean.getCompany().getAuditDescription()) ? "" : "审核失败：" + dataBean.getCompany().getAuditDescription());
        }
        String head = dataBean.getCompany().getLogo();
        if (!TextUtils.isEmpty(head)) {
            // Only the first comma-separated logo is used, for example "x.png,y.png" becomes
            // "x.png".
            if (head.indexOf(",") >= 0) {
                head = head.substring(0, head.indexOf(","));
            }
        } else {
            head = "";
        }
        // The current logo path starts as the server's. Nothing is marked for deletion yet, since
        // the company record still references that logo until a save succeeds.
        serviceHeadPath = "";
        currentHeadPath = head;
        // The image is loaded from Contents.IP plus the relative path, with the default head as
        // the placeholder.
        ImageLoadUtils.showImageView(MyCompanyActivity.this, R.drawable.default_head, Contents.IP + head, user_head);
        String business = dataBean.getCompany().getBusinessImg();
        if (!TextUtils.isEmpty(business)) {
            if (business.indexOf(",") >= 0) {
                business = business.substring(0, business.indexOf(","));
            }
        } else {
            business = "";
        }
        // Both license fields start equal: the server value for the child screen and the value
        // that will be sent.
        serviceLicensePath=business;
        currentLicensePath = business;
        if (!TextUtils.isEmpty(serviceLicensePath)) {
            tv_yinye.setText("已添加");
            tv_yinye.setTextColor(Color.parseColor("#a4a3a3"));
        } else {
            tv_yinye.setText("添加");
            tv_yinye.setTextColor(Color.parseColor("#ffd53b32"));
        }
        tv_comp_name.setText(TextUtils.isEmpty(dataBean.getCompany().getName()) ? "" : dataBean.getCompany().getName());
        String industry = dataBean.getCompany().getTypeBusiness();
        if (!TextUtils.isEmpty(industry)) {
            // Leading and trailing commas are stripped first, so the split below gives no empty
            // first or last tags.
            industry = StringUtils.trimFirstAndLastChar(industry, ',');
            String[] array;
            // For example "餐饮,快餐" gives two tags and a single value gives one. Empty middle pieces
            // such as in "a,,b" stay as empty tags.
            if (industry.indexOf(",") >= 0) {
                array = industry.split(",");
            } else {
                array = new String[]{industry};
            }
            // Tags are appended to whatever tagList already holds.
            tagList.addAll(Arrays.asList(array));
            adapter.notifyDataChanged();
        }
        // Missing server values become empty strings, so the later save checks see empty rather
        // than null.
        tv_size.setText(TextUtils.isEmpty(dataBean.getCompany().getSize()) ? "" : dataBean.getCompany().getSize());
        province = TextUtils.isEmpty(dataBean.getCompany().getProvince()) ? "" : dataBean.getCompany().getProvince();
        city = TextUtils.isEmpty(dataBean.getCompany().getCity()) ? "" : dataBean.getCompany().getCity();
        area = TextUtils.isEmpty(dataBean.getCompany().getArea()) ? "" : dataBean.getCompany().getArea();
        addrs = TextUtils.isEmpty(dataBean.getCompany().getAddress()) ? "" : dataBean.getCompany().getAddress();
        lat = TextUtils.isEmpty(dataBean.getCompany().getLat()) ? "" : dataBean.getCompany().getLat();
        lon = TextUtils.isEmpty(dataBean.getCompany().getLon()) ? "" : dataBean.getCompany().getLon();
        et_addr.setText(addrs);
        // The intro is kept raw, while the row only shows whether one exists.
        companyIntro = dataBean.getCompany().getIntro();
        if (!TextUtils.isEmpty(dataBean.getCompany().getIntro())) {
            tv_intro.setText("已添加");
            tv_intro.setTextColor(Color.parseColor("#a4a3a3"));
        } else {
            tv_intro.setText("添加");
            tv_intro.setTextColor(Color.parseColor("#ffd53b32"));
        }
    }


    /***
     * 压缩图片
     */
    private void compressImg(final List<String> paths) {
        // Loading stays on until the upload callback or a compression error stops it.
        startLoading(true);
        final List<String> comppaths = new ArrayList<>();
        Luban.with(this)
                .load(paths)                                   // 传人要压缩的图片列表
                .ignoreBy(100)                                  // 忽略不压缩图片的大小
                .setTargetDir(AppFilePathManager.getFilePath())                        // 设置压缩后文件存储位置
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and GIFs, checked case-insensitively, are left uncompressed
                        // by Luban.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));  //设置过滤方式
                    }
                })
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        LogUtil.e("TAG-path", file.getAbsolutePath());
                        comppaths.add(file.getAbsolutePath());
                        // Luban reports each file separately. The upload starts only when one
                        // result has arrived for every input path; with one picked image it starts
                        // after the first.
                        if (comppaths.size() == paths.size()) {
                            // Uploaded under the form field "userFile" with no extra parameters.
                            // The reply arrives in UploadSuccess or UoloadFail.
                            uploadMultiFile.MultiUploadfile(Contents.UPLOADFILE, null, "userFile", comppaths);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression error stops loading without uploading anything.
                        stopLoading(false);
                        ToastUtils.showToast("压缩出错了", 100);
                    }
                }).launch();    //启动压缩
    }

    /**
     * Checks run in a fixed order: logo, name, tags, size, address, license, intro. The first
     * empty one shows its toast and stops, so only one message appears per tap.
     */
    private void getInputValue() {
        String name = tv_comp_name.getText().toString().trim();
        String size = tv_size.getText().toString().trim();
        if (TextUtils.isEmpty(currentHeadPath)) {
            ToastUtils.showToast("公司logo必传", 1);
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast("公司名称必填", 1);
            return;
        }
        if (tagList.size() <= 0) {
            ToastUtils.showToast("行业类型至少选择一个", 1);
            return;
        }
        if (TextUtils.isEmpty(size)) {
            ToastUtils.showToast("公司规模必选", 1);
            return;
        }
        if (TextUtils.isEmpty(addrs)) {
            ToastUtils.showToast("公司地址必选", 1);
            return;
        }
        if (TextUtils.isEmpty(currentLicensePath)) {
            ToastUtils.showToast("营业执照必选", 1);
            return;
        }
        if (TextUtils.isEmpty(companyIntro)) {
            ToastUtils.showToast("公司简介必填", 1);
            return;
        }
        final HashMap<String, String> parment = new HashMap<>();
        // With no id loaded, the request carries no id at all.
        if (!TextUtils.isEmpty(id)) {
            parment.put("id", id);
        }
        StringBuffer typebuffer = new StringBuffer();
        // The tags are joined with commas and no trailing comma, for example ["A","B","C"] gives
        // "A,B,C".
        for (int i = 0; i < tagList.size(); i++) {
            if (i < tagList.size() - 1) {
                typebuffer.append(tagList.get(i) + ",");
            } else {
                typebuffer.append(tagList.get(i));
            }
        }
        Log.v("map", "行业类型=" + typebuffer.toString());
        // The logo sent is the latest uploaded path, or the server's own path if none was
        // uploaded.
        parment.put("logo", currentHeadPath);
        parment.put("name", name);
        parment.put("typeBusiness", typebuffer.toString());
        parment.put("province", province);
        parment.put("city",city);
        parment.put("area", area);
        parment.put("address", addrs);
        parment.put("lon", lon);
        parment.put("lat", lat);
        parment.put("size", size);
        parment.put("businessImg", currentLicensePath);
        parment.put("intro", companyIntro);

        //提交时弹窗提醒：提交后公司将进入“审核中”，公司发布的招聘以及加盟信息不可查看，
        // 是否确认提交
        ConfrimDialog.show(this, "提交后公司将进入“审核中”", "公司发布的招聘以及加盟信息不可查看，是否确认提交", "不允许", "允许", new OnDialogclickLisener() {
            @Override
            public void OnClickCancel() {
                stopLoading(true);
                // Request type 2 is routed in backData. On success it broadcasts
                // "com.lorleria.catering.message" and closes this screen.
                model.uploadCompany(2, parment);
            }

            @Override
            public void OnClickConfrim() {

            }
        });

    }


}
