/*
 * Thin wrappers over android.util.Log, all gated by the static Consts flag. Every overload except
 * the Throwable one prefixes the message with "out >> ", and the single-argument overloads use a
 * fixed tag.
 */
package com.evmevik.safeclient.util;

import android.util.Log;

/**
 * Log统一管理类
 *
 */
public class LogUtil {
	
	private static Boolean Consts = true;
 
	/**
	 * Concatenating with "" turns a null tag into the text "null".
	 */
	public static void logi(String tag, Object msg) {
		if(Consts )
		Log.i("" + tag, "out >> " + msg);
	}
	public static void logi( Object msg) {
		if(Consts )
			Log.i("----调试输出", "out >> " + msg);
	}
 
	public static void logd(String tag, Object msg) {
		if(Consts )
		Log.d(tag + "", "out >> " + msg);
	}
	public static void logd(Object msg) {
		if(Consts )
			Log.d("----调试输出", "out >> " + msg);
	}
 
	public static void loge(Object msg) {
		if(Consts )
			Log.e("----调式输出","out >> " + msg);
	}
public static void loge(String tag,Object msg) {
		if(Consts )Log.e(tag,"out >> "+msg);
	}
	
	public static void loge(String tag, String msg, Throwable tr) {
		if(Consts )Log.e(tag, msg, tr);
	}
}
