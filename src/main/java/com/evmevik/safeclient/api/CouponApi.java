/*
 * Sends the coupon requests: binding a promotion code, listing a user's coupons and applying one
 * to an order. Each method fills a new RequestParams, logs the values under TAG and posts to an
 * httpInterface address with the caller's handler. Only binding reads app state, taking position
 * and city from the WholeParamter passed in.
 */
package com.evmevik.safeclient.api;

import com.evmevik.frame.http.AbHttpUtil;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.frame.http.RequestParams;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.safeclient.constant.httpInterface;
import com.evmevik.safeclient.model.WholeParamter;

/**
 * 描述:优惠劵相关接口
 */
public class CouponApi {

    private final static String TAG = CouponApi.class.getSimpleName();

    /**
     * 绑定优惠券
     */
    public static void binding_promotion_code(AbHttpUtil httpUtil, String phone, String promotion_code,
                                              String device_id,WholeParamter wholeParamter, AsyncHttpResponseHandler mAsyncHttpResponseHandler) {
        // wholeParamter and its getLocation() must be non-null here. Unlike the login call there
        // is no check, so a missing location throws NullPointerException before anything is
        // posted.
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("promotion_code", promotion_code);
        params.put("device_id", device_id);
        // Coordinates are turned to text by "" + double, so 116.4 becomes "116.4". The location is
        // read again for the log lines below.
        params.put("longitude", ""+wholeParamter.getLocation().getLongitude());
        params.put("latitude", ""+wholeParamter.getLocation().getLatitude());
        params.put("city_name", ""+wholeParamter.getCityAddress());

        ADJLogUtil.debugE(TAG, "绑定优惠券接口binding_promotion_code="+httpInterface.binding_promotion_code);
        ADJLogUtil.debugE(TAG, "phone=" + phone);
        ADJLogUtil.debugE(TAG, "promotion_code=" + promotion_code);
        ADJLogUtil.debugE(TAG, "device_id=" + device_id);
        ADJLogUtil.debugE(TAG, "longitude=" + wholeParamter.getLocation().getLongitude());
        ADJLogUtil.debugE(TAG, "latitude=" + wholeParamter.getLocation().getLatitude());
        ADJLogUtil.debugE(TAG, "city_name=" + wholeParamter.getCityAddress());

        httpUtil.post(httpInterface.binding_promotion_code, params, mAsyncHttpResponseHandler);

    }


    /**
     * 查询优惠券
     */
    public static void select_promotion_code(AbHttpUtil httpUtil, String user_id,
                                              AsyncHttpResponseHandler mAsyncHttpResponseHandler) {
        // Only user_id is sent, and it is logged before the post.
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);

        ADJLogUtil.debugE(TAG, "user_id=" + user_id);

        httpUtil.post(httpInterface.select_promotion_code, params, mAsyncHttpResponseHandler);
    }



    /**
     * 确定使用优惠券
     */
    public static void sure_promotion(AbHttpUtil httpUtil, String user_id, String order_id,
                                             String coupon_id, AsyncHttpResponseHandler mAsyncHttpResponseHandler) {
        // All three ids are put as given, without checks, and are logged in the same order before
        // posting.
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("order_id", order_id);
        params.put("coupon_id", coupon_id);

        ADJLogUtil.debugE(TAG, "user_id=" + user_id);
        ADJLogUtil.debugE(TAG, "order_id=" + order_id);
        ADJLogUtil.debugE(TAG, "coupon_id=" + coupon_id);

        httpUtil.post(httpInterface.sure_promotion, params, mAsyncHttpResponseHandler);
    }
}
