/*
 * Integer ids for binding variables; DataBinderMapperImpl maps them back to names.
 */
package com.evmevik.safeclient;

public class BR {
    public static final int EventListener = 1;
    public static final int _all = 0;
}
