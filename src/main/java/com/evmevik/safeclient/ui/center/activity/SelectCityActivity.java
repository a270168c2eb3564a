/*
 * Shows the cities the service has opened and returns the one the user taps. initView shows the
 * current city from the "parameter" extra, turns off pull-to-refresh and load-more, and requests
 * the list through CityApi.get_City. City_CallBack parses the reply into a CityBean, stores its
 * list in datas and binds a new CityListAdapter. A tap returns that row's region name under
 * "result" with result code 16.
 */
package com.evmevik.safeclient.ui.center.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.frame.view.pullview.AbPullToRefreshView;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.CityApi;
import com.evmevik.safeclient.model.CityBean;
import com.evmevik.safeclient.ui.center.adapter.CityListAdapter;
import com.evmevik.safeclient.util.JsonUtil;

import java.util.List;

/**
 * 选择开通城市
 */
public class SelectCityActivity extends BaseActivity {

    private AbPullToRefreshView mPullRefreshView;
    private ListView mListView;

    private CityListAdapter cityListAdapter;
    private CityApi cityApi;
    private CityBean cityBean;
    private List<CityBean.DataBean.ListBean> datas;

    private final static String TAG = "IntegralFragment";
    private TextView tv_city;
    private String city, res_city;

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_selectcity;
    }

    @Override
    protected void initView() {
        cityApi = new CityApi();
        setTitle("选择城市", null, "返回", true, true, false);

        city = getIntent().getStringExtra("parameter");
        initDatas();

        loadDatas();
    }


    private void loadDatas() {
        CityApi.get_City(app.getHttpUtil(), new City_CallBack());
    }


    private void initDatas() {

        tv_city = (TextView) findViewById(R.id.tv_city);
        tv_city.setText(city);

        mPullRefreshView = (AbPullToRefreshView) findViewById(R.id.mPullRefreshView);
        // The list is loaded once, so both pull gestures are turned off; onFinish still resets
        // header and footer.
        mPullRefreshView.setPullRefreshEnable(false);
        mPullRefreshView.setLoadMoreEnable(false);


        mListView = (ListView) findViewById(R.id.mListView);

    }

    @Override
    public void initListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position,
                                    long arg3) {
                // datas stays null until a successful reply, so taps before that are ignored.
                if (datas == null) {
                    return;
                }
                res_city = datas.get(position).getRegion_name();
                tv_city.setText(res_city);//选择的城市
                Intent it = new Intent();
                // The value returned is read back from the label, trimmed, after it is set to the
                // chosen region name.
                it.putExtra("result", tv_city.getText().toString().trim());
                setResult(16, it);
                finish();
            }
        });
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Both back controls simply close the screen without a result.
        switch (v.getId()) {
            case R.id.back_text:
                finish();
                break;
            case R.id.back_btn1:
                finish();
                break;


        }
    }


    class City_CallBack extends AsyncHttpResponseHandler {

        @Override
        public void onSuccess(int statusCode, String result) {
            dissmissProgressDialog();
            ADJLogUtil.debugD(TAG, "onSuccess = " + result);
            if (result == null) {
                showToast("数据异常");
                return;
            }
            if (result != null) {
                // Strips every leading byte-order mark so the JSON parser sees the opening brace
                // first.
                if (result.startsWith("\uFEFF")) {
                    while (result.startsWith("\uFEFF")) {
                        result = result.substring(1);
                    }
                }
            }

            try {
                // A null or malformed result makes this line or the next throw, which ends in the
                // "解析数据出错" toast.
                cityBean = (CityBean) JsonUtil.getMode(result, CityBean.class);
                // Code 1000 means success; any other code is shown as "no opened cities".
                if (cityBean.getCode() == 1000) {
                    datas = cityBean.getData().getList();
                    // Each reply builds a fresh adapter over datas, so notifyDataSetChanged after
                    // it adds nothing new.
                    initAdapter(datas);
                    cityListAdapter.notifyDataSetChanged();
                } else {
                    showToast("无开通城市");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                showToast("解析数据出错");
            }
        }

        @Override
        public void onStart() {
            ADJLogUtil.debugD(TAG, "onStart");
            // Paired with the dismiss calls in onSuccess, onFailure and onFinish; dismiss may run
            // more than once per request.
            showProgressDialog();
        }


        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
            dissmissProgressDialog();
            ADJLogUtil.debugD(TAG, "onFailure ==>" + error.getMessage());
            // Any network failure shows the same toast and leaves the list empty.
            showToast("网络异常，请检查网络");
        }

        @Override
        public void onFinish() {
            mPullRefreshView.onHeaderRefreshFinish();
            mPullRefreshView.onFooterLoadFinish();
            dissmissProgressDialog();
            ADJLogUtil.debugD(TAG, "onFinish");
        }
    }

    private void initAdapter(List<CityBean.DataBean.ListBean> mlist) {
        cityListAdapter = new CityListAdapter(this, mlist);
        mListView.setAdapter(cityListAdapter);
    }

}
