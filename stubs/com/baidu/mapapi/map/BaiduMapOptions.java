// Stand-in for the Baidu Map SDK's BaiduMapOptions (the SDK, a renderer with native code, can't be had
// here): the options a MapView is made with.
package com.baidu.mapapi.map;

public class BaiduMapOptions {
    boolean scaleControlEnabled = true;
    boolean zoomControlsEnabled = true;

    public BaiduMapOptions scaleControlEnabled(boolean enabled) {
        scaleControlEnabled = enabled;
        return this;
    }

    public BaiduMapOptions zoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
        return this;
    }
}
