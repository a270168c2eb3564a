package com.evmevik.safeclient.application;

/**
 * 定位得到地址时回调。The Application reports a new address as an ApplicationAddressListener;
 * onAddressResolved hears it.
 */
public interface AddressCallback extends ApplicationAddressListener {
    @Override
    default void addressChange(String address) {
        onAddressResolved(address);
    }

    default void onAddressResolved(String addressStr) {
    }

    default void onAddressFailed(String error) {
    }
}
