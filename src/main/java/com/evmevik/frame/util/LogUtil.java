/*
 * Adds info, which forwards to the inherited logi.
 */
package com.evmevik.frame.util;

/**
 * 即 com.evmevik.safeclient.util.LogUtil, 多一个 info
 */
public class LogUtil extends com.evmevik.safeclient.util.LogUtil {

	public static void info(String tag, String msg) {
		logi(tag, msg);
	}
}
