package com.evmevik.safeclient;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.evmevik.safeclient";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final boolean LOG_DEBUG = false;
    public static final int VERSION_CODE = 105;
    public static final String VERSION_NAME = "3.1.4";
}
