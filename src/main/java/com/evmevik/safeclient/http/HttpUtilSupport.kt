/*
 * Suspending helpers that build a GET, form POST or JSON POST request, enqueue it on the HttpUtil
 * instance and suspend until an OkHttpAsyncCallback delivers the HttpResponse. Each call creates
 * its own callback, so its one-slot channel serves exactly one request.
 */
package com.evmevik.safeclient.http

import android.util.Log

import com.alibaba.fastjson.JSONObject

suspend fun HttpUtil.getRequestAsync(url: String): HttpResponse {
    val request = HttpUtilHelper.buildRequest(url, "GET", null, null)
    val callback = OkHttpAsyncCallback()
    HttpUtil.getInstance().enqueueRequest(request, callback)
    return callback.awaitResult()
}


/**
 * Form parameters are logged before sending, and the callback is created before enqueueing so its
 * channel is ready for the result.
 */
suspend fun HttpUtil.postRequestAsync(url: String, params: Map<String, String>): HttpResponse {
    val request = HttpUtilHelper.buildRequest(url, "POST", HttpUtilHelper.buildFormRequestBody(params), null)
    Log.e("DriverHttp", "requestParams:${params.entries}")
    val callback = OkHttpAsyncCallback()
    HttpUtil.getInstance().enqueueRequest(request, callback)
    return callback.awaitResult()
}

suspend fun HttpUtil.postJsonAsync(url: String, jsonObject: JSONObject): HttpResponse {
    val request = HttpUtilHelper.buildRequest(url, "POST", HttpUtilHelper.buildJsonRequestBody(jsonObject), null)
    Log.e("DriverHttp", "requestParams:${jsonObject.toJSONString()}")
    val callback = OkHttpAsyncCallback()
    HttpUtil.getInstance().enqueueRequest(request, callback)
    return callback.awaitResult()
}
