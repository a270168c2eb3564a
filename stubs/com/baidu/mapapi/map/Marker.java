// Stand-in for the Baidu Map SDK's Marker (the SDK, a renderer with native code, can't be had
// here): an icon at a point; a tap on it reaches the map's OnMarkerClickListener.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    LatLng position;
    BitmapDescriptor icon;

    public void setPosition(LatLng position) {
        this.position = position;
    }
}
