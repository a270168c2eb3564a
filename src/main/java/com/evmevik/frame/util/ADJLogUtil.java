/*
 * Wraps android.util.Log behind the static switch D, which starts true; setting it false silences
 * every method. String.valueOf turns a null message into the text "null" rather than passing null
 * to Log.
 */
package com.evmevik.frame.util;

import android.util.Log;

/**
 * 日志工具类
 */
public class ADJLogUtil {

	/** 是否打印日志 */
	public static boolean D = true;

	public static void debugD(String tag, String msg) {
		if (D) Log.d(tag, String.valueOf(msg));
	}

	public static void debugE(String tag, String msg) {
		if (D) Log.e(tag, String.valueOf(msg));
	}

	public static void debugE(String tag, String msg, Exception e) {
		if (D) Log.e(tag, String.valueOf(msg), e);
	}

	public static void debugI(String tag, String msg) {
		if (D) Log.i(tag, String.valueOf(msg));
	}

	public static void debugV(String tag, String msg) {
		if (D) Log.v(tag, String.valueOf(msg));
	}

	public static void debugW(String tag, String msg) {
		if (D) Log.w(tag, String.valueOf(msg));
	}
}
