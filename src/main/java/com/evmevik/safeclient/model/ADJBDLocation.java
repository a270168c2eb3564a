package com.evmevik.safeclient.model;

/**
 * 定位bean
 */

public class ADJBDLocation {
}
