// Stand-in for the Baidu Location SDK's BDLocation (a device that can't be had here): one fix: point (bd09ll), radius, type, city and address.
package com.baidu.location;

import java.io.Serializable;

public class BDLocation implements Serializable {
    public static final int TypeGpsLocation = 61;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    private double latitude;
    private double longitude;
    private float radius;
    private float direction;
    private int locType = TypeNetWorkLocation;
    private String city;
    private String cityCode;
    private Address address = new Address(null, null);

    public BDLocation() {
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public float getDirection() {
        return direction;
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public Address getAddress() {
        return address;
    }

    /** Sets the city and the address line, as the SDK's setAddr does. */
    public void setAddr(String city, String address) {
        this.city = city;
        this.address = new Address(address, city);
    }
}
