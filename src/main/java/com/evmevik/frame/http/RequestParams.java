package com.evmevik.frame.http;

/**
 * 请求参数: loopj android-async-http 1.4.8 的 RequestParams
 */
public class RequestParams extends com.loopj.android.http.RequestParams {
}
