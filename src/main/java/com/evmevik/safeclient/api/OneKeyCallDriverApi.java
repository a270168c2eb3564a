/*
 * Turns a driver-call request into a RequestParams form and hands it to AbHttpUtil along with the
 * caller's AsyncHttpResponseHandler. Each method therefore returns at once, and any server reply
 * reaches the caller only through that handler. Values come from explicit arguments, from
 * YuyueBean, DownOrderBean or WholeParamter getters, or from the UserBean id. They are made into
 * text by concatenation or passed through unchanged. Besides the order-placing overloads,
 * get_order_status asks for the state of the user's last order. The only shared state is the
 * constant TAG read by the debug logging.
 */
package com.evmevik.safeclient.api;

import android.text.TextUtils;

import com.evmevik.frame.http.AbHttpUtil;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.frame.http.RequestParams;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.safeclient.constant.httpInterface;
import com.evmevik.safeclient.http.UrlConfig;
import com.evmevik.safeclient.model.DownOrderBean;
import com.evmevik.safeclient.model.UserBean;
import com.evmevik.safeclient.model.WholeParamter;
import com.evmevik.safeclient.model.YuyueBean;
import com.evmevik.safeclient.util.AdjStrUtil;
import com.baidu.mapapi.model.LatLng;

/**
 * Static helpers that build the form for placing a driver order. The first three make_order
 * overloads post to UrlConfig.MAKE_ORDER with the same field names, so a change to one field name
 * must be made in every overload; the YuyueBean and WholeParamter ones post to the legacy
 * httpInterface.make_order.
 */
public class OneKeyCallDriverApi {

    /**
     * Log tag for every ADJLogUtil.debugE call in this class.
     */
    private final static String TAG = "onekeycalldriverapi";

    /**
     * Order form built from loose arguments. The pickup point comes from the LatLng start, whose
     * latitude and longitude doubles are turned into decimal text, so 39.9 becomes "39.9". Both
     * start and mUser must be non-null, since both are dereferenced; mUser is read only for its
     * toString in the log.
     */
    public static void make_order(AbHttpUtil mAbHttpUtil, String remark,
                                  String disLatitude, String disLongitude, String dis_address,
                                  LatLng start, String address,
                                  UserBean mUser, String driver_id, String driver_num,
                                  String daiJiaPhone, String order_time,
                                  String order_type, String addMoney, int payType,
                                  AsyncHttpResponseHandler responseHandler) {

        RequestParams mRequestParams = new RequestParams();
        mRequestParams.put("longitude", start.longitude + "");
        mRequestParams.put("latitude", start.latitude + "");
        mRequestParams.put("daijiao_phone", daiJiaPhone);
        mRequestParams.put("driver_num", driver_num);
        // Concatenating with "" means a null address is sent as the text "null" rather than being
        // left out.
        mRequestParams.put("address", address + "");
        mRequestParams.put("yuyue_time", order_time);
        // payType is an int, so it is sent as its decimal text; for example, 2 becomes "2".
        mRequestParams.put("daijiao_type", payType + "");
        mRequestParams.put("driver_id", driver_id);
        mRequestParams.put("add_money", addMoney);
        // A missing order type defaults to "1". When AdjStrUtil.ifStrEmpty reports order_type
        // empty the form gets "1"; otherwise the caller's value is sent as given.
        if (AdjStrUtil.ifStrEmpty(order_type)) {
            mRequestParams.put("order_type", "1");
        } else {
            mRequestParams.put("order_type", order_type);
        }
        // The destination fields are always present. TextUtils.isEmpty treats both null and "" as
        // empty, so either becomes "". This differs from the bean-based overloads, which pass the
        // getters' values straight through.
        mRequestParams.put("dis_latitude", TextUtils.isEmpty(disLatitude) ? "" : disLatitude);
        mRequestParams.put("dis_longitude", TextUtils.isEmpty(disLongitude) ? "" : disLongitude);
        mRequestParams.put("dis_address", TextUtils.isEmpty(dis_address) ? "" : dis_address);

        // Debug logging only. It runs after the form is filled and reads the same arguments, so
        // removing it does not change what is sent.
        ADJLogUtil.debugE(TAG, "order_type =" + order_type);
        ADJLogUtil.debugE(TAG, "latitude=" + start.latitude + ",longitude=" + start.longitude + "address=" + address);
        ADJLogUtil.debugE(TAG, "user=" + mUser.toString());
        ADJLogUtil.debugE(TAG, "phone=" + daiJiaPhone);
        ADJLogUtil.debugE(TAG, "driver_num=" + driver_num);
        ADJLogUtil.debugE(TAG, "yuyue_time=" + order_time);
        ADJLogUtil.debugE(TAG, "补贴add_money=" + addMoney);
        // Sent through newPost, as in the other two UrlConfig.MAKE_ORDER overloads; the
        // httpInterface overloads below use post instead.
        mAbHttpUtil.newPost(UrlConfig.MAKE_ORDER, mRequestParams,
                responseHandler);

    }

    /**
     * Order form built from a saved YuyueBean plus a separate order type, subsidy and payment
     * choice. Pickup, phone, driver and reservation time come from order; payment is sent as
     * daijiao_type and addMoney as add_money. Both order and mUser must be non-null.
     */
    public static void make_order(AbHttpUtil mAbHttpUtil, String type,
                                  YuyueBean order, UserBean mUser, final String order_type, String addMoney, int payment, AsyncHttpResponseHandler responseHandler) {
        RequestParams mRequestParams = new RequestParams();
        // The getter results are concatenated with "", so whatever their type they are sent as
        // text, and a null object would be sent as "null".
        mRequestParams.put("longitude", order.getLongitude() + "");
        mRequestParams.put("latitude", order.getLatitude() + "");
        mRequestParams.put("daijiao_phone", order.getPhone());
        mRequestParams.put("driver_num", order.getDriver_num());
        mRequestParams.put("driver_id", order.getDriver_id());
        mRequestParams.put("address", order.getAddress() + "");
        mRequestParams.put("yuyue_time", order.getYuyue_time() + "");
        mRequestParams.put("daijiao_type", payment + "");
        mRequestParams.put("add_money", addMoney);
        // Writes to standard output, outside the TAG-based debug log.
        System.out.println("---------laobingORandaijia------设置类型-");
        // Same default as the first overload: an empty order_type is replaced by "1".
        if (AdjStrUtil.ifStrEmpty(order_type)) {
            mRequestParams.put("order_type", "1");
        } else {
            mRequestParams.put("order_type", order_type);
        }
        // Destination fields are passed exactly as the bean returns them, without the empty-string
        // defaulting of the first overload.
        mRequestParams.put("dis_latitude", order.getDis_latitude());
        mRequestParams.put("dis_longitude", order.getDis_longitude());
        mRequestParams.put("dis_address", order.getDis_address());

        ADJLogUtil.debugE(TAG, "type=" + order_type);
        ADJLogUtil.debugE(TAG, "latitude=" + order.getLatitude());
        ADJLogUtil.debugE(TAG, "longitude=" + order.getLongitude());
        ADJLogUtil.debugE(TAG, "user=" + mUser.toString());
        ADJLogUtil.debugE(TAG, "phone=" + order.getPhone());
        ADJLogUtil.debugE(TAG, "driver_num=" + order.getDriver_num());
        ADJLogUtil.debugE(TAG, "driver_id=" + order.getDriver_id());
        ADJLogUtil.debugE(TAG, "yuyue_time=" + order.getYuyue_time());

        mAbHttpUtil.newPost(UrlConfig.MAKE_ORDER, mRequestParams,
                responseHandler);
    }

    /**
     * Order form built entirely from a DownOrderBean. Unlike the other two UrlConfig.MAKE_ORDER
     * overloads, it sends no driver_id and no add_money. Its daijiao_type is whatever
     * order.getPayerText returns, rather than a numeric payment argument.
     */
    public static void make_order(AbHttpUtil mAbHttpUtil, DownOrderBean order, final String order_type,
                                  AsyncHttpResponseHandler responseHandler) {

        RequestParams mRequestParams = new RequestParams();
        mRequestParams.put("longitude", order.getLongitude() + "");
        mRequestParams.put("latitude", order.getLatitude() + "");
        mRequestParams.put("daijiao_phone", order.getPhone());
        mRequestParams.put("driver_num", order.getDriver_num());
        mRequestParams.put("address", order.getAddress() + "");
        mRequestParams.put("yuyue_time", order.getYuyue_time() + "");
        mRequestParams.put("daijiao_type", order.getPayerText());

        // Default order type "1" when order_type is empty, as in the two overloads above.
        if (AdjStrUtil.ifStrEmpty(order_type)) {
            mRequestParams.put("order_type", "1");
        } else {
            mRequestParams.put("order_type", order_type);
        }

        mRequestParams.put("dis_latitude", order.getDis_latitude());
        mRequestParams.put("dis_longitude", order.getDis_longitude());
        mRequestParams.put("dis_address", order.getDis_address());

        ADJLogUtil.debugE(TAG, "type=" + order_type);
        ADJLogUtil.debugE(TAG, "latitude=" + order.getLatitude());
        ADJLogUtil.debugE(TAG, "longitude=" + order.getLongitude());
        ADJLogUtil.debugE(TAG, "phone=" + order.getPhone());
        ADJLogUtil.debugE(TAG, "driver_num=" + order.getDriver_num());
        ADJLogUtil.debugE(TAG, "yuyue_time=" + order.getYuyue_time());
        ADJLogUtil.debugE(TAG, "address=" + order.getAddress());

        mAbHttpUtil.newPost(UrlConfig.MAKE_ORDER, mRequestParams,
                responseHandler);
    }

    /**
     * 一键叫代驾/预约下单接口
     */
    public static void make_order(AbHttpUtil mHttpUtil, YuyueBean order, UserBean mUser,
                                  AsyncHttpResponseHandler responseHandler) {
        // Identifies the customer by a user_id taken from mUser.getId(). The form carries no
        // order_type, payment or destination fields.
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.put("user_id", mUser.getId() + "");
        mRequestParams.put("longitude", order.getLongitude() + "");
        mRequestParams.put("latitude", order.getLatitude() + "");
        mRequestParams.put("address", order.getAddress() + "");
        mRequestParams.put("daijiao_phone", order.getPhone());
        mRequestParams.put("driver_num", order.getDriver_num());
        mRequestParams.put("driver_id", order.getDriver_id());
        // yuyue_time is concatenated with "", so a numeric time is sent as its decimal text.
        mRequestParams.put("yuyue_time", order.getYuyue_time() + "");
        ADJLogUtil.debugE(TAG, "user_id=" + mUser.getId());
        ADJLogUtil.debugE(TAG, "yuyue_time=" + order.getYuyue_time());
        // Uses post with the httpInterface address, not newPost with UrlConfig.
        mHttpUtil.post(httpInterface.make_order, mRequestParams,
                responseHandler);
    }

    /**
     * 一键叫代驾下单接口（当前位置）
     */
    public static void make_order(AbHttpUtil mHttpUtil, WholeParamter mWholeParamter, UserBean mUser,
                                  String driver_id, String driver_num, String daiJiaPhone, String order_time,
                                  AsyncHttpResponseHandler responseHandler) {
        // Pickup coordinates and address come from WholeParamter's location and detailed address.
        // getLocation must return a non-null object, or the call fails before anything is sent.
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.put("user_id", mUser.getId() + "");
        mRequestParams.put("longitude", mWholeParamter.getLocation().getLongitude() + "");
        mRequestParams.put("latitude", mWholeParamter.getLocation().getLatitude() + "");
        mRequestParams.put("address", mWholeParamter.getDetailedAddress() + "");
        mRequestParams.put("daijiao_phone", daiJiaPhone);
        mRequestParams.put("driver_num", driver_num);
        mRequestParams.put("driver_id", driver_id);
        // order_time is sent as given, with no conversion or default.
        mRequestParams.put("yuyue_time", order_time);
        ADJLogUtil.debugE(TAG, "user_id=" + mUser.getId());
        ADJLogUtil.debugE(TAG, "driver_id=" + driver_id);
        mHttpUtil.post(httpInterface.make_order, mRequestParams,
                responseHandler);
    }

    /**
     * 获取上次下单订单状态接口
     *
     * @param mHttpUtil
     * @param mUser
     * @param mWholeParamter
     * @param responseHandler
     */
    public static void get_order_status(AbHttpUtil mHttpUtil,
                                        UserBean mUser, WholeParamter mWholeParamter,
                                        AsyncHttpResponseHandler responseHandler) {
        // user_id is always sent; coordinates are added only when mWholeParamter is non-null.
        RequestParams mRequestParams = new RequestParams();
        ADJLogUtil.debugE(TAG, "获取最后一次下单有没司机接单接口get_order_status=" + httpInterface.get_order_status);
        mRequestParams.put("user_id", mUser.getId() + "");
        // With a null mWholeParamter the request carries only user_id. When it is non-null, its
        // getLocation must also be non-null.
        if (mWholeParamter != null) {
            mRequestParams.put("longitude", mWholeParamter.getLocation().getLongitude() + "");
            mRequestParams.put("latitude", mWholeParamter.getLocation().getLatitude() + "");
        }
        ADJLogUtil.debugE(TAG, "user_id=" + mUser.getId());
        mHttpUtil.post(httpInterface.get_order_status, mRequestParams,
                responseHandler);
    }
}
