/*
 * Wraps each order, payment, rating and VIP-card request in its own static method. Each fills a
 * RequestParams form from String arguments or an OrderDetailsBean.DataBean and hands it to
 * AbHttpUtil with the caller's handler, returning before any reply arrives. Requests to UrlConfig
 * addresses go through newPost and those to httpInterface addresses through post. So both families
 * sit side by side: order history comes either from new_my_order_list with page and limit, or from
 * my_order_list with phone, page and per_page. The same Java argument can travel as order_id in
 * one method and as send_id in another, so check each method's field names before reusing an id.
 */
package com.evmevik.safeclient.api;

import android.text.TextUtils;

import com.evmevik.frame.http.AbHttpUtil;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.frame.http.RequestParams;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.safeclient.constant.httpInterface;
import com.evmevik.safeclient.http.UrlConfig;
import com.evmevik.safeclient.ui.center.activity.order.bean.OrderDetailsBean;

public class OrderApi {


    private static final String TAG = "OrderApi";
    /**
     * Public page-size constant. The list methods here take their page size as a String argument
     * and do not read it themselves.
     */
    public static final int PAGE_SIZE=20;

    /**
     * Paged order history from UrlConfig.MY_ORDER_LIST; page and limit are sent as the caller's
     * text, for example "1" and "20".
     */
    public static void new_my_order_list(AbHttpUtil mAbHttpUtil, String userId, String page, String type,String limit,
                                         AsyncHttpResponseHandler responseHandler) {
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.put("page", page);
        // type is left out entirely when null or empty, so an empty filter and no filter produce
        // the same request.
        if (!TextUtils.isEmpty(type)) {
            mRequestParams.put("type", type);
        }
        mRequestParams.put("limit", limit);
        mAbHttpUtil.newPost(UrlConfig.MY_ORDER_LIST, mRequestParams,
                responseHandler);
    }

    public static void get_index_order_info(AbHttpUtil mAbHttpUtil,
                                            AsyncHttpResponseHandler responseHandler) {
        // Sends an empty form, so the request has no per-call parameters.
        RequestParams mRequestParams = new RequestParams();
        mAbHttpUtil.newPost(UrlConfig.GET_INDEX_ORDER_INFO, mRequestParams,
                responseHandler);
    }

    public static void get_order_driver_position(AbHttpUtil mAbHttpUtil,
                                                 String orderId, AsyncHttpResponseHandler responseHandler) {
        RequestParams mRequestParams = new RequestParams();
        // Asks for the driver's position on one order, keyed by order_id.
        mRequestParams.put("order_id", orderId);
        mAbHttpUtil.newPost(UrlConfig.GET_ORDER_DRIVER_POSITION,
                mRequestParams, responseHandler);
    }

    public static void my_order_info(AbHttpUtil mAbHttpUtil, String userId,
                                     String orderId, AsyncHttpResponseHandler responseHandler) {
        RequestParams mRequestParams = new RequestParams();
        // userId travels as send_id alongside order_id, and both are logged before the post.
        mRequestParams.put("send_id", userId);
        mRequestParams.put("order_id", orderId);
        ADJLogUtil.debugE(TAG, "send_id=" + userId);
        ADJLogUtil.debugE(TAG, "order_id=" + orderId);
        mAbHttpUtil.newPost(UrlConfig.MY_ORDER_INFO, mRequestParams,
                responseHandler);
    }

    public static void user_cancel_order(AbHttpUtil mAbHttpUtil, String userId,
                                         String orderId, AsyncHttpResponseHandler responseHandler) {
        // Same form as my_order_info, posted to the cancel address. cancel_order below reaches the
        // same UrlConfig.USER_CANCEL_ORDER with a different id in send_id and an extra
        // cancel_remark.
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.put("send_id", userId);
        mRequestParams.put("order_id", orderId);
        ADJLogUtil.debugE(TAG, "send_id=" + userId);
        ADJLogUtil.debugE(TAG, "order_id=" + orderId);
        mAbHttpUtil.newPost(UrlConfig.USER_CANCEL_ORDER, mRequestParams,
                responseHandler);
    }

    public static void user_pay_order_use_money(AbHttpUtil mAbHttpUtil,
                                                String orderId, AsyncHttpResponseHandler responseHandler) {
        // Balance payment for an order identified under order_id. Compare
        // user_pay_yuyue_order_use_money, which sends its id under send_id.
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.put("order_id", orderId);
        ADJLogUtil.debugE(TAG, "order_id=" + orderId);
        mAbHttpUtil.newPost(UrlConfig.USER_PAY_ORDER_USE_MONEY,
                mRequestParams, responseHandler);
    }

    public static void user_pay_yuyue_order_use_money(AbHttpUtil mAbHttpUtil,
                                                      String orderId, AsyncHttpResponseHandler responseHandler) {
        RequestParams mRequestParams = new RequestParams();
        // The orderId argument is placed under send_id here, not under order_id.
        mRequestParams.put("send_id", orderId);
        mAbHttpUtil.newPost(UrlConfig.USER_PAY_YUYUE_ORDER_USE_MONEY,
                mRequestParams, responseHandler);
    }

    public static void user_pay_order(AbHttpUtil mAbHttpUtil, String orderId,
                                      AsyncHttpResponseHandler responseHandler) {
        RequestParams mRequestParams = new RequestParams();
        // Sends only order_id; the reservation variants below switch to send_id.
        mRequestParams.put("order_id", orderId);
        ADJLogUtil.debugE(TAG, "order_id=" + orderId);
        mAbHttpUtil.newPost(UrlConfig.USER_PAY_ORDER, mRequestParams,
                responseHandler);
    }

    public static void user_pay_yuyue_order(AbHttpUtil mAbHttpUtil,
                                            String orderId, AsyncHttpResponseHandler responseHandler) {
        RequestParams mRequestParams = new RequestParams();
        // As in the other reservation payment calls, the id goes under send_id.
        mRequestParams.put("send_id", orderId);
        mAbHttpUtil.newPost(UrlConfig.USER_PAY_YUYUE_ORDER, mRequestParams,
                responseHandler);
    }

    /**
     * 代驾支付宝支付
     *
     * @param mAbHttpUtil
     * @param orderId
     * @param responseHandler
     */
    public static void user_pay_order_use_ali(AbHttpUtil mAbHttpUtil,
                                              String orderId, AsyncHttpResponseHandler responseHandler) {
        RequestParams mRequestParams = new RequestParams();
        // Only order_id is sent, so the endpoint address is what distinguishes this from
        // user_pay_order.
        mRequestParams.put("order_id", orderId);
        mAbHttpUtil.newPost(UrlConfig.USER_PAY_ORDER_USE_ALI, mRequestParams,
                responseHandler);
    }

    /**
     * 预约单支付宝支付
     *
     * @param mAbHttpUtil
     * @param sendId
     * @param responseHandler
     */
    public static void user_pay_yuyue_order_use_ali(AbHttpUtil mAbHttpUtil,
                                                    String sendId, AsyncHttpResponseHandler responseHandler) {
        RequestParams mRequestParams = new RequestParams();
        // sendId goes under send_id, matching the other reservation payment calls.
        mRequestParams.put("send_id", sendId);
        mAbHttpUtil.newPost(UrlConfig.USER_PAY_YUYUE_ORDER_USE_ALI,
                mRequestParams, responseHandler);
    }

    /**
     * 对订单进行评论
     *
     * @param mAbHttpUtil
     * @param orderId
     * @param star_rank
     * @param description
     * @param responseHandler
     */
    public static void make_order_comment(AbHttpUtil mAbHttpUtil,
                                          String orderId, String star_rank, String description,
                                          AsyncHttpResponseHandler responseHandler) {
        RequestParams mRequestParams = new RequestParams();
        // new_order is fixed at "1" on every rating sent through this method. star_rank and
        // description are passed as given, with description under the content field.
        mRequestParams.put("order_id", orderId);
        mRequestParams.put("star_rank", star_rank);
        mRequestParams.put("content", description);
        mRequestParams.put("new_order", "1");
        ADJLogUtil.debugE(TAG, "order_id=" + orderId);
        mAbHttpUtil.newPost(UrlConfig.MAKE_ORDER_COMMENT, mRequestParams,
                responseHandler);
    }

    /**
     * 对订单进行评论
     *
     * @param mAbHttpUtil
     * @param order_num
     * @param star_rank
     * @param description
     * @param responseHandler
     */
    public static void new_make_order_comment(AbHttpUtil mAbHttpUtil,
                                              String order_num, String star_rank, String description,
                                              AsyncHttpResponseHandler responseHandler) {
        RequestParams mRequestParams = new RequestParams();
        // Produces exactly the same form and address as make_order_comment; order_num is still
        // sent under order_id.
        mRequestParams.put("order_id", order_num);
        mRequestParams.put("star_rank", star_rank);
        mRequestParams.put("content", description);
        mRequestParams.put("new_order", "1");
        ADJLogUtil.debugE(TAG, "order_id=" + order_num);
        mAbHttpUtil.newPost(UrlConfig.MAKE_ORDER_COMMENT, mRequestParams,
                responseHandler);
    }

    public static void vipAliipay(AbHttpUtil mAbHttpUtil, String vip_card_id,
                                  AsyncHttpResponseHandler responseHandler) {
        // The three VIP-card payment methods and renew_vip_card each send only vip_card_id, so the
        // UrlConfig address alone picks the channel or the renewal.
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.put("vip_card_id", vip_card_id);
        mAbHttpUtil.newPost(UrlConfig.RENEW_VIP_CARD_USE_ALI, mRequestParams,
                responseHandler);
    }

    public static void create_ll_viporder(AbHttpUtil mAbHttpUtil,
                                          String vip_card_id, AsyncHttpResponseHandler responseHandler) {
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.put("vip_card_id", vip_card_id);
        mAbHttpUtil.newPost(UrlConfig.RENEW_VIP_CARD_USE_LL, mRequestParams,
                responseHandler);
    }

    public static void create_wx_viporder(AbHttpUtil mAbHttpUtil,
                                          String vip_card_id, AsyncHttpResponseHandler responseHandler) {
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.put("vip_card_id", vip_card_id);
        mAbHttpUtil.newPost(UrlConfig.RENEW_VIP_CARD_USE_WECHAT, mRequestParams,
                responseHandler);
    }

    public static void renew_vip_card(AbHttpUtil mAbHttpUtil,
                                      String vip_card_id, AsyncHttpResponseHandler responseHandler) {
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.put("vip_card_id", vip_card_id);
        mAbHttpUtil.newPost(UrlConfig.RENEW_VIP_CARD, mRequestParams,
                responseHandler);
    }

    public static void get_rule_far_packtime(AbHttpUtil mAbHttpUtil,
                                             String longitude, String latitude,
                                             AsyncHttpResponseHandler responseHandler) {
        // Sends the two coordinate strings unchanged, with no parsing or validation.
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.put("longitude", longitude);
        mRequestParams.put("latitude", latitude);
        mAbHttpUtil.newPost(UrlConfig.GET_RULE_FAR_PACKTIME, mRequestParams,
                responseHandler);
    }

    public static void service_charge_count2(AbHttpUtil mAbHttpUtil,
                                             String longitude, String latitude, String set_end_longitude,
                                             String set_end_latitude, long yuyue_time, String phone,
                                             String is_beauty, String order_type, String rule_id,
                                             String is_packtime_double, AsyncHttpResponseHandler responseHandler) {
        // Fee estimate request whose field names differ from its argument names. set_end_longitude
        // and set_end_latitude become dis_longitude and dis_latitude, and yuyue_time becomes
        // set_begin_time.
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.put("longitude", longitude);
        mRequestParams.put("latitude", latitude);
        mRequestParams.put("dis_longitude", set_end_longitude);
        mRequestParams.put("dis_latitude", set_end_latitude);
        // yuyue_time is a long, so it is sent as decimal text; for example, 1500000000 becomes
        // "1500000000". Nothing here converts its unit.
        mRequestParams.put("set_begin_time", yuyue_time + "");
        mRequestParams.put("phone", phone);
        mRequestParams.put("is_beauty", is_beauty);
        mRequestParams.put("order_type", order_type);
        mRequestParams.put("rule_id", rule_id);
        mRequestParams.put("is_packtime_double", is_packtime_double);
        mAbHttpUtil.newPost(UrlConfig.SERVICE_CHARGE_COUNT, mRequestParams,
                responseHandler);
    }

    /**
     * @param mAbHttpUtil
     * @param phone                  顾客phone
     * @param daijiao_type           代驾费支付类型
     * @param order_type             订单类型
     * @param longitude              经度
     * @param latitude               纬度
     * @param driver_id              司机id
     * @param driver_num             司机编号
     * @param address                地址
     * @param yuyue_time             预约时间
     * @param dis_lng                目的地经度
     * @param dis_lat                目的地纬度
     * @param dis_address            目的地地址
     * @param is_packtime_double
     * @param resHandler
     */
    public static void make_orderTo(AbHttpUtil mAbHttpUtil, String phone,
                                    String daijiao_type, String order_type,
                                    String longitude, String latitude, String driver_id,
                                    String driver_num, String address, String yuyue_time,
                                    String dis_lng, String dis_lat, String dis_address,
                                    String is_packtime_double,
                                    AsyncHttpResponseHandler resHandler) {

        // Unlike the OneKeyCallDriverApi overloads that also post to UrlConfig.MAKE_ORDER, this
        // one applies no default to order_type and sends no add_money. Every value goes out
        // exactly as passed.
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.put("daijiao_phone", phone);
        mRequestParams.put("daijiao_type", daijiao_type);
        mRequestParams.put("order_type", order_type);
        mRequestParams.put("longitude", longitude);
        mRequestParams.put("latitude", latitude);
        mRequestParams.put("driver_id", driver_id);
        mRequestParams.put("driver_num", driver_num);
        mRequestParams.put("address", address);
        mRequestParams.put("yuyue_time", yuyue_time);
        mRequestParams.put("dis_longitude", dis_lng);
        mRequestParams.put("dis_latitude", dis_lat);
        mRequestParams.put("dis_address", dis_address);
        // is_packtime_double is the same field service_charge_count2 sends, so an estimate and the
        // order placed after it can carry the same flag.
        mRequestParams.put("is_packtime_double", is_packtime_double);
        mAbHttpUtil.newPost(UrlConfig.MAKE_ORDER, mRequestParams, resHandler);
    }

    public static void get_near_free_driver(AbHttpUtil mAbHttpUtil,
                                            OrderDetailsBean.DataBean order,
                                            AsyncHttpResponseHandler responseHandler) {
        // Builds the nearby-driver query from an existing order's details. Coordinates, is_beauty,
        // driver_num and order_from are copied from order, and is_ud_distance_money is always "1".
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.put("longitude", order.getLongitude());
        mRequestParams.put("latitude", order.getLatitude());
        mRequestParams.put("is_beauty", order.getIs_beauty());
        // getOrder_table_type is concatenated with "", so a numeric type such as 2 is sent as "2";
        // the other getters are put directly.
        mRequestParams.put("order_type", order.getOrder_table_type() + "");// 订单类型
        mRequestParams.put("driver_num", order.getDriver_num());
        mRequestParams.put("is_ud_distance_money", "1");
        mRequestParams.put("order_from", order.getOrder_from());

        mAbHttpUtil.newPost(UrlConfig.GET_NEAR_FREE_DRIVER, mRequestParams,
                responseHandler);
    }

    /**
     * 司机接单
     *
     * @param mAbHttpUtil
     * @param driver_id
     * @param order_id
     * @param responseHandler
     */
    public static void order_get_driver(AbHttpUtil mAbHttpUtil,
                                        String driver_id, String order_id,
                                        AsyncHttpResponseHandler responseHandler) {

        RequestParams mRequestParams = new RequestParams();
        mRequestParams.put("driver_id", driver_id);
        // The order_id argument is sent under send_id; the form has no order_id field.
        mRequestParams.put("send_id", order_id);

        mAbHttpUtil.newPost(UrlConfig.ORDER_GET_DRIVER, mRequestParams,
                responseHandler);

    }

    public static void get_real_order_info(AbHttpUtil mAbHttpUtil,
                                           String latitude, String longitude, String order_id,
                                           AsyncHttpResponseHandler responseHandler) {
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.put("latitude", latitude);
        mRequestParams.put("longitude", longitude);
        mRequestParams.put("order_id", order_id);
        mAbHttpUtil.newPost(UrlConfig.GET_REAL_ORDER_INFO, mRequestParams,
                responseHandler);
    }

    public static void cancel_order(AbHttpUtil mAbHttpUtil,
                                    String order_id, String orderNum, String reason,
                                    AsyncHttpResponseHandler responseHandler) {
        // Cancellation with a reason: order_id goes under send_id and orderNum under order_id.
        // user_cancel_order posts to the same address with the user id in send_id, so the two
        // callers put different ids in the same field.
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.put("send_id", order_id);
        mRequestParams.put("order_id", orderNum);
        mRequestParams.put("cancel_remark", reason);
        mAbHttpUtil.newPost(UrlConfig.USER_CANCEL_ORDER, mRequestParams,
                responseHandler);
    }

    public static void comment_info(AbHttpUtil mAbHttpUtil,
                                    AsyncHttpResponseHandler responseHandler) {
        // Empty form with no per-call parameters.
        RequestParams mRequestParams = new RequestParams();
        mAbHttpUtil.newPost(UrlConfig.COMMENT_INFO, mRequestParams,
                responseHandler);
    }

    /**
     * 当前订单
     */
    public static void get_Myorder_info(AbHttpUtil mAbHttpUtil, String phone,
                                        String longitude, String latitude, AsyncHttpResponseHandler responseHandler) {
        RequestParams mRequestParams = new RequestParams();
        // Legacy lookup by phone and position through post. No other field identifies the customer
        // in this form.
        mRequestParams.put("phone", phone);
        mRequestParams.put("longitude", longitude);
        mRequestParams.put("latitude", latitude);
        ADJLogUtil.debugE(TAG, "phone=" + phone);
        mAbHttpUtil.post(httpInterface.get_my_order_info, mRequestParams,
                responseHandler);
    }

    /**
     * 订单记录
     */
    public static void my_order_list(AbHttpUtil mAbHttpUtil, String phone,
                                     String page, String per_page, AsyncHttpResponseHandler responseHandler) {
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.put("phone", phone);
        // Legacy paging uses per_page where new_my_order_list uses limit, and identifies the user
        // by phone.
        mRequestParams.put("page", page);
        mRequestParams.put("per_page", per_page);
        ADJLogUtil.debugE(TAG, "phone=" + phone);
        ADJLogUtil.debugE(TAG, "page=" + page);
        mAbHttpUtil.post(httpInterface.my_order_list, mRequestParams,
                responseHandler);
    }

    /**
     * 订单详情
     */
    public static void my_Order_Info(AbHttpUtil mAbHttpUtil, String orderId,
                                     AsyncHttpResponseHandler responseHandler) {
        RequestParams mRequestParams = new RequestParams();
        // Shares the order_id field with my_order_info but posts to httpInterface.my_order_info,
        // without send_id.
        mRequestParams.put("order_id", orderId);
        ADJLogUtil.debugE(TAG, "order_id=" + orderId);
        mAbHttpUtil.post(httpInterface.my_order_info, mRequestParams,
                responseHandler);
    }

    /**
     * 评价订单
     */
    public static void order_Recomment(AbHttpUtil mAbHttpUtil, String orderId,
                                       String star_rank, String content, AsyncHttpResponseHandler responseHandler) {
        RequestParams mRequestParams = new RequestParams();
        // Same star_rank and content fields as make_order_comment, but without the new_order flag,
        // posted to httpInterface.order_recomment.
        mRequestParams.put("order_id", orderId);
        mRequestParams.put("star_rank", star_rank);
        mRequestParams.put("content", content);
        ADJLogUtil.debugE(TAG, "order_id=" + orderId);
        ADJLogUtil.debugE(TAG, "star_rank=" + star_rank);
        mAbHttpUtil.post(httpInterface.order_recomment, mRequestParams,
                responseHandler);
    }

    /**
     * 取消订单
     */
    public static void qx_Order(AbHttpUtil mAbHttpUtil, String orderId,
                                AsyncHttpResponseHandler responseHandler) {
        RequestParams mRequestParams = new RequestParams();
        // Legacy cancellation carrying only order_id, with no reason and no send_id.
        mRequestParams.put("order_id", orderId);
        ADJLogUtil.debugE(TAG, "order_id=" + orderId);
        mAbHttpUtil.post(httpInterface.qx_order, mRequestParams,
                responseHandler);
    }

}
