/*
 * Shows the user's referral code fetched from the server, lets them send it through a WeChat chat,
 * WeChat Moments or SMS, and lets them bind a friend's code. initView finds the views, hides the
 * binding row if the app's user is already bound, styles the promotion text and sends the code
 * request. get_Code_CallBack puts the returned code into mreferralcode, and onClick reads it from
 * there for every share. A bind sends the typed code with the user id and a phone identifier; on
 * success band_Code_CallBack marks the saved user as bound, hides the binding row and opens a
 * dialog.
 */
package com.evmevik.safeclient.ui.center.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.UserApi;
import com.evmevik.safeclient.model.UserBean;
import com.evmevik.safeclient.share.weixin.Constants;
import com.evmevik.safeclient.share.weixin.ShareToWeixin;
import com.evmevik.safeclient.util.JsonUtil;
import com.evmevik.safeclient.util.OtherUtil;
import com.evmevik.safeclient.util.SharedPreferencesUtil;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

public class ReferralCodeActivity extends BaseActivity {
	private static final String TAG = "ReferralCodeActivity";
	private TextView mreferralcode, referralcode_weixin, referralcode_friend, referralcode_sms;
	private EditText et_referralcode;
	private Button referralcode_bangding;
	/**
	 * Kept as a field so the click listeners inside showDeshengDialog can cancel the dialog they
	 * belong to.
	 */
	private AlertDialog dlg;
	private TextView referralcode_tv;
	private LinearLayout linear_referral;
	private ShareToWeixin shareToWeixin;
	
	@Override
	protected int getLayoutViewId() {
		return R.layout.activity_referralcode;
		
	}
	
	@Override
	protected void initView() {
		setTitle("推荐码", null, "返回", true, true, false);
		
		mreferralcode = (TextView) findViewById(R.id.mreferralcode);// 推荐码及个人推荐码
		referralcode_weixin = (TextView) findViewById(R.id.referralcode_weixin); // 微信
		referralcode_friend = (TextView) findViewById(R.id.referralcode_friend); // 朋友圈
		referralcode_sms = (TextView) findViewById(R.id.referralcode_sms); // 短信分享
		et_referralcode = (EditText) findViewById(R.id.et_referralcode); // 输入好友的推荐码进行绑定
		referralcode_bangding = (Button) findViewById(R.id.referralcode_bangding); // 绑定按钮
		referralcode_tv = (TextView) this.findViewById(R.id.referralcode_tv);// 赶紧把您的推荐码告诉您身边的好友
		linear_referral = (LinearLayout)findViewById(R.id.linear_referral);
		// The user counts as bound when the flag is the string "1". The same hiding and padding
		// happen after a successful bind, so the screen looks the same when it is reopened.
		if(app.getUserIs_band().equals("1")){
			linear_referral.setVisibility(View.GONE);
			referralcode_tv.setPadding(0, 50, 0, 0);
		}
		initText();
		
		loadData();
		
		// One instance serves both WeChat branches of onClick. It gets this activity and the
		// WeChat app id.
		shareToWeixin = new ShareToWeixin(this, Constants.APP_ID);
		shareToWeixin.BindhandlerIntent();
	}
	/**
	 * 设置特殊文字
	 */
	private void initText(){
		SpannableString sp = new SpannableString("赶紧把您的推荐码告诉您身边的好友，您的朋友绑定推荐码，您将得到29元代驾费");
		// Offsets 31 to 34 cover the three characters "29元". Counting from 0, the 31 characters
		// before them put the digit 2 at index 31, so 2, 9 and 元 turn red, double size and bold.
		sp.setSpan(new ForegroundColorSpan(Color.RED), 31, 34, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		sp.setSpan(new RelativeSizeSpan(2.0f),31, 34,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		sp.setSpan(new StyleSpan(Typeface.BOLD),31, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		referralcode_tv.setText(sp);
	}
	
	private void loadData() {
		UserApi.get_Code(app.getHttpUtil(), app.getUserId_2(), new get_Code_CallBack());
		
	}
	
	@Override
	public void initListener() {
		referralcode_weixin.setOnClickListener(this);
		referralcode_friend.setOnClickListener(this);
		referralcode_sms.setOnClickListener(this);
		referralcode_bangding.setOnClickListener(this); // 绑定好友推荐码
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// This is read before the switch so each share branch sends whatever code the view shows
		// at tap time, which is the one set by get_Code_CallBack.
		String code = "" + mreferralcode.getText();
		switch (v.getId()) {
			case R.id.referralcode_bangding:
				// For binding, the code to send is the friend's code typed by the user, trimmed.
				// An empty entry shows a prompt instead of sending a request.
				code = et_referralcode.getText().toString().trim();
				if(code != null && !code.equals("")){
					UserApi.band_Code(app.getHttpUtil(), code, app.getUserId_2(),OtherUtil.getPhoneMIEI(this), new band_Code_CallBack());
				}else{
					showToast("请输入推荐码");
				}
				break;
			case R.id.referralcode_weixin:
				// The second argument is false for this chat button and true for the Moments
				// button below.
				shareToWeixin.share_text(getSMSMM(code,false), false);
				break;
			case R.id.referralcode_friend:
				SharedPreferencesUtil.saveBoolean(this, "is_if_share_to_friends", true);
				// A bound user gets the red-packet lottery text (flag true), and an unbound user
				// gets the plain referral text.
				if(app.getUserIs_band().equals("1")){
				    shareToWeixin.share_text(getSMSMM(code,true), true);
				}else{
					shareToWeixin.share_text(getSMSMM(code,false), true);
				}
				break;
			case R.id.referralcode_sms: // 短信分享按钮
				// An smsto: URI with no number opens a message composer with sms_body prefilled.
				// If no app handles ACTION_SENDTO, the exception is caught and the tap does
				// nothing.
				Uri uri = Uri.parse("smsto:");
				Intent it = new Intent(Intent.ACTION_SENDTO, uri);
				it.putExtra("sms_body",getSMSMM(code,false));
				try {
					startActivity(it);
				} catch (ActivityNotFoundException e) {
					// 没有可发送短信的应用
				}
				break;
			default:
				break;
		}
	}
	
	/**
	 * Handles the reply to the code request. JsonUtil reads the status, and on status 1 the user's
	 * own code is taken from the "code" key.
	 */
	class get_Code_CallBack extends AsyncHttpResponseHandler {
		@Override
		public void onSuccess(int statusCode, String content) {
			ADJLogUtil.debugD(TAG, "onSuccess = " + content);
			if(content == null) {
				showToast("数据异常");
			}else {
				// Strips every leading U+FEFF byte order mark, since org.json would fail on that
				// character. The loop also handles several marks in a row.
				if(content != null && content.startsWith("\ufeff")){
					while(content.startsWith("\ufeff")){
						content = content.substring(1);
					}
				}
				try {
					// Any status other than 1 gives the empty-member-id toast. A missing "code"
					// key or invalid JSON ends in the catch with a parse-error toast.
					int status = JsonUtil.getStatus(content);
					switch (status) {
						case 1:
							JSONObject jsonObject=new JSONObject(content);
							String code=jsonObject.getString("code");
							mreferralcode.setText(code);
							break;
						default:
							showToast("会员id为空");
							break;
					}
				} catch (Exception e) {
					e.printStackTrace();
					showToast("解析数据错误");
				}
			}
		}
		
		@Override
		public void onStart() {
			ADJLogUtil.debugD(TAG, "onStart>>>>>>>>>>>>>>>>11111");
		}
		
		@Override
		public void onFailure(Throwable error, String content) {
			super.onFailure(error, content);
			ADJLogUtil.debugD(TAG, "onFailure ==>" + error.getMessage());
			showToast("网络异常，请检查网络");
		}
		// 结束前的操作
		@Override
		public void onFinish() {
			ADJLogUtil.debugD(TAG, "onFinish>>>>>>>>>>>>>22222");
		}
	}
	
	/**
	 * Handles the reply to a bind. Each status has its own toast: 0 bind failed, -1 missing
	 * parameters, -2 already bound, -3 own code, -4 unknown code, -5 device already bound, -6 not
	 * registered by scanning the QR code, -7 expired.
	 */
	class band_Code_CallBack extends AsyncHttpResponseHandler {
		@Override
		public void onSuccess(int statusCode, String content) {
			// Closes the progress dialog opened in onStart. onFinish closes it again.
			dissmissProgressDialog();
			ADJLogUtil.debugD(TAG, "onSuccess = " + content);
			if (content == null) {
				showToast("数据异常");
			} else {
				if (content != null && content.startsWith("\ufeff")) {
					while (content.startsWith("\ufeff")) {
						content = content.substring(1);
					}
				}

				try {
					
					int status = JsonUtil.getStatus(content);
					switch (status) {
						case 1:
							showToast("绑定成功");
							// The saved user is marked bound and stored. This way initView hides
							// the binding row next time, and the Moments button picks the lottery
							// text.
							UserBean userBean = app.getUser_2();
							userBean.setIs_band("1");
							app.saveUser(userBean);
							
							linear_referral.setVisibility(View.GONE);
							referralcode_tv.setPadding(0, 50, 0, 0);

							showDeshengDialog();

							break;
						case 0:
							showToast("绑定失败");
							break;
						case -1:
							showToast("参数不全");
							break;
						case -2:
							showToast("已绑定过");
							break;
						case -3:
							showToast("不能绑定自己的推荐码");
							break;
						case -4:
							showToast("该推荐码不存在");
							break;
						case -5:
							showToast("该设备已绑定过推荐码");
							break;
						case -6:
							showToast("非扫描华远二维码注册不能绑定");
							break;
						case -7:
							showToast("该推荐码已失效");
							break;
						// Any other status shows nothing.
						default:
							break;
					}
				} catch (Exception e) {
					e.printStackTrace();
					showToast("解析数据错误");
				}
			}
		}

		@Override
		public void onStart() {
			ADJLogUtil.debugD(TAG, "onStart>>>>>>>>>>>>>>>>11111");
			showProgressDialog();
		}

		@Override
		public void onFailure(Throwable error, String content) {
			super.onFailure(error, content);
			ADJLogUtil.debugD(TAG, "onFailure ==>" + error.getMessage());
			showToast("网络异常，请检查网络");
		}

		// 结束前
		@Override
		public void onFinish() {
			dissmissProgressDialog();
			ADJLogUtil.debugD(TAG, "onFinish>>>>>>>>>>>>>22222");
		}
	}
	
	// 弹出绑定成功
	private void showDeshengDialog() {
		// The layout is set after show(), once the dialog has built its own content, so it
		// replaces the default AlertDialog view.
		dlg = new AlertDialog.Builder(ReferralCodeActivity.this).create();
		dlg.show();
		// Touches outside don't close the dialog. Only the close image and the success text cancel
		// it.
		dlg.setCanceledOnTouchOutside(false);

		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_desheng);

		 ImageView imageX = (ImageView) window.findViewById(R.id.imageX);
		 TextView content = (TextView) window.findViewById(R.id.content);
		 content.setText(reBackText());
		 content.setVisibility(View.VISIBLE);
		 TextView bangdingchenggong = (TextView)
		 window.findViewById(R.id.bangdingchenggong);
		 bangdingchenggong.setVisibility(View.VISIBLE);
		 imageX.setVisibility(View.VISIBLE);
		 window.setBackgroundDrawableResource(R.drawable.btn_deep_white_n); 
		 bangdingchenggong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              dlg.cancel();
            }
		 });
		 imageX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dlg.cancel();
            }
		 });
	}
	
	private SpannableString reBackText(){
		SpannableString sp = new SpannableString("分享朋友圈抢百元红包吧，转发后中奖结果立刻揭晓，2015年的运气就在弹指之间！还犹豫什么，点击分享，红包立马到手！");
		// Offsets 2 to 5 cover "朋友圈" (Moments), which turns red and 1.5 times as large. The 1f
		// spans on either side leave the rest at normal size.
		sp.setSpan(new ForegroundColorSpan(Color.RED), 2, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		sp.setSpan(new RelativeSizeSpan(1.5f),2, 5,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		sp.setSpan(new RelativeSizeSpan(1f),0, 2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		sp.setSpan(new RelativeSizeSpan(1f),5, sp.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return sp;
	}
	//分享文案
	private String getSMSMM(String code,boolean flag){
		// Both texts place the code unchanged into fixed wording. flag true is passed only from
		// the Moments branch for bound users.
		if(flag){
			return "我在星途参加抽红包活动，百分百中奖，你也来试试？点击 http://wap.example下载星途客户端，绑定推荐码"+code+"，你也可以抽奖，还等什么！（该活动仅限广州用户参加）";
		}
		return "小伙伴们,送你星途推荐码:"+code+"，输入推荐码有惊喜哦！ 下载客户端>>http://wap.example<<，司机很快就到了,关键是便宜！ 星途还是挺实在起步价低至29元，告诉你的酒友哦！";
	}
	
	@Override
	protected  void onResume() {
        super.onResume();
        // Analytics page timing is paired. onPageStart here matches onPageEnd in onPause, with the
        // same page name in both.
        MobclickAgent.onPageStart("SplashScreen");
        MobclickAgent.onResume(this);
    }
    
    @Override
    protected  void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SplashScreen");
        MobclickAgent.onPause(this);
    }
}
