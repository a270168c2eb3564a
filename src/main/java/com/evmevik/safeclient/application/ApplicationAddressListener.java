package com.evmevik.safeclient.application;

/**
 * 反向地理编码得到新地址/城市时通知（AdjApplication.onGetReverseGeoCodeResult）
 */
public interface ApplicationAddressListener {
    void addressChange(String address);

    /** Called after addressChange; listeners that only show the address need not override it. */
    default void cityChange(String city) {
    }
}
