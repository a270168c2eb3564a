// Stand-in for the Baidu Map SDK's SDKInitializer (the SDK, a renderer with native code, can't be
// had here): there is no engine to start.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
