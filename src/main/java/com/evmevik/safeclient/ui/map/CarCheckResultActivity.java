/*
 * Shows the outcome of an annual-inspection order submission. The confirm view starts in the
 * progressing state and switches 500 ms later. It shows success with today's date when the
 * "status" extra is "1", and failure otherwise. The quit and back controls close the screen, and
 * the order button opens the order list.
 */
package com.evmevik.safeclient.ui.map;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.view.ConfirmView;
import com.evmevik.safeclient.R;

import java.util.Calendar;

public class CarCheckResultActivity extends BaseActivity implements View.OnClickListener{
	
	
	private ConfirmView confirmView;
	private TextView statusText;
	private TextView finishTimeText;
	private Button quitButton;
	private Button checkOrderButton;
	
	private String TAG=CarCheckResultActivity.class.getSimpleName();
	@Override
	protected int getLayoutViewId() {
		return R.layout.activity_car_check_result;
	}

	@Override
	protected void initView() {
		setTitle("订单状态", null, "返回", true, true, false);
		
		confirmView=(ConfirmView) findViewById(R.id.confirm_view);
		confirmView.setState(ConfirmView.ConfirmState.Progressing);
		statusText=(TextView) findViewById(R.id.order_status_infor);
		finishTimeText=(TextView) findViewById(R.id.order_finish_time);
		quitButton=(Button) findViewById(R.id.btn_quit);
		checkOrderButton=(Button) findViewById(R.id.btn_check_order);
		// status is final so the delayed Runnable can read it.
		final String status = getIntent().getStringExtra("status");
		new Handler().postDelayed(new Runnable(){  
		    public void run() {   
		    	// execute the task  
		    	if(!TextUtils.isEmpty(status)&&status.equals("1")) {
		    		confirmView.setState(ConfirmView.ConfirmState.Success);
		    		statusText.setText("下单成功");
					Calendar calendar = Calendar.getInstance();
					int currentYear = calendar.get(Calendar.YEAR);
					int currentMonth = calendar.get(Calendar.MONTH) + 1;
					int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
					// The month and day are not zero-padded, so a single-digit month shows as one
					// digit.
					finishTimeText.setText(currentYear+"-"+currentMonth+"-"+currentDay);
				}else{
					confirmView.setState(ConfirmView.ConfirmState.Fail);
					statusText.setText("下单失败");
				}
		    }   
		}, 500);
		
	}

	@Override
	public void initListener() {
		quitButton.setOnClickListener(this);
		checkOrderButton.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The quit button and both back controls all fall through to finish.
		case R.id.btn_quit:
		case R.id.back_btn1:
		case R.id.back_text:
			finish();
			break;
		case R.id.btn_check_order:
			//跳转到订单列表页面
			Intent intent = new Intent(CarCheckResultActivity.this,CarCheckRecordActivity.class);
			startActivity(intent);
			break;
		}
	}


}
