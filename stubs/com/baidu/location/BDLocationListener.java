// Stand-in for the Baidu Location SDK's BDLocationListener (a device that can't be had here): receives the fixes of a LocationClient.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
