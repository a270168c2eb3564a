package com.evmevik.frame.http;

/**
 * 第二套接口的回调, 与 AsyncHttpResponseHandler 相同, 失败时再交给 onError
 */
public class HttpCallback extends AsyncHttpResponseHandler {

	@Override
	public void onFailure(Throwable error) {
		onError(error);
	}

	public void onError(Throwable error) {
	}
}
