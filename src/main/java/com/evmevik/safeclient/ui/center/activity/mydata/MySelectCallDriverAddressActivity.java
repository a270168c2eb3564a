/*
 * Lets the user pick an address on a Baidu map and returns it by broadcast. The map starts at the
 * "c_lat"/"c_lng" extras, else at the app's stored location, else locateHandler polls once a
 * second until a location exists. Each finished map move runs a reverse geocode whose nearby POIs
 * fill the list. Typing in the address box runs a paged city POI search instead, and a trailing
 * "加载更多" entry marks that more pages exist. skipReverseGeo, suppressTextChange and mapIdle keep
 * these two paths from setting each other off. Tapping a POI broadcasts "select_call_driver_map"
 * with its coordinates, name and address, then finishes.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.util.StringUtils;
import com.evmevik.safeclient.model.WholeParamter;
import com.evmevik.safeclient.ui.center.adapter.AddressAdapter;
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
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * @note 设置地址
 */
@SuppressLint("HandlerLeak")
public class MySelectCallDriverAddressActivity extends BaseActivity implements OnGetGeoCoderResultListener, OnGetPoiSearchResultListener {


    private BaiduMap baiduMap;
    private EditText addressEdit;
    private ImageView searchButton;
    private MapView mapView;
    /**
     * Holds the current search text or chosen name, compared in the text watcher to tell whether
     * the text changed.
     */
    private String address = "";
    private GeoCoder geoCoder = null;
    private PoiSearch poiSearch = null;
    private ListView poiListView;
    private List<PoiInfo> poiList;
    private AddressAdapter poiAdapter;
    /**
     * Set by searchPoi, so the map move caused by a search result does not replace the search list
     * with a reverse geocode. It is cleared after the next map move finishes.
     */
    private boolean skipReverseGeo;
    /**
     * True for 1 s after a reverse geocode writes into the address box, so that write does not
     * start a POI search.
     */
    private boolean suppressTextChange;
    /**
     * Starts as (0,0), which means unknown; checks elsewhere test latitude > 0.
     */
    private LatLng latLng;
    private MapStatusUpdate mapStatusUpdate;
    private WholeParamter locationParam;
    private final int MSG_LOCATE = 100086;

    /**
     * 标志位，标志已从列表中选中地点
     */
    public static boolean poiPicked = false;


    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_mydata_address;
    }

    @Override
    protected void initView() {
        // 标题界面
        setTitle("地址选择", "", "返回", true, true, false);
        // Set to the right title icon, whose click closes the screen in onClick.
        setRightIv(R.drawable.icon_search_1);

        // 初始化界面
        addressEdit = (EditText) findViewById(R.id.activity_mydata_getaddress_et);
        searchButton = (ImageView) findViewById(R.id.mydata_getaddress_btn);

        poiList = new ArrayList<PoiInfo>();

        String extraAddress = getIntent().getStringExtra("address");
        String lat = getIntent().getStringExtra("c_lat");
        String lng = getIntent().getStringExtra("c_lng");
        // Left at (0,0) when the extras are missing or unparsable, so initMap falls back to the
        // stored location.
        latLng = new LatLng(0, 0);
        if (!StringUtils.isEmpty(extraAddress)) {
            this.address = extraAddress;
            addressEdit.setText(extraAddress);
            addressEdit.setSelection(this.address.length());
        }
        if (!StringUtils.isEmpty(lat) && !StringUtils.isEmpty(lng)) {
            try {
                latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
            } catch (Exception e) {
            }
        }

        poiListView = (ListView) findViewById(R.id.listView1);
        poiAdapter = new AddressAdapter(this, poiList);
        poiListView.setAdapter(poiAdapter);
        poiListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Entries without a location, such as the appended "加载更多" item, show a dialog
                // instead of being picked.
                PoiInfo poiInfo = poiList.get(position);
                if (poiInfo.location == null) {
                    showDialogForMe(MySelectCallDriverAddressActivity.this, "请重新选择坐标");
                    return;
                }
                address = poiInfo.name;
                addressEdit.setText(address);
                addressEdit.setSelection(address.length());
                // latLng is set before returnSelectedPoi, which reads the coordinates from it.
                latLng = poiInfo.location;
                MapStatus mapStatus = new MapStatus.Builder().zoom(18).target(latLng).build();
                mapStatusUpdate = MapStatusUpdateFactory
                        .newMapStatus(mapStatus);
                poiPicked = true;
                returnSelectedPoi(poiInfo);
            }
        });

        poiAdapter.setOnLoadMoreListener(new AddressAdapter.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });

        initMap();
    }

    private void initMap() {
        locationParam = app.getWholeParamter();
        // 地图初始化
        mapView = (MapView) findViewById(R.id.bmapView);
        mapView.removeViewAt(1);
        mapView.showScaleControl(false);
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();
        MapStatus mapStatus;
        // Priority is extra coordinates first, then the app's stored location, then polling.
        if (latLng.latitude > 0) {
            mapStatus = new MapStatus.Builder().zoom(18).target(latLng).build();
        } else if (locationParam != null && locationParam.getLocation() != null) {
            latLng = new LatLng(locationParam.getLocation().getLatitude(),
                    locationParam.getLocation().getLongitude());
            mapStatus = new MapStatus.Builder().zoom(18).target(latLng).build();
            // With no address passed in, the box is filled at once from the stored location.
            if (StringUtils.isEmpty(address)) {

                // 如果地址为空
                locateHandler.sendEmptyMessage(MSG_LOCATE);

            }
        } else {
            // No location is known yet, so the map is built without a target and MSG_LOCATE
            // retries after 1 s.
            locateHandler.sendEmptyMessageDelayed(MSG_LOCATE, 1000);
            mapStatus = new MapStatus.Builder().zoom(18).build();
        }
        mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        baiduMap.animateMapStatus(mapStatusUpdate, 1000);
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Every finished move records the centre. A reverse geocode runs unless a search
                // caused the move, and the skip applies to that one move only.
                mapIdle = true;
                LatLng ll = mapStatus.target;
                if (ll != null) {
                    latLng = ll;

                    if (!skipReverseGeo) {
                        reverseGeocode(ll);
                    }
                    skipReverseGeo = false;
                }
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }
        });

        initSearch();
    }

    private void moveMapTo(LatLng latLng) {

        // Skips the default (0,0), so an unknown point never moves the map.
        if (mapView != null && baiduMap != null && latLng.latitude > 0) {
            mapStatusUpdate = MapStatusUpdateFactory
                    .newMapStatus(new MapStatus.Builder().zoom(18).target(latLng).build());
            baiduMap.animateMapStatus(mapStatusUpdate, 1000);
        }

    }

    private void initSearch() {
        // 地理编码
        geoCoder = GeoCoder.newInstance();
        // Reverse geocode results arrive in onGetReverseGeoCodeResult.
        geoCoder.setOnGetGeoCodeResultListener(this);

        // 地点搜索
        poiSearch = PoiSearch.newInstance();
        // Search results arrive in onGetPoiResult.
        poiSearch.setOnGetPoiSearchResultListener(this);

        addressEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // mapIdle is cleared first, so a search runs for any non-empty text while
                // suppressTextChange is off. New text resets pageIndex to 0; for example, typing
                // "天" searches page 0 for "天".
                if (s.length() > 0) {
                    mapIdle = false;
                    if (!mapIdle && !suppressTextChange) {
                        if (address == null || !address.equals(s + "")) {
                            address = s.toString();
                            pageIndex = 0;
                            addressEdit.setSelection(address.length());
                        }
                        searchPoi(address);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mapIdle = true;
        // The first reverse geocode at the starting point fills the list before the user does
        // anything.
        reverseGeocode(latLng);
    }

    /**
     * Searches in the city of the stored location, or in "广州" when none is stored, at the current
     * pageIndex.
     */
    private void searchPoi(String address) {
        skipReverseGeo = true;
        mapIdle = false;
        if (latLng != null) {
            if (locationParam != null) {
                poiSearch.searchInCity(new PoiCitySearchOption().city(locationParam.getCityAddress())
                        .keyword(address).pageNum(pageIndex));
            } else {
                poiSearch.searchInCity(new PoiCitySearchOption().city("广州").keyword(address)
                        .pageNum(pageIndex));
            }
        }
    }

    private void reverseGeocode(LatLng latLng) {
        // Resets paging, so the next typed search starts again from page 0.
        pageIndex = 0;
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    private int pageIndex = 0;
    private int totalPages = 0;
    private boolean mapIdle = false;

    /**
     * Called by the adapter's load-more callback; it fetches the next page for the same text.
     */
    private void loadNextPage() {
        pageIndex++;
        searchPoi(address);
    }

    /**
     * Polls app.getWholeParamter once a second until a location exists, then moves the map there.
     * Writing the box goes through the text watcher, which starts a POI search for that address
     * unless suppressTextChange is set.
     */
    private Handler locateHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_LOCATE:

                    if (app.getWholeParamter() != null
                            && app.getWholeParamter().getLocation() != null) {
                        locationParam = app.getWholeParamter();
                        latLng = new LatLng(locationParam.getLocation().getLatitude(), locationParam
                                .getLocation().getLongitude());
                        address = locationParam.getDetailedAddress();
                        addressEdit.setText(address);
                        addressEdit.setSelection(address.length());

                        MapStatus mapStatus = new MapStatus.Builder().zoom(18).target(latLng).build();
                        mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
                        baiduMap.animateMapStatus(mapStatusUpdate, 1000);
                    } else {
                        locateHandler.sendEmptyMessageDelayed(MSG_LOCATE, 1000);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void initListener() {
        searchButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Drops pending polls, so the handler does not touch the map after it is destroyed.
        locateHandler.removeMessages(MSG_LOCATE);
        super.onDestroy();
        // Releases the map and both search objects created in initMap and initSearch.
        mapView.onDestroy();
        geoCoder.destroy();
        poiSearch.destroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The title's right search icon closes the screen just as back does.
            case R.id.back_text:
            case R.id.right_iv:
            case R.id.back_btn1:
                this.finish();
                break;
            case R.id.mydata_getaddress_btn:
                // Re-centres on the app's stored location and fills the box with its address.
                locateHandler.sendEmptyMessage(MSG_LOCATE);
                break;
            default:
                break;
        }
    }

    /**
     * Reports the choice by broadcast rather than setResult, so the caller must have a receiver
     * registered for "select_call_driver_map".
     */
    private void returnSelectedPoi(PoiInfo poiInfo) {
        Intent intent = new Intent();
        intent.putExtra("latitude", String.valueOf(latLng.latitude));
        intent.putExtra("longitude", String.valueOf(latLng.longitude));
        intent.putExtra("name", poiInfo.name);
        intent.putExtra("address", poiInfo.address);
        intent.setAction("select_call_driver_map");
        sendBroadcast(intent);
        finish();
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // The first nearby POI's name becomes the address, and the box shows it unless a search is
        // in progress. The list is replaced by all nearby POIs, without a load-more entry.
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            if (result.getPoiList() != null && result.getPoiList().size() > 0) {
                address = result.getPoiList().get(0).name;
                if (!skipReverseGeo) {
                    suppressTextChange = true;
                    addressEdit.setText(address);
                    addressEdit.setSelection(address.length());
                    // Lifts the suppression after 1 s, so later typing searches again.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            suppressTextChange = false;
                        }
                    }, 1000);
                }
                mapIdle = false;
                poiList.clear();
                poiList.addAll(result.getPoiList());
                refreshPoiList();
            }
        } else {
            Toast.makeText(this, "未查到地址", Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {

    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        // A null result or no match leaves the current list unchanged.
        if (result == null
                || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {

            // 正常
            if (pageIndex == 0) {
                poiList.clear();

            }
            // Example with totalPages = 3: pages 0 and 1 both end with the load-more item, since 2
            // > 0 and 2 > 1. Page 2 removes the previous item and adds none, since 2 > 2 is false.
            if (pageIndex > 0) {

                // 去掉上一页末尾的“加载更多”项
                poiList.remove(poiList.size() - 1);
            }
            poiList.addAll(result.getAllPoi());
            totalPages = result.getTotalPageNum();
            if ((totalPages - 1) > pageIndex) {
                PoiInfo poiInfo = new PoiInfo();
                poiInfo.name = "加载更多";
                poiList.add(poiInfo);
            }
            refreshPoiList();
            // The map follows the first result only while the box has text. skipReverseGeo, set in
            // searchPoi, stops that move from overwriting the list.
            LatLng latlng = result.getAllPoi().get(0).location;
            if (latlng != null
                    && addressEdit.getText().toString().trim().length() > 0) {
                moveMapTo(latlng);
            }

        } else if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {

        }
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult result) {

    }

    /**
     * Recreates the adapter if it is missing, then redraws the list from poiList.
     */
    private void refreshPoiList() {
        if (poiAdapter == null) {
            poiAdapter = new AddressAdapter(this, poiList);
            poiListView.setAdapter(poiAdapter);
        }
        poiAdapter.notifyDataSetChanged();
    }


}
