/*
 * Sends a WeChat payment request built from the server's prepay JSON, through an IWXAPI registered
 * under the app's configured id. It also registers a receiver for the payment-result broadcast,
 * choosing the call that fits the platform version.
 */
package com.weixin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.evmevik.dada.constants.AppConstants;
import com.evmevik.safeclient.constant.Const;
import com.evmevik.safeclient.util.JsonUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果页用的IWXAPI，已向微信注册本应用；用服务器的预支付单调起支付，收支付结果广播。
 */
public class WeiXinPayRegiterApi {

	/**
	 * Every call creates a new IWXAPI and registers the app again; pay relies on this before each
	 * request.
	 */
	public static IWXAPI regApi(Context context) {
		IWXAPI api = WXAPIFactory.createWXAPI(context, AppConstants.APPID);
		api.registerApp(AppConstants.APPID);
		return api;
	}

	/** 用服务器下的预支付单 (data) 调起微信支付，结果由 WXPayEntryActivity 广播回来 */
	public static void pay(Context context, String data) {
		PayReq req = new PayReq();
		// Each PayReq field is copied from the lowercase key the server uses, such as partnerid to
		// partnerId; a missing key gets whatever JsonUtil returns for it.
		req.appId = JsonUtil.getValue(data, "appid");
		req.partnerId = JsonUtil.getValue(data, "partnerid");
		req.prepayId = JsonUtil.getValue(data, "prepayid");
		req.nonceStr = JsonUtil.getValue(data, "noncestr");
		req.timeStamp = JsonUtil.getValue(data, "timestamp");
		req.packageValue = JsonUtil.getValue(data, "package");
		req.sign = JsonUtil.getValue(data, "sign");
		regApi(context).sendReq(req);
	}

	/** 只收本应用 WXPayEntryActivity 发的支付结果广播 (Const.WX_PAY_RES_ACTION) */
	public static void registerResultReceiver(Context context, BroadcastReceiver receiver) {
		// The overload that takes receiver flags exists from API 33 onward, so earlier versions
		// use the plain two-argument call.
		if (Build.VERSION.SDK_INT >= 33) {
			context.registerReceiver(receiver, new IntentFilter(Const.WX_PAY_RES_ACTION), Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(receiver, new IntentFilter(Const.WX_PAY_RES_ACTION));
		}
	}
}
