// Stand-in for com.amap.api.location.AMapLocationClientOption (AMap location SDK): the settings
// AMapLocationClient honours: once or continuous, and the update interval. Wifi scan, GPS-first
// and "latest" have no meaning for the platform LocationManager it hands on to.
package com.amap.api.location;

public class AMapLocationClientOption {
    /** Hight_Accuracy (sic, as the SDK spells it): GPS and network providers together. */
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    private boolean onceLocation;
    private long interval = 2000;

    /**
     * The mode is ignored; every client asks both GPS and network providers.
     */
    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public AMapLocationClientOption setOnceLocationLatest(boolean latest) {
        return this;
    }

    public AMapLocationClientOption setWifiScan(boolean wifiScan) {
        return this;
    }

    public AMapLocationClientOption setGpsFirst(boolean gpsFirst) {
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }

    public long getInterval() {
        return interval;
    }
}
