package com.wxpay;

import android.content.Context;

import com.evmevik.dada.constants.AppConstants;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付(旧版SDK)的IWXAPI，已向微信注册本应用。
 */
public class WxApiFactory {

	public static IWXAPI create(Context context) {
		IWXAPI api = WXAPIFactory.createWXAPI(context, AppConstants.APPID);
		api.registerApp(AppConstants.APPID);
		return api;
	}
}
