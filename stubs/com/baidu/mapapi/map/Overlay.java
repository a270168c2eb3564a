// Stand-in for the Baidu Map SDK's Overlay (the SDK, a renderer with native code, can't be had
// here): a thing drawn on the map, kept by its BaiduMap until removed.
package com.baidu.mapapi.map;

public class Overlay {
    BaiduMap map;

    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
            map = null;
        }
    }
}
