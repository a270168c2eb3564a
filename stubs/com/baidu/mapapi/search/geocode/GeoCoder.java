// Stand-in for the Baidu Search SDK's GeoCoder (a server that can't be had here; the stand-in
// answers from com.baidu.stub.PlaceList): reverseGeoCode answers the address, city, district and POIs of the nearest place of the list, later on the main looper, as from a server.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.stub.PlaceList;

import java.util.ArrayList;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.location == null) {
            return false;
        }
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        PlaceList.Place nearest = PlaceList.nearest(option.location);
        result.location = option.location;
        result.address = nearest.address;
        result.addressDetail = new ReverseGeoCodeResult.AddressComponent();
        result.addressDetail.city = nearest.city;
        result.addressDetail.district = nearest.district;
        result.poiList = new ArrayList<>();
        for (PlaceList.Place place : PlaceList.nearby(option.location, nearest.city)) {
            PoiInfo poi = new PoiInfo();
            poi.name = place.name;
            poi.address = place.address;
            poi.city = place.city;
            poi.location = place.location();
            result.poiList.add(poi);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
