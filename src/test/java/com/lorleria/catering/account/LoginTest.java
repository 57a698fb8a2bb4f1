/*
 * Drives the login screen as a user would, through the Ui helper: it opens the terms page, asks
 * for an SMS code, checks the phone and code fields, and runs the first-time setup through
 * Ui.login. Each test starts its own LoginActivity and taps views by id. It then reads toasts, the
 * next started screen or SharedPreferences to check the result. The SMS code is read back from
 * Ui.server(), so a login first waits for the "code sent" toast before asking for it. The last
 * test logs the same phone in twice to show that the server keeps the first role and city.
 */
package com.lorleria.catering.account;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.webkit.WebView;

import com.lorleria.catering.R;
import com.lorleria.catering.Ui;
import com.lorleria.catering.activity.login.LoginActivity;
import com.lorleria.catering.activity.login.UserInfoActivity;
import com.lorleria.catering.activity.web.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void appStartsOnTheLoginScreen() {
        Activity login = Ui.start(LoginActivity.class);
        // isShown is true only when the view and every ancestor are visible, so this fails if the
        // form is hidden.
        assertTrue(login.findViewById(R.id.et_user_phone).isShown());
        assertTrue(login.findViewById(R.id.tv_login_bt).isShown());
    }

    /** A new user reads the member service terms, logs in with phone and SMS code, and goes on to the first-time setup. */
    @Test
    public void logInWithPhoneAndSmsCode() {
        Activity login = Ui.start(LoginActivity.class);
        Ui.click(login, R.id.ll_xieyi);
        // The terms link starts WebViewActivity; Ui.next takes that screen from what login
        // started.
        Activity terms = Ui.next(login);
        assertEquals(WebViewActivity.class, terms.getClass());
        assertNotNull(Ui.findText(terms.getWindow().getDecorView(), "注册会员服务条款"));
        WebView page = terms.findViewById(R.id.web_view);
        // The page body arrives later, so this waits until the WebView shadow records a
        // loadDataWithBaseURL call before reading its data.
        Ui.waitUntil("the terms", () -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("注册即表示您同意"));

        Ui.type(login, R.id.et_user_phone, "13800000001");
        Ui.click(login, R.id.tv_code);
        Ui.waitToast("验证码已经发送");
        // smsCode reads the code the server issued for this phone; it is only there once the
        // request above has completed.
        Ui.type(login, R.id.et_code, Ui.server().smsCode("13800000001"));
        Ui.click(login, R.id.tv_login_bt);
        Ui.waitUntil("the next screen", login::isFinishing);
        // A phone with no setup yet goes on to UserInfoActivity, not the main screen.
        assertEquals(UserInfoActivity.class, Ui.next(login).getClass());
    }

    @Test
    public void phoneAndCodeAreChecked() {
        Activity login = Ui.start(LoginActivity.class);
        Ui.click(login, R.id.tv_code);
        // With an empty phone the code request is refused at once, so the toast is read without
        // waiting.
        assertEquals("手机号不能为空", Ui.toast());
        Ui.type(login, R.id.et_user_phone, "12345");
        Ui.click(login, R.id.tv_code);
        assertEquals("手机号格式不正确", Ui.toast());

        Ui.type(login, R.id.et_user_phone, "13800000002");
        Ui.click(login, R.id.tv_login_bt);
        assertEquals("验证码不能为空", Ui.toast());
        Ui.click(login, R.id.tv_code);
        Ui.waitToast("验证码已经发送");
        String code = Ui.server().smsCode("13800000002");
        // Types a six-digit code that surely differs from the issued one: 111111 if the real code
        // is 000000, otherwise 000000.
        Ui.type(login, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        Ui.click(login, R.id.tv_login_bt);
        Ui.waitToast("验证码错误");
        // A wrong code leaves the user on the login screen.
        assertTrue(!login.isFinishing());
    }

    /** First-time setup chooses a city and a role; the main screen shows that role's tabs. */
    @Test
    public void firstTimeSetupChoosesCityAndRole() {
        Activity main = Ui.login("13800000003", "company", "北京");
        assertEquals(com.lorleria.catering.activity.MainActivity.class, main.getClass());
        assertEquals("company", com.common.myapplibrary.utils.SharedPreferencesUtils.getParam("userType", ""));
        assertEquals("北京", com.common.myapplibrary.utils.SharedPreferencesUtils.getParam("currentCityName", ""));
        FragmentManager fm = ((FragmentActivity) main).getSupportFragmentManager();
        assertTrue(fm.findFragmentByTag("bosshome").isVisible());
        Ui.click(main, R.id.main_rb_my);
        assertTrue(fm.findFragmentByTag("bossmy").isVisible());
        assertFalse(fm.findFragmentByTag("bosshome").isVisible());
        // For a company account the job seeker's home fragment is never added, so the tag lookup
        // gives null rather than a hidden fragment.
        assertNull(fm.findFragmentByTag("jobhome"));

        // The server kept both choices: the next login skips the setup.
        ShadowToast.reset();
        // The toast reset above makes this second login wait for its own "code sent" toast. Asking
        // for member and 上海 here only proves that the stored company and 北京 win.
        Activity again = Ui.login("13800000003", "member", "上海");
        assertEquals(com.lorleria.catering.activity.MainActivity.class, again.getClass());
        assertEquals("company", com.common.myapplibrary.utils.SharedPreferencesUtils.getParam("userType", ""));
        assertEquals("北京", com.common.myapplibrary.utils.SharedPreferencesUtils.getParam("currentCityName", ""));
    }
}
