/*
 * Base class for API objects: subclasses fill a fresh map from buildParam and send it through
 * postAsync or postJsonAsync, which forward to the shared HttpUtil instance and suspend until the
 * HttpResponse arrives.
 */
package com.evmevik.safeclient.api

import com.alibaba.fastjson.JSONObject
import com.evmevik.safeclient.http.HttpResponse
import com.evmevik.safeclient.http.HttpUtil
import com.evmevik.safeclient.http.postJsonAsync
import com.evmevik.safeclient.http.postRequestAsync
import com.evmevik.safeclient.ui.coming.model.UserModel

abstract class ServerApi {

    companion object {
        /**
         * Read from UserModel on every access, so a changed login is seen without recreating
         * anything.
         */
        @JvmStatic
        val driverId get() = UserModel.userId

        @JvmStatic
        val token get() = UserModel.token
    }

    protected fun buildParam(): MutableMap<String, String> = HashMap()

    private fun attachCommonParam(param: MutableMap<String, String>) {
        param["driver_id"] = driverId
        param["token"] = token
    }

    protected suspend fun postAsync(url: String, param: Map<String, String> = HashMap()): HttpResponse {
        return HttpUtil.getInstance().postRequestAsync(url, param)
    }

    protected suspend fun postJsonAsync(url: String, param: JSONObject): HttpResponse {
        return HttpUtil.getInstance().postJsonAsync(url, param)
    }

}
