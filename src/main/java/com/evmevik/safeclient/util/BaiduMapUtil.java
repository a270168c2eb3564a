/*
 * Turns on custom styling for a MapView and loads the style from the local file path that
 * PhoneUtil returns for the context. Each of the callback's three methods only returns false and
 * handles nothing else.
 */
package com.evmevik.safeclient.util;

import android.content.Context;

import com.baidu.mapapi.map.CustomMapStyleCallBack;
import com.baidu.mapapi.map.MapCustomStyleOptions;
import com.baidu.mapapi.map.MapView;

public class BaiduMapUtil {

    public static  void initSty(MapView mapView, Context context) {

        String customStyleFilePath = PhoneUtil.getCustomStyleFilePath(context);

        MapCustomStyleOptions options = new MapCustomStyleOptions();
        options.localCustomStylePath(customStyleFilePath);

        mapView.setMapCustomStyleEnable(true);

        mapView.setMapCustomStyle(options, new CustomMapStyleCallBack() {
            @Override
            public boolean onCustomMapStyleLoadSuccess(boolean b, String s) {
                return false;
            }

            @Override
            public boolean onCustomMapStyleLoadFailed(int i, String s, String s1) {
                return false;
            }

            @Override
            public boolean onPreLoadLastCustomMapStyle(String s) {
                return false;
            }
        });
    }
}
