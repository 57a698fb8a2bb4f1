package com.lorleria.catering.company;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorleria.catering.R;
import com.lorleria.catering.Ui;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.robolectric.Shadows.shadowOf;

/** The shared editor screens and pickers the company's screens open, driven as a user does. */
final class Editors {
    static final String PLACE = "广东省东莞市南城区鸿福路88号";

    private Editors() {
    }

    /** The map maker's reverse geocoding (a service this device lacks): every point lies at PLACE. */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double lat, double lon, int max) {
            Address a = new Address(Locale.CHINA);
            a.setAddressLine(0, PLACE);
            a.setAdminArea("广东省");
            a.setLocality("东莞市");
            a.setSubLocality("南城区");
            return Collections.singletonList(a);
        }
    }

    /** The "my" tab's view, after tapping it. */
    static View my(Activity main) {
        main.findViewById(R.id.main_rb_my).performClick();
        Ui.idle();
        return Talent.fragment(main, "bossmy");
    }

    /** Taps the row, types the text in the one-line editor (EditTextActivity) and saves it. */
    static void text(Activity screen, int row, String text) {
        Ui.click(screen, row);
        Activity editor = Ui.next(screen);
        Ui.type(editor, R.id.et_input, text);
        Ui.click(editor, R.id.re_save);
        Ui.returnResult(screen, editor);
    }

    /** Taps the row, types the text in the many-line editor (MultiTextActivity) and saves it. */
    static void multi(Activity screen, int row, String text) {
        Ui.click(screen, row);
        Activity editor = Ui.next(screen);
        Ui.type(editor, R.id.et_input, text);
        Ui.click(editor, R.id.btn_title_right2);
        Ui.returnResult(screen, editor);
    }

    /** Taps the row and picks one item per column of the picker it shows, then 确定. */
    static void pick(Activity screen, int row, String... items) {
        Ui.click(screen, row);
        View picker = Ui.dialog().getWindow().getDecorView();
        for (String item : items) {
            Ui.clickText(picker, item);
        }
        Ui.clickText(picker, "确定");
    }

    /** Taps the row, checks these tags in IndustryTypeActivity (once its list is there) and saves. */
    static Activity tags(Activity screen, int row, String... tags) {
        Ui.click(screen, row);
        Activity chooser = Ui.next(screen);
        Ui.waitUntil("the tags", () -> Ui.findText(Talent.root(chooser), tags[0]) != null);
        for (String tag : tags) {
            Ui.clickText(Talent.root(chooser), tag);
        }
        Ui.click(chooser, R.id.btn_title_right2);
        Ui.returnResult(screen, chooser);
        return chooser;
    }

    /** Taps the row, lets the map find the device at (lat, lon), waits for its address and confirms it. */
    static void place(Activity screen, int row, double lat, double lon) throws Exception {
        Ui.click(screen, row);
        Activity map = Ui.next(screen);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lon);
        shadowOf((LocationManager) map.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        java.lang.reflect.Field city = map.getClass().getDeclaredField("city");
        city.setAccessible(true);
        Ui.waitUntil("the address", () -> city.get(map) != null);
        Ui.click(map, R.id.tv_submit);
        Ui.returnResult(screen, map);
    }

    /** Taps the view, chooses 相册 in the dialog and picks a fresh PNG in the gallery picker it opens. */
    static void image(Activity screen, int id) throws Exception {
        File png = new File(screen.getCacheDir(), "pick" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Ui.click(screen, id);
        Dialog source = Ui.dialog();
        Ui.click(source.findViewById(R.id.tv_xiangce));
        Activity picker = Ui.next(screen);
        Intent asked = shadowOf(picker).getNextStartedActivity();
        shadowOf(picker).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Ui.idle();
        Talent.loaded(screen);
    }

    /** The text of the first text view at or below v. */
    static String firstText(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String t = firstText(((ViewGroup) v).getChildAt(i));
            if (t != null) return t;
        }
        return null;
    }
}
