package com.lorleria.catering.company;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorleria.catering.R;
import com.lorleria.catering.Ui;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.robolectric.Shadows.shadowOf;

/** The company's "my" tab and the map picker its screens open, driven as a user does. */
final class Editors {
    /**
     * Every point resolves to this one address, so any post placed on the map reads back as
     * exactly this text.
     */
    static final String PLACE = "广东省东莞市南城区鸿福路88号";

    private Editors() {
    }

    /** The map maker's reverse geocoding (a service this device lacks): every point lies at PLACE. */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double lat, double lon, int max) {
            // The same single address comes back whatever the point and max, so the coordinates
            // given to place() never change the result.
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
        Ui.click(main, R.id.main_rb_my);
        return Ui.fragment(main, "bossmy").getView();
    }

    /** Taps the row, lets the map find the device at (lat, lon), waits for its address and confirms it. */
    static void place(Activity screen, int row, double lat, double lon) throws Exception {
        Ui.click(screen, row);
        Activity map = Ui.next(screen);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lon);
        shadowOf((LocationManager) map.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        // The map screen's private field "city" marks that its address has arrived. Tapping submit
        // before it is set would be too early. Renaming the field makes this line throw
        // NoSuchFieldException.
        java.lang.reflect.Field city = map.getClass().getDeclaredField("city");
        city.setAccessible(true);
        Ui.waitUntil("the address", () -> city.get(map) != null);
        Ui.click(map, R.id.tv_submit);
        Ui.returnResult(screen, map);
    }

    /** The text of the first text view at or below v. */
    static String firstText(View v) {
        // The search is depth-first, with children in order. A TextView ends it even when its text
        // is empty, so an empty first label answers "" rather than a later label.
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String t = firstText(((ViewGroup) v).getChildAt(i));
            if (t != null) return t;
        }
        // This is reached only when no TextView lies at or below v.
        return null;
    }
}
