/*
 * Loads the user's coupons, lets the user enter or pick a payment amount and optionally choose a
 * coupon, then requests a payment QR code and shows it in a dialog. initDatas starts the coupon
 * request, and DiscountCoupon_CallBack preselects the first coupon only when its style is "1",
 * filling tab, coupon_id, discount_money and time. Those fields then drive the displayed total in
 * the text watcher, setParameter and the coupon popup. Submitting in onClick checks the balance
 * and calls make_qrcode, and pay_CallBack builds a comma-joined code string from the response and
 * hands it with the amounts to ShowPayDialog.
 */
package com.evmevik.safeclient.ui.center.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.UserApi;
import com.evmevik.safeclient.model.DiscountCouponBean;
import com.evmevik.safeclient.model.QrcodeBean;
import com.evmevik.safeclient.ui.center.adapter.PaymentListAdapter;
import com.evmevik.safeclient.util.AdjStrUtil;
import com.evmevik.safeclient.util.JsonUtil;
import com.evmevik.safeclient.util.ShowPayDialog;

import java.util.ArrayList;
import java.util.UUID;

/**
 * 付款页面：输入金额、选择优惠券并生成付款码
 */
public class PaymentActivity extends BaseActivity {

    private static final String TAG = "PaymentActivity";
	private PopupWindow mPopupWindow;
	private DiscountCouponBean discountCouponBean;
	private EditText payment_money;
	private Button payment_one;
	private Button payment_two;
	private Button payment_three;
	private Button payment_submit;
	private TextView payment_else;
	private int total_money;
	private TextView discount_tv_time;
	private TextView discount_tv_money;
	private TextView payment_tv_money;
	private TextView coupon_name_tv;
	/**
	 * Coupon value kept as text and parsed with Double.parseDouble whenever a total is computed;
	 * stays "0.00" until a coupon is chosen.
	 */
	private String discount_money = "0.00";
	/**
	 * Null means no coupon; this picks the submit branch in onClick and is sent to make_qrcode
	 * otherwise.
	 */
	private String coupon_id = null;
	private Animation anim;
	private RelativeLayout rl_payInfo;
	private PaymentListAdapter paymentListAdapter;
	/**
	 * True only after the coupon response's first entry had style "1"; gates the coupon popup and
	 * whether the text watcher adds discount_money.
	 */
	private boolean tab;
	/**
	 * Coupon end time, parsed from the coupon's end_time and formatted by AdjStrUtil.convertYMD in
	 * the handler.
	 */
	private long time;
	private int count = 1;
	/**
	 * Coupon list behind the popup adapter; replaced by an empty list when no usable coupon came
	 * back.
	 */
	private ArrayList<DiscountCouponBean.DiscountCouponInfo> datas;
	/**
	 * Created just before each make_qrcode request and read later by pay_CallBack to show the
	 * result.
	 */
	private ShowPayDialog spd;

	@Override
	protected int getLayoutViewId() {
		return R.layout.activity_payment;
	}

	@Override
	protected void initView() {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		initDatas();
		setTitle("付款", null, "返回", true, true, false);
	}

	private void initDatas() {
		// The views below are bound in this same call, before the response callback writes to
		// coupon_name_tv, discount_tv_money and payment_tv_money.
		UserApi.promotion_code(app.getHttpUtil(), app.getUserId_2(), "1",
				new DiscountCoupon_CallBack());

		payment_money = (EditText) findViewById(R.id.payment_money);
		payment_one = (Button) findViewById(R.id.payment_one);
		payment_two = (Button) findViewById(R.id.payment_two);
		payment_three = (Button) findViewById(R.id.payment_three);
		payment_submit = (Button) findViewById(R.id.payment_submit);
		payment_else = (TextView) findViewById(R.id.payment_else);

		discount_tv_time = (TextView) findViewById(R.id.discount_tv_time);
		discount_tv_money = (TextView) findViewById(R.id.discount_tv_money);
		payment_tv_money = (TextView) findViewById(R.id.payment_tv_money);
		coupon_name_tv = (TextView) findViewById(R.id.coupon_name_tv);
		rl_payInfo = (RelativeLayout) findViewById(R.id.rl_payInfo);
	}

	@Override
	public void initListener() {
		payment_one.setOnClickListener(this);
		payment_two.setOnClickListener(this);
		payment_three.setOnClickListener(this);
		payment_submit.setOnClickListener(this);
		payment_else.setOnClickListener(this);
		payment_money.setOnClickListener(this);
		payment_money.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
					
				}

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					// Recomputes the total on every edit, e.g. typing "50" with discount "10.00"
					// and tab set shows 60.0, while clearing the field shows the discount alone,
					// or "0" without a coupon.
					if (!s.toString().equals("")) {
						if (tab) {
							payment_tv_money.setText(String
									.valueOf(Double.parseDouble(s.toString()
											.trim())
											+ Double.parseDouble(discount_money)));
						} else {
							payment_tv_money.setText(String
									.valueOf(Double.parseDouble(s.toString()
											.trim())));
						}
					} else {
						if (tab) {
							payment_tv_money.setText(String
									.valueOf(Double
											.parseDouble(discount_money)));
						} else {
							payment_tv_money.setText("0");
						}
					}
					// Any edit clears the preset highlight; setParameter's setText fires this
					// synchronously, which is why it sets its highlight after setText.
					payment_one.setBackgroundResource(R.drawable.balance_recharge_bt_n);
					payment_two.setBackgroundResource(R.drawable.balance_recharge_bt_n);
					payment_three.setBackgroundResource(R.drawable.balance_recharge_bt_n);
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.payment_money:
			break;
		case R.id.payment_one:
			setParameter(1);
			break;
		case R.id.payment_two:
			setParameter(2);
			break;
		case R.id.payment_three:
			setParameter(3);
			break;
		case R.id.payment_else:
			// The popup is offered only when the coupon response set tab; it is built once and
			// reused.
			if (tab) {
				iniPopuwidow();
				mPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
			} else {
				showToast("当前无可用优惠券");
			}
			break;
		case R.id.payment_submit:
			// Without a coupon the amount must be a positive whole number, so "12.5" or "0" gets
			// the correct-amount message, and the balance must cover it.
			if (coupon_id == null) {
				if (payment_money.getText().toString().trim() == null
						|| payment_money.getText().toString().trim()
								.equals("")) {
					showToast("请输入金额");
				} else if (isPositiveInt(payment_money.getText().toString()
						.trim())) {
					String moneys = payment_money.getText().toString().trim();
					if (moneys.equals("")) {
						moneys = "0";
					}
					if (Double.parseDouble((app.getUserUser_money())) < Double
							.parseDouble(moneys)) {
						showToast("余额不足，请及时充值");
					} else {
						spd = new ShowPayDialog(PaymentActivity.this);
						// The null argument is the coupon id for a payment without a coupon.
						UserApi.make_qrcode(app.getHttpUtil(),
								app.getUserId_2(), null,
								payment_money.getText().toString().trim(),
								new pay_CallBack());
					}

				} else {
					showToast("请输入正确金额");

				}
			} else {
				// With a coupon, an empty amount becomes "0", and 204 then skips the balance
				// check, so a coupon-only payment still goes ahead; no whole-number check applies
				// here.
				String money = payment_money.getText().toString().trim();
				if (money.equals("")) {
					money = "0";
				}
				if (money!= null && !money.equals("0") && !money.equals("0") && Double.parseDouble((app.getUserUser_money())) < Double
						.parseDouble(money)) {
					showToast("余额不足，请及时充值");
				} else {
					spd = new ShowPayDialog(PaymentActivity.this);
					// The request sends the trimmed field text, which can be empty, not the "0"
					// substituted above.
					UserApi.make_qrcode(app.getHttpUtil(), app.getUserId_2(),
							coupon_id + "",
							payment_money.getText().toString().trim(),
							new pay_CallBack());
				}
				
			}
			break;
		// Both back controls close the page.
		case R.id.back_btn:
			finish();
			break;
		case R.id.back_text:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * 延时发送消息，显示优惠券有效期并播放动画
	 * 
	 * @param number
	 *            : 1 优惠券的有效期显示
	 */
	private void newThread(final int number) {
		// Only message number 1 is handled; any other number does nothing.
		switch (number) {
		case 1:
			Message msg = new Message();
			msg.what = 1;
			// After 500 ms the handler writes the expiry date and starts the slide-in of the
			// coupon panel.
			handler.sendMessageDelayed(msg, 500);
			break;
		}
	}

	/**
	 * Created during construction with the no-argument constructor, so messages run on the
	 * constructing thread's looper, where the views are updated.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				discount_tv_time.setText("有效期：" + AdjStrUtil.convertYMD(time));
				startAnimation();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Accepts only text Integer.parseInt reads as above zero; "", "-5", "3.5" and values beyond
	 * int range all return false.
	 */
	private static boolean isPositiveInt(String s) {
		try {
			return Integer.parseInt(s) > 0;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	private void startAnimation() {
		// Loaded anew each time; the 1000 ms duration overrides the resource's, and fillAfter
		// keeps the panel where the animation ends.
		anim = AnimationUtils.loadAnimation(this, R.anim.slide_down_in);
		anim.setDuration(1000);
		anim.setFillAfter(true);
		rl_payInfo.startAnimation(anim);
	}

	/**
	 * The parameter tab shadows the field; presets are 29, 49 and 69, and the total always adds
	 * discount_money, e.g. 29 with "0.00" shows 29.0.
	 */
	public void setParameter(int tab) {
		switch (tab) {
		case 1:
			payment_money.setText("29");
			payment_one.setBackgroundResource(R.drawable.balance_recharge_bt_f);
			payment_two.setBackgroundResource(R.drawable.balance_recharge_bt_n);
			payment_three
					.setBackgroundResource(R.drawable.balance_recharge_bt_n);
			payment_tv_money
					.setText(String.valueOf(Double
							.parseDouble(payment_money.getText().toString()
									.trim())
							+ Double.parseDouble(discount_money)));
			// Puts the cursor after the preset text.
			payment_money.setSelection(payment_money.getText().toString()
					.trim().length());
			break;
		case 2:
			payment_money.setText("49"); // 设置edittext的值，如果edittext为文本框，使用setText()方法
			payment_one.setBackgroundResource(R.drawable.balance_recharge_bt_n);
			payment_two.setBackgroundResource(R.drawable.balance_recharge_bt_f);
			payment_three
					.setBackgroundResource(R.drawable.balance_recharge_bt_n);
			payment_tv_money
					.setText(String.valueOf(Double
							.parseDouble(payment_money.getText().toString()
									.trim())
							+ Double.parseDouble(discount_money)));
			payment_money.setSelection(payment_money.getText().toString()
					.trim().length());
			break;
		case 3:
			payment_money.setText("69");
			payment_one.setBackgroundResource(R.drawable.balance_recharge_bt_n);
			payment_two.setBackgroundResource(R.drawable.balance_recharge_bt_n);
			payment_three
					.setBackgroundResource(R.drawable.balance_recharge_bt_f);
			payment_tv_money
					.setText(String.valueOf(Double
							.parseDouble(payment_money.getText().toString()
									.trim())
							+ Double.parseDouble(discount_money)));
			payment_money.setSelection(payment_money.getText().toString()
					.trim().length());
			break;
		}
	}

	/** 初始化popuwindow */
	public void iniPopuwidow() {
		// Built only on the first call, so the adapter keeps whatever list datas referred to then.
		if (mPopupWindow == null) {
			View popupWindow = LayoutInflater.from(this).inflate(
					R.layout.pupopwindow_layout, null);
			mPopupWindow = new PopupWindow(popupWindow,
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			// A non-null background with outside touch enabled lets a touch outside the popup
			// close it.
			mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
			mPopupWindow.setOutsideTouchable(true);
			mPopupWindow.setFocusable(true);

			ListView mlistview = (ListView) popupWindow
					.findViewById(R.id.mlistview);
			paymentListAdapter = new PaymentListAdapter(this, datas);
			mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					DiscountCouponBean.DiscountCouponInfo discountCouponInfo = (DiscountCouponBean.DiscountCouponInfo) paymentListAdapter.getItem(position);
					// Choosing a coupon replaces the end time, discount, coupon id and name shown
					// on the page.
					time = Long.parseLong(discountCouponInfo.getEnd_time());
					discount_money = discountCouponInfo.getMoney();
					coupon_id = discountCouponInfo.getId();
					coupon_name_tv.setText(discountCouponInfo.getType());
					// The shown value drops the fraction, e.g. "10.50" displays as "10", while
					// discount_money keeps "10.50" for totals.
					if (discountCouponInfo.getMoney().contains(".")) {
						discount_tv_money.setText(discountCouponInfo
								.getMoney().substring(
										0,
										discountCouponInfo.getMoney().indexOf(
												".")));
					} else {
						discount_tv_money.setText(discountCouponInfo
								.getMoney());
					}

					// The total is recomputed with the new discount, since the text watcher only
					// runs on edits.
					if (!payment_money.getText().toString().trim()
							.equals("")) {
						payment_tv_money.setText(String.valueOf(Double
								.parseDouble(payment_money.getText().toString()
										.trim())
								+ Double.parseDouble(discount_money)));
					} else {
						payment_tv_money.setText(String.valueOf(Double
								.parseDouble(discount_money)));
					}

					newThread(1);

					mPopupWindow.dismiss();
				}
			});
			mlistview.setAdapter(paymentListAdapter);
		}
	}

	/**
	 * Does nothing if the popup was never built or is already hidden.
	 */
	public void dismiss(View v) {
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
		}
	}

	// 优惠券回调
	class DiscountCoupon_CallBack extends AsyncHttpResponseHandler {
		@Override
		public void onSuccess(int statusCode, String content) {
			// Closes the progress dialog opened in onStart; onFinish closes it again.
			dissmissProgressDialog();
			ADJLogUtil.debugD(TAG, "onSuccess = " + content);
			if (null == content) {
				showToast("数据异常");
				return;
			}
			if (null != content) {
				// Strips every leading byte-order mark, so text starting with two marks loses both
				// before JSON parsing.
				if (content.startsWith("\uFEFF")) {
					while (content.startsWith("\uFEFF")) {
						content = content.substring(1);
					}
				}
			}
			try {
				discountCouponBean = (DiscountCouponBean) JsonUtil.getMode(content,
						DiscountCouponBean.class);
				// A status of "1" is taken as success; any other status clears the list and leaves
				// tab false.
				if (discountCouponBean.getStatus().equals("1")) {
					// 暂取第一条的优惠券信息
					datas = discountCouponBean.getList();

					// Only the first coupon is considered and only if its style is "1"; otherwise
					// the popup would list nothing, so the list is emptied.
					if (!datas.isEmpty() && datas.get(0).getStyle().equals("1")) {
						time = Long.parseLong(datas.get(0).getEnd_time());
						coupon_id = datas.get(0).getId();
						discount_money = datas.get(0).getMoney();
						coupon_name_tv.setText(datas.get(0).getType());
						if (datas.get(0).getMoney().contains(".")) {
							discount_tv_money.setText(datas.get(0).getMoney()
									.substring(0,
											datas.get(0).getMoney().indexOf(".")));
						} else {
							discount_tv_money.setText(datas.get(0).getMoney());
						}

						newThread(1);

						// Sets the total to the discount alone, overwriting any amount-based total
						// shown before.
						payment_tv_money.setText(String.valueOf(Double
								.parseDouble(discount_money)));
						tab = true;
					} else {
						datas = new ArrayList<DiscountCouponBean.DiscountCouponInfo>();
						tab = false;
					}
				} else {
					datas = new ArrayList<DiscountCouponBean.DiscountCouponInfo>();
					tab = false;
				}
			} catch (Exception e) {
				e.printStackTrace();
				showToast("解析数据错误");
			}
		}

		@Override
		public void onStart() {
			showProgressDialog();
			ADJLogUtil.debugD(TAG, "onStart>>>>>>>>>>>>>>>>11111");
		}

		@Override
		public void onFailure(Throwable error, String content) {
			super.onFailure(error, content);
			dissmissProgressDialog();
			ADJLogUtil.debugD(TAG,
					"onFailure ==>" + error.getMessage());
			showToast("网络异常，请检查网络");

		}

		@Override
		public void onFinish() {
			dissmissProgressDialog();
			ADJLogUtil.debugD(TAG, "onFinish>>>>>>>>>>>>>22222");
		}
	}

	// 付款
	class pay_CallBack extends AsyncHttpResponseHandler {
		@Override
		public void onSuccess(int statusCode, String content) {
			ADJLogUtil.debugD(TAG, "onSuccess = " + content);
			if (null == content) {
				showToast("数据异常");
				return;
			}
			if (null != content) {
				if (content.startsWith("\uFEFF")) {
					while (content.startsWith("\uFEFF")) {
						content = content.substring(1);
					}
				}
			}
			try {
				QrcodeBean qrcodeBean = (QrcodeBean) JsonUtil.getMode(content,
						QrcodeBean.class);
				// Joins qrcode_id, user id, amount, dynamic_code and serial_number with commas and
				// glues five random UUID characters onto each end, e.g. "a1b2c" + "7,42,30,x,9" +
				// "d3e4f".
				String tatalStr = UUID.randomUUID().toString().substring(0, 5)
						+ qrcodeBean.getQrcode_id() + ","
						+ app.getUserId_2() + ","
						+ payment_money.getText().toString().trim() + ","
						+ qrcodeBean.getDynamic_code() + ","
						+ qrcodeBean.getSerial_number()
						+ UUID.randomUUID().toString().substring(0, 5);

				// An empty amount counts as 0, so the total passed is amount plus discount, e.g.
				// "30" and "10.00" give "40.0".
				String money = payment_money.getText().toString().trim();
				if (money.equals("")) {
					money = "0";
				}
				// The dialog gets the code string, the total, the entered amount and the discount,
				// in that order.
				spd.Show(tatalStr,
						String.valueOf(Double.parseDouble(money)
								+ Double.parseDouble(discount_money)),
						money, discount_money);

			} catch (Exception e) {
				e.printStackTrace();
				showToast("解析数据错误");
			}
		}

		@Override
		public void onStart() {
			// Unlike the coupon request, no progress dialog is shown for this request.
			ADJLogUtil.debugD(TAG, "onStart>>>>>>>>>>>>>>>>11111");
		}

		@Override
		public void onFailure(Throwable error, String content) {
			super.onFailure(error, content);
			ADJLogUtil.debugD(TAG,
					"onFailure ==>" + error.getMessage());
			showToast("网络异常，请检查网络");
		}

		@Override
		public void onFinish() {
			ADJLogUtil.debugD(TAG, "onFinish>>>>>>>>>>>>>22222");
		}
	}
}
