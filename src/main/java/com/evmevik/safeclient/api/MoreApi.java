/*
 * Sends user feedback: the advice text is put under suggestion in a new RequestParams and posted
 * through AbHttpUtil.newPost to UrlConfig.SUGGESTION_FEEDBACK.
 */
package com.evmevik.safeclient.api;

import com.evmevik.frame.http.AbHttpUtil;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.frame.http.RequestParams;
import com.evmevik.safeclient.http.UrlConfig;

/**
 * 文件描述： 用户反馈
 */
public class MoreApi {

    public static void sendFeedBack(AbHttpUtil httpUtil, String advice,
                                    AsyncHttpResponseHandler mAsyncHttpResponseHandler) {
        RequestParams params = new RequestParams();
        // The text is forwarded unchanged, with no length or empty check.
        params.put("suggestion", advice);

        httpUtil.newPost(UrlConfig.SUGGESTION_FEEDBACK,
                params, mAsyncHttpResponseHandler);

    }
}
