// Stand-in for com.amap.api.services.geocoder.GeocodeSearch (AMap search SDK): reverse geocoding
// handed on to android.location.Geocoder on a background thread; the listener is answered on the
// main thread with code 1000 (the SDK's success) and the address (formatted lines, admin area as
// province, locality as city, sub-locality as district). When the Geocoder fails the answer
// carries the SDK's network-error code 1804 and an empty address, so the result is never null.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

import java.util.List;
import java.util.Locale;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                RegeocodeAddress address = new RegeocodeAddress("", "", "", "");
                int code = AMapException.CODE_AMAP_SUCCESS;
                try {
                    // The platform Geocoder answers instead of the SDK's service; where the device
                    // has no geocoding backend it throws or finds nothing.
                    List<Address> found = new Geocoder(context, Locale.getDefault()).getFromLocation(
                            query.getPoint().getLatitude(), query.getPoint().getLongitude(), 1);
                    if (found != null && !found.isEmpty()) {
                        Address a = found.get(0);
                        StringBuilder lines = new StringBuilder();
                        for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) {
                            lines.append(a.getAddressLine(i));
                        }
                        address = new RegeocodeAddress(lines.toString(), text(a.getAdminArea()),
                                text(a.getLocality()), text(a.getSubLocality()));
                    }
                } catch (Exception e) {
                    code = 1804;
                }
                final RegeocodeResult result = new RegeocodeResult(query, address);
                final int rCode = code;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onRegeocodeSearched(result, rCode);
                    }
                });
            }
        }, "GeocodeSearch").start();
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
