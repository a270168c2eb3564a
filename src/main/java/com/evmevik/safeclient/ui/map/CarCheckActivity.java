/*
 * Lets the user book an annual-inspection vehicle pickup. The user takes a photo, picks a pickup
 * address on another screen and a time in a wheel-picker dialog, then submits the order.
 * openCamera has the camera write into a new MediaStore entry whose URI is kept in photoUri.
 * onActivityResult passes that URI to loadPhoto, which displays the image and saves a copy under
 * the random name in photoName; the submit button rebuilds the file path from that name.
 * OrderCallback shows a progress dialog while the request runs and opens the result screen when
 * the server answers status "1".
 */
package com.evmevik.safeclient.ui.map;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evmevik.frame.http.HttpCallback;
import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.util.Logger;
import com.evmevik.frame.view.TouchImageView;
import com.evmevik.frame.view.wheel.AbWheelView;
import com.evmevik.frame.view.wheel.WheelPicker;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.CarCheckApi;
import com.evmevik.safeclient.util.BitmapUtils;
import com.evmevik.safeclient.util.ImageUtils;
import com.evmevik.safeclient.util.PreferenceUtil;
import com.evmevik.safeclient.ui.center.activity.mydata.MydataAddressActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class CarCheckActivity extends BaseActivity implements View.OnClickListener{
	
	private Button checkButton;
	private TouchImageView photoView;
	private TextView changePhotoText;
	private TextView addressText;
	private TextView timeText;
	private TextView introText;
	private TextView inforText;
	
	private String logTag="CarCheckActivity";
	
	public LayoutInflater inflater ;

	private View pickerView=null;
	private View dialogView=null;
	private Dialog timePickerDialog;
	public int screenWidth=320;
	private int dialogMargin=40;
	private Bitmap photoBitmap;//图片
	private String photoName;//图片名称
	private Uri photoUri;
	
	@Override
	protected int getLayoutViewId() {
		return R.layout.activity_car_check;
	}
	@Override
	protected void initView() {
		setTitle("年检", "订单", "返回", true, true, true);
		
		//绑定控件
		checkButton=(Button) findViewById(R.id.btn_car_check);
		photoView=(TouchImageView) findViewById(R.id.touchImageView);
		changePhotoText=(TextView) findViewById(R.id.change_photo);
		addressText=(TextView) findViewById(R.id.get_car_address);
		addressText.setText(app.getWholeParamter().getLandmark_building());
		timeText=(TextView) findViewById(R.id.get_car_time);
		introText=(TextView) findViewById(R.id.service_introduce);
		inforText=(TextView) findViewById(R.id.infor_two);
		
		// The price comes from preferences and defaults to "90". The first 8 characters are the
		// label up to "一口价", which is painted grey, and the rest is painted blue. With the default
		// price the text is "预估费用：一口价￥90元", 12 characters long, so indices 8 to 12 ("￥90元") are
		// blue.
		String valuestring1 = "预估费用：一口价￥"+PreferenceUtil.getString(this, "yearcheck_price", "90")+"元";
		SpannableString spannableString1 = new SpannableString(valuestring1);
		spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#5e5e5e")),0,8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#057dff")), 8, valuestring1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		inforText.setText(spannableString1);
		
		/////////////////////时间设置相关
		//////////////取得手机当前窗体宽度
		screenWidth = getWindowManager().getDefaultDisplay().getWidth(); 
		// The dialog margin is 30 px on screens narrower than 400, 50 on screens wider than 700,
		// and 40 otherwise. A 720 px screen gets a margin of 50, so the dialog is 670 px wide.
		if(screenWidth<400){
			dialogMargin=30;
		}else if(screenWidth>700){
			dialogMargin = 50;
		}
		//////////////取得自定义view对象
		inflater = LayoutInflater.from(CarCheckActivity.this);
		pickerView = inflater.inflate(R.layout.choose_three, null);
		//////////////取出弹窗
		initDialog(pickerView);
		initTimePicker(pickerView,timeText);
	}
	
	@Override
	public void initListener() {
		checkButton.setOnClickListener(this);
		photoView.setOnClickListener(this);
		addressText.setOnClickListener(this);
		timeText.setOnClickListener(this);
		addressText.setOnClickListener(this);
		changePhotoText.setOnClickListener(this);
		introText.setOnClickListener(this);
	}
	
	/**
	 * 
	 * @描述：初始化时间选择器
	 */
	public void initTimePicker(View pickerView,TextView textView) {
		AbWheelView mWheelView1 = (AbWheelView)pickerView.findViewById(R.id.wheelView1);
		AbWheelView mWheelView2 = (AbWheelView)pickerView.findViewById(R.id.wheelView2);
		AbWheelView mWheelView3 = (AbWheelView)pickerView.findViewById(R.id.wheelView3);
		Button okBtn = (Button)pickerView.findViewById(R.id.okBtn);
		Button cancelBtn = (Button)pickerView.findViewById(R.id.cancelBtn);
		
		mWheelView1.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));
		mWheelView2.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));
		mWheelView3.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));
		//时间选择器
		Calendar calendar = Calendar.getInstance();
		int CurrentYear = calendar.get(Calendar.YEAR);
		int CurrentMonth = calendar.get(Calendar.MONTH) + 1;
		int CurrentDay = calendar.get(Calendar.DAY_OF_MONTH);
		int CurrentHour = calendar.get(Calendar.HOUR_OF_DAY);
		int CurrentMinute = calendar.get(Calendar.MINUTE);
		
		// The wheels start at the current date and time (the month is shifted to 1–12). The picker
		// is handed the dialog, timeText and the OK/cancel buttons together; timeText is what the
		// submit step later checks for a chosen time.
		WheelPicker.setupTimePicker(timePickerDialog,textView, mWheelView1, mWheelView2, mWheelView3, okBtn, cancelBtn,CurrentYear,CurrentMonth,CurrentDay,CurrentHour,CurrentMinute,true);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Both the photo and the "change photo" text fall through to the same camera launch.
			case R.id.touchImageView://拍照
			case R.id.change_photo:
				openCamera();
				break;
			case R.id.get_car_address://取车地点
				Intent intentAddress = new Intent(CarCheckActivity.this,MydataAddressActivity.class);
				// The address and coordinates are turned into strings by concatenating with "".
				// Request code 2000 is the one onActivityResult uses to read the chosen address
				// back.
				intentAddress.putExtra("address", ""+addressText.getText());
				intentAddress.putExtra("c_lat", ""+app.getWholeParamter().getLocation().getLatitude());
				intentAddress.putExtra("c_lng", ""+app.getWholeParamter().getLocation().getLongitude());
				startActivityForResult(intentAddress, 2000);
				break;
			case R.id.get_car_time://取车时间
				timePickerDialog.show();
				break;
			case R.id.btn_car_check://立即预约按钮
				/**判断地点以及时间*/
				if(TextUtils.isEmpty(addressText.getText())){
					showToast("请选择或者输入取车地点");
					return;
				}
				if(TextUtils.isEmpty(timeText.getText())){
					showToast("请选择取车时间");
					return;
				}
				//获得图片的地址
				String path = ImageUtils.getImageDir()+photoName+".jpg";
				//图片地址集合
				ArrayList<File> files = new ArrayList<File>();
				File file = new File(path);
				if(!file.exists()){
					showToast("图片不存在请重新拍照");
					return;
				}
				//默认添加三张图片
				files.add(file);
				files.add(file);
				files.add(file);
				
				// OrderCallback receives the response; its onStart opens the progress dialog and
				// its onSuccess/onFailure close it.
				CarCheckApi.make_yearcheck_order(app.getHttpUtil(), app.getUserId_2(), ""+addressText.getText(), ""+app.getWholeParamter().getLocation().getLatitude(),
						""+app.getWholeParamter().getLocation().getLongitude(), ""+timeText.getText(), files,app.getWholeParamter().getCityAddress(), new OrderCallback());
				
				break;
			case R.id.service_introduce://查看服务介绍
				showToast("显示介绍");
				break;
			// Both back controls close the screen, and right_btn opens the order list.
			case R.id.back_btn1:
				finish();
				break;
			case R.id.right_btn://跳转到年检订单
				Intent recordIntent = new Intent(CarCheckActivity.this, CarCheckRecordActivity.class);
				startActivity(recordIntent);
				break;
			case R.id.back_text:
				finish();
				break;
		
		}
	}
	
	/**
	 * 调用开启相机
	 */
	private void openCamera() {
		// The camera is only launched when external storage is mounted; otherwise the user is
		// asked to check the memory card.
		String state = Environment.getExternalStorageState();  
        if (state.equals(Environment.MEDIA_MOUNTED)) {  
            Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);  
            ContentValues values = new ContentValues();  
            // An empty row is inserted so the camera has a MediaStore URI to write into. The URI
            // is kept in photoUri because the result handling reads it from there, not from the
            // returned intent.
            photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,  
            values);  
     
            it.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);  
            it.putExtra("orientation", 0);
            // Request code 1000 routes the result to loadPhoto.
            startActivityForResult(it, 1000);  
        } else {  
            Toast.makeText(this, "请检查内存卡", Toast.LENGTH_SHORT).show();  
        }  
	}
	
	/**回调函数*/
	@Override
	protected void onActivityResult(int requestCode, int resultsCode, Intent data) {
		switch (requestCode) {
			case 1000:
				// The photo is loaded only when capture succeeded, and it is looked up through the
				// saved photoUri, not the returned data.
				if (resultsCode == RESULT_OK) { 
					Uri uri = photoUri;  
					Logger.d(logTag, uri+"");
					if (uri != null) {  
						loadPhoto(uri); 
					}  
				}
				
				break;
			case 2000:
				// The address screen returns its text under "result". It is applied whenever data
				// is present, whatever the result code.
				if(data!=null){
					String result = data.getStringExtra("result");
					addressText.setText(result);
				}
				
				break;

		default:
			super.onActivityResult(requestCode, resultsCode, data);
			break;
		}
	}
	
	/**处理拍照*/
	private void loadPhoto(Uri uri) {
		// The DATA column is queried to turn the content URI into a file path, which the decode
		// and orientation reads need.
		Cursor cursor = managedQuery(uri, new String[] { MediaStore.Images.Media.DATA },  
                null, null, null);  
        cursor.moveToFirst();  
        String path = cursor.getString(cursor  
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA));  
        Logger.d(logTag, path);
        //将图片压缩显示在windows上
        photoBitmap = BitmapUtils.decodeBitmap(path,480);
		photoBitmap = ImageUtils.scaleBitmap(photoBitmap, 1024.0f, 1024.0f);
		//自定义缩放和旋转角度
		int angle = BitmapUtils.readPictureDegree(path);
		Logger.d(logTag, "orientation="+angle);
		if(Math.abs(angle)>0){//旋转角度
			photoBitmap =BitmapUtils.rotateBitmap(angle, photoBitmap);
		}
        this.photoView.setImageBitmap(photoBitmap);
        //再点击重绘，变为不可点击
        this.photoView.setOnClickListener(null);
        this.changePhotoText.setVisibility(View.VISIBLE);
        // A 4-character random suffix gives each capture a new file name. The submit step relies
        // on photoName to find this file.
        photoName = "fly_evmevik_" + ImageUtils.getRandomString(4);
		ImageUtils.saveBitmap(photoBitmap, ImageUtils.getImageDir(), photoName, 300);
	}
	
	/**
	 * init Dialog
	 * @param view
	 */
	public void initDialog(View view){
		dialogView=view;
		// The dialog is created and its window configured only once. The content view and its
		// width (screenWidth minus dialogMargin) are set on every call.
		if(timePickerDialog==null){
			timePickerDialog = new Dialog(CarCheckActivity.this);
			setupDialogWindow(timePickerDialog,dialogMargin,Gravity.CENTER);
		}
		timePickerDialog.setContentView(dialogView, new LinearLayout.LayoutParams(screenWidth-dialogMargin, LinearLayout.LayoutParams.WRAP_CONTENT));
	}
	
	/**
	 * 设置Dialog
	 * @param dialog
	 * @param marginValue
	 */
	private void setupDialogWindow(Dialog dialog,int marginValue,int gravity){
		// requestWindowFeature has to be called before setContentView. That is why initDialog
		// calls this method before setting the picker content.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		window.setGravity(gravity);
		params.width = screenWidth-marginValue;
		params.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
		// The window is 80% opaque, does not dim what is behind it, and is not dismissed by a tap
		// outside it.
		params.alpha = 0.8f;
		params.dimAmount = 0.0f;
		window.setAttributes(params);
		window.setWindowAnimations(android.R.style.Animation_Dialog);
		dialog.setCanceledOnTouchOutside(false);
	}
	
	
	/**
	 * 回调接口
	 */
	class OrderCallback extends HttpCallback{
		@Override
		public void onSuccess(int i, String s) {
			dissmissProgressDialog();
			Logger.d(logTag, "MyOneKey_CallBack onSuccess = "+s);
			if(s!=null){
				// Leading U+FEFF byte-order marks are removed so the text starts with the JSON
				// object.
				if (s != null && s.startsWith("\ufeff")) {
					while(s.startsWith("\ufeff")) {
						s = s.substring(1);
					}
				}
				try {
					JSONObject jso = new JSONObject(s);
					// getString throws when "status" or "msg" is missing; that lands in the catch
					// block and shows the data-error toast.
					String status = jso.getString("status");
					String msg = jso.getString("msg");
					// Only status "1" opens the result screen, passing status and msg along. Any
					// other status just shows the server's msg.
					if (status.equals("1")) {
						Intent intent = new Intent(CarCheckActivity.this,CarCheckResultActivity.class);
						intent.putExtra("status", status);
						intent.putExtra("msg", msg);
						startActivity(intent);
			       }else{
			    	   showToast(msg);
			       }
				} catch (JSONException e) {
					e.printStackTrace();
					showToast("数据异常");
				}
				
			}
		}

		@Override
		public void onStart() {
			Logger.d(logTag, "onStart");
			showProgressDialog();
		}

		@Override
		public void onFailure(Throwable arg0, String arg1) {
			super.onFailure(arg0, arg1);
			dissmissProgressDialog();
			Logger.d(logTag, "onFailure ==>error:"+arg0.getMessage()+"content:"+arg1);
			// After a failure the user is told to check whether the order was placed anyway.
			showToast("网络拥堵，请查看是否下单成功");
		}

		@Override
		public void onFinish() {
			Logger.d(logTag, "onFinish");
		}
	}
}
