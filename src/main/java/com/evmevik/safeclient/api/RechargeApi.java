/*
 * Sends account top-up requests through post to httpInterface addresses. yinlian_Charge sends a
 * user id and an amount; charge_card sends a card number, its password and the user id. The
 * outcome reaches the caller only through responseHandler.
 */
package com.evmevik.safeclient.api;

import com.evmevik.frame.http.AbHttpUtil;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.frame.http.RequestParams;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.safeclient.constant.httpInterface;

public class RechargeApi {

    /**
     * Tag for this class's debugD lines.
     */
    private static final String TAG = "UserApi";

    public static void yinlian_Charge(AbHttpUtil mHttpUtil, String userId, String price,
                                      AsyncHttpResponseHandler responseHandler) {

        RequestParams mRequestParams = new RequestParams();
        mRequestParams.put("user_id", userId);
        // price is sent as the caller's text, with no parsing or range check.
        mRequestParams.put("price", price);
        ADJLogUtil.debugD(TAG, "user_id="+userId);
        ADJLogUtil.debugD(TAG, "price="+price);

        mHttpUtil.post(httpInterface.yinlian_charge, mRequestParams,
                responseHandler);
    }

    public static void charge_card(AbHttpUtil mHttpUtil, String cardNum,
                                   String password, String user_id,
                                   AsyncHttpResponseHandler responseHandler) {
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.put("card_no", cardNum);
        // password is placed in the form but appears in none of the log lines below.
        mRequestParams.put("password", password);
        mRequestParams.put("user_id", user_id);
        ADJLogUtil.debugD(TAG, "充值卡充值接口charge_card=" + httpInterface.charge_card);
        ADJLogUtil.debugD(TAG, "card_no=" + cardNum);
        ADJLogUtil.debugD(TAG, "user_id=" + user_id);
        mHttpUtil
                .post(httpInterface.charge_card, mRequestParams, responseHandler);
    }
}
