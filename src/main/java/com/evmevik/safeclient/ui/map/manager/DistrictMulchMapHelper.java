package com.evmevik.safeclient.ui.map.manager;

import android.content.Context;
import android.text.TextUtils;

import com.evmevik.safeclient.model.RegionFenceBean;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 区域围栏覆盖物。One shared helper that draws the region fence of RegionFenceBean on a BaiduMap as a
 * closed line through the fence's points, and draws it again after the map was cleared.
 */
public class DistrictMulchMapHelper {

    /** 围栏边线的颜色（#3174C7，半透明）和宽度 */
    private static final int MULCH_COLOR = 0xAA3174C7;
    private static final int MULCH_WIDTH = 6;

    private BaiduMap mBaiduMap;
    /** 最近一次画出的围栏的点，setDistrictMulch 用它重画 */
    private List<LatLng> mulchPoints;
    private Overlay mulchOverlay;

    private DistrictMulchMapHelper() {
    }

    public static DistrictMulchMapHelper getInstance() {
        return SingletonFactory.instance;
    }

    private static class SingletonFactory {

        private static DistrictMulchMapHelper instance = new DistrictMulchMapHelper();
    }

    /**
     * Draws the fence of the given data the way HomeMapActivity does with a fresh answer: a whole
     * district ("1") through initMulch, otherwise the list of points. No data draws nothing.
     */
    public void setDataDistrictMulch(Context context, BaiduMap baiduMap, RegionFenceBean regionFenceBean) {
        if (regionFenceBean == null || regionFenceBean.getData() == null) {
            return;
        }
        RegionFenceBean.DataEntity data = regionFenceBean.getData();
        if (TextUtils.equals("1", data.getIs_district())) {
            initMulch(baiduMap, data.getCity_name(), data.getRegion_name());
        } else if (data.getList() != null && !data.getList().isEmpty()) {
            setPaintDistrictMulch(baiduMap, data.getList());
        }
    }

    /**
     * 整区围栏。The district's boundary would come from Baidu's district search, which the map
     * stand-in does not have, so the old fence is taken off and no new one is drawn.
     */
    public void initMulch(BaiduMap baiduMap, String cityName, String regionName) {
        onDestroy();
        mBaiduMap = baiduMap;
    }

    /**
     * 按围栏的点画出围栏
     */
    public void setPaintDistrictMulch(BaiduMap baiduMap, List<RegionFenceBean.DataEntity.ListEntity> lists) {
        onDestroy();
        mBaiduMap = baiduMap;
        mulchPoints = new ArrayList<>();
        for (RegionFenceBean.DataEntity.ListEntity point : lists) {
            mulchPoints.add(new LatLng(Double.parseDouble(point.getLatitude()), Double.parseDouble(point.getLongitude())));
        }
        setDistrictMulch();
    }

    /**
     * 重画围栏（BaiduMap.clear() 会把它一起清掉）
     */
    public void setDistrictMulch() {
        if (mulchOverlay != null) {
            mulchOverlay.remove();
            mulchOverlay = null;
        }
        if (mBaiduMap == null || mulchPoints == null || mulchPoints.size() < 2) {
            return;
        }
        //首尾相连
        List<LatLng> ring = new ArrayList<>(mulchPoints);
        ring.add(mulchPoints.get(0));
        mulchOverlay = mBaiduMap.addOverlay(new PolylineOptions().width(MULCH_WIDTH).color(MULCH_COLOR).points(ring));
    }

    /**
     * 去掉围栏并放开地图
     */
    public void onDestroy() {
        if (mulchOverlay != null) {
            mulchOverlay.remove();
            mulchOverlay = null;
        }
        mulchPoints = null;
        mBaiduMap = null;
    }
}
