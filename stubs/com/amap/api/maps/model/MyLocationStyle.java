// Stand-in for com.amap.api.maps.model.MyLocationStyle (AMap 3D map SDK): the "my location"
// settings. AMap honours the type (LOCATION_TYPE_SHOW: locate once, camera stays) and the
// interval; the colours have nothing to draw.
package com.amap.api.maps.model;

public class MyLocationStyle {
    public static final int LOCATION_TYPE_SHOW = 0;
    private int myLocationType = 4;
    private long interval = 1000;

    public MyLocationStyle strokeColor(int color) {
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public int getMyLocationType() {
        return myLocationType;
    }

    public long getInterval() {
        return interval;
    }
}
