/*
 * Estimates a trip from a start to a destination and how much of it lies inside a region fence.
 * drivingSearch loads the fence points, takes the straight-line distance, draws the line with both
 * end pins, then samples the line in short pieces with checkPointInFence and posts the inside
 * share as a FenceDataEvent. The fence points outlive onDestroy, while the map must be set again
 * through init before another route is drawn.
 */
package com.evmevik.safeclient.ui.map.manager;

import com.evmevik.safeclient.R;
import com.evmevik.safeclient.model.RegionFenceBean;
import com.evmevik.safeclient.ui.center.activity.order.bean.FenceDataEvent;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线规划。drivingSearch draws the route from the start to the destination, keeps its length and
 * time, and posts a FenceDataEvent with the part of it that runs inside the region fence (围栏内一种
 * 计费，围栏外另一种). The map stand-in has no route search, so the route is the line from the start
 * to the destination and its time is that line driven at AVERAGE_SPEED.
 */
public class GuideMapHelper {

    /** 估算行驶时间用的平均车速：30 km/h，单位 米/秒 */
    private static final double AVERAGE_SPEED = 30 * 1000 / 3600d;
    /** 判断路线是否在围栏内时，每段的长度（米） */
    private static final double SEGMENT_LENGTH = 50;
    /**
     * Opaque route line colour, with alpha FF in the top byte.
     */
    private static final int ROUTE_COLOR = 0xFF3174C7;
    private static final int ROUTE_WIDTH = 10;

    private BaiduMap mBaiduMap;
    /**
     * Every overlay of the current route, so removeRoute can take all three off together.
     */
    private final List<Overlay> routeOverlays = new ArrayList<>();
    /** 最近一次路线规划所用围栏的点，checkPointInFence 用它判断 */
    private List<LatLng> fencePoints = new ArrayList<>();
    /** 路线长度（米） */
    private double planningDistance;
    /** 路线时间（秒） */
    private int planningDuration;

    private GuideMapHelper() {
    }

    public static GuideMapHelper getInstance() {
        return SingletonFactory.instance;
    }

    private static class SingletonFactory {

        private static GuideMapHelper instance = new GuideMapHelper();
    }

    /**
     * Without a map, drivingSearch still computes and posts its figures but draws nothing.
     */
    public void init(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    /**
     * 规划驾车路线并算出围栏内的路程和时间
     */
    public void drivingSearch(LatLng startLatLng, LatLng endLatLng, RegionFenceBean regionFenceBean) {
        // Replaced on every search, so a call without a fence leaves no old fence behind and every
        // point then counts as outside.
        fencePoints = new ArrayList<>();
        if (regionFenceBean != null && regionFenceBean.getData() != null && regionFenceBean.getData().getList() != null) {
            for (RegionFenceBean.DataEntity.ListEntity point : regionFenceBean.getData().getList()) {
                // Fence coordinates arrive as text; a non-numeric value throws here, before the
                // route is measured.
                fencePoints.add(new LatLng(Double.parseDouble(point.getLatitude()), Double.parseDouble(point.getLongitude())));
            }
        }

        // Straight-line length in metres between the two points, not a road distance.
        planningDistance = DistanceUtil.getDistance(startLatLng, endLatLng);
        // AVERAGE_SPEED is about 8.33 m/s, so 1234 m gives 148.08 s, cut to 148 by the cast.
        planningDuration = (int) (planningDistance / AVERAGE_SPEED);
        drawRoute(startLatLng, endLatLng);

        //把路线分成小段，段中点在围栏内的算围栏内的路程
        int segments = Math.max(1, (int) Math.ceil(planningDistance / SEGMENT_LENGTH));
        int inFence = 0;
        for (int i = 0; i < segments; i++) {
            // t is the middle of piece i as a share of the route, 0.02, 0.06 and so on up to 0.98
            // for 25 pieces; the sample point is interpolated linearly in latitude and longitude.
            double t = (i + 0.5) / segments;
            if (checkPointInFence(startLatLng.latitude + (endLatLng.latitude - startLatLng.latitude) * t,
                    startLatLng.longitude + (endLatLng.longitude - startLatLng.longitude) * t)) {
                inFence++;
            }
        }
        // The inside share scales with the pieces: with 1234 m, 148 s and 10 of 25 pieces inside,
        // distance is 493 m and time 59 s; the long cast keeps the time product from overflowing
        // int.
        int fenceDistance = (int) (planningDistance * inFence / segments);
        int fenceDuration = (int) ((long) planningDuration * inFence / segments);
        // Posted even with no fence, giving zero distance, zero time and zero pieces; the event
        // carries the inside piece count, not the total.
        EventBus.getDefault().post(new FenceDataEvent(fenceDistance, fenceDuration, inFence));
    }

    private void drawRoute(LatLng startLatLng, LatLng endLatLng) {
        // The old route comes off even when no map is set, so overlays do not pile up across
        // searches.
        removeRoute();
        if (mBaiduMap == null) {
            return;
        }
        List<LatLng> points = new ArrayList<>();
        points.add(startLatLng);
        points.add(endLatLng);
        routeOverlays.add(mBaiduMap.addOverlay(new PolylineOptions().width(ROUTE_WIDTH).color(ROUTE_COLOR).points(points)));
        routeOverlays.add(mBaiduMap.addOverlay(new MarkerOptions().position(startLatLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.me_nail)).anchor(0.5f, 1f)));
        routeOverlays.add(mBaiduMap.addOverlay(new MarkerOptions().position(endLatLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_1)).anchor(0.5f, 1f)));
        //地图中心移到路线中间
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng((startLatLng.latitude + endLatLng.latitude) / 2,
                (startLatLng.longitude + endLatLng.longitude) / 2)));
    }

    private void removeRoute() {
        for (Overlay overlay : routeOverlays) {
            overlay.remove();
        }
        // Emptied after removal so a later call does not remove the same overlays again.
        routeOverlays.clear();
    }

    /**
     * Both figures come from the latest drivingSearch and are 0 before the first.
     */
    public double getPlanningDistance() {
        return planningDistance;
    }

    public int getPlanningDuration() {
        return planningDuration;
    }

    /**
     * 点是否在围栏内（射线法）。Before any route was planned, or with a fence of fewer than three
     * points, no point is inside.
     */
    public boolean checkPointInFence(double latitude, double longitude) {
        boolean inside = false;
        int size = fencePoints.size();
        if (size < 3) {
            return false;
        }
        // Ray casting with latitude as y and longitude as x: each edge runs from point j to point
        // i, with j starting at the last point so the ring closes.
        for (int i = 0, j = size - 1; i < size; j = i++) {
            LatLng a = fencePoints.get(i);
            LatLng b = fencePoints.get(j);
            // An edge counts when it straddles the point's latitude and crosses east of the point,
            // and an odd count means inside; edges at a single latitude never pass the first test,
            // so the division never meets zero.
            if ((a.latitude > latitude) != (b.latitude > latitude)
                    && longitude < (b.longitude - a.longitude) * (latitude - a.latitude) / (b.latitude - a.latitude) + a.longitude) {
                inside = !inside;
            }
        }
        return inside;
    }

    /**
     * 去掉路线并放开地图。The fence stays, so the fee requests of other screens still test against it.
     */
    public void onDestroy() {
        removeRoute();
        // Only the map is dropped; planningDistance and planningDuration keep their last values as
        // well.
        mBaiduMap = null;
    }
}
