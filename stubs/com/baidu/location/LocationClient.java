// Stand-in for the Baidu Location SDK's LocationClient (a device that can't be had here): there is
// no GPS or network locator, so the fix is read from the system properties
// baidu.location.latitude, .longitude, .radius, .city and .address (city and address default to
// those of the nearest place of com.baidu.stub.PlaceList, the point to its first place) and given
// to the listeners on the main looper on start() and then every scan span (of at least 1000 ms)
// until stop().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.stub.PlaceList;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            BDLocation location = currentLocation();
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        handler.removeCallbacks(scan);
        started = true;
        handler.post(scan);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(scan);
    }

    static BDLocation currentLocation() {
        double latitude = Double.parseDouble(System.getProperty("baidu.location.latitude",
                String.valueOf(PlaceList.DEFAULT.latitude)));
        double longitude = Double.parseDouble(System.getProperty("baidu.location.longitude",
                String.valueOf(PlaceList.DEFAULT.longitude)));
        PlaceList.Place nearest = PlaceList.nearest(new LatLng(latitude, longitude));
        BDLocation location = new BDLocation();
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setRadius(Float.parseFloat(System.getProperty("baidu.location.radius", "30")));
        location.setAddr(System.getProperty("baidu.location.city", nearest.city),
                System.getProperty("baidu.location.address", nearest.address));
        return location;
    }
}
