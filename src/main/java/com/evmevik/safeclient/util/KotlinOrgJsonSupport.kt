/*
 * Adds a JSONObject lookup that falls back to a default when the value is missing or empty.
 */
package com.evmevik.safeclient.util

import org.json.JSONObject

/**
 * 获取json中key的值, 如果值为空, 则返回指定值
 */
fun JSONObject.getStringWithDefault(key: String, defaultValue: String = "") =
        optString(key).takeIf {
            !it.isNullOrEmpty()
        } ?: defaultValue
