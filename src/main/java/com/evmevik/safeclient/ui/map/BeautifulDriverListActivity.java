/*
 * Shows the drivers returned by DriverApi.get_beauty_driver for the app's stored location. When a
 * driver is picked and the detail screen returns success, it passes that driver's id back to its
 * own caller. LoadData is the single fetch path: it runs from initView, onResume, the screen
 * turning on and pull-to-refresh. Each response arrives in GetDriverInfo_CallBack, which rebuilds
 * the adapter on success and ends the progress dialog and refresh animations when the request
 * finishes.
 */
package com.evmevik.safeclient.ui.map;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.frame.view.pullview.AbPullToRefreshView;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.DriverApi;
import com.evmevik.safeclient.model.DriverBean;
import com.evmevik.safeclient.ui.map.adapter.DriverListAdapter;
import com.evmevik.safeclient.util.JsonUtil;
import com.evmevik.safeclient.util.ScreenObserver;

import java.util.ArrayList;

/**
 * 女子代驾
 */
public class BeautifulDriverListActivity extends BaseActivity {

	private String TAG="AllDriverListActivity";

	private ListView mListView;
	private DriverListAdapter driverListAdapter;
	/**
	 * Replaced by an empty bean before each request and by the parsed response on success.
	 */
	private DriverBean driverBean;
	private AbPullToRefreshView mPullRefreshView;
	/**
	 * Read from the app's stored location at each load and sent to the server as strings.
	 */
	private double latitude;
	private double longitude;

	/**
	 * Reloads the list each time the screen turns on; its updates are stopped in onDestroy.
	 */
	private ScreenObserver mScreenObserver;

	@Override
	protected int getLayoutViewId() {
		return R.layout.activity_alldriver_list;

	}

	@Override
	protected void initView() {

		this.setTitle("女子代驾", null, "地图", true, true, false);
		mPullRefreshView = (AbPullToRefreshView) findViewById(R.id.mPullRefreshView);
		mListView = (ListView) findViewById(R.id.mListView);
		LoadData(false);

	}

	@Override
	public void initListener() {
		// 设置相关属性
				mPullRefreshView.setLoadMoreEnable(false);

				mPullRefreshView.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {

					@Override
					public void onHeaderRefresh(AbPullToRefreshView view) {
						LoadData(true);
					}

				});

		mScreenObserver = new ScreenObserver(this);
		mScreenObserver
				.requestScreenStateUpdate(new ScreenObserver.ScreenStateListener() {
					// 打开屏幕
					@Override
					public void onScreenOn() {
						LoadData(false);

					}

					// 关闭屏幕
					@Override
					public void onScreenOff() {
					}
				});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mScreenObserver.stopScreenStateUpdate();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every return to this screen, in addition to the load started from initView.
		LoadData(false);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		// 返回
		case R.id.back_btn:
		case R.id.back_text:
			finish();
			break;

		default:
			break;
		}

	}

	/**
	 * A new adapter is built for each successful response. The click listener reads from the same
	 * datas list, so a tapped position maps to the driver shown there, and request code 188 links
	 * the detail screen's result to onActivityResult.
	 */
	private void initAdapter(final ArrayList<DriverBean.DriverListInfo> datas) {
		driverListAdapter = new DriverListAdapter(this, datas, app
				.getImageLoader(), app.getOptions());
		mListView.setAdapter(driverListAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				DriverBean.DriverListInfo Info = datas.get(position);
				Intent intent = new Intent(
						BeautifulDriverListActivity.this,
						DriverDetailActivity.class);
				intent.putExtra("DriverInfo", Info);
				startActivityForResult(intent, 188);
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return from the detail screen passes driver_id on. Concatenating with
		// "" turns a missing id into the text "null".
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 188:
				Intent intent = new Intent();
				intent.putExtra("driver_id", data
						.getStringExtra("driver_id")
						+ "");
				setResult(RESULT_OK, intent);
				finish();
				break;

			default:
				break;
			}

		}
	}

	/**
	 * 加载附近女子司机列表数据
	 * */
	private void LoadData(boolean flag) {

		latitude = app.getWholeParamter().getLocation().getLatitude();
		longitude = app.getWholeParamter().getLocation().getLongitude();

		driverBean = new DriverBean();
		// flag is true for pull-to-refresh, whose header animation stands in for the progress
		// dialog.
		if (!flag) {
			showProgressDialog();
		}

		DriverApi.get_beauty_driver(app.getHttpUtil(), latitude
				+ "", longitude + "", new GetDriverInfo_CallBack());
	}

	public class GetDriverInfo_CallBack extends AsyncHttpResponseHandler {

		@Override
		public void onSuccess(int statusCode, String content) {
			ADJLogUtil.debugD(TAG, "onSuccess = "
					+ content);
			if (content == null) {
				showToast(BeautifulDriverListActivity.this, "数据异常");
			} else {
				// 去除UTF-8 BOM
				if (content != null && content.startsWith("\ufeff")) {
					// Strips every leading byte order mark so the parser starts at the JSON text.
					while (content.startsWith("\ufeff")) {
						content = content.substring(1);
					}
				}
				try {

					driverBean = (DriverBean) JsonUtil.getMode(
							content, DriverBean.class);
					// Status "1" shows the list, "-1" means the city is not served, "0" means no
					// drivers; any other status leaves the current list. A failed parse or null
					// status is caught, logged and reported to the user.
					String status = driverBean.getStatus();
					if (status.equals("1")) {
						ArrayList<DriverBean.DriverListInfo> datas = driverBean
								.getDriver_list();
						// initAdapter has just bound a fresh adapter, so this notify only
						// refreshes that one.
						initAdapter(datas);
						driverListAdapter.notifyDataSetChanged();
					} else if (status.equals("-1")) {
						showToast(BeautifulDriverListActivity.this,
								"该城市未开通");
					} else if (status.equals("0")) {
						showToast(BeautifulDriverListActivity.this,
								"无女子司机");
					}

				} catch (Exception e) {
					e.printStackTrace();
					showToast(BeautifulDriverListActivity.this, "数据异常");
				}
			}

		}

		@Override
		public void onStart() {
			ADJLogUtil.debugD(TAG, "onStart");

		}

		@Override
		public void onFailure(Throwable error, String content) {
			// Failures are only logged here, leaving the current list shown.
			super.onFailure(error, content);
			ADJLogUtil.debugD(TAG, "onFailure ==>"
					+ error.getMessage());

		}

		@Override
		public void onFinish() {
			// Ends the progress dialog and both pull animations, whichever path started the load.
			ADJLogUtil.debugD(TAG, "onFinish");
			dissmissProgressDialog();
			mPullRefreshView.onHeaderRefreshFinish();
			mPullRefreshView.onFooterLoadFinish();

		}
	}

}
