/*
 * Background service that keeps the Baidu location client running and hands accepted fixes to the
 * application. onCreate registers the start and stop broadcast actions, attaches the listener and
 * starts the client in high-accuracy mode with a 10-second interval. onStartCommand then moves the
 * service to the foreground. Each fix that passes the listener's filters is stored through
 * AdjApplication and sent for reverse geocoding. Bound components reach the service through
 * LocalBinder and can pause or resume the client directly.
 */
package com.evmevik.safeclient.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.model.WholeParamter;
import com.evmevik.safeclient.ui.map.HomeMapActivity;
import com.evmevik.safeclient.util.LogUtil;
import com.evmevik.safeclient.util.NotificationUtils;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

public class BaiduLocationService extends Service {

	private static final String TAG = "BaiduLocationService";
	LocationClient mLocClient;
	public MyLocationListener mMyLocationListener;

	private AdjApplication app;
	public static final String COOR_TYPE = "bd09ll";
	public static final String PROD_NAME = "adj_safeclient";
	
	private Notification mNotification;
	private WholeParamter whParamter;

	@Override
	public IBinder onBind(Intent intent) {
		LocalBinder yourBind = new LocalBinder();
		return yourBind;
	}

	public class LocalBinder extends Binder {
		public BaiduLocationService getServe() {
			return BaiduLocationService.this;

		}
	}
	private BroadcastReceiver broadcastReceiver  = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Both actions drive the same client as StartLocation and StropLocation, but let other
			// components do so without binding.
			if ("com.evmevik.driver.locationstart".equals(intent
					.getAction())) {
				mLocClient.start();
			} else if ("com.evmevik.driver.locationstop".equals(intent
					.getAction())) {
				mLocClient.stop();
			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		ADJLogUtil.debugE(TAG,"service-----------BaiduLocationService服务开启---------");
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.evmevik.driver.locationstop"); 
		filter.addAction("com.evmevik.driver.locationstart");
		registerReceiver(broadcastReceiver, filter);
		app = ((AdjApplication) getApplication());
		// The listener must exist before startLocationListener runs, because that method skips
		// registration without any error when the listener is null.
		mMyLocationListener = new MyLocationListener();
		mLocClient = new LocationClient(this); 
		LocationClientOption option = new LocationClientOption();
		startLocationListener();
		option.setOpenGps(true);
		option.setCoorType(COOR_TYPE);
		option.setIsNeedAddress(true);
		// One request every 10000 ms, so fixes arrive about every 10 seconds while the client
		// runs.
		option.setScanSpan(10000);
		option.setLocationNotify(false);
		option.setProdName(PROD_NAME);
		option.setIgnoreKillProcess(true);
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		mLocClient.setLocOption(option);
		mLocClient.start();
		whParamter = new WholeParamter();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		ADJLogUtil.debugD(TAG, "------------->onStartCommand");
		// Runs on every start command; reusing id 100 replaces the same notification instead of
		// adding another.
		startForeground(100, buildNotification());
		return super.onStartCommand(intent, flags, startId);
	}

	private Notification buildNotification() {
		LogUtil.loge("456", "initNotification");
		// From API 26 notifications need a channel, which NotificationUtils supplies. Older
		// versions build the notification here, with a tap intent that opens HomeMapActivity.
		if (Build.VERSION.SDK_INT >= 26) {
			NotificationUtils notificationUtils = new NotificationUtils(app);
			Notification.Builder builder = notificationUtils.getAndroidChannelNotification("安代驾后台定位功能", "正在后台定位");
			mNotification = builder.build();
		} else {
			Notification.Builder builder = new Notification.Builder(app);
			Intent nfIntent = new Intent(app, HomeMapActivity.class);
			builder.setContentIntent(PendingIntent.getActivity(app, 0, nfIntent, 0))
					.setContentTitle("安代驾后台定位功能")
					.setSmallIcon(R.mipmap.ic_launcher)
					.setContentText("正在后台定位")
					.setWhen(System.currentTimeMillis());
			mNotification = builder.build();
		}
		// Assigning defaults replaces any defaults the builder set, leaving only the sound flag.
		mNotification.defaults = Notification.DEFAULT_SOUND;
		return mNotification;
	}

	@Override
	public void onDestroy() {

		// Stops the client and removes the receiver registered in onCreate, so neither outlives
		// the service.
		if (mLocClient != null) {
			mLocClient.stop();
		}
		if (broadcastReceiver != null) {
			unregisterReceiver(broadcastReceiver);
		}
		super.onDestroy();
		ADJLogUtil.debugD(TAG, "driverServe onDestroy() 服务ondestroy！！！");
	}

	public void startLocationListener() {
		if (mMyLocationListener != null) {
			mLocClient.registerLocationListener(mMyLocationListener);
		}
	}

	/**
	 * Detaches the listener without stopping the client, so fixes are still requested but no
	 * longer reach the application.
	 */
	public void unLocationListener() {
		if (mMyLocationListener != null) {
			mLocClient.unRegisterLocationListener(mMyLocationListener);
		}
	}

	public void StartLocation() {
		mLocClient.start();
	}

	public void StropLocation() {
		mLocClient.stop();
	}

	public class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null) {
				return;
			}
			// Drops fixes whose latitude is zero or Double.MIN_VALUE, then offline results. The
			// test below lets only network and GPS fixes through, so any other location type is
			// ignored as well.
			if(location.getLatitude() == 0||location.getLatitude() == Double.MIN_VALUE){
				return;
			}
			if(location.getLocType()==BDLocation.TypeOffLineLocation){
				return;
			}
			if (location.getLocType()==BDLocation.TypeNetWorkLocation||location.getLocType()==BDLocation.TypeGpsLocation) {
				ADJLogUtil.debugE(TAG," locTyppe=" + location.getLocType()+" lat="+location.getLatitude()
						+" log="+location.getLongitude()
						+" address="+location.getAddress().address+" CityCode="
						+location.getCityCode()+" radius="+location.getRadius());
				// The fix is stored on the application first and then sent for reverse geocoding.
				// The address result comes back asynchronously to whatever listener the
				// app.getSearch() object has, not to this service.
				app.settingWholeParamterLocation(location);
				search(location);

			}
		}
	}

	protected void search(BDLocation location) {
		// Coordinates are already in the bd09ll system set through COOR_TYPE, so the LatLng is
		// built without conversion.
		LatLng _startPos = new LatLng(location.getLatitude(),location.getLongitude());
		app.getSearch().reverseGeoCode(new ReverseGeoCodeOption().location(_startPos));
	}
}
