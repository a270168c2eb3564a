/*
 * An empty class holding only a public no-argument constructor.
 */
package com.evmevik.safeclient;

public class DataBindingInfo {

    public DataBindingInfo() {
    }
}
