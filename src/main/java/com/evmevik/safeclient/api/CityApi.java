/*
 * Requests the city list by posting an empty RequestParams to UrlConfig.GET_CITY through
 * AbHttpUtil.newPost; the caller's handler receives the result.
 */
package com.evmevik.safeclient.api;

import com.evmevik.frame.http.AbHttpUtil;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.frame.http.RequestParams;
import com.evmevik.safeclient.http.UrlConfig;

public class CityApi {

	/**
	 * 获取城市信息接口
	 */
	public static void get_City(AbHttpUtil httpUtil,  AsyncHttpResponseHandler mAsyncHttpResponseHandler) {
		RequestParams params = new RequestParams();
		httpUtil.newPost(UrlConfig.GET_CITY, params, mAsyncHttpResponseHandler);

	}
}
