/*
 * Shows a driver's position for one order on a Baidu map. onCreate binds views, gets the HTTP
 * client, requests the driver position for the intent's "order_id", then sets up the map and click
 * listeners. The map itself is driven through the CheckDriverLocationMapHelper singleton, which
 * receives lifecycle calls, location updates and driver markers. The static Data_CallBack parses
 * each response into the static bean field and passes the data to that helper, so it holds no
 * reference to the activity.
 */
package com.evmevik.safeclient.ui.map;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.evmevik.frame.base.AdjActivity;
import com.evmevik.frame.http.AbHttpUtil;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.OrderApi;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.model.DriverLocationDataBean;
import com.evmevik.safeclient.ui.map.manager.CheckDriverLocationMapHelper;
import com.evmevik.safeclient.util.BaiduMapUtil;
import com.evmevik.safeclient.util.JsonUtil;
import com.evmevik.safeclient.util.KotlinSupportKt;
import com.evmevik.safeclient.util.LogUtil;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;

/**
 * 查看司机位置
 */

public class CheckDriverLocationMapActivity extends AdjActivity implements BDLocationListener {
    MapView bmapView;
    private BaiduMap mBaiduMap;
    ImageView homePersonal;
    RelativeLayout rlTitle2;
    RelativeLayout rlTitle;
    Button refreshDriverData;
    RelativeLayout rlLayout01;

    private AdjApplication app;
    private AbHttpUtil abHttpUtil;
    private CheckDriverLocationMapActivity context;
    /**
     * Static, so the parsed response outlives this activity and is shared by every instance; only
     * Data_CallBack writes it.
     */
    private static DriverLocationDataBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAdjContentView(R.layout.activity_check_driver_loaction);
        // Must run before initMap and initListener, which dereference the bound bmapView,
        // homePersonal and refreshDriverData.
        ButterKnife.bind(this);
        app = (AdjApplication) getApplication();
        abHttpUtil = app.getHttpUtil();
        context = this;
        initData();
        initMap();
        initListener();
    }

    private void initListener() {

        // The close icon finishes the screen, and the refresh button simply repeats the position
        // request.
        homePersonal.setOnClickListener(v -> finish());

        /**
         * 重新获取司机的位置信息，刷到最新的司机位置信息
         */
        refreshDriverData.setOnClickListener(v -> initData());
    }

    private void initMap() {
        mBaiduMap = bmapView.getMap();

        CheckDriverLocationMapHelper.getInstance().initMap(bmapView);
        /**
         * 初始化地图样式
         */
        BaiduMapUtil.initSty(bmapView, context);
    }

    private void initData() {
        String order_id = getIntent().getStringExtra("order_id");
        // With no order id, the user gets a dialog and no request is sent. This applies on first
        // load, on refresh and on each location update alike.
        if (TextUtils.isEmpty(order_id)) {
            showDialogForMe(context, "获取订单信息失败，请稍后再试");
            return;
        }
        OrderApi.get_order_driver_position(app.getHttpUtil(), getIntent().getStringExtra("order_id"), new Data_CallBack());
    }

    /**
     * 地图定位
     *
     * @param bdLocation
     */
    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Each non-null location fix is forwarded to the helper and also triggers a fresh driver
        // position request.
        if (bdLocation == null) return;
        CheckDriverLocationMapHelper.getInstance().onLocationUpdate(bdLocation);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        CheckDriverLocationMapHelper.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        CheckDriverLocationMapHelper.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBaiduMap = null;
        ButterKnife.unbind(this);
        // The views are released and the singleton helper is told to tear down its map state; the
        // static bean field is left as is.
        CheckDriverLocationMapHelper.getInstance().onDestroy();
    }

    /**
     * 司机位置数据回调
     */
    private static class Data_CallBack extends AsyncHttpResponseHandler {
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(String content) {
            super.onSuccess(content);
            LogUtil.loge("123", "Data_CallBack::" + content);
            // Only responses that codeBooleanKt accepts are parsed, and a null data payload sends
            // nothing to the helper.
            if (KotlinSupportKt.codeBooleanKt(content)) {
                bean = (DriverLocationDataBean) JsonUtil.getMode2(content, DriverLocationDataBean.class);
                if (bean.getData() != null) {
                    CheckDriverLocationMapHelper.getInstance().onLocationMarker(bean.getData());
                }
            }
        }

        @Override
        public void onFailure(Throwable error) {
            super.onFailure(error);
        }
    }
}
