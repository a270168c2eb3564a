/*
 * Holds the logged-in user's id and token, each backed by a WrappedCachedString that reads
 * LocalCache once and then serves an in-memory copy; saves write through to both.
 */
package com.evmevik.safeclient.ui.coming.model

import com.evmevik.safeclient.application.LocalCache

/**
 * 项目中用户相关的Model，封装用户登录后保存的数据，相当于每个用户独有的缓存
 */
object UserModel {

    private val userIdCache = WrappedCachedString("driver_id", "")
    private val tokenCache = WrappedCachedString("token", "")

    val userId: String
        get() = userIdCache.get()
    val token: String
        get() = tokenCache.get()

    /**
     * 封装了LocalCache提供的缓存
     */
    class WrappedCachedString internal constructor(private val key: String, private val defaultValue: String = "") : AbstractWrappedCache {

        // Null means not yet loaded: get fills it from LocalCache, falling back to defaultValue,
        // and delete resets it so the next get reloads.
        private var value: String? = null

        fun get(): String {
            if (null == value) {
                value = LocalCache.getStringNotNull(key, defaultValue)
            }
            return value!!
        }

        // Writes memory first, then LocalCache, keeping both in step.
        fun set(v: String) {
            value = v
            LocalCache.cacheString(key, v)
        }

        override fun delete() {
            value = null
            LocalCache.remove(key)
        }
    }

    fun saveUserId(value: String) {
        userIdCache.set(value)
    }

    fun saveToken(value: String) {
        tokenCache.set(value)
    }


    /**
     * @see WrappedCachedString
     */
    interface AbstractWrappedCache {


        fun delete()
    }
}
