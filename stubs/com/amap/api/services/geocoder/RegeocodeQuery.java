// Stand-in for com.amap.api.services.geocoder.RegeocodeQuery (AMap search SDK): a reverse-geocode
// request for a point (radius in metres, coordinate type GeocodeSearch.AMAP).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    private final LatLonPoint point;

    /**
     * Unlike the SDK, radius is ignored.
     */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
