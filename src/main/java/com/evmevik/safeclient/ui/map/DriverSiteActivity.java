/*
 * Shows a driver's reported position and the user's own location on a Baidu map, joined by a red
 * line, with the driver's name, status, address and distance. Driver data arrives as a map in the
 * launching intent and is kept in mapDat; the locate button sends message 11 to the handler, which
 * requests fresh driver data, and MyCallBack merges the reply into mapDat and redraws. initOverlay
 * rebuilds every overlay from mapDat and wholeParamter, so both must be set before it runs.
 */
package com.evmevik.safeclient.ui.map;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.frame.view.roundimageview.RoundImageView;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.DriverApi;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.model.SerializableMap;
import com.evmevik.safeclient.model.WholeParamter;
import com.evmevik.safeclient.ui.center.activity.CurrentOrderActivity;
import com.evmevik.safeclient.util.AdjStrUtil;
import com.evmevik.safeclient.util.GsonUtils;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class DriverSiteActivity extends BaseActivity {
	private String TAG = "DriverSiteActivity";
	private MapView mMapView;
	private BaiduMap mBaiduMap;
	/**
	 * Marker icons for the user and the driver; initOverlay recreates them if onDestroy has nulled
	 * them, and replaces mBdDriver with a snapshot of the driver view on each redraw.
	 */
	BitmapDescriptor mBdMe = BitmapDescriptorFactory.fromResource(R.drawable.driver_site_me_icon);
	BitmapDescriptor mBdDriver = BitmapDescriptorFactory.fromResource(R.drawable.driver_site_driver_icon);
	/**
	 * Driver fields such as id, driver_sn, latitude, longitude, portrait, driver_name, status2,
	 * address and distance; server replies are merged into this map.
	 */
	private Map<String, Object> mapDat;
	private WholeParamter wholeParamter;
	
	private TextView activity_driver_site_meaddress_tv;
	private TextView activity_driver_site_distance_tv;
	private TextView activity_driver_site_driveraddress_tv;
	/**
	 * Formats distances above one kilometre with two decimals, so 3.5 shows as "3.50".
	 */
	DecimalFormat df1 = new DecimalFormat("#.00");
	
	private String driver_sn;
	public Map<String, Object> getMapDat() {
		return mapDat;
	}
	public void setMapDat(Map<String, Object> mapDat) {
		this.mapDat = mapDat;
	}

	private Marker marker_driver;
	/**
	 * Created on the main thread, so messages run on the UI thread. Message 11 requests the driver
	 * position and message 111 redraws the overlays once the portrait has loaded.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 11:
				// Without a current location the request is skipped and the progress dialog shown
				// by the click is dismissed here.
				if (wholeParamter != null && wholeParamter.getLocation() != null){
					DriverApi.get_drive_address(app.getHttpUtil(), driver_sn, "" + mapDat.get("id"), 
							wholeParamter.getLocation().getLongitude()+"", wholeParamter.getLocation().getLatitude()+"", new MyCallBack());
				}else{
					Toast.makeText( DriverSiteActivity.this, "定位失败", Toast.LENGTH_SHORT).show();
					DriverSiteActivity.this.dissmissProgressDialog();
				}
				break;
			case 111:
				initOverlay();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected int getLayoutViewId() {
		return R.layout.activity_driver_site;
	}

	@Override
	protected void initView() {
		setTitle("查看司机位置", null, "返回", true, true, false);
		initDatas();
		findViewById(R.id.loc_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showProgressDialog();
				// The message runs only after this click handler returns, so the refreshed
				// wholeParamter set below is already in place when the request is built.
				handler.sendEmptyMessage(11);
				wholeParamter = app.getWholeParamter();
			}
		});
		
		activity_driver_site_meaddress_tv = (TextView) findViewById(R.id.activity_driver_site_meaddress_tv);
		activity_driver_site_distance_tv = (TextView) findViewById(R.id.activity_driver_site_distance_tv);
		activity_driver_site_driveraddress_tv = (TextView) findViewById(R.id.activity_driver_site_driveraddress_tv);
		iniMap();
	}

	@Override
	public void initListener() {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// The activity finishes, and the key event is still passed to the superclass.
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void iniMap() {
		mMapView = (MapView) findViewById(R.id.bmapView);
		mMapView.showScaleControl(false);
		mMapView.showZoomControls(false);
		mBaiduMap = mMapView.getMap();
		// Starts at a wide zoom; initOverlay then sets zoom 17 and centres on the driver when the
		// data is valid.
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(5.0f);
		mBaiduMap.animateMapStatus(msu, 800);
		initOverlay();

		mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
			@Override
			public void onMapLoaded() {
			}
		});
	}

	public LinearLayout.LayoutParams layoutParamsWW = null;
	private void initOverlay() {
		// Clears all overlays first, because each call adds both markers and the line again.
		mBaiduMap.clear();
		if (mBdMe == null){
			mBdMe = BitmapDescriptorFactory.fromResource(R.drawable.driver_site_me_icon);
		}
		if (mBdDriver == null){
			mBdDriver = BitmapDescriptorFactory.fromResource(R.drawable.driver_site_driver_icon);
		}
		if (isFinishing()) {
			return;
		}
		if (wholeParamter.getLocation() == null) {
			Toast.makeText( DriverSiteActivity.this, "定位失败", Toast.LENGTH_SHORT).show();
			return;
		}
		// 我的坐标
		LatLng llme = new LatLng(wholeParamter.getLocation().getLatitude(), wholeParamter.getLocation().getLongitude());
		LatLng lldriver = null;
		try {
			// Parsing from string form means a missing key gives "null", which throws and closes
			// the activity with an error toast.
			lldriver = new LatLng( Double.parseDouble(""+mapDat.get("latitude")), Double.parseDouble(""+mapDat.get("longitude")));
		} catch (Exception ex) {
			finishthisActivity();
		}
		
		if (lldriver == null) {
			finishthisActivity();
			return;
		}
		// 我的位置
		OverlayOptions ooMe = new MarkerOptions().position(llme)
				.icon(mBdMe).anchor(0.5f, 0.83f).zIndex(9).draggable(true);
		mBaiduMap.addOverlay(ooMe);
		// 司机位置
		
		RelativeLayout linearOverlay = (RelativeLayout) inflater.inflate(R.layout.driver_location2, null);
		if (layoutParamsWW == null) {
			layoutParamsWW = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
		}
		linearOverlay.setLayoutParams(layoutParamsWW);
		final RoundImageView head_image = (RoundImageView) linearOverlay.findViewById(R.id.head_image);
		ADJLogUtil.debugD(TAG, " view id  = "+R.id.head_image);
		// The marker bitmap is captured from this view below, before the portrait may have loaded,
		// so the first completed load triggers one redraw.
		app.getImageLoader().displayImage(mapDat.get("portrait")+"", head_image, app.getOptions(), new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				// The flag stops a loop: the redraw calls displayImage again, which would
				// otherwise request yet another redraw.
				if (ifFirst){
					// 头像加载完成后重绘一次覆盖物
					handler.sendEmptyMessage(111);
					ifFirst = false;
				}
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
			}
		});
		TextView driver_location_name = (TextView) linearOverlay.findViewById(R.id.driver_location_name);
		TextView driver_txt = (TextView) linearOverlay.findViewById(R.id.driver_txt);
		driver_location_name.setText(mapDat.get("driver_name")+"");
		// Without status2 the layout's own text for driver_txt stays in place.
		if (!AdjStrUtil.ifStrEmpty(""+mapDat.get("status2"))){
			driver_txt.setText(""+mapDat.get("status2"));
		}
		// Turns the inflated layout into a static bitmap; later changes to the view do not reach
		// the marker.
		mBdDriver = BitmapDescriptorFactory.fromView(linearOverlay);
		OverlayOptions ooDriver = new MarkerOptions().position(lldriver)
				.icon(mBdDriver).anchor(0.5f, 0.92f).zIndex(5);
		marker_driver = (Marker) mBaiduMap.addOverlay(ooDriver);
		// 连线
		List<LatLng> points = new ArrayList<LatLng>();
		points.add(llme);
		points.add(lldriver);
		OverlayOptions ooPolyline = new PolylineOptions().width(8).color(0xAAFF0000).points(points);

		mBaiduMap.addOverlay(ooPolyline);
		
		//设置地图级别
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(17);
		// Zoom is set at once, then the centre moves to the driver over one second.
		mBaiduMap.setMapStatus(msu);
		// 将司机放在中心
		MapStatusUpdate centerUpdate = MapStatusUpdateFactory.newLatLng(lldriver);
		mBaiduMap.animateMapStatus(centerUpdate, 1000);
		activity_driver_site_driveraddress_tv.setText(""+mapDat.get("address"));
		// Distance is read in kilometres; a missing value shows zero metres.
		String str_dis = ""+mapDat.get("distance");
		if (!AdjStrUtil.ifStrEmpty(str_dis)){
			double parseDouble = Double.parseDouble(str_dis);
			// Values up to exactly 1 use metres: 0.4567 becomes round(456.7) = 457 metres, and 1
			// becomes 1000 metres.
			if (parseDouble > 1){//大于1千米调用千米
				activity_driver_site_distance_tv.setText( df1.format(parseDouble)  +"千米");
			}else{//否则调用米
				activity_driver_site_distance_tv.setText( Math.round(parseDouble*1000)  +"米");
			}
		}else{
			activity_driver_site_distance_tv.setText("0米");
		}
		String detailedAddress = wholeParamter.getDetailedAddress();
		if (!AdjStrUtil.ifStrEmpty(detailedAddress)){
			activity_driver_site_meaddress_tv.setText( detailedAddress + "" );
		}
		
	}
	
	/**
	 * Shows an error toast and closes the activity; callers return afterwards where they still
	 * have work to skip.
	 */
	private void finishthisActivity(){
		showToast("司机位置信息出错");
		finish();
	}

	private void initDatas() {
		app = (AdjApplication) getApplication();
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle != null){
			// On a missing bundle or map the activity finishes and returns early, leaving
			// wholeParamter and driver_sn unset.
			SerializableMap serializable = (SerializableMap) bundle.getSerializable("driver_site_detail");
			ADJLogUtil.debugD(TAG, String.valueOf(serializable));
			if (serializable != null) {
				setMapDat(serializable.getMap());
			} else {
				finishthisActivity();
				return;
			}
		} else {
			finishthisActivity();
			return;
		}
		wholeParamter = app.getWholeParamter();
		// Stored as text, so a missing key becomes "null".
		driver_sn = ""+mapDat.get("driver_sn");
	}

	/**
	 * Moves an existing marker without rebuilding the other overlays.
	 */
	public void moverSite(Marker marker, LatLng llNew) {
		marker.setPosition(llNew);
	}

	/**
	 * Redraws everything from current data; the view argument is ignored.
	 */
	public void resetOverlay(View view) {
		initOverlay();
	}
	
	/**
	 * True until the first portrait load completes and triggers the redraw.
	 */
	boolean ifFirst = true;
	@Override
	protected void onPause() {
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// The map view is destroyed before the marker bitmaps are recycled and released.
		mMapView.onDestroy();
		super.onDestroy();
		mBdMe.recycle();
		mBdDriver.recycle();
		mBdMe = null;
		mBdDriver = null;
	}
	/**
	 * Handles the driver position reply; the progress dialog is shown on start and dismissed on
	 * success and on finish.
	 */
	class MyCallBack extends AsyncHttpResponseHandler{
		@Override
		public void onSuccess(int statusCode, String content) {
			dissmissProgressDialog();
			ADJLogUtil.debugD(TAG, "onSuccess = " + content);
			if(content == null){
				showToast(DriverSiteActivity.this, "数据异常");
			} else {
				if (content != null && content.startsWith("\ufeff")) {
					// Removes every leading byte order mark so the JSON parser sees the opening
					// brace first.
					while (content.startsWith("\ufeff")) {
						content = content.substring(1);// 去掉BOM
					}
				}
				try {
					Map<String, Object> mapDat2 = GsonUtils.getMapDat(content);
					// 合并新数据到mapDat
					Iterator<Entry<String, Object>> iterator = mapDat2.entrySet().iterator();
					Map.Entry<String, Object> unit = null;
					while (iterator.hasNext()) {
						unit = iterator.next();
						// Keys in the reply overwrite existing values, and keys the reply lacks
						// keep their previous values.
						mapDat.put(unit.getKey(), unit.getValue());
					}
					// Sets the static refresh flag on CurrentOrderActivity after a successful
					// parse.
					CurrentOrderActivity.iFrefresh = true;
					//重新绘制位置
					initOverlay();
				} catch (Exception e) {
					e.printStackTrace();
					showToast(DriverSiteActivity.this,"解析数据错误");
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
			super.onFailure(error, content);
			ADJLogUtil.debugD(TAG, "onFailure ==>" + error.getMessage());
		}
		@Override
		public void onFinish() {
			dissmissProgressDialog();
			ADJLogUtil.debugD(TAG, "onFinish");
		}
	}

}
