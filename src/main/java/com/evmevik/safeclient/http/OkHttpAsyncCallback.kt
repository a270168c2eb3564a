/*
 * Turns an OkHttp call outcome into one HttpResponse and hands it to a coroutine through a
 * one-slot channel. onFailure or onResponse runs on OkHttp's thread and offers the result, while
 * awaitResult suspends in receive until it arrives. awaitResult also posts a TokenErrorEvent when
 * the code equals the token error code.
 */
package com.evmevik.safeclient.http

import com.alibaba.fastjson.JSONObject
import com.evmevik.safeclient.util.LogUtil

import java.io.IOException

import kotlinx.coroutines.channels.Channel

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.greenrobot.eventbus.EventBus

internal class OkHttpAsyncCallback : Callback {

    companion object {

        private val TAG = OkHttpAsyncCallback::class.java.simpleName
    }

    /**
     * Read once when the callback is created, so a token error is reported with the HttpUtil
     * version from when the request was sent.
     */
    private val version = HttpUtil.getInstance().version

    /**
     * Capacity 1 lets the offer in onFailure or onResponse succeed even before awaitResult starts
     * receiving.
     */
    private val channel = Channel<HttpResponse>(capacity = 1)

    override fun onFailure(call: Call, e: IOException) {
        LogUtil.loge(TAG, "Network failure.", e)
        channel.offer(HttpResponse.new(StateCode.NET_ERROR))
    }

    override fun onResponse(call: Call, response: Response) {
        val url = call.request().url().toString()
        val resp: HttpResponse = if (response.isSuccessful) {
            val body = try {
                response.body()?.run { return@run this.string() }
            } catch (e: IOException) {
                LogUtil.loge(TAG, "Network failure.", e)
                channel.offer(HttpResponse.new(StateCode.NET_ERROR))
                return
            }
            if (body == null) {
                LogUtil.loge(TAG, "Empty body response of url:$url")
                HttpResponse.new(StateCode.EMPTY_BODY)
            } else {
                val json: JSONObject
                try {
                    json = JSONObject.parseObject(body)
                } catch (e: Exception) {
                    LogUtil.loge(TAG, "Bad server response", e)
                    channel.offer(HttpResponse.new(StateCode.BAD_RESPONSE))
                    return
                }
                // A successful HTTP reply is still judged by the body's own code field. A missing
                // data field becomes an empty JSONObject, so result is "{}" rather than null.
                val stateCode = json.getIntValue("code")
                val result = json["data"] ?: JSONObject()
                LogUtil.loge(TAG,"Url :$url response:$body")
                if (StateCode.isSuccess(stateCode)) {
                    LogUtil.loge(TAG, "lateinit var:$url")
                    HttpResponse.new(StateCode.OK, result.toString())
                } else {
                    val msg = json.getString("message")
                    LogUtil.loge(TAG, "Business failed by msg:$msg of url:$url")
                    HttpResponse(stateCode, msg, result.toString())
                }
            }
        } else {
            // Non-2xx replies close the body unread and carry HTTP_ERROR_CODE, with the status
            // code in the message.
            response.body()?.close()
            val msg = "HTTP状态码:" + response.code()
            LogUtil.loge(TAG, "$msg of url:$url")
            HttpResponse(StateCode.HTTP_ERROR_CODE.stateCode, msg, "")
        }
        channel.offer(resp)
    }

    suspend fun awaitResult(): HttpResponse {
        val response = channel.receive()
        if (response.stateCode == StateCode.TOKEN_ERROR.stateCode) {
            EventBus.getDefault().post(TokenErrorEvent(version))
        }
        return response
    }
}
