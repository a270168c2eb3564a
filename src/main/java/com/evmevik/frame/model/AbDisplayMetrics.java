/*
 * Mutable holder for a screen width and height in pixels, filled by AbAppUtil.getDisplayMetrics.
 */
package com.evmevik.frame.model;

/**
 * 屏幕宽高(像素)
 */
public class AbDisplayMetrics {

	public int displayWidth;

	public int displayHeight;
}
