/*
 * Holds the sign-in requests: SMS code, login, a region code, region info and the admin id. Each
 * method fills a new RequestParams and posts it with the caller's handler. Login and the SMS code
 * go through AbHttpUtil.post to httpInterface addresses, and the rest go through newPost to
 * UrlConfig addresses. getRegionInfo and getAdminId share UrlConfig.GET_REGION_INFO and differ
 * only in get_admin and in where the coordinates come from.
 */
package com.evmevik.safeclient.api;

import com.evmevik.frame.http.AbHttpUtil;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.frame.http.RequestParams;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.safeclient.constant.httpInterface;
import com.evmevik.safeclient.http.UrlConfig;
import com.evmevik.safeclient.model.WholeParamter;
import com.baidu.location.BDLocation;

/**
 * 描述:登陆，注册相关接口
 */
public class LoginApi {

    private static final String TAG = "loginApi";

    /**
     * 注册短信验证码
     * phone 手机号码
     * only_code 设备 id
     */
    public static void getver_Code(AbHttpUtil httpUtil, String phone, String onlyCode,
                                   AsyncHttpResponseHandler mAsyncHttpResponseHandler) {
        // onlyCode is sent as only_code but logged under the label device_id.
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("only_code", onlyCode);
        ADJLogUtil.debugE(TAG, "获取注册短信验证码get_message_code=" + httpInterface.get_message_code);
        ADJLogUtil.debugE(TAG, "phone=" + phone);
        ADJLogUtil.debugE(TAG, "device_id=" + onlyCode);
        httpUtil.post(httpInterface.get_message_code, params, mAsyncHttpResponseHandler);
    }


    /**
     * 会员登入接口
     * phone	电话号码
     * auto_code	手机验证码
     * device_id	设备id
     * longitude	经度
     * latitude	纬度
     */
    public static void login(AbHttpUtil httpUtil, String phone, String auto_code, String deviceSn,
                             WholeParamter wholeParamter, AsyncHttpResponseHandler mAsyncHttpResponseHandler) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("auto_code", auto_code);
        // Coordinates are added only when the location is known; with a null location the request
        // goes out without them. wholeParamter itself must be non-null.
        if (wholeParamter.getLocation() != null) {
            // A longitude of 116.4, for example, is sent as "116.4" through "" + double.
            params.put("longitude", "" + wholeParamter.getLocation().getLongitude());
            params.put("latitude", "" + wholeParamter.getLocation().getLatitude());
            ADJLogUtil.debugE(TAG, "longitude=" + wholeParamter.getLocation().getLongitude());
            ADJLogUtil.debugE(TAG, "latitude=" + wholeParamter.getLocation().getLatitude());
        }
        params.put("device_id", deviceSn);

        ADJLogUtil.debugE(TAG, "会员登入接口user_login=" + httpInterface.user_login);
        ADJLogUtil.debugE(TAG, "phone=" + phone);
        ADJLogUtil.debugE(TAG, "device_id=" + deviceSn);

        // Phone, auto_code and device_id are always posted, whether or not coordinates were added.
        httpUtil.post(httpInterface.user_login, params, mAsyncHttpResponseHandler);
    }

    /**
     * @param httpUtil
     * @param accountId
     * @param regionId
     * @param mAsyncHttpResponseHandler
     */

    public static void getCode(AbHttpUtil httpUtil, String accountId, String regionId, AsyncHttpResponseHandler mAsyncHttpResponseHandler) {
        // accountId is sent as user_id, and the type is fixed at "1".
        RequestParams params = new RequestParams();
        params.put("user_id", accountId);
        params.put("region_id", regionId);
        params.put("type", "1");
        httpUtil.newPost(UrlConfig.GET_CODE, params, mAsyncHttpResponseHandler);

    }

    /**
     * 获取区域信息
     *
     * @param httpUtil
     * @param mAsyncHttpResponseHandler
     */

    public static void getRegionInfo(AbHttpUtil httpUtil, BDLocation location, AsyncHttpResponseHandler mAsyncHttpResponseHandler) {
        // location must be non-null. Each double is turned to text by + "", so 39.9 is sent as
        // "39.9".
        RequestParams params = new RequestParams();
        params.put("latitude",location.getLatitude()+"");
        params.put("longitude",location.getLongitude()+"");
        httpUtil.newPost(UrlConfig.GET_REGION_INFO, params, mAsyncHttpResponseHandler);

    }

    /**
     *获取管理员id
     * @param httpUtil
     * @param mAsyncHttpResponseHandler
     */
    public static void getAdminId(AbHttpUtil httpUtil, String Latitude,String Longitude, AsyncHttpResponseHandler mAsyncHttpResponseHandler) {
        // Posts to the same address as getRegionInfo, but here the coordinates are already strings
        // and get_admin "1" is added.
        RequestParams params = new RequestParams();
        params.put("latitude",Latitude);
        params.put("longitude",Longitude);
        params.put("get_admin", "1");
        httpUtil.newPost(UrlConfig.GET_REGION_INFO, params, mAsyncHttpResponseHandler);

    }

}
