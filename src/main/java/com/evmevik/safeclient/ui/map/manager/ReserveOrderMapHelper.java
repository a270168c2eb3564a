/*
 * Keeps one shared controller for a Baidu MapView that shows the device's position and heading.
 * initMap binds the view, turns on the my-location layer, registers for orientation sensor events
 * and starts a LocationClient. That client delivers fixes to the view's context, cast to
 * BDLocationListener, and not to this class. Fixes reach onLocationUpdate only when that listener
 * passes them on. Sensor callbacks and location updates share the stored latitude, longitude,
 * accuracy and direction, so each one rebuilds the complete marker data. The lifecycle methods
 * forward to the MapView, and onDestroy stops the client and sensor and drops the references.
 */
package com.evmevik.safeclient.ui.map.manager;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.evmevik.safeclient.util.LogUtil;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;

public class ReserveOrderMapHelper implements SensorEventListener {

    private BaiduMap mBaiduMap;

    private MapView mMapView;
    private BDLocation uniLocation;
    private MyLocationData myLocationData;
    private Context context;
    private float mCurrentAccracy;
    private float mCurrentDirection;
    private double mCurrentLat;
    private double mCurrentLon;
    private LocationClient mLocationClient;
    private LocationClient mLocClient;
    private SensorManager mSensorManager;
    /**
     * Private so that the only instance is the one held by SingletonFactory; every caller of
     * getInstance shares the same map, client and sensor state.
     */
    private ReserveOrderMapHelper() {
    }

    public static ReserveOrderMapHelper getInstance() {
        return SingletonFactory.instance;
    }

    /**
     * Holder class: the instance is created when this class is first initialized, on the first
     * getInstance call, and JVM class initialization runs that creation once.
     */
    private static class SingletonFactory {

        private static ReserveOrderMapHelper instance = new ReserveOrderMapHelper();
    }

    /**
     * Returns the shared instance in place of this object.
     */
    public Object readResolve() {
        return getInstance();
    }

    /**
     * The view's context is stored and must implement BDLocationListener, because startLocation
     * and onDestroy cast it to that type. A second call replaces the view and starts another
     * client and sensor registration without stopping the earlier ones.
     */
    public void initMap(MapView mapView) {
        context = mapView.getContext();
        mMapView = mapView;
        mBaiduMap = mMapView.getMap();
        //地图初始化
        initMapLocation();
        //开启定位服务
        startLocation();
    }

    private void initMapLocation() {

        //显示定位图层
        mBaiduMap.setMyLocationEnabled(true);

        //设置定位图层的显示方式
        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null);
        mBaiduMap.setMyLocationConfiguration(config);
        //注册方向传感器监听器
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Orientation events come to onSensorChanged at UI rate and stay registered until
        // onDestroy.
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), mSensorManager.SENSOR_DELAY_UI);

        UiSettings settings = mBaiduMap.getUiSettings();
        //禁止旋转地图
        settings.setRotateGesturesEnabled(false);
        //禁止3D图效果
        settings.setOverlookingGesturesEnabled(false);


    }

    /**
     * Heading that was last drawn, in degrees; it starts at 0, so the first reading more than 1
     * degree away from 0 is drawn.
     */
    private double lastX;
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // For the orientation sensor, values[0] is the azimuth in degrees.
        double x = sensorEvent.values[0];
        // The heading arrow is redrawn only when the heading moves by more than 1 degree. lastX is
        // updated only when the arrow is redrawn, so each reading is compared with the last heading
        // that was drawn.
        if (Math.abs(x - lastX) > 1) {
            lastX = x;
            mCurrentDirection = (float) x;
            // Built from the stored position and accuracy, so a heading change leaves the marker
            // at the last fix; before any fix those fields are 0.
            myLocationData =
                    new MyLocationData.Builder().accuracy(mCurrentAccracy)
                            .direction(mCurrentDirection).latitude(mCurrentLat).longitude(mCurrentLon).build();
            //设置定位数据
            mBaiduMap.setMyLocationData(myLocationData);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    private void startLocation() {
        mLocationClient = new LocationClient(context);
        mLocationClient.registerLocationListener((BDLocationListener) context);
        // The scan span set below is 10 * 1000 ms, a location request every 10 seconds.
        LocationClientOption option = new LocationClientOption();
        //设置定位模式为高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        //设置返回百度经纬度坐标
        option.setCoorType("bd09ll");

        //设置发起定位请求的间隔，单位ms
        option.setScanSpan(10 * 1000);

        //使用gps
        option.setOpenGps(true);

        option.setIsNeedAddress(true);                  // 需要地址信息
        option.setIsNeedLocationPoiList(true);    // 需要位置语义化信息
        option.setProdName("adj_safeclient");

        mLocationClient.setLocOption(option);
        // Starts the periodic requests, which run until onDestroy calls stop.
        mLocationClient.start();
    }


    /**
     * 定位到上次定位到的中心
     */
    public void resetMapCenterToRecentLocation() {

        // uniLocation is set only in onLocationUpdate, so this needs at least one fix to have
        // arrived.
        moveMapCenterTo(uniLocation.getLatitude(), uniLocation.getLongitude());
    }

    /**
     * newLatLng changes only the center point; animateMapStatus moves to it with an animation.
     */
    private void moveMapCenterTo(double latitude, double longitude) {

        LatLng point = new LatLng(latitude, longitude);
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(point);
        mBaiduMap.animateMapStatus(mapStatusUpdate);
    }


    //收到新定位后更新定位图层并移动地图中心
    public void onLocationUpdate(BDLocation bdLocation) {

        // A null view means initMap has not run or onDestroy has run, so the fix is dropped and no
        // stored state changes.
        if (bdLocation == null || null == mMapView) {

            return;
        }
        uniLocation = bdLocation;
        mCurrentLat = bdLocation.getLatitude();
        mCurrentLon = bdLocation.getLongitude();
        // The fix's radius becomes the accuracy shown around the marker.
        mCurrentAccracy = bdLocation.getRadius();

        myLocationData = new MyLocationData.Builder().accuracy(mCurrentAccracy)
                .direction(mCurrentDirection).latitude(mCurrentLat).longitude(mCurrentLon).build();
        mBaiduMap.setMyLocationData(myLocationData);
        // The map recenters on every accepted fix, about every 10 seconds with the scan span from
        // startLocation.
        resetMapCenterToRecentLocation();
    }

    /**
     * Does nothing before initMap or after onDestroy, because the view reference is null then.
     */
    public void onResume() {

        if (null != mMapView) {
            mMapView.onResume();
        }


    }

    public void onPause() {

        if (null != mMapView) {
            mMapView.onPause();
        }
    }

    /**
     * The location listener is unregistered through context before context is set to null.
     * Afterwards the view is null, so onLocationUpdate, onResume and onPause do nothing until
     * initMap runs again; the singleton itself stays alive.
     */
    public void onDestroy() {
        LogUtil.loge("OrderMapHelper","onDestroy");
        if(mBaiduMap!=null){
            mBaiduMap.setMyLocationEnabled(false);
        }
        mSensorManager.unregisterListener(this);
        if (null != mLocationClient) {
            mLocationClient.stop();
            mLocationClient.unRegisterLocationListener((BDLocationListener) context);
            mLocationClient = null;
        }
        if (null != mMapView) {
            mMapView.onDestroy();
            mMapView = null;
        }
        mBaiduMap = null;
        context = null;
    }


    /**
     * Returns null until the first fix reaches onLocationUpdate.
     */
    public BDLocation getLocation() {

        return uniLocation;
    }
}
