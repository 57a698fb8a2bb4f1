package com.lorleria.catering.account;

import android.app.Activity;

import com.lorleria.catering.R;
import com.lorleria.catering.Ui;
import com.lorleria.catering.activity.login.LoginActivity;
import com.lorleria.catering.activity.login.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void appStartsOnTheLoginScreen() {
        Activity login = Ui.start(LoginActivity.class);
        assertTrue(login.findViewById(R.id.et_user_phone).isShown());
        assertTrue(login.findViewById(R.id.tv_login_bt).isShown());
    }

    /** Job 1: a new user logs in with phone and SMS code, and goes on to the first-time setup. */
    @Test
    public void logInWithPhoneAndSmsCode() {
        Activity login = Ui.start(LoginActivity.class);
        Ui.type(login, R.id.et_user_phone, "13800000001");
        Ui.click(login, R.id.tv_code);
        Ui.waitToast("验证码已经发送");
        Ui.type(login, R.id.et_code, Ui.server().smsCode("13800000001"));
        Ui.click(login, R.id.tv_login_bt);
        Ui.waitUntil("the next screen", login::isFinishing);
        assertEquals(UserInfoActivity.class, Ui.next(login).getClass());
    }

    @Test
    public void phoneAndCodeAreChecked() {
        Activity login = Ui.start(LoginActivity.class);
        Ui.click(login, R.id.tv_code);
        assertEquals("手机号不能为空", Ui.toast());
        Ui.type(login, R.id.et_user_phone, "12345");
        Ui.click(login, R.id.tv_code);
        assertEquals("手机号格式不正确", Ui.toast());

        Ui.type(login, R.id.et_user_phone, "13800000002");
        Ui.click(login, R.id.tv_code);
        Ui.waitToast("验证码已经发送");
        String code = Ui.server().smsCode("13800000002");
        Ui.type(login, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        Ui.click(login, R.id.tv_login_bt);
        Ui.waitUntil("the refusal", () -> Ui.toast() != null && Ui.toast().contains("验证码"));
        assertTrue(!login.isFinishing());
    }

    /** Job 2: first-time setup chooses a city and a role; the main screen shows that role's tabs. */
    @Test
    public void firstTimeSetupChoosesCityAndRole() {
        Activity main = Ui.login("13800000003", "member", "北京");
        assertEquals(com.lorleria.catering.activity.MainActivity.class, main.getClass());
        assertEquals("member", com.common.myapplibrary.utils.SharedPreferencesUtils.getParam("userType", ""));
        assertEquals("北京", com.common.myapplibrary.utils.SharedPreferencesUtils.getParam("currentCityName", ""));
    }
}
