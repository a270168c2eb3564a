/*
 * Copies the width and height in pixels from the context's resources into a new AbDisplayMetrics
 * on each call, so callers get a snapshot rather than live values.
 */
package com.evmevik.frame.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.evmevik.frame.model.AbDisplayMetrics;

/**
 * 应用工具类
 */
public class AbAppUtil {

	/**
	 * 屏幕宽高(像素)
	 */
	public static AbDisplayMetrics getDisplayMetrics(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		AbDisplayMetrics metrics = new AbDisplayMetrics();
		metrics.displayWidth = dm.widthPixels;
		metrics.displayHeight = dm.heightPixels;
		return metrics;
	}
}
