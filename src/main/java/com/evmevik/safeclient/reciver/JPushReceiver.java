/*
 * Receives JPush custom messages and republishes their text on the default EventBus as a
 * JPushSuccessEvent, so subscribers can react without depending on the push SDK. A second, private
 * path reads the message's "type" field and calls HomeMapActivity directly.
 */
package com.evmevik.safeclient.reciver;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.evmevik.safeclient.ui.map.HomeMapActivity;
import com.evmevik.safeclient.util.JsonUtil;
import com.evmevik.safeclient.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class JPushReceiver extends JPushMessageReceiver{
	private final static String TAG = "JPush";

	@Override
	public void onMessage(Context context, CustomMessage customMessage) {

		Log.e("123", "[onMessage] " + customMessage);
		processCustomMessage(context, customMessage);
	}
	private void processCustomMessage(Context context, CustomMessage customMessage) {
		LogUtil.loge("123", "==========" + customMessage.message);
		// The event is not sticky: only subscribers registered when it is posted receive it, and
		// nothing is kept for later ones.
		EventBus.getDefault().post(new JPushSuccessEvent(customMessage.message));
	}
	private void senMsgHome(Context context, CustomMessage customMessage) {
		String message=customMessage.message;
		LogUtil.loge(TAG, "message="+message);
		// Requires non-empty text and a live HomeMapActivity.instance. Type "200" goes to
		// checkOrder and "300" to cancelOrder; "100" and any other value do nothing.
		if (!TextUtils.isEmpty(message) && HomeMapActivity.instance!=null) {
			String type=JsonUtil.getValue(message, "type");
			if (TextUtils.equals("200", type)){
				HomeMapActivity.instance.checkOrder(message);
			}else if (TextUtils.equals("100", type)){
				// type 100 needs no handling
			}else if (TextUtils.equals("300", type)){
				HomeMapActivity.instance.cancelOrder(message);
			}
		}
	}
}
