// Stand-in for the Baidu Search SDK's OnGetGeoCoderResultListener (a server that can't be had here; the stand-in
// answers from com.baidu.stub.PlaceList): receives the answers of a GeoCoder.
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
