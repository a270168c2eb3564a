/*
 * Lets the user choose an address for an on-demand driver call and hands the choice back to the
 * calling screen with result code 123. The choice can come from three places: the saved home or
 * company address on the user object, a tapped row from a Baidu POI city search that runs as the
 * user types, or an edit screen opened with request 125. A city picker opened with request 8486
 * changes which city the searches cover. A map screen can be opened from the right icon, and this
 * screen closes itself when a "select_call_driver_map" broadcast arrives. initListener reads views
 * that initView looks up, so initView has to run before it.
 */
package com.evmevik.safeclient.ui.center.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.util.Logger;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.util.ImageUtils;
import com.evmevik.safeclient.model.UserBean;
import com.evmevik.safeclient.ui.center.adapter.PoiResultAdapter;
import com.evmevik.safeclient.ui.center.activity.mydata.MySelectCallDriverAddressActivity;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * Title: 即时叫代驾选择接送地址
 */
public class SelectCallDriverAddressActivity extends BaseActivity implements
        AdapterView.OnItemClickListener {
    private String cityName;
    private EditText addressEditText;// 中间编辑框

    //定位城市
    private TextView cityTextView;
    /**
     * Taken from app.getUser_2() in initView; it supplies the saved home and company address text
     * and the coordinates returned for them.
     */
    private UserBean user;
    private MapSelectReceiver mapReceiver;

    private TextView homeLabel, companyLabel;
    private TextView homeAddressTextView, companyAddressTextView;// 家，公司
    private Button editHomeImageView, editCompanyImageView;
    private RelativeLayout homeLayout, companyLayout;

    /**
     * Worked out again from the user object both in refreshAddressViews and on each click of a
     * home or company row.
     */
    private boolean hasHomeAddress;// 是否有家地址
    /**
     * Filled only from a request-125 result; returnSavedAddress reads the user object, not these
     * fields.
     */
    private String homeLatitude, homeLongitude, homeName, homeAddress;

    private boolean hasCompanyAddress;// 是否有公司地址

    private String companyLatitude, companyLongitude, companyName,
            companyAddress;

    /**
     * Read from the "address", "c_lat" and "c_lng" extras; the map button falls back to these when
     * there is no end address.
     */
    private String startLat, startLng, startAddress; // 当前地址
    private String endLat, endLng, endAddress; // 终点地址
    /**
     * When not empty, this replaces the app's city address as the city that searches use.
     */
    private String district;

    private LinearLayout defaultAddressLayout;
    private ListView poiListView;

    /**
     * The same list object is handed to the adapter, so results are written into it in place;
     * onItemClick reads from it by list position.
     */
    private List<PoiInfo> poiList;
    /**
     * The city that POI searches are limited to: the district extra or the app's city address at
     * start, then the full name picked in the city picker.
     */
    private String city;

    /**
     * Created in initPoiSearch and released in onDestroy.
     */
    private PoiSearch poiSearch = null;

    /**
     * Created on the first non-empty search result, then reused.
     */
    private PoiResultAdapter poiAdapter;

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_select_call_driver_address;
    }

    /**
     * Any missing extra leaves its field null; the TextUtils.isEmpty checks in onClick count null
     * as empty.
     */
    private void loadIntentExtras() {

        startAddress = getIntent().getStringExtra("address");// 当前地址
        startLat = getIntent().getStringExtra("c_lat");// 当前地点的纬度
        startLng = getIntent().getStringExtra("c_lng");// 当前地点的经度

        endAddress = getIntent().getStringExtra("endAddress");// 终点地址
        endLat = getIntent().getStringExtra("endLat");// 终点的纬度
        endLng = getIntent().getStringExtra("endLng");// 终点的经度

        cityName = getIntent().getStringExtra("city");
        district = getIntent().getStringExtra("district");

    }

    @Override
    protected void initView() {
        // Has to be set before refreshAddressViews, which reads it without a null check.
        user = app.getUser_2();
        //标题
        setTitle(getString(R.string.address_select_str), "",
                getString(R.string.back_str), true, true, false);
        setRightIv(R.drawable.icon_map_1);

        // The extras are loaded before the search city is worked out, because district comes from
        // them.
        loadIntentExtras();

        // 当前城市名称
        String cityAddress = app.getWholeParamter().getCityAddress();
        Logger.debug("=================", district);
        // For example, district "A" gives city "A"; a null or empty district gives the app's city
        // address.
        city = !TextUtils.isEmpty(district) ? district : cityAddress;

        poiList = new ArrayList<PoiInfo>();

        /** 输入地址 **/
        addressEditText = (EditText) findViewById(R.id.select_call_driver_address_et);

        /** 当前城市名称 **/
        cityTextView = (TextView) findViewById(R.id.select_call_driver_address_city_tv);// 当前城市名称
        // Skips both an empty value and the literal text "null", so the layout's default city text
        // stays in place.
        if (!TextUtils.isEmpty(city) && !city.equals("null")) {
            cityTextView.setText("" + city);// 当前城市名称
        }

        /** 家标签 **/
        homeLabel = (TextView) findViewById(R.id.jia);
        homeAddressTextView = (TextView) findViewById(R.id.select_call_driver_address_add_jia_tv);

        /** 公司标签 **/
        companyLabel = (TextView) findViewById(R.id.gongsi);
        companyAddressTextView = (TextView) findViewById(R.id.select_call_driver_address_add_gongsi_tv);

        /** 家编辑标签 **/
        editHomeImageView = (Button) findViewById(R.id.select_call_driver_address_edit_jia_iv);

        /** 公司编辑标签 **/
        editCompanyImageView = (Button) findViewById(R.id.select_call_driver_address_edit_gongsi_iv);

        /** 家标签  **/
        homeLayout = (RelativeLayout) findViewById(R.id.select_call_driver_address_jia_rl);

        /** 公司标签 **/
        companyLayout = (RelativeLayout) findViewById(R.id.select_call_driver_address_gs_rl);

        /** 推荐列表 **/
        defaultAddressLayout = (LinearLayout) findViewById(R.id.select_call_driver_address_jia_gs_ll);

        /** POI搜索List列表 **/
        poiListView = (ListView) findViewById(R.id.select_call_driver_address_lv);

        //Poi实例
        initPoiSearch();

        // Needs the views looked up above and the user object.
        refreshAddressViews();

        // 广播
        registerMapReceiver();

    }

    /**
     * Search results come back through PoiResultListener, not as return values.
     */
    private void initPoiSearch() {

        // 初始化poi 检索实例
        poiSearch = PoiSearch.newInstance();
        // 设置poi 检索监听器
        poiSearch.setOnGetPoiSearchResultListener(new PoiResultListener());
    }

    /**
     * With no saved address, the edit button is INVISIBLE and keeps its space, the label is GONE
     * and takes none, and the row shows placeholder text in gray8 instead of gray19.
     */
    private void refreshAddressViews() {
        // 是否有家地址
        hasHomeAddress = !TextUtils.isEmpty(user.getCommonly_address());
        // 是否有公司地址
        hasCompanyAddress = !TextUtils.isEmpty(user.getCompany_address());

        // 家详细地址和修改按钮
        editHomeImageView.setVisibility(hasHomeAddress ? View.VISIBLE
                : View.INVISIBLE);
        homeLabel.setVisibility(hasHomeAddress ? View.VISIBLE : View.GONE);
        homeAddressTextView.setText(hasHomeAddress ? user.getCommonly_address()
                : "输入回家地址");
        homeAddressTextView.setTextColor(hasHomeAddress ? getResources()
                .getColor(R.color.gray19) : getResources().getColor(
                R.color.gray8));
        // 公司详细地址和修改按钮
        editCompanyImageView.setVisibility(hasCompanyAddress ? View.VISIBLE
                : View.INVISIBLE);
        companyLabel.setVisibility(hasCompanyAddress ? View.VISIBLE
                : View.GONE);
        companyAddressTextView.setText(hasCompanyAddress ? user
                .getCompany_address() : "输入公司地址");
        companyAddressTextView.setTextColor(hasCompanyAddress ? getResources()
                .getColor(R.color.gray19) : getResources().getColor(
                R.color.gray8));

    }

    @Override
    public void initListener() {

        cityTextView.setOnClickListener(this);
        editHomeImageView.setOnClickListener(this);
        editCompanyImageView.setOnClickListener(this);
        homeLayout.setOnClickListener(this);
        companyLayout.setOnClickListener(this);

        // 编辑框改变
        addressEditText.addTextChangedListener(new AddressTextWatcher());
        // poiListView
        poiListView.setOnItemClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // BaseActivity handles the click first; the switch then covers only this screen's view
        // ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.select_call_driver_address_city_tv:
                // 选择城市
                Intent cityIntent = new Intent(
                        SelectCallDriverAddressActivity.this,
                        SelectCityListActivity.class);
                // onActivityResult matches request 8486 and reads "city_name" from it.
                startActivityForResult(cityIntent, 8486);
                overridePendingTransition(R.anim.activity_open_hide, 0);
                break;
            case R.id.select_call_driver_address_jia_rl:
                // Checked against the user object at the moment of the click: a saved address is
                // returned straight away, otherwise the edit screen opens empty.
                hasHomeAddress = TextUtils.isEmpty(user.getCommonly_address()) ? false
                        : true;
                if (hasHomeAddress) {
                    // 返回“家”的地址
                    returnSavedAddress("jia");
                } else {
                    // 跳转到编辑“家”的地址
                    openAddressEdit("jia", false);
                }
                break;
            case R.id.select_call_driver_address_edit_jia_iv:
                // 跳转到编辑“家”的地址
                openAddressEdit("jia", true);
                break;
            case R.id.select_call_driver_address_gs_rl:
                hasCompanyAddress = TextUtils.isEmpty(user.getCompany_address()) ? false
                        : true;
                if (hasCompanyAddress) {
                    // 返回“公司”的地址
                    returnSavedAddress("gs");
                } else {
                    // 跳转到编辑“公司”的地址
                    openAddressEdit("gs", false);
                }
                break;
            case R.id.select_call_driver_address_edit_gongsi_iv:
                // 跳转到编辑“公司”的地址
                openAddressEdit("gs", true);
                break;
            case R.id.right_iv:
                // If endAddress is empty, the start address and coordinates are passed; otherwise
                // the end ones are. No result comes back from this screen, because it is started
                // with startActivity.
                startActivity(new Intent(SelectCallDriverAddressActivity.this, MySelectCallDriverAddressActivity.class).putExtra("address",TextUtils.isEmpty(endAddress) ? startAddress : endAddress)
                        .putExtra("c_lat", TextUtils.isEmpty(endAddress) ? startLat : endLat)
                        .putExtra("c_lng", TextUtils.isEmpty(endAddress) ? startLng : endLng));
                break;
        }
    }

    /**
     * 返回“家”或者“公司”的地址
     *
     * @param type “家”：jia； “公司”：gs
     */
    private void returnSavedAddress(String type) {
        // "jia" picks the home fields; any other type picks the company fields. The "address"
        // extra is always an empty string here.
        Intent intent;
        intent = new Intent();
        intent.putExtra(
                "latitude",
                "jia".equals(type) ? user.getC_lat()
                        : user.getCom_lat());
        intent.putExtra(
                "longitude",
                "jia".equals(type) ? user.getC_lng()
                        : user.getCom_lng());
        intent.putExtra(
                "name",
                "jia".equals(type) ? user.getCommonly_address()
                        : user.getCompany_address());
        intent.putExtra(
                "address",
                "");
        // Code 123 is also used by onItemClick, so the caller gets both kinds of choice the same
        // way.
        this.setResult(123, intent);
        closeAndHideKeyboard();
    }

    /**
     * When isHaveData is false, the coordinates and name are empty strings. When it is true, the
     * name is the text now shown in the row, which may be a name returned by an earlier edit.
     */
    private void openAddressEdit(String type, boolean isHaveData) {
        Intent mItent = new Intent(SelectCallDriverAddressActivity.this,
                SelectCallDriverAddressHomeOrGsActivity.class);// 进入编辑家公司地址
        // 坐标
        mItent.putExtra(
                "latitude",
                isHaveData ? ("jia".equals(type) ? user.getC_lat()
                        : user.getCom_lat()) : "");
        mItent.putExtra(
                "longitude",
                isHaveData ? ("jia".equals(type) ? user.getC_lng()
                        : user.getCom_lng()) : "");
        // 名称
        mItent.putExtra(
                "name",
                isHaveData ? ("jia".equals(type) ? homeAddressTextView
                        .getText().toString() : companyAddressTextView.getText()
                        .toString()) : "");
        // 地址
        mItent.putExtra("address", "");
        // 类型
        mItent.putExtra("type", type);
        // 是否有数据
        mItent.putExtra("isHaveData", isHaveData);
        // onActivityResult handles request 125 and updates the rows from the extras that come
        // back.
        startActivityForResult(mItent, 125);
    }

    /**
     * 检索城市名称
     */
    private void searchPoiInCity(String cityName, String keyWord) {
        // The search runs asynchronously; pageNum(0) asks only for the first page. UnknownError is
        // an Error, not an Exception, so it gets its own catch. Either failure is only printed,
        // and the list stays as it was.
        try {
            //搜索的城市范围与搜索Key
            if (poiSearch != null) {
                poiSearch
                        .searchInCity((new PoiCitySearchOption())
                                .city(cityName).keyword(keyWord).pageNum(0));
            }
        } catch (UnknownError e) {

            e.printStackTrace();

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * 显示poi
     *
     * @param allPoi
     */
    private void showPoiList(List<PoiInfo> allPoi) {

        // The adapter wraps poiList once; later calls just notify it, because the list is changed
        // in place.
        if (null == poiAdapter) {
            poiAdapter = new PoiResultAdapter(SelectCallDriverAddressActivity.this,
                    allPoi);
            poiListView.setAdapter(poiAdapter);
        }
        poiAdapter.notifyDataSetChanged();
    }

    class PoiResultListener implements OnGetPoiSearchResultListener {

        @Override
        public void onGetPoiResult(PoiResult result) {
            // A null or not-found result returns at once, so any earlier results stay on screen.
            if (null == result
                    || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                return;
            }
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                // Drops results that arrive after the box was cleared, so late results do not
                // replace the default layout the watcher brought back.
                if (addressEditText.getText().toString().trim().length() > 0) {

                    List<PoiInfo> allPoi = result.getAllPoi();
                    // Results are copied in with clear and addAll so the adapter keeps the same
                    // list object. An empty result only shows a toast and leaves the earlier list
                    // in place.
                    if (allPoi != null && allPoi.size() > 0) {
                        poiList.clear();
                        poiList.addAll(allPoi);
                        showPoiList(poiList);
                        defaultAddressLayout.setVisibility(View.GONE);
                        poiListView.setVisibility(View.VISIBLE);
                    } else {
                        ImageUtils
                                .showToast(
                                        SelectCallDriverAddressActivity.this,
                                        getString(R.string.address_search_nor_str),
                                        0);
                    }
                }
            } else if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {

                // 当输入关键字在本市没有找到，但在其他城市找到时，返回包含该关键字信息的城市列表

            }

        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult result) {
            if (result != null
                    && result.error != SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                ImageUtils.showToast(SelectCallDriverAddressActivity.this,
                        "opo", Toast.LENGTH_SHORT);
            }
        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
        }
    }

    /**
     * Each change that leaves non-blank text starts a new search; there is no delay or batching
     * between keystrokes.
     */
    class AddressTextWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
            // 编辑框内容改变时
            if (addressEditText.getText().toString().trim().length() <= 0) {
                // 搜索框为空时,显示默认搜索页面
                defaultAddressLayout.setVisibility(View.VISIBLE);
                poiListView.setVisibility(View.GONE);
            } else {
                // The trimmed text is the keyword, and the city field sets the scope; for example,
                // " park " searches "park" in the current city.
                searchPoiInCity(city, s.toString().trim()); // 搜索POI
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

    }

    /**
     * 注册广播
     */
    private void registerMapReceiver() {
        // Registered in initView and unregistered in onDestroy, so the two calls stay paired over
        // the activity's lifetime.
        IntentFilter filter = new IntentFilter("select_call_driver_map");
        mapReceiver = new MapSelectReceiver();
        registerReceiver(mapReceiver, filter);
    }

    /**
     * 取消广播
     */
    private void unregisterMapReceiver() {
        // The null check covers the case where onDestroy runs before the receiver was ever
        // registered.
        if (mapReceiver != null) {
            unregisterReceiver(mapReceiver);
        }
    }

    class MapSelectReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Closes the screen without setting a result here.
            if ("select_call_driver_map".equals(action)) {
                closeAndHideKeyboard();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered before super.onDestroy runs.
        unregisterMapReceiver();

        super.onDestroy();

        // 释放poi检索实例
        if (poiSearch != null) {
            poiSearch.destroy();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // position is an index into poiList, the adapter's own list, so list rows and indexes line
        // up.
        if (null != poiList && poiList.size() > 0) {
            PoiInfo poiInfo = poiList.get(position);
            // A POI without coordinates cannot be returned, so a dialog asks the user to choose
            // again and the screen stays open.
            if (poiInfo.location == null) {
                showDialogForMe(this, "请重新选择坐标");
                return;
            }
            Intent intent = new Intent();
            // The coordinates are sent as strings; for example, a latitude of 39.9 becomes "39.9".
            intent.putExtra("latitude",
                    String.valueOf(poiInfo.location.latitude));
            intent.putExtra("longitude",
                    String.valueOf(poiInfo.location.longitude));
            intent.putExtra("name", poiInfo.name);
            intent.putExtra("address", poiInfo.address);
            setResult(123, intent);

            closeAndHideKeyboard();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result without data, such as one from a back press, is ignored for both request codes.
        if (null == data) {
            return;
        }
        switch (requestCode) {
            // 进入编辑家公司地址返回
            case 125:
                // The row is updated straight from the returned extras, not by
                // refreshAddressViews, which reads the user object.
                String type = data.getStringExtra("type");
                String latitude = data.getStringExtra("latitude");
                String longitude = data.getStringExtra("longitude");
                String name = data.getStringExtra("name");
                String address = data.getStringExtra("address");

                // type echoes the "jia" or "gs" value that openAddressEdit passed out.
                if ("jia".equals(type)) {
                    // 更新家地址
                    homeLatitude = latitude;
                    homeLongitude = longitude;
                    homeName = name;
                    homeAddress = address;

                    editHomeImageView.setVisibility(View.VISIBLE);

                    homeLabel.setVisibility(View.VISIBLE);
                    homeAddressTextView.setTextColor(getResources().getColor(
                            R.color.gray19));
                    // A null or empty returned name leaves the address text blank, though the
                    // label and edit button are still shown.
                    homeAddressTextView.setText(TextUtils.isEmpty(homeName) ? ""
                            : homeName);

                } else if ("gs".equals(type)) {
                    companyLatitude = latitude;
                    companyLongitude = longitude;
                    companyName = name;
                    companyAddress = address;

                    // 更新公司地址
                    companyLabel.setVisibility(View.VISIBLE);

                    editCompanyImageView.setVisibility(View.VISIBLE);

                    companyAddressTextView.setTextColor(getResources().getColor(R.color.gray19));
                    companyAddressTextView.setText(TextUtils.isEmpty(companyName) ? ""
                            : companyName);

                }
                break;
            case 8486:
                // Only a non-empty name is used; a null or empty one leaves both the search city
                // and the label unchanged.
                String SelectCity = data.getStringExtra("city_name");
                if (SelectCity != null && !"".equals(SelectCity)) {
                    // The search city keeps the full picked name, while setCityName changes only
                    // the label text.
                    city = SelectCity;
                    // 城市名称
                    setCityName(SelectCity);
                }
                break;
        }

    }

    /**
     * Each check tests the original SelectCity, and a later match overwrites mCity from an earlier
     * one. For example, a four-character name whose last character equals city_dan_str is shown as
     * its first three characters.
     */
    private void setCityName(String SelectCity) {
        /** 处理城市名称 **/
        String mCity;
        mCity = SelectCity;
        // Callers pass a non-empty name only, so the one-character suffix substrings cannot go out
        // of range.
        if (getString(R.string.city_dan_str).equals(

                SelectCity.substring(SelectCity.length() - 1,
                        SelectCity.length()))) {
            mCity = SelectCity.substring(0, SelectCity.length() - 1);

        }

        if (getString(R.string.xian_dan_str).equals(

                SelectCity.substring(SelectCity.length() - 1,
                        SelectCity.length()))) {
            mCity = SelectCity.substring(0, SelectCity.length() - 1);

        }

        // An exact match with either special-region string is cut to its first two characters.
        if (getString(R.string.aomen_tebie_str).equals(SelectCity)) {
            mCity = SelectCity.substring(0, 2);

        }

        if (getString(R.string.hongkong_te_str).equals(SelectCity)) {
            mCity = SelectCity.substring(0, 2);

        }
        // The length check keeps the three-character suffix substring in range for short names.
        if (SelectCity.length() >= 3 && getString(R.string.zizhizhou_str).equals(

                SelectCity.substring(SelectCity.length() - 3,
                        SelectCity.length()))) {
            mCity = SelectCity.substring(0, SelectCity.length() - 3);
        }
        if (SelectCity.length() >= 3 && getString(R.string.zizhixian_str).equals(

                SelectCity.substring(SelectCity.length() - 3,
                        SelectCity.length()))) {
            mCity = SelectCity.substring(0, SelectCity.length() - 3);
        }

        // This is the fallback for long names. A name of more than five characters that matches
        // none of the listed exact names or suffixes is cut to five; for example, an
        // eight-character name becomes its first five characters.
        if (SelectCity.length() > 5 && !getString(R.string.aomen_tebie_str).equals(SelectCity)
                && !getString(R.string.hongkong_te_str).equals(SelectCity)
                && !getString(R.string.zizhizhou_str).equals(

                SelectCity.substring(SelectCity.length() - 3,
                        SelectCity.length()))
                && !getString(R.string.city_dan_str).equals(

                SelectCity.substring(SelectCity.length() - 1,
                        SelectCity.length()))
                && !getString(R.string.xian_dan_str).equals(

                SelectCity.substring(SelectCity.length() - 1,
                        SelectCity.length()))
                && !getString(R.string.diqu_str).equals(

                SelectCity.substring(SelectCity.length() - 2,
                        SelectCity.length()))) {
            mCity = SelectCity.substring(0, 5);

        }
        // Only the label changes; the city field used for searches was set before this call.
        cityTextView.setText(mCity);
    }

    /**
     * 关闭界面
     */
    private void closeAndHideKeyboard() {
        // The keyboard is hidden through the decor view's window token before finish, so it does
        // not stay open over the calling screen.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getWindow().peekDecorView().getWindowToken(), 0);
        }
        // Callers call setResult before this, so the result is in place when the activity
        // finishes.
        finish();
    }

}
