/*
 * Adapts the async-http text response handler so that subclasses implement only onSuccessByMe and
 * onFailureByMe: a success first logs the response body through AppLog, and a failure is passed
 * straight on.
 */
package com.evmevik.dada.views.widget;

import com.evmevik.dada.views.utils.AppLog;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

public abstract class MyTextHttpResponseHandler extends TextHttpResponseHandler {

    public abstract void onSuccessByMe(int statusCode, Header[] headers, String responseString);

    public abstract void onFailureByMe(int statusCode, Header[] headers, String responseString);

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        AppLog.e("访问网络返回的json : " + responseString);
        onSuccessByMe(statusCode, headers, responseString);

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // The throwable is dropped here, so subclasses see only the status code, headers and body
        // of a failure.
        onFailureByMe(statusCode, headers, responseString);
    }
}
