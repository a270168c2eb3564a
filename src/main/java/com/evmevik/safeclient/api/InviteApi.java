/*
 * Requests an invite code by posting device_id and user_id to httpInterface.get_invite_code
 * through AbHttpUtil.post, logging the address and both values first.
 */
package com.evmevik.safeclient.api;

import com.evmevik.frame.http.AbHttpUtil;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.frame.http.RequestParams;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.safeclient.constant.httpInterface;

public class InviteApi {

    /**
     * Unlike the tags in the other API classes, this one is not final, so code in this class could
     * reassign it.
     */
    private static String TAG = "InviteApi";


    /**
     * 获取邀请码
     * user_id
     * device_id
     */
    public static void get_invite_code(AbHttpUtil httpUtil, String user_id, String deviceSn,
                                       AsyncHttpResponseHandler mAsyncHttpResponseHandler) {
        RequestParams params = new RequestParams();
        // deviceSn goes out under the field name device_id.
        params.put("device_id", deviceSn);
        params.put("user_id", user_id);

        ADJLogUtil.debugD(TAG, "获取邀请码接口get_invite_code=" + httpInterface.get_invite_code);
        ADJLogUtil.debugD(TAG, "device_id=" + deviceSn);
        ADJLogUtil.debugD(TAG, "user_id=" + user_id);

        httpUtil.post(httpInterface.get_invite_code, params, mAsyncHttpResponseHandler);
    }

}
