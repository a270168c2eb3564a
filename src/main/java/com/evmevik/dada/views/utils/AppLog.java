/*
 * Logs error and info messages under one fixed tag.
 */
package com.evmevik.dada.views.utils;

import android.util.Log;

/**
 * 日志
 */
public class AppLog {
    private static final String TAG = "AppLog";

    public static void e(String msg) {
        // Concatenating with "" turns a null msg into the text "null".
        Log.e(TAG, "" + msg);
    }

    public static void i(String msg) {
        Log.i(TAG, "" + msg);
    }
}
