// Stand-in for the Baidu Search SDK's ReverseGeoCodeOption (a server that can't be had here; the stand-in
// answers from com.baidu.stub.PlaceList): the point to look up.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
    LatLng location;

    public ReverseGeoCodeOption location(LatLng location) {
        this.location = location;
        return this;
    }
}
