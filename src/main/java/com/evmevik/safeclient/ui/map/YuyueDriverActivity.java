/*
 * Screen for booking a driver in advance: the user picks today or tomorrow, a time from a wheel
 * dialog, a driver count, a contact phone and a pickup address, and each choice is written into
 * one YuyueBean. onCreate loads the user and the whole parameter from the application, then
 * initView seeds the bean with defaults that the click handlers, the phone TextWatcher and
 * onActivityResult overwrite later. On submit the date and time are combined and checked, the bean
 * is validated, and if it passes it goes to CallDriverViewActivity as a Serializable extra. Every
 * click or touch first hides the first-visit layout, and a rightward fling closes the screen.
 */
package com.evmevik.safeclient.ui.map;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmevik.frame.base.AdjActivity;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.frame.view.wheel.AbWheelUtil;
import com.evmevik.frame.view.wheel.AbWheelView;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.model.UserBean;
import com.evmevik.safeclient.model.WholeParamter;
import com.evmevik.safeclient.model.YuyueBean;
import com.evmevik.safeclient.util.AdjStrUtil;
import com.evmevik.safeclient.util.OtherUtil;
import com.evmevik.safeclient.util.SharedPreferencesUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * SimpleDateFormat is built with the default locale for both formatters below, so the lint warning
 * is suppressed.
 */
@SuppressLint("SimpleDateFormat")
public class YuyueDriverActivity extends AdjActivity implements View.OnClickListener{
	
	private String TAG="YuyueDriverActivity";
	private LinearLayout yuyue_layout_ll_time;
	private LinearLayout yuyue_layout_ll_address;
	private ImageView activity_yuyue_add_driver_img;
	private ImageView activity_yuyue_cut_driver_img;
	private ImageView yuyue_driver_lianxiren_img;
	/**
	 * Inflated once in initView from the choose_two layout and reused by showDialog each time the
	 * time row is tapped.
	 */
	private View mTimeView3 = null;
	/**
	 * Request codes that onActivityResult uses to tell a picked contact from a chosen address.
	 */
	private static final int CONTACTS_NUMBER = 102;
	private static final int ORDER_ADDRESS = 202 ;
	private Button yuyue_today_btn;
	private Button yuyue_tomorrow_btn;
	private TextView activity_yuyue_time_tv;
	private EditText activity_yuyue_phone_tv;
	private TextView activity_yuyue_driver_count_tv;
	private TextView activity_yuyue_address_tv;
	
	private Button yuyue_sure_sendorder_btn;
	
	/**
	 * Read back from the count text view on each plus or minus click, so the displayed number is
	 * the source of truth.
	 */
	private int yuyue_driver_count;
	private AdjApplication app;
	/**
	 * sdf parses the combined "date time" string at submit, and ymd formats only the date part of
	 * it.
	 */
	private SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm");
	private SimpleDateFormat ymd=new SimpleDateFormat("yyyy-MM-dd");
	private UserBean userBean;
	private YuyueBean yuyueBean ;
	private WholeParamter wholeParamter;
	/**
	 * Reused buffer for the submitted date-time string, emptied before each submission.
	 */
	private StringBuffer sb=new StringBuffer();
	/** 第一次进入此页面*/
	private RelativeLayout relativelayout_first_yuyue;
	private boolean isFirstActvity=true;
	/**
	 * 0:今天
	 * 1:明天
	 */
	private byte iftoday=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAdjContentView(R.layout.activity_yuyue);
		app=(AdjApplication) getApplication();
		userBean=app.getUser_2();
		wholeParamter=app.getWholeParamter();
		// One new bean per activity instance; initView fills its defaults.
		yuyueBean=new YuyueBean();
		initHeader();
		initView();
	}

	private void initHeader() {
		// The default title bar is hidden, and the layout's own back_text and back_btn views take
		// over going back.
		getTitleBar().setVisibility(View.GONE);
		findViewById(R.id.back_text).setOnClickListener(this);
		findViewById(R.id.back_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Runs before the switch, so any click also dismisses the first-visit layout.
		judgeFirstActivity();
		switch (v.getId()) {
		case R.id.yuyue_today_btn:
			yuyue_today_btn.setBackgroundResource(R.drawable.yuyue_today_f_n);
			yuyue_today_btn.setTextColor(Color.rgb(255, 255, 255));
			yuyue_tomorrow_btn.setBackgroundResource(R.drawable.yuyue_tomorrow_n_n);
			yuyue_tomorrow_btn.setTextColor(Color.rgb(95,95,95));
			// Only stored here; the day choice is applied when the order is submitted.
			iftoday=0;
			break;
		case R.id.yuyue_tomorrow_btn:
			yuyue_today_btn.setBackgroundResource(R.drawable.yuyue_today_n_n);
			yuyue_today_btn.setTextColor(Color.rgb(95,95,95));
			yuyue_tomorrow_btn.setBackgroundResource(R.drawable.yuyue_tomorrow_f_n);
			yuyue_tomorrow_btn.setTextColor(Color.rgb(255, 255, 255));
			iftoday=1;
			
			break;
		case R.id.yuyue_layout_ll_time:
			showDialog(1, mTimeView3);
			break;
		case R.id.yuyue_driver_lianxiren_img://联系人
			contacts(v);
			break;
		case R.id.activity_yuyue_cut_driver_img://减少司机数量
			yuyue_driver_count=Integer.parseInt(""+activity_yuyue_driver_count_tv.getText());
			try {
				// Count stays within 1 to 10: at 1 a decrement is refused, at 10 an increment is
				// refused, and otherwise the text view and the bean are updated together, e.g. 3
				// becomes 2.
				if(yuyue_driver_count<=1){
					showToast("预约司机不能少于1名司机");
					break;
				}else{
					yuyue_driver_count--;
					activity_yuyue_driver_count_tv.setText(""+yuyue_driver_count);
					yuyueBean.setDriver_num(yuyue_driver_count+"");
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.activity_yuyue_add_driver_img://增加司机数量
			yuyue_driver_count=Integer.parseInt(""+activity_yuyue_driver_count_tv.getText());
			try {
				if(yuyue_driver_count>=10){
					showToast("预约司机超过10名请联系客服");
					break;
				}else{
					yuyue_driver_count++;
					activity_yuyue_driver_count_tv.setText(""+yuyue_driver_count);
					yuyueBean.setDriver_num(yuyue_driver_count+"");
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.yuyue_layout_ll_address://常用地址
			startActivityForResult(new Intent(YuyueDriverActivity.this, AddressActivity.class), ORDER_ADDRESS);
			break;
		case R.id.yuyue_sure_sendorder_btn://下单预约司机
			// When OtherUtil.detect returns false, nothing is built and a network-unavailable
			// toast is shown.
			if(OtherUtil.detect(this)){
				ADJLogUtil.debugD(TAG, activity_yuyue_time_tv.getText()+"");
				sb.delete(0, sb.length());
				long currenttime=new Date().getTime();
				// Adds iftoday times 86,400,000 ms to now, so tomorrow is chosen as the date 24
				// hours ahead; with time text 08:30 the buffer becomes that date, a space and
				// 08:30.
				String str_ymd=ymd.format(new Date(currenttime+(iftoday*86400*1000L)));
				sb.append(str_ymd+" ");
				sb.append(activity_yuyue_time_tv.getText()+"");
				try {
					long inputtime=sdf.parse(sb.toString()).getTime();
					// 30 minutes is 1,800,000 ms; a chosen time at least that far ahead marks the
					// order as a booking, and anything nearer is marked as not one.
					if(inputtime-currenttime>=30*60*1000L){
						yuyueBean.setIsyuyue(true);
					}else{
						yuyueBean.setIsyuyue(false);
					}
					long current_time = System.currentTimeMillis();
					// Refuses times more than 20 minutes (1,200,000 ms) in the past: at 09:00,
					// 08:30 today is refused, while 08:45 passes with isyuyue false.
					if(current_time>(inputtime + 2* 10 * 60 * 1000)){
						showToast("时间输入有错！");
						break;
					}
					// Stored as epoch seconds in a string; if parsing throws, the seconds value
					// seeded in initView stays and the flow still reaches validation.
					yuyueBean.setYuyue_time((inputtime/1000L)+"");
				} catch (ParseException e1) {
					e1.printStackTrace();
				}
				// isDataErr returning false lets the order go on; this screen then finishes so
				// back does not return to the filled form.
				boolean ifhas=YuyueBean.isDataErr(yuyueBean, this);
				if(!ifhas){
					Intent intent = new Intent(this, CallDriverViewActivity.class);
					 Bundle bundle = new Bundle();
					 bundle.putSerializable("yuyueBean", yuyueBean);
					 intent.putExtras(bundle);		
					startActivity(intent);
					finish();
				}
			}else{
				showToast("网络不可用，请检查网络");
			}
			break;
		case R.id.back_btn:
			// dissJp runs before finish on both back controls.
			dissJp();
			finish();
			break;
		case R.id.back_text:		
			dissJp();
			finish();
			break;
		default:
			break;
		}
	}

	

	private void initView() {
		yuyue_layout_ll_time = (LinearLayout) findViewById(R.id.yuyue_layout_ll_time);
		yuyue_layout_ll_address=(LinearLayout) findViewById(R.id.yuyue_layout_ll_address);
		yuyue_layout_ll_time.setOnClickListener(this);
		yuyue_layout_ll_address.setOnClickListener(this);
		
		activity_yuyue_add_driver_img=(ImageView) findViewById(R.id.activity_yuyue_add_driver_img);
		activity_yuyue_add_driver_img.setOnClickListener(this);
		activity_yuyue_cut_driver_img=(ImageView) findViewById(R.id.activity_yuyue_cut_driver_img);
		activity_yuyue_cut_driver_img.setOnClickListener(this);
		yuyue_driver_lianxiren_img=(ImageView) findViewById(R.id.yuyue_driver_lianxiren_img);
		yuyue_driver_lianxiren_img.setOnClickListener(this);
		
		
		
		yuyue_today_btn=(Button) findViewById(R.id.yuyue_today_btn);
		yuyue_today_btn.setOnClickListener(this);
		yuyue_tomorrow_btn=(Button) findViewById(R.id.yuyue_tomorrow_btn);
		yuyue_tomorrow_btn.setOnClickListener(this);
		activity_yuyue_time_tv=(TextView) findViewById(R.id.activity_yuyue_time_tv);
		
		
		
		activity_yuyue_phone_tv=(EditText) findViewById(R.id.activity_yuyue_phone_tv);
		activity_yuyue_driver_count_tv=(TextView) findViewById(R.id.activity_yuyue_driver_count_tv);
		activity_yuyue_address_tv=(TextView) findViewById(R.id.activity_yuyue_address_tv);
		yuyue_sure_sendorder_btn=(Button) findViewById(R.id.yuyue_sure_sendorder_btn);	
		yuyue_sure_sendorder_btn.setOnClickListener(this);
		// Prefills the user's phone and puts the cursor at its end.
		activity_yuyue_phone_tv.setText(userBean.getPhone()+"");
		activity_yuyue_phone_tv.setSelection((userBean.getPhone()+"").length());
		initFirstView();
		if(wholeParamter!=null){
			// With a whole parameter, the address is its detailed address or empty, and the
			// coordinates come from its location.
			if(!AdjStrUtil.ifStrEmpty(wholeParamter.getDetailedAddress()+"")){
				activity_yuyue_address_tv.setText(""+wholeParamter.getDetailedAddress());
				yuyueBean.setAddress(""+wholeParamter.getDetailedAddress());
			}else{
				activity_yuyue_address_tv.setText("");
				yuyueBean.setAddress("");
			}
			yuyueBean.setLatitude(""+wholeParamter.getLocation().getLatitude());
			yuyueBean.setLongitude(""+wholeParamter.getLocation().getLongitude());
		}
		yuyueBean.setUser_id(userBean.getId()+"");
		yuyueBean.setPhone(userBean.getPhone());
		// Defaults are one driver, the current time in seconds and an empty driver id; later
		// handlers and submit replace them.
		yuyueBean.setDriver_num("1");
		yuyueBean.setYuyue_time(System.currentTimeMillis()/1000+"");
		yuyueBean.setDriver_id("");
		mTimeView3 = mInflater.inflate(R.layout.choose_two,null);
		// Wires the wheels of the inflated dialog view to write the chosen time into
		// activity_yuyue_time_tv.
		initWheelTime2(mTimeView3, activity_yuyue_time_tv);
		activity_yuyue_phone_tv.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Keeps the bean's phone in step with typing: spaces are removed, so "12 34" is
				// stored as "1234", and blank input stores "".
				if(s!=null && s.toString().trim().length()>0){
					String replaceAll = s.toString().replaceAll(" ", "");
					yuyueBean.setPhone(replaceAll);
				}else{
					yuyueBean.setPhone("");
				}
			}
		});
		// Must be created here, because onTouchEvent passes every event to it.
		mGestureDetector = new GestureDetector(this, onGestureListener);
	}
	
	private void initFirstView(){
		relativelayout_first_yuyue=(RelativeLayout) findViewById(R.id.relativelayout_first_yuyue);
		// Layout hidden when the application flag is already true, shown otherwise.
		isFirstActvity=app.isFristYuyueDriver();
		if(isFirstActvity){
			relativelayout_first_yuyue.setVisibility(View.GONE);
		}else{
			relativelayout_first_yuyue.setVisibility(View.VISIBLE);
		}
	}
	
	public void initWheelTime2(View mTimeView,final TextView mText) {
		//滚轮效果
		final AbWheelView mWheelViewMM = (AbWheelView) mTimeView.findViewById(R.id.wheelView1);
		final AbWheelView mWheelViewHH = (AbWheelView) mTimeView.findViewById(R.id.wheelView2);
		final Button okBtn = (Button) mTimeView.findViewById(R.id.okBtn);
		final Button cancelBtn = (Button) mTimeView.findViewById(R.id.cancelBtn);
		mWheelViewMM.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));
		mWheelViewHH.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));
		// AbWheelUtil receives both wheels and the ok and cancel buttons and writes into mText.
		AbWheelUtil.initWheelTimePicker2(this,mText,mWheelViewMM, mWheelViewHH, okBtn, cancelBtn,1,1,true);
	}
	
	public void contacts(View v){
		// Opens the system contact picker; its result returns under CONTACTS_NUMBER.
		Intent intent=new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI);
		startActivityForResult(intent, CONTACTS_NUMBER);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Calls dissJp and then lets the default back handling run.
			dissJp();
        }
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode){
		case CONTACTS_NUMBER:
			if(resultCode==RESULT_OK){
				String numTemp = "";
				numTemp = OtherUtil.getContact(this,data);
				if(AdjStrUtil.ifStrEmpty(numTemp)){
					activity_yuyue_phone_tv.setText("");
					yuyueBean.setPhone("");
				}else{
					// Strips a country prefix: "+8612345" becomes "12345"; a bare "86" prefix is
					// checked only when "+86" is absent.
					if(numTemp.startsWith("+86")){
						numTemp=numTemp.substring(3);
					}else if(numTemp.startsWith("86")){
						numTemp=numTemp.substring(2);
					}
					activity_yuyue_phone_tv.setText(numTemp+"");
					activity_yuyue_phone_tv.setSelection(numTemp.length());
					yuyueBean.setPhone(numTemp);
				}
			}
			break;
		case ORDER_ADDRESS:
			// Each of address, latitude and longitude falls back on its own to the current whole
			// parameter when its extra is empty.
			if (resultCode == RESULT_OK && data!=null) {
	            String address = data.getStringExtra("address");
	            String return_longitude = data.getStringExtra("return_longitude");
	            String return_latitude = data.getStringExtra("return_latitude");
	            if(AdjStrUtil.ifStrEmpty(address)){
	            	activity_yuyue_address_tv.setText(app.getWholeParamter().getDetailedAddress());
	            	yuyueBean.setAddress(app.getWholeParamter().getDetailedAddress());
	            }else{
	            	activity_yuyue_address_tv.setText(address);
	            	yuyueBean.setAddress(address);
		            }
	            if (AdjStrUtil.ifStrEmpty(return_latitude)){
	            	yuyueBean.setLatitude(""+app.getWholeParamter().getLocation().getLatitude());
				}else{
					yuyueBean.setLatitude(return_latitude);
				}
				if (AdjStrUtil.ifStrEmpty(return_longitude)){
					yuyueBean.setLongitude(""+app.getWholeParamter().getLocation().getLongitude());
				}else{
					yuyueBean.setLongitude(return_longitude);
				}
	        }
			break;
		default:
			break;
		}
	}
	
	/**
	 * Assigned at the end of initView and used by onTouchEvent.
	 */
	private GestureDetector mGestureDetector;
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch also dismisses the first-visit layout before gesture detection.
		judgeFirstActivity();
		return mGestureDetector.onTouchEvent(event);
	}
	
	private void judgeFirstActivity() {
		// Runs only while the application flag is false: it saves true under "isfirstYuyueDriver",
		// hides the layout and marks the field.
		if(!app.isFristYuyueDriver()){
			SharedPreferencesUtil.saveBoolean(this, "isfirstYuyueDriver", true);
			relativelayout_first_yuyue.setVisibility(View.GONE);
			isFirstActvity=true;
		}
	}

	GestureDetector.OnGestureListener onGestureListener = new GestureDetector.OnGestureListener() {

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {

		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {
		}

		@Override
		public boolean onFling(MotionEvent starte, MotionEvent ende, float velocityX,
				float velocityY) {
			// Vertical-dominant flings are ignored. A leftward move over 200 px returns false
			// (start x 300, end x 50 gives 250). A rightward move over 200 px (start 50, end 300
			// gives -250) finishes the screen. Smaller horizontal moves return true without
			// acting.
			if (Math.abs(starte.getX() - ende.getX()) < Math.abs(starte.getY() - ende.getY())) {
				return false;
			} else if (starte.getX() - ende.getX() > 200) {
				// 向左滑
				return false;
			} else if (starte.getX() - ende.getX() < -200) {
				// 向右滑
				finish();
			}
			return true;
		}

		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}
	};
}
