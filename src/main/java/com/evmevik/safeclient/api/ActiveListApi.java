/*
 * Wraps the activity endpoints. Each static method copies its arguments into a new RequestParams
 * and hands it, with the caller's handler, to AbHttpUtil.newPost under a UrlConfig address, so
 * calls share no state.
 */
package com.evmevik.safeclient.api;

import com.evmevik.frame.http.AbHttpUtil;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.frame.http.RequestParams;
import com.evmevik.safeclient.http.UrlConfig;

public class ActiveListApi {
	
	/**
	 * Coordinates are sent as String.valueOf text, so 39.9 becomes "39.9". The page is passed
	 * through unchanged, and the page size is fixed at 20 by the limit field.
	 */
	public static void active_list(AbHttpUtil httpUtil,final String phone,final double latitude,final double longitude,final String page,
			AsyncHttpResponseHandler mAsyncHttpResponseHandler){
		RequestParams params = new RequestParams();
		params.put("phone", phone);
		params.put("latitude", String.valueOf(latitude));
		params.put("longitude", String.valueOf(longitude));
		params.put("page", page);
		params.put("limit", "20");
		httpUtil.newPost(UrlConfig.ACTIVE_LIST, params, mAsyncHttpResponseHandler);
	}
	
	public static void active_info(AbHttpUtil httpUtil,final String activity_id,final String phone,
			AsyncHttpResponseHandler mAsyncHttpResponseHandler){
		RequestParams params = new RequestParams();
		params.put("activity_id", activity_id);
		params.put("phone", phone);
		httpUtil.newPost(UrlConfig.ACTIVE_INFO, params, mAsyncHttpResponseHandler);
	}
	
	public static void get_active(AbHttpUtil httpUtil, String phone,
			String activity_id,  AsyncHttpResponseHandler mAsyncHttpResponseHandler) {
		RequestParams params = new RequestParams();
		params.put("activity_id", activity_id);
		params.put("phone", phone);

		httpUtil.newPost(UrlConfig.GET_ACTIVE, params, mAsyncHttpResponseHandler);
	}
	
	

	

}
