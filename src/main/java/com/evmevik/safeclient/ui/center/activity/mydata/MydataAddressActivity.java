/*
 * Lets the user pick an address on a Baidu map and returns it, with its coordinates, to the
 * calling screen. The start position comes from intent extras, then from the app-wide location,
 * and otherwise the handler polls for it once a second. Each time the map stops moving, the centre
 * is reverse geocoded. The resulting address is written into the text field, whose watcher runs a
 * paged in-city POI keyword search that refills the list. Picking a list row or the header
 * recentres the map, and the map listener uses if_select to decide whether the header stays.
 * keyWord, post_location and load_index are shared by all these callbacks.
 */
package com.evmevik.safeclient.ui.center.activity.mydata;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.model.WholeParamter;
import com.evmevik.safeclient.ui.center.adapter.MydataAdressAdapter;
import com.evmevik.safeclient.util.AdjStrUtil;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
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
 * 
 * 设置常用代驾地址
 *
 */
@SuppressLint("HandlerLeak")
public class MydataAddressActivity extends BaseActivity implements
        OnGetGeoCoderResultListener,OnGetPoiSearchResultListener {
	private EditText activity_mydata_getaddress_et;
	private ImageView mydata_getaddress_btn;
	private BaiduMap mBaiduMap;
	private MapStatusUpdate msu;
	private WholeParamter wholeParamter;
    private MapView mMapView;
    /**
     * Current address text. It is used as the POI search keyword and returned as "result" when the
     * user confirms.
     */
    private String keyWord = "";
	private GeoCoder mSearch = null;
	private PoiSearch mPoiSearch = null;
	private ListView listView1;

    View hear_view;
    TextView name_txt,address_txt,tv_select;
	private List<PoiInfo> poiInfos;
	private PoiInfo first_select_poi;

	private MydataAdressAdapter nearAddressAdapter;

	/**
	 * Message code for the handler's location polling loop.
	 */
	private final int GET_LOCATION_AGAIN = 100086;
	/**
	 * Zero-based page passed to pageNum. It is reset to 0 by a new keyword, a list pick or a
	 * reverse geocode, and only loadMoreAddress raises it.
	 */
	private int load_index = 0;
	/**
	 * Total page count reported by the last successful POI result; it decides whether a load-more
	 * row is appended.
	 */
	private int poi_total = 0;
	/**
	 * Set when the map is moved by tapping the header or a list row, so the next map-stop callback
	 * keeps the header; any other map move removes it.
	 */
	private boolean if_select = false;

	/**
	 * Position returned on confirm; it starts at (0,0), which initMapView treats as "no position".
	 */
	private LatLng post_location;

	/**
	 * 获取布局的id
	 */
	@Override
	protected int getLayoutViewId() {
		return R.layout.activity_mydata_address;
	}
	/**
	 * 初始化View
	 */
	@Override
	protected void initView() {
		setTitle("常用代驾地址", "完成", "返回", true, true, true);
		activity_mydata_getaddress_et = (EditText) findViewById(R.id.activity_mydata_getaddress_et);
		mydata_getaddress_btn = (ImageView) findViewById(R.id.mydata_getaddress_btn);
		poiInfos = new ArrayList<PoiInfo>();
		first_select_poi = new PoiInfo();
		String address = getIntent().getStringExtra("address");
        String c_lat = getIntent().getStringExtra("c_lat");
        String c_lng = getIntent().getStringExtra("c_lng");
		// A parse failure below leaves (0,0) in place, so initMapView falls back to the app
		// location.
		post_location = new LatLng(0, 0);
		if (!AdjStrUtil.ifStrEmpty(address)) {
			keyWord = address;
			activity_mydata_getaddress_et.setText(address);
			activity_mydata_getaddress_et.setSelection(keyWord.length());
		}
		if (!AdjStrUtil.ifStrEmpty(c_lat) && !AdjStrUtil.ifStrEmpty(c_lng)) {
			try {
				post_location = new LatLng(Double.parseDouble(c_lat), Double.parseDouble(c_lng));;
			}catch (Exception e){

			}

		}
		first_select_poi.address = keyWord;
		first_select_poi.location = post_location;

		// Header row showing the current selection with its check mark visible. It first shows
		// only the keyword; name and address appear once a list row is picked.
		hear_view = inflater.inflate(R.layout.listv_item_mydataaddress, null);
		hear_view.findViewById(R.id.image_gou).setVisibility(View.VISIBLE);
		name_txt = (TextView) hear_view.findViewById(R.id.name_txt);
		address_txt = (TextView) hear_view.findViewById(R.id.address_txt);
		tv_select = (TextView) hear_view.findViewById(R.id.tv_select);
		name_txt.setVisibility(View.INVISIBLE);
		address_txt.setVisibility(View.INVISIBLE);
		tv_select.setVisibility(View.VISIBLE);
		tv_select.setText(keyWord);

		listView1 = (ListView) findViewById(R.id.listView1);
		listView1.addHeaderView(hear_view);
		nearAddressAdapter = new MydataAdressAdapter(MydataAddressActivity.this,poiInfos);
		listView1.setAdapter(nearAddressAdapter);

		// Recentres on the current position and sets if_select so the resulting map-stop callback
		// does not remove the header.
		hear_view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MapStatus ms = new MapStatus.Builder().zoom(18f).target(post_location).build();
				msu = MapStatusUpdateFactory.newMapStatus(ms);
				mBaiduMap.animateMapStatus(msu, 1000);
				if_select = true;
			}
		});

		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				PoiInfo poiInfo = null;
				// With the header attached, ListView positions are shifted by one (position 1 is
				// poiInfos[0]). Without it the position maps directly, and the header is put back
				// for the new selection.
				if (listView1.getHeaderViewsCount()>0) {
					poiInfo = poiInfos.get(position-1);
				}else {
					poiInfo = poiInfos.get(position);
					listView1.addHeaderView(hear_view);
				}
				// Rows without a location, such as the appended "加载更多" placeholder, are rejected
				// with a dialog.
				if (poiInfo.location == null) {
					showDialogForMe(MydataAddressActivity.this, "请重新选择坐标");
					return;
				}
                name_txt.setVisibility(View.VISIBLE);
                address_txt.setVisibility(View.VISIBLE);
                tv_select.setVisibility(View.INVISIBLE);
                keyWord = poiInfo.address;
                // Page reset before setText. The watcher then fires and searches page 0 for the
                // picked address.
                load_index = 0;
                activity_mydata_getaddress_et.setText(keyWord);
                activity_mydata_getaddress_et.setSelection(keyWord.length());
                address_txt.setText(keyWord);
                name_txt.setText(poiInfo.name);
                post_location = poiInfo.location;

                MapStatus ms = new MapStatus.Builder().zoom(18f).target(post_location).build();
                msu = MapStatusUpdateFactory.newMapStatus(ms);
                mBaiduMap.animateMapStatus(msu, 1000);
				if_select = true;
            }
        });

		// The adapter asks for the next page through this callback.
		nearAddressAdapter.setOnLoadMoreListener(new MydataAdressAdapter.LoadMoreListener() {
			@Override
			public void loadmore() {
				loadMoreAddress();
			}
		});


        initMapView();
	}

    /**
     * Chooses the first map centre in order: intent coordinates, then app location, then a polling
     * loop.
     */
    private void initMapView() {
		wholeParamter = app.getWholeParamter();
        mMapView = (MapView)findViewById(R.id.bmapView);
        mMapView.showScaleControl(false);
        mMapView.showZoomControls(false);
        mBaiduMap = mMapView.getMap();
		MapStatus ms = null;
		// Only a latitude above 0 counts as a position. A default of (0,0) fails this test and
		// falls through.
		if (post_location.latitude > 0.0) {
			ms = new MapStatus.Builder().zoom(18f).target(post_location).build();
		}else if (wholeParamter != null && wholeParamter.getLocation() != null){
			post_location = new LatLng(wholeParamter.getLocation().getLatitude(), wholeParamter.getLocation().getLongitude());
			ms = new MapStatus.Builder().zoom(18f).target(post_location).build();
			// With no address from the intent, the handler fills the text from the app's detailed
			// address straight away.
			if (AdjStrUtil.ifStrEmpty(keyWord)) {
				handler.sendEmptyMessage(GET_LOCATION_AGAIN);
			}

		}else {
			// No location is known yet, so the handler retries every 1000 ms; until then the map
			// is only zoomed.
			handler.sendEmptyMessageDelayed(GET_LOCATION_AGAIN,1000);
			ms = new MapStatus.Builder().zoom(18f).build();
		}
		msu = MapStatusUpdateFactory.newMapStatus(ms);
		mBaiduMap.animateMapStatus(msu,1000);
		mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
			@Override
			public void onMapStatusChangeStart(MapStatus mapStatus) {

			}

			@Override
			public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Every pan or zoom that ends here triggers a reverse geocode, which rewrites
                // keyWord and post_location.
                LatLng ll = mapStatus.target;
                if(ll != null){
                    search(ll);
					if (if_select) {
						if_select = false;
					}else {
						if (listView1.getHeaderViewsCount() > 0) {
							listView1.removeHeaderView(hear_view);
						}
					}
                }
			}

			@Override
			public void onMapStatusChange(MapStatus mapStatus) {

			}
		});

        initSearch();

	}

	private void initSearch() {
		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(this);
		mPoiSearch = PoiSearch.newInstance();
		mPoiSearch.setOnGetPoiSearchResultListener(this);
		activity_mydata_getaddress_et.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
				// Empty text never searches. load_index is reset only when the text differs from
				// keyWord, so re-setting the same text searches the current page.
				if(cs.length() > 0){
					if (keyWord == null || !keyWord.equals(cs+"")){
						keyWord = cs.toString();
						load_index = 0;
						activity_mydata_getaddress_et.setSelection(keyWord.length());
					}
					serarch(keyWord);
				}
			}


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
	}

	/**
	 * Searches the user's city from wholeParamter, or the fixed city "广州" when none is available,
	 * at page load_index.
	 */
	private void serarch(String keyword) {
		if (post_location != null) {
			if (wholeParamter != null){
				mPoiSearch.searchInCity((new PoiCitySearchOption())
						.city(wholeParamter.getCityAddress())
						.keyword(keyword).pageNum(load_index));
			}else {
				mPoiSearch.searchInCity((new PoiCitySearchOption())
						.city("广州")
						.keyword(keyword).pageNum(load_index));
			}
		}

	}

	/**
	 * Reverse geocoding replaces the address, so paging restarts at the first page.
	 */
	private void search(LatLng ptCenter){
		load_index = 0;
		mSearch.reverseGeoCode(new ReverseGeoCodeOption()
				.location(ptCenter));
	}

    /**
     * Requests the next page for the same keyword; onGetPoiResult appends it rather than clearing
     * the list.
     */
    private void loadMoreAddress() {
		load_index++;
        serarch(keyWord);
    }

    /**
     * Polls until the app reports a location, then fills the field and header and recentres the
     * map. That move ends in a map-stop callback, so a reverse geocode follows and may overwrite
     * keyWord.
     */
    Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 	GET_LOCATION_AGAIN:
				if (app.getWholeParamter() != null && app.getWholeParamter().getLocation() != null) {
					wholeParamter = app.getWholeParamter();
					post_location = new LatLng(wholeParamter.getLocation().getLatitude(), wholeParamter.getLocation().getLongitude());
					keyWord = wholeParamter.getDetailedAddress();
                    activity_mydata_getaddress_et.setText(keyWord);
					activity_mydata_getaddress_et.setSelection(keyWord.length());
					tv_select.setText(keyWord);

					MapStatus ms = new MapStatus.Builder().zoom(18f).target(post_location).build();
					msu = MapStatusUpdateFactory.newMapStatus(ms);
					mBaiduMap.animateMapStatus(msu,1000);
				}else {
					handler.sendEmptyMessageDelayed(GET_LOCATION_AGAIN,1000);
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 设置监听事件
	 */
	@Override
	public void initListener() {
		mydata_getaddress_btn.setOnClickListener(this);
	}

    @Override
	protected void onResume(){
		super.onResume();
		mMapView.onResume();
	}

    @Override
	protected void onPause(){
		super.onPause();
		mMapView.onPause();
	}

    @Override
    protected void onDestroy(){
    	// Pending messages are dropped first, so the polling loop cannot touch views after
    	// destruction.
    	handler.removeCallbacksAndMessages(null);
    	super.onDestroy();
    	mMapView.onDestroy();
    	mSearch.destroy();
		mPoiSearch.destroy();
    }

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.mydata_getaddress_btn:
			handler.sendEmptyMessage(GET_LOCATION_AGAIN);
			break;
		case R.id.back_btn:
			finish();
			break;
		// Returns result code 5 with the address and coordinates as strings; +"" turns a null
		// keyWord into "null".
		case R.id.right_btn:
			Intent intent = new Intent();
			intent.putExtra("result", keyWord+"");
			intent.putExtra("latitude", post_location.latitude+"");
			intent.putExtra("longitude", post_location.longitude+"");
			setResult(5, intent);
			finish();
			break;
		case R.id.back_text:
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onGetGeoCodeResult(GeoCodeResult arg0) {
		
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// On success the geocoder's address and point replace the current ones. setText then fires
		// the watcher, which starts a POI search.
		if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR){
			keyWord = result.getAddress();
			activity_mydata_getaddress_et.setText(keyWord);
			activity_mydata_getaddress_et.setSelection(keyWord.length());
			post_location = result.getLocation();
		}else {
			Toast.makeText(MydataAddressActivity.this,"未查到地址",Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult arg0) {

	}

	@Override
	public void onGetPoiResult(PoiResult result) {

		// Paging example with 3 total pages. At page 0 the list is cleared, filled and a
		// placeholder added (2>0). At page 1 the placeholder is removed, results appended and a
		// new placeholder added (2>1). At page 2 the placeholder is removed and results appended,
		// with no placeholder (2>2 false).
		if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			if (load_index == 0) {
				poiInfos.clear();
			}
			if (load_index > 0) {
				poiInfos.remove(poiInfos.size()-1);
			}
			poiInfos.addAll(result.getAllPoi());
			poi_total = result.getTotalPageNum();
			// On the first page, a leading result whose name matches the header's name is dropped
			// so the selected place is not listed twice.
			if (load_index == 0 && !AdjStrUtil.ifStrEmpty(name_txt.getText()+"") && (name_txt.getText()+"").equals(poiInfos.get(0).name)) {
				poiInfos.remove(0);
			}
			if (poi_total-1 > load_index) {
				PoiInfo loadmore = new PoiInfo();
				loadmore.name = "加载更多";
				poiInfos.add(loadmore);
			}
			initNearAddressAdapter();
		} else if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
		}

	}

	/**
	 * The adapter is normally created in initView, so usually only the refresh runs.
	 */
	private void initNearAddressAdapter() {
		if (nearAddressAdapter == null) {
			nearAddressAdapter = new MydataAdressAdapter(MydataAddressActivity.this,poiInfos);
			listView1.setAdapter(nearAddressAdapter);
		}
		nearAddressAdapter.notifyDataSetChanged();
	}

}
