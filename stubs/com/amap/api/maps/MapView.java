// Stand-in for com.amap.api.maps.MapView (AMap 3D map SDK): a plain FrameLayout holding an AMap.
// It draws no tiles: a plain background and the markers' icons placed around the camera centre
// (Web Mercator, 256 px tiles). onDestroy stops the map's location updates.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class MapView extends FrameLayout {
    private AMap map;

    public MapView(Context context) {
        super(context);
        init();
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xF2, 0xEF, 0xE9));
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(getContext(), new Runnable() {
                @Override
                public void run() {
                    invalidate();
                }
            });
        }
        return map;
    }

    /**
     * Empty in this stub, and so are onResume, onPause and onSaveInstanceState; the SDK's MapView
     * does its map setup here and expects the activity to forward each of these lifecycle calls to
     * it.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        if (map != null) {
            map.destroy();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (map == null) {
            return;
        }
        CameraPosition camera = map.getCameraPosition();
        double world = 256 * getResources().getDisplayMetrics().density * Math.pow(2, camera.zoom);
        double cx = x(camera.target, world), cy = y(camera.target, world);
        for (Marker marker : map.getMapScreenMarkers()) {
            if (marker.getIcon() == null || marker.getPosition() == null) continue;
            Bitmap icon = marker.getIcon().getBitmap();
            float px = (float) (getWidth() / 2.0 + x(marker.getPosition(), world) - cx) - icon.getWidth() / 2f;
            float py = (float) (getHeight() / 2.0 + y(marker.getPosition(), world) - cy) - icon.getHeight();
            canvas.drawBitmap(icon, px, py, null);
        }
    }

    private static double x(LatLng p, double world) {
        return (p.longitude + 180) / 360 * world;
    }

    private static double y(LatLng p, double world) {
        double s = Math.sin(Math.toRadians(p.latitude));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * world;
    }
}
