/*
 * Collects the user's city and user type on one screen and saves both to the server before opening
 * the main screen. Picking a city opens CityActivity for a result, and onActivityResult stores the
 * chosen name and id; the two type checkboxes act as a pair, where selecting one clears the other.
 * Submit is enabled only when both a city and a type are present, and tapping it calls
 * modifyUserType and modifyUserCity on the shared LoginModel. backData and backFail match each
 * reply by request code, 2 for type and 3 for city, and the choices are written to shared
 * preferences and MainActivity is opened only when both flags are set.
 */
package com.lorleria.catering.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.httpclient.GsonUtil;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.lorleria.catering.R;
import com.lorleria.catering.activity.MainActivity;
import com.lorleria.catering.activity.home.CityActivity;
import com.lorleria.catering.activity.login.entity.UploadInfoEntity;
import com.lorleria.catering.activity.login.model.LoginModel;
import com.lorleria.catering.base.BaseActivity;

import java.io.IOException;

public class UserInfoActivity extends BaseActivity implements BaseModel.BackDataLisener<String> {


    RelativeLayout root_view;

    /**
     * Created in initView; addListener dereferences it, so it relies on initView having run first.
     */
    private LoginModel model;
    private String currentCityId, currentCityName;
    /**
     * Set to "company" or "member" when a type checkbox is tapped; it stays null until then, which
     * keeps submit disabled.
     */
    private String userType;
    /**
     * Completion flags for the two uploads, used together with modifyUserType: each is set when
     * its reply arrives, cleared again on a result state other than "1" or on a network failure,
     * and saving and navigation happen only once both are true.
     */
    private boolean modifyUserCity;
    private boolean modifyUserType;

    CheckBox cb_city,cb_boss,cb_job;
    TextView tv_submit;


    @Override
    protected int findViewByLayout() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //消除过度动画
        overridePendingTransition(0, 0);
    }

    @Override
    protected void initView() {
        setImmerseLayout(root_view,false);
        setLoadLayout(root_view);
        model=new LoginModel(this);
        setSwipeBackEnable(false);
    }

    @Override
    protected void addListener() {
        model.setBackDataLisener(this);
    }

    public void OnClick(View v) {

        switch (v.getId()){
            case R.id.cb_city:
                // Unchecks the box on tap; only onActivityResult checks it again, once the picker
                // returns data for request code 110.
                cb_city.setChecked(false);
               Bundle b=new Bundle();
               b.putInt("type",1);
               mystartActivityForResult(CityActivity.class,b,110);

                break;
            case R.id.cb_boss:
                String ss=cb_city.getText().toString().trim();

                // The type is set before the check, so userType is never empty at that point and
                // only the city label decides whether submit is enabled.
                userType="company";
                cb_job.setChecked(false);
                cb_boss.setChecked(true);

                if(TextUtils.isEmpty(ss)|| TextUtils.isEmpty(userType)){
                    tv_submit.setEnabled(false);

                }else {
                    tv_submit.setEnabled(true);
                }

                break;
            case R.id.cb_job:
                String ss2=cb_city.getText().toString().trim();
                userType="member";
                cb_job.setChecked(true);
                cb_boss.setChecked(false);

                if(TextUtils.isEmpty(ss2)|| TextUtils.isEmpty(userType)){
                    tv_submit.setEnabled(false);

                }else {
                    tv_submit.setEnabled(true);
                }
                break;
            case R.id.tv_submit:

                if(TextUtils.isEmpty(userType) || TextUtils.isEmpty(currentCityId)){
                    ToastUtils.showToast("请完善信息",1);
                }else {
                    //只有两项都提交后才跳转，所以两个网络请求都完成后在跳转界面，所以顺序执行
                    startLoading(true);
                    // Request codes 2 and 3 route each reply to its own branch in backData; both
                    // branches test both flags, so saving and navigation happen on whichever
                    // successful reply completes the pair.
                    model.modifyUserType(2,userType);
                    model.modifyUserCity(3,currentCityId);
                }


                break;
        }

    }

    @Override
    public void backData(String str, int requestCode) {
      if(requestCode==2){
          Log.v("map","身份修改成功="+str);
          // The flag is set before the result state is parsed, so the loading check just below
          // counts any reply; the else branch further down clears the flag again when the state is
          // not "1".
          modifyUserType=true;
          if(modifyUserType && modifyUserCity){
              stopLoading(false);
          }
          UploadInfoEntity bean= GsonUtil.BeanFormToJson(str,UploadInfoEntity.class);

          if(bean.getResultState().equals("1")){//更换身份成功
              // Reached by the successful reply that completes the pair: if the city reply already
              // set its flag, this type reply saves the type, the city id, the city name and the
              // "isSeseletType" marker, then schedules the switch.
              if(modifyUserType && modifyUserCity){
                  SharedPreferencesUtils.setParam("userType", userType);
                  SharedPreferencesUtils.setParam("currentCityId", currentCityId);
                  SharedPreferencesUtils.setParam("currentCityName", currentCityName);
                  SharedPreferencesUtils.setParam("isSeseletType", "1");

                  // 延迟
                  new Handler().postDelayed(new Runnable() {
                      @Override
                      public void run() {
                          // 跳转到主界面
                          mystartActivity(MainActivity.class);
                          finish();
                      }
                  }, 100);
              }
          }else {
              // Clearing the flag means a later submit must see this upload succeed again before
              // it navigates.
              modifyUserType=false;
              stopLoading(false);

          }



      }else if(requestCode==3){
          Log.v("map","城市修改成功="+str);
          modifyUserCity=true;

          if(modifyUserType && modifyUserCity){
              stopLoading(false);
          }

          UploadInfoEntity bean= GsonUtil.BeanFormToJson(str,UploadInfoEntity.class);
          if(bean.getResultState().equals("1")){//添加城市数据成功

              if(modifyUserType && modifyUserCity){
                  SharedPreferencesUtils.setParam("userType", userType);
                  SharedPreferencesUtils.setParam("currentCityId", currentCityId);
                  SharedPreferencesUtils.setParam("currentCityName", currentCityName);
                  SharedPreferencesUtils.setParam("isSeseletType", "1");

                  // 延迟
                  new Handler().postDelayed(new Runnable() {
                      @Override
                      public void run() {
                          // 跳转到主界面
                          mystartActivity(MainActivity.class);
                          finish();
                      }
                  }, 100);
              }
          }else {
              modifyUserCity=false;
              stopLoading(false);

          }

      }

    }

    @Override
    public void backFail(IOException e, int requestCode) {
        // Stops loading and shows a toast for either failure, then clears only the failed
        // request's flag, so the other upload's completed state is kept.
        stopLoading(false);
        ToastUtils.showToast("网络异常",1);
        if(requestCode==2){
            modifyUserType=false;

        }else if(requestCode==3){
            modifyUserCity=false;

        }

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the city picker's request code is handled, and a null Intent leaves the previous
        // choice and the submit state untouched.
        if(requestCode==110 && data!=null){
            currentCityName=data.getStringExtra("currentCity");
            currentCityId=data.getStringExtra("currentCityId");
            cb_city.setText(currentCityName);
            cb_city.setChecked(true);

            if(TextUtils.isEmpty(currentCityId) || TextUtils.isEmpty(userType)){
                tv_submit.setEnabled(false);

            }else {
                tv_submit.setEnabled(true);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //消除过度动画
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        //消除过度动画
        overridePendingTransition(0, 0);
    }

    @Override
    public void finish() {
        super.finish();
        //消除过度动画
        overridePendingTransition(0, 0);
    }


}
