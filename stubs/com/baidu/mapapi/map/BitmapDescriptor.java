// Stand-in for the Baidu Map SDK's BitmapDescriptor (the SDK, a renderer with native code, can't be had
// here): an icon, kept as its resource id or as the view it was drawn from.
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptor {
    final int resourceId;
    final View view;

    BitmapDescriptor(int resourceId, View view) {
        this.resourceId = resourceId;
        this.view = view;
    }

    public void recycle() {
    }
}
