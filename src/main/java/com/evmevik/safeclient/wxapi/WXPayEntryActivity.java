/*
 * Receives the WeChat Pay result and forwards it inside the app as a broadcast with action
 * "wx_pay_res_action" and an int extra "resultCode", then finishes. Codes 0, -1 and -2 pass
 * through unchanged, and any other code is sent as -1. Responses that are not payment responses
 * are ignored, and the activity stays open.
 */
package com.evmevik.safeclient.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evmevik.safeclient.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.weixin.WeiXinPayRegiterApi;

/**
 * 
 * 微信支付的一个页面。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
    private IWXAPI api;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
			
    	// The IWXAPI comes from a shared helper, so this page uses the same app registration as
    	// the code that started the payment.
    	api = WeiXinPayRegiterApi.regApi(this);
    	
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	/**
	 * 支付完成后，就会回调到这里，根据errCode来判断。
	 * @param resp
	 */
	@Override
	public void onResp(BaseResp resp) {
		if(resp.getType()==ConstantsAPI.COMMAND_PAY_BY_WX){
			int errCode = resp.errCode;
			switch (errCode) {
			case 0:
				// setPackage limits delivery to receivers inside this app's own package.
				sendBroadcast(new Intent().setAction("wx_pay_res_action").setPackage(getPackageName()).putExtra("resultCode", 0));
				break;
			case -1:
				sendBroadcast(new Intent().setAction("wx_pay_res_action").setPackage(getPackageName()).putExtra("resultCode", -1));
				break;
			case -2:
				sendBroadcast(new Intent().setAction("wx_pay_res_action").setPackage(getPackageName()).putExtra("resultCode", -2));
				break;
			default:
				sendBroadcast(new Intent().setAction("wx_pay_res_action").setPackage(getPackageName()).putExtra("resultCode", -1));
				break;
			}
			finish();
		}
	}
}
