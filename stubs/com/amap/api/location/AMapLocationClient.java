// Stand-in for com.amap.api.location.AMapLocationClient (AMap location SDK): hands on to
// android.location.LocationManager (GPS and network providers, updates on the main looper; tests
// can feed fixes through Robolectric's ShadowLocationManager) and reports each fix as AMapLocation.
// A once-location stops after the first fix. When no provider can be asked (no permission, no
// provider) the listener gets one failed AMapLocation (error code 12, lat/lon 0), as the SDK does.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AMapLocationClient {
    private final Context context;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private LocationListener platformListener;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Fixes come only from the device's providers; the SDK also locates through its own network
     * service.
     */
    public void startLocation() {
        stopLocation();
        final LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        platformListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (option.isOnceLocation()) {
                    stopLocation();
                }
                if (listener != null) {
                    listener.onLocationChanged(new AMapLocation(location));
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        boolean asked = false;
        if (lm != null) {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (!lm.getAllProviders().contains(provider)) continue;
                try {
                    lm.requestLocationUpdates(provider, option.getInterval(), 0f, platformListener, Looper.getMainLooper());
                    asked = true;
                } catch (SecurityException e) {
                    Log.w("AMapLocationClient", "no location permission for " + provider, e);
                }
            }
        }
        if (!asked) {
            platformListener = null;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onLocationChanged(new AMapLocation("lbs", 12));
                }
            });
        }
    }

    public void stopLocation() {
        if (platformListener != null) {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (lm != null) lm.removeUpdates(platformListener);
            platformListener = null;
        }
    }
}
