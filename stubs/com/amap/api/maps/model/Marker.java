// Stand-in for com.amap.api.maps.model.Marker (AMap 3D map SDK): a marker on the map; moving it
// redraws the map view.
package com.amap.api.maps.model;

public class Marker {
    private LatLng position;
    private final BitmapDescriptor icon;
    private final Runnable onChange;

    /** Made by AMap.addMarker; onChange redraws the map. */
    public Marker(MarkerOptions options, Runnable onChange) {
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.onChange = onChange;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        onChange.run();
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
