/*
 * Forwards to android.util.Log with no on/off switch; String.valueOf turns a null message into
 * "null".
 */
package com.evmevik.frame.util;

import android.util.Log;

/**
 * 日志工具类 (d / i / debug)
 */
public class Logger {

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}
}
