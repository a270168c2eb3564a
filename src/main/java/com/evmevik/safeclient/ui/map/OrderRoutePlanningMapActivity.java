/*
 * Shows the confirm-order screen for an order passed in through the intent: a map with the planned
 * route, a fee estimate, and a button that places the order. initView runs the setup in a fixed
 * order. initData parses the order's coordinates, initMap prepares the map helpers, and
 * initListener wires the buttons. It then requests the region fence, and
 * RegionFenceCallBack.onFinish starts the route search with the fence data it stored.
 * FenceDataEventEvent splits the planned distance and duration into fence and non-fence parts, and
 * prepaidMoneyCallback turns the fee reply into the totals on screen. The button leads through
 * confirmOrder to make_order, and MyOneKey_CallBack opens the next screen.
 */
package com.evmevik.safeclient.ui.map;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.http.AbHttpUtil;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.DriverApi;
import com.evmevik.safeclient.api.OneKeyCallDriverApi;
import com.evmevik.safeclient.api.UserApi;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.http.UrlConfig;
import com.evmevik.safeclient.model.DownOrderBean;
import com.evmevik.safeclient.model.RegionFenceBean;
import com.evmevik.safeclient.ui.center.activity.more.WebViewActivity;
import com.evmevik.safeclient.ui.center.activity.order.OrderListActivity;
import com.evmevik.safeclient.ui.center.activity.order.OrdinaryOrderMapActivity;
import com.evmevik.safeclient.ui.center.activity.order.bean.FenceDataEvent;
import com.evmevik.safeclient.ui.map.manager.DistrictMulchMapHelper;
import com.evmevik.safeclient.ui.map.manager.FenceMapHelper;
import com.evmevik.safeclient.ui.map.manager.GuideMapHelper;
import com.evmevik.safeclient.ui.map.manager.OrderMapHelper;
import com.evmevik.safeclient.util.BaiduMapUtil;
import com.evmevik.safeclient.util.DialogUtil;
import com.evmevik.safeclient.util.JsonUtil;
import com.evmevik.safeclient.util.KotlinSupportKt;
import com.evmevik.safeclient.util.LogUtil;
import com.evmevik.safeclient.util.Utils;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderRoutePlanningMapActivity extends BaseActivity implements BDLocationListener {
    ImageView homePersonal;
    RelativeLayout rlTitle2;
    RelativeLayout rlTitle;
    MapView bmapView;
    RelativeLayout rlLayout01;
    Button locBtn;
    ImageView upArrow;
    LinearLayout showCallMoney;
    TextView allFee;
    LinearLayout serviceChargeDetailLl;
    LinearLayout curpn_fee_ll;
    TextView curpnFee;
    Button recallRightnow;
    LinearLayout showCallMoneyLl;
    RelativeLayout newCallBoomRl;
    TextView allFeeNameTv;

    /**
     * getClass is resolved at run time, so a subclass logs under its own simple name.
     */
    protected final String TAG = getClass().getSimpleName();
    private static final String CUSTOM_FILE_NAME_CX = "custom_map_config_CX.sty";
    private OrderRoutePlanningMapActivity context;
    private Intent intent;
    private AdjApplication app;

    /**
     * 百度地图模块
     */
    private BaiduMap mBaiduMap;
    /**
     * 百度地图控件
     */
    private MapView mMapView;
    private AbHttpUtil abHttpUtil;

    /**
     * This flag is cleared by the first location that arrives while an order is loaded and is
     * never set back. Later locations do not reach OrderMapHelper.
     */
    private boolean isFirstLoc = true;
    private int count = 0;
    /**
     * Stays 0 when the intent carries no order, so the over-1 km warning on the order button never
     * fires in that case.
     */
    private double distance; //当前位置到下单位置的距离
    /**
     * All four strings start as "0" and are filled by FenceDataEventEvent. Both the fee request
     * and the fee-detail URL send whatever values they hold at the time of the call.
     */
    private String span_km = "0";
    private String span_time = "0";
    private String common_km = "0";
    private String common_time = "0";
    private DownOrderBean orderBean;
    private Intent intent1;
    private LatLng startLatLng;
    private LatLng disLatLng;//目的地经纬度

    @Override
    public void initView() {
        // Registers for FenceDataEvent. The matching unregister is in onDestroy, so the two must
        // stay paired.
        EventBus.getDefault().register(this);
        app = (AdjApplication) getApplication();
        abHttpUtil = app.getHttpUtil();
        context = this;
        initData();
        initMap();
        initListener();
        setTitle("确认订单", "", "", true, true, true);
        // Draws the district overlay from fence data already cached in the application, before the
        // fresh request made by getRegionFence replaces it.
        DistrictMulchMapHelper.getInstance().setDataDistrictMulch(app.getApplicationContext(), mBaiduMap, app.getRegionFenceBeanData());
        // Type 3 and type 2 get their own button labels. Any other type keeps the label from the
        // layout.
        if (app.getLaobingORandaijia() == 3) {
            recallRightnow.setText("马上预约");
        } else if (app.getLaobingORandaijia() == 2) {
            recallRightnow.setText("立即代叫");
        }
        getRegionFence();
    }

    private void getRegionFence() {
        UserApi.get_region_fence(app.getHttpUtil(), app.getWholeParamter().getLocation(), new RegionFenceCallBack());
    }

    private LatLng currentLatLng;
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void FenceDataEventEvent(FenceDataEvent fence) {
        int planingDuration = GuideMapHelper.getInstance().getPlanningDuration();
        double planingDistance = GuideMapHelper.getInstance().getPlanningDistance();

        double fenceDistance = fence.getFenceDistance();
        int fenceDuration = fence.getFenceDuration();

        span_km = String.valueOf(fenceDistance / 1000d);
        span_time = String.valueOf(fenceDuration);
        common_km = String.valueOf((planingDistance - fenceDistance) / 1000d);
        common_time = String.valueOf(planingDuration - fenceDuration);

        LogUtil.loge(TAG,"FenceDataEventEvent::span_km="+span_km);
        LogUtil.loge(TAG,"FenceDataEventEvent::span_time="+span_time);
        LogUtil.loge(TAG,"FenceDataEventEvent::common_km="+common_km);
        LogUtil.loge(TAG,"FenceDataEventEvent::common_time="+common_time);
        // Needs orderBean to be set, since it reads the coordinates and payer from it. The phone
        // sent is the user's own when the payer text is "1" and the order's phone otherwise. Type
        // 4 sends 1 in the sixth argument and every other type sends 0.
        DriverApi.service_charge_count(abHttpUtil, orderBean.getLatitude(), orderBean.getLongitude(), orderBean.getDis_latitude(),
                orderBean.getDis_longitude(), orderBean.getPayerText().equals("1") ? app.getUserPhone() : orderBean.getPhone(),
                app.getLaobingORandaijia() == 4 ? 1 : 0, "0", app.getLaobingORandaijia() + "", "0", span_km, span_time,
                common_km, common_time, new prepaidMoneyCallback());
    }

    private void initData() {

        // If there is no bundle or no "orderBean" entry, orderBean, startLatLng and disLatLng stay
        // null. Double.parseDouble throws on any coordinate that is not a number.
        Bundle orderBundle = getIntent().getExtras();//得到传过来的bundle
        if (orderBundle != null) {
            Object object = orderBundle.get("orderBean");
            if (object != null) {
                orderBean = (DownOrderBean) object;
                //经纬度转换
                startLatLng = new LatLng(Double.parseDouble(orderBean.getLatitude()),
                        Double.parseDouble(orderBean.getLongitude()));

                disLatLng = new LatLng(Double.parseDouble(orderBean.getDis_latitude()),
                        Double.parseDouble(orderBean.getDis_longitude()));

                currentLatLng = new LatLng(app.getWholeParamter().getLocation().getLatitude(),
                        app.getWholeParamter().getLocation().getLongitude());
                // Measures from the order's start point to the device's last known location. The
                // button handler compares this with 1000, the 1 km named in its dialog.
                distance = DistanceUtil.getDistance(startLatLng, currentLatLng);
            }
        }
    }

    private void initMap() {
        // The same map is handed to OrderMapHelper and GuideMapHelper, so both draw onto the view
        // that was bound from the layout.
        mBaiduMap = bmapView.getMap();
        OrderMapHelper.getInstance().initMap(bmapView);
        GuideMapHelper.getInstance().init(bmapView.getMap());

        //百度地图加载自定义地图
        BaiduMapUtil.initSty(bmapView, context);
    }

    private void refreshLocation(BDLocation location) {
        // Builds location data from the given fix's direction and coordinates and sets it as the
        // map's own-location marker.
        MyLocationData data = new MyLocationData.Builder()
                .direction(location.getDirection())
                .latitude(location.getLatitude())
                .longitude(location.getLongitude())
                .build();
        mBaiduMap.setMyLocationData(data);
    }

    @Override
    public void initListener() {
        locBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLocation(app.getWholeParamter().getLocation());
            }
        });
        homePersonal.setOnClickListener(view -> {
            finish();
        });

        locBtn.setOnClickListener(view -> {
            OrderMapHelper.getInstance().resetMapCenterToRecentLocation();
        });

        recallRightnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Beyond 1000 the user confirms once in this dialog, and only a which of 1 places
                // the order. confirmOrder(1) then skips the second prompt. Within 1000,
                // confirmOrder(0) decides whether to ask.
                if (distance > 1000) {
                    DialogUtil.create(context, "温馨提示", "下单地址距离当前位置超过1公里\n是否确定下单", "取消", "确定", false, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 1) {
                                confirmOrder(1);
                            }
                        }
                    });
                }else {
                    confirmOrder(0);
                }
            }
        });


        /**
         * 查看预估费点击事件
         * */
        serviceChargeDetailLl.setOnClickListener(view -> {
            // Only type 2 uses the payer rule, picking the user's phone for payer text "1" and the
            // order's phone otherwise. Every other type sends the user's phone.
            String toStr = app.getLaobingORandaijia() == 2 ? (orderBean.getPayerText().equals("1") ? app.getUserPhone() : orderBean.getPhone()) : app.getUserPhone();
            /**
             * 在电子围栏内为1，不在电子围栏内为2*/
            boolean fenceType = GuideMapHelper.getInstance().checkPointInFence(Double.parseDouble(orderBean.getLatitude()), Double.parseDouble(orderBean.getLongitude()));
            intent1 = new Intent(OrderRoutePlanningMapActivity.this, WebViewActivity.class);
            // The span and common values in the query come from the last FenceDataEvent, and are
            // "0" if none has arrived yet. is_beauty is "1" only for type 4. The signature string
            // from Utils is appended after the other parameters.
            String url = UrlConfig.NEW_WEB_CHARGE_RULE + "longitude=" + orderBean.getLongitude() + "&latitude=" + orderBean.getLatitude() + "&dis_longitude=" + orderBean.getDis_longitude() + "&dis_latitude=" + orderBean.getDis_latitude() +
                    "&set_begin_time=" + (orderBean.getYuyue_time().equals("0") ? "0" : orderBean.getYuyue_time()) + "&is_beauty=" + (app.getLaobingORandaijia() == 4 ? "1" : "0") + "&phone=" + toStr +
                    "&order_type=" + app.getLaobingORandaijia() + "&order_from=6&driver_num=" + orderBean.getDriver_num() + "&to=0" + "&span_km=" + span_km + "&span_time=" +
                    span_time + "&common_km=" + common_km + "&common_time=" + common_time + "&begion_type=" + (fenceType ? "1" : "2") + Utils.OrderFeeMd5Sign();

            intent1.putExtra("title", "预估费");
            intent1.putExtra("url", url);
            startActivity(intent1);
        });
    }


    /**
     * 确认订单
     * */
    private void confirmOrder(int state){
        /**
         * 如果是距离超出了1000则不提示直接下单*/
        if (state == 1){
            OneKeyCallDriverApi.make_order(abHttpUtil, this.orderBean, app.getLaobingORandaijia() + "", new MyOneKey_CallBack());
        }else {
            if (app.getLaobingORandaijia() != 3) {
                //非马上预约
                DialogUtil.create(context, "温馨提示", "是否确认下单？", "取消", "确定", false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 1) {
                            OneKeyCallDriverApi.make_order(abHttpUtil, orderBean, app.getLaobingORandaijia() + "", new MyOneKey_CallBack());
                        }
                    }
                });

            }else {
                //马上预约
                OneKeyCallDriverApi.make_order(abHttpUtil, this.orderBean, app.getLaobingORandaijia() + "", new MyOneKey_CallBack());
            }
        }
    }

    private void getServiceChargeCount() {
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_order_route_planning;
    }


    private class prepaidMoneyCallback extends AsyncHttpResponseHandler {
        @Override
        public void onSuccess(int statusCode, String content) {
            super.onSuccess(statusCode, content);
            LogUtil.loge(TAG,"prepaidMoneyCallback:::" + content);
            // An empty reply is ignored, so the fee text keeps what the layout showed.
            if (TextUtils.isEmpty(content)) {
                return;
            }
            String code = JsonUtil.getValue(content, "code");
            if ("1000".equals(code)) {
                String data = JsonUtil.getValue(content, "data");
                if (!TextUtils.isEmpty(data)) {
                    if (!TextUtils.isEmpty(JsonUtil.getValue(data, "money"))) {
                        String curpn_fee = JsonUtil.getValue(data, "total_reduce_money");
                        // The discount is shown only when it parses above zero. A non-numeric
                        // value throws here.
                        if (!TextUtils.isEmpty(curpn_fee) && Double.parseDouble(curpn_fee) > 0) {
                            curpnFee.setText(curpn_fee);
                        }
                        String money = JsonUtil.getValue(data, "money");

                        Double prepaidMoney;
                        prepaidMoney = Double.parseDouble(money);
                        // For more than one driver, the total adds the fee and the discount once
                        // for each extra driver. For example, money 50, discount 10 and 3 drivers
                        // give 50 + 50×2 + 10×2 = 170, shown as "170.0" because a Double is
                        // concatenated.
                        if (Integer.parseInt(orderBean.getDriver_num()) > 1) {
                            prepaidMoney = prepaidMoney + (Double.parseDouble(money) * (Double.parseDouble(orderBean.getDriver_num())-1)) +
                                    ( (TextUtils.isEmpty(curpn_fee) ? 0 : Double.parseDouble(curpn_fee)) *(Double.parseDouble(orderBean.getDriver_num())-1));
                            allFeeNameTv.setText("您将预约" + orderBean.getDriver_num() + "名司机，总预估费为");
                        }else{
                            allFeeNameTv.setText("预估");

                        }
                        allFee.setText(prepaidMoney + "");
                    } else {
                        allFee.setText("-");

                    }
                }
            }else if (code.equals("998")){
                // Code 998 clears the saved user, shows the login prompt and closes this screen.
                app.saveUser(null);
                showToasts("请先登录");
                finish();
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
        }
    }

    class MyOneKey_CallBack extends AsyncHttpResponseHandler {

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(int statusCode, String content) {
            ADJLogUtil.debugE(TAG, "MyOneKey_CallBack onSuccess = " + content);
            if (content == null) {
                return;
            }
            //去掉bom
            if (content != null && content.startsWith("\uFEFF")) {
                //对一些无法去掉bom头的数据进行处理
                while (content.startsWith("\uFEFF")) {
                    content = content.substring(1);
                }
            }
            try {
                String code = JsonUtil.getValue(content, "code");
                String message = JsonUtil.getValue(content, "message");
                if (code.equals("1000")) {
                    String data = JsonUtil.getValue(content, "data");
                    String send_id = JsonUtil.getValue(data, "send_id");
                    // When isRule is false, the server message is shown and the screen closes only
                    // on a which of 0. The user bean is refreshed after a 1000 reply on either
                    // branch.
                    if (app.isRule()) {
                        if (app.getLaobingORandaijia() == 3) {
                            // Only type 3 with more than one driver goes to the order list. Every
                            // other success opens the single-order map with the returned send_id.
                            if (Integer.parseInt(orderBean.getDriver_num()) > 1) {
                                intent = new Intent(OrderRoutePlanningMapActivity.this, OrderListActivity.class);
                            } else {
                                intent = new Intent(OrderRoutePlanningMapActivity.this, OrdinaryOrderMapActivity.class);
                                intent.putExtra("send_id", send_id);
                            }
                        } else {
                            intent = new Intent(OrderRoutePlanningMapActivity.this, OrdinaryOrderMapActivity.class);
                            intent.putExtra("send_id", send_id);
                        }

                        startActivity(intent);
                        finish();
                    } else {
                        DialogUtil.create(context, "温馨提示", message, "我知道了", null, false, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == 0) {
                                    finish();
                                }
                            }
                        });
                    }

                    app.refreshUserBean(context);
                } else if (TextUtils.equals(code, "10092")) {
                    showToasts(message);
                } else {
                    showToasts(message);
                }
            } catch (Exception e) {
                // Covers parse failures such as a non-numeric driver count or a missing code, and
                // shows a generic data error instead of crashing.
                e.printStackTrace();
                showToasts("数据异常");
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
            // A network failure does not prove the order was not created, so the message asks the
            // user to check.
            showToasts("网络拥堵，请查看是否下单成功");
        }

        @Override
        public void onFinish() {

        }
    }

    /**
     * 收到一个位置
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        // Location updates are ignored until an order is loaded. After that, only the first one is
        // forwarded.
        if (location == null) {
            return;
        }

        if (orderBean != null) {
            if (isFirstLoc) {
                isFirstLoc = false;
                OrderMapHelper.getInstance().onLocationUpdate(location);
            }
        }
    }

    public void showToasts(String msg) {
        DialogUtil.create(this, "温馨提示", msg, "我知道了", null, false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        OrderMapHelper.getInstance().onResume();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        }, 200);
    }

    @Override
    protected void onPause() {
        super.onPause();
        OrderMapHelper.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering first stops any FenceDataEvent from reaching this screen while the map
        // helpers below are being torn down.
        EventBus.getDefault().unregister(this);

        // The helpers are reached through getInstance, so onDestroy here releases the state each
        // one holds for this screen.
        OrderMapHelper.getInstance().onDestroy();
        GuideMapHelper.getInstance().onDestroy();
        FenceMapHelper.getInstance().onDestroy();

        //百度地图
        if (mBaiduMap != null)
            mBaiduMap = null;
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
    }

    private class RegionFenceCallBack extends AsyncHttpResponseHandler {
        @Override
        public void onStart() {
            super.onStart();
            showProgressDialog();
        }

        @Override
        public void onSuccess(String content) {
            super.onSuccess(content);
            dissmissProgressDialog();
            LogUtil.loge(TAG,"RegionFenceCallBack==" + content);
            try {
                if (KotlinSupportKt.codeBooleanKt(content)) {
                    RegionFenceBean regionFenceBean = (RegionFenceBean) JsonUtil.getMode2(content, RegionFenceBean.class);
                    // The previous district overlay is removed before any new data is applied.
                    // Only the list branch draws a new one, while an is_district of "1" only
                    // stores the data.
                    DistrictMulchMapHelper.getInstance().onDestroy();
                    if (TextUtils.equals(regionFenceBean.getData().getIs_district(), "1")) {
                        app.setRegionFenceBeanData(regionFenceBean);
                    } else if (regionFenceBean.getData().getList() != null && !regionFenceBean.getData().getList().isEmpty()) {
                        app.setRegionFenceBeanData(regionFenceBean);
                        DistrictMulchMapHelper.getInstance().setDataDistrictMulch(app.getApplicationContext(), mBaiduMap, regionFenceBean);
                    } else {
                        app.setRegionFenceBeanData(null);
                    }
                } else {
                    app.setRegionFenceBeanData(null);
                }
            } catch (Exception e) {
                LogUtil.loge(TAG, "获取地理围栏失败", e);
                showToast("获取地理围栏失败");
                e.printStackTrace();
            }

        }

        @Override
        public void onFinish() {
            super.onFinish();
            dissmissProgressDialog();
            LogUtil.loge(TAG, "onFinish");
            // Runs whether the request succeeded or failed, so route planning always starts with
            // whatever fence data is stored, which may be null. startLatLng and disLatLng are null
            // if initData found no order.
            GuideMapHelper.getInstance().drivingSearch(startLatLng, disLatLng, app.getRegionFenceBeanData());
        }
    }
}
