/*
 * Shows one destination, passed in as the lat, lon and addres intent extras, on an embedded map
 * and hands it to an external navigation app. initView reads the extras and builds the chooser
 * dialog, then initMap configures the map, places the destination marker and centres the camera on
 * it. Meanwhile the location listener keeps the latest device fix in currentLoaction for the
 * recenter button. The navigation button opens the dialog, and each app choice builds a
 * destination Poi from the same extras, checks that the app's package is installed, and starts it
 * through a URI, or shows a toast when it is missing. Each activity lifecycle callback is also
 * forwarded to the map view.
 */
package com.lorleria.catering.activity.map;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.utils.ToastUtils;
import com.lorleria.catering.R;
import com.lorleria.catering.base.BaseActivity;
import com.lorleria.catering.dialog.QyDialog;

import java.net.URISyntaxException;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Implements the location-change callback so initMap can register the activity itself as the
 * listener.
 */
public class NavigationActivity extends BaseActivity implements AMap.OnMyLocationChangeListener {
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.im_current_loaction)
    ImageView im_current_loaction;
    @BindView(R.id.map)
    MapView mMapView;//地图
    //地图控件设置
    private UiSettings mUiSettings;
    //地图对象
    private AMap aMap;
    /**
     * Null until the first location fix arrives; while it is null the recenter icon does nothing.
     */
    private LatLng currentLoaction;//当前位置
    //跳转需要的数据
    private String lon;//经度
    /**
     * Both coordinates stay as received strings and are parsed with Double.parseDouble at each
     * use, so they must be decimal text such as 31.2304; a null extra throws NullPointerException
     * and malformed text throws NumberFormatException.
     */
    private String lat;//纬度
    private String addres;//地址
    @BindView(R.id.tv_dizhi)
    TextView tv_dizhi;
    @BindView(R.id.tv_daohang_but)
    TextView tv_daohang_but;
    //商户位置标志
    private Marker marker = null;

    //dialog
    private QyDialog dialog;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_navigation;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, false);
        lat = getIntent().getStringExtra("lat");
        lon = getIntent().getStringExtra("lon");
        // Used as the destination name in every navigation URI, where it is encoded.
        addres = getIntent().getStringExtra("addres");
        tv_dizhi.setText(addres);
        // Created once here and reused; each press of the navigation text shows it again and
        // attaches its option listener again.
        dialog = new QyDialog(this, R.layout.daohang_dialog, R.style.dialog);
        //初始化地图
        initMap();
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // The map view must get onCreate with the saved state before it can render; the resume,
        // pause, destroy and save-state overrides below forward to it in the same way.
        mMapView.onCreate(arg0);
    }

    //加载地图
    private void initMap() {
        // getMap returns the controller that every later camera, marker and listener call in this
        // activity goes through.
        aMap = mMapView.getMap();
        mUiSettings = aMap.getUiSettings();
        mUiSettings.setCompassEnabled(false);//不显示指南针
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setMyLocationButtonEnabled(false);
        mUiSettings.setLogoLeftMargin(-200);
        mUiSettings.setLogoBottomMargin(-200);
        mUiSettings.setRotateGesturesEnabled(false);
        // Location display is off while the style below is set up and is turned on only
        // afterwards, so the dot first appears with the transparent accuracy circle.
        aMap.setMyLocationEnabled(false);
        //缩放地图
        aMap.animateCamera(CameraUpdateFactory.zoomTo(15), 1000, null);
        //设置显示定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.strokeColor(Color.TRANSPARENT);//设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);//设置圆形的填充颜色
        myLocationStyle.strokeWidth(0);//设置圆形的边框粗细
        myLocationStyle.myLocationType(0);//只定位显示，不会移动到地图中心点
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        // Turning location on starts the fixes that reach onMyLocationChange.
        aMap.setMyLocationEnabled(true);
        aMap.setOnMyLocationChangeListener(this);
        //添加商户位置标记
        marker = aMap.addMarker(CreateMarker(Double.parseDouble(lat), Double.parseDouble(lon)));
        // CameraPosition takes target, zoom, tilt and bearing, so this centres on the destination
        // at zoom 17 with no tilt or rotation, moving at once rather than animating.
        CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(Double.parseDouble(lat), Double.parseDouble(lon)), 17f, 0, 0));
        aMap.moveCamera(mCameraUpdate);
    }


    //创建标记
    private MarkerOptions CreateMarker(double lat, double lon) {
        // Builds a non-draggable marker at the given point with the dingwei_icon drawable;
        // setFlat(true) lays it on the map surface so it turns and tilts with the map.
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(new LatLng(lat, lon));
        markerOption.draggable(false);
        markerOption.icon(BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.dingwei_icon)));
        markerOption.setFlat(true);
        return markerOption;
    }

    @Override
    protected void addListener() {
        // Needs aMap, which initMap assigns. Returning true marks each marker click as handled, so
        // the map's default marker response does not run.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {

                return true;
            }
        });
    }

    /**
     * One handler for three views, chosen by view id: back finishes the activity, the location
     * icon recenters, and the navigation text opens the app chooser.
     */
    @OnClick({R.id.btn_title_left,R.id.im_current_loaction,R.id.tv_daohang_but})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.im_current_loaction:
                if (currentLoaction != null) {
                    // Same zoom 17, tilt 0 and bearing 0 as the first view, but centred on the
                    // last device fix instead of the destination.
                    CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(currentLoaction, 17f, 0, 0));
                    aMap.moveCamera(mCameraUpdate);
                }
                break;
            case R.id.tv_daohang_but:
                dialog.Show(Gravity.BOTTOM, R.style.AnimBottom);
                // Each app option closes the dialog before launching its app; cancel only closes
                // it.
                dialog.setOnclickLinsener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()){
                            case R.id.tv_gaode:
                                dialog.CloseDialog();
                                goToGaode();
                                break;
                            case R.id.tv_baidu:
                                dialog.CloseDialog();
                                baidu();
                                break;
                            case R.id.tv_tenxun:
                                dialog.CloseDialog();
                                tenXun();
                                break;
                            case R.id.tv_cancel:
                                dialog.CloseDialog();
                                break;
                        }
                    }
                },R.id.tv_gaode,R.id.tv_baidu,R.id.tv_tenxun,R.id.tv_cancel);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    //定位监听
    @Override
    public void onMyLocationChange(Location location) {
        // Overwritten on every fix, so the recenter icon always uses the most recent one.
        currentLoaction = new LatLng(location.getLatitude(), location.getLongitude());
    }

    /**
     * 判断应用程序是否已经安装
     */
    public boolean isInstalled(String packageName) {
        // Scans the installed packages for an exact name match; returns false when the list is
        // null or nothing matches.
        List<PackageInfo> pinfo = getPackageManager().getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 调用百度地图导航
     */
    private void baidu() {
        // The coordinates go into a Poi and are read back from it, so they appear in the URI as
        // Java double text, e.g. lat "31.2304" becomes 31.2304.
        Poi end = new Poi(addres, new LatLng(Double.parseDouble(lat), Double.parseDouble(lon)), "");
        if (isInstalled("com.baidu.BaiduMap")) {
            try {
                // Intent.parseUri turns this intent: form into an intent whose data uses the bdapp
                // scheme and whose package is pinned to the checked app.
                Intent intent = Intent.parseUri("intent://map/direction?origin=我的位置&destination=latlng:"
                        + end.getCoordinate().latitude + "," + end.getCoordinate().longitude
                        + "|name:" + Uri.encode(end.getName()) //终点
                        + "&mode=driving&src=Name|AppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end", 0);
                startActivity(intent); //启动调用
            } catch (URISyntaxException e) {
                // A malformed URI is only logged; the user sees no message.
                e.printStackTrace();
            }
        } else {
            // Reached when the package scan finds no match; no intent is built.
            ToastUtils.showToast("你的手机中未安装百度地图", Toast.LENGTH_LONG);
        }
    }

    /**
     * 调用高德地图导航
     */
    private void goToGaode() {
        Poi end = new Poi(addres, new LatLng(Double.parseDouble(lat), Double.parseDouble(lon)), "");
        if (isInstalled("com.autonavi.minimap")) {
            try {
                // For a plain scheme URI like this, parseUri returns an ACTION_VIEW intent with it
                // as data; dlat and dlon carry the destination and the fixed trailing parameters
                // are passed as they are.
                Intent intent = Intent.parseUri("androidamap://route?sourceApplication=softname&sname=我的位置"
                        + "&dlat=" + end.getCoordinate().latitude
                        + "&dlon=" + end.getCoordinate().longitude
                        + "&dname=" + Uri.encode(end.getName())
                        + "&dev=0&m=0&t=3", 0);
                startActivity(intent);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.showToast("你的手机中未安装高德地图", Toast.LENGTH_LONG);
        }
    }

    /**
     * 腾讯地图导航
     */
    private void tenXun(){
        Poi end = new Poi(addres, new LatLng(Double.parseDouble(lat), Double.parseDouble(lon)), "");
        if (isInstalled("com.tencent.map")) {
            try {
                // tocoord lists latitude before longitude, e.g. 31.2304,121.4737, and the encoded
                // name goes in the to parameter.
                Intent intent = Intent.parseUri("qqmap://map/routeplan?type=drive&from=我的位置&to="+Uri.encode(end.getName())+
                        "&tocoord="+end.getCoordinate().latitude+","+end.getCoordinate().longitude,0);
                startActivity(intent);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.showToast("你的手机中未安装腾讯地图", Toast.LENGTH_LONG);
        }
    }
}
