/*
 * Adapts two Kotlin lambdas into a Baidu geocoder listener, so callers can pass function literals
 * instead of writing an anonymous object. Each callback forwards its nullable result unchanged to
 * the matching lambda.
 */
package com.evmevik.safeclient.util

import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult

fun buildOnGetGeoCoderResultListener(
        onGeoCodeResult: ((GeoCodeResult?) -> Unit),
        onReverseGeoCodeResult: ((ReverseGeoCodeResult?) -> Unit)): OnGetGeoCoderResultListener {
    return object : OnGetGeoCoderResultListener {
        override fun onGetGeoCodeResult(result: GeoCodeResult?) {
            onGeoCodeResult(result)
        }

        override fun onGetReverseGeoCodeResult(reverseResult: ReverseGeoCodeResult?) {
            onReverseGeoCodeResult(reverseResult)
        }
    }
}
