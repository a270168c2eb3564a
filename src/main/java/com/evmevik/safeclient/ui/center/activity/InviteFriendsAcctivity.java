/*
 * Invitation page that shares a fixed text by SMS or WeChat and switches the preview image,
 * caption and QR code panel. initView sets the title and calls initDatas, which creates the WeChat
 * sharer and looks up every view. initListener registers this activity as click listener on nine
 * of those views, so the views must already be looked up when it runs. onClick dispatches on view
 * id. Some cases only swap images and text, some start sharing, and some show or hide the code
 * panel through setCode.
 */
package com.evmevik.safeclient.ui.center.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.share.weixin.ShareToWeixin;
import com.evmevik.safeclient.share.weixin.WxConstants;

//邀请好友
public class InviteFriendsAcctivity extends BaseActivity{

	private String TAG = InviteFriendsAcctivity.class.getSimpleName();

	private LinearLayout sms_ll;
	private LinearLayout weixin_ll;
	private LinearLayout down_ll;
	private LinearLayout ass_ll;
	private LinearLayout weixin_friends;
	private ImageView show_image;
	private TextView show_ts;
	private LinearLayout code_layout;
	private LinearLayout face_to_face;
	private TextView download_app;
	private TextView follow_wechart;
	private RelativeLayout share_layout ;

	private ImageView app_code;//二维码图片
	private TextView descritioon_for_code;//二维码对应的描述信息
	private ShareToWeixin shareToWeixin;//微信分享


	@Override
	protected int getLayoutViewId() {
		return R.layout.activity_invitation;
	}

	/**
	 * @Title: 标题栏的设置
	 */
	@Override
	protected void initView()
	{
		setTitle("邀请好友", null, "返回", true, true, false);
		initDatas();
	}

	/**
	 * @Title: 初始化UI控件
	 */
	private void initDatas(){
		// Created here with WxConstants.APP_ID, before any listener is registered, so every WeChat
		// click finds it set.
		shareToWeixin =new ShareToWeixin(this, WxConstants.APP_ID);

		sms_ll = (LinearLayout) findViewById(R.id.sms_ll);
		weixin_ll = (LinearLayout) findViewById(R.id.weixin_ll);
		weixin_friends = (LinearLayout) findViewById(R.id.weixin_friends);
		show_image = (ImageView) findViewById(R.id.show_image);
		show_ts = (TextView) findViewById(R.id.show_ts);
		down_ll = (LinearLayout) findViewById(R.id.down);
		ass_ll = (LinearLayout) findViewById(R.id.ass);
        code_layout = (LinearLayout) findViewById(R.id.code_layout);
		face_to_face = (LinearLayout) findViewById(R.id.face_to_face);
        app_code = (ImageView)findViewById(R.id.app_code);
        descritioon_for_code = (TextView)findViewById(R.id.descritioon_for_code);
		download_app = (TextView) findViewById(R.id.download_app);
		follow_wechart = (TextView) findViewById(R.id.follow_wechart);
		share_layout = (RelativeLayout) findViewById(R.id.share_layout);
	}


	/**
	 * @Title: 事件监听
	 */
	@Override
	public void initListener()
	{
		sms_ll.setOnClickListener(this);
		weixin_ll.setOnClickListener(this);
		down_ll.setOnClickListener(this);
		ass_ll.setOnClickListener(this);
		weixin_friends.setOnClickListener(this);
		face_to_face.setOnClickListener(this);
		download_app.setOnClickListener(this);
		follow_wechart.setOnClickListener(this);
		share_layout.setOnClickListener(this);
	}
	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	public void onClick(View view) {
		// The base class handles the click first, then this switch acts on the same view id.
		super.onClick(view);
		switch (view.getId()) {
			case R.id.back_text:
				finish();
				break;
			case R.id.sms_ll:
				// The "smsto:" address carries no recipient, so the user picks a contact in the
				// SMS app; the body comes from getSMSMM.
				Uri smsToUri = Uri.parse("smsto:");// 联系人地址
				Intent mIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
				mIntent.putExtra("sms_body", getSMSMM());//传递短信内容
				// If no app handles ACTION_SENDTO, nothing opens.
				try {
					startActivity(mIntent); // 启动意图
				} catch (ActivityNotFoundException e) {
					// 没有可发送短信的应用
				}

				// After the SMS step, whether or not an app opened, the preview resets to the app
				// logo and name.
				show_image.setImageDrawable(getResources().getDrawable(R.drawable.get_code_logo));
				show_ts.setText("安代驾");

				break;
			case R.id.weixin_ll:
				// The same text is shared here with flag false, and under weixin_friends with flag
				// true; both cases then reset the preview like the SMS case.
				shareToWeixin.share_text(getSMSMM(), false);
				show_image.setImageDrawable(getResources().getDrawable(R.drawable.get_code_logo));
				show_ts.setText("安代驾");

				break;
			case R.id.weixin_friends:

				shareToWeixin.share_text(getSMSMM(), true);
				show_image.setImageDrawable(getResources().getDrawable(R.drawable.get_code_logo));
				show_ts.setText("安代驾");


				break;
			// The down and ass cases only swap the preview image and caption; they share nothing.
			case R.id.down:
				show_image.setImageDrawable(getResources().getDrawable(R.drawable.download));
				show_ts.setText("下载app直接联系附近的代驾司机");
				break;
			case R.id.ass:
				show_image.setImageDrawable(getResources().getDrawable(R.drawable.caseandaijia));
				show_ts.setText("关注微信公众账号，也可找代驾");
				break;
			// face_to_face and download_app do the same thing: they show the code panel with code
			// 1.
			case R.id.face_to_face:
                code_layout.setVisibility(View.VISIBLE);
				setCode(1);
				break;

			case R.id.download_app:
                code_layout.setVisibility(View.VISIBLE);
				setCode(1);
				break;
			case R.id.follow_wechart:
				code_layout.setVisibility(View.VISIBLE);
				setCode(2);
				break;
            // Tapping the share layout hides the code panel again.
            case R.id.share_layout:
                code_layout.setVisibility(View.GONE);
                break;
			case R.id.back_btn1:
				finish();
				break;
		}
	}

    /**
     * Code 1 shows the download code, colours download_app #1ac4e0 and greys follow_wechart. Every
     * other value shows the follow code with the colours swapped; follow_wechart, for example,
     * passes 2 and lands in the else branch.
     */
    private void setCode(int nuber){
        if(nuber == 1){// 代表app下载的二维码
            app_code.setImageResource(R.drawable.app_code);
            descritioon_for_code.setText("下载安代驾APP直接联系附近的代驾司机");
			download_app.setTextColor(Color.parseColor("#1ac4e0"));
			follow_wechart.setTextColor(Color.parseColor("#999999"));
        }else{// 微信公众号关注的二维码
            app_code.setImageResource(R.drawable.attention_code);
            descritioon_for_code.setText("关注公众号，可以直接叫代驾，了解更多资讯");
			download_app.setTextColor(Color.parseColor("#999999"));
			follow_wechart.setTextColor(Color.parseColor("#1ac4e0"));
        }
    }

	/**
	 * 获取短信内容
	 */
	private String getSMSMM() {
		// The one fixed message used for SMS and for both WeChat shares.
		return "我一直在用安代驾软件，安全代驾，安心又实惠，下载地址http://download.example";

	}




}
