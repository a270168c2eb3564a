/*
 * Sends signed HTTP requests through one shared static AsyncHttpClient with a 30-second timeout,
 * appending endpoint paths to the base URL. Each endpoint method builds RequestParams and goes
 * through get or post. Those run warpParams, then setMd5 to stamp fresh signature headers, then
 * dispatch, then log. Every response handler is wrapped in InnearResponseHandler, which drops
 * token_error replies and converts bodies to strings for the caller.
 */
package com.evmevik.dada.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.evmevik.dada.info.BaseInfo;
import com.evmevik.dada.views.utils.AppLog;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.safeclient.constant.httpInterface;
import com.evmevik.safeclient.model.UserBean;
import com.evmevik.safeclient.util.AdjStrUtil;
import com.evmevik.safeclient.util.LogUtil;
import com.baidu.mapapi.model.LatLng;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.http.Header;

public class ApiRequestClient {

	/**
	 * Shared by all calls, so headers added in setMd5 stay on this client for later requests.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient();
	/**  URL **/
	private static String URL = httpInterface.URL;

	/** 最新的动态类型 **/
	private static final int LATEST_ACTIVITY_TYPE = 4;

	public static final String TAG = "ApiRequestClient";
	static {
		// 定义超时
		client.setTimeout(30000);
	}

	/**
	 * Logs type, base URL, path and params in one line, e.g.
	 * "GET|<base>test_smple?currentPage=1&pageSize=10".
	 */
	private static void printRequestLog(String reqType, String url,
			RequestParams params) {
		StringBuilder builder = new StringBuilder();
		builder.append(reqType);
		builder.append("|");
		builder.append(URL);
		builder.append(url);
		builder.append("?");
		if (params != null) {
			builder.append(params.toString());
		}
		AppLog.e(builder.toString());
	}

	public static void warpParams(Context context, RequestParams params) {
		String token = "";

		if (!TextUtils.isEmpty(token)) {
			params.put("token", token);
		}
	}

	/**
	 * Must run before each dispatch so the timestamp and signature headers match the moment the
	 * request is sent.
	 */
	private static void setMd5() {

		client.addHeader("appid", "YOUR_APP_ID");
		client.addHeader("appkey", "YOUR_APP_KEY");
		// Seconds since the epoch as a string, e.g. 12345678 ms gives "12345".
		String time_stamp = "" + System.currentTimeMillis() / 1000;
		client.addHeader("timestamp", time_stamp);
		String str = "anYOUR_APP_ID" + "dai" + "YOUR_APP_KEY" + "tong"
				+ time_stamp;
		// The signature is the hex MD5 of the hex MD5 of the fixed id/key text joined with the
		// timestamp, so it changes every second.
		String signstr = md5(md5(str));
		client.addHeader("signstr", signstr);

		LogUtil.loge(time_stamp + "---123123123-----" + signstr + "---------");
	}

	/**
	 * 使用MD5认证
	 * 
	 * @param str
	 * @return
	 */
	public static String md5(String str) {
		// Returns the lowercase hex MD5 of the UTF-8 bytes, always 32 characters; a null str
		// throws NullPointerException.
		byte[] digest = null;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			digest = md.digest(str.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException("NoSuchAlgorithmException", e);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("UnsupportedEncodingException", e);
		}
		StringBuilder hexString = new StringBuilder(digest.length * 2);
		for (byte b : digest) {
			// Masking turns a signed byte such as -1 into 255, giving "ff" rather than a negative
			// value.
			int i = b & 0xFF; // 此处注意不要丢失高位
			// Values below 16 need a leading zero, e.g. 10 becomes "0a", keeping two characters
			// per byte.
			if (i < 0x10) {
				hexString.append("0");
			}
			hexString.append(Integer.toHexString(i));
		}
		String text = hexString.toString();
		return text;
	}

	private static void printRequestLog(String reqType, String url) {
		StringBuilder builder = new StringBuilder();
		builder.append(reqType);
		builder.append("|");
		builder.append(url);
		
	}

	/**
	 * warpParams and setMd5 run before dispatch; the log line is written after the request is
	 * queued.
	 */
	public static void get(Context context, String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {

		warpParams(context, params);
		setMd5();
		client.get(context, URL + url, params, new InnearResponseHandler(
				responseHandler));
		printRequestLog("GET", url, params);
	}
	
	

	public static void post(Context context, String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {

		warpParams(context, params);
		setMd5();
		client.post(context, URL + url, params, new InnearResponseHandler(
				responseHandler));
		printRequestLog("POST", url, params);

	}

	/**
	 * Pages are passed as currentPage and pageSize query parameters on a GET.
	 */
	public static void getCheckPride(Context context,int currentPage,int pageSize,
			TextHttpResponseHandler responseHandler) {
        RequestParams params=new RequestParams();
        params.put("currentPage",currentPage); 
        params.put("pageSize",pageSize); 

		get(context, "test_smple", params, responseHandler);
	}
/*==============================修改密码=====================================*/
	
	public static void updatePassword( Context context,String oldPassword,String newpassword,TextHttpResponseHandler responseHandler){
		// Repeats post's steps inline without the request log line.
		RequestParams params=new RequestParams();
		params.put("oldpassword",oldPassword);
		params.put("newPassword",newpassword);
		warpParams(context, params);
		setMd5();
		client.post(context, URL + "test_smple", params, new InnearResponseHandler(
				responseHandler));
		
	}
	
	/**
	 * Sends driver_id with page and per_page paging values as a POST.
	 */
	public static void getDistributionDeatil(Context context,
			String driver_id,int page,int per_page,  TextHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		params.put("driver_id",driver_id);
		params.put("page", page);
		params.put("per_page",per_page);
		post(context, "test_smple", params,
				responseHandler);
	}
	
	public static void getTuijieInfo(Context context,String user_id,TextHttpResponseHandler responseHandler){
		RequestParams params=new RequestParams();
		params.put("user_id", user_id);
		post(context, "tuijian_info", params, responseHandler);
	}
	/**
	 * The handler is wrapped like any other, so a plain AsyncHttpResponseHandler that is not a
	 * TextHttpResponseHandler gets only start and finish callbacks.
	 */
	public static void sendFeedBack(Context context,String user_id,String suggestion,String email,AsyncHttpResponseHandler responseHandler){
		RequestParams params=new RequestParams();
		params.put("user_id", user_id);
		params.put("suggestion", suggestion);
		params.put("email", email);
		post(context, "suggestion_feedback", params, responseHandler);
	}

	/**
	 * user and latlng are dereferenced without checks, so both must be non-null. simNumber is sent
	 * as driver_id and driverNumber as driver_num.
	 */
	public static void make_order(Context context,String version,String dis_latitude,String dis_longitude, String dis_address, 
			LatLng latlng,String address, UserBean user,String simNumber,
			String driverNumber,String phoneNumber, String yuyueTime, String type,String changePrice,AsyncHttpResponseHandler responseHandler) {
	
		RequestParams params=new RequestParams();
		params.put("user_id", ""+user.getId());
		params.put("longitude", "" + latlng.longitude);
		params.put("latitude", "" + latlng.latitude);
		params.put("phone", phoneNumber);//乘车人电话
		params.put("driver_num", driverNumber);
		params.put("driver_id", simNumber);
		params.put("address", ""+address);
		params.put("yuyue_time", yuyueTime);
		
		params.put("add_money", changePrice);
		System.out.println("---------laobingORandaijia------设置类型-");
		// When AdjStrUtil reports type empty, the order is sent with type "1"; otherwise the given
		// type is sent.
		if(AdjStrUtil.ifStrEmpty(type)){
			params.put("type", "1");
		}else{
			params.put("type",type);
			System.out.println("-------123---"+type);
		}
		params.put("version",version);
		// Null or empty destination fields are sent as empty strings rather than left out.
		params.put("dis_latitude", TextUtils.isEmpty(dis_latitude)?"":dis_latitude);
		params.put("dis_longitude",TextUtils.isEmpty(dis_longitude)?"":dis_longitude);
		params.put("dis_address",TextUtils.isEmpty(dis_address)?"":dis_address);

		ADJLogUtil.debugE(ApiRequestClient.class.getSimpleName(),"type="+type);
		ADJLogUtil.debugE(ApiRequestClient.class.getSimpleName(),"latitude="+latlng.latitude+",longitude="+latlng.longitude+"address="+address);
		ADJLogUtil.debugE(ApiRequestClient.class.getSimpleName(),"user="+user.toString());
		ADJLogUtil.debugE(ApiRequestClient.class.getSimpleName(),"phone="+phoneNumber);
		ADJLogUtil.debugE(ApiRequestClient.class.getSimpleName(),"driver_num="+driverNumber);
		ADJLogUtil.debugE(ApiRequestClient.class.getSimpleName(),"driver_id="+simNumber);
		ADJLogUtil.debugE(ApiRequestClient.class.getSimpleName(),"yuyue_time="+yuyueTime);
		ADJLogUtil.debugE(ApiRequestClient.class.getSimpleName(),"补贴add_money="+changePrice);
		post(context, "make_order", params, responseHandler);
	}

	/***
	 * 该类拦截返回结果:
	 * 返回token_error时只打印返回结果, 否则把结果转交给原处理器
	 */
	static class InnearResponseHandler extends AsyncHttpResponseHandler {
		/**
		 * Wrapped caller handler; it must be non-null because onStart and onFinish call it
		 * unconditionally.
		 */
		AsyncHttpResponseHandler mOut;

		InnearResponseHandler(AsyncHttpResponseHandler out) {
			mOut = out;
		}
		
		@Override
		public void onStart(){
		    mOut.onStart();
		}
		
		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {

			// Failures reach only TextHttpResponseHandler callers, with the body decoded using the
			// platform default charset, or "" when there is no body.
			if (mOut instanceof TextHttpResponseHandler) {
				((TextHttpResponseHandler) mOut).onFailure(statusCode, headers,
                        responseBody != null ? new String(responseBody) : "", error);//这里对String进行了重写
			}
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

			// A missing body becomes "". Gson yields null for that, so it is forwarded as a normal
			// success.
			String responseString = (responseBody != null) ? new String(responseBody) : "";
			BaseInfo baseInfo = new ResponseAnalyze<BaseInfo>().analyze(
					responseString, BaseInfo.class, false);
			 // Only a parsed code of exactly "token_error" is swallowed and logged. Unparseable
			 // bodies give a null baseInfo and are still forwarded.
			 if (baseInfo!=null&&!TextUtils.isEmpty(baseInfo.getCode())
              	   && "token_error".equals(baseInfo.getCode())) {
				Log.i(TAG, "" + responseString);
			} else {
				if (mOut instanceof TextHttpResponseHandler) {
					((TextHttpResponseHandler) mOut).onSuccess(statusCode, headers,
							responseString);
				}
			}
		}
		
		/**
		 * Finish is always forwarded, even when onSuccess swallowed a token_error reply.
		 */
		@Override
        public void onFinish(){
		    mOut.onFinish();
		}
	}

}
