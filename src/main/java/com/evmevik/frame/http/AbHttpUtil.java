/*
 * Lazily created singleton that wraps one AsyncHttpClient with a 10-second timeout. Each get or
 * post first adds headers to the shared client, then sends the request, then logs it. get and post
 * add appid, appkey, timestamp and a double-MD5 signature. newPost instead adds the user id,
 * token, app version code and a fixed FROM value, all read from UserModel when the call is made.
 * Because the headers are written onto the shared client and not onto a single request, they stay
 * on the client after the call.
 */
package com.evmevik.frame.http;

import com.evmevik.dada.net.ApiRequestClient;
import com.evmevik.dada.views.utils.AppLog;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.http.UrlConfig;
import com.evmevik.safeclient.ui.coming.model.UserModel;
import com.evmevik.safeclient.util.LogUtil;
import com.evmevik.safeclient.util.PhoneUtil;

/**
 * 对AsyncHttpClient做出封装
 */
public class AbHttpUtil {


	/** Success message */
	public static final int SUCCESS_MESSAGE = 0;
	/** Failure message */
	public static final int FAILURE_MESSAGE = 1;
	/** Start message */
	public static final int START_MESSAGE = 2;
	/** Finish message */
	public static final int FINISH_MESSAGE = 3;
	/** Progress message */
	public static final int PROGRESS_MESSAGE = 4;

	/** Retry message */
	public static final int RETRY_MESSAGE = 5;

	private static AbHttpUtil mAbHttpUtil = null;

	private AsyncHttpClient client = null;

	private AbHttpUtil() {
		client = new AsyncHttpClient();
		// 10000 ms gives a 10-second timeout, which setTimeout can later replace.
		client.setTimeout(10000);
	}

	public static AbHttpUtil getInstance()
	{
		// The first call builds the client, and every later call returns that same instance.
		if (mAbHttpUtil == null)
		{
			mAbHttpUtil = new AbHttpUtil();
		} 
		return mAbHttpUtil;
	}


	/**
	 * 打印请求LOG
	 *
	 * @param way 请求方式
	 * @param url 请求路径
	 * @param param 参数
	 */
	private static void printRequestLog(String way, String url, RequestParams param) {
		// get("/a", params) logs "get|" followed by the port, "/a?" and the params text. Without
		// params the line simply ends at "?".
		StringBuilder info = new StringBuilder(way);
		info.append("|");
		info.append(UrlConfig.port);
		info.append(url);
		info.append("?");
		if (param != null) {
			info.append(param.toString());
		}
		ADJLogUtil.debugE("AbHttpUtli", url);
		AppLog.e(info.toString());
	}

	/**
	 * 旧版http请求 设置headers
	 * @param newClient
	 */
	private static void setMd5(AsyncHttpClient newClient){
		newClient.addHeader("appid", "YOUR_APP_ID");
		newClient.addHeader("appkey", "YOUR_APP_KEY");
		// Milliseconds are converted to whole seconds, so 12345678 ms becomes 12345.
		long timestamp = System.currentTimeMillis() / 1000L;
		String stime = "" + timestamp;
		// The same timestamp is sent in this header and mixed into the signature, which lets the
		// receiver recompute signstr from the headers alone.
		newClient.addHeader("timestamp", stime);
		//加密:MD5(MD5(“an”+ appid + “dai”+ appkey +”tong”+ timestamp))
		String signStr = ApiRequestClient.md5("an"+"YOUR_APP_ID"+"dai"+"YOUR_APP_KEY"+"tong"+timestamp);
		// Hashing the first digest again produces MD5(MD5(...)), matching the formula noted above.
		signStr = ApiRequestClient.md5(signStr);
		LogUtil.loge("AbHttpUtil", "signStr：：" + signStr);
		newClient.addHeader("signstr", signStr);
	}

	/**
	 * 新版http请求需在此处添加headers
	 * @param newClient
	 */
	private static void setNewMd5(AsyncHttpClient newClient){
		// The user id and token are read from UserModel when each request is made, so a changed
		// login applies from the next newPost onward.
		newClient.addHeader("ADT-USER-ID",UserModel.INSTANCE.getUserId());
		newClient.addHeader("ADT-TOKEN",UserModel.INSTANCE.getToken());
		// versionCode of the installed application package, sent as decimal text.
		newClient.addHeader("VERSION", String.valueOf(PhoneUtil.getAppPackageInfo(AdjApplication.adjApplication).versionCode));
		newClient.addHeader("FROM", "1");
		ADJLogUtil.debugE("ADT-USER-ID",UserModel.INSTANCE.getUserId());
		ADJLogUtil.debugE("VERSION", String.valueOf(PhoneUtil.getAppPackageInfo(AdjApplication.adjApplication).versionCode));
		ADJLogUtil.debugE("FROM", "1");
	}

	public void get(String url, AsyncHttpResponseHandler responseHandler) {
		// The headers are set before the send so that they go out with this request.
		setMd5(client);
		client.get(url, responseHandler);
		printRequestLog("get", url, null);
	}

	public void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		setMd5(client);
		client.get(url, params, responseHandler);
		printRequestLog("get", url, params);
	}

	public void post(String url, AsyncHttpResponseHandler responseHandler) {
		setMd5(client);
		client.post(url, responseHandler);
		printRequestLog("post", url, null);
	}

	public void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		setMd5(client);
		client.post(url, params, responseHandler);
		printRequestLog("post", url, params);
	}


	public void newPost(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		// This uses the user headers rather than the signature headers, and logs the call as a
		// "post".
		setNewMd5(client);
		client.post(url, params, responseHandler);
		printRequestLog("post", url, params);
	}

	/**
	 * 设置http请求超时
	 * @param ms
	 */
	public void setTimeout(int ms) {
		client.setTimeout(ms);
	}

}
