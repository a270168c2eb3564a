/*
 * Receives WeChat share results for the app and reports them to the user. onCreate reads two
 * preference flags: one marks a share to friends and the other a share for a promotional activity.
 * When the friends flag is set, onCreate shows a progress layout and clears that flag at once. The
 * activity then registers with WeChat and hands the launching intent to the SDK, which calls
 * onResp. onResp shows the outcome as a toast and, except after a successful friend share, as a
 * dialog before the activity finishes. The activity is pushed onto the shared activity stack on
 * creation and popped in onDestroy.
 */
package com.evmevik.safeclient.wxapi;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evmevik.frame.util.ActivityStackUtil;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.model.UserBean;
import com.evmevik.safeclient.share.weixin.WxConstants;
import com.evmevik.safeclient.util.DialogUtil;
import com.evmevik.safeclient.util.LogUtil;
import com.evmevik.safeclient.util.SharedPreferencesUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	
	private static final String TAG = "WXEntryActivity";
		
	private IWXAPI api;

	String msg = "";// 返回结果

	/**
	 * Copied from the "is_if_share_to_friends" preference in onCreate; it stays true for this
	 * instance even after the preference is cleared.
	 */
	private boolean flag;

	// 是否是分享活动(非分享邀请)
	private boolean type;
	private ActivityStackUtil activityStackUtil;
	private TextView contentTv;
	private ProgressBar progressBar2;
	private TextView gongxi;
	private LinearLayout ll_layout;
	private ImageView imageHouzi;
	private ImageView imageX;
	private UserBean user;
	private AdjApplication app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		flag = SharedPreferencesUtil.getBoolean(this, "is_if_share_to_friends", false);
		type = SharedPreferencesUtil.getBoolean(this, "is_if_share_to_activity", false);

		// Clearing the preference here means a later launch that is not a friend share will not
		// take this branch.
		if (flag) {
			setContentView(R.layout.dialog_desheng);
			SharedPreferencesUtil.saveBoolean(this, "is_if_share_to_friends", false);
			app = (AdjApplication) getApplication();
			user = app.getUser_2();
			progressBar2 = (ProgressBar) findViewById(R.id.progressBar2);
			progressBar2.setVisibility(View.VISIBLE);
		}
		activityStackUtil = ActivityStackUtil.getInstance();
		activityStackUtil.pushActivity(this);
		// 将该app注册到微信
		api = WXAPIFactory.createWXAPI(this, WxConstants.APP_ID, false);
		api.registerApp(WxConstants.APP_ID);
		// 处理微信传入的Intent
		api.handleIntent(getIntent(), this);
	}

	/**
	 * 设字体的大小颜色
	 */
	private SpannableString reBackText(String string, String textString) {
		// Colours text red and enlarges it 1.4×, from the first occurrence of string through the
		// first "元"; text before and after gets 1.1×. For string "5" and text "获得5元奖励", "5元"
		// (indices 2 to 4) is red and large, while "获得" and "奖励" are 1.1×. Both substrings must be
		// present, otherwise setSpan gets a negative or reversed range.
		SpannableString msp = new SpannableString(textString);

		msp.setSpan(new ForegroundColorSpan(Color.RED), textString.indexOf(string + ""), textString.indexOf("元") + 1,
				Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		msp.setSpan(new RelativeSizeSpan(1.4f), textString.indexOf(string + ""), textString.indexOf("元") + 1,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// 设置字体大小
		msp.setSpan(new RelativeSizeSpan(1.1f), 0, textString.indexOf(string + ""), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		msp.setSpan(new RelativeSizeSpan(1.1f), textString.indexOf("元") + 1, msp.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return msp;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent pointing at the newest intent; handleIntent then dispatches it
		// to onReq or onResp.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	// 微信发送请求到第三方应用时，会回调到该方法
	@Override
	public void onReq(BaseReq req) {
	}

	// 第三方应用发送请求到微信时，会回调到该方法
	@Override
	public void onResp(BaseResp resp) {
		int result = 0;

		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK: // 用户同意
			result = R.string.errcode_success;
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL: // 用户取消
			result = R.string.errcode_cancel;
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED: // 用户拒绝
			result = R.string.errcode_deny;
			break;
		default: // 未知错误
			result = R.string.errcode_unknown;
			break;
		}
		// This local shadows the msg field, which onResp does not change.
		String msg = getResources().getString(result);
		LogUtil.loge("123", "result==" + msg);
		showToast(msg);
		// Unless a friend share succeeded, a dialog is shown and the activity finishes; a successful
		// activity share clears its flag.
		if (flag) {
			// errCode 0 is ERR_OK, so only a failed friend share gets the dialog and finishes; a
			// successful one leaves the activity open.
			if (resp.errCode != 0) {
				dialog(msg);
				finishThisActivity();
			}
		} else {
			dialog(msg);
			finishThisActivity();
		}
		// The activity flag is cleared only on success, so a failed or cancelled activity share
		// leaves it set.
		if (type && resp.errCode == 0) {
			//分享活动成功
			SharedPreferencesUtil.saveBoolean(this, "is_if_share_to_activity", false);
		}
	}

	private void dialog(String msg) {
		DialogUtil.create(this, null, msg, "我知道了", null, false, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
	}

	private void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}

	private void finishThisActivity() {
		finish();
		// overridePendingTransition has to follow finish() so the custom exit animation is used.
		overridePendingTransition(R.anim.change_in, R.anim.change_out);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		activityStackUtil.popActivity(this);
	}
}
