/*
 * Shows one order's details: times, distance, fee, driver and rating. initDatas binds the views
 * and requests the order whose id came in the "order_id" extra. OrderInfo_CallBack parses the
 * reply and, on status 1, passes the order to initEvaluation, which fills the views. Formatting
 * errors there are thrown inside the callback's try and end in the parse-error toast.
 */
package com.evmevik.safeclient.ui.center.activity;

import android.content.Intent;
import android.text.Html;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.frame.view.roundimageview.RoundImageView;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.OrderApi;
import com.evmevik.safeclient.model.OrderParticularsBean;
import com.evmevik.safeclient.util.AdjStrUtil;
import com.evmevik.safeclient.util.JsonUtil;

/**
 * 订单详情
 */
public class OrderParticularsActivity extends BaseActivity {
	private static final String TAG = "OrderParticularsActivity";
	private TextView orderps_number;
	private TextView orderps_yuyue_tiem;
	private TextView orderps_start_tiem;
	private TextView orderps_end_tiem;
	private TextView orderps_kilometre;
	private TextView orderps_cost;
	private TextView orderps_driver_sn;
	private TextView orderps_real_name;
	private TextView orderps_total_money;
	private TextView orderps_evaluate;
	private RoundImageView orderps_portrait;
	private RatingBar ratingBar;
	private Intent intent;
	private OrderParticularsBean orderParticularsBean;
	
	@Override
	protected int getLayoutViewId() {
		return R.layout.activity_orderparticulars;
	}

	@Override
	protected void initView() {
		setTitle("订单详情", null, "返回", true, true, false);
		initDatas();
	}

	private void initDatas() {
		// The Intent is kept in a field, but only its "order_id" extra is read.
		intent = getIntent();
		orderps_number = (TextView) findViewById(R.id.orderps_number);
		orderps_yuyue_tiem = (TextView) findViewById(R.id.orderps_yuyue_tiem);
		orderps_start_tiem = (TextView) findViewById(R.id.orderps_start_tiem);
		orderps_end_tiem = (TextView) findViewById(R.id.orderps_end_tiem);
		orderps_kilometre = (TextView) findViewById(R.id.orderps_kilometre);
		orderps_cost = (TextView) findViewById(R.id.orderps_cost);
		orderps_total_money =(TextView) findViewById(R.id.orderps_total_money);
		orderps_evaluate =(TextView) findViewById(R.id.orderps_evaluate);
		ratingBar = (RatingBar) findViewById(R.id.orderps_ratingBar);
		orderps_driver_sn = (TextView) findViewById(R.id.orderps_driver_sn);
		orderps_real_name = (TextView) findViewById(R.id.orderps_real_name);
		orderps_portrait =(RoundImageView) findViewById(R.id.orderps_portrait);
		// Views are bound before the request is sent, so the callback can fill them.
		loadDatas(intent.getStringExtra("order_id"));
	}
	
	private void loadDatas(String order_id) {
		OrderApi.my_Order_Info(
				app.getHttpUtil(),
				order_id, new OrderInfo_CallBack());
	}

	@Override
	public void initListener() {
	}

	private void initEvaluation(OrderParticularsBean.OrderParticularsInfo order_info) {
		orderps_number.setText("订单编号  "+order_info.getOrder_sn());
		// The time fields are strings holding whole numbers. Long.parseLong throws on empty or
		// non-numeric text, and the caller's catch turns that into a toast.
		orderps_yuyue_tiem.setText("预约时间：  "+ AdjStrUtil.convert(Long.parseLong(order_info.getCall_time())));
		orderps_start_tiem.setText("开始时间：  "+AdjStrUtil.convert(Long.parseLong(order_info.getBegion_time())));
		orderps_end_tiem.setText("到达时间：  "+AdjStrUtil.convert(Long.parseLong(order_info.getArrive_time())));
		// Html.fromHtml colours only the value: distance 12 shows "公里数：" in plain text and "12" in
		// #357bc7.
		orderps_kilometre.setText(Html.fromHtml("公里数：<font color='#357bc7'>"+order_info.getKilometres()+"</font>"));
		orderps_cost.setText(Html.fromHtml("代驾费用：<font color='#357bc7'>"+order_info.getPrice()+"</font>"));
		orderps_driver_sn.setText("司机编号："+order_info.getDriver_sn());
		orderps_real_name.setText(order_info.getReal_name());
		// Loads the driver portrait from the returned portrait value, using the app's shared image
		// options.
		app.imageLoader.displayImage(order_info.getPortrait(),orderps_portrait,app.getOptions());
		orderps_total_money.setText("￥"+order_info.getPrice());
		// A rank of "0" fills the bar with 5 stars; any other rank is shown as its own number,
		// e.g. "3" gives 3 stars.
		if(order_info.getStar_rank().equals("0")){
			ratingBar.setRating(5);
		}else {
			ratingBar.setRating(Float.parseFloat(order_info.getStar_rank()));
		}
		// Maps rank to a label: 1–2 shows 差评, 3–4 shows 一般, 5 shows 满意. A rank of 0 or any other
		// value matches no case and leaves the label as the layout set it.
		switch (Integer.parseInt(order_info.getStar_rank())) {
		case 1:
			orderps_evaluate.setText("差评");
			break;
		case 2:
			orderps_evaluate.setText("差评");
			break;
		case 3:
			orderps_evaluate.setText("一般");
			break;
		case 4:
			orderps_evaluate.setText("一般");
			break;
		case 5:
			orderps_evaluate.setText("满意");
			break;
		}
	}
	
	class OrderInfo_CallBack extends AsyncHttpResponseHandler {

		@Override
		public void onSuccess(int statusCode, String content) {
			dissmissProgressDialog();
			ADJLogUtil.debugD(TAG, "onSuccess = " + content);
			if (content == null) {
				showToast("数据异常");
			} else {
				// Removes every leading byte order mark so the JSON parser sees the payload first.
				if (content != null && content.startsWith("\ufeff")) {
					while (content.startsWith("\ufeff")) {
						content = content.substring(1);
					}
				}
				try {
					orderParticularsBean = JsonUtil.getMode(content, OrderParticularsBean.class);
					String status = orderParticularsBean.getStatus();
					// Status 1 shows the order, while -1 and 0 show their messages; any other
					// status shows nothing.
					if (status.equals("1")) {
						initEvaluation(orderParticularsBean.getOrder_info());
					} else if (status.equals("-1")) {
						showToast("电话为空");
					} else if(status.equals("0")){
						showToast("订单不存在");
					}
				} catch (Exception e) {
					e.printStackTrace();
					showToast("解析数据错误");
				}
			}
		}

		@Override
		public void onStart() {
			// Shown for each request; both onSuccess and onFinish dismiss it.
			showProgressDialog();
		}

		@Override
		public void onFailure(Throwable error, String content) {
			super.onFailure(error, content);
			dissmissProgressDialog();
			ADJLogUtil.debugD(TAG, "onFailure ==>" + error.getMessage());
			showToast("网络异常，请检查网络");
		}
		@Override
		public void onFinish() {
			// Closes the dialog again once the request finishes, including after a failure.
			dissmissProgressDialog();
		}

	}
}
