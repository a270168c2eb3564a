/*
 * Posts the merchant requests: details by merchant_id, the merchant type list and merchants near a
 * point. Each method builds a new RequestParams and passes it, with the caller's handler, to
 * AbHttpUtil.post under an httpInterface address.
 */
package com.evmevik.safeclient.api;

import com.evmevik.frame.http.AbHttpUtil;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.frame.http.RequestParams;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.safeclient.constant.httpInterface;

/**
 * 描述:商户相关接口
 */
public class MerchantApi {

	private static final String TAG = "MerchantApi";

	/**
	 * 获取商户信息
	 */
	public static void merchant_Info(AbHttpUtil httpUtil, String merchant_id,
			AsyncHttpResponseHandler mAsyncHttpResponseHandler) {
		RequestParams params = new RequestParams();
		// merchant_id is sent as given and logged before the post.
		params.put("merchant_id", merchant_id);

		ADJLogUtil.debugD(TAG, "merchant_id=" + merchant_id);

		httpUtil.post(httpInterface.merchant_info, params,
				mAsyncHttpResponseHandler);
	}

	/**
	 * 获取商户类型
	 * 
	 * @param httpUtil
	 * @param mAsyncHttpResponseHandler
	 */
	public static void get_merchant_type(AbHttpUtil httpUtil,
			AsyncHttpResponseHandler mAsyncHttpResponseHandler) {
		// The type list request carries no fields; an empty RequestParams is still passed.
		RequestParams params = new RequestParams();

		httpUtil.post(httpInterface.get_merchant_type,  params,
				mAsyncHttpResponseHandler);

	}

	/**
	 * 通过指定的位置坐标，获取附近的商户列表
	 * @param httpUtil
	 * @param latitude
	 * @param longitude
	 * @param type
	 * @param mAsyncHttpResponseHandler
	 */

	public static void get_near_merchant(AbHttpUtil httpUtil, String latitude,
			String longitude, String type,
			AsyncHttpResponseHandler mAsyncHttpResponseHandler) {
		// The endpoint and all three inputs are logged before params are built.
		ADJLogUtil.debugD(TAG, "获取附近商户列表接口get_near_merchant==>"
				+ httpInterface.get_near_merchant);
		ADJLogUtil.debugD(TAG, "latitude==>" + latitude);
		ADJLogUtil.debugD(TAG, "longitude==>" + longitude);
		ADJLogUtil.debugD(TAG, "type==>" + type);

		RequestParams params = new RequestParams();
		params.put("latitude", latitude);
		params.put("longitude", longitude);
		// type is forwarded as the caller's string, with no default or check.
		params.put("type", type);

		httpUtil.post(httpInterface.get_near_merchant, params,
				mAsyncHttpResponseHandler);
	}

}
