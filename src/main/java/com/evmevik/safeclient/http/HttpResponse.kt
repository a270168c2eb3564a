/*
 * Wraps a numeric state code, its message and the raw data string of one request; isSuccess
 * compares the code with StateCode.OK.
 */
package com.evmevik.safeclient.http

class HttpResponse(

        val stateCode: Int,

        val msg: String,

        val result: String  //json data

) {

    val isSuccess: Boolean
        get() = stateCode == StateCode.OK.stateCode

    companion object {

        fun new(stateCode: StateCode, result: String = ""): HttpResponse {
            return HttpResponse(stateCode.stateCode, stateCode.msg, result)
        }
    }

}
