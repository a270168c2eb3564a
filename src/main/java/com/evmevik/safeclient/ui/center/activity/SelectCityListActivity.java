/*
 * Shows all cities sorted by pinyin initial, with a letter side bar for jumping, and returns the
 * tapped city name. City JSON is read from the "save_city_list" preference or, if that is missing,
 * from a bundled asset file, which is then cached under the same key. A background thread parses
 * it, stores the list in data and posts 514 on success or 515 on failure to mHandler. On 514
 * initData rebuilds the list with initials, sorts it and binds SortAdapter; side-bar letters
 * scroll to the adapter's position for that letter, and a tap returns "city_name" with result code
 * 0x232.
 */
package com.evmevik.safeclient.ui.center.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.model.CityInfo;
import com.evmevik.safeclient.ui.center.adapter.SortAdapter;
import com.evmevik.safeclient.util.GetAssetsFiles;
import com.evmevik.safeclient.util.GsonUtils;
import com.evmevik.safeclient.util.SharedPreferencesUtil;
import com.evmevik.safeclient.util.Utils;
import com.evmevik.safeclient.util.pinyin.PinYin;
import com.evmevik.safeclient.view.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 城市列表 布局
 */
public class SelectCityListActivity extends BaseActivity
        implements AdapterView.OnItemClickListener {

    private SideBar sideBar;
    private List<CityInfo.Citys> data;
    private TextView mTextView;
    private ListView lv;

    /**
     * Created without a Looper, so it binds to the thread that builds the activity; initData
     * therefore runs on the UI thread even though parsing does not.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // 城市列表解析成功
                case 514:

                    // data was set by the worker thread before it posted 514; initData replaces it
                    // with the sorted copy.
                    initData(data);

                    break;
                // 城市列表解析失败
                case 515:

                    Utils.shopToast(SelectCityListActivity.this,
                            "城市列表加载失败", 0);

                    break;
            }
        }

        ;
    };
    private SortAdapter mAdapter;

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_select_city_list_layout;
    }

    @Override
    protected void initView() {

        setTitle("城市选择", "", "返回", true, true, false);
        getCity();
        lv = (ListView) findViewById(R.id.select_city_list_lv);
        sideBar = (SideBar) findViewById(R.id.side_right_bar);
        mTextView = (TextView) findViewById(R.id.side_text_dialog_tv);
        sideBar.setmTextView(mTextView);
        initListener();
    }

    @Override
    public void initListener() {
        sideBar.setLetterSelectedListener(letterSelectedListener);
        lv.setOnItemClickListener(this);
    }

    /**
     * 获取到城市列表 优先从缓存中获取，如果没有再从本地文件中获取，然后把它存入缓存
     */
    private void getCity() {

        // 1.先检查下本地有没有城市
        String saveCityListStr = SharedPreferencesUtil.getStr(SelectCityListActivity.this, "save_city_list",
                null);
        // A cached string is used as stored; if it fails to parse, the cache is not cleared, so
        // the failure repeats on every visit.
        if (saveCityListStr != null) {
            paraseCityData(saveCityListStr);
        } else {
            // 2.缓存中没有，那么从本地文件中获取所有城市数据
            String saveCityStr = GetAssetsFiles
                    .getAddressStrForDom(SelectCityListActivity.this);
            // The asset copy is cached before parsing, so later visits skip reading the file.
            if (saveCityStr != null) {
                // 把城市缓存到本地
                SharedPreferencesUtil.saveStr(SelectCityListActivity.this, "save_city_list",
                        saveCityStr);
                paraseCityData(saveCityStr);
            } else {
                // 加载失败
                Utils.shopToast(SelectCityListActivity.this,
                        "城市列表加载失败", 0);
            }
        }
    }

    /**
     * 解析城市数据
     */
    private void paraseCityData(final String cityJson) {
        // Parsing runs on a new thread and reports back only through mHandler messages.
        new Thread(new Runnable() {

            @Override
            public void run() {
                CityInfo cityInfo = GsonUtils.getData(cityJson, CityInfo.class);

                if (cityInfo != null) {
                    data = cityInfo.getData();
                    mHandler.sendEmptyMessage(514);
                } else {
                    mHandler.sendEmptyMessage(515);
                }
            }
        }).start();
    }

    /**
     * 初始化Adapter
     */
    private void initData(List<CityInfo.Citys> data) {

        // The rebuilt list carries only the name and sort letter of each city; other fields of the
        // parsed entries are not copied.
        this.data = fillData(data);
        // Collections.sort is stable, so cities sharing an initial keep their order from the JSON.
        Collections.sort(this.data, new PinYinComparator());
        mAdapter = new SortAdapter(this, this.data);
        lv.setAdapter(mAdapter);

    }

    /**
     * 为ListView填充数据
     *
     * @param mData
     */
    public List<CityInfo.Citys> fillData(List<CityInfo.Citys> mData) {
        List<CityInfo.Citys> mSortList = new ArrayList<CityInfo.Citys>();

        for (int i = 0; i < mData.size(); i++) {
            CityInfo.Citys sortModel = new CityInfo.Citys();
            String city_name = mData.get(i).getCity_name();
            sortModel.setCity_name(city_name);
            // 汉字转换成拼音
            String pinyin = PinYin.getPinYin(city_name);
            // Keeps only the first pinyin character, upper-cased; a pinyin starting with "b" gives
            // "B".
            String sortString = pinyin.substring(0, 1).toUpperCase();
            sortModel.setSortLetter(sortString);

            mSortList.add(sortModel);
        }
        return mSortList;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so the close uses the exit animation instead of the default one.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && KeyEvent.KEYCODE_BACK == keyCode) {//检查是否为Back键

            finish();
            // 退出界面的动画
            overridePendingTransition(0, R.anim.activity_exit_hide);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // data is null until parsing succeeds, so taps before then are ignored.
        if (data == null || data.size() <= 0) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("city_name", data.get(arg2).getCity_name());
        // 0x232 is 562, the result code the caller checks for.
        setResult(0x232, intent);
        finish();
    }

    public class PinYinComparator implements Comparator<CityInfo.Citys> {

        @Override
        public int compare(CityInfo.Citys o1, CityInfo.Citys o2) {
            // Compares only the initials; cities with the same initial compare equal and keep
            // their order.
            return o1.getSortLetter().compareTo(o2.getSortLetter());
        }

    }

    private SideBar.OnLetterSelectedListener letterSelectedListener = new SideBar.OnLetterSelectedListener() {
        @Override
        public void onLetterSelected(String letters) {
            if (mAdapter == null) {
                return;
            }
            // Only the first character of the selected letter string is used to find the row.
            int position = mAdapter.getPositionBySelection(letters
                    .charAt(0));
            lv.setSelection(position);
        }
    };
}
