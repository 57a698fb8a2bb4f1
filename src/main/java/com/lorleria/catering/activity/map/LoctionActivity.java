/*
 * Lets the user pick a spot on an AMap map and returns it with its reverse-geocoded address. The
 * first location fix places a marker and centres the camera, either on the lat/lon passed in the
 * starting Intent or on the device position; after that the marker follows the camera centre as
 * the map is dragged. Each time the camera stops, its centre is reverse-geocoded asynchronously,
 * and onRegeocodeSearched stores the address, coordinates, province, city and district. Submit
 * packs those fields into the result Intent with result code 180, and the locate button recentres
 * the camera on the last device fix.
 */
package com.lorleria.catering.activity.map;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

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
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.common.myapplibrary.BaseTitleBar;
import com.lorleria.catering.R;
import com.lorleria.catering.base.BaseActivity;

public class LoctionActivity extends BaseActivity implements AMap.OnMyLocationChangeListener, GeocodeSearch.OnGeocodeSearchListener {

    private AMap aMap;

    MapView mMapView;
    private UiSettings mUiSettings;
    private GeocodeSearch geocoderSearch=null;
    private Marker marker=null;
    /**
     * Last device position from onMyLocationChange; it is null until the first fix, which makes
     * the locate button do nothing before then.
     */
    private LatLng currentLoaction ;
    /**
     * Starting coordinates from the "lat" and "lon" extras; when both are non-empty they must
     * parse as doubles, since the first fix passes them to Double.parseDouble.
     */
    private String currentLat,currentLng;

    /**
     * Values returned on submit: lat and lng are set each time the camera stops and again from the
     * geocoded point, while address changes only on a successful geocode.
     */
    private String lat="",lng="",address="";
    /**
     * These stay null until a reverse geocode succeeds, so submit can return null for them.
     */
    private String province,city,area;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mMapView is dereferenced here, so it must already be bound when super.onCreate returns.
        mMapView.onCreate(savedInstanceState);
    }

    BaseTitleBar titleBar;


    @Override
    protected int findViewByLayout() {
        return R.layout.activity_loction;
    }

    @Override
    protected void initData() {

    }

    private void initMap() {
        aMap = mMapView.getMap();
        mUiSettings = aMap.getUiSettings();//实例化UiSettings类
        //隐藏指南针
        mUiSettings.setCompassEnabled(false);
        //缩放按钮
        mUiSettings.setZoomControlsEnabled(false);
        //默认的定位按钮
        mUiSettings.setMyLocationButtonEnabled(false);
        //将logo移出可视区域
        mUiSettings.setLogoLeftMargin(-200);
        mUiSettings.setLogoBottomMargin(-200);
        //禁止地图旋转
        mUiSettings.setRotateGesturesEnabled(false);
        //设置定位小图标的自定义样式
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(2000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        //只定位一次
        myLocationStyle.myLocationType(0);
        myLocationStyle.strokeColor(Color.TRANSPARENT);//设置定位蓝点精度圆圈的边框颜色的方法。
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);//设置定位蓝点精度圆圈的填充颜色的方法。
        myLocationStyle.strokeWidth(0);//设置定位蓝点精度圆圈的边框宽度的方法。
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        // 设置默认缩放级别
        aMap.animateCamera(CameraUpdateFactory.zoomTo(15), 1000, null);

        // The camera listener set in addListener uses this geocoder on every camera stop.
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        //设置定位监听
        aMap.setOnMyLocationChangeListener(this);
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title,false);
        setSwipeBackEnable(false);
        initMap();


         // Consulted only on the first location fix, to decide where the marker and camera start.
         currentLat=getIntent().getStringExtra("lat");
         currentLng=getIntent().getStringExtra("lon");

    }

    @Override
    protected void addListener() {
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            /**
             * 返回false，交由SDK默认处理
             */
            @Override
            public boolean onMarkerClick(Marker marker) {

                return false;
            }
        });
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            /**
             * 移动中
             */
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

                // Keeps the marker under the camera centre while the map moves; before the first
                // fix there is no marker, so nothing moves.
                if(marker!=null){
                    marker.setPosition(cameraPosition.target);
                }
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {

                // The centre is stored right away, so submit has coordinates even if the geocode
                // below fails or has not yet returned.
                lat=cameraPosition.target.latitude+"";
                lng=cameraPosition.target.longitude+"";
                // Reverse-geocodes the new centre with a search radius of 200 in the AMap
                // coordinate system; the reply arrives in onRegeocodeSearched.
                RegeocodeQuery mquery = new RegeocodeQuery(new com.amap.api.services.core.LatLonPoint( cameraPosition.target.latitude,cameraPosition.target.longitude), 200, GeocodeSearch.AMAP);
                geocoderSearch.getFromLocationAsyn(mquery);

            }
        });
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }



    //========================定位==============================

    /**
     * 系统定位监听
     */
    @Override
    public void onMyLocationChange(Location location) {

        currentLoaction=new LatLng(location.getLatitude(), location.getLongitude());
        // Only the first fix creates the marker and moves the camera; later fixes just refresh
        // currentLoaction for the locate button.
        if(marker==null){//第一次定位
            // A position passed in wins over the device position: for example, lat "30.5" and lon
            // "114.3" put both the marker and the camera there at zoom 17.
            if(!TextUtils.isEmpty(currentLat) && !TextUtils.isEmpty(currentLng)){//若重新编辑返还原先地址
                LatLng latLng=new LatLng(Double.parseDouble(currentLat), Double.parseDouble(currentLng));

                marker = aMap.addMarker(CreateMarker(Double.parseDouble(currentLat),Double.parseDouble(currentLng)));
                /** 设置地图中心点 缩放级别 倾斜角度 视角方向(摄像头指向地理方向) */
                CameraPosition cameraPosition = new CameraPosition(latLng, 17, 0, 0);
                CameraUpdate cu = CameraUpdateFactory.newCameraPosition(cameraPosition);
                // 移动到指定地图位置
                aMap.moveCamera(cu);
            }else {

                marker = aMap.addMarker(CreateMarker(location.getLatitude(),location.getLongitude()));
                /** 设置地图中心点 缩放级别 倾斜角度 视角方向(摄像头指向地理方向) */
                CameraPosition cameraPosition = new CameraPosition(currentLoaction, 17, 0, 0);
                CameraUpdate cu = CameraUpdateFactory.newCameraPosition(cameraPosition);
                // 移动到指定地图位置
                aMap.moveCamera(cu);
            }



        }
    }

    /**
     * 公共创建Marker的方法
     */
    private MarkerOptions CreateMarker(final double latb, final double lonb) {

        MarkerOptions option = new MarkerOptions();
        option.position(new LatLng(latb, lonb));
        option.draggable(false);
        option.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.dingwei_icon)));
        option.setFlat(true);
        return option;
    }




    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // A non-success code, or a missing result or address, is ignored, so the earlier address
        // and region fields stay as they were.
        if (i != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
            return;
        }
        address=regeocodeResult.getRegeocodeAddress().getFormatAddress();
        // Overwrites lat and lng with the point that was queried, which is the camera centre
        // captured when the camera stopped.
        lat=""+regeocodeResult.getRegeocodeQuery().getPoint().getLatitude();
        lng=""+regeocodeResult.getRegeocodeQuery().getPoint().getLongitude();

        province=regeocodeResult.getRegeocodeAddress().getProvince();
        city=regeocodeResult.getRegeocodeAddress().getCity();
        area=regeocodeResult.getRegeocodeAddress().getDistrict();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mMapView.onSaveInstanceState(outState);
    }




    public void OnClick(View v) {

        switch (v.getId()){
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.im_current_loaction:

                // Does nothing before the first device fix; otherwise it jumps the camera to that
                // fix at zoom 17, with no tilt or bearing.
                if (currentLoaction != null) {
                    CameraPosition cameraPosition = new CameraPosition(currentLoaction, 17, 0, 0);
                    CameraUpdate cu = CameraUpdateFactory.newCameraPosition(cameraPosition);
                    // 移动到指定地图位置
                    aMap.moveCamera(cu);
                }

                break;
            case R.id.tv_submit:
                //发送的数据

                Bundle bundle=new Bundle();

                Intent intent=new Intent();
                bundle.putString("address",address);
                bundle.putString("lat",lat);
                bundle.putString("lng",lng);
                bundle.putString("province",province);
                bundle.putString("city",city);
                bundle.putString("area",area);

                intent.putExtras(bundle);
                // Returns address, lat, lng, province, city and area under result code 180, which
                // the caller must match; province, city and area may be null.
                setResult(180,intent);
                finish();
                break;
        }

    }
}
