/*
 * Builds the form parameters for user-account server requests and hands each set, with the
 * caller's response handler, to the caller's AbHttpUtil. The requests cover feedback, fund, gift
 * and invite records, profile and address, update checks, QR and invite codes, invoices, and
 * location-based activity and config queries. Every method is static and keeps no state: it
 * creates a fresh RequestParams, fills it from its arguments and fixed values, and issues exactly
 * one request, so results reach the caller only through the handler. Two routes exist: post with
 * an httpInterface endpoint, where paging uses the key per_page and most methods echo their fields
 * to the debug log, and newPost with a UrlConfig endpoint, where paging uses limit and logging is
 * rare.
 */
package com.evmevik.safeclient.api;

import com.evmevik.frame.http.AbHttpUtil;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.frame.http.RequestParams;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.safeclient.constant.httpInterface;
import com.evmevik.safeclient.http.UrlConfig;
import com.evmevik.safeclient.model.UserBean;
import com.baidu.location.BDLocation;

/**
 * 
 * 基本设置相关http请求类
 * 
 */
public class UserApi {
    /**
     * Log tag given to every ADJLogUtil.debugE call in this class, so all of these request echoes
     * can be filtered under one name.
     */
    private static final String TAG = "UserApi";

    /**
     * 意见反馈
     * 
     * @param abHttpUtil
     * @param user_id
     * @param suggestion
     * @param email
     * @param mAbStringHttpResponseListener
     */
    public static void suggestion_feedback(AbHttpUtil abHttpUtil,
            String user_id, String suggestion, String email,
            AsyncHttpResponseHandler mAbStringHttpResponseListener) {
        // The three fields go out under keys that match the argument names; nothing here checks
        // them, so an empty email is forwarded as an empty value.
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("suggestion", suggestion);
        params.put("email", email);
        // Each field is echoed before the request is issued, so the log shows what was submitted
        // even when the request itself fails.
        ADJLogUtil.debugE(TAG, "user_id=" + user_id);
        ADJLogUtil.debugE(TAG, "suggestion=" + suggestion);
        ADJLogUtil.debugE(TAG, "email=" + email);
        // Nothing is returned; the outcome reaches the caller only through the handler.
        abHttpUtil.post(httpInterface.suggestion_feedback, params,
                mAbStringHttpResponseListener);
    }

    /**
     * 资金明细列表
     * 
     * @param abHttpUtil
     * @param user_id
     *            : 用户id
     * @param type
     *            :类型(1充值 2冻结3解冻4消费5分享6抽奖7红包奖励8取现9退款10订单冻结11奖励使用12加价冻结13加价解冻
     *            14分享返现)
     * @param page
     *            :当前页数
     * @param per_page
     *            :每页显示记录数
     * @param mAbStringHttpResponseListener
     */
    public static void money_list(AbHttpUtil abHttpUtil, String user_id,
            String type, String page, String per_page,
            AsyncHttpResponseHandler mAbStringHttpResponseListener) {
        // type is passed through as a string code taken from the javadoc's list; no range check is
        // made here, so any other code reaches the server exactly as given.
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("type", type);
        // page and per_page arrive as text from the caller, so page "2" with per_page "20" sends
        // exactly those two strings; on this post route the page size key is per_page, not the
        // limit key used by the newPost calls.
        params.put("page", page);
        params.put("per_page", per_page);
        ADJLogUtil.debugE(TAG, "user_id=" + user_id);
        ADJLogUtil.debugE(TAG, "type=" + type);
        ADJLogUtil.debugE(TAG, "page=" + page);
        ADJLogUtil.debugE(TAG, "per_page=" + per_page);
        abHttpUtil.post(httpInterface.money_list, params,
                mAbStringHttpResponseListener);
    }

    /**
     * 获得赠送码记录
     * 
     * @param abHttpUtil
     * @param user_id
     * @param type
     * @param page
     * @param per_page
     * @param mAbStringHttpResponseListener
     */
    public static void give_money_list(AbHttpUtil abHttpUtil, String user_id,
            String type, String page, String per_page,
            AsyncHttpResponseHandler mAbStringHttpResponseListener) {
        // Same four keys as money_list, but posted to the GET_GIVE_LOG endpoint instead.
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("type", type);
        params.put("page", page);
        params.put("per_page", per_page);
        ADJLogUtil.debugE(TAG, "user_id=" + user_id);
        ADJLogUtil.debugE(TAG, "page=" + page);
        ADJLogUtil.debugE(TAG, "per_page=" + per_page);
        abHttpUtil.post(httpInterface.GET_GIVE_LOG, params,
                mAbStringHttpResponseListener);
    }

    /**
     * 邀请好友列表
     * 
     * @param abHttpUtil
     * @param user_id
     * @param type
     * @param page
     * @param mAbStringHttpResponseListener
     */
    public static void promotion_code(AbHttpUtil abHttpUtil, String user_id, String type, AsyncHttpResponseHandler handler) {
        // Convenience overload that always asks for the first page, so a call with type "1" ends
        // up sending page "1" and per_page "10" through the overload below.
        promotion_code(abHttpUtil, user_id, type, 1, handler);
    }

    /**
     * The page size is fixed at ten here, so callers page through the results only by raising
     * page.
     */
    public static void promotion_code(AbHttpUtil abHttpUtil, String user_id,
            String type, int page,
            AsyncHttpResponseHandler mAbStringHttpResponseListener) {
        // A new parameter set is built on every call, so two requests in flight never share
        // fields.
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("type", type);
        // page is an int turned into text by concatenation; for example 3 becomes "3".
        params.put("page", page + "");
        params.put("per_page", "10");
        ADJLogUtil.debugE(TAG, "user_id=" + user_id);
        ADJLogUtil.debugE(TAG, "type=" + type);
        abHttpUtil.post(httpInterface.promotion_code, params,
                mAbStringHttpResponseListener);
    }

    /**
     * 获取历史地址列表
     * 
     * @param abHttpUtil
     * @param phone
     * @param mAbStringHttpResponseListener
     */
    public static void get_histoty_address(AbHttpUtil abHttpUtil,
            String phone, AsyncHttpResponseHandler mAbStringHttpResponseListener) {
        // The lookup is keyed by phone number rather than by user id.
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        // The endpoint constant is logged first, so the target of the request appears beside the
        // phone value in the log.
        ADJLogUtil.debugE(TAG,
                "获取历史地址列表get_histoty_address="
                        + httpInterface.get_histoty_address);
        ADJLogUtil.debugE(TAG, "phone=" + phone);
        abHttpUtil.post(httpInterface.get_histoty_address, params,
                mAbStringHttpResponseListener);
    }

    /**
     * 查询个人信息
     * 
     * @param abHttpUtil
     * @param user_id
     * @param device_num
     * @param latitude
     * @param longitude
     * @param mAbStringHttpResponseListener
     */
    public static void personal_Information(AbHttpUtil abHttpUtil,
            String user_id, String device_num, String latitude,
            String longitude,
            AsyncHttpResponseHandler mAbStringHttpResponseListener) {
        // The coordinates are already strings and are forwarded untouched, so their format and
        // precision are decided by the caller.
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("device_num", device_num);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        ADJLogUtil.debugE(TAG, "user_id=" + user_id);
        ADJLogUtil.debugE(TAG, "device_num=" + device_num);
        ADJLogUtil.debugE(TAG, "latitude=" + latitude);
        ADJLogUtil.debugE(TAG, "longitude=" + longitude);
        abHttpUtil.post(httpInterface.personal_information, params,
                mAbStringHttpResponseListener);
    }

    /**
     * Overload with no request arguments of its own: it sends an empty parameter set, so nothing
     * that identifies the user is put into the parameters here.
     */
    public static void personal_Information(AbHttpUtil abHttpUtil,
            AsyncHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();

        // Uses newPost with UrlConfig.GET_USER_INFO, whereas the four-argument overload uses post
        // with httpInterface.personal_information, so the two overloads reach different endpoint
        // constants.
        abHttpUtil.newPost(UrlConfig.GET_USER_INFO, params, responseHandler);
    }

    /**
     * Sends no fields; only the endpoint decides what comes back to the handler.
     */
    public static void getUserAddress(AbHttpUtil abHttpUtil,
            AsyncHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();

        abHttpUtil
                .newPost(UrlConfig.GET_USER_ADDRESS, params, responseHandler);
    }

    /**
     * All five strings are sent as given under keys of the same name; note that this argument list
     * puts longitude before latitude, the reverse of personal_Information, so callers must watch
     * the order.
     */
    public static void updateUserAddress(AbHttpUtil abHttpUtil,
            String user_address_id, String address, String address_type,
            String longitude, String latitude,
            AsyncHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("user_address_id", user_address_id);
        params.put("address", address);
        params.put("address_type", address_type);
        params.put("longitude", longitude);
        params.put("latitude", latitude);

        abHttpUtil.newPost(UrlConfig.UPDATE_USER_ADDRESS, params,
                responseHandler);

    }

    /**
     * 修改个人信息
     * 
     * @param abHttpUtil
     * @param user_id
     * @param sex
     * @param user_name
     * @param emergency_phone
     * @param commonly_license
     * @param commonly_address
     * @param company
     * @param c_lat
     * @param c_lng
     * @param company_address
     * @param com_lat
     * @param com_lng
     * @param mAbStringHttpResponseListener
     */
    public static void update_Personal_Information(AbHttpUtil abHttpUtil,
            String user_id, String sex, String user_name,
            String emergency_phone, String commonly_license,
            String commonly_address, String company, String c_lat,
            String c_lng, String company_address, String com_lat,
            String com_lng,
            AsyncHttpResponseHandler mAbStringHttpResponseListener) {
        // The twelve fields map one to one onto keys of the same name with no presence check; in
        // the argument list each latitude comes before its longitude, for example c_lat before
        // c_lng.
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("sex", sex);
        params.put("user_name", user_name);
        params.put("emergency_phone", emergency_phone);
        params.put("commonly_license", commonly_license);
        params.put("commonly_address", commonly_address);
        params.put("company", company);
        params.put("c_lat", c_lat);
        params.put("c_lng", c_lng);
        params.put("company_address", company_address);
        params.put("com_lat", com_lat);
        params.put("com_lng", com_lng);
        ADJLogUtil.debugE(TAG, "user_id=" + user_id);
        ADJLogUtil.debugE(TAG, "sex=" + sex);
        ADJLogUtil.debugE(TAG, "user_name=" + user_name);
        ADJLogUtil.debugE(TAG, "emergency_phone=" + emergency_phone);
        ADJLogUtil.debugE(TAG, "commonly_license=" + commonly_license);
        ADJLogUtil.debugE(TAG, "commonly_address=" + commonly_address);
        ADJLogUtil.debugE(TAG, "company=" + company);
        ADJLogUtil.debugE(TAG, "c_lat=" + c_lat);
        ADJLogUtil.debugE(TAG, "c_lng=" + c_lng);
        ADJLogUtil.debugE(TAG, "company_address=" + company_address);
        ADJLogUtil.debugE(TAG, "com_lat=" + com_lat);
        ADJLogUtil.debugE(TAG, "com_lng=" + com_lng);
        // Goes through post and the httpInterface constant, while edit_user_info below writes
        // profile fields through newPost and UrlConfig.EDIT_USER_INFO.
        abHttpUtil.post(httpInterface.update_personal_information, params,
                mAbStringHttpResponseListener);
    }

    /**
     * 检查更新
     * 
     * @param abHttpUtil
     * @param version
     * @param jpushRegId
     * @param userId
     * @param mAbStringHttpResponseListener
     */
    public static void check_update(AbHttpUtil abHttpUtil, String version, AsyncHttpResponseHandler handler) {
        // type is always "android"; this short form goes through post to
        // httpInterface.check_update and sends neither a push id nor a user id.
        RequestParams params = new RequestParams();
        params.put("version", version);
        params.put("type", "android");
        ADJLogUtil.debugE(TAG, "version=" + version);
        abHttpUtil.post(httpInterface.check_update, params, handler);
    }

    /**
     * Longer overload on the newPost route to UrlConfig.CHECK_UPDATE: besides version and the
     * fixed type it sends jpushRegId under the key client_id and userId under user_id, so
     * switching between the overloads also switches the endpoint.
     */
    public static void check_update(AbHttpUtil abHttpUtil, String version,
            String jpushRegId, String userId,
            AsyncHttpResponseHandler mAbStringHttpResponseListener) {
        RequestParams params = new RequestParams();
        params.put("version", version);
        params.put("type", "android");
        params.put("client_id", jpushRegId);
        params.put("user_id", userId);
        ADJLogUtil.debugE(TAG, "version=" + version);
        ADJLogUtil.debugE(TAG, "user_id=" + userId);
        // The push id is logged under the label jpush_reg_id although it is sent as client_id,
        // which matters when matching log lines to request fields.
        ADJLogUtil.debugE(TAG, "jpush_reg_id=" + jpushRegId);
        abHttpUtil
                .newPost(UrlConfig.CHECK_UPDATE, params, mAbStringHttpResponseListener);
    }

    /**
     * 生成二维码
     * 
     * @param abHttpUtil
     * @param user_id
     * @param coupon_id
     * @param money
     * @param mAbStringHttpResponseListener
     */
    public static void make_qrcode(AbHttpUtil abHttpUtil, String user_id,
            String coupon_id, String money,
            AsyncHttpResponseHandler mAbStringHttpResponseListener) {
        // money is sent as text exactly as given, so any formatting such as decimal places is up
        // to the caller.
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("coupon_id", coupon_id);
        params.put("money", money);
        ADJLogUtil.debugE(TAG, "user_id=" + user_id);
        ADJLogUtil.debugE(TAG, "coupon_id=" + coupon_id);
        ADJLogUtil.debugE(TAG, "money=" + money);
        abHttpUtil.post(httpInterface.make_qrcode, params,
                mAbStringHttpResponseListener);
    }

    /**
     * 获得邀请码
     * 
     * @param abHttpUtil
     * @param user_id
     * @param mAbStringHttpResponseListener
     */
    public static void get_Code(AbHttpUtil abHttpUtil, String user_id,
            AsyncHttpResponseHandler mAbStringHttpResponseListener) {
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        ADJLogUtil.debugE(TAG, "user_id=" + user_id);
        abHttpUtil.post(httpInterface.get_code, params,
                mAbStringHttpResponseListener);
    }

    /**
     * 验证码检测
     * 
     * @param abHttpUtil
     * @param code
     * @param user_id
     * @param device_id
     * @param mAbStringHttpResponseListener
     */
    public static void band_Code(AbHttpUtil abHttpUtil, String code,
            String user_id, String device_id,
            AsyncHttpResponseHandler mAbStringHttpResponseListener) {
        // Sends the code together with the user and device ids; the result of the check arrives
        // only through the handler, never as a return value.
        RequestParams params = new RequestParams();
        params.put("code", code);
        params.put("user_id", user_id);
        params.put("device_id", device_id);
        ADJLogUtil.debugE(TAG, "code=" + code);
        ADJLogUtil.debugE(TAG, "user_id=" + user_id);
        ADJLogUtil.debugE(TAG, "device_id=" + device_id);
        abHttpUtil.post(httpInterface.band_code, params,
                mAbStringHttpResponseListener);
    }

    /**
     * 获取自己的可开最大发票金额
     * 
     * @param abHttpUtil
     * @param phome
     * @param mAbStringHttpResponseListener
     */
    public static void get_Max_Invoice(AbHttpUtil abHttpUtil, String phome,
            AsyncHttpResponseHandler mAbStringHttpResponseListener) {
        // The argument is named phome but is sent under the key phone, the same key used by the
        // other phone-based calls here.
        RequestParams params = new RequestParams();
        params.put("phone", phome);
        ADJLogUtil.debugE(TAG, "phone=" + phome);
        abHttpUtil.post(httpInterface.get_max_invoice, params,
                mAbStringHttpResponseListener);
    }

    /**
     * 发票申请
     * 
     * @param abHttpUtil
     * @param phone
     * @param order_ids
     * @param type
     * @param title
     * @param tel
     * @param email
     * @param reciever
     * @param reciever_address
     * @param com_no
     * @param addressRemark
     * @param mAbStringHttpResponseListener
     */
    public static void Invoice_Apply(
            AbHttpUtil abHttpUtil,
            String phone,
            String order_ids,
            String type,
            String title,
            String tel,
            String email,
            String reciever,
            String reciever_address,
            String com_no,
            String addressRemark,
            AsyncHttpResponseHandler mAbStringHttpResponseListener) {
        // Nine keys are filled; eight of them carry their argument unchanged, and the ninth,
        // reciever_address, is built from two arguments.
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("order_ids", order_ids);
        params.put("type", type);
        params.put("title", title);
        params.put("tel", tel);
        params.put("email", email);
        params.put("reciever", reciever);
        // The address and the remark are joined, so "No. 5 Road" with "Gate B" gives "No. 5
        // Road(Gate B)", and an empty remark gives "No. 5 Road()"; by Java string concatenation a
        // null remark shows as the text "null" inside the parentheses.
        params.put("reciever_address", reciever_address + "(" + addressRemark
                + ")");
        params.put("com_no", com_no);

        ADJLogUtil.debugE(TAG, "phone=" + phone);
        ADJLogUtil.debugE(TAG, "order_ids=" + order_ids);
        ADJLogUtil.debugE(TAG, "type=" + type);
        ADJLogUtil.debugE(TAG, "title=" + title);
        ADJLogUtil.debugE(TAG, "tel=" + tel);
        ADJLogUtil.debugE(TAG, "email=" + email);
        ADJLogUtil.debugE(TAG, "reciever=" + reciever);
        // The log repeats the same join so the logged address matches the one sent; email and
        // com_no are sent but not logged.
        ADJLogUtil.debugE(TAG, "reciever_address=" + reciever_address + "("
                + addressRemark + ")");
        abHttpUtil.post(httpInterface.invoice_apply, params,
                mAbStringHttpResponseListener);
    }

    /** 发票申请 as the old form (DebitNoteActivity) calls it: no email, company number or remark, the address as given. */
    public static void Invoice_Apply(AbHttpUtil abHttpUtil, String phone, String order_ids, String type, String title, String tel,
            String reciever, String reciever_address, AsyncHttpResponseHandler mAbStringHttpResponseListener) {
        // Posts to the same httpInterface.invoice_apply endpoint as the longer overload, but
        // unlike it writes nothing to the debug log.
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("order_ids", order_ids);
        params.put("type", type);
        params.put("title", title);
        params.put("tel", tel);
        params.put("reciever", reciever);
        params.put("reciever_address", reciever_address);
        abHttpUtil.post(httpInterface.invoice_apply, params, mAbStringHttpResponseListener);
    }

    /**
     * 客户端德生抽奖活动
     * 
     * @param abHttpUtil
     * @param phone
     * @param mAbStringHttpResponseListener
     */
    public static void get_money(AbHttpUtil abHttpUtil, String phone,
            AsyncHttpResponseHandler mAbStringHttpResponseListener) {
        // Only the phone is sent; the endpoint constant is logged first so both appear together in
        // the log.
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        ADJLogUtil.debugE(TAG,
                "客户端德生抽奖活动，微信分享后回调地址get_money="
                        + httpInterface.get_money);
        ADJLogUtil.debugE(TAG, "phone=" + phone);

        abHttpUtil.post(httpInterface.get_money, params,
                mAbStringHttpResponseListener);
    }

    /**
     * 修改个人信息
     * 
     * @param abHttpUtil
     * @param sex
     * @param name
     * @param emergency_phone
     * @param number
     * @param mAbStringHttpResponseListener
     */
    public static void edit_user_info(AbHttpUtil abHttpUtil, String sex,
            String name, String emergency_phone, String number,
            AsyncHttpResponseHandler mAbStringHttpResponseListener) {
        // The argument names differ from the keys: name is sent as user_name and number as
        // car_num.
        RequestParams params = new RequestParams();
        params.put("user_name", name);
        params.put("sex", sex);
        params.put("car_num", number);
        // 紧急联系人
        params.put("emergency_phone", emergency_phone);

        abHttpUtil
                .newPost(UrlConfig.EDIT_USER_INFO, params, mAbStringHttpResponseListener);
    }

    /**
     * This overload reaches the same EDIT_USER_INFO endpoint but puts only is_sound, with the
     * fixed value "1", into the request.
     */
    public static void edit_user_info(AbHttpUtil abHttpUtil, UserBean userBean,
            AsyncHttpResponseHandler mAbStringHttpResponseListener) {
        RequestParams params = new RequestParams();
        params.put("is_sound", "1");

        abHttpUtil
                .newPost(UrlConfig.EDIT_USER_INFO, params, mAbStringHttpResponseListener);
    }

    /**
     * 获取公众号二维码URL
     * 
     * @param abHttpUtil
     * @param mAbStringHttpResponseListener
     */
    public static void get_public_account_jpg(AbHttpUtil abHttpUtil,
            AsyncHttpResponseHandler mAbStringHttpResponseListener) {
        // No fields are sent; the endpoint alone identifies the request.
        RequestParams params = new RequestParams();
        abHttpUtil.newPost(UrlConfig.GET_PUBLIC_ACCOUNT_JPG, params,
                mAbStringHttpResponseListener);
    }

    /**
     * 是否领取过VIP优惠卡
     * 
     * @param abHttpUtil
     * @param location
     * @param mAbStringHttpResponseListener
     */
    public static void get_user_is_vip(AbHttpUtil abHttpUtil, BDLocation location,
            AsyncHttpResponseHandler mAbStringHttpResponseListener) {
        // location must not be null, since its getters are called directly; each double becomes
        // text through String.valueOf, so 116.404 is sent as "116.404", while a nonzero value
        // smaller than 0.001 in magnitude would appear in exponent form such as "1.0E-4".
        RequestParams params = new RequestParams();
        params.put("longitude", String.valueOf(location.getLongitude()));
        params.put("latitude", String.valueOf(location.getLatitude()));
        abHttpUtil.newPost(UrlConfig.GET_USER_IS_VIP, params,
                mAbStringHttpResponseListener);
    }

    /**
     * 获取新用户领券标题图
     * 
     * @param abHttpUtil
     * @param location
     * @param mAbStringHttpResponseListener
     */
    public static void get_new_user_activity(AbHttpUtil abHttpUtil, BDLocation location,
            AsyncHttpResponseHandler mAbStringHttpResponseListener) {
        // Same location-to-text conversion as get_user_is_vip, sent to the new-user activity
        // endpoint.
        RequestParams params = new RequestParams();
        params.put("longitude", String.valueOf(location.getLongitude()));
        params.put("latitude", String.valueOf(location.getLatitude()));
        abHttpUtil.newPost(UrlConfig.GET_NEW_USER_ACTIVITY, params,
                mAbStringHttpResponseListener);
    }

    /**
     * 围栏展示
     * 
     * @param abHttpUtil
     * @param location
     * @param mAbStringHttpResponseListener
     */
    public static void get_region_fence(AbHttpUtil abHttpUtil, BDLocation location,
            AsyncHttpResponseHandler mAbStringHttpResponseListener) {
        // Same coordinate pair, with longitude put first, as in the two methods above.
        RequestParams params = new RequestParams();
        params.put("longitude", String.valueOf(location.getLongitude()));
        params.put("latitude", String.valueOf(location.getLatitude()));
        abHttpUtil.newPost(UrlConfig.get_region_fence, params,
                mAbStringHttpResponseListener);
    }

    /**
     * 获取司机所有评论
     * 
     * @param abHttpUtil
     * @param driverId
     * @param page
     * @param mAbStringHttpResponseListener
     */
    public static void get_driver_comment_list(AbHttpUtil abHttpUtil,
            String driverId, int page,
            AsyncHttpResponseHandler mAbStringHttpResponseListener) {
        // Comments are requested twenty at a time through the limit key; page is converted with
        // String.valueOf, so page 2 is sent as "2" beside limit "20".
        RequestParams params = new RequestParams();
        params.put("driver_id", driverId);
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(20));
        abHttpUtil.newPost(UrlConfig.DRIVER_COMMENT_LIST, params,
                mAbStringHttpResponseListener);
    }

    /**
     * 获取商圈数据
     * 
     * @param abHttpUtil
     * @param latitude
     * @param longitude
     * @param mAbStringHttpResponseListener
     */
    public static void business_coupon(AbHttpUtil abHttpUtil, String latitude,
            String longitude,
            AsyncHttpResponseHandler mAbStringHttpResponseListener) {
        // Both coordinates come in as strings and are forwarded unchanged; this argument list
        // takes latitude first, the reverse of updateUserAddress.
        RequestParams params = new RequestParams();
        params.put("latitude", latitude);// 维度
        params.put("longitude", longitude);// 经度
        abHttpUtil.newPost(UrlConfig.BUSINESS_COUPON, params,
                mAbStringHttpResponseListener);
    }

    /**
     * 获取女司机是否开通
     * 
     * @param abHttpUtil
     * @param latitude
     * @param longitude
     * @param mAbStringHttpResponseListener
     */
    public static void get_girl_driver_open(AbHttpUtil abHttpUtil,
            String latitude, String longitude,
            AsyncHttpResponseHandler mAbStringHttpResponseListener) {
        // Same string coordinate pair as business_coupon, sent to a different endpoint.
        RequestParams params = new RequestParams();
        params.put("latitude", latitude);// 维度
        params.put("longitude", longitude);// 经度
        abHttpUtil.newPost(UrlConfig.GET_GIRL_DRIVER_OPEN, params,
                mAbStringHttpResponseListener);
    }

    /**
     * 查询是否存在新用户体验券活动
     * 
     * @param abHttpUtil
     * @param latitude
     * @param longitude
     * @param mAbStringHttpResponseListener
     */
    public static void get_coupon_money(AbHttpUtil abHttpUtil,
            String latitude, String longitude,
            AsyncHttpResponseHandler mAbStringHttpResponseListener) {
        // Same string coordinate pair again, sent to the coupon-money endpoint.
        RequestParams params = new RequestParams();
        params.put("latitude", latitude);// 维度
        params.put("longitude", longitude);// 经度
        abHttpUtil.newPost(UrlConfig.GET_COUPON_MONEY, params,
                mAbStringHttpResponseListener);
    }

    /**
     * 获取系统配置
     * 
     * @param abHttpUtil
     * @param latitude
     * @param longitude
     * @param region_id
     * @param mAbStringHttpResponseListener
     */
    public static void system_config(AbHttpUtil abHttpUtil, String latitude,
            String longitude, String region_id,
            AsyncHttpResponseHandler mAbStringHttpResponseListener) {
        // Adds region_id to the coordinate pair; all three are passed as text without any check.
        RequestParams params = new RequestParams();
        params.put("latitude", latitude);// 维度
        params.put("longitude", longitude);// 经度
        params.put("region_id", region_id);
        abHttpUtil.newPost(UrlConfig.SYSTEM_CONFIG, params,
                mAbStringHttpResponseListener);
    }

    /**
     * 获取邀请好友活动信息
     * 
     * @param abHttpUtil
     * @param p
     * @param mAbStringHttpResponseListener
     */
    public static void get_user_agent_income_list(AbHttpUtil abHttpUtil,int p,
            AsyncHttpResponseHandler mAbStringHttpResponseListener) {
        // p is the page number turned into text by concatenation, so 1 becomes "1"; the page size
        // is fixed at twenty.
        RequestParams params = new RequestParams();
		params.put("page", p+"");
		params.put("limit", "20");
        abHttpUtil.newPost(UrlConfig.GET_USER_AGENT_INCOME_LIST, params,
        		mAbStringHttpResponseListener);
    }
    /**
     * 获取已的的优惠券列表
     * @param abHttpUtil
     * @param p
     * @param mAbStringHttpResponseListener
     */
    public static void GET_USER_AGENT_INCOME_USE_LIST(AbHttpUtil abHttpUtil,int p,
    				AsyncHttpResponseHandler mAbStringHttpResponseListener){
    	// Same paging as get_user_agent_income_list, pointed at the use-list endpoint.
    	RequestParams params = new RequestParams();
    	params.put("page", p+"");
		params.put("limit", "20");
        abHttpUtil.newPost(UrlConfig.GET_USER_AGENT_INCOME_USE_LIST, params,
        		mAbStringHttpResponseListener);
    }
    /**
     * 领取新用户体验券
     * 
     * @param abHttpUtil
     * @param activity_id
     * @param latitude
     * @param longitude
     * @param mAbStringHttpResponseListener
     */
    public static void GET_NEW_USER_COUPON(AbHttpUtil abHttpUtil,String activity_id,Double latitude,double longitude,
            AsyncHttpResponseHandler mAbStringHttpResponseListener) {
        // latitude is a boxed Double and longitude a primitive double; a null latitude is sent as
        // the text "null" because String.valueOf then takes its Object form, while longitude can
        // never be null.
        RequestParams params = new RequestParams();
        params.put("activity_id", activity_id);
        params.put("latitude", String.valueOf(latitude));
        params.put("longitude", String.valueOf(longitude));
        abHttpUtil.newPost(UrlConfig.GET_NEW_USER_COUPON, params,
                mAbStringHttpResponseListener);
    }
}
