package com.evmevik.safeclient.model;

/**
 * Single-method callback; implementers receive one string through location(String).
 */
public interface ICallDriverDialogLinstener {
    void location(String longitude);
}
