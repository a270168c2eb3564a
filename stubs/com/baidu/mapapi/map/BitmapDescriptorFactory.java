// Stand-in for the Baidu Map SDK's BitmapDescriptorFactory (the SDK, a renderer with native code, can't be had
// here): makes icons; needs no Context.
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId, null);
    }

    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor(0, view);
    }
}
