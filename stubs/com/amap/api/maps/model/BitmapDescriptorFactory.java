// Stand-in for com.amap.api.maps.model.BitmapDescriptorFactory (AMap 3D map SDK): makes marker
// icons (null for a null bitmap, as the SDK does).
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDescriptor(bitmap);
    }
}
