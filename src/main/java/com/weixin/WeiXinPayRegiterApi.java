package com.weixin;

import android.content.Context;

import com.evmevik.dada.constants.AppConstants;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果页用的IWXAPI，已向微信注册本应用。
 */
public class WeiXinPayRegiterApi {

	public static IWXAPI regApi(Context context) {
		IWXAPI api = WXAPIFactory.createWXAPI(context, AppConstants.APPID);
		api.registerApp(AppConstants.APPID);
		return api;
	}
}
