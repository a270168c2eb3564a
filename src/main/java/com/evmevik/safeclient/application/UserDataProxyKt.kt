/*
 * Reads a preference string from the application instance, with "" as the default when the key is
 * absent.
 */
package com.evmevik.safeclient.application

import com.evmevik.safeclient.util.SharedPreferencesUtil

fun getSPStringNotNullKt(key: String): String = SharedPreferencesUtil.getStr(AdjApplication.adjApplication, key, "")
