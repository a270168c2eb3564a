/*
 * Immutable event holding a distance, duration and count; the constructor takes distance as an int
 * and widens it to the double that getFenceDistance returns.
 */
package com.evmevik.safeclient.ui.center.activity.order.bean;

/**
 * 电子围栏的数据类
 */
public class FenceDataEvent {
    private double distance;
    private int duration;
    private int count;

    public FenceDataEvent(int distance, int duration, int count) {
        this.distance = distance;
        this.duration = duration;
        this.count = count;
    }

    public double getFenceDistance() {
        return distance;
    }

    public int getFenceDuration() {
        return duration;
    }

    public int getCount() {
        return count;
    }
}
