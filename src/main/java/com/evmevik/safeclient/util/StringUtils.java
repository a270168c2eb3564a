/*
 * True for null or ""; text made only of whitespace counts as not empty.
 */
package com.evmevik.safeclient.util;

import android.text.TextUtils;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }
}
