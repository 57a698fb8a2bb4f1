/*
 * Lets the user pick an image, compresses it, uploads it and returns the resulting server path to
 * the calling screen. An existing server path arrives in the intent extra serviceLicensePath and
 * is shown first. Tapping the image checks permissions and opens the picker dialog. The picked
 * paths go to compressImg, which hands the compressed files to UploadMultiFile. The upload
 * callback keeps the first returned path in both currentLicensePath and serviceLicensePath, and
 * the save button returns the chosen path with result code 131.
 */
package com.lorleria.catering.activity.my;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.httpclient.GsonUtil;
import com.common.myapplibrary.httpclient.UploadMultiFile;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.permissions.PermissionListener;
import com.common.myapplibrary.permissions.PermissionsUtil;
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.lorleria.catering.R;
import com.lorleria.catering.activity.my.entity.UpLoadFileEntity;
import com.lorleria.catering.activity.my.model.MyModel;
import com.lorleria.catering.base.BaseActivity;
import com.lorleria.catering.dialog.SelectUserHeadDialog;
import com.lorleria.catering.info.Contents;
import com.lorleria.catering.util.AppFilePathManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UploadCompanyActivity extends BaseActivity implements BaseModel.BackDataLisener<String> {

    ImageView uplaod_imag;
    BaseTitleBar titleBar;
    RelativeLayout re_parent;

    private MyModel model;
    private UploadMultiFile uploadMultiFile;

    private SelectUserHeadDialog dialog;
    /**
     * Camera plus external storage read and write. All three must be granted before the picker
     * dialog opens.
     */
    private String[] permission;
    /**
     * Server-relative path of the latest image on the server. It starts as the intent extra and is
     * replaced after each successful upload.
     */
    private String serviceLicensePath;
    /**
     * Path returned by the most recent successful upload on this screen. It stays null until an
     * upload succeeds.
     */
    private String currentLicensePath;

    {
        permission=new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    @Override
    protected void initView() {
        model = new MyModel(this);
        setImmerseLayout(titleBar.layout_title, false);
        titleBar.setRightLayoutVisibility2(View.VISIBLE);
        setLoadLayout(re_parent);
        // Null or empty when the caller passes no path; the image view then keeps whatever the
        // layout gives it.
        serviceLicensePath = getIntent().getStringExtra("serviceLicensePath");
        titleBar.setRightTxt("保存");
        titleBar.setTitleRigthColor(Color.parseColor("#ffffff"));
        dialog = new SelectUserHeadDialog(this);
        if (!TextUtils.isEmpty(serviceLicensePath)) {
            // Stored paths are relative, so the Contents.IP prefix is added to build the address
            // used to load the image.
            ImageLoadUtils.showImageView(this, R.drawable.place_holder_icon, Contents.IP + serviceLicensePath, uplaod_imag);
        }
        uploadMultiFile = new UploadMultiFile(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {
        model.setBackDataLisener(this);
        dialog.setOnEventLisener(new SelectUserHeadDialog.OnEventLisener() {
            @Override
            public void onSuccess(List<String> path) {
                // Picked paths go straight to compression; the upload itself starts from the
                // compression success callback.
                compressImg(path);
            }
        });

        uploadMultiFile.setOnResultLisener(new UploadMultiFile.OnResultLisener() {
            @Override
            public void UploadSuccess(final String result) {
                // The view work runs in a Runnable posted to a new Handler, which executes it on
                // the looper of the thread that calls UploadSuccess.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Loading is stopped before the response is examined, so it ends on both a
                        // success result and an error result.
                        stopLoading(false);
                        UpLoadFileEntity entity = GsonUtil.BeanFormToJson(result, UpLoadFileEntity.class);
                        // A resultState of "1" means success. Any other value shows the server's
                        // message and leaves both paths unchanged.
                        if (entity.getResultState().equals("1")) {
                            String data = entity.getData();
                            // Only the text before the first comma is kept. For example, if
                            // trimming leaves "a.jpg,b.jpg", str becomes "a.jpg".
                            String str="";
                            if (!TextUtils.isEmpty(data)){
                                str=StringUtils.trimFirstAndLastChar(data,',');
                                if (str.indexOf(",")>=0){
                                    str=str.substring(0,str.indexOf(","));
                                }
                            }
                            // An empty path leaves the state unchanged and shows no message.
                            if (!TextUtils.isEmpty(str)) {
                                currentLicensePath = str;
                                //显示图片
                                ImageLoadUtils.showImageView(UploadCompanyActivity.this, R.drawable.place_holder_icon, Contents.IP + currentLicensePath, uplaod_imag);
                                //删除原来服务端的图片, but not the one the company record still
                                // references: it stays until the company is saved.
                                if(!TextUtils.isEmpty(serviceLicensePath) && !serviceLicensePath.equals(getIntent().getStringExtra("serviceLicensePath")))
                                    model.deletefile(100, serviceLicensePath);
                                // Example: the caller passes P0. The first upload returns P1; P0
                                // equals the extra, so nothing is deleted and the field becomes
                                // P1. A second upload returns P2, P1 is deleted and the field
                                // becomes P2.
                                serviceLicensePath=currentLicensePath;
                            }
                        } else {
                            ToastUtils.showToast(entity.getMsg(), 1);
                        }
                    }
                });
            }

            @Override
            public void UoloadFail(IOException e) {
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

    public void OnClick(View v){
        switch (v.getId()){
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.uplaod_imag:
                // Opens the picker at once if all three permissions are already held. Otherwise
                // the picker opens only from the grant callback, and a denial shows a toast.
                if(PermissionsUtil.hasPermission(UploadCompanyActivity.this,permission)){
                    dialog.show("营业执照",false);
                }else{
                    PermissionsUtil.requestPermission(UploadCompanyActivity.this, new PermissionListener() {
                        @Override
                        public void permissionGranted(String[] permissions) {
                            dialog.show("营业执照",false);
                        }

                        @Override
                        public void permissionDenied(String[] permissions) {
                            ToastUtils.showToast("获取权限失败",1);
                        }
                    },permission);
                }
                break;
            case R.id.btn_title_right2:
                //保存
                if(isLoad)
                    return;
                // At least one path is required. After any successful upload both fields hold the
                // same value.
                if(TextUtils.isEmpty(serviceLicensePath) && TextUtils.isEmpty(currentLicensePath)){
                    ToastUtils.showToast("图片不能为空",1);
                    return;
                }
                Bundle bundle=new Bundle();
                // The three branches reduce to one rule: use currentLicensePath when it is
                // non-empty, otherwise serviceLicensePath. The case where both are empty has
                // already returned above.
                if(!TextUtils.isEmpty(serviceLicensePath) && !TextUtils.isEmpty(currentLicensePath)){
                    bundle.putString("currentLicensePath",currentLicensePath);
                }else if(TextUtils.isEmpty(serviceLicensePath) && !TextUtils.isEmpty(currentLicensePath)){
                    bundle.putString("currentLicensePath",currentLicensePath);
                }else  if(!TextUtils.isEmpty(serviceLicensePath) && TextUtils.isEmpty(currentLicensePath)){
                    bundle.putString("currentLicensePath",serviceLicensePath);
                }
                Intent intent=new Intent();
                intent.putExtras(bundle);
                // The caller receives the path under the extra key currentLicensePath together
                // with result code 131.
                setResult(131,intent);
                finish();
                break;
        }
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_upload_company;
    }


    /**
     * 压缩
     */
    private void compressImg(final List<String> paths) {
        Log.v("map", "List<String> paths=" + paths.get(0));
        // Loading stays on until an upload callback or a compression error stops it.
        startLoading(true);
        // Gathers output paths across callbacks, because Luban reports each compressed file
        // through a separate onSuccess call.
        final List<String> comppaths = new ArrayList<>();
        // ignoreBy(100) tells Luban to skip compressing files below 100 KB. The output files are
        // written to the directory given by AppFilePathManager.
        Luban.with(UploadCompanyActivity.this)
                .load(paths)                                   //传人要压缩的图片列表
                .ignoreBy(100)                                  //忽略不压缩图片的大小
                .setTargetDir(AppFilePathManager.getFilePath()) //压缩后存放目录
                .filter(new CompressionPredicate() {
                    // Paths that are empty or end in .gif, in any letter case, are excluded from
                    // compression.
                    @Override
                    public boolean apply(String path) {
                        //gif不压缩
                        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                    }
                })  //设置压缩规则
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        LogUtil.e("TAG-path", file.getAbsolutePath());
                        comppaths.add(file.getAbsolutePath());
                        // The upload runs once, when the number of results equals the number of
                        // picked paths. With two picks, the first callback only records its path
                        // and the second uploads both under the form field userFile.
                        if (comppaths.size() == paths.size()) {
                            uploadMultiFile.MultiUploadfile(Contents.UPLOADFILE, null, "userFile", comppaths);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.v("map", "压缩出错了=" + e);
                        // After an error, the collected count can no longer reach the picked
                        // count, so no upload happens for this batch.
                        stopLoading(false);
                        ToastUtils.showToast("压缩出错了", 100);
                    }
                }).launch();
    }

    /**
     * Responses from model, including the deletefile request with id 100, get no handling on this
     * screen.
     */
    @Override
    public void backData(String result, int requestId) {
    }

    @Override
    public void backFail(IOException e, int requestId) {

    }
}
