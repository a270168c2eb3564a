/*
 * Builds and posts the annual-inspection order requests. Each method puts its arguments into a new
 * RequestParams, logs them through ADJLogUtil under TAG, then calls AbHttpUtil.post with an
 * httpInterface address and the caller's handler. Every text field is written as "" + value, so a
 * null argument is sent as the four letters "null" rather than being dropped. Only the
 * order-creation call attaches a file, and only that call can finish early without posting.
 */
package com.evmevik.safeclient.api;

import com.evmevik.frame.http.AbHttpUtil;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.frame.http.RequestParams;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.safeclient.constant.httpInterface;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * 描述:车辆年检网络请求
 */
public class CarCheckApi {

    /**
     * Log tag taken from the simple class name, "CarCheckApi".
     */
    private final static String TAG = CarCheckApi.class.getSimpleName();

    /**
     * 发起年检订单(创建年检订单)
     */
    public static void make_yearcheck_order(AbHttpUtil httpUtil, String user_id,
                                            String getcar_address, String getcar_latitude, String getcar_longitude,
                                            String getcar_time, ArrayList<File> getcar_img, String city_name,
                                            AsyncHttpResponseHandler mAsyncHttpResponseHandler) {
        // All text fields are set before the image. On the early return params is a local that is
        // simply dropped, so nothing partial is posted.
        RequestParams params = new RequestParams();
        params.put("user_id", "" + user_id);
        params.put("getcar_address", "" + getcar_address);
        params.put("getcar_latitude", "" + getcar_latitude);
        params.put("getcar_longitude", "" + getcar_longitude);
        params.put("getcar_time", "" + getcar_time);
        params.put("city_name", "" + city_name);
        // Only the first file in getcar_img is attached, under img1. An empty list throws
        // IndexOutOfBoundsException, which this catch does not cover; a FileNotFoundException is
        // handed to the handler's onFailure and nothing is posted.
        try {
            params.put("img1", getcar_img.get(0));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            mAsyncHttpResponseHandler.onFailure(e, null);
            return;
        }

        // Logging runs only after the image was attached, so a failed attachment leaves no log
        // lines for this call.
        ADJLogUtil.debugE(TAG, "user_id=" + user_id);
        ADJLogUtil.debugE(TAG, "getcar_address=" + getcar_address);
        ADJLogUtil.debugE(TAG, "getcar_latitude=" + getcar_latitude);
        ADJLogUtil.debugE(TAG, "getcar_longitude=" + getcar_longitude);
        ADJLogUtil.debugE(TAG, "getcar_time=" + getcar_time);
        ADJLogUtil.debugE(TAG, "city_name=" + city_name);

        httpUtil.post(httpInterface.make_yearcheck_order, params, mAsyncHttpResponseHandler);
    }


    /**
     * 查询年检订单列表
     */
    public static void get_yearcheck_list(AbHttpUtil httpUtil, String user_id,
                                          String page, String per_page, AsyncHttpResponseHandler mAsyncHttpResponseHandler) {
        // page and per_page are forwarded as given, so any paging rules are whatever the server
        // applies to these strings.
        RequestParams params = new RequestParams();
        params.put("user_id", "" + user_id);
        params.put("page", "" + page);
        params.put("per_page", "" + per_page);

        ADJLogUtil.debugE(TAG, "user_id=" + user_id);
        ADJLogUtil.debugE(TAG, "page=" + page);
        ADJLogUtil.debugE(TAG, "per_page=" + per_page);

        httpUtil.post(httpInterface.yearcheck_list, params, mAsyncHttpResponseHandler);
    }


    /**
     * 取消年检订单
     */
    public static void destroy_yearcheck_order(AbHttpUtil httpUtil, String order_id,
                                               AsyncHttpResponseHandler mAsyncHttpResponseHandler) {
        // Only the order id is sent; a null order_id goes out as "null".
        RequestParams params = new RequestParams();
        params.put("order_id", "" + order_id);

        ADJLogUtil.debugE(TAG, "order_id=" + order_id);

        httpUtil.post(httpInterface.destroy_yearcheck_order, params, mAsyncHttpResponseHandler);
    }


    /**
     * 保存评价
     */
    public static void yearcheck_recoment(AbHttpUtil httpUtil, String order_id, String recomen,
                                          AsyncHttpResponseHandler mAsyncHttpResponseHandler) {
        // Sends the order id and the comment text, and logs both in full before posting.
        RequestParams params = new RequestParams();
        params.put("order_id", "" + order_id);
        params.put("recomen", "" + recomen);

        ADJLogUtil.debugE(TAG, "order_id=" + order_id);
        ADJLogUtil.debugE(TAG, "recomen=" + recomen);

        httpUtil.post(httpInterface.yearcheck_recoment, params, mAsyncHttpResponseHandler);
    }


}
