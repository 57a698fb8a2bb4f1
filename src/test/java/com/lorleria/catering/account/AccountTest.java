package com.lorleria.catering.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.common.myapplibrary.httpclient.OkHttpManager;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.lorleria.catering.Api;
import com.lorleria.catering.R;
import com.lorleria.catering.Ui;
import com.lorleria.catering.activity.MainActivity;
import com.lorleria.catering.activity.login.LogOutActivity;
import com.lorleria.catering.activity.login.LoginActivity;
import com.lorleria.catering.activity.my.BossUserInfoActivity;
import com.lorleria.catering.activity.my.JobUserInfoActivity;
import com.lorleria.catering.activity.web.WebViewActivity;
import com.lorleria.catering.fragment.FindJobMyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import androidx.test.platform.app.InstrumentationRegistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs 3-7 (role switch, city, profile, logout, terms and customer service), from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Logs in from the app's start; the started-screens queue is then emptied (the home page asks
     * for the location permission through an implicit intent), so Ui.next finds what a tap opens.
     * Toasts are cleared first, so a second login in a test waits for its own "code sent".
     */
    private static Activity login(String phone, String role) {
        // Clearing toasts here lets Ui.login wait for this login's own "code sent" toast rather
        // than one left from an earlier login in the same test.
        ShadowToast.reset();
        Activity main = Ui.login(phone, role, "北京");
        // The loop body is empty on purpose: each call removes one recorded intent, and the loop
        // stops when the queue returns null.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        return main;
    }

    /** Opens the "my" tab and waits until it shows the account loaded from the server. */
    private static Fragment myTab(Activity main, String tag, String phone) {
        Ui.click(main, R.id.main_rb_my);
        Fragment my = Ui.fragment(main, tag);
        // The account text fills in only after the server answers, so reading the view right after
        // the click could still see the old value.
        Ui.waitUntil("my tab", () -> phone.equals(text(my, R.id.tv_user_account)));
        return my;
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    /** A job seeker switches to recruiter; the running MainActivity (singleTask) gets the intent. */
    @Test
    public void switchRole() {
        Activity main = login("13800000110", "member");
        Fragment my = myTab(main, "jobmy", "13800000110");
        Ui.click(my.getView().findViewById(R.id.re_user_type));
        Activity types = Ui.next(main);
        assertEquals("您当前的身份是“求职者”", Ui.text(types, R.id.tv_user_type_name));
        Ui.click(types, R.id.tv_type_button);
        Ui.click(Ui.dialog().findViewById(R.id.btn_ok));
        Ui.waitUntil("the switch", types::isFinishing);
        Intent back = shadowOf(types).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // Robolectric records the intent but never delivers it, so the test hands it to the
        // running MainActivity as a singleTask launch would.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, back);
        Ui.idle();
        // The same MainActivity now shows the recruiter's home, and the seeker's home is hidden
        // rather than recreated.
        assertTrue(Ui.fragment(main, "bosshome").isVisible());
        assertFalse(Ui.fragment(main, "jobhome").isVisible());
        myTab(main, "bossmy", "13800000110");
        // The seeker's my tab stays attached but hidden once the recruiter's my tab is shown.
        assertFalse(my.isVisible());

        // The server kept the role: the next login goes straight to the recruiter's home.
        Activity again = login("13800000110", "member");
        // The server kept the role, so this login lands on MainActivity directly, with no setup
        // screen.
        assertEquals(MainActivity.class, again.getClass());
        assertTrue(Ui.fragment(again, "bosshome").isVisible());
    }

    /** Each home page changes the current city through CityActivity (type 2), found by its letter. */
    @Test
    public void changeCityFromEitherHome() {
        // Each row holds phone, role, home fragment tag, target city and that city's index letter
        // on the side bar.
        String[][] cases = {{"13800000120", "member", "jobhome", "青岛", "Q"}, {"13800000121", "company", "bosshome", "大连", "D"}};
        for (String[] c : cases) {
            Activity main = login(c[0], c[1]);
            TextView city = Ui.fragment(main, c[2]).getView().findViewById(R.id.tv_city_name);
            // Both accounts start in 北京, which login() passes to the first-time setup.
            assertEquals("北京", city.getText().toString());
            Ui.click(city);
            Activity cities = Ui.next(main);
            assertEquals("北京", Ui.text(cities, R.id.tv_current_city));
            View root = cities.getWindow().getDecorView();
            // The list loads asynchronously; the current city's name showing means rows are bound.
            Ui.waitUntil("the city list", () -> Ui.findText(root, "北京") != null);
            View bar = cities.findViewById(R.id.sideBar);
            // The side bar is taken to spread its 27 letters (A to Z, then #) evenly, and the
            // touch lands in the middle of the letter's slot. Q has index 16, so on a 540 px bar y
            // = 540 * 16.5 / 27 = 330.
            float y = bar.getHeight() * ("ABCDEFGHIJKLMNOPQRSTUVWXYZ#".indexOf(c[4]) + 0.5f) / 27;
            long t = SystemClock.uptimeMillis();
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
            // Down and up at the same point count as one tap on that letter.
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, y, 0));
            RecyclerView list = cities.findViewById(R.id.recycler);
            Ui.waitUntil("the letter's first city in sight", () -> {
                TextView name = Ui.findText(list, c[3]);
                View row = name;
                while (row != null && row.getParent() != list) row = (View) row.getParent();
                // The list must have stopped scrolling and the whole row must be visible;
                // otherwise clickText could hit a row still moving or clipped.
                return list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && row != null
                        && row.getTop() >= 0 && row.getBottom() <= list.getHeight();
            });
            Ui.clickText(root, c[3]);
            Ui.waitUntil("the change", cities::isFinishing);
            // The city comes back to MainActivity as an activity result, which Robolectric does
            // not deliver by itself.
            Ui.returnResult(main, cities);
            assertEquals(c[3], city.getText().toString());
            // The new city is also stored in preferences, which is what a later login reads.
            assertEquals(c[3], SharedPreferencesUtils.getParam("currentCityName", ""));
        }
        // The server kept it: the next login reads the new city.
        login("13800000120", "member");
        assertEquals("青岛", SharedPreferencesUtils.getParam("currentCityName", ""));
    }

    /** Picks an avatar from the album through the GalleryPick stand-in. */
    private static void pickAvatar(Activity info) throws Exception {
        Ui.pickImage(info, R.id.ll_head_icon);
        Ui.waitToast("头像修改成功");
    }

    /** A job seeker edits avatar, nickname, sex and birthday; a recruiter edits from BossMyFragment. */
    @Test
    public void editProfile() throws Exception {
        Activity main = login("13800000130", "member");
        Fragment my = myTab(main, "jobmy", "13800000130");
        Ui.click(my.getView().findViewById(R.id.ll_user_info));
        Activity info = Ui.next(main);
        assertEquals(JobUserInfoActivity.class, info.getClass());
        Ui.waitUntil("the profile", () -> "13800000130".equals(Ui.text(info, R.id.tv_user_account)));

        Ui.click(info, R.id.re_name);
        Activity edit = Ui.next(info);
        // Input that is only a space counts as empty, so the save is refused with a toast and the
        // editor stays open.
        Ui.type(edit, R.id.et_input, " ");
        Ui.click(edit, R.id.re_save);
        assertEquals("内容不能为空", Ui.toast());
        Ui.type(edit, R.id.et_input, "小李");
        Ui.click(edit, R.id.re_save);
        Ui.waitUntil("the nickname", edit::isFinishing);
        Ui.returnResult(info, edit);
        assertEquals("小李", Ui.text(info, R.id.tv_user_name));

        Ui.click(info, R.id.re_sex);
        // ios_sex_2 is the option that the assertion two lines down shows as 女.
        Ui.click(Ui.dialog().findViewById(R.id.ios_sex_2));
        Ui.waitToast("性别修改成功");
        assertEquals("女", Ui.text(info, R.id.tv_user_sex));

        Ui.pick(info, R.id.re_shenri, "1990年");
        Ui.waitToast("生日修改成功");
        // Only the year is picked, so only the year part of the shown date is fixed.
        assertTrue(Ui.text(info, R.id.tv_user_shenri).startsWith("1990-"));

        pickAvatar(info);

        // Back on the my tab, the profile reloaded from the server shows the changes.
        Ui.click(info, R.id.btn_title_left);
        // Going back hands MainActivity the result, and that makes the my tab reload the profile.
        Ui.returnResult(main, info);
        Ui.waitUntil("the new name", () -> "小李".equals(text(my, R.id.tv_user_name)));

        // A second account in the same test; login() clears toasts and the started-screens queue
        // again.
        Activity boss = login("13800000131", "company");
        Fragment bossMy = myTab(boss, "bossmy", "13800000131");
        Ui.click(bossMy.getView().findViewById(R.id.ll_user_info));
        Activity bossInfo = Ui.next(boss);
        assertEquals(BossUserInfoActivity.class, bossInfo.getClass());
        Ui.waitUntil("the profile", () -> "13800000131".equals(Ui.text(bossInfo, R.id.tv_user_account)));
        pickAvatar(bossInfo);
        Ui.click(bossInfo, R.id.re_sex);
        Ui.click(Ui.dialog().findViewById(R.id.ios_sex_2));
        Ui.waitToast("性别修改成功");
        Ui.click(bossInfo, R.id.btn_title_left);
        Ui.returnResult(boss, bossInfo);
        // Reopening the profile reads the sex from the server, not from the screen that set it.
        Ui.click(bossMy.getView().findViewById(R.id.ll_user_info));
        Activity reopened = Ui.next(boss);
        Ui.waitUntil("the saved sex", () -> "女".equals(Ui.text(reopened, R.id.tv_user_sex)));
    }

    /** Logging out from the my tab clears the session and goes back to LoginActivity. */
    @Test
    public void logOut() {
        Activity main = login("13800000140", "member");
        Fragment my = myTab(main, "jobmy", "13800000140");
        Ui.click(my.getView().findViewById(R.id.re_exit));
        Ui.click(Ui.dialog().findViewById(R.id.btn_ok));
        Ui.waitUntil("the login screen", main::isFinishing);
        Activity login = Ui.next(main);
        assertEquals(LoginActivity.class, login.getClass());
        assertEquals("", SharedPreferencesUtils.getParam("token", ""));
        assertEquals("", SharedPreferencesUtils.getParam("userType", ""));
        assertEquals("13800000140", Ui.text(login, R.id.et_user_phone));
    }

    /** A request with a stale token gets 401; LogOutReceiver opens LogOutActivity, which leads back to login. */
    @Test
    public void staleTokenForcesLogout() throws Exception {
        // A fresh process: the HTTP client singleton would still hold an earlier test's app, which
        // would get the 401 broadcast instead of this one.
        java.lang.reflect.Field single = OkHttpManager.class.getDeclaredField("okHttpManager");
        // The field is private and static; after it is set to null, the next use of OkHttpManager
        // builds a new client bound to this test's application.
        single.setAccessible(true);
        single.set(null, null);
        Activity main = login("13800000141", "company");
        // This test logs the same phone in on the server directly, so the token the app holds no
        // longer matches.
        Api.login("13800000141"); // elsewhere: the server gives the phone a new token
        // Opening the my tab sends a request with the old token, which brings the 401.
        Ui.click(main, R.id.main_rb_my);
        Application app = RuntimeEnvironment.getApplication();
        // peek leaves the intent queued so the next line can take it.
        Ui.waitUntil("the logout screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent out = shadowOf(app).getNextStartedActivity();
        assertEquals(LogOutActivity.class.getName(), out.getComponent().getClassName());
        // Robolectric only records the started intent, so the test starts LogOutActivity with it.
        Activity logout = Ui.start(LogOutActivity.class, out);
        // The stored token is already empty when the logout screen opens.
        assertEquals("", SharedPreferencesUtils.getParam("token", ""));
        Ui.click(logout, R.id.tv_relogin);
        // Choosing to log in again also finishes the MainActivity behind it.
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class, Ui.next(logout).getClass());
    }

    /** The my tab shows the service terms and software info, and calls customer service. */
    @Test
    public void termsSoftwareInfoAndCustomerService() {
        Activity main = login("13800000150", "member");
        Fragment my = myTab(main, "jobmy", "13800000150");
        assertTrue(my instanceof FindJobMyFragment);
        String[][] pages = {{"re_fuwu", "服务条款", "注册即表示您同意"}, {"re_ruanjian", "软件信息", "餐饮招聘"}};
        for (String[] p : pages) {
            // Ids are kept by name in the table and resolved at run time.
            Ui.click(my.getView().findViewById(main.getResources().getIdentifier(p[0], "id", main.getPackageName())));
            Activity web = Ui.next(main);
            assertEquals(WebViewActivity.class, web.getClass());
            assertNotNull(Ui.findText(web.getWindow().getDecorView(), p[1]));
            WebView view = web.findViewById(R.id.web_view);
            // The page is loaded as data with a base URL, not by URL, so the shadow's last
            // loadDataWithBaseURL holds the text.
            Ui.waitUntil("the page", () -> shadowOf(view).getLastLoadDataWithBaseURL() != null);
            assertTrue(shadowOf(view).getLastLoadDataWithBaseURL().data.contains(p[2]));
        }

        Ui.click(my.getView().findViewById(R.id.re_link_phone));
        // The dialog appears after the tap has been handled; checking for AlertDialog makes the
        // cast below hold.
        Ui.waitUntil("the call dialog", () -> Ui.dialog() instanceof AlertDialog && Ui.dialog().isShowing()
                && Ui.findText(Ui.dialog().getWindow().getDecorView(), "4000000000") != null);
        // The positive button only opens the dialer with the number; no call is placed.
        Ui.click(((AlertDialog) Ui.dialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getData().toString());
    }
}
