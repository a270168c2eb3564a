/*
 * Lets the user pick a start point or destination for a driver call and hands it back to the
 * calling screen with result code 123. Home and company shortcuts come first from the stored user
 * record and are then refreshed by a server request. Tapping a saved shortcut returns it at once;
 * otherwise an address editor opens with request 125. Tapping the search field opens a search
 * screen with request 128, and its result is passed back to the caller. The city label opens a
 * city list with request 8486 and shortens the returned name; a "select_call_driver_map" broadcast
 * closes the screen, and onDestroy releases both the receiver and the Baidu POI search.
 */
package com.evmevik.safeclient.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.UserApi;
import com.evmevik.safeclient.model.UserAddressBean;
import com.evmevik.safeclient.model.UserBean;
import com.evmevik.safeclient.ui.center.activity.SelectCityListActivity;
import com.evmevik.safeclient.ui.center.activity.mydata.MyMainDataAddressActivity;
import com.evmevik.safeclient.ui.center.adapter.SearchAddressAdapter;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as the item listener of the POI result list; view clicks reach the inherited onClick
 * override.
 */
public class SelectCallDriverAddressActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	private Button mJiaEditIv, mGsEditIv;
	private RelativeLayout mJiaRl, mGsRl;
	private TextView mCityTv, mJiaTv, mGsTv, mSearchLocationEt, mJiaTipTv,
			mGsTipTv;
	private ListView mAddressLv;
	private LinearLayout mJiaGsLl;
	/**
	 * Created in initSearchMode and destroyed in onDestroy; its results arrive in
	 * MyPoiSearchListener.
	 */
	private PoiSearch mPoiSearch = null;
	/**
	 * Start point from the launching intent; sent to the search screen only while no destination
	 * is set.
	 */
	private String address;
	private String c_lat, c_lng;
	/**
	 * Previously chosen destination; when its name is non-empty it replaces the start point as the
	 * search screen's seed.
	 */
	private String mEndSelectAddress, mEndLat, mEndLng;
	/**
	 * Int extra that defaults to 0; 888 gives the start-point hint, and the value is forwarded to
	 * the search screen.
	 */
	private int type;
	private List<PoiInfo> mAddressLvData;
	private SearchAddressAdapter mSearchAddressAdapter;
	private String mCityName;
	/**
	 * Filled only from a request 125 result; the matching tip label shows the returned name.
	 */
	private String mJiaLat, mJiaLng, mJiaName, mJiaAddress, mGsLat, mGsLng, mGsName, mGsAddress;
	private String city;
	private String district;
	/**
	 * Null until the server callback finds entries of the matching type; sent to the editor with
	 * every request 125.
	 */
	private String home_address_id, company_address_id;
	private boolean isGs, isJIa;
	private UserBean userBean;
	private SelectCallDriverMapReceiver mCallDriverMapReceiver;

	@Override
	protected void initView() {
		// This record drives shortcut visibility and the values that selectHaveDataBack returns.
		userBean = app.getUser_2();
		setTitle(getString(R.string.address_select_str), "",
				getString(R.string.back_str), true, true, false);
		setRightIv(R.drawable.icon_map_1);
		// Must run before mCityName is chosen, because it sets district; it also starts the
		// home/company address request.
		getIntentData();
		String cityAddress = app.getWholeParamter().getCityAddress();
		ADJLogUtil.debugE("=================", district);
		// A non-empty district wins over the app-wide city address; a null or empty district falls
		// back to it.
		mCityName = !TextUtils.isEmpty(district) ? district : cityAddress;
		mAddressLvData = new ArrayList<PoiInfo>();
		mSearchLocationEt = (TextView) findViewById(R.id.select_call_driver_address_et);
		mCityTv = (TextView) findViewById(R.id.select_call_driver_address_city_tv);
		// Also rejects the literal text "null", so the label keeps its layout default.
		if (!TextUtils.isEmpty(mCityName) && !mCityName.equals("null")) {
			mCityTv.setText(mCityName + "");
		}
		mJiaTv = (TextView) findViewById(R.id.jia);
		mJiaTipTv = (TextView) findViewById(R.id.select_call_driver_address_add_jia_tv);
		mGsTv = (TextView) findViewById(R.id.gongsi);
		mGsTipTv = (TextView) findViewById(R.id.select_call_driver_address_add_gongsi_tv);
		mJiaEditIv = (Button) findViewById(R.id.select_call_driver_address_edit_jia_iv);
		mGsEditIv = (Button) findViewById(R.id.select_call_driver_address_edit_gongsi_iv);
		mJiaRl = (RelativeLayout) findViewById(R.id.select_call_driver_address_jia_rl);
		mGsRl = (RelativeLayout) findViewById(R.id.select_call_driver_address_gs_rl);
		mJiaGsLl = (LinearLayout) findViewById(R.id.select_call_driver_address_jia_gs_ll);
		mAddressLv = (ListView) findViewById(R.id.select_call_driver_address_lv);
		initSearchMode();
		// 888 means the user is choosing a start point; any other type, including the default 0,
		// asks for a destination.
		mSearchLocationEt.setHint((type == 888) ? "请输入出发地" : "请输入目的地");
		// Needs userBean and the views looked up above.
		initShowData();
		// Paired with the unregister call in onDestroy.
		registerCallDriverReceiver();

	
	}

	private void initSearchMode() {
		// 初始化搜索模块，注册搜索事件监听
		mPoiSearch = PoiSearch.newInstance();
		mPoiSearch.setOnGetPoiSearchResultListener(new MyPoiSearchListener());
	}

	/**
	 * 初始化数据的显示
	 */
	private void initShowData() {
		// Without a stored address the edit button turns INVISIBLE, keeping its space, while the
		// label turns GONE.
		isJIa = !TextUtils.isEmpty(userBean.getCommonly_address()) ? true
				: false;
		isGs = !TextUtils.isEmpty(userBean.getCompany_address()) ? true : false;
		mJiaEditIv.setVisibility(isJIa ? View.VISIBLE : View.INVISIBLE);
		mJiaTv.setVisibility(isJIa ? View.VISIBLE : View.GONE);
		mGsEditIv.setVisibility(isGs ? View.VISIBLE : View.INVISIBLE);
		mGsTv.setVisibility(isGs ? View.VISIBLE : View.GONE);
	}

	@Override
	public void initListener() {
		mCityTv.setOnClickListener(this);
		mJiaEditIv.setOnClickListener(this);
		mGsEditIv.setOnClickListener(this);
		mJiaRl.setOnClickListener(this);
		mGsRl.setOnClickListener(this);
		mAddressLv.setOnItemClickListener(this);
		mSearchLocationEt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SelectCallDriverAddressActivity.this,
						MyMainDataAddressActivity.class);
				// Example: endAddress empty sends address, c_lat and c_lng; endAddress set sends
				// it with endLat and endLng.
				intent.putExtra("address",
						TextUtils.isEmpty(mEndSelectAddress) ? address : mEndSelectAddress);
				intent.putExtra("city", city);
				intent.putExtra("type", type);
				intent.putExtra("c_lat",TextUtils.isEmpty(mEndSelectAddress) ? c_lat : mEndLat );
				intent.putExtra("c_lng",TextUtils.isEmpty(mEndSelectAddress) ? c_lng : mEndLng );
				// The picked place comes back in onActivityResult case 128.
				startActivityForResult(intent, 128);
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.select_call_driver_address_edit_jia_iv:// 家地址编辑
			// Edit buttons always open the editor in modify mode, filled with the stored values.
			selectJiaOrHomeAddress("jia", true);
			break;
		case R.id.select_call_driver_address_edit_gongsi_iv:// 公司地址编辑
			selectJiaOrHomeAddress("gs", true);
			break;
		case R.id.select_call_driver_address_jia_rl:// 家地址
			// Checked again at click time instead of reusing the flag set in initShowData.
			isJIa = !TextUtils.isEmpty(userBean.getCommonly_address()) ? true
					: false;
			if (isJIa) {
				selectHaveDataBack("jia");
			} else {
				selectJiaOrHomeAddress("jia", false);
			}
			break;
		case R.id.select_call_driver_address_gs_rl:// 公司地址
			isGs = !TextUtils.isEmpty(userBean.getCompany_address()) ? true
					: false;
			if (isGs) {
				selectHaveDataBack("gs");
			} else {
				selectJiaOrHomeAddress("gs", false);
			}
			break;
		case R.id.select_call_driver_address_city_tv:// 城市选择
			Intent intent = new Intent(SelectCallDriverAddressActivity.this,
					SelectCityListActivity.class);
			// Case 8486 in onActivityResult reads the returned city_name.
			startActivityForResult(intent, 8486);
			overridePendingTransition(R.anim.activity_open_hide, 0);
			break;
		default:
			break;
		}

	}

	/**
	 * 首页家地址或公司地址已经添加过，直接跳转数据带回
	 */
	private void selectHaveDataBack(String type) {
		// Gives the same result code as a search pick, so the caller treats a stored shortcut like
		// any other address; address is sent empty.
		Intent intent = new Intent();
		String latitude = "jia".equals(type) ? userBean.getC_lat()
				: userBean.getCom_lat();
		String longitude = "jia".equals(type) ? userBean.getC_lng()
				: userBean.getCom_lng();
		String name = "jia".equals(type) ? userBean.getCommonly_address()
				: userBean.getCompany_address();
		intent.putExtra("latitude", latitude);
		intent.putExtra("longitude", longitude);
		intent.putExtra("name", name);
		intent.putExtra("address", "");
		intent.putExtra("city",city);
		setResult(123, intent);
		hideSowftFinish();
	}

	/**
	 * With isHaveData true, coordinates come from the user record and the name from the tip label,
	 * which the server callback may have updated; false sends empty values so the editor starts
	 * blank.
	 */
	private void selectJiaOrHomeAddress(String type, boolean isHaveData) {
		Intent intent = new Intent(this, MyMainDataAddressActivity.class);
		intent.putExtra("c_lat", isHaveData ? ("jia".equals(type) ? userBean
				.getC_lat() : userBean.getCom_lat()) : "");
		intent.putExtra("c_lng", isHaveData ? ("jia".equals(type) ? userBean
				.getC_lng() : userBean.getCom_lng()) : "");
		intent.putExtra(
				"name",
				isHaveData ? ("jia".equals(type) ? mJiaTipTv.getText()
						.toString() : mGsTipTv.getText().toString()) : "");
		intent.putExtra("address", "");
		intent.putExtra("type", type);
		intent.putExtra("city",city);
		// Both ids are always sent, whichever type is being edited.
		intent.putExtra("home_address_id", home_address_id);
		intent.putExtra("company_address_id", company_address_id);
		intent.putExtra("isHaveData", isHaveData);
		startActivityForResult(intent, 125);
	}


	/**
	 * 根据建议查询地址
	 */
	private void search(String city, String keyWords) {
		// Any failure inside the SDK call, including UnknownError, is only printed; results arrive
		// asynchronously in onGetPoiResult, page 0 first.
		try {
			if (null != mPoiSearch) {
				// 以城市名称获取附近周边的poi地址
				mPoiSearch.searchInCity(new PoiCitySearchOption().city(city)
						.keyword(keyWords).pageNum(0));

			}
		} catch (UnknownError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setAddressLv(List<PoiInfo> sugestionsList) {
		// The adapter is built once around the given list; later calls only notify it, so callers
		// must refill that same list, as onGetPoiResult does with mAddressLvData.
		if (null == mSearchAddressAdapter) {
			mSearchAddressAdapter = new SearchAddressAdapter(this,
					sugestionsList);
			mAddressLv.setAdapter(mSearchAddressAdapter);
		}
		mSearchAddressAdapter.notifyDataSetChanged();
	}

	private void registerCallDriverReceiver() {
		// 广播接收者监听
		IntentFilter filter = new IntentFilter("select_call_driver_map");
		mCallDriverMapReceiver = new SelectCallDriverMapReceiver();
		// 注册广播
		registerReceiver(mCallDriverMapReceiver, filter);
	}

	private void unRegisterCallDriverReceiver() {
		// Guards against a receiver that was never created.
		if (null != mCallDriverMapReceiver)
			unregisterReceiver(mCallDriverMapReceiver);
	}
	class SelectCallDriverMapReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Closes this screen, hiding the keyboard first, when the matching broadcast arrives.
			if ("select_call_driver_map".equals(intent.getAction())) {
				// 结束自己
				hideSowftFinish();
			}
		}
	}
	@Override
	protected int getLayoutViewId() {
		return R.layout.activity_select_call_driver_address;
	}

	@Override
	protected void onDestroy() {
		// Unregisters before the base teardown, then releases the POI search.
		unRegisterCallDriverReceiver();
		super.onDestroy();
		// 释放检索
		if (mPoiSearch != null) {
			mPoiSearch.destroy();
		}
	}

	class MyPoiSearchListener implements OnGetPoiSearchResultListener {

		@Override
		public void onGetPoiResult(PoiResult poiResult) {
			// A null or not-found result is ignored silently, leaving the current list and panel
			// as they are.
			if (poiResult == null
					|| poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
				return;
			}
			if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
				// Results are applied only while the search field holds non-blank text, so a late
				// reply after clearing does not replace the shortcut panel.
				if (mSearchLocationEt.getText().toString().trim().length() > 0) {
					List<PoiInfo> info = poiResult.getAllPoi();
					if (info != null && info.size() > 0) {
						// Refills in place so the adapter's list reference stays valid.
						mAddressLvData.clear();
						mAddressLvData.addAll(info);
						setAddressLv(mAddressLvData);
						// The home/company panel and the result list take turns in the same area.
						mJiaGsLl.setVisibility(View.GONE);
						mAddressLv.setVisibility(View.VISIBLE);
					} else {
						// A successful search with no POIs shows a "not found" toast and keeps the
						// previous list.
						Utils.shopToast(SelectCallDriverAddressActivity.this,
								getString(R.string.address_search_nor_str),
								Toast.LENGTH_SHORT);
					}
				} else {
					return;
				}
			} else if (poiResult.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {

			}
		}

		@Override
		public void onGetPoiDetailResult(PoiDetailResult result) {
			// Any detail result except not-found just shows a short toast.
			if (result != null && result.error != SearchResult.ERRORNO.RESULT_NOT_FOUND) {
				Utils.shopToast(SelectCallDriverAddressActivity.this, "opo",
						Toast.LENGTH_SHORT);
			}
		}

		@Override
		public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

		}

		@Override
		public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

		}
	}

	/**
	 * 获取intent数据
	 */
	private void getIntentData() {
		// Every string extra may be null; later code checks each with TextUtils before use.
		address = getIntent().getStringExtra("address");
		c_lat = getIntent().getStringExtra("c_lat");
		c_lng = getIntent().getStringExtra("c_lng");
		mEndSelectAddress = getIntent().getStringExtra("endAddress");
		mEndLat = getIntent().getStringExtra("endLat");
		mEndLng = getIntent().getStringExtra("endLng");
		city = getIntent().getStringExtra("city");
		district = getIntent().getStringExtra("district");
		type = getIntent().getIntExtra("type", 0);
		// 获取家和公司地址
		UserApi.getUserAddress(app.getHttpUtil(), new UserAddress_CallBack());
	}

	private class UserAddress_CallBack extends AsyncHttpResponseHandler {

		@Override
		public void onStart() {
			super.onStart();
		}

		@Override
		public void onSuccess(String string) {
			super.onSuccess(string);
			LogUtil.loge(TAG, "UserAddress_CallBack=" + string);
			// A failed response check shows a network toast; a response that cannot be parsed
			// shows the parse-failure toast below.
			if (KotlinSupportKt.codeBooleanKt(string)) {
				try {
					UserAddressBean userAddressBean = (UserAddressBean) JsonUtil
							.getMode2(string, UserAddressBean.class);
					List<UserAddressBean.DataBean> data = userAddressBean
							.getData();
					// Entries with address_type "1" feed the home row and "2" the company row;
					// other types are skipped.
					if(data.size()>0){
						for (int i = 0; i < data.size(); i++) {
							if (data.get(i).getAddress_type().equals("1")) {
								// 家地址
								String address = data.get(i).getAddress();
								mJiaTipTv.setText(address);
								home_address_id = data.get(i).getUser_address_id();
								// The row's label and edit button are shown for any matching
								// entry, even when the address is the placeholder text.
								mJiaEditIv.setVisibility(View.VISIBLE);
								mJiaTv.setVisibility(View.VISIBLE);
								if (!TextUtils.isEmpty(address)
										&& !TextUtils.equals(address, "暂无地址")) {
									// Only a real address, not empty and not "暂无地址", gets the gray
									// color and is written to loginBean with its coordinates.
									mJiaTipTv.setTextColor(getResources().getColor(
											R.color.gray19));
									loginBean.setC_lat(data.get(i).getLatitude());
									loginBean.setC_lng(data.get(i).getLongitude());
									loginBean.setCommonly_address(address);
								}

							} else if (data.get(i).getAddress_type().equals("2")) {
								// 公司地址
								String address = data.get(i).getAddress();
								mGsTipTv.setText(address);
								company_address_id = data.get(i).getUser_address_id();
								mGsTv.setVisibility(View.VISIBLE);
								mGsEditIv.setVisibility(View.VISIBLE);
								if (!TextUtils.isEmpty(address)
										&& !TextUtils.equals(address, "暂无地址")) {

									mGsTipTv.setTextColor(getResources().getColor(
											R.color.gray19));
									loginBean.setCom_lat(data.get(i).getLatitude());
									loginBean.setCom_lng(data.get(i).getLongitude());
									loginBean.setCompany_address(address);
								}
							}
							// Runs once per entry, including skipped types, so the user record is
							// saved after every step.
							app.saveUser(loginBean);
						}
					}
				} catch (Exception e) {
					// Any exception while parsing or walking the data, such as a null list, lands
					// here.
					e.printStackTrace();
					showToast("数据解析失败");
				}

			} else {
				showToast("数据获取失败，请检查网络是否连接");
			}
		}

		@Override
		public void onFailure(Throwable error, String content) {
			super.onFailure(error, content);
		}

	}

	/**
	 * 搜索结果列表点击事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// 点击item 获取地址
		if (mAddressLvData != null && mAddressLvData.size() > 0) {
			// position indexes mAddressLvData, the list the adapter shows.
			PoiInfo data = mAddressLvData.get(position);
			// A POI without coordinates cannot be returned, so the user is asked to choose again.
			if (data.location == null) {
				showDialogForMe(this, "请重新选择坐标");
				return;
			}
			Intent intent = new Intent();
			intent.putExtra("latitude",
					String.valueOf(data.location.latitude));
			intent.putExtra("longitude",
					String.valueOf(data.location.longitude));
			intent.putExtra("name", data.name);
			intent.putExtra("address", data.address);
			// Coordinates go out as strings; unlike the other result paths, no city extra is sent.
			setResult(123, intent);
			hideSowftFinish();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A child screen that closes without data leaves this screen unchanged.
		if (data == null) {
			return;
		}
		LogUtil.loge("123", "requestCode="+requestCode);
		switch (requestCode) {
		case 8486:// 城市选择地址返回
			String name = data.getStringExtra("city_name");
			// An empty or missing name also avoids substring errors in subCityName.
			if (name != null && !"".equals(name)) {
				mCityName = name;
				subCityName(name);
				
			}
			break;
		case 128:// 地址搜索返回
			// Passes the search screen's fields to the caller unchanged, then closes.
			Intent intent = new Intent();
			intent.putExtra("latitude",
					data.getStringExtra("latitude"));
			intent.putExtra("longitude",
					data.getStringExtra("longitude"));
			intent.putExtra("name", data.getStringExtra("name"));
			intent.putExtra("address", data.getStringExtra("address"));
			intent.putExtra("city", data.getStringExtra("city"));
			mSearchLocationEt.setText(data.getStringExtra("name"));
			setResult(123, intent);
			hideSowftFinish();
			break;
		case 125:// 保存家或公司地址
			String type = data.getStringExtra("type");
			// An absent flag defaults to true, so the dialog then reports a change rather than an
			// addition.
			Boolean isHaveData = data.getBooleanExtra("mIsHaveData", true);
			String lat = data.getStringExtra("latitude");
			String lng = data.getStringExtra("longitude");
			String address = data.getStringExtra("name");
			String cadd = data.getStringExtra("address");
			// Overwritten even when the extra is missing, which sets city to null.
			city = data.getStringExtra("city");
			showDialogForMe(this, isHaveData ? "修改成功" : "添加成功");
			// Any type other than "jia" or "gs" only shows the dialog.
			if ("jia".equals(type)) {
				mJiaLat = lat;
				mJiaLng = lng;
				mJiaName = address;
				mJiaAddress = cadd;
				mJiaEditIv.setVisibility(View.VISIBLE);
				mJiaTv.setVisibility(View.VISIBLE);
				mJiaTipTv.setTextColor(getResources().getColor(R.color.gray19));
				mJiaTipTv.setText(!TextUtils.isEmpty(mJiaName) ? mJiaName : "");
			} else if ("gs".equals(type)) {
				mGsLat = lat;
				mGsLng = lng;
				mGsName = address;
				mGsAddress = cadd;
				mGsTv.setVisibility(View.VISIBLE);
				mGsEditIv.setVisibility(View.VISIBLE);
				mGsTipTv.setTextColor(getResources().getColor(R.color.gray19));
				mGsTipTv.setText(!TextUtils.isEmpty(mGsName) ? mGsName : "");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 处理返回城市只显示前几个字
	 */
	private void subCityName(String name) {
		// Each suffix test reads the original name, so at most one ending is stripped; e.g. a
		// four-character name ending in the city suffix keeps its first three.
		String cityName = name;
		if (getString(R.string.city_dan_str).equals(
				name.substring(name.length() - 1, name.length()))) {// 市结尾
			cityName = name.substring(0, name.length() - 1);
		}
		if (getString(R.string.xian_dan_str).equals(
				name.substring(name.length() - 1, name.length()))) {// 县结尾
			cityName = name.substring(0, name.length() - 1);
		}
		if (getString(R.string.aomen_tebie_str).equals(name)) {// 澳门特别行政区
			// The two special regions keep only their first two characters.
			cityName = name.substring(0, 2);
		}
		if (getString(R.string.hongkong_te_str).equals(name)) {// 香港特别行政区
			cityName = name.substring(0, 2);
		}
		// The length guard stops substring from failing on names shorter than three characters.
		if (name.length() >= 3 && getString(R.string.zizhizhou_str).equals(
				name.substring(name.length() - 3, name.length()))) {// 自治州
			cityName = name.substring(0, name.length() - 3);
		}
		if (name.length() >= 3 && getString(R.string.zizhixian_str).equals(
				name.substring(name.length() - 3, name.length()))) {// 自治县
			cityName = name.substring(0, name.length() - 3);
		}
		// Repeats the suffix tests so names matching none of them are cut to five characters, e.g.
		// an eight-character plain name keeps its first five; a name ending in the district suffix
		// is kept whole, since no rule above trims it.
		if (!(getString(R.string.aomen_tebie_str).equals(name)
				|| getString(R.string.hongkong_te_str).equals(name)
				|| (name.length() >= 3 && getString(R.string.zizhizhou_str).equals(
						name.substring(name.length() - 3, name.length())))
				|| getString(R.string.city_dan_str).equals(
						name.substring(name.length() - 1, name.length()))
				|| getString(R.string.xian_dan_str).equals(
						name.substring(name.length() - 1, name.length()))
				|| (name.length() >= 2 && getString(R.string.diqu_str).equals(
						name.substring(name.length() - 2, name.length()))))
				&& name.length() > 5) {
			// 超过五个字，显示前五个字
			cityName = name.substring(0, 5);
		}
		// This shortened name is what later intents send as city.
		city = cityName;
		mCityTv.setText(cityName);
	}

	private void hideSowftFinish() {
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden only when the input method is active; the screen closes either
		// way.
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(getWindow().peekDecorView()
					.getWindowToken(), 0);
		}
		finish();
	}
}
