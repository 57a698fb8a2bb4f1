package com.lorleria.catering;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.RepastServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app's screens as a user does, against the server replacement started once per run.
 */
public final class Ui {
    private static RepastServer server;
    /** The clock at the last tap, kept across tests like the app's own last-tap time. */
    private static long lastTap;

    private Ui() {
    }

    /** The server replacement; the app's Contents.IP points at it (set before Contents loads). */
    public static synchronized RepastServer server() {
        if (server == null) {
            server = RepastServer.start(0);
            System.setProperty("catering.ip", server.baseUrl());
        }
        return server;
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent());
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        server();
        // Each test restarts the clock, but the app remembers its last tap across tests: move the
        // clock past it so the first taps of this test are not taken for double taps.
        long now = SystemClock.elapsedRealtime();
        if (now < lastTap + 600) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(lastTap + 600 - now));
        }
        intent.setComponent(new ComponentName("com.lorleria.catering", cls.getName()));
        freshHttpManager();
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return c.get();
    }

    /**
     * The app's HTTP manager is a process-wide singleton that keeps the first context it was given;
     * each test has a new application, so it is made anew for this test's application.
     */
    private static void freshHttpManager() {
        try {
            java.lang.reflect.Field single = com.common.myapplibrary.httpclient.OkHttpManager.class.getDeclaredField("okHttpManager");
            single.setAccessible(true);
            Object manager = single.get(null);
            if (manager != null) {
                java.lang.reflect.Field context = manager.getClass().getDeclaredField("context");
                context.setAccessible(true);
                if (context.get(manager) != org.robolectric.RuntimeEnvironment.getApplication()) {
                    single.set(null, null);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the screen the given one started last, as the system would (permission requests are passed over). */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull("no screen was started from " + from.getClass().getSimpleName(), intent);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return start(cls, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands a finished screen's result back to the screen that started it for a result. */
    public static void returnResult(Activity from, Activity to) {
        shadowOf(from).receiveResult(to.getIntent(), shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
        idle();
    }

    /** Ui.next, once the screen has started one (waits for the server's reply to the tap). */
    public static Activity waitNext(Activity from) {
        waitUntil("a screen started from " + from.getClass().getSimpleName(), () -> {
            Intent i = shadowOf(from).peekNextStartedActivity();
            if (i != null && i.getComponent() == null) {
                shadowOf(from).getNextStartedActivity(); // a permission request: passed over
                return false;
            }
            return i != null;
        });
        return next(from);
    }

    /** Taps the view with that id and answers the screen it opened, loaded. */
    public static Activity open(Activity from, int id) {
        click(from, id);
        Activity a = waitNext(from);
        loaded(a);
        return a;
    }

    public static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Waits until the screen's loading overlay is gone (its requests answered). */
    public static void loaded(Activity a) {
        waitUntil("loading to end", () -> root(a).findViewWithTag("wating_overlay") == null);
    }

    /** A fragment of the screen (e.g. a tab of MainActivity) by its tag. */
    public static Fragment fragment(Activity a, String tag) {
        Fragment f = ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("no fragment " + tag, f);
        return f;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the server's reply to reach the screen (the HTTP call runs on OkHttp's threads). */
    public static void waitUntil(String what, Callable<Boolean> done) {
        waitUntil(what, 15000, done);
    }

    public static void waitUntil(String what, long ms, Callable<Boolean> done) {
        long end = System.currentTimeMillis() + ms;
        try {
            while (!done.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting for " + what);
                }
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A tap: the app ignores taps less than 500 ms apart, so the clock moves on first. */
    public static void click(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        lastTap = SystemClock.elapsedRealtime();
        if (!v.isEnabled()) {
            fail("a disabled view can't be tapped: " + v);
        }
        // A radio button or check box changes its state even when no click listener is set.
        if (!v.performClick() && !(v instanceof android.widget.CompoundButton)) {
            fail("view did not take the click: " + v);
        }
        idle();
    }

    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    public static void type(Activity a, int id, String text) {
        EditText e = a.findViewById(id);
        e.setText(text);
        idle();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a toast with this text. */
    public static void waitToast(String text) {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the shown text (or the nearest tappable view holding it) below root. */
    public static void clickText(View root, String text) {
        TextView t = findText(root, text);
        assertNotNull("no text " + text, t);
        View v = t;
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        click(v);
    }

    /** Taps the row, types the text in the editor it opens (EditTextActivity, MultiTextActivity) and saves it with that button. */
    public static void edit(Activity screen, int row, String text, int save) {
        click(screen, row);
        Activity editor = next(screen);
        type(editor, R.id.et_input, text);
        click(editor, save);
        returnResult(screen, editor);
    }

    /** Taps the row and picks one item per column of the picker dialog it shows, then 确定. */
    public static void pick(Activity screen, int row, String... items) {
        click(screen, row);
        View picker = dialog().getWindow().getDecorView();
        for (String item : items) {
            clickText(picker, item);
        }
        clickText(picker, "确定");
    }

    /** Taps the row, checks these tags in the tag chooser it opens (once its list is there) and saves. */
    public static void tags(Activity screen, int row, String... tags) {
        click(screen, row);
        Activity chooser = next(screen);
        waitUntil("the tags", () -> findText(root(chooser), tags[0]) != null);
        for (String tag : tags) {
            clickText(root(chooser), tag);
        }
        click(chooser, R.id.btn_title_right2);
        returnResult(screen, chooser);
    }

    /**
     * Opens a menu of a home page's filter bar (0, 1, 2): its tag in the list, or the copy pinned
     * under the header once the list has scrolled; answers the drop-down's view, unfolded.
     */
    public static View menu(View page, int index) {
        View pinned = page.findViewById(R.id.re_tagView);
        click(pinned.isShown() ? ((ViewGroup) pinned.findViewById(R.id.menu_content)).getChildAt(index)
                : page.findViewById(new int[]{R.id.tv_tag1, R.id.tv_tag2, R.id.tv_tag3}[index]));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The tapped search box has the focus (Robolectric reports the screen's focus only when told). */
    public static EditText focus(Activity a, int id) {
        EditText box = a.findViewById(id);
        box.requestFocus();
        shadowOf(a).setCurrentFocus(box);
        return box;
    }

    /** Types the words in the search box and presses the keyboard's search key. */
    public static void search(EditText box, String words) {
        box.setText(words);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** A small PNG image in the app's cache. */
    public static File png(String name) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /**
     * Taps the image view (choosing 相册 when the app asks album or camera) and picks a fresh PNG
     * in the gallery picker it opens; waits until the screen has loaded it.
     */
    public static void pickImage(Activity screen, int id) throws IOException {
        File png = png("pick" + System.nanoTime() + ".png");
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(screen, id);
        Dialog source = dialog();
        if (source != null && source.isShowing() && source.findViewById(R.id.tv_xiangce) != null) {
            click(source.findViewById(R.id.tv_xiangce));
        }
        Activity picker = next(screen);
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(picker).peekNextStartedActivityForResult().intent.getAction());
        picked(picker, png);
        loaded(screen);
    }

    /** The system picker hands the chosen files back to the screen that asked. */
    public static void picked(Activity asker, File... files) {
        Intent asked = shadowOf(asker).getNextStartedActivityForResult().intent;
        shadowOf(asker).getNextStartedActivity();
        Intent data = new Intent().setData(Uri.fromFile(files[0]));
        if (files.length > 1) {
            ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
            for (int i = 1; i < files.length; i++) {
                clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
            }
            data.setClipData(clip);
        }
        shadowOf(asker).receiveResult(asked, Activity.RESULT_OK, data);
        idle();
    }

    /**
     * Logs in from the app's start as the given phone; a new user chooses the city and the role
     * (member or company) on the first-time setup screen. Returns the main screen.
     */
    public static Activity login(String phone, String role, String city) {
        ShadowToast.reset();
        Activity login = start(com.lorleria.catering.activity.login.LoginActivity.class);
        type(login, R.id.et_user_phone, phone);
        click(login, R.id.tv_code);
        waitToast("验证码已经发送");
        type(login, R.id.et_code, server().smsCode(phone));
        click(login, R.id.tv_login_bt);
        waitUntil("login", login::isFinishing);
        Activity next = next(login);
        if (!(next instanceof com.lorleria.catering.activity.login.UserInfoActivity)) {
            return next;
        }
        click(next, R.id.cb_city);
        Activity cities = next(next);
        waitUntil("the city list", () -> findText(root(cities), city) != null);
        clickText(root(cities), city);
        returnResult(next, cities);
        click(next, "company".equals(role) ? R.id.cb_boss : R.id.cb_job);
        click(next, R.id.tv_submit);
        waitUntil("the main screen", next::isFinishing);
        return next(next);
    }

    /** The visible text views below a view whose text contains the given text. */
    public static TextView findText(View root, String text) {
        List<TextView> found = new ArrayList<>();
        collect(root, text, found);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The shown texts of the views with that id below root, in screen order. */
    public static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        if (v.getId() == id && v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    private static void collect(View v, String text, List<TextView> out) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text) && v.isShown()) {
            out.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), text, out);
            }
        }
    }
}
