/*
 * Lets the user rate a finished order as satisfied, ordinary or negative, add optional text, and
 * submit it. The order arrives as a serialized extra under "historyOrderInfo". The three option
 * rows go through changState, which keeps a single marker visible and sets star_rank. The title
 * bar's right button sends the order id, the rank and the trimmed text through OrderApi.
 * Evaluate_CallBack shows a progress dialog while the request runs; on status 1 it returns
 * BACK_VALUE with an empty Intent and closes the screen.
 */
package com.evmevik.safeclient.ui.center.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.OrderApi;
import com.evmevik.safeclient.model.HistoryOrderBeam;
import com.evmevik.safeclient.util.JsonUtil;

/**
 * 评价
 */
public class EvaluateActivity extends BaseActivity {

	private static final String TAG = "EvaluateActivity";
	/**
	 * Result code handed back to the opening screen after a successful submit.
	 */
	private static final int BACK_VALUE =0x55;
	private static final int SATISFACTION = 0x20;//满意
	private static final int ORDINARY = 0x21;//一般
	private static final int NEGATIVE = 0x22;//差评
	private LinearLayout near_satisfaction;
	private LinearLayout lnear_ordinary;
	private LinearLayout lnear_negative;
	private ImageView image_satisfaction;
	private ImageView imag_ordinary;
	private ImageView image_negative;
	private EditText evaluate_content;
	/**
	 * Rank sent to the server, as set by changState: 3 for satisfied, 2 for ordinary, 1 for
	 * negative.
	 */
	private int star_rank =3 ;//评价分数
	private HistoryOrderBeam.HistoryOrderInfo historyOrderInfo;
	
	ImageView[] imageViews = new ImageView[3];
	
	@Override
	protected int getLayoutViewId() {
		return R.layout.activity_evaluate;
	}

	@Override
	protected void initView() {
		setTitle("评价", "提交", "返回", true, true, true);
		initDatas();
	}
	private void initDatas() {
		Intent intent = getIntent();
		// sumbitData reads the order id from this object, so the extra must be present before
		// submit is pressed.
		historyOrderInfo =(HistoryOrderBeam.HistoryOrderInfo) intent.getSerializableExtra("historyOrderInfo");
		image_satisfaction = (ImageView) findViewById(R.id.image_satisfaction);
		imag_ordinary = (ImageView) findViewById(R.id.imag_ordinary);
		image_negative = (ImageView) findViewById(R.id.image_negative);
		near_satisfaction = (LinearLayout) findViewById(R.id.near_satisfaction);
		lnear_ordinary = (LinearLayout) findViewById(R.id.lnear_ordinary);
		lnear_negative = (LinearLayout) findViewById(R.id.lnear_negative);
		evaluate_content = (EditText) findViewById(R.id.evaluate_content);
		// Starts with the satisfied option selected, so star_rank and the visible marker agree
		// from the start.
		changState(SATISFACTION);
	}
	@Override
	public void initListener() {
		near_satisfaction.setOnClickListener(this);
		lnear_ordinary.setOnClickListener(this);
		lnear_negative.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		// Passes the click to BaseActivity first; the cases below then route the option rows, the
		// title-bar back button and text, and the submit button.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.near_satisfaction://满意
			changState(SATISFACTION);
			break;
		case R.id.lnear_ordinary: //一般
			changState(ORDINARY);
			break;
		case R.id.lnear_negative: // 差评
			changState(NEGATIVE);
			break;
		case R.id.back_btn:
			finish();
			break;
		case R.id.right_btn:
			sumbitData();
			break;
		case R.id.back_text:
			finish();
			break;
		}
	}

	/**
	 * @Title: sumbitData
	 * @Description: 提交数据
	 * @return void
	 */
	private void sumbitData() {
		// The rank is sent as a string, so choosing ordinary sends "2". The text is trimmed, so
		// whitespace-only input is sent as an empty string.
		OrderApi.order_Recomment(
				app.getHttpUtil(), 
				historyOrderInfo.getOrder_id(), 
				star_rank+"", 
				evaluate_content.getText().toString().trim(), 
				new Evaluate_CallBack());
	}

	/**
	 * @Title: changState
	 * @Description: 改变不同状态的显示图片
	 * @param number
	 * @return void
	 */
	private void changState(int number) {
		// Each case leaves exactly one marker visible; a number that matches no case changes
		// neither the markers nor star_rank.
		switch (number) {
		case SATISFACTION:
			image_satisfaction.setVisibility(View.VISIBLE);
			imag_ordinary.setVisibility(View.GONE);
			image_negative.setVisibility(View.GONE);
			star_rank = 3;
			break;
		case ORDINARY:
			image_satisfaction.setVisibility(View.GONE);
			imag_ordinary.setVisibility(View.VISIBLE);
			image_negative.setVisibility(View.GONE);
			star_rank = 2;
			break;
		case NEGATIVE:
			image_satisfaction.setVisibility(View.GONE);
			imag_ordinary.setVisibility(View.GONE);
			image_negative.setVisibility(View.VISIBLE);
			star_rank = 1;
			break;
		}
	}
	
	class Evaluate_CallBack extends AsyncHttpResponseHandler {

		@Override
		public void onSuccess(int statusCode, String content) {
			// Closes the dialog shown in onStart before any outcome is reported.
			dissmissProgressDialog();
			ADJLogUtil.debugD(TAG, "onSuccess = " + content);
			if (content == null) {
				showToast("数据异常");
			} else {
				// Removes every leading byte order mark, e.g. two leading U+FEFF characters are
				// both dropped, so the JSON parser sees the payload first.
				if (content != null && content.startsWith("\ufeff")) {
					while (content.startsWith("\ufeff")) {
						content = content.substring(1);
					}
				}
				try {
					// Status 1 means saved, -1 missing parameters and 0 failure; any other value
					// shows no message. Parse errors fall through to the catch below.
					int status = JsonUtil.getStatus(content);
					if (status == 1) {
						showToast("评价成功");
						Intent intent = new Intent();
						// The result is set before finish, so the opening screen receives
						// BACK_VALUE with a non-null Intent.
						setResult(BACK_VALUE, intent);
						finish();
					} else if(status == -1){
						showToast("参数不全");
					}else if(status == 0){
						showToast("评价失败");
					}
				} catch (Exception e) {
					e.printStackTrace();
					showToast("解析数据错误");
				}
			}
		}

		@Override
		public void onStart() {
			ADJLogUtil.debugD(TAG, "onStart");
			showProgressDialog();
		}

		@Override
		public void onFailure(Throwable error, String content) {
			// The dialog is closed here too, because onSuccess does not run when the request
			// fails.
			super.onFailure(error, content);
			dissmissProgressDialog();
			ADJLogUtil.debugD(TAG, "onFailure ==>" + error.getMessage());
			showToast("网络异常，请检查网络");
		}
		@Override
		public void onFinish() {
			ADJLogUtil.debugD(TAG, "onFinish");
		}

	}
}
