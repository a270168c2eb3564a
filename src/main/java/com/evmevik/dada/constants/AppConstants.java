/*
 * Shared constants: an action string, cache and file path fragments, an app id, a page size, an
 * accuracy threshold and an elapsed-time value.
 */
package com.evmevik.dada.constants;

public class AppConstants {
	
	public final static String SPORT_SERVICE_ACTION = "com.youyisi.sports.action.SPORT_RECORD";
	
	public final static String PIC_PATH = "/youyisi/cache/";
	public final static String APK_FILE_PATH = "/youyisi/file/";
	public final static String PIC_TEMP_PATH = "/youyisi/cache/temp";
	public final static String APPID = "YOUR_WECHAT_APP_ID";
	public final static int PAGE_SIZE = 20;
	public final static float MIN_ACCURACY = 3f;
	/**
	 * 1000 * 60l evaluates to 60000, and the l suffix makes the multiplication long.
	 */
	public final static long ELAPSED_TIME = 1000 * 60l;
	
	
}
