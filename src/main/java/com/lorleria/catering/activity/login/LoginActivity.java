/*
 * Drives a phone-number and SMS-code sign-in screen. The generated binding fills the view fields,
 * initView builds the login model, the verifier and the countdown helper, and addListener hooks
 * their callbacks back to this activity, so addListener relies on initView having run first. Text
 * watchers enable the login button only when the code is six characters and the phone passes
 * verification. A login tap sends request type 1; backData parses the JSON reply, stores the
 * user's fields in shared preferences, and after 100 ms opens the main screen or the user-info
 * screen. When the keyboard appears, the form slides up and the logo shrinks, but only if the
 * agreement row sits low on the screen.
 */
package com.lorleria.catering.activity.login;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.httpclient.GsonUtil;
import com.common.myapplibrary.utils.ActivityCollector;
import com.common.myapplibrary.utils.ScreenUtil;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.verify.MsgCodeUtil;
import com.common.myapplibrary.verify.UserVerify;
import com.lorleria.catering.R;
import com.lorleria.catering.activity.MainActivity;
import com.lorleria.catering.activity.login.entity.LoginEntity;
import com.lorleria.catering.activity.login.entity.UserVerifyEntity;
import com.lorleria.catering.activity.login.model.LoginModel;
import com.lorleria.catering.activity.web.WebViewActivity;
import com.lorleria.catering.base.BaseActivity;
import com.lorleria.catering.info.Contents;
import com.lorleria.catering.util.SoftKeyboardUtil;

import java.io.IOException;

/**
 * Acts as its own listener for keyboard visibility, SMS-code results and login responses; the
 * registrations happen in addListener.
 */
public class LoginActivity extends BaseActivity implements SoftKeyboardUtil.OnSoftKeyboardChangeListener,
  UserVerify.SecurityCodeLisener, BaseModel.BackDataLisener<String>{


  /**
   * These view fields are package-private so LoginActivity_ViewBinding can assign them in its
   * constructor and null them in unbind.
   */
  EditText et_user_phone;
  EditText et_code;
  TextView tv_code;
  TextView tv_login_bt;
  LinearLayout ll_input_content;
  LinearLayout ll_head_logo;
  RelativeLayout re_content;
  LinearLayout ll_xieyi;

  //取消打开Activity时候的动画
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    overridePendingTransition(0,0);
  }

  @Override
  protected int findViewByLayout() {
    return R.layout.activity_login;
  }
  @Override
  protected void initView() {
    setImmerseLayout(true);
    setSwipeBackEnable(false);
    model=new LoginModel(this);
    verify=new UserVerify(this);
    // The helper is given tv_code, so its countdown acts on that view and reports start and end
    // through the listener set in addListener.
    codeUtil=new MsgCodeUtil(tv_code);
    setLoadLayout(re_content);
  }

  @Override
  protected void initData() {
    verify=new UserVerify(this);
    //获取账号
    String temp_phone= (String) SharedPreferencesUtils.getParam("temp_phone","");
    if(!TextUtils.isEmpty(temp_phone)){
      et_user_phone.setText(temp_phone);
      // Puts the cursor after the prefilled number so typing continues at its end.
      et_user_phone.setSelection(et_user_phone.getText().toString().length());
    }
  }

  private LoginModel model;
  private UserVerify verify;
  //验证码工具类
  private MsgCodeUtil codeUtil;
  /**
   * Single click target for tv_code, tv_login_bt and ll_xieyi, reached through the debouncing
   * listeners in the binding class.
   */
  public void OnClick(View v){
    switch (v.getId()){
      case R.id.tv_code:
        // An empty phone only shows a toast; a badly formatted one shows a toast and returns;
        // otherwise the code request goes out and its outcome comes back through
        // SecurityCodeSuccess or SecurityCodeFail.
        String phone=et_user_phone.getText().toString().trim();
        if(TextUtils.isEmpty(phone)){
          ToastUtils.showToast("手机号不能为空",1);
        }else{
          if(!verify.VerifyAccount(phone)){
            ToastUtils.showToast("手机号格式不正确",1);
            return;
          }
          verify.SecurityCode(Contents.CURSYSTIME,Contents.MSGCODE,phone,"repast",null);
        }
        break;
      case R.id.tv_login_bt:
        // The checks run in order and stop at the first failure: empty phone, phone format, then
        // empty code.
        String public_phone=et_user_phone.getText().toString().trim();
        String public_code=et_code.getText().toString().trim();
        if(TextUtils.isEmpty(public_phone)){
          ToastUtils.showToast("手机号不能为空",1);
          return;
        }
        if(!verify.VerifyAccount(public_phone)){
          ToastUtils.showToast("手机号格式不正确",1);
          return;
        }
        if(TextUtils.isEmpty(public_code)){
          ToastUtils.showToast("验证码不能为空",1);
          return;
        }
        // The loading state shown here is cleared in both backData and backFail.
        startLoading(true);
        // Request type 1 is the value that case 1 in backData matches.
        model.Login(1,public_phone,public_code);
        break;
      case R.id.ll_xieyi:
        // Opens WebViewActivity with a "type" title string and "parment" set to userProtocol.
        Bundle bundle=new Bundle();
        bundle.putString("type","注册会员服务条款");
        bundle.putString("parment","userProtocol");
        mystartActivity(WebViewActivity.class,bundle);
        break;
    }
  }

  @Override
  protected void addListener() {
    model.setBackDataLisener(this);
    verify.setSecurityCodeLisener(this);
    SoftKeyboardUtil.observeSoftKeyboard(this,this);
    et_user_phone.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // This watcher re-checks only when the code already has six characters; for any other code
        // length it leaves the button as the code watcher set it. Example: with code 123456,
        // editing the phone to an invalid number disables the button.
        String code=et_code.getText().toString().trim();
        if(!TextUtils.isEmpty(code)&&code.length()==6){
          String phone=s.toString().trim();
          if(!TextUtils.isEmpty(phone)&&verify.VerifyAccount(phone)){
            tv_login_bt.setEnabled(true);
          }else{
            tv_login_bt.setEnabled(false);
          }
        }
      }
    });
    et_code.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Any code that is not exactly six characters after trimming disables the button, whatever
        // the phone holds.
        String code=s.toString().trim();
        if(!TextUtils.isEmpty(code)&&code.length()==6){
          String phone=et_user_phone.getText().toString().trim();
          if(!TextUtils.isEmpty(phone)&&verify.VerifyAccount(phone)){
            tv_login_bt.setEnabled(true);
          }else{
            tv_login_bt.setEnabled(false);
          }
        }else {
          tv_login_bt.setEnabled(false);
        }
      }
    });
    codeUtil.setOnCodeStatusLisener(new MsgCodeUtil.OnCodeStatusLisener() {
      @Override
      public void startCode() {
        // The colour changes with the countdown state: one colour while it runs and another when
        // it ends.
        tv_code.setTextColor(Color.parseColor("#DB4137"));
      }

      @Override
      public void endCode() {
        tv_code.setTextColor(Color.parseColor("#848383"));
      }
    });

    ll_xieyi.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        // The first pass records the row height; once that height is positive, a later pass
        // recomputes the position and then removes this listener. If the measured height stays 0,
        // the first branch keeps running on each layout.
        if(viewHeight<=0){
          // 获取协议布局高度
          viewHeight=ll_xieyi.getMeasuredHeight();
          int[] location = new int[2];
          ll_xieyi.getLocationInWindow(location);
          float ysize=location[1];
          // The row's top in the window is divided by the second value from
          // ScreenUtil.getScreenDisplay. Example: 1200 over 1920 gives 0.625, so isMoveSoft is
          // true; 900 over 1920 gives about 0.47, so the form stays put.
          float mysize=ysize*1.0f/ ScreenUtil.getScreenDisplay(LoginActivity.this)[1];
          if(mysize<0.55){
            isMoveSoft=false;
          }else{
            isMoveSoft=true;
          }
        }else{
          int[] location = new int[2];
          ll_xieyi.getLocationInWindow(location);
          float ysize=location[1];
          float mysize=ysize*1.0f/ScreenUtil.getScreenDisplay(LoginActivity.this)[1];
          if(mysize<0.55){
            isMoveSoft=false;
          }else{
            isMoveSoft=true;
          }
          // 释放监听器
          ll_xieyi.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
      }
    });
  }

  /**
   * isShowInsoft becomes true at the first keyboard show and is never reset; isMoveSoft stays true
   * until the layout listener measures the row; viewHeight stays 0 until that first measurement.
   */
  private boolean isShowInsoft;
  private boolean isMoveSoft=true;
  private int viewHeight;
  /**
   * Open slides ll_input_content up 300 px, lifts the logo 100 px and scales it to 0.6 about its
   * top-left corner, all over 500 ms; close animates the same properties back to 0 and 1.0.
   * Because the targets are absolute values, repeated calls do not add up.
   */
  private void Animotion(boolean isopen){
    if(isopen){
      //平移动画
      ObjectAnimator objectAnimator=ObjectAnimator.ofFloat(ll_input_content,"translationY",-300);
      objectAnimator.setDuration(500);
      objectAnimator.start();
      ll_head_logo.setPivotX(0);
      ll_head_logo.setPivotY(0);
      ObjectAnimator objectAnimatorY=ObjectAnimator.ofFloat(ll_head_logo,"translationY",-100);
      ObjectAnimator objectAnimatorX=ObjectAnimator.ofFloat(ll_head_logo,"scaleX",0.6f);
      ObjectAnimator objectAnimatorSY=ObjectAnimator.ofFloat(ll_head_logo,"scaleY",0.6f);
      AnimatorSet animatorSet=new AnimatorSet();
      animatorSet.playTogether(objectAnimatorY,objectAnimatorX,objectAnimatorSY);
      animatorSet.setDuration(500).start();
    }else {
      //平移动画
      ObjectAnimator objectAnimator=ObjectAnimator.ofFloat(ll_input_content,"translationY",0);
      objectAnimator.setDuration(500);
      objectAnimator.start();
      ll_head_logo.setPivotX(0);
      ll_head_logo.setPivotY(0);
      ObjectAnimator objectAnimatorY=ObjectAnimator.ofFloat(ll_head_logo,"translationY",0);
      ObjectAnimator objectAnimatorX=ObjectAnimator.ofFloat(ll_head_logo,"scaleX",1.0f);
      ObjectAnimator objectAnimatorSY=ObjectAnimator.ofFloat(ll_head_logo,"scaleY",1.0f);
      AnimatorSet animatorSet=new AnimatorSet();
      animatorSet.playTogether(objectAnimatorY,objectAnimatorX,objectAnimatorSY);
      animatorSet.setDuration(500).start();
    }
  }
  @Override
  public void onSoftKeyBoardChange(int softKeybardHeight, boolean visible) {
    if(visible){
      isShowInsoft=true;
      int[] Displays= ScreenUtil.getScreenDisplay(this);
    }
    // A hide reported before any show is ignored, because isShowInsoft is still false; after the
    // first show, every change animates while isMoveSoft holds.
    if(isShowInsoft&&isMoveSoft){
      Animotion(visible);
    }
  }

  /**
   * 点击任何其他区域，收起键盘
   */
  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // Only the down event is checked, so moves and the release that follow a touch do not hide the
    // keyboard again.
    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
      View v = getCurrentFocus();      // 得到当前页面的焦点,ps:有输入框的页面焦点一般会被输入框占据
      if (isShouldHideKeyboard(v, ev)) {
        hideKeyboard(v.getWindowToken());   //隐藏键盘
      }
    }
    return super.dispatchTouchEvent(ev);    //此处一定要调用，否则页面上的点击事件全部无效
  }
  /**
   * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时没必要隐藏
   */
  private boolean isShouldHideKeyboard(View v, MotionEvent event) {
    // If anything other than an EditText has focus, the method returns false and the keyboard is
    // left alone. The bounds are strict, so a touch exactly on the field's edge counts as outside.
    if (v != null && (v instanceof EditText)) {
      int[] leftTop = {0, 0};
      v.getLocationInWindow(leftTop);      //获取输入框当前的location位置
      int left = leftTop[0];
      int top = leftTop[1];
      int bottom = top + v.getHeight();
      int right = left + v.getWidth();
      return !(event.getX() > left && event.getX() < right
        && event.getY() > top && event.getY() < bottom);            // 如果点击的坐标在当前EditView内的话，返回false。
    }
    return false;
  }
  /**
   * 当用户点击的EditText不在当前编辑区域时，需要隐藏键盘
   */
  private void hideKeyboard(IBinder token) {
    // A null token skips the call, which covers a view that is not attached to a window.
    if (token != null) {
      InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
      im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }

  //发送验证码成功
  @Override
  public void SecurityCodeSuccess(Object object) {
    // The payload is cast to String before parsing. A result state of "1" starts the countdown;
    // any other state shows the code field of the reply's data as the message.
    UserVerifyEntity entity= GsonUtil.BeanFormToJson((String) object,UserVerifyEntity.class);
    if(entity.getResultState().equals("1")){
      //开始计时
      codeUtil.startTime();
      ToastUtils.showToast("验证码已经发送",1);
    }else {
      ToastUtils.showToast(entity.getData().getCode(),1);
    }
  }
  //发送验证码失败
  @Override
  public void SecurityCodeFail(Object object) {
    // A String payload is parsed and its msg is shown; any other payload is reported as a network
    // error.
    if(object instanceof String){
      UserVerifyEntity entity= GsonUtil.BeanFormToJson((String) object,UserVerifyEntity.class);
      ToastUtils.showToast(entity.getMsg(),1);
    }else{
      ToastUtils.showToast("网络异常",1);
    }
  }
  //请求数据返回
  @Override
  public void backData(String object, int type) {
    switch (type){
      case 1:
        stopLoading(false);
        //登录成功，保存用户信息，跳转主界面
        final LoginEntity entity= GsonUtil.BeanFormToJson(object,LoginEntity.class);
        // Only a result state of "1" stores data and navigates; any other state shows the server
        // message and leaves the screen open.
        if(entity.getResultState().equals("1")){
          // The account is saved under temp_phone before the user fields so initData can prefill
          // it next time.
          SharedPreferencesUtils.setParam("temp_phone",entity.getData().getUser().getAccount());
          //登录成功
          WriteUserInfo(entity.getData());
          //延时跳转
          Handler handler=new Handler();
          handler.postDelayed(new Runnable() {
            @Override
            public void run() {
              // An isSeseletType of "1" opens MainActivity; null, empty or any other value opens
              // UserInfoActivity. Both paths call finish so Back does not return to this screen.
              if(!TextUtils.isEmpty(entity.getData().getIsSeseletType())
                &&entity.getData().getIsSeseletType().equals("1")){
                //跳入主界面
                mystartActivity(MainActivity.class);
                finish();
              }else{
                mystartActivity(UserInfoActivity.class);
                finish();
              }
            }
          },100);
        }else{
          ToastUtils.showToast(entity.getMsg(),1);
        }
        break;
    }
  }

  @Override
  public void backFail(IOException e, int type) {
    // Every failure, whatever its type or exception, clears the loading state and shows the same
    // network toast.
    stopLoading(false);
    ToastUtils.showToast("网络异常",1);
  }

  //写入用户数据
  private void WriteUserInfo(LoginEntity.DataBean data) {
    // Sets the push alias to the user id with sequence number 1, then copies each field under a
    // fixed key; CleanUserInfo blanks these same keys.
    JPushInterface.setAlias(this,1,data.getUser().getId());
    Log.v("map","------用户的id-------="+data.getUser().getId());//登录成功之后就设置极光
    SharedPreferencesUtils.setParam("id", data.getUser().getId());
    SharedPreferencesUtils.setParam("account", data.getUser().getAccount());
    SharedPreferencesUtils.setParam("nickname", data.getUser().getNickname());
    SharedPreferencesUtils.setParam("sex", data.getUser().getSex());
    SharedPreferencesUtils.setParam("birthday", data.getUser().getBirthday());
    SharedPreferencesUtils.setParam("token", data.getUser().getToken());
    SharedPreferencesUtils.setParam("userType", data.getUser().getCurrentUserType());
    SharedPreferencesUtils.setParam("userObjectType", data.getUser().getUserType());
    SharedPreferencesUtils.setParam("currentCityId", data.getUser().getCurrentCityId());
    SharedPreferencesUtils.setParam("currentCityName", data.getCurrentCityName());
    SharedPreferencesUtils.setParam("companyAuditState", data.getCompanyAuditState());
    SharedPreferencesUtils.setParam("isRegist", data.getIsRegist());
    SharedPreferencesUtils.setParam("isSeseletType", data.getIsSeseletType());//是否选择身份0是没有选择1是选择了
    SharedPreferencesUtils.setParam("state", data.getUser().getState());//状态
    SharedPreferencesUtils.setParam("roleIds", data.getUser().getRoleIds());
    SharedPreferencesUtils.setParam("roleName", data.getUser().getRoleName());
    SharedPreferencesUtils.setParam("delFlag", data.getUser().getDelFlag());
    SharedPreferencesUtils.setParam("timestamp", data.getUser().getTimestamp());
  }

  /**
   * Static, so it can be called without an activity instance. It writes empty strings rather than
   * removing the keys, and it also blanks balance, current_lat and current_lon, which
   * WriteUserInfo does not set.
   */
  public static void CleanUserInfo(){
    //清除用户信息
    SharedPreferencesUtils.setParam("id", "");
    SharedPreferencesUtils.setParam("account", "");
    SharedPreferencesUtils.setParam("nickname", "");
    SharedPreferencesUtils.setParam("sex", "");
    SharedPreferencesUtils.setParam("birthday", "");
    SharedPreferencesUtils.setParam("balance", "");
    SharedPreferencesUtils.setParam("token", "");
    SharedPreferencesUtils.setParam("userType", "");
    SharedPreferencesUtils.setParam("currentCityId", "");
    SharedPreferencesUtils.setParam("currentCityName", "");
    SharedPreferencesUtils.setParam("companyAuditState", "");
    SharedPreferencesUtils.setParam("current_lat", "");
    SharedPreferencesUtils.setParam("current_lon", "");
    SharedPreferencesUtils.setParam("isRegist", "");
    SharedPreferencesUtils.setParam("isSeseletType", "");
    SharedPreferencesUtils.setParam("state", "");//状态
    SharedPreferencesUtils.setParam("roleIds", "");
    SharedPreferencesUtils.setParam("roleName", "");
    SharedPreferencesUtils.setParam("delFlag", "");
    SharedPreferencesUtils.setParam("timestamp", "");
    SharedPreferencesUtils.setParam("userObjectType", "");
  }

  //取消切换动画
  @Override
  protected void onDestroy() {
    super.onDestroy();
    overridePendingTransition(0,0);
  }

  @Override
  public void onBackPressed() {
    // Does not call super; it closes every activity tracked by ActivityCollector and then this
    // one, with no transition.
    overridePendingTransition(0,0);
    ActivityCollector.finishAll();
    finish();
  }

  @Override
  public void finish() {
    // Every finish, including the two after login, suppresses the exit animation.
    super.finish();
    overridePendingTransition(0,0);
  }
}
