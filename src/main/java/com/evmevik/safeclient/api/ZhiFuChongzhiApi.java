/*
 * Sends a recharge request: user_id and price are put into form parameters, logged at debug level,
 * and posted to the yinlian_charge endpoint through the caller's AbHttpUtil, with the response
 * handed to the caller's handler.
 */
package com.evmevik.safeclient.api;

import com.evmevik.frame.http.AbHttpUtil;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.frame.http.RequestParams;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.safeclient.constant.httpInterface;

/**
 * 银联充值
 *
 */
public class ZhiFuChongzhiApi {
    private static final String TAG = "ZhiFuChongzhiApi";

    /**
     * Returns as soon as the post is issued; the outcome reaches the caller only through
     * myCallBack, and both values are sent exactly as given with no checks here.
     */
    public static void yinlian_charge(AbHttpUtil mAbHttpUtil, String user_id, String price,  AsyncHttpResponseHandler myCallBack) {
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("price", price);
        ADJLogUtil.debugD(TAG, "银联支付接口yinlian_charge=" + httpInterface.yinlian_charge);
        ADJLogUtil.debugD(TAG, "user_id=" + user_id);
        ADJLogUtil.debugD(TAG, "price=" + price);

        mAbHttpUtil.post(httpInterface.yinlian_charge, params, myCallBack);

    }


}
