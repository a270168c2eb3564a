/*
 * Shows on a Baidu map where the user is and where an order's driver is. One shared instance keeps
 * the map, the location client and two markers between calls, so it serves one screen at a time:
 * initMap first, then onLocationUpdate for each fix and onLocationMarker for each driver answer,
 * the lifecycle calls from the screen, and onDestroy last, after which initMap must run again.
 */
package com.evmevik.safeclient.ui.map.manager;

import com.evmevik.safeclient.R;
import com.evmevik.safeclient.model.DriverLocationDataBean;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;

/**
 * 查看司机位置的地图帮助类。initMap shows the user's location layer and starts locating; each fix goes
 * to the map view's context, which must be a BDLocationListener (the screen passes it back through
 * onLocationUpdate). onLocationMarker puts the order's start point and the driver on the map and
 * moves the map to the driver.
 */
public class CheckDriverLocationMapHelper {

    private BaiduMap mBaiduMap;
    private MapView mMapView;
    private LocationClient mLocationClient;
    /**
     * Markers from the latest onLocationMarker call, kept so the next call or onDestroy can take
     * them off; null when none is shown.
     */
    private Overlay orderMarker;
    private Overlay driverMarker;

    private CheckDriverLocationMapHelper() {
    }

    /**
     * The holder class is loaded on the first call, so the instance is made lazily and only once,
     * with class loading doing the locking.
     */
    public static CheckDriverLocationMapHelper getInstance() {
        return SingletonFactory.instance;
    }

    private static class SingletonFactory {

        private static CheckDriverLocationMapHelper instance = new CheckDriverLocationMapHelper();
    }

    public void initMap(MapView mapView) {
        mMapView = mapView;
        mBaiduMap = mapView.getMap();
        //显示定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // NORMAL mode draws the user's point without moving the map to follow it; true turns on
        // the direction arrow and null keeps the default icon.
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));

        //开启定位服务，每10秒定位一次
        mLocationClient = new LocationClient(mapView.getContext());
        // The cast throws ClassCastException at once if the map's context is not a
        // BDLocationListener.
        mLocationClient.registerLocationListener((BDLocationListener) mapView.getContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // bd09ll fixes are in the coordinates the map draws in, so onLocationUpdate can use them
        // without conversion.
        option.setCoorType("bd09ll");
        option.setScanSpan(10 * 1000);
        option.setOpenGps(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    //收到新定位后更新定位图层
    public void onLocationUpdate(BDLocation bdLocation) {
        // Fixes that arrive before initMap or after onDestroy are dropped.
        if (bdLocation == null || null == mMapView) {
            return;
        }
        mBaiduMap.setMyLocationData(new MyLocationData.Builder().accuracy(bdLocation.getRadius())
                .direction(bdLocation.getDirection()).latitude(bdLocation.getLatitude())
                .longitude(bdLocation.getLongitude()).build());
    }

    /**
     * 标出下单位置和司机位置，地图移到司机处。Sex "1" is a woman driver.
     */
    public void onLocationMarker(DriverLocationDataBean.DataEntity data) {
        // The answer can arrive after the screen is gone.
        if (mBaiduMap == null) {
            return;
        }
        // Removing first keeps one pair of markers on the map however often the driver's position
        // is refreshed.
        removeMarkers();
        LatLng orderPoint = new LatLng(data.getOrder_lat(), data.getOrder_lng());
        // The driver's coordinates arrive as text and are parsed here, so a missing or non-numeric
        // value throws after the old markers were removed and before new ones are added.
        LatLng driverPoint = new LatLng(Double.parseDouble(data.getDriver_lat()), Double.parseDouble(data.getDriver_lng()));
        // anchor(0.5, 1) puts the bottom centre of the icon on the point, so the pin's tip marks
        // the spot.
        orderMarker = mBaiduMap.addOverlay(new MarkerOptions().position(orderPoint)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.me_nail)).anchor(0.5f, 1f));
        driverMarker = mBaiduMap.addOverlay(new MarkerOptions().position(driverPoint)
                .icon(BitmapDescriptorFactory.fromResource("1".equals(data.getSex()) ? R.drawable.marker_woman_driver : R.drawable.marker_man_driver))
                .anchor(0.5f, 1f));
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(driverPoint));
    }

    private void removeMarkers() {
        if (orderMarker != null) {
            orderMarker.remove();
            orderMarker = null;
        }
        if (driverMarker != null) {
            driverMarker.remove();
            driverMarker = null;
        }
    }

    /**
     * Passes the screen's lifecycle on to the MapView, which the map library needs; these do
     * nothing before initMap or after onDestroy.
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
     * Order matters: locating stops first so no more fixes arrive, markers come off while the map
     * still exists, and the MapView is destroyed last; every field ends null so initMap can start
     * over.
     */
    public void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient = null;
        }
        removeMarkers();
        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(false);
            mBaiduMap = null;
        }
        if (null != mMapView) {
            mMapView.onDestroy();
            mMapView = null;
        }
    }
}
