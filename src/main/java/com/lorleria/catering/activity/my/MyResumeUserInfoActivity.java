/*
 * Screen for editing a profile's head image, name, sex, working years and education. initData asks
 * MyModel for the user info with flag 1, and backData fills the views from the reply. OnClick
 * opens a name editor, a sex dialog, list pickers or the head-image dialog. A chosen image is
 * compressed with Luban and sent through UploadMultiFile, and the path the server returns is kept
 * in uploadHeadPath. Saving checks every field and sends them with flag 3; on success the screen
 * finishes with result code 121. The pair servceHeadPath and uploadHeadPath decides whether the
 * previous head file on the server is deleted.
 */
package com.lorleria.catering.activity.my;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.lorleria.catering.activity.my.entity.UpLoadFileEntity;
import com.lorleria.catering.activity.my.entity.UpLoadUserInfoEntity;
import com.lorleria.catering.activity.my.entity.UserInfoEntity;
import com.lorleria.catering.activity.my.model.MyModel;
import com.lorleria.catering.base.BaseActivity;
import com.lorleria.catering.dialog.QyDialog;
import com.lorleria.catering.dialog.SelectUserHeadDialog;
import com.lorleria.catering.info.Contents;
import com.lorleria.catering.util.AppFilePathManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import butterknife.BindView;
import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class MyResumeUserInfoActivity extends BaseActivity implements BaseModel.BackDataLisener<String> {
    @BindView(R.id.user_head)
    CircularOimageView user_head;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_user_sex)
    TextView tv_user_sex;
    @BindView(R.id.tv_user_gongzuo)
    TextView tv_user_gongzuo;
    @BindView(R.id.tv_user_xueli)
    TextView tv_user_xueli;
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.re_not_network)
    RelativeLayout re_not_network;
    @BindView(R.id.nested)
    NestedScrollView nested;
    @BindView(R.id.re_parent)
    RelativeLayout re_parent;
    @BindView(R.id.root_view)
    RelativeLayout root_view;

    private MyModel model;
    private UploadMultiFile uploadMultiFile;
    /**
     * The head path last known to be stored on the server. After a successful save it is compared
     * with uploadHeadPath to decide whether the old file should be deleted.
     */
    private String servceHeadPath;
    /**
     * The head path sent as headImg on save. It starts equal to servceHeadPath after loading and
     * is replaced by each successful upload. Save is refused while it is empty.
     */
    private String uploadHeadPath;
    /**
     * education and workAge are put into the result intent. They are taken from the loaded data
     * and overwritten with the field values just before the save request.
     */
    private String education;
    private String workAge;

    /**
     * All three permissions must be held before the head-image dialog opens.
     */
    private String[] permission={Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE};
    private SelectUserHeadDialog dialog;
    @Override
    protected int findViewByLayout() {
        return R.layout.activity_my_resume_user_info;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title,true);
        dialog=new SelectUserHeadDialog(this);
        titleBar.setRightTxt("保存");
        titleBar.setRightLayoutVisibility2(View.VISIBLE);
        titleBar.setTitleRigthColor(Color.parseColor("#000000"));
        // MyModel and UploadMultiFile are given this activity. Their results come back through the
        // listeners registered in addListener.
        model=new MyModel(this);
        uploadMultiFile=new UploadMultiFile(this);
        setLoadLayout(re_parent);
    }

    @Override
    protected void initData() {
        // Flag 1 marks the user-info request. backData and backFail both branch on this same flag
        // value.
        startLoading(true);
        model.getUserInfo(1);
    }

    @Override
    protected void addListener() {
        // This activity is the model's BackDataLisener, so every model reply, success or failure,
        // comes back to backData or backFail.
        model.setBackDataLisener(this);
        dialog.setOnEventLisener(new SelectUserHeadDialog.OnEventLisener() {
            @Override
            public void onSuccess(List<String> urls) {
                // The dialog hands over local image paths, and these are compressed before any
                // upload happens.
                compressImg(urls);
            }
        });
        uploadMultiFile.setOnResultLisener(new UploadMultiFile.OnResultLisener() {
            @Override
            public void UploadSuccess(String result) {
                // The upload reply is parsed here, not in backData. A resultState of "1" means
                // success; any other state shows the server's msg.
                UpLoadFileEntity entity= GsonUtil.BeanFormToJson(result,UpLoadFileEntity.class);
                if(entity.getResultState().equals("1")) {
                    String url= entity.getData();
                    if(!TextUtils.isEmpty(url)){
                        // The server may return several paths joined by commas, and only the first
                        // one is used. For example ",a.jpg,b.jpg," becomes "a.jpg".
                        url=StringUtils.trimFirstAndLastChar(url,',');
                        if(url.indexOf(",")>=0){
                            url=url.substring(0,url.indexOf(","));
                        }
                    }else{
                        url="";
                    }
                    // An empty path after trimming counts as a failure, and uploadHeadPath keeps
                    // its old value. On success the new image is shown at once from Contents.IP
                    // plus the path. It only reaches the profile when a later save sends headImg.
                    if(!TextUtils.isEmpty(url)) {
                        stopLoading(false);
                        uploadHeadPath=url;
                        ImageLoadUtils.showImageView(MyResumeUserInfoActivity.this,R.drawable.ic_stub, Contents.IP+url,user_head);
                    }else{
                        stopLoading(false);
                        ToastUtils.showToast("头像修改失败",1);
                    }
                }else{
                    stopLoading(false);
                    ToastUtils.showToast(entity.getMsg(),1);
                }
            }

            @Override
            public void UoloadFail(IOException e) {
                // A network failure during upload leaves uploadHeadPath and the shown image
                // unchanged.
                stopLoading(false);
                ToastUtils.showToast("网络异常",1);
            }
        });
    }

   public void OnClick(View view){
        switch (view.getId()){
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btn_title_right2:
                // isLoad comes from BaseActivity. While it is true, a save tap does nothing, so a
                // second modify request cannot start during loading.
                if(isLoad){
                    return;
                }
                getInputValue();
                 break;
            case R.id.ll_head_icon:
                // If the permissions are already held, the dialog opens directly. Otherwise it
                // opens only from the granted callback, and a denial shows a toast instead.
                if(PermissionsUtil.hasPermission(this,permission)) {
                    dialog.show("修改头像", true);
                }else{
                    PermissionsUtil.requestPermission(this, new PermissionListener() {
                        @Override
                        public void permissionGranted(String[] permissions) {
                            dialog.show("修改头像", true);
                        }

                        @Override
                        public void permissionDenied(String[] permissions) {
                            ToastUtils.showToast("获取权限失败",1);
                        }
                    },permission);

                }
                break;
            case R.id.re_name:
                String name=tv_user_name.getText().toString();
                // type 2 is always passed to EditTextActivity. The current name is passed only
                // when it is non-empty, so an empty field opens the editor with no content extra.
                Bundle bundle2=new Bundle();
                bundle2.putInt("type",2);
                if(!TextUtils.isEmpty(name)){
                    bundle2.putString("content",name);
                }
                // Opens the editor only when FastDoubleClick.isClickAllowed() returns true.
                // Request code 102 is matched in onActivityResult.
                if(FastDoubleClick.isClickAllowed()) {
                    mystartActivityForResult(EditTextActivity.class, bundle2,102);
                }
                break;
            case R.id.re_sex:
                ShowSex();
                break;
            case R.id.re_gongzuo:
                ShowJobTime();
                break;
            case R.id.re_xueli:
                ShowEducation();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // EditTextActivity must also answer with result code 102, and the new name comes in the
        // "success" extra. A null intent leaves the name unchanged.
        if (requestCode == 102 && resultCode == 102) {
            if (data != null) {
                String content = data.getStringExtra("success");
                tv_user_name.setText(content);
            }
        }
    }

    private void ShowSex() {
        // The dialog only changes the visible text. The sex value sent to the server is derived
        // from this text in getInputValue.
        final QyDialog dialog=new QyDialog(this,R.layout.user_sex_dialog,R.style.dialog);
        dialog.Show(Gravity.BOTTOM,R.style.AnimBottom);
        dialog.setOnclickLinsener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.ios_sex_1:
                        dialog.CloseDialog();
                        tv_user_sex.setText("男");
                        break;
                    case R.id.ios_sex_2:
                        dialog.CloseDialog();
                        tv_user_sex.setText("女");
                        break;
                    case R.id.cance:
                        dialog.CloseDialog();
                        break;
                }
            }
        },R.id.ios_sex_1,R.id.ios_sex_2,R.id.cance);
    }

    private void ShowJobTime() {
        final String[] cityarray=getResources().getStringArray(R.array.working_years);
        final List<String> pickerView=new ArrayList<>();
        pickerView.addAll(Arrays.asList(cityarray));
        // Preselects the entry equal to the current text. If the text is empty or matches nothing,
        // index stays 0. For example, text equal to the third array entry gives index 2. If
        // entries repeat, the last match wins.
        String string=tv_user_gongzuo.getText().toString().trim();
        int index=0;
        for(int i=0;i<pickerView.size();i++){
            if(!TextUtils.isEmpty(string)&&string.equals(pickerView.get(i))){
                index=i;
            }
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String city = pickerView.get(options1);
                 tv_user_gongzuo.setText(city);
            }
        })
                .setSelectOptions(index)
                .setTitleText("选择工作年限")
                .setCancelColor(Color.parseColor("#000000"))
                .setTitleColor(Color.parseColor("#000000"))
                .setSubmitColor(Color.parseColor("#000000"))
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .setDecorView(root_view)
                .build();

        pvOptions.setPicker(pickerView);
        pvOptions.show();
    }
    /**
     * Same flow as ShowJobTime, but using the education array and tv_user_xueli.
     */
    private void ShowEducation() {
        final String[] cityarray=getResources().getStringArray(R.array.educational_requirements);
        final List<String> pickerView=new ArrayList<>();
        pickerView.addAll(Arrays.asList(cityarray));
        String string=tv_user_xueli.getText().toString().trim();
        int index=0;
        for(int i=0;i<pickerView.size();i++){
            if(!TextUtils.isEmpty(string)&&string.equals(pickerView.get(i))){
                index=i;
            }
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String city = pickerView.get(options1);
                 tv_user_xueli.setText(city);
            }
        })
                .setSelectOptions(index)
                .setTitleText("选择学历")
                .setCancelColor(Color.parseColor("#000000"))
                .setTitleColor(Color.parseColor("#000000"))
                .setSubmitColor(Color.parseColor("#000000"))
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .setDecorView(root_view)
                .build();

        pvOptions.setPicker(pickerView);
        pvOptions.show();
    }

    private void compressImg(final List<String> files){
        // Loading is stopped later by the upload listener or by onError here. A successful
        // compression alone does not stop it.
        startLoading(true);
        // Collects one absolute path per compressed file. For two images, the first onSuccess
        // brings the size to 1 and the second brings it to 2, which equals files.size() and starts
        // a single upload.
        final List<String> comppaths=new ArrayList<>();
        Luban.with(this)
                .load(files)                                   // 传人要压缩的图片列表
                .ignoreBy(100)                                  // 忽略不压缩图片的大小
                .setTargetDir(AppFilePathManager.getFilePath())                        // 设置压缩后文件存储位置
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // A path is excluded from compression when it is empty or ends with
                        // ".gif", checked case-insensitively.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {

                    }
                    @Override
                    public void onSuccess(File file) {
                        LogUtil.e("TAG-path",file.getAbsolutePath());
                        comppaths.add(file.getAbsolutePath());//上传处理过的图片地址
                        if(comppaths.size()==files.size()){//说明已经完成压缩的图片已经到齐
                            // The reply goes to the UploadMultiFile listener set in addListener,
                            // not to backData.
                            uploadMultiFile.MultiUploadfile(Contents.UPLOADFILE,null,"userFile",comppaths);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any compression error stops loading and shows a toast. Nothing is
                        // uploaded from this call.
                        stopLoading(false);
                        ToastUtils.showToast("压缩出错了",100);
                    }
                }).launch();//启动压缩
    }


    @Override
    public void backData(String jsonData, int flag) {
        // Any reply means the network worked, so the no-network layout is hidden before branching
        // on the flag. A flag-100 delete reply matches no case and only does this.
        re_not_network.setVisibility(View.GONE);
        nested.setVisibility(View.VISIBLE);
        switch (flag){
            case 1:
                stopLoading(false);
                UserInfoEntity entity= GsonUtil.BeanFormToJson(jsonData,UserInfoEntity.class);
                // Flag 1 fills the views only when resultState is "1". Otherwise the server
                // message is shown and the fields stay empty.
                if(entity.getResultState().equals("1")){
                    setViewData(entity.getData());
                }else{
                    ToastUtils.showToast(entity.getMsg(),1);
                }
                break;
            // Flag 2 shows the uploaded head and, when an old server path is known, deletes that
            // file with flag 100 and makes uploadHeadPath current.
            case 2:
                stopLoading(false);
                UpLoadUserInfoEntity entity2= GsonUtil.BeanFormToJson(jsonData,UpLoadUserInfoEntity.class);
                if(entity2.getResultState().equals("1")){
                    ToastUtils.showToast("头像修改成功",1);
                    ImageLoadUtils.showImageView(this,R.drawable.default_head, Contents.IP+uploadHeadPath,user_head);
                    if(!TextUtils.isEmpty(servceHeadPath)){
                        model.deletefile(100,servceHeadPath);//删除服务器之前保存的用户头像数据
                        servceHeadPath=uploadHeadPath;
                    }
                }else{
                    ToastUtils.showToast(entity2.getMsg(),1);
                }
                break;
            case 3:
                stopLoading(false);
                UpLoadUserInfoEntity entity3= GsonUtil.BeanFormToJson(jsonData,UpLoadUserInfoEntity.class);
                if(entity3.getResultState().equals("1")){
                    // Example: the loaded path is "a.jpg" and the upload returned "b.jpg". Then
                    // "a.jpg" is deleted with flag 100 and servceHeadPath becomes "b.jpg". With no
                    // new upload both paths stay equal and nothing is deleted.
                    if((!TextUtils.isEmpty(servceHeadPath))&&(!TextUtils.isEmpty(uploadHeadPath))){//因为从服务端获取的头像可能是空的
                        if(!servceHeadPath.equals(uploadHeadPath)){//说明两个头像不一致
                            model.deletefile(100,servceHeadPath);//删除服务器之前保存的用户头像图片
                            servceHeadPath=uploadHeadPath;
                        }

                    }
                    ToastUtils.showToast("信息修改成功",1);
                    // The caller receives result code 121 with isFull set to true, plus the
                    // education and workAge values that were saved in getInputValue.
                    Intent intent=new Intent();
                    Bundle bundle=new Bundle();
                    bundle.putBoolean("isFull",true);
                    bundle.putString("education",education);
                    bundle.putString("workAge",workAge);
                    intent.putExtras(bundle);
                    setResult(121,intent);
                   finish();
                }else{
                    ToastUtils.showToast(entity3.getMsg(),1);
                }
                break;
        }
    }

    @Override
    public void backFail(IOException e, int flag) {
        stopLoading(false);
        // Only a failed load (flag 1) swaps in the no-network layout. Failures for any other flag
        // just stop loading.
        if(flag==1){
            re_not_network.setVisibility(View.VISIBLE);
            nested.setVisibility(View.GONE);
        }
    }
    private void setViewData(UserInfoEntity.DataBean data){
        // Keeps only the text before the first comma of headImg; for example, "a.jpg,b.jpg" gives
        // "a.jpg". Both head paths start equal, so saving without a new upload deletes nothing.
        String imgurl=data.getHeadImg();
        if(!TextUtils.isEmpty(imgurl)) {
            if (imgurl.indexOf(",") >= 0) {
                imgurl = imgurl.substring(0, imgurl.indexOf(","));
            }
        }else{
            imgurl="";
        }
        servceHeadPath=imgurl;
        uploadHeadPath=imgurl;
        workAge=data.getWorkAge();
        education=data.getEducation();
        ImageLoadUtils.showImageView(this,R.drawable.default_head,Contents.IP+imgurl,user_head);
        tv_user_name.setText(TextUtils.isEmpty(data.getNickname())?"":data.getNickname());
        // Any sex value other than 1, including 0, is shown as the female label.
        if(data.getSex()==1){
            tv_user_sex.setText("男");
        }else{
            tv_user_sex.setText("女");
        }
        tv_user_gongzuo.setText(TextUtils.isEmpty(data.getWorkAge())?"":data.getWorkAge());
        tv_user_xueli.setText(TextUtils.isEmpty(data.getEducation())?"":data.getEducation());
    }
    private void getInputValue(){
        // Checks the head path, name, sex, working years and education in that order. It stops at
        // the first empty one with a toast, so each tap shows at most one message.
        String name=tv_user_name.getText().toString().trim();
        String sex=tv_user_sex.getText().toString().trim();
        String city=tv_user_gongzuo.getText().toString().trim();
        String Education=tv_user_xueli.getText().toString().trim();
        if(TextUtils.isEmpty(uploadHeadPath)){
            ToastUtils.showToast("头像必传",1);
            return;
        }
        if(TextUtils.isEmpty(name)){
            ToastUtils.showToast("名称必填",1);
            return;
        }
        if(TextUtils.isEmpty(sex)){
            ToastUtils.showToast("性别必选",1);
            return;
        }
        if(TextUtils.isEmpty(city)){
            ToastUtils.showToast("工作年限必选",1);
            return;
        }
        if(TextUtils.isEmpty(Education)){
            ToastUtils.showToast("学历必选",1);
            return;
        }
        HashMap<String,String> params=new HashMap<>();
        params.put("nickname",name);
        params.put("headImg",uploadHeadPath);
        params.put("education",Education);
        params.put("workAge",city);
        // Sex is sent as "1" for the male label and "0" for any other text. This matches
        // setViewData, which shows the male label only when the value is 1.
        if(sex.equals("男")){
            params.put("sex","1");
        }else{
            params.put("sex","0");
        }
        // Both values are set just before the request, so the result intent carries what was
        // actually sent.
        workAge=city;
        education=Education;
        startLoading(true);
        model.modifyUserInfo(3,params);
    }
}
