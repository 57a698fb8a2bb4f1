// Stand-in for com.amap.api.location.AMapLocation (AMap location SDK): a device fix
// (android.location.Location); errorCode 0 for a fix, 12 when location could not be started
// (no permission or no provider), then latitude/longitude are 0.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final int errorCode;

    public AMapLocation(Location location) {
        super(location);
        errorCode = 0;
    }

    AMapLocation(String provider, int errorCode) {
        super(provider);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
