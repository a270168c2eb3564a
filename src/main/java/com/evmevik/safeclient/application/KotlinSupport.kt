/*
 * Helpers shared across the app: Activity extensions that store values in one lazily created disk
 * cache, view visibility shortcuts, a main-thread check, and null-or-empty string fallbacks that
 * return either a literal or a lazily computed ThenString.
 */
package com.evmevik.safeclient.application

import android.app.Activity
import android.os.Looper
import android.view.View
import com.evmevik.safeclient.cache.XCache
import java.io.File
import java.io.Serializable

private const val MAX_CACHE_SIZE = (50 * 1024 * 1024).toLong() // 设置最大磁盘存储容量为 50 MB
private const val XCACHE_DIR_NAME = "XCache"

/**
 * Created on first use, not at class load, so the application instance must exist by then; data
 * lives in the XCache folder under filesDir.
 */
internal val xCache: XCache by lazy {
    XCache.get(File(AdjApplication.adjApplication.filesDir, XCACHE_DIR_NAME), MAX_CACHE_SIZE, Int.MAX_VALUE)
}

/**
 * 将 boolean 值以指定的键值缓存
 */
fun Activity.cacheBoolean(key: String, value: Boolean) {
    xCache.put(key, value as Serializable)
}

/**
 * 将 String 值以指定的键值缓存
 */
fun Activity.cacheString(key: String, value: String?) {
    xCache.put(key, value)
}

/**
 * 将序列化对象以指定的键值缓存
 */
fun Activity.cacheObject(key: String, value: Serializable?) {
    xCache.put(key, value)
}

/**
 * 清除缓存
 */
fun Activity.clearAllCache() {
    xCache.clear()
}

/**
 * 为空时返回 block 的结果
 */
inline fun <T> T?.orDefault(block: () -> T): T = this ?: block()

/**
 * 批量设置 view 的可见性
 */
fun setViewVisibility(isVisible: Boolean, vararg views: View) {
    // Hidden views get GONE, not INVISIBLE, so they give up their layout space.
    val visibility = if (isVisible) View.VISIBLE else View.GONE
    views.forEach { it.visibility = visibility }
}

fun setViewVisible(vararg views: View) = setViewVisibility(true, *views)

fun setViewGone(vararg views: View) = setViewVisibility(false, *views)

//惰性加载
fun <T> lazyValue(supplier: () -> T): LazyValue<T> = LazyValueImpl(supplier)

/**
 * 转换View状态
 */
fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setVisible(value: Boolean) {
    visibility = if (value) View.VISIBLE else View.GONE
}

fun View.setGone() {
    visibility = View.GONE
}


/*判断当前线程是不是主线程*/

fun isOnMainThread() = Looper.getMainLooper() == Looper.myLooper()


/**
 * Example: null or "" returns value; "a" returns "a".
 */
fun String?.ifNullOrEmptyUse(value: String): String = this?.let {
    if (this.isEmpty()) {
        value
    } else {
        this
    }
} ?: value

fun String?.ifNullOrEmptyThen(value: String): ThenString =
    if (this.isNullOrEmpty()) LiteralThenString(value) else LiteralThenString(this)

/**
 * With a supplier, the fallback is computed only when thisValue is read, and again on each read.
 */
fun String?.ifNullOrEmptyThen(supplier: () -> String): ThenString =
    if (this.isNullOrEmpty()) LazyThenString(supplier) else LiteralThenString(this)
