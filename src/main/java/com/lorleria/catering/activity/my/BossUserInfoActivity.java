/*
 * Shows the user's profile (head image, nickname, account, sex and birthday) and lets the user
 * edit it. initData fetches the profile through MyModel with request type 1. Each edit goes
 * through the same model with its own type code: 2 for head image, 3 for sex, 4 for birthday.
 * backData therefore dispatches every response by that code, and backFail treats all failures
 * alike. A new head image passes from SelectUserHeadDialog through Luban compression to
 * UploadMultiFile, and only the server path returned by that upload is saved as headImg.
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

/**
 * 用户信息
 */
public class BossUserInfoActivity extends BaseActivity implements BaseModel.BackDataLisener<String> {

    /**
     * The binding class in this package assigns these view fields and sets them back to null in
     * unbind.
     */
    CircularOimageView user_head;
    TextView tv_user_name;
    TextView tv_user_account;
    TextView tv_user_sex;
    TextView tv_user_shenri;
    RelativeLayout re_name;
    RelativeLayout re_sex;
    RelativeLayout re_shenri;
    BaseTitleBar titleBar;
    NestedScrollView scroll_view;
    LinearLayout ll_head_icon;
    RelativeLayout re_content;
    RelativeLayout re_not_network;
    private SelectUserHeadDialog dialog;
    private MyModel model;
    /**
     * Head image path currently stored on the server; after a successful change the old one is
     * deleted through model.deletefile.
     */
    private String servceHeadPath;
    /**
     * Path returned by the latest upload, kept until backData case 2 confirms the headImg change.
     */
    private String uploadHeadPath;
    private UploadMultiFile uploadMultiFile;
    /**
     * Camera plus read and write storage; all three must be granted before the head image dialog
     * opens.
     */
    private String[] permission = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    RelativeLayout root_view;
    /**
     * Value chosen in ShowSex (1 or 0), read by backData case 3 to pick the label.
     */
    private int userSex;
    /**
     * Formatted date chosen in the picker, read by backData case 4 to update the label.
     */
    private String birthday;



    @Override
    protected int findViewByLayout() {
        return R.layout.activity_boss_user_info;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
        setLoadLayout(re_content);
        dialog = new SelectUserHeadDialog(this);
        model = new MyModel(this);
        uploadMultiFile = new UploadMultiFile(this);
    }

    @Override
    protected void initData() {
        // Each handled response type and backFail call stopLoading(false), which ends this loading
        // state.
        startLoading(true);
        model.getUserInfo(1);
    }

    @Override
    protected void addListener() {
        // Registers this activity so MyModel responses arrive in backData or backFail together
        // with their request type.
        model.setBackDataLisener(this);
        dialog.setOnEventLisener(new SelectUserHeadDialog.OnEventLisener() {
            @Override
            public void onSuccess(List<String> path) {
                // Selected paths go to compression, whose success callback starts the upload.
                compressImg(path);
            }
        });
        uploadMultiFile.setOnResultLisener(new UploadMultiFile.OnResultLisener() {
            @Override
            public void UploadSuccess(String json) {
                // Parsing and view updates run in a Runnable posted to a new Handler instead of
                // running inline in the upload callback.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        UpLoadFileEntity entity = GsonUtil.BeanFormToJson(json, UpLoadFileEntity.class);
                        // A result state of "1" means success; any other state shows the server's
                        // message and ends loading.
                        if (entity.getResultState().equals("1")) {
                            String data = entity.getData();
                            String headBook = "";
                            if (!TextUtils.isEmpty(data)) {
                                // The trimmed data may still hold several comma-separated paths;
                                // only the first is kept, so "a.jpg,b.jpg" becomes "a.jpg".
                                headBook = StringUtils.trimFirstAndLastChar(data, ',');
                                if (headBook.indexOf(",") >= 0) {
                                    headBook = headBook.substring(0, headBook.indexOf(","));
                                }
                            }

                            if (!TextUtils.isEmpty(headBook)) {
                                uploadHeadPath = headBook;
                                // Type 2 routes the reply to backData case 2, which displays
                                // uploadHeadPath and makes it the new servceHeadPath.
                                model.modifyUserInfo(2, "headImg", headBook);

                            } else {
                                // Upload succeeded but returned no path, so the flow stops here
                                // with a failure toast.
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

    /**
     * Click target for every view wired in BossUserInfoActivity_ViewBinding; dispatches by view
     * id.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.ll_head_icon:

                // If any of the three permissions is missing, they are requested and the dialog
                // opens only in permissionGranted.
                if (!PermissionsUtil.hasPermission(this, permission)) {
                    PermissionsUtil.requestPermission(this, new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permissions) {
                            dialog.show("修改头像");
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permissions) {
                            ToastUtils.showToast("获取权限失败", 1);
                        }
                    }, permission);
                } else {
                    dialog.show("修改头像");

                }


                break;
            case R.id.ll_refresh:
                startLoading(true);
                // Repeats the initial type-1 fetch.
                model.getUserInfo(1);
                break;
            case R.id.re_name:
                // The current name is passed as "content" only when non-empty, so the editor opens
                // blank otherwise.
                String name = tv_user_name.getText().toString();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                if (!TextUtils.isEmpty(name)) {
                    bundle.putString("content", name);
                }
                // FastDoubleClick.isClickAllowed gates the launch so repeated taps do not open
                // several editors.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs both request code 101 and result code 101; the new name comes back in the
        // "success" extra.
        if (requestCode == 101 && resultCode == 101) {
            if (data != null) {
                tv_user_name.setText(data.getStringExtra("success"));
                // The name is also written to shared preferences under "nickname".
                SharedPreferencesUtils.setParam("nickname", data.getStringExtra("success"));
            }
        }

    }

    /**
     * Bottom sheet with two choices and cancel. A choice stores userSex before the type-3 request,
     * because the response handler reads that field to set the label.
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
                        userSex = 1;
                        startLoading(true);
                        // Choosing ios_sex_1 sends sex "1", shown as male by case 3 and
                        // setViewData.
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
     * Opens a date picker preselected from the birthday label. The label is expected as
     * year.month.day with dots, the format setViewData produces.
     */
    private void initTimePicker() {


        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        String striBirth = tv_user_shenri.getText().toString().trim();
        if (!TextUtils.isEmpty(striBirth)) {
            // The text is split on dots and needs three numeric parts. For example, "1990.05.20"
            // sets year 1990, month 4 (Calendar months start at 0) and day 20.
            if (striBirth.indexOf(".") >= 0) {
                String[] s = striBirth.split("\\.");
                selectedDate.set(Calendar.YEAR, Integer.parseInt(s[0]));
                selectedDate.set(Calendar.MONTH, Integer.parseInt(s[1]) - 1);
                selectedDate.set(Calendar.DAY_OF_MONTH, Integer.parseInt(s[2]));


            }
        }


        // Lower bound of the range; set(1945, 1, 1) uses a zero-based month, so it is 1 February
        // 1945.
        Calendar selectedDate2 = Calendar.getInstance();
        //设置时间的范围
        selectedDate2.set(1945, 1, 1);
        Calendar startDate2 = Calendar.getInstance();
        // Upper bound is today's date, taken from startDate, so future birthdays cannot be picked.
        startDate2.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));
        //时间挑选器

        TimePickerView pvTime = new TimePickerBuilder(BossUserInfoActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {



                // Only year, month and day are selectable (setType). The chosen date is formatted
                // by StringUtils.getTime and sent as "birthday" with type 4.
                String time = StringUtils.getTime(date);



                startLoading(true);
                 model.modifyUserInfo(4,"birthday",time);
                 // Kept so backData case 4 can put the same text on the label once the change
                 // succeeds.
                 birthday = time;


            }
        })
                .setDate(selectedDate)
                .setCancelColor(Color.parseColor("#000000"))
                .setTitleColor(Color.parseColor("#000000"))
                .setSubmitColor(Color.parseColor("#000000"))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(selectedDate2, startDate2)
                .setDecorView(root_view)
                .build();
        pvTime.setTitleText("选择生日");
        pvTime.show();

    }


    @Override
    public void backData(String s, int type) {
        // Any response, whatever its type, swaps the no-network view back to the content.
        re_not_network.setVisibility(View.GONE);
        scroll_view.setVisibility(View.VISIBLE);
        switch (type) {

            // Type 1 is the profile fetch from initData or the refresh click.
            case 1:
                stopLoading(false);
                UserInfoEntity entity = GsonUtil.BeanFormToJson(s, UserInfoEntity.class);
                if (entity.getResultState().equals("1")) {
                    setViewData(entity.getData());
                } else {
                    ToastUtils.showToast(entity.getMsg(), 1);
                }

                break;
            case 2:
                stopLoading(false);
                UpLoadUserInfoEntity upLoadUserInfoEntity = GsonUtil.BeanFormToJson(s, UpLoadUserInfoEntity.class);
                if (upLoadUserInfoEntity.getResultState().equals("1")) {

                    ToastUtils.showToast("头像修改成功", 1);

                    // Server paths are relative; Contents.IP is prefixed to build the image
                    // address, with default_head as placeholder.
                    ImageLoadUtils.showImageView(this, R.drawable.default_head, Contents.IP + uploadHeadPath, user_head);
                    // The previous server image is deleted with request type 100. No case below
                    // matches 100, so its reply only resets the views above. Skipped when there
                    // was no previous image.
                    if (!TextUtils.isEmpty(servceHeadPath)) {
                        model.deletefile(100, servceHeadPath);
                    }
                    servceHeadPath = uploadHeadPath;


                } else {
                    ToastUtils.showToast(upLoadUserInfoEntity.getMsg(), 1);
                }

                break;


            case 3:
                stopLoading(false);
                UpLoadUserInfoEntity entityUser = GsonUtil.BeanFormToJson(s, UpLoadUserInfoEntity.class);
                if (entityUser.getResultState().equals("1")) {

                    ToastUtils.showToast("性别修改成功", 1);


                    // userSex was set in ShowSex before the request; 1 maps to male, anything else
                    // to female.
                    if (userSex == 1) {
                        tv_user_sex.setText("男");
                    } else {
                        tv_user_sex.setText("女");
                    }


                } else {
                    ToastUtils.showToast(entityUser.getMsg(), 1);
                }

                break;


            case 4:
                stopLoading(false);
                UpLoadUserInfoEntity upLoadEntity = GsonUtil.BeanFormToJson(s, UpLoadUserInfoEntity.class);
                if (upLoadEntity.getResultState().equals("1")) {

                    ToastUtils.showToast("生日修改成功", 1);
                    // Uses the birthday field set when the date was picked.
                    tv_user_shenri.setText(birthday);



                } else {
                    ToastUtils.showToast(upLoadEntity.getMsg(), 1);
                }

                break;
        }
    }

    @Override
    public void backFail(IOException e, int type) {
        // Every failure, including edits, replaces the content with the no-network view until a
        // later response arrives.
        re_not_network.setVisibility(View.VISIBLE);
        scroll_view.setVisibility(View.GONE);
        stopLoading(false);
        ToastUtils.showToast("网络异常", 1);
    }

    private void setViewData(UserInfoEntity.DataBean data) {
        // headImg may hold several comma-separated paths; only the first is shown and remembered
        // as servceHeadPath.
        String headImg = data.getHeadImg();
        if (!TextUtils.isEmpty(headImg)) {
            if (headImg.indexOf(",") >= 0) {
                headImg = headImg.substring(0, headImg.indexOf(","));
            }
        } else {
            // A missing image becomes "", so the request uses Contents.IP alone and shows the
            // default_head placeholder.
            headImg = "";
        }
        servceHeadPath = headImg;
        ImageLoadUtils.showImageView(this, R.drawable.default_head, Contents.IP + headImg, user_head);
        tv_user_name.setText(TextUtils.isEmpty(data.getNickname()) ? "" : data.getNickname());
        tv_user_account.setText(TextUtils.isEmpty(data.getAccount()) ? "" : data.getAccount());
        // Sex 1 is male; any other value, including an unset one, shows female.
        if (data.getSex() == 1) {
            tv_user_sex.setText("男");
        } else {
            tv_user_sex.setText("女");
        }
        String birthday = data.getBirthday();
        if (!TextUtils.isEmpty(birthday)) {
            // Dashes become dots, so "1990-05-20" is shown as "1990.05.20", the form
            // initTimePicker parses.
            if (birthday.indexOf("-") >= 0) {
                birthday = birthday.replace("-", ".");
            }
        } else {
            birthday = "";
        }
        tv_user_shenri.setText(birthday);
    }

    /**
     * 压缩图片
     */
    private void compressImg(final List<String> paths) {
        // Loading stays on through compression and upload and ends in the upload or modify
        // handlers, or in onError.
        startLoading(true);
        final List<String> comppaths = new ArrayList<>();

        // Luban leaves files below the ignoreBy size of 100 (Luban counts in kilobytes)
        // uncompressed. Output is written to AppFilePathManager.getFilePath().
        Luban.with(this)
                .load(paths)
                .ignoreBy(100)
                .setTargetDir(AppFilePathManager.getFilePath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and GIFs are excluded from compression.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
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
                        // Upload starts only once the number of compressed files equals the number
                        // of selected paths. All files are sent together under the "userFile"
                        // field.
                        if (comppaths.size() == paths.size()) {
                            uploadMultiFile.MultiUploadfile(Contents.UPLOADFILE, null, "userFile", comppaths);

                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression error ends loading; no upload is attempted.
                        stopLoading(false);

                        ToastUtils.showToast("压缩出错了", 100);


                    }
                }).launch();    //启动压缩
    }


}
