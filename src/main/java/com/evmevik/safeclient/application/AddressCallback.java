package com.evmevik.safeclient.application;

/**
 * 定位得到地址时回调。HomeActivity uses onSuccess/onError, NoDriverActivity uses
 * onAddressResolved/onAddressFailed for the same two events, so each pair is optional.
 */
public interface AddressCallback {
    default void onSuccess(String address) {
    }

    default void onError(String message) {
    }

    default void onAddressResolved(String addressStr) {
    }

    default void onAddressFailed(String error) {
    }
}
