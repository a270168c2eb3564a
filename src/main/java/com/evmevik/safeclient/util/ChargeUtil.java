/*
 * Computes great-circle distance in meters between two latitude and longitude points in degrees,
 * using the haversine formula with a fixed earth radius ER.
 */
package com.evmevik.safeclient.util;

public class ChargeUtil {
    // 计算两个坐标之间距离
    // 计算的结果是米
    private static final double ER = 6370693.5;// 地球半径

    /**
     * 求两个位置的距离，单位为米
     */
    public static double distance(double la1, double lo1, double la2, double lo2, int t) {
        double radLat1 = rad(la1);
        double radLat2 = rad(la2);
        double a = radLat1 - radLat2;
        double b = rad(lo1) - rad(lo2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2)
                * Math.pow(Math.sin(b / 2), 2)));
        // The *10000/10000 cancels out, so the result is rounded to whole meters. Points one
        // degree of latitude apart on the same meridian give about 0.0174533 rad times ER, roughly
        // 111190 m.
        s = Math.round(s * ER * 10000 / 10000);

        return s;
    }

    /**
     * 求两个位置的距离，单位为米
     */
    public static double distance(double la1, double lo1, double la2, double lo2) {
        double radLat1 = rad(la1);
        double radLat2 = rad(la2);
        double a = radLat1 - radLat2;
        double b = rad(lo1) - rad(lo2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2)
                * Math.pow(Math.sin(b / 2), 2)));
        s = Math.round(s * ER * 10000 / 10000);
        return s;
    }


    /**
     * Converts degrees to radians with pi written to 13 decimals.
     */
    public static double rad(double d) {
        return d * 3.1415926535898 / 180.0;
    }
}
