package com.evmevik.frame.http;

/**
 * 第二套接口的回调, 与 AsyncHttpResponseHandler 相同
 */
public class HttpResponseHandler extends AsyncHttpResponseHandler {
}
