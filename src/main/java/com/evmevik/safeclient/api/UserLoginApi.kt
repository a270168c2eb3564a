/*
 * Builds form parameters for requesting an SMS code and for logging in, then posts them to the
 * matching UrlConfig endpoint through the inherited postAsync.
 */
package com.evmevik.safeclient.api

import com.evmevik.safeclient.http.HttpResponse
import com.evmevik.safeclient.http.UrlConfig
import com.evmevik.safeclient.model.WholeParamter

object UserLoginApi : ServerApi() {

    suspend fun getverCode(phone: String, device_id: String): HttpResponse {

        val param = buildParam()
        param["phone"] = phone
        param["device_id"] = device_id
        return postAsync(UrlConfig.SEND_VIF_CODE, param)
    }

    suspend fun login(phone: String, sms_code: String, device_id: String, client_id: String, wholeParamter: WholeParamter?): HttpResponse {
        val param = buildParam()
        param["phone"] = phone
        param["sms_code"] = sms_code
        param["device_id"] = device_id
        param["client_id"] = client_id
        // Coordinates are sent only when a WholeParamter is given; with null the request carries
        // just phone, code, device id and client id.
        if (wholeParamter != null) {
            param["longitude"] = wholeParamter.location.longitude.toString()
            param["latitude"] = wholeParamter.location.latitude.toString()
        }

        return postAsync(UrlConfig.USER_LOGIN, param)
    }

}
