/*
 * Issues the driver-side requests: nearby drivers, fare estimates, comments, live driver position,
 * notices and QR-code ordering. Every method builds a new RequestParams from its arguments and
 * hands it, with the caller's handler, either to AbHttpUtil.post with an httpInterface address or
 * to AbHttpUtil.newPost with a UrlConfig address; each method always uses the same one of the two.
 * The two fare-count methods also ask the GuideMapHelper singleton whether the start point lies
 * inside its fence, and they send the answer as begion_type. No state is kept between calls apart
 * from the constant TAG.
 */
package com.evmevik.safeclient.api;

import com.evmevik.frame.http.AbHttpUtil;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.frame.http.RequestParams;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.safeclient.constant.httpInterface;
import com.evmevik.safeclient.http.UrlConfig;
import com.evmevik.safeclient.ui.map.manager.GuideMapHelper;

/**
 * 描述: 司机相关信息
 */
public class DriverApi {

    /**
     * Fixed log tag; noticeCheck and get_region_notice write the same text literally instead of
     * using it.
     */
    private static final String TAG = "DriverApi";

    /**
     * 获取附近司机
     */
    public static void get_NewNear_Driver(AbHttpUtil httpUtil, String latitude, String longitude,
                                          String user_id, String city_name, String isBeauty, AsyncHttpResponseHandler mAsyncHttpResponseHandler) {
        // Sends position, user and city plus the is_beauty flag. Only the endpoint and the two
        // coordinates are logged.
        RequestParams params = new RequestParams();
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("user_id", user_id);
        params.put("city_name", city_name);
        params.put("is_beauty", isBeauty);

        ADJLogUtil.debugD(TAG, "获取附近司机接口=" + httpInterface.get_near_driver);
        ADJLogUtil.debugD(TAG, "latitude=" + latitude);
        ADJLogUtil.debugD(TAG, "longitude=" + longitude);

        // The handler is passed straight through; this method neither parses nor validates any
        // argument.
        httpUtil.post(httpInterface.get_near_driver, params, mAsyncHttpResponseHandler);
    }


    /** 附近司机（旧接口，老地图首页 MapActivity） */
    public static void get_Near_Driver(AbHttpUtil httpUtil, String latitude, String longitude, AsyncHttpResponseHandler handler) {
        // Minimal form with coordinates only, posted to the same httpInterface.get_near_driver
        // address as get_NewNear_Driver.
        RequestParams params = new RequestParams();
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        httpUtil.post(httpInterface.get_near_driver, params, handler);
    }

    /**
     * 附近司机
     * @param latitude
     * @param longitude
     * @param isBeauty
     * @param mAsyncHttpResponseHandler
     */
    public static void get_Near_Driver(AbHttpUtil httpUtil, String latitude, String longitude, String isBeauty,
                                          AsyncHttpResponseHandler mAsyncHttpResponseHandler) {
        // Adds is_beauty to the coordinates, but posts through newPost to
        // UrlConfig.GET_NEAR_DRIVER rather than to the httpInterface address.
        RequestParams params = new RequestParams();
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("is_beauty", isBeauty);

        ADJLogUtil.debugD(TAG, "获取附近司机接口=" + httpInterface.get_near_driver);
        ADJLogUtil.debugD(TAG, "latitude=" + latitude);
        ADJLogUtil.debugD(TAG, "longitude=" + longitude);

        httpUtil.newPost(UrlConfig.GET_NEAR_DRIVER, params, mAsyncHttpResponseHandler);
    }



    /**
     * 计算费用接口(公里数和时间传 0)
     */
    public static void service_charge_count(AbHttpUtil httpUtil, String startLat,
                                            String startLng, String endLat, String endLng, String phone, int isBeauty,
                                            String isPacktimeDouble, String orderType, String udDistance, AsyncHttpResponseHandler mAsyncHttpResponseHandler) {

        RequestParams params = new RequestParams();
        // Double.parseDouble needs numeric start coordinates. A null startLat throws
        // NullPointerException and non-numeric text throws NumberFormatException, in both cases
        // before any request is made.
        boolean inPolygonArea = GuideMapHelper.getInstance().checkPointInFence(Double.parseDouble(startLat), Double.parseDouble(startLng));
        // Coordinates are still sent as the caller's strings; the parsed doubles feed only the
        // fence check.
        params.put("latitude", startLat);
        params.put("longitude",startLng);
        params.put("dis_latitude", endLat);
        params.put("dis_longitude", endLng);
        params.put("order_type", orderType);
        params.put("phone", phone);
        params.put("is_beauty", "" + isBeauty);
        params.put("is_packtime_double", isPacktimeDouble);
        params.put("ud_distance", udDistance);
        // This overload sends zero for all four distance and time fields, so the server receives
        // "0" for span_km, span_time, common_km and common_time.
        params.put("span_km", "0");
        params.put("span_time", "0");
        params.put("common_km", "0");
        params.put("common_time", "0");
        // A start point inside the fence is sent as "1" and any other as "2"; for example,
        // checkPointInFence returning false yields begion_type "2".
        params.put("begion_type", inPolygonArea?"1":"2");
        httpUtil.newPost(UrlConfig.SERVICE_CHARGE_COUNT, params, mAsyncHttpResponseHandler);
    }

    /**
     * 计算费用接口(带公里数和时间)
     */
    public static void service_charge_count(AbHttpUtil httpUtil, String startLat,
                                            String startLng, String endLat, String endLng, String phone, int isBeauty,
                                            String isPackDouble, String orderType, String udDistance, String span_km, String span_time, String commonKm, String commonTime,
                                            AsyncHttpResponseHandler mAsyncHttpResponseHandler) {

        // Same request as the overload above, except that the four distance and time fields come
        // from the caller. The fence check and its parsing rules are identical.
        RequestParams params = new RequestParams();
        boolean inPolygonArea = GuideMapHelper.getInstance().checkPointInFence(Double.parseDouble(startLat), Double.parseDouble(startLng));
        params.put("latitude", startLat);
        params.put("longitude",startLng);
        params.put("dis_latitude", endLat);
        params.put("dis_longitude", endLng);
        params.put("order_type", orderType);
        params.put("phone", phone);
        params.put("is_beauty", "" + isBeauty);
        params.put("is_packtime_double", isPackDouble);
        params.put("ud_distance", udDistance);
        // The four values are forwarded unchanged, with no default of "0" as in the shorter
        // overload.
        params.put("span_km", span_km);
        params.put("span_time", span_time);
        params.put("common_km", commonKm);
        params.put("common_time", commonTime);
        params.put("begion_type", inPolygonArea?"1":"2");
        httpUtil.newPost(UrlConfig.SERVICE_CHARGE_COUNT, params, mAsyncHttpResponseHandler);
    }


    /**
     * 服务费用详情
     */
    public static void service_charge_detail(AbHttpUtil httpUtil, String latitude, String longitude,
                                             String dis_latitude, String dis_longitude,String phone, int isBeauty,
                                             AsyncHttpResponseHandler mAsyncHttpResponseHandler) {
        // isBeauty is an int turned into text, so 1 is sent as "1". No fence check or distance
        // fields are added here.
        RequestParams params = new RequestParams();
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("dis_latitude", dis_latitude);
        params.put("dis_longitude", dis_longitude);
        params.put("phone", phone);
        params.put("is_beauty", "" + isBeauty);

        httpUtil.newPost(UrlConfig.SERVICE_CHARGE_DETAIL, params, mAsyncHttpResponseHandler);
    }

    /**
     * 获取预估费用
     */
    public static void get_yufufei(AbHttpUtil httpUtil,String latitude1,String longitude1, String latitude,
                                   String longitude, String city_name,String user_id,String phone,int type,String district,
                                   AsyncHttpResponseHandler mAsyncHttpResponseHandler) {
        // Two coordinate pairs are sent, one under latitude1/longitude1 and one under
        // latitude/longitude. type is an int sent as text, so 2 becomes "2". Only district and
        // city_name are logged.
        RequestParams params = new RequestParams();
        params.put("latitude1", latitude1);
        params.put("longitude1", longitude1);
        params.put("latitude", latitude);
        params.put("district", district);
        params.put("longitude", longitude);
        params.put("city_name", city_name);
        params.put("user_id", user_id);
        params.put("phone", phone);
        params.put("type", type + "");

        ADJLogUtil.debugD(TAG, "district="+district);

        ADJLogUtil.debugD(TAG, "city_name="+city_name);

        httpUtil.post(httpInterface.get_service_charge_count, params, mAsyncHttpResponseHandler);
    }


    /**
     * 附近的女子司机
     * @param latitude
     * @param longitude
     * @param mAsyncHttpResponseHandler
     */
    public static void get_beauty_driver(AbHttpUtil httpUtil, String latitude, String longitude,
                                          AsyncHttpResponseHandler mAsyncHttpResponseHandler) {
        // Sends coordinates only. The endpoint and both values are logged before posting to
        // httpInterface.get_beauty_driver.
        RequestParams params = new RequestParams();
        params.put("latitude", latitude);
        params.put("longitude", longitude);

        ADJLogUtil.debugD(TAG, "获取附近女子司机接口=" + httpInterface.get_beauty_driver);
        ADJLogUtil.debugD(TAG, "latitude=" + latitude);
        ADJLogUtil.debugD(TAG, "longitude=" + longitude);

        httpUtil.post(httpInterface.get_beauty_driver, params, mAsyncHttpResponseHandler);
    }

    /**
     * driverSn is sent under the field name driver_id, and page and per_page pass through as text.
     */
    public static void get_driver_comment(AbHttpUtil httpUtil, String driverSn, String page, String per_page,
                                          int type, AsyncHttpResponseHandler mAsyncHttpResponseHandler) {

        RequestParams params = new RequestParams();
        params.put("driver_id", driverSn);
        params.put("page", page);
        params.put("per_page", per_page);
        // type is always sent as its decimal text, so 0 gives "0" and 3 gives "3".
        if (type == 0){
            params.put("type", 0+"");
        }else{
            params.put("type", type + "");
        }

        ADJLogUtil.debugD(TAG, "driver_id=" + driverSn);
        ADJLogUtil.debugD(TAG, "page=" + page);
        ADJLogUtil.debugD(TAG, "type=" + type);
        ADJLogUtil.debugD(TAG, "per_page=" + per_page);

        httpUtil.post(httpInterface.get_driver_comment, params, mAsyncHttpResponseHandler);
    }



    /**
     * 获取代驾司机（安心）实时位置
     */
    public static void get_drive_address(AbHttpUtil httpUtil, String driver_sn, String current_order_id,
                                             String longitude, String latitude, AsyncHttpResponseHandler mAsyncHttpResponseHandler) {
        // Sends driver_sn, current_order_id and a coordinate pair, all logged along with the
        // endpoint before the post.
        RequestParams params = new RequestParams();
        params.put("driver_sn", driver_sn);
        params.put("current_order_id", current_order_id);
        params.put("longitude", longitude);
        params.put("latitude", latitude);

        ADJLogUtil.debugD(TAG,"获取司机位置信息接口get_driver_address="+ httpInterface.get_driver_address);
        ADJLogUtil.debugD(TAG, "driver_sn=" + driver_sn);
        ADJLogUtil.debugD(TAG, "longitude="+ longitude);
        ADJLogUtil.debugD(TAG, "current_order_id=" + current_order_id);
        ADJLogUtil.debugD(TAG, "latitude="+latitude);

        httpUtil.post(httpInterface.get_driver_address, params, mAsyncHttpResponseHandler);
    }


    /**
     * 获取公告信息
     */
    public static void noticeCheck(AbHttpUtil httpUtils,String mcity_name, String mdetrict ,
        final AsyncHttpResponseHandler handler){
        // Queries notices by city and district through the httpInterface address, while
        // get_region_notice below queries by coordinates through UrlConfig.
        RequestParams params = new RequestParams();
        params.put("city_name", mcity_name);
        params.put("district", mdetrict);
        ADJLogUtil.debugE("DriverApi", "noticeCheck-city_name " + mcity_name);
        ADJLogUtil.debugE("DriverApi", "1111111111 " + mcity_name);

        httpUtils.post(httpInterface.gonggao_check, params, handler);
    }


    /**
     * 获取公告信息
     */
    public static void get_region_notice(AbHttpUtil httpUtils,String longitude, String latitude ,
                                       final AsyncHttpResponseHandler handler){
        // Both coordinates arrive as strings and are put unchanged; unlike in the fare-count
        // methods, nothing is parsed.
        RequestParams params = new RequestParams();
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        ADJLogUtil.debugE("DriverApi", "longitude " + longitude);
        ADJLogUtil.debugE("DriverApi", "latitude " + latitude);

        httpUtils.newPost(UrlConfig.GET_REGION_NOTICE, params, handler);
    }

    /**
     * Forwards the scanned info and code with the user id to httpInterface.scan_it; nothing is
     * logged.
     */
    public static void scan(AbHttpUtil httpUtil,String userId, String info ,String code ,AsyncHttpResponseHandler mAsyncHttpResponseHandler) {
        RequestParams params = new RequestParams();
        params.put("info", info);
        params.put("user_id",userId);
        params.put("code", code);
        httpUtil.post(httpInterface.scan_it, params, mAsyncHttpResponseHandler);
    }


    /**
     * Sends only the code to UrlConfig.FENXIAO_BAND through newPost.
     */
    public static void fenxiao_band(AbHttpUtil httpUtil,String code, AsyncHttpResponseHandler mAsyncHttpResponseHandler) {
        RequestParams params = new RequestParams();
        params.put("code", code);
        httpUtil.newPost(UrlConfig.FENXIAO_BAND, params, mAsyncHttpResponseHandler);
    }

    /**
     * Sends a coordinate pair and driver_id to UrlConfig.DRIVER_QRCODE_DATA.
     */
    public static void driver_qrcode_data(AbHttpUtil httpUtil,String longitude, String latitude,String driver_id, AsyncHttpResponseHandler mAsyncHttpResponseHandler) {
        RequestParams params = new RequestParams();
        params.put("longitude", longitude);
        params.put("latitude",latitude);
        params.put("driver_id", driver_id);
        httpUtil.newPost(UrlConfig.DRIVER_QRCODE_DATA, params, mAsyncHttpResponseHandler);
    }

    /**
     * Posts the given driver_id with phone, address and coordinates to
     * UrlConfig.DRIVER_QRCODE_MAKE_ORDER; the arguments go out unchecked.
     */
    public static void make_order(AbHttpUtil httpUtil,String longitude, String latitude,String phone,String driver_id,String  address,AsyncHttpResponseHandler mAsyncHttpResponseHandler) {
        RequestParams params = new RequestParams();
        params.put("longitude", longitude);
        params.put("latitude",latitude);
        params.put("phone", phone);
        params.put("address", address);
        params.put("driver_id", driver_id);
        httpUtil.newPost(UrlConfig.DRIVER_QRCODE_MAKE_ORDER, params, mAsyncHttpResponseHandler);
    }

}
