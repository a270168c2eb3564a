// Stand-in for the Baidu Map SDK's CustomMapStyleCallBack (the SDK, a renderer with native code, can't be had
// here): the callback of an online custom map style.
package com.baidu.mapapi.map;

public interface CustomMapStyleCallBack {
    boolean onPreLoadLastCustomMapStyle(String path);

    boolean onCustomMapStyleLoadSuccess(boolean hasUpdate, String path);

    boolean onCustomMapStyleLoadFailed(int status, String message, String path);
}
