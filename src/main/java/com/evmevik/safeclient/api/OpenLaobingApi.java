/*
 * Posts a latitude and longitude pair, as the caller's text unchanged, to
 * httpInterface.check_laobing through post. It logs the address and both values with debugD first,
 * and the reply reaches the caller only through responseHandler.
 */
package com.evmevik.safeclient.api;

import com.evmevik.frame.http.AbHttpUtil;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.frame.http.RequestParams;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.safeclient.constant.httpInterface;

public class OpenLaobingApi {


    /**
     * Tag for the debugD lines in check_laobing.
     */
    private static String TAG = "OpenLaobingApi";

    public static void check_laobing(AbHttpUtil mAbHttpUtil, String latitude,
                                     String longitude, AsyncHttpResponseHandler responseHandler) {
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.put("latitude", latitude);
        mRequestParams.put("longitude", longitude);
        ADJLogUtil.debugD(TAG, "check_laobing==>" + httpInterface.check_laobing);
        ADJLogUtil.debugD(TAG, "latitude==>" + latitude);
        ADJLogUtil.debugD(TAG, "longitude==>" + longitude);

        mAbHttpUtil.post(httpInterface.check_laobing, mRequestParams,
                responseHandler);
    }

}
