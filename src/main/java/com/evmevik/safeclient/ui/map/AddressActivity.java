/*
 * Lets the user pick an address, either from a history list fetched from the server for the
 * logged-in phone number or from Baidu POI results for the typed keyword in the stored city. When
 * the right button is pressed, it returns the chosen text with its latitude and longitude as
 * string extras. Typing drives the search: the text watcher resets paging and starts a city POI
 * search, and the asynchronous result either replaces or extends the nearby list held in poiInfos.
 * The shared flag selectAddress gates confirmation: list picks and a prefilled stored address set
 * it, and editing the text to a new keyword clears it. The locate button reverse-geocodes the
 * app's stored location into the box, and onDestroy sets the flags that stop further searches
 * before releasing both search objects.
 */
package com.evmevik.safeclient.ui.map;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.http.AbHttpUtil;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.frame.view.pullview.AbPullToRefreshView;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.UserApi;
import com.evmevik.safeclient.model.AddressBean;
import com.evmevik.safeclient.model.MAddressBean;
import com.evmevik.safeclient.ui.map.adapter.AddressAdapter;
import com.evmevik.safeclient.ui.map.adapter.NearAddressAdapter;
import com.evmevik.safeclient.util.AdjStrUtil;
import com.evmevik.safeclient.util.JsonUtil;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for reverse-geocode results, POI search results and the nearby list's
 * footer load-more.
 */
public class AddressActivity extends BaseActivity implements
		OnGetGeoCoderResultListener, OnGetPoiSearchResultListener,
		AbPullToRefreshView.OnFooterLoadListener {
	private String TAG = "AddressActivity";

	private TextView title;
	private ImageView back_btn;
	private TextView no_historydata;
	private TextView no_moredata;
	private ImageView bt_address;// 重新定位
	private AutoCompleteTextView ed_address;
	private View titleView;

	private AbPullToRefreshView mPullRefreshView_nearby;
	private AbPullToRefreshView mPullRefreshView_history;
	private ListView lv_nearby;
	private ListView lv_history;

	private AbHttpUtil httpUtil;

	private ArrayList<AddressBean> addressList;

	private AddressAdapter addressAdapter;

	private MAddressBean mAddressBean;
	// 周边的地址集合
	private List<PoiInfo> poiInfos;

	private NearAddressAdapter nearAddressAdapter;

	/**
	 * True when the box text came from a selection: a nearby item, a history item or the stored
	 * detailed address. The confirm button refuses to return while it is false.
	 */
	private boolean selectAddress;

	/**
	 * Set only in onDestroy; once true, search() no longer starts a reverse geocode.
	 */
	private boolean msearch;
	/**
	 * True after a text change until the next successful POI page arrives, telling onGetPoiResult
	 * to clear the list before adding that page; a not-found result leaves it set.
	 */
	private boolean isShow;
	// POI检索
	private PoiSearch mPoiSearch = null;

	/**
	 * Set in onDestroy so serarch sends no POI request after the search object is destroyed.
	 */
	private boolean isDestroyed;

	private int load_Index = 0;

	// 地址检索
	private GeoCoder mSearch = null;

	private String keyWord;// 搜索关键字

	/**
	 * Coordinates handed back to the caller, kept as strings built by concatenation, so a latitude
	 * of 39.9 becomes "39.9"; each pick and each reverse-geocode result overwrites them.
	 */
	private String return_latitude;

	private String return_longitude;

	@Override
	protected int getLayoutViewId() {
		return R.layout.activity_order_address;
	}

	@Override
	protected void initView() {
		httpUtil = app.getHttpUtil();
		initTitle();
		poiInfos = new ArrayList<PoiInfo>();

		// Shows the title bar's right button, which onClick treats as the confirm action.
		showOrHideRightBtn(true);
		right_btn.setText("确定");

		mPullRefreshView_nearby = (AbPullToRefreshView) findViewById(R.id.mPullRefreshView_nearby);// 附近地址
		// 设置相关属性
		mPullRefreshView_nearby.setPullRefreshEnable(false);
		// Only the nearby list pages: its footer load calls onFooterLoad, while the history list
		// is shown whole.
		mPullRefreshView_nearby.setLoadMoreEnable(true);
		mPullRefreshView_nearby.setOnFooterLoadListener(this);

		mPullRefreshView_history = (AbPullToRefreshView) findViewById(R.id.mPullRefreshView_history);// 历史地址
		// 设置相关属性
		mPullRefreshView_history.setLoadMoreEnable(false);
		mPullRefreshView_history.setPullRefreshEnable(false);

		no_moredata = (TextView) findViewById(R.id.no_moredata);

		bt_address = (ImageView) findViewById(R.id.bt_address);

		ed_address = (AutoCompleteTextView) findViewById(R.id.ed_address);
		// A stored detailed address prefills the box and counts as a selection, taking its
		// coordinates from the stored location. The watcher is only attached later in
		// initMapSearch, so this setText starts no search and leaves keyWord null.
		if (!AdjStrUtil.ifStrEmpty(app.getWholeParamter()
				.getDetailedAddress() + "")) {
			selectAddress = true;
			ADJLogUtil.debugW(TAG, "======initView=======>" + selectAddress);
			ed_address
					.setText(app.getWholeParamter().getDetailedAddress());
			ed_address.setSelection(app.getWholeParamter().getDetailedAddress()
					.length());
			return_latitude = app.getWholeParamter().getLocation().getLatitude()
					+ "";
			return_longitude = app.getWholeParamter().getLocation()
					.getLongitude()
					+ "";

		}

		lv_nearby = (ListView) findViewById(R.id.lv_nearby);
		// 空布局设置
		lv_nearby.setEmptyView(no_moredata);
		// 点击地址
		lv_nearby.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Guards against an empty list; a POI without coordinates cannot be returned, so
				// the user is asked to pick again.
				if (poiInfos.size() > 0) {
					if (poiInfos.get(position).location == null) {
						showDialogForMe(AddressActivity.this, "请重新选择坐标");
						return;
					}
					selectAddress = true;

					PoiInfo poiInfo = poiInfos.get(position);
					// keyWord is set before setText so the watcher sees unchanged text and keeps
					// selectAddress; it still re-runs the search from the first page, replacing
					// the list.
					keyWord = poiInfo.name + "";
					ed_address.setText(poiInfo.name);
					return_latitude = poiInfo.location.latitude + "";
					return_longitude = poiInfo.location.longitude + "";

				}
			}
		});

		lv_history = (ListView) findViewById(R.id.lv_history);

		no_historydata = (TextView) findViewById(R.id.no_historydata);
		// 空布局设置
		lv_history.setEmptyView(no_historydata);

		lv_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Picking a history entry marks a selection. As with the nearby click, keyWord is
				// set first so the watcher keeps selectAddress true, though it still starts a
				// fresh POI search for that address.
				if (addressList.size() > 0) {
					selectAddress = true;
					AddressBean addressBean = addressList.get(position);
					keyWord = addressBean.getAddress() + "";
					ed_address.setText(addressBean.getAddress());
					return_latitude = addressBean.getLatitude() + "";
					return_longitude = addressBean.getLongitude() + "";
				}

			}
		});

		// Runs after ed_address is found because it attaches the text watcher to it.
		initMapSearch();

		initMData();
	}

	/**
	 * 加载更多
	 * 
	 * */
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		// load_Index is the page number sent to the POI search; pages 0, 1, 2… are appended
		// because isShow is only set by a text change.
		load_Index++;
		serarch(keyWord);

	}

	private void initMapSearch() {

		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(this);

		// POI检索
		mPoiSearch = PoiSearch.newInstance();
		mPoiSearch.setOnGetPoiSearchResultListener(this);

		ed_address.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2,
					int arg3) {

				if (cs.length() > 0) {
					// Only a changed keyword clears the selection; any text set here searches from
					// the first page and marks the next result to replace the list.
					if (keyWord == null || !keyWord.equals(cs + "")) {
						keyWord = cs.toString();
						selectAddress = false;
					}
					isShow = true;
					load_Index = 0;

					serarch(keyWord);
				} else {
					// Clearing the box drops the selection but starts no search and leaves keyWord
					// and the nearby list unchanged.
					selectAddress = false;
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				ADJLogUtil.debugD(TAG, "beforeTextChanged" + s + "arg1");
			}

			@Override
			public void afterTextChanged(Editable s) {
				ADJLogUtil.debugD(TAG, "beforeTextChanged");
			}
		});
	}

	/**
	 * 初始化历史地址数据
	 * */
	private void initMData() {
		try {
			// The history request is keyed by the logged-in phone number; onStart shows and
			// onFinish hides the progress dialog, and exceptions thrown while issuing the request
			// are only printed.
			UserApi.get_histoty_address(httpUtil, loginBean.getPhone(),
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, String content) {
							ADJLogUtil.debugD(TAG, "onSuccess = " + content);

							if (content == null) {
								showToast("数据异常");
							} else {
								// 去除UTF-8 BOM
								if (content != null
										&& content.startsWith("\ufeff")) {
									// Strips every leading byte order mark, so two marks before
									// '{' leave '{' and the JSON parser sees the object first.
									while (content.startsWith("\ufeff")) {
										content = content.substring(1);
									}
								}
								// Only status 1 fills addressList; initAdapter runs for any
								// non-null response so the history list gets bound either way.
								if (JsonUtil.getStatus(content.toString()) == 1) {
									mAddressBean = (MAddressBean) JsonUtil
											.getMode(content.toString(),
													MAddressBean.class);
									addressList = mAddressBean.getAddress_info();
                                }

                                initAdapter();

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
                            showToast("网络连接失败");
                        }

                        @Override
						public void onFinish() {
							ADJLogUtil.debugD(TAG, "onFinish");
							dissmissProgressDialog();
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void initListener() {
		back_btn.setOnClickListener(this);
		back_btn.setOnClickListener(this);
		ed_address.setOnClickListener(this);
		bt_address.setOnClickListener(this);
	}

	public void initTitle() {
		titleView = getTitleView();
		title = (TextView) titleView.findViewById(R.id.top_title);
		back_text = (TextView) titleView.findViewById(R.id.back_text);
		back_btn = (ImageView) titleView.findViewById(R.id.back_btn);
		title.setText("地址");
		back_text.setText("返回");
		back_btn.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.bt_address:// 重定位
			// The title shows a locating message until onGetReverseGeoCodeResult resets it.
			title.setText("正在定位...");
			search();
			break;
		case R.id.back_btn:
		case R.id.back_text:
			finish();
			break;
		case R.id.right_btn:
			// Confirmation requires a selection. The returned address is whatever the box shows,
			// paired with the coordinates of the last pick or reverse geocode.
			if (!selectAddress) {
				showToast("请选择以下地址");
				return;
			}
			Intent intent = new Intent();
			intent.putExtra("address", ed_address.getText().toString());
			intent.putExtra("return_latitude", return_latitude);
			intent.putExtra("return_longitude", return_longitude);
			setResult(RESULT_OK, intent);
			finish();
			break;

		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * The adapter is created once with the list reference current at that moment, and the empty
	 * view is hidden only when entries exist.
	 */
	private void initAdapter() {
		if (addressAdapter == null) {
			addressAdapter = new AddressAdapter(this, addressList);
			lv_history.setAdapter(addressAdapter);
		}
		if (addressList != null && addressList.size() > 0) {
			no_historydata.setVisibility(View.GONE);
		}
		addressAdapter.notifyDataSetChanged();
	}

	/**
	 * Reverse-geocodes the app's stored location; the answer arrives in onGetReverseGeoCodeResult.
	 */
	private void search() {

		// 反Geo搜索(根据经纬度获取地址)
		LatLng ptCenter = new LatLng(app.getWholeParamter().getLocation()
				.getLatitude(), app.getWholeParamter().getLocation()
				.getLongitude());
		// 反Geo搜索
		if (!msearch)
			mSearch.reverseGeoCode(new ReverseGeoCodeOption()
					.location(ptCenter));

	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult arg0) {

	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		title.setText("地址");
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			showToast("抱歉，未能找到结果");
			return;
		}
		// setText fires the watcher at once. If the address differs from keyWord, the selection is
		// cleared and a POI search for the address starts, so the user must still pick from a list
		// before confirming.
		ed_address.setText(result.getAddress());
		return_latitude = result.getLocation().latitude + "";
		return_longitude = result.getLocation().longitude + "";

		ADJLogUtil.debugD(TAG, "地址是=" + result.getAddress());
		ADJLogUtil.debugD(TAG, "latitude=" + result.getLocation().latitude);
		ADJLogUtil.debugD(TAG, "longitude=" + result.getLocation().longitude);
	}

	/**
	 * 搜索地址
	 * */
	private void serarch(String keyword) {
		// A search needs a stored city and a non-empty keyword, and is skipped after onDestroy.
		// The page sent is load_Index, so a text change sends page 0 and each footer load sends
		// the next page.
		if (!TextUtils.isEmpty(app.getWholeParamter().getCityAddress())
				&& !TextUtils.isEmpty(keyword) && !isDestroyed)
			// 城市检索
			mPoiSearch.searchInCity((new PoiCitySearchOption())
					.city(app.getWholeParamter().getCityAddress())
					.keyword(keyword).pageNum(load_Index));

	}

	private void initNearAddressAdapter() {
		if (nearAddressAdapter == null) {
			// poiInfos is cleared and filled in place but never replaced, so this adapter, created
			// once, keeps seeing the current entries on notifyDataSetChanged.
			nearAddressAdapter = new NearAddressAdapter(this, poiInfos);
			lv_nearby.setAdapter(nearAddressAdapter);
		}
		nearAddressAdapter.notifyDataSetChanged();
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		// The footer's loading state ends for every result, including null and errors, so
		// load-more can be pulled again.
		mPullRefreshView_nearby.onFooterLoadFinish();
		// No result, or not found, leaves the list as is; isShow stays set, so the next successful
		// page still replaces the list.
		if (result == null
				|| result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {

			return;
		}
		// The first page after a text change replaces the list; later pages are added after it.
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			if (isShow) {
				isShow = false;
				poiInfos.clear();
			}

			poiInfos.addAll(result.getAllPoi());
			no_moredata.setVisibility(View.GONE);
			initNearAddressAdapter();

		} else if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {

			// 当输入关键字在本市没有找到，但在其他城市找到时，返回包含该关键字信息的城市列表
			String strInfo = "在";
			// Each suggested city is followed by a comma, so cities A and B give "在A,B,找到结果".
			// Error codes other than those handled here show nothing.
			for (CityInfo cityInfo : result.getSuggestCityList()) {
				strInfo += cityInfo.city;
				strInfo += ",";
			}
			strInfo += "找到结果";
			showToast(strInfo);
		}

	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
		if (result.error != SearchResult.ERRORNO.NO_ERROR) {
			showToast("抱歉，未找到结果");
		} else {
			showToast("成功，查看详情页面");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The flags stop serarch and search from sending requests before both search objects are
		// destroyed.
		isDestroyed = true;
		msearch = true;
		mPoiSearch.destroy();
		mSearch.destroy();
	}

}
