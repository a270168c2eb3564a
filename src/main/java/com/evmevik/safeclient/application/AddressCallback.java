package com.evmevik.safeclient.application;

/**
 * 定位得到地址时回调。HomeActivity uses onSuccess/onError, NoDriverActivity uses
 * onAddressResolved/onAddressFailed for the same two events, so each pair is optional. The
 * Application reports a new address as an ApplicationAddressListener; both success forms hear it.
 */
public interface AddressCallback extends ApplicationAddressListener {
    @Override
    default void addressChange(String address) {
        onSuccess(address);
        onAddressResolved(address);
    }

    default void onSuccess(String address) {
    }

    default void onError(String message) {
    }

    default void onAddressResolved(String addressStr) {
    }

    default void onAddressFailed(String error) {
    }
}
