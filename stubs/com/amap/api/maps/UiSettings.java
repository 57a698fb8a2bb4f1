// Stand-in for com.amap.api.maps.UiSettings (AMap 3D map SDK): the map's on-screen controls. The
// stand-in map draws no compass, zoom buttons, location button or logo and has no rotate gesture,
// so these settings have nothing to act on.
package com.amap.api.maps;

public class UiSettings {
    public void setCompassEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setLogoLeftMargin(int margin) {
    }

    public void setLogoBottomMargin(int margin) {
    }
}
