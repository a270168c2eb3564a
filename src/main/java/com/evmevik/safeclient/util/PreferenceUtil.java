/*
 * Adds getString to the static helpers inherited from SharedPreferencesUtil; it forwards to getStr
 * with the same key and default.
 */
package com.evmevik.safeclient.util;

import android.content.Context;

/** 同 SharedPreferencesUtil (同一个偏好文件), getString = getStr */
public class PreferenceUtil extends SharedPreferencesUtil {

    public static String getString(Context context, String key, String defaultValue) {
        return getStr(context, key, defaultValue);
    }
}
