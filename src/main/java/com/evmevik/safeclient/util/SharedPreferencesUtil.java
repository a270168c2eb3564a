/*
 * Provides static helpers that read and write keys in one private SharedPreferences file named
 * "SafeClient". Each save opens the file, writes its keys and commits synchronously; saveStrBatch
 * writes many keys in a single commit. Getters return the given default when a key is absent, and
 * clear removes every key in this file only.
 */
package com.evmevik.safeclient.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class SharedPreferencesUtil {

	private static final String FILE_NAME = "SafeClient";
	
	public static void saveInt(Context context, String key, int value){
		// commit() writes to storage before returning; its boolean result is ignored here and in
		// the other save methods.
		context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
	}
	
	public static int getInt(Context context, String key, int defaultValue){
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getInt(key, defaultValue);
	}
	
	public static void saveStr(Context context, String key, String value){
		context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}
	
	/**
     * 批量插入数据
     */
    public static void saveStrBatch(Context context, Map<String, String> map) {
        SharedPreferences.Editor edit = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();

        // An empty map still commits, with no change. A key that repeats an existing one is
        // overwritten.
        for (Map.Entry<String, String> entry2 : map.entrySet()) {
            edit.putString(entry2.getKey(), entry2.getValue());
        }

        edit.commit();
    }
	
	public static String getStr(Context context, String key, String defaultValue){
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, defaultValue);
	}
	
	public static void saveBoolean(Context context, String key, boolean value){
	    context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).
	      edit().putBoolean(key, value).commit();
    }
	
	public static boolean getBoolean(Context context, String key, boolean defaultvalue){
	    return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).
	      getBoolean(key, defaultvalue);
    }
	
	public static void clear(Context context){
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // 清空所有数据
        editor.clear();
        editor.commit();
    }
}
