/*
 * Inherits NetworkUtils; isNetworkAvailable returns exactly the isConnected result for the same
 * context.
 */
package com.evmevik.safeclient.util;

import android.content.Context;

/** 同 NetworkUtils */
public class NetworkUtil extends NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }
}
