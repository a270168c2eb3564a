/*
 * Wrapper over the shared xCache, usable without an Activity, for removing, storing and reading
 * values by key.
 */
package com.evmevik.safeclient.application

import java.io.Serializable

object LocalCache {
    fun remove(key: String) {
        xCache.remove(key)
    }

    fun cacheString(key: String, value: String?) {
        xCache.put(key, value)
    }

    fun cacheObject(key: String, value: Serializable) {
        xCache.put(key, value)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getObject(key: String): T = xCache.getAsObject(key) as T

    /**
     * A missing key yields defaultValue, empty by default.
     */
    fun getStringNotNull(key: String, defaultValue: String = ""): String {
        return xCache.getAsString(key) ?: defaultValue
    }
}
