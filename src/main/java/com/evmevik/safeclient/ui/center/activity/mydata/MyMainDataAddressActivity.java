/*
 * Lets the user pick an address on a Baidu map, either by moving the map, which reverse geocodes
 * the centre into a list of nearby places, or by typing a keyword, which runs a paged city place
 * search. initView reads the intent extras and wires the adapters, initMapView sets the first
 * camera position and the map-move listener, and initSearch creates the geocoder, the place search
 * and the text watcher. Both search paths fill the shared poiInfos list, which has repeated names
 * removed and is shown in the RecyclerView. A pick goes through rightBtnFinish, which either
 * returns the place to the caller or saves it to the server through Mydata_CallBack. The flags
 * isEdittext and is_putedittext stop each search path from setting off the other.
 */
package com.evmevik.safeclient.ui.center.activity.mydata;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.UserApi;
import com.evmevik.safeclient.model.WholeParamter;
import com.evmevik.safeclient.ui.center.adapter.MydataAdressAdapter;
import com.evmevik.safeclient.ui.center.adapter.NewMyDataAddressAdapter;
import com.evmevik.safeclient.ui.map.manager.DistrictMulchMapHelper;
import com.evmevik.safeclient.util.AdjStrUtil;
import com.evmevik.safeclient.util.BaiduMapUtil;
import com.evmevik.safeclient.util.JsonUtil;
import com.evmevik.safeclient.util.LogUtil;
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
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered in initSearch as the listener for both the GeoCoder and the PoiSearch, so
 * reverse-geocode results and city-search results arrive here and write into the same poiInfos
 * list and the same RecyclerView adapter.
 */
public class MyMainDataAddressActivity extends BaseActivity implements OnGetGeoCoderResultListener,
        OnGetPoiSearchResultListener {
    /**
     * Set to true whenever the user picks a list item; because it is static and public, the value
     * outlives this instance and stays true until other code resets it.
     */
    public static boolean if_select;
    private MydataAdressAdapter nearAddressAdapter;
    /**
     * Shared result list filled by both reverse geocoding and keyword search. The click handlers
     * index into it by position, and those positions match the adapter because delRepeat removes
     * repeats from this same list in place.
     */
    private List<PoiInfo> poiInfos;
    private ListView listView1;
    private RecyclerView recyclerView;
    private NewMyDataAddressAdapter adapter;
    private ImageView mydata_getaddress_btn;
    private MapView mMapView;
    private EditText activity_mydata_getaddress_et;
    private TextView img_home_led_address;
    /**
     * Current search text. It is set from the address extra, from typing, from the first nearby
     * place name after reverse geocoding, or from a picked item, and it is reused as the keyword
     * for load-more pages.
     */
    private String keyWord = "";
    private GeoCoder mSearch = null;
    /**
     * Point the map is centred on or the user picked; the latitude > 0 checks treat the starting
     * (0,0) as no location yet.
     */
    private LatLng post_location;
    private WholeParamter wholeParamter;
    private BaiduMap mBaiduMap;
    private MapStatusUpdate msu;
    private PoiSearch mPoiSearch = null;
    private String address;
    private String mType;
    private String address_id;
    /**
     * Message codes for handler: the first polls the app for a device location, the second shows
     * an address chosen in advance.
     */
    private final int GET_LOCATION_AGAIN = 100086;
    private final int GET_SELECTION_ADDRESS = 66346;
    private String cityName;
    /**
     * 1 when mType is "jia", otherwise 2; sent with the address update request.
     */
    private int USER_ADDRESS_TYPE;
    /**
     * Set by each keyword search. The next map move to finish, which comes from changeMapLocation
     * animating to a search hit, then skips the reverse geocode that would replace the keyword
     * results, and the listener clears the flag.
     */
    private boolean isEdittext;
    /**
     * Page number for PoiSearch. search() resets it to 0 before the first request, so the starting
     * 1 is replaced; onGetPoiResult clears the list only on page 0 and appends on later pages.
     */
    private int load_index = 1;
    private int poi_total = 0;
    private boolean if_drag = false;
    private String name;
    /**
     * Coordinates as strings, captured by rightBtnFinish together with name, address and city so
     * that Mydata_CallBack can return them after the server replies.
     */
    private String ln, la;
    private String city;
    private String getAddress;
    private boolean mIsHaveData;
    View hear_view;

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_mydata_address;
    }

    @Override
    protected void initView() {
        setTitle("选择地址", "完成", "返回", true, true, true);
        activity_mydata_getaddress_et = (EditText) findViewById(R.id.activity_mydata_getaddress_et);
        mydata_getaddress_btn = (ImageView) findViewById(R.id.mydata_getaddress_btn);
        img_home_led_address = (TextView) findViewById(R.id.img_home_led_address);

        poiInfos = new ArrayList<>();
        String address = getIntent().getStringExtra("address");
        cityName = getIntent().getStringExtra("city");
        String c_lat = getIntent().getStringExtra("c_lat");
        String c_lng = getIntent().getStringExtra("c_lng");
        // getIntExtra returns 0 when "type" is absent or is not an int, so the departure hint
        // appears only when the caller passed the int 888.
        int type1 = getIntent().getIntExtra("type", 0);
        activity_mydata_getaddress_et.setHint(type1 == 888 ? "请输入出发地" : "请输入目的地");
        //获取用户寻选的地址类型
        mType = getIntent().getStringExtra("type");
        // Any value other than "jia", null included, takes the company id and address type 2.
        if (TextUtils.equals(mType, "jia")) {
            USER_ADDRESS_TYPE = 1;
            address_id = getIntent().getStringExtra("home_address_id");
        } else {
            address_id = getIntent().getStringExtra("company_address_id");
            USER_ADDRESS_TYPE = 2;
        }

        // Passed back unchanged in the result after a successful save.
        mIsHaveData = getIntent().getBooleanExtra("isHaveData", false);


        post_location = new LatLng(0,0);
        // A non-empty keyWord stops initMapView from sending GET_LOCATION_AGAIN at once when the
        // app already has a location, so this prefilled text is not overwritten.
        if (!AdjStrUtil.ifStrEmpty(address)) {
            keyWord = address;
            activity_mydata_getaddress_et.setText(address);
            activity_mydata_getaddress_et.setSelection(keyWord.length());
            img_home_led_address.setText(address);
        }
        if (!AdjStrUtil.ifStrEmpty(c_lat)) {
            if (!AdjStrUtil.ifStrEmpty(c_lng)) {
            }
        }
        listView1 = (ListView) findViewById(R.id.listView1);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        nearAddressAdapter = new MydataAdressAdapter(this, poiInfos);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The RecyclerView adapter is what displays results; clicks are registered on each row's
        // rl_listview_item child view.
        adapter = new NewMyDataAddressAdapter(R.layout.recyview_item_mydataaddress);
        recyclerView.setAdapter(adapter);
        adapter.addChildClickViewIds(R.id.rl_listview_item);
        // Load-more asks for the next page of the keyword search. After a reverse geocode, keyWord
        // is the first nearby place name, so the next page is a city search for that name appended
        // below the nearby places.
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreAddress();
            }
        });
        // Picking a row fills the text views, builds msu centred on the place at zoom 18, and goes
        // straight to rightBtnFinish, which either returns the place or saves it.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtil.loge("TAG", "position==" + position);
                PoiInfo poiInfo = poiInfos.get(position);
                keyWord = poiInfo.name;
                activity_mydata_getaddress_et.setText(keyWord);
                activity_mydata_getaddress_et.setSelection(keyWord.length());
                img_home_led_address.setText(keyWord);
                post_location = poiInfo.location;
                MapStatus mapStatus = new MapStatus.Builder().zoom(18f).target(post_location).build();
                msu = MapStatusUpdateFactory.newMapStatus(mapStatus);
                if_select = true;
                rightBtnFinish(poiInfo);
            }
        });
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PoiInfo poiInfo = poiInfos.get(position);
                keyWord = poiInfo.name;
                activity_mydata_getaddress_et.setText(keyWord);
                activity_mydata_getaddress_et.setSelection(keyWord.length());
                img_home_led_address.setText(keyWord);
                post_location = poiInfo.location;
                MapStatus mapStatus = new MapStatus.Builder().zoom(18f).target(post_location).build();
                msu = MapStatusUpdateFactory.newMapStatus(mapStatus);
                if_select = true;
                rightBtnFinish(poiInfo);
            }
        });

        nearAddressAdapter.setOnLoadMoreListener(new MydataAdressAdapter.LoadMoreListener() {
            @Override
            public void loadmore() {
                loadMoreAddress();
            }
        });

        // initMapView must run first because it assigns mBaiduMap, which initRegionFenceView hands
        // on.
        initMapView();
        initRegionFenceView();
    }

    @Override
    public void initListener() {
        mydata_getaddress_btn.setOnClickListener(this);
    }

    private void initRegionFenceView(){
        // Gives the app's region fence data and this map to the DistrictMulchMapHelper singleton.
        DistrictMulchMapHelper.getInstance().setDataDistrictMulch(app.getApplicationContext(),mBaiduMap,app.getRegionFenceBeanData());
    }

    private void initMapView() {
        this.wholeParamter = app.getWholeParamter();
        mMapView = (MapView) findViewById(R.id.bmapView);

        BaiduMapUtil.initSty(mMapView,this);
        // Removes the MapView's child at index 1 and hides the scale and zoom controls.
        mMapView.removeViewAt(1);
        mMapView.showScaleControl(false);
        mMapView.showZoomControls(false);

        mBaiduMap = mMapView.getMap();
        MapStatus mapStatus = null;
        // Chooses the first camera position: a set post_location shows the address chosen in
        // advance; otherwise the app's location if known; otherwise a status with zoom only, plus
        // polling every 1000 ms through GET_LOCATION_AGAIN.
        if (post_location.latitude > 0){
            mapStatus = new MapStatus.Builder().zoom(18f).target(post_location).build();
            handler.sendEmptyMessage(GET_SELECTION_ADDRESS);
        }else {
            if (this.wholeParamter != null && this.wholeParamter.getLocation() != null) {
                post_location = new LatLng(wholeParamter.getLocation().getLatitude(), wholeParamter.getLocation().getLongitude());
                mapStatus = new MapStatus.Builder().zoom(18f).target(post_location).build();
                if(AdjStrUtil.ifStrEmpty(keyWord)){
                    handler.sendEmptyMessage(GET_LOCATION_AGAIN);
                }
            } else {
                handler.sendEmptyMessageDelayed(GET_LOCATION_AGAIN, 1000);
                mapStatus = new MapStatus.Builder().zoom(18f).build();
            }
        }

        msu = MapStatusUpdateFactory.newMapStatus(mapStatus);
        mBaiduMap.animateMapStatus(msu, 1000);
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Every finished pan or zoom makes the new centre post_location. Reverse geocoding
                // runs unless the move came from a keyword search, and isEdittext is cleared in
                // both cases so the next manual drag geocodes again.
                if_drag = true;
                LatLng target = mapStatus.target;
                if (target != null) {
                    post_location = target;
                    if (!isEdittext) {
                        search(target);
                    }
                    isEdittext = false;
                }
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }
        });
        initSearch();
    }

    /**
     * Ignores latitudes of 0 or less, following the (0,0) convention for an unset point; used to
     * follow keyword results.
     */
    private void changeMapLocation(LatLng lng) {
        if (mMapView == null || mBaiduMap == null) {
            return;
        }
        if (lng.latitude > 0) {
            MapStatus mapStatus = new MapStatus.Builder().zoom(18f).target(lng).build();
            msu = MapStatusUpdateFactory.newMapStatus(mapStatus);
            mBaiduMap.animateMapStatus(msu, 1000);
        }
    }

    private void initSearch() {
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        // Starts a city keyword search on each non-empty text change, except during the one-second
        // window after reverse geocoding writes the text itself.
        activity_mydata_getaddress_et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() <= 0) {
                    return;
                }
                if_drag = false;
                if (if_drag == false && !is_putedittext) {
                    if (keyWord == null || !keyWord.equals(s + "")) {
                        keyWord = s.toString();
                        // A changed keyword restarts at page 0, so its results replace the list
                        // rather than being appended.
                        load_index = 0;
                        img_home_led_address.setText(keyWord + "");
                    }
                    serarch(cityName, keyWord);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Reverse geocodes the starting point once, so the list shows nearby places before any
        // typing.
        if_drag = true;
        search(post_location);
    }

    /**
     * True for 1000 ms after onGetReverseGeoCodeResult writes into the EditText, so that text set
     * by the code does not start a keyword search.
     */
    private boolean is_putedittext;

    /**
     * Both branches send the same city search; the city comes from the "city" extra, and the
     * keyword and page come from the callers. An empty keyword shows a dialog instead of
     * searching.
     */
    private void serarch(String city, String keyWord) {
        isEdittext = true;
        if_drag = false;
        if (post_location == null) {
            return;
        }
        if (TextUtils.isEmpty(keyWord)) {
            showDialogForMe(this, "网络异常");
        } else {
            if (wholeParamter != null) {
                mPoiSearch
                        .searchInCity(new PoiCitySearchOption().city(city).keyword(keyWord).pageNum(load_index));// 当前城市名

            } else {
                mPoiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(keyWord).pageNum(load_index));
            }
        }
    }

    private void search(LatLng latLng) {
        // Resetting to 0 means a later load-more asks for page 1 of a keyword search for keyWord.
        load_index = 0;
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    private void loadMoreAddress() {
        // Increments before searching: page 0 becomes a request for page 1, whose results
        // onGetPoiResult appends.
        load_index++;
        LogUtil.loge(TAG, "load_index==" + load_index);
        serarch(cityName, keyWord);
    }

    /**
     * Created with the thread that builds the activity, so messages are handled on the UI thread
     * and may touch views.
     */
    private Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // If the app has no location yet, the message re-sends itself after 1000 ms until
                // one arrives or onDestroy removes pending messages.
                case GET_LOCATION_AGAIN:
                    if (app.getWholeParamter() != null && app.getWholeParamter().getLocation() != null) {
                        wholeParamter = app.getWholeParamter();
                        post_location = new LatLng(wholeParamter.getLocation().getLatitude(), wholeParamter
                                .getLocation().getLongitude());

                        // 详细地址可能为空，需判空
                        keyWord = wholeParamter.getDetailedAddress();
                        if (keyWord != null) {
                            // Setting the text fires the TextWatcher, so this can start a keyword
                            // search for the detailed address.
                            activity_mydata_getaddress_et.setText(keyWord);
                            activity_mydata_getaddress_et.setSelection(keyWord.length());
                            img_home_led_address.setText(keyWord);
                        }

                        MapStatus mapStatus = new MapStatus.Builder().zoom(18f).target(post_location).build();
                        msu = MapStatusUpdateFactory.newMapStatus(mapStatus);
                        // When the animation ends, onMapStatusChangeFinish runs for the new
                        // centre.
                        mBaiduMap.animateMapStatus(msu, 1000);
                    } else {
                        handler.sendEmptyMessageDelayed(GET_LOCATION_AGAIN, 1000);
                    }
                    break;
                case GET_SELECTION_ADDRESS:
                    // Falls back to location polling when there is no keyword or no point.
                    if(!TextUtils.isEmpty(keyWord) && post_location != null){
                        System.out.println("---GET_SELECTION_ADDRESS---------");
                        activity_mydata_getaddress_et.setText(keyWord);
                        activity_mydata_getaddress_et.setSelection(keyWord.length());
                        img_home_led_address.setText(keyWord);

                        MapStatus mapStatus = new MapStatus.Builder().zoom(18f).target(post_location).build();
                        msu = MapStatusUpdateFactory.newMapStatus(mapStatus);
                        mBaiduMap.animateMapStatus(msu, 1000);
                    }else {
                        System.out.println("---GET_SELECTION_ADDRESS-------1--");
                        handler.sendEmptyMessageDelayed(GET_LOCATION_AGAIN, 1000);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing messages stops the GET_LOCATION_AGAIN polling loop before the map and both
        // search objects are released.
        handler.removeCallbacksAndMessages(null);
        mMapView.onDestroy();
        mSearch.destroy();
        mPoiSearch.destroy();
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // A null or failed result shows a dialog and leaves the list as it is; a result with no
        // places changes nothing.
        if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            showDialogForMe(this, "未查到地址");
        } else {
            if (reverseGeoCodeResult.getPoiList() != null && reverseGeoCodeResult.getPoiList().size() > 0) {
                // The first place's name becomes keyWord, which the right button and load-more
                // then use; getAddress is the full address, returned as addressDeatil.
                keyWord = reverseGeoCodeResult.getPoiList().get(0).name;
                getAddress = reverseGeoCodeResult.getAddress();
                // The text box is updated only when the move did not come from a keyword search.
                // is_putedittext blocks the watcher for 1000 ms so this text does not start a city
                // search.
                if (!isEdittext) {
                    is_putedittext = true;
                    activity_mydata_getaddress_et.setText(keyWord);
                    activity_mydata_getaddress_et.setSelection(keyWord.length());
                    img_home_led_address.setText(keyWord);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            is_putedittext = false;
                        }
                    }, 1000);
                }
                if_drag = false;
                // The nearby list entirely replaces the earlier contents.
                poiInfos.clear();
                city = reverseGeoCodeResult.getAddressDetail().city;
                System.out.println("----------result.getPoiList()------------" + reverseGeoCodeResult.getAddressDetail().city);
                poiInfos.addAll(reverseGeoCodeResult.getPoiList());

                initNearAddressAdapter();
            }
        }
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        LogUtil.loge("TAG", "result.getAllPoi()==" + (result != null ? result.getAllPoi() : null));
        // No match ends load-more, meaning no more pages. Success on page 0 replaces the list, and
        // later pages append to it.
        if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            adapter.getLoadMoreModule().loadMoreEnd();
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            if (load_index == 0) {
                poiInfos.clear();
            }
            poiInfos.addAll(result.getAllPoi());
            poi_total = result.getTotalPageNum();
            adapter.getLoadMoreModule().loadMoreComplete();
            initNearAddressAdapter();
            // Moves the map to the first hit when the box has text; the isEdittext flag set by the
            // search makes the finished move skip reverse geocoding.
            LatLng latLng = result.getAllPoi().get(0).location;
            if (latLng != null && activity_mydata_getaddress_et.getText().toString().trim().length() > 0) {
                changeMapLocation(latLng);
            }
        }
        // Any other error, such as an ambiguous keyword, marks the current load-more as failed instead of ended.
        if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    private void initNearAddressAdapter() {
        // Removes repeated names from poiInfos in place before handing it to the adapter.
        adapter.setNewData(delRepeat(poiInfos));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.mydata_getaddress_btn:
                handler.sendEmptyMessage(GET_LOCATION_AGAIN);
                break;
            case R.id.right_btn:
                // Confirms the first entry, which after reverse geocoding is the place whose name
                // is keyWord; with an empty list a dialog asks the user to choose again.
                if (poiInfos.size() == 0) {
                    showDialogForMe(this, "请重新选择坐标");
                } else {
                    rightBtnFinish(poiInfos.get(0));
                }
                break;
            case R.id.back_btn1:
                finish();
                break;
            case R.id.back_text:
                finish();
                break;
        }
    }

    /**
     * Requires a location, then copies the coordinates and text into fields. Without mType it
     * returns result code 5 and finishes; with mType it sends address_id, name, the address type,
     * ln and la, and Mydata_CallBack finishes the work.
     */
    private void rightBtnFinish(PoiInfo info) {
        if (info.location == null) {
            showDialogForMe(this, "请重新选择坐标");
            return;
        }
        la = String.valueOf(info.location.latitude);
        ln = String.valueOf(info.location.longitude);
        name = info.name;
        address = info.address;
        city = info.city;
        LogUtil.loge("123","city==="+city);
        if (mType == null) {
            Intent intent = new Intent();
            intent.putExtra("result", keyWord + "");
            intent.putExtra("latitude", la);
            intent.putExtra("longitude", ln);
            intent.putExtra("name", name);
            intent.putExtra("address", address);
            intent.putExtra("city", city);
            intent.putExtra("addressDeatil", getAddress);
            intent.putExtra("type", mType);
            setResult(5, intent);
            finish();
        } else {
            // 修改 家，公司地址
            UserApi.updateUserAddress(app.getHttpUtil(), address_id, name, USER_ADDRESS_TYPE + "", ln, la, new Mydata_CallBack());
        }
    }

    public class Mydata_CallBack extends AsyncHttpResponseHandler {

        @Override
        public void onSuccess(int statusCode, String content) {
            dissmissProgressDialog();
            if (content == null) {
                showDialogForMe(MyMainDataAddressActivity.this, "数据异常");
                return;
            }
            if (content != null && content.startsWith("\ufeff")) {
                while (content.startsWith("\ufeff")) {
                    content = content.substring(1);
                }
            }

            Log.e(TAG, "user_address_callback==" + content);

            try {
                int code = JsonUtil.getCode(content);
                // Code 1000 counts as success: it returns result code 5, copies the coordinates
                // and name into the cached login bean for "jia" or "gs", and saves it. Other codes
                // show the server's "message" value.
                if (code == 1000) {
                    LogUtil.loge("123","mType=="+mType);
                    Intent intent = new Intent();
                    intent.putExtra("latitude", la);
                    intent.putExtra("mIsHaveData", mIsHaveData);
                    intent.putExtra("longitude", ln);
                    intent.putExtra("name", name);
                    intent.putExtra("address", address);
                    intent.putExtra("type", mType);
                    intent.putExtra("city", city);
                    setResult(5, intent);
                    // mType is non-null here, because only a non-null mType sends the request.
                    if (mType.equals("jia")) {
                        loginBean.setC_lat(la);
                        loginBean.setC_lng(ln);
                        loginBean.setCommonly_address(name);
                    } else if ("gs".equals(mType)) {
                        loginBean.setCom_lat(la);
                        loginBean.setCom_lng(ln);
                        loginBean.setCompany_address(name);
                    }
                    app.saveUser(loginBean);
                    finish();
                } else {
                    showDialogForMe(MyMainDataAddressActivity.this, JsonUtil.getValue(content, "message"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                showDialogForMe(MyMainDataAddressActivity.this, "解析数据错误");
                return;
            }
        }
    }

    /**
     * Removes later entries whose name equals an earlier one, from the given list itself, keeping
     * the first of each. j runs backwards, so each removal does not shift the indexes still to be
     * checked. Example: names [A,B,A,C,B]: i=0 removes index 2, giving [A,B,C,B]; i=1 removes
     * index 3, giving [A,B,C].
     */
    public static List<PoiInfo> delRepeat(List<PoiInfo> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size() - 1; i++) {
                for (int j = list.size() - 1; j > i; j--) {
                    if (list.get(j).name.equals(list.get(i).name)) {
                        list.remove(j);
                    }
                }
            }
        }
        return list;
    }
}
