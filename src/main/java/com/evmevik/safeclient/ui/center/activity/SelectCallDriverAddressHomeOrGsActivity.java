/*
 * Lets the user set a home or company address: typed text drives a Baidu POI search within one
 * city, the hits are listed, and a tap sends the chosen place to the server through
 * UserApi.updateUserAddress. Intent extras set the address type, the address id that is sent, and
 * whether an existing name pre-fills the box and starts an initial search. Search results are kept
 * in mAddressLvData, which the adapter and the click handler share. On a success reply the chosen
 * place is written into loginBean and saved, returned to the caller with result code 124, and the
 * screen closes.
 */
package com.evmevik.safeclient.ui.center.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.UserApi;
import com.evmevik.safeclient.model.UserBean;
import com.evmevik.safeclient.ui.center.adapter.SearchAddressAdapter;
import com.evmevik.safeclient.util.JsonUtil;
import com.evmevik.safeclient.util.LogUtil;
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
 * 呼叫代驾选择地址，包括家和公司
 */
public class SelectCallDriverAddressHomeOrGsActivity extends BaseActivity
        implements AdapterView.OnItemClickListener {

    private EditText mSearchEt;
    private List<PoiInfo> mAddressLvData;
    private ListView mSearchlV;
    // 百度地图搜索地址辅助类
    private PoiSearch mPoiSearch = null;
    private String mCityName;
    private SearchAddressAdapter mSearchAddressAdapter;
    // 如果是添加地址 家或公司 那么经纬度就不存在
    private boolean mIsHaveData;
    private String mLat;
    private String mLng;
    private String mName;
    private String mAddress;
    private String mType;
    /**
     * Set to 1 when the type is "jia" and 2 for any other type, including null, and sent as a
     * string.
     */
    private int USER_ADDRESS_TYPE;
    /**
     * Taken from "home_address_id" or "company_address_id", matching the branch that set
     * USER_ADDRESS_TYPE.
     */
    private String address_id;

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_select_call_driver_address_home_gs;
    }

    private UserBean userBean;

    @Override
    protected void initView() {
        // Only checked for null in onItemClick, where a null user blocks the update request.
        userBean = app.getUser_2();
        setTitle("修改地址", "", "返回", true, true, false);
        // Must run before the pre-fill block below, which reads mIsHaveData and mName from the
        // intent.
        getIntentData();
        String cityName = app.getWholeParamter().getCityAddress();
        // Falls back to a fixed city when the app has no stored city, so searches always have a
        // city.
        mCityName = TextUtils.isEmpty(cityName) ? "广州" : cityName;
        mAddressLvData = new ArrayList<>();
        mSearchEt = (EditText) findViewById(R.id.select_call_driver_address_home_gs_et);
        mSearchlV = (ListView) findViewById(R.id.select_call_driver_address_home_gs_lv);
        // Must come before any search call; while mPoiSearch is null, search() silently does
        // nothing.
        initSearchMode();
        if (mIsHaveData) {
            mSearchEt.setText(TextUtils.isEmpty(mName) ? "" : mName);
            // 把光标设置到最后
            mSearchEt.setSelection(mSearchEt.getText().toString().trim().length());
            if (!TextUtils.isEmpty(mName)) {
                // Runs a first search for the stored name so results appear without typing.
                search(mCityName, mName);
            }
        }

    }

    private void getIntentData() {
        Intent data = getIntent();
        if (data != null) {
            mLat = data.getStringExtra("latitude");
            mLng = data.getStringExtra("longitude");
            mName = data.getStringExtra("name");
            mAddress = data.getStringExtra("address");
            mType = data.getStringExtra("type");
            // Any type other than "jia", including a missing extra, is treated as a company
            // address.
            if (TextUtils.equals(mType, "jia")) {
                USER_ADDRESS_TYPE = 1;
                address_id = data.getStringExtra("home_address_id");
            } else {
                address_id = data.getStringExtra("company_address_id");
                USER_ADDRESS_TYPE = 2;
            }

            mIsHaveData = data.getBooleanExtra("isHaveData", false);
        }
    }

    /**
     * 初始化搜索模块
     */
    private void initSearchMode() {
        // 百度地图搜索
        mPoiSearch = PoiSearch.newInstance();
        // 设置poi检索监听者
        mPoiSearch.setOnGetPoiSearchResultListener(new MyPoiSearchListener());
    }

    @Override
    public void initListener() {
        mSearchEt.addTextChangedListener(new EditTextChangeListener());
        mSearchlV.setOnItemClickListener(this);
    }

    /**
     * 百度地图搜索接口
     *
     * @param city
     * @param keyWord
     */
    private void search(String city, String keyWord) {
        // UnknownError is an Error, not an Exception, so it needs its own catch; either way the
        // failure is printed and the list keeps its previous results.
        try {//UnknownError不能被Exception捕获
            if (mPoiSearch != null) {
                // 0表示第一页
                mPoiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(keyWord).pageNum(0));
            }
        } catch (UnknownError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    class EditTextChangeListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String etContent = mSearchEt.getText().toString().trim();
            // An empty or blank box triggers no search, so clearing the text leaves the last
            // results visible.
            if (etContent.length() <= 0) {
                return;
            }
            search(mCityName, s.toString().trim());

        }
    }

    class MyPoiSearchListener implements OnGetPoiSearchResultListener {

        @Override
        public void onGetPoiResult(PoiResult result) {
            // A missing result or "not found" returns without clearing the list, so older results
            // stay on screen.
            if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                return;
            }
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                List<PoiInfo> allPoi = result.getAllPoi();
                if (allPoi != null && allPoi.size() > 0) {
                    // The list is refilled in place because the adapter was built on this same
                    // list object.
                    mAddressLvData.clear();
                    mAddressLvData.addAll(allPoi);
                    setAddressLv(mAddressLvData);
                } else {
                    showDialogForMe(SelectCallDriverAddressHomeOrGsActivity.this, "地址搜索失败");
                }
                return;
            }
            // An ambiguous keyword, like any other error code, leaves the list unchanged.
            if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
                // 检索词有歧义时不做处理
            }

        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult result) {
            if (result != null && result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                return;
            }

        }

        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult arg0) {
        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult arg0) {

        }
    }

    private void setAddressLv(List<PoiInfo> addressLvData) {
        // The adapter is created once and bound to the shared list; later calls only notify it of
        // changes.
        if (mSearchAddressAdapter == null) {
            mSearchAddressAdapter = new SearchAddressAdapter(this, addressLvData);
            mSearchlV.setAdapter(mSearchAddressAdapter);
        }
        mSearchAddressAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPoiSearch != null) {
            // Releases the search object created in initSearchMode.
            mPoiSearch.destroy();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        if (mAddressLvData == null || mAddressLvData.size() <= 0) {
            return;
        }
        if (userBean == null) {
            return;
        }

        // The row position indexes mAddressLvData directly, the list the adapter shows.
        PoiInfo mPoiInfo = mAddressLvData.get(arg2);
        if (mPoiInfo.location == null) {
            showDialogForMe(this, "请重新选择坐标");
            return;
        }

        // Saved in fields for Mydata_CallBack to read when the reply arrives; a second tap before
        // then overwrites them.
        la = String.valueOf(mPoiInfo.location.latitude);
        ln = String.valueOf(mPoiInfo.location.longitude);
        name = mPoiInfo.name;
        address = mPoiInfo.address;
        LogUtil.loge(TAG, "mAddressLvData.get(arg2).name==" + mAddressLvData.get(arg2).name);
        LogUtil.loge(TAG, " String.valueOf(mAddressLvData.get(arg2).location.latitude)" + mAddressLvData.get(arg2).location.latitude);
        LogUtil.loge(TAG, " String.valueOf(mAddressLvData.get(arg2).location.longitude)" + mAddressLvData.get(arg2).location.longitude);
        String latitude = String.valueOf(mAddressLvData.get(arg2).location.latitude);
        String longitude = String.valueOf(mAddressLvData.get(arg2).location.longitude);

        // Sends the POI name with coordinates as strings; for example, a home pick sends type "1"
        // together with the home address id.
        UserApi.updateUserAddress(app.getHttpUtil(), address_id, mAddressLvData.get(arg2).name, USER_ADDRESS_TYPE + "", longitude, latitude,
                new Mydata_CallBack());

    }

    private String la, ln;
    private String name;
    private String address;

    public class Mydata_CallBack extends AsyncHttpResponseHandler {

        @Override
        public void onSuccess(int statusCode, String result) {
            dissmissProgressDialog();
            if (result == null) {
                showDialogForMe(SelectCallDriverAddressHomeOrGsActivity.this, "数据异常");
                return;
            }
            if (result != null) {
                if (result.startsWith("\uFEFF")) {
                    while (result.startsWith("\uFEFF")) {
                        result = result.substring(1);
                    }
                }
            }
            Log.e(TAG, "user_address_callback==" + result);

            try {
                int code = JsonUtil.getCode(result);
                // Code 1000 means success; any other code shows the server's "message" value.
                if (code == 1000) {

                    String dialog_mess = mIsHaveData ? "修改成功" : "添加成功";
                    showDialogForMe(SelectCallDriverAddressHomeOrGsActivity.this, dialog_mess);

                    LogUtil.loge("123", "mType==" + mType);
                    // 修改地址成功在 我的界面更新地址
                    Intent intent = new Intent();
                    intent.putExtra("latitude", la);
                    intent.putExtra("longitude", ln);
                    intent.putExtra("name", name);
                    intent.putExtra("address", address);
                    intent.putExtra("type", mType);
                    // The caller reads the chosen place from these extras under result code 124.
                    setResult(124, intent);
                    // Only "jia" and "gs" update the cached user; any other type skips this step
                    // but is still saved and returned.
                    if ("jia".equals(mType)) {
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

                } else { // 返回错误信息
                    showDialogForMe(SelectCallDriverAddressHomeOrGsActivity.this, JsonUtil.getValue(result, "message"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Catches failures from parsing and from the cache update alike, and the screen
                // stays open.
                showDialogForMe(SelectCallDriverAddressHomeOrGsActivity.this, "解析数据错误");
            }
        }
    }

}
