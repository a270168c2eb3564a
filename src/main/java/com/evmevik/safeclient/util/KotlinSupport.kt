/*
 * Collects Kotlin helpers for Android views, activity launches, map markers, SharedPreferences
 * access through SharedPreferencesUtil, and JSON response checks. Reads use the receiving Context,
 * while writes use the global application instance. The last four functions turn integer status
 * codes into display labels and return an empty string for any code not listed.
 */
package com.evmevik.safeclient.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import com.evmevik.safeclient.application.AdjApplication
import com.evmevik.safeclient.http.StateCode
import com.evmevik.safeclient.ui.map.HomeActivity2
import com.baidu.mapapi.map.Marker

fun Activity.setViewOnClickListener(resId: Int, block: (View) -> Unit) {
    findViewById<View>(resId).setOnClickListener(block)
}

/**
 * Runs the optional consumer on the intent before starting it, so any extras it adds reach the
 * launched activity.
 */
fun <T> Context.startActivityKt(clazz: Class<T>, consumer: ((Intent) -> Unit)? = null) {
    val intent = Intent(this, clazz)
    consumer?.run { this(intent) }
    startActivity(intent)
}

/**
 * 兼容Kotlin的版本
 */
fun setViewVisibleKt(visible: Boolean, vararg views: View) {
    // INVISIBLE hides the views but keeps their layout space, unlike setViewVisibility, which uses
    // GONE.
    val visibility = if (visible) VISIBLE else INVISIBLE

    views.forEach {
        it.run { this.visibility = visibility }
    }
}

fun setViewVisibility(visible: Boolean, vararg views: View) {
    val visibility = if (visible) VISIBLE else GONE

    views.forEach {
        it.run { this.visibility = visibility }
    }
}

fun setViewVisible(vararg views: View) = setViewVisibility(true, *views)


fun removeMapOverlay(vararg marker: Marker) {
    marker.forEach {
        it.remove()
    }
}

fun setViewGone(vararg views: View) = setViewVisibility(false, *views)

/**
 * 简写版本
 * 建议: 少用, 使代码可读性降低
 */
fun View.setVisible() {
    this.visibility = VISIBLE
}


fun View.setVisible(value: Boolean) {
    this.visibility = if (value) VISIBLE else GONE
}


fun View.setGone() {
    this.visibility = GONE
}

/**
 * 兼容kotlin的写法
 */
inline fun Context.getSPStringKt(key: String, defaultValue: String? = null) =
        SharedPreferencesUtil.getStr(this@getSPStringKt, key, defaultValue)

/**
 * get方法, 如果不存在key指定的值, 返回空字符串
 */
inline fun Context.getSPStringNotNullKt(key: String, defaultValue: String = "") =
        SharedPreferencesUtil.getStr(this@getSPStringNotNullKt, key, defaultValue)!!

inline fun Context.getSPBooleanKt(key: String, defaultValue: Boolean) =
        SharedPreferencesUtil.getBoolean(this, key, defaultValue)


/**
 * 将获取指定key的值与指定value比较, 如果相同, 则返回true
 */
inline fun Context.checkSPStringKt(key: String, expectValue: String, defaultValue: String? = null) =
        getSPStringKt(key, defaultValue) == expectValue

/**
 * Writes through the global application instance, and the !! throws if that instance has not been
 * set.
 */
inline fun setSPString(key: String, value: String) =
        SharedPreferencesUtil.saveStr(AdjApplication.adjApplication!!, key, value)

fun setSPStringBatch(map: Map<String, String>) =
        SharedPreferencesUtil.saveStrBatch(AdjApplication.adjApplication!!, map)

/**
 * Maps each key to an empty string and saves them in one batch, so the keys are overwritten with
 * "" rather than removed, and repeated keys collapse into one entry.
 */
inline fun setSPStringEmpty(vararg keys: String) =
        setSPStringBatch(
                HashMap<String, String>().apply {
                    keys.forEach {
                        put(it, "")
                    }
                }
        )

inline fun setSPStringEmpty(keys: Collection<String>) =
        setSPStringBatch(
                HashMap<String, String>().apply {
                    keys.forEach {
                        put(it, "")
                    }
                }
        )


inline fun Activity.buildHomeActivityIntent() = Intent(this@buildHomeActivityIntent, HomeActivity2::class.java)


/**
 * Returns true when the "code" field read by JsonUtil equals the OK state code converted to text.
 */
fun codeBooleanKt(content: String) = TextUtils.equals(JsonUtil.getValue(content, "code"), StateCode.OK.stateCode.toString())

fun getMessage(content: String): String = JsonUtil.getValue(content, "message")

/**
 * Maps status codes 1–7 to labels, so codes such as 8 or 9 give an empty string.
 */
fun getOrderType(content: Int) =
        when (content) {
            1 -> "未代驾"
            2 -> "代驾中"
            3 -> "未付款"
            4 -> "未评价"
            5 -> "已完成"
            6 -> "已取消"
            7 -> "未派单"
            else -> ""
        }

/**
 * Unlike getOrderType, codes 3 and 8 share one label, 7 gets a different label, and 9 is also
 * mapped.
 */
fun orderType(content: Int) = when (content) {
    1 -> "未代驾"
    2 -> "代驾中"
    3, 8 -> "未付款"
    4 -> "未评价"
    5 -> "已完成"
    6 -> "已取消"
    7 -> "派单中"
    9 -> "未付尾款"
    else -> ""
}


/**
 * Codes 3, 4, 5 and 9 all give the same title, so this table merges several statuses.
 */
fun setTitleTxt(content: Int) = when (content) {
    1 -> "等待接驾"
    2 -> "行程中"
    3, 4, 5, 9 -> "已结束"
    6 -> "行程取消"
    7 -> "等待应答"
    8 -> "确认付款"
    else -> ""
}

/**
 * Maps an order category code, and 0 falls into the same group as 2, 3 and 4.
 */
fun statusType(content: Int) = when (content) {
    1 -> "预约单"
    0, 2, 3, 4 -> "普通单"
    5, 6 -> "长途包时"
    else -> ""
}
