// Stand-in for the Baidu Map SDK's Projection (the SDK, a renderer with native code, can't be had
// here): Web-Mercator pixels of a world 256 * 2^zoom pixels wide, the map's centre at the middle
// of the MapView.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
    private final MapStatus status;
    private final int width;
    private final int height;

    Projection(MapStatus status, int width, int height) {
        this.status = status;
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng latLng) {
        double size = worldSize();
        double x = (worldX(latLng.longitude) - worldX(status.target.longitude)) * size + width / 2.0;
        double y = (worldY(latLng.latitude) - worldY(status.target.latitude)) * size + height / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    LatLng fromScreenLocation(Point point) {
        double size = worldSize();
        double wx = worldX(status.target.longitude) + (point.x - width / 2.0) / size;
        double wy = worldY(status.target.latitude) + (point.y - height / 2.0) / size;
        double longitude = wx * 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy))));
        return new LatLng(latitude, longitude);
    }

    private double worldSize() {
        return 256.0 * Math.pow(2, status.zoom);
    }

    private static double worldX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    private static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
