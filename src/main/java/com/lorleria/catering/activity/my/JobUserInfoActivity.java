/*
 * Shows the user's profile (avatar, nickname, account, sex and birthday) and lets each item be
 * edited. Loading and every edit go through MyModel, and each call carries its own request code: 1
 * loads the profile, 2 saves the avatar, 3 saves the sex and 4 saves the birthday. All replies
 * arrive in backData, which switches on that code, and any failure arrives in backFail. An avatar
 * change runs from the picker dialog to Luban compression, then the multi-file upload, then
 * modifyUserInfo with the returned path, and finally a delete of the previous server file. Sex and
 * birthday are stored in fields before their request so the reply handler can show the chosen
 * value; the nickname is edited in EditTextActivity and comes back through onActivityResult.
 */
package com.lorleria.catering.activity.my;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.httpclient.GsonUtil;
import com.common.myapplibrary.httpclient.UploadMultiFile;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.permissions.PermissionListener;
import com.common.myapplibrary.permissions.PermissionsUtil;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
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
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class JobUserInfoActivity extends BaseActivity implements BaseModel.BackDataLisener<String> {
    /**
     * These view fields are filled by JobUserInfoActivity_ViewBinding and set back to null by its
     * unbind, so they must not be used after unbinding.
     */
    BaseTitleBar titleBar;
    CircularOimageView user_head;
    TextView tv_user_name;
    TextView tv_user_account;
    TextView tv_user_sex;
    TextView tv_user_shenri;
    RelativeLayout re_name;
    RelativeLayout re_sex;
    RelativeLayout re_shenri;
    LinearLayout ll_head_icon;
    RelativeLayout re_content;
    RelativeLayout re_not_network;
    NestedScrollView scroll_view;
    RelativeLayout root_view;
    private SelectUserHeadDialog dialog;
    private MyModel model;
    private UploadMultiFile uploadMultiFile;
    /**
     * Server path of the avatar now shown. It is set from the loaded profile and replaced after a
     * successful save, and it names the file to delete once a new avatar is accepted.
     */
    private String servceHeadPath;
    /**
     * Path returned by the latest upload. It is kept between the upload callback and the code 2
     * reply that confirms it, and only then does it become servceHeadPath.
     */
    private String uploadHeadPath;
    /**
     * All three permissions are checked together before the avatar picker opens, so lacking any
     * one of them triggers a request.
     */
    private String[] permission = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};


    @Override
    protected int findViewByLayout() {
        return R.layout.activity_boss_user_info;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
        setLoadLayout(re_content);
        // One dialog instance is reused for every avatar change, and the image list it returns
        // goes straight to compressImg.
        dialog = new SelectUserHeadDialog(this);
        model = new MyModel(this);
        //上传附件集合获取类
        uploadMultiFile = new UploadMultiFile(this);

    }

    @Override()
    protected void initData() {
        // The loading state stays on until backData or backFail calls stopLoading.
        startLoading(true);
        // Request code 1 sends the reply to the profile branch of backData; the refresh button in
        // OnClick repeats this same call.
        model.getUserInfo(1);
    }

    //添加监听
    @Override()
    protected void addListener() {
        // This activity receives every model reply, so each request code needs a case in backData.
        // Code 100 from deletefile has no case and only toggles the views at the top of backData,
        // but a failed delete still reaches backFail.
        model.setBackDataLisener(this);
        dialog.setOnEventLisener(new SelectUserHeadDialog.OnEventLisener() {
            @Override
            public void onSuccess(List<String> result) {
                compressImg(result);
            }
        });
        //上传文件监听
        uploadMultiFile.setOnResultLisener(new UploadMultiFile.OnResultLisener() {
            @Override
            public void UploadSuccess(final String result) {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        UpLoadFileEntity entity = GsonUtil.BeanFormToJson(result, UpLoadFileEntity.class);
                        // A resultState of "1" means the upload succeeded; any other value shows
                        // the server's message and ends loading.
                        if (entity.getResultState().equals("1")) {
                            String UrlImg = entity.getData();
                            if (!TextUtils.isEmpty(UrlImg)) {
                                // The server may return several paths joined by commas; only the
                                // first one is used. For example, ",a.jpg,b.jpg," becomes "a.jpg".
                                UrlImg = StringUtils.trimFirstAndLastChar(UrlImg, ',');
                                if (UrlImg.indexOf(",") >= 0) {
                                    UrlImg = UrlImg.substring(0, UrlImg.indexOf(","));
                                }

                            } else {
                                UrlImg = "";
                            }
                            // Only a non-empty path goes on to be saved as the avatar. Loading
                            // stays on until backData case 2 answers, and that case reads
                            // uploadHeadPath.
                            if (!TextUtils.isEmpty(UrlImg)) {
                                //上传修改头像
                                uploadHeadPath = UrlImg;
                                model.modifyUserInfo(2, "headImg", UrlImg);
                            } else {
                                stopLoading(false);
                                ToastUtils.showToast("头像修改失败", 1);
                            }
                        } else {
                            stopLoading(false);
                            ToastUtils.showToast(entity.getMsg(), 1);
                        }

                    }
                });
            }

            @Override
            public void UoloadFail(final IOException e) {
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

    /**
     * One click handler serves every bound view, and the id of the clicked view picks the action.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.ll_head_icon:
                // The picker opens at once when all permissions are held. Otherwise it is opened
                // from the grant callback, and a denial only shows a toast.
                if (PermissionsUtil.hasPermission(this, permission)) {
                    dialog.show("修改头像");
                } else {
                    PermissionsUtil.requestPermission(this, new PermissionListener() {
                        @Override
                        public void permissionGranted(String[] permissions) {
                            dialog.show("修改头像");
                        }

                        @Override
                        public void permissionDenied(String[] permissions) {
                            ToastUtils.showToast("获取权限失败", 1);
                        }
                    }, permission);
                }

                break;
            case R.id.ll_refresh:
                //刷新
                startLoading(true);
                model.getUserInfo(1);
                break;
            case R.id.re_name:
                // The current nickname is passed as starting text only when it is non-empty; the
                // type value 1 is handed to EditTextActivity as it stands.
                String name = tv_user_name.getText().toString();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                if (!TextUtils.isEmpty(name)) {
                    bundle.putString("content", name);
                }
                // The FastDoubleClick check keeps repeated taps from opening several editors, and
                // request code 101 is matched in onActivityResult.
                if (FastDoubleClick.isClickAllowed()) {
                    mystartActivityForResult(EditTextActivity.class, bundle, 101);
                }

                break;
            case R.id.re_sex:
                ShowSex();
                break;
            case R.id.re_shenri:
                initTimePicker();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Both the request code and the result code must be 101. The "success" extra then becomes
        // the shown nickname and is also saved locally under "nickname" with no server request
        // from here.
        if (requestCode == 101 && resultCode == 101) {
            if (null != intent) {
                tv_user_name.setText(intent.getStringExtra("success"));
                SharedPreferencesUtils.setParam("nickname", intent.getStringExtra("success"));
            }

        }
    }

    /**
     * A bottom dialog offers two choices: male sends "1" and female sends "0" as request code 3,
     * while cancel only closes the dialog.
     */
    private void ShowSex() {
        final QyDialog dialog = new QyDialog(this, R.layout.user_sex_dialog, R.style.dialog);
        dialog.Show(Gravity.BOTTOM, R.style.AnimBottom);
        dialog.setOnclickLinsener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.ios_sex_1:
                        dialog.CloseDialog();
                        // userSex is set before the request because backData case 3 reads it to
                        // choose the label once the server accepts.
                        userSex = 1;
                        startLoading(true);
                        model.modifyUserInfo(3, "sex", "1");
                        break;
                    case R.id.ios_sex_2:
                        dialog.CloseDialog();
                        startLoading(true);
                        userSex = 0;
                        model.modifyUserInfo(3, "sex", "0");
                        break;
                    case R.id.cance:
                        dialog.CloseDialog();
                        break;
                }
            }
        }, R.id.ios_sex_1, R.id.ios_sex_2, R.id.cance);
    }

    /**
     * 时间选择器
     */
    private void initTimePicker() {//生日
        Calendar now = Calendar.getInstance();
        Calendar selecteddate = Calendar.getInstance();
        // The shown birthday is dot-separated, as setViewData writes it. For example, "1990.05.20"
        // gives year 1990, month index 4 (Calendar months start at 0) and day 20. Text without a
        // dot leaves the picker on today.
        String t = tv_user_shenri.getText().toString().trim();
        if (!TextUtils.isEmpty(t)) {
            if (t.indexOf(".") >= 0) {
                String[] aa = t.split("\\.");
                selecteddate.set(Calendar.YEAR, Integer.parseInt(aa[0]));
                selecteddate.set(Calendar.MONTH, Integer.parseInt(aa[1]) - 1);
                selecteddate.set(Calendar.DAY_OF_MONTH, Integer.parseInt(aa[2]));
            }
        }
        // The picker range ends at today, so a future birthday cannot be picked; the start is a
        // fixed date.
        Calendar startDate = Calendar.getInstance();
        startDate.set(1945, 1, 1);
        //结束时间
        Calendar endDate = Calendar.getInstance();
        endDate.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date is formatted by StringUtils.getTime and sent as code 4. The
                // birthday field keeps it so that backData case 4 can show it after the server
                // accepts.
                String s = StringUtils.getTime(date);
                startLoading(true);
                model.modifyUserInfo(4, "birthday", s);
                birthday = s;
            }
        })
                .setDate(selecteddate)
                .setCancelColor(Color.parseColor("#000000"))
                .setTitleColor(Color.parseColor("#000000"))
                .setSubmitColor(Color.parseColor("#000000"))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(startDate, endDate)
                .setDecorView(root_view)
                .build();
        pvTime.setTitleText("选择生日");
        pvTime.show();
    }

    /**
     * These two fields hold the value sent with the latest sex or birthday edit until its reply
     * arrives.
     */
    private String birthday;
    private int userSex;

    @Override
    public void backData(String result, int requestCode) {
        // Any reply, whatever its code, hides the no-network panel and shows the content again.
        re_not_network.setVisibility(View.GONE);
        scroll_view.setVisibility(View.VISIBLE);
        switch (requestCode) {
            case 1://获取用户信息
                stopLoading(false);
                UserInfoEntity userInfoEntity = GsonUtil.BeanFormToJson(result, UserInfoEntity.class);
                // Only resultState "1" fills the views; any other value shows the server message
                // and leaves the views as they were.
                if (userInfoEntity.getResultState().equals("1")) {
                    UserInfoEntity.DataBean data = userInfoEntity.getData();
                    //设置数据
                    setViewData(data);

                } else {
                    ToastUtils.showToast(userInfoEntity.getMsg(), 1);
                }
                break;
            case 2:
                //上传头像
                stopLoading(false);
                UpLoadUserInfoEntity loadHed = GsonUtil.BeanFormToJson(result, UpLoadUserInfoEntity.class);
                if (loadHed.getResultState().equals("1")) {
                    ToastUtils.showToast("头像修改成功", 1);
                    //显示图片
                    ImageLoadUtils.showImageView(this, R.drawable.default_head, Contents.IP + uploadHeadPath, user_head);
                    // The old server file is deleted only after the new avatar has been saved, and
                    // only if there was one. Its reply uses code 100, which backData does not
                    // handle.
                    if (!TextUtils.isEmpty(servceHeadPath)) {
                        model.deletefile(100, servceHeadPath);
                    }
                    // The new path becomes the current one, so the next avatar change deletes this
                    // file.
                    servceHeadPath = uploadHeadPath;
                } else {
                    ToastUtils.showToast(loadHed.getMsg(), 1);
                }
                break;
            case 3://修改性别
                stopLoading(false);
                UpLoadUserInfoEntity load = GsonUtil.BeanFormToJson(result, UpLoadUserInfoEntity.class);
                if (load.getResultState().equals("1")) {
                    ToastUtils.showToast("性别修改成功", 1);
                    // 1 shows the male label; any other stored value shows the female label.
                    if (userSex == 1) {
                        tv_user_sex.setText("男");
                    } else {
                        tv_user_sex.setText("女");
                    }

                } else {
                    ToastUtils.showToast(load.getMsg(), 1);
                }
                break;
            case 4:
                stopLoading(false);
                UpLoadUserInfoEntity loadbir = GsonUtil.BeanFormToJson(result, UpLoadUserInfoEntity.class);
                if (loadbir.getResultState().equals("1")) {
                    ToastUtils.showToast("生日修改成功", 1);
                    // The birthday field still holds the date sent from the time picker, so the
                    // label shows what the server just accepted.
                    tv_user_shenri.setText(birthday);
                } else {
                    ToastUtils.showToast(loadbir.getMsg(), 1);
                }
                break;
        }
    }

    @Override
    public void backFail(IOException e, int requestCode) {
        // Any failed request, including a file delete, swaps the content for the no-network panel,
        // whose refresh button reloads the profile with code 1.
        re_not_network.setVisibility(View.VISIBLE);
        scroll_view.setVisibility(View.GONE);
        stopLoading(false);
        ToastUtils.showToast("网络异常", 1);
    }

    //设置数据
    private void setViewData(UserInfoEntity.DataBean data) {
        //设置头像
        String headImg = data.getHeadImg();
        // Only the first of several comma-joined paths is kept, so "a.jpg,b.jpg" gives "a.jpg". A
        // null or empty value becomes "", so the loader gets only Contents.IP together with the
        // default_head placeholder.
        if (!TextUtils.isEmpty(headImg)) {
            if (headImg.indexOf(",") >= 0) {
                headImg = headImg.substring(0, headImg.indexOf(","));
            }

        } else {
            headImg = "";
        }
        // Stored so that a later avatar save can delete this file.
        servceHeadPath = headImg;
        //显示头像
        ImageLoadUtils.showImageView(this, R.drawable.default_head, Contents.IP + headImg, user_head);
        //设置名称
        tv_user_name.setText(TextUtils.isEmpty(data.getNickname()) ? "" : data.getNickname());
        //账号
        tv_user_account.setText(TextUtils.isEmpty(data.getAccount()) ? "" : data.getAccount());
        //设置性别
        int sex = data.getSex();
        // Any sex value other than 1, including 0, gets the female label.
        if (sex == 1) {
            tv_user_sex.setText("男");
        } else {
            tv_user_sex.setText("女");
        }
        //设置生日
        String shenri = "";
        String birthday = data.getBirthday();
        if (!TextUtils.isEmpty(birthday)) {
            // Dashes become dots, so "1990-05-20" becomes "1990.05.20", which is the form
            // initTimePicker splits.
            if (birthday.indexOf("-") >= 0) {
                shenri = birthday.replace("-", ".");
            } else {
                shenri = birthday;
            }
        }
        tv_user_shenri.setText(shenri);
    }

    /**
     * 压缩图片
     */
    private void compressImg(final List<String> paths) {
        // Loading stays on through compression, upload and the save request, and each failure path
        // along the way calls stopLoading.
        startLoading(true);
        // Compressed file paths collect here, one per successful onSuccess callback.
        final List<String> comppaths = new ArrayList<>();
        Luban.with(this)
                .load(paths)                                   // 传人要压缩的图片列表
                .ignoreBy(100)                                  // 忽略不压缩图片的大小
                .setTargetDir(AppFilePathManager.getFilePath())                        // 设置压缩后文件存储位置
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Null or empty paths and files ending in ".gif" (in any letter case) are
                        // excluded from compression.
                        return !(TextUtils.isEmpty(path)
                                || path.toLowerCase().endsWith(".gif"));//不压缩gif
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
                        // The upload starts once, when one compressed path has come back for each
                        // input path, and it sends them all under the form field "userFile". If
                        // onError fires for any image, the count never reaches the total and no
                        // upload happens.
                        if (comppaths.size() == paths.size()) {
                            uploadMultiFile.MultiUploadfile(Contents.UPLOADFILE, null, "userFile", comppaths);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        stopLoading(false);
                        ToastUtils.showToast("压缩出错了", 100);
                    }
                }).launch();//启动压缩

    }
}
