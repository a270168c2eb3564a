// Stand-in for the Baidu Search SDK's GeoCodeResult (a server that can't be had here; the stand-in
// answers from com.baidu.stub.PlaceList): the answer to a geocode (address to point).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
    private String address;
    private LatLng location;

    public String getAddress() {
        return address;
    }

    public LatLng getLocation() {
        return location;
    }
}
