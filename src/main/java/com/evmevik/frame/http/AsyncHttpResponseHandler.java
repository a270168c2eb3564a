package com.evmevik.frame.http;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

/**
 * 文本响应回调, 建在 loopj 1.4.8 的 TextHttpResponseHandler 上, 提供旧版(1.4.4)的字符串回调:
 * 先 onStart, 成功时 onSuccess(int, Header[], String) -> onSuccess(int, String) -> onSuccess(String),
 * 失败时 onFailure(Throwable, String) -> onFailure(Throwable), 最后 onFinish.
 */
public class AsyncHttpResponseHandler extends TextHttpResponseHandler {

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		onSuccess(statusCode, content);
	}

	public void onSuccess(int statusCode, String content) {
		onSuccess(content);
	}

	public void onSuccess(String content) {
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		onFailure(error, content);
	}

	public void onFailure(Throwable error, String content) {
		onFailure(error);
	}

	public void onFailure(Throwable error) {
	}
}
