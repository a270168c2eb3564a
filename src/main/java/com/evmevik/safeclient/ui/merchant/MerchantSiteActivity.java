/*
 * Shows nearby discount merchants of one category as markers on a Baidu map, centred on the user's
 * stored location. Startup reads the category from the "type" extra, highlights its entry in the
 * half-circle menu and requests nearby merchants. The response, parsed in MyCallBack, drives
 * initOverlayay, which rebuilds every marker from scratch. markerMap links each marker back to its
 * data: key 0 is the user and key k is shop k-1 in merchantBean's list, and the marker click
 * listener depends on that numbering. Picking another category updates merchant_type and repeats
 * the request, while the locate button re-requests the current category.
 */
package com.evmevik.safeclient.ui.merchant;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.frame.view.youhuishangjia.BanyuanTextview;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.MerchantApi;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.model.MapMerchantBean;
import com.evmevik.safeclient.model.WholeParamter;
import com.evmevik.safeclient.util.JsonUtil;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * 商家的位置
 *
 */
public class MerchantSiteActivity extends BaseActivity {
    /**
     * Tag used for all debug log lines written by this activity and its callback.
     */
    private String TAG = "YouhuiShopSiteActivity";
    // 地图控件
    private MapView mMapView;
    // 地图
    private BaiduMap mBaiduMap;
    /**
     * Icon for the user's own marker; it is created with the activity, reused on every redraw and
     * recycled in onDestroy.
     */
    BitmapDescriptor mBdMe = BitmapDescriptorFactory
            .fromResource(R.drawable.icon_youhui_me);
    // marker 的map
    private final SparseArray<Marker> markerMap = new SparseArray<Marker>();
    // 定位按钮
    Button requestLocButton;
    Button youhuishangjia_btn; // 优惠商家按钮
    Button btn_youhui_banyuan; // 优惠商家半圆 按钮
    BanyuanTextview tv_banyuan_jiudian; // 酒店
    BanyuanTextview tv_banyuan_canyin; // 餐饮
    BanyuanTextview tv_banyuan_ktv; // ktv
    BanyuanTextview tv_banyuan_jiuba; // 酒吧
    BanyuanTextview tv_banyuan_xiche; // 洗车
    BanyuanTextview tv_banyuan_muzu; // 母婴
    private RelativeLayout linear_no_merchant;
    /**
     * Reacts only to message code 11 by dismissing the progress dialog; every other code is
     * ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 11:
                    dissmissProgressDialog();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Wrap-content params created lazily on the first shop marker and then shared by every
     * inflated marker view.
     */
    public LinearLayout.LayoutParams layoutParamsWW = null;
    /**
     * Category code sent to the server and used to pick the highlighted menu entry; the codes
     * handled are 1, 2, 4, 5, 6 and 8.
     */
    private int merchant_type; // 商家类型
    /**
     * Supplies the latitude and longitude used both for the request and for the user's own marker.
     */
    private WholeParamter wholeParamter; // 总参
    private Animation anim_alpha_out,anim_alpha_in; // 透明度动画
    private Animation left_in,left_out; // 左进// 左出
    private Animation xuanzhuan_in,xuanzhuan_out; // 旋转进// 旋转出

    /**
     * Latest parsed response; its status selects the layout and its list positions back the shop
     * markers.
     */
    private MapMerchantBean merchantBean; // 商家地图对象
    private RelativeLayout rl_youhui_banyuanhu; //半圆的容器

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_youhuishop;
    }

    @Override
    protected void initView() {
        setTitle("优惠商家", null, "主页", true, true, false);
        mMapView = (MapView) findViewById(R.id.bmapView);
        requestLocButton = (Button) findViewById(R.id.loc_btn);
        youhuishangjia_btn = (Button) findViewById(R.id.youhuishangjia_btn);
        btn_youhui_banyuan = (Button) findViewById(R.id.btn_youhui_banyuan);
        rl_youhui_banyuanhu = (RelativeLayout) findViewById(R.id.rl_youhui_banyuanhu);
        linear_no_merchant = (RelativeLayout) findViewById(R.id.linear_no_merchant);
        tv_banyuan_jiudian = (BanyuanTextview) findViewById(R.id.tv_banyuan_jiudian);
        tv_banyuan_canyin = (BanyuanTextview) findViewById(R.id.tv_banyuan_canyin);
        tv_banyuan_ktv = (BanyuanTextview) findViewById(R.id.tv_banyuan_ktv);
        tv_banyuan_jiuba = (BanyuanTextview) findViewById(R.id.tv_banyuan_jiuba);
        tv_banyuan_xiche = (BanyuanTextview) findViewById(R.id.tv_banyuan_xiche);
        tv_banyuan_muzu = (BanyuanTextview) findViewById(R.id.tv_banyuan_muzu);
        anim_alpha_out = AnimationUtils.loadAnimation(MerchantSiteActivity.this, R.anim.alpha_out);
        anim_alpha_in = AnimationUtils.loadAnimation(MerchantSiteActivity.this, R.anim.alpha_in);
        left_in = AnimationUtils.loadAnimation(MerchantSiteActivity.this, R.anim.left_in);
        left_out = AnimationUtils.loadAnimation(MerchantSiteActivity.this, R.anim.left_out);
        xuanzhuan_out = AnimationUtils.loadAnimation(MerchantSiteActivity.this, R.anim.xuanzhuan_out);
        xuanzhuan_in = AnimationUtils.loadAnimation(MerchantSiteActivity.this, R.anim.xuanzhuan_in);
        initDatas();
        iniMap();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity, but the key event is still passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Gets the map from the view, hides the scale and zoom controls, starts at zoom 14 and
     * installs the marker click listener.
     */
    private void iniMap() {
        // 地图初始化
        mBaiduMap = mMapView.getMap();
        BaiduMapOptions mapOptions = new BaiduMapOptions();
        mapOptions.scaleControlEnabled(false);
        mapOptions.zoomControlsEnabled(false);
        mMapView.showScaleControl(false);
        mMapView.showZoomControls(false);
        // 设置地图缩放级别
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(14.0f);
        mBaiduMap.setMapStatus(msu);
        // 点击marker 事件
        mBaiduMap
                .setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

                    @Override
                    public boolean onMarkerClick(Marker clickedMarker) {
                        // Walks keys 0..size-1 and matches by identity, which works because
                        // initOverlayay stores keys contiguously from 0. For example, with three
                        // shops the keys are 0 to 3, and clicking the marker at key 2 opens the
                        // shop at list index 1, passing its id as the string extra "merchant_id".
                        for (int key = 0; key < markerMap.size(); key++) {
                            Marker marker = (Marker) markerMap.get(key);
                            if (clickedMarker == marker) {
                                if (key == 0) {
                                    showToast("点击的是自己");
                                } else {
                                    Intent intent = new Intent(
                                            MerchantSiteActivity.this,
                                            MerchantDataActivity.class);
                                    MapMerchantBean.ShopBean shopBean = merchantBean.getList().get(key - 1);
                                    intent.putExtra("merchant_id", shopBean.getId() + "");
                                    startActivity(intent);
                                }
                            }
                        }

                        // Returning false leaves the click unconsumed, so the map's default marker
                        // handling still runs.
                        return false;
                    }
                });

    }

    /**
     * Rebuilds all markers from merchantBean, then always adds the user's marker and recentres on
     * it.
     */
    private void initOverlayay() {
        // Both the overlays and markerMap are cleared so that markers from an earlier response
        // cannot resolve to indices in the new list.
        mBaiduMap.clear();
        markerMap.clear();
        switch (merchantBean.getStatus()) {
            // Status -1 switches to the no-merchant layout and adds no shop markers.
            case -1:
                changLayout(-1);
                break;
            // Status 0 only shows a toast and leaves whichever layout was showing before.
            case 0:
                showToast("附近没有所属商家");
                break;
            // Status 1 shows the map and adds one marker per shop in list order.
            case 1:
                changLayout(1);
                List<MapMerchantBean.ShopBean> list = merchantBean.getList();
                if (list != null && list.size() > 0) {
                    for (int j = 0; j < list.size(); j++) {
                        MapMerchantBean.ShopBean shopBean = list.get(j);
                        ADJLogUtil.debugD(TAG, "shopBean经度" + shopBean.getLat());
                        ADJLogUtil.debugD(TAG, "shopBean纬度" + shopBean.getLng());
                        ADJLogUtil.debugD(TAG, "shopBeanName" + shopBean.getShop_name());
                        LatLng ll = new LatLng(shopBean.getLat(), shopBean.getLng());
                        // Each shop gets its own inflated label view showing the shop name, which
                        // fromView turns into the marker bitmap.
                        RelativeLayout linearOverlay = (RelativeLayout) inflater
                                .inflate(R.layout.merchant_location, null);
                        if (layoutParamsWW == null) {
                            layoutParamsWW = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                        }
                        linearOverlay.setLayoutParams(layoutParamsWW);
                        TextView name_tv = (TextView) linearOverlay
                                .findViewById(R.id.merchant_name_tv);
                        name_tv.setText(new StringBuilder(String
                                .valueOf(shopBean.getShop_name())).toString());
                        BitmapDescriptor bd = BitmapDescriptorFactory
                                .fromView(linearOverlay);
                        // An anchor of (0.5, 0.9) centres the icon horizontally and puts the
                        // shop's coordinate 90% of the way down the image.
                        OverlayOptions oo = new MarkerOptions().position(ll)
                                .icon(bd).anchor(0.5f, .9f);
                        if (oo != null) {
                            // Shop keys start at 1 because key 0 is reserved for the user's
                            // marker.
                            markerMap.put(j + 1,
                                    (Marker) mBaiduMap.addOverlay(oo));
                        }
                    }
                }
                break;
            default:
                break;
        }

        // begin--------------------------------自己的位置
        LatLng llme = new LatLng(wholeParamter.getLocation().getLatitude(),
                wholeParamter.getLocation().getLongitude());
        // It gets zIndex 9, while the shop markers set none, and it can be dragged.
        OverlayOptions ooMe = new MarkerOptions().position(llme).icon(mBdMe)
                .anchor(0.5F, .83F).zIndex(9).draggable(true);
        // 在地图上添加Marker，并显示
        final Marker mMarkerMe = (Marker) (mBaiduMap.addOverlay(ooMe));
        markerMap.put(0, mMarkerMe);
        // 设置地图中心点，并没有锁定
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(17.0f);
        mBaiduMap.setMapStatus(msu);
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(llme);
        mBaiduMap.animateMapStatus(update);

        // end--------------------------------自己的位置

    }

    private void initDatas() {
        app = (AdjApplication) getApplication();
        // A missing "type" extra yields -1, which is replaced by category 1; any other value is
        // kept as given.
        merchant_type = getIntent().getIntExtra("type", -1);
        if (merchant_type == -1) {
            merchant_type = 1;
        }
        wholeParamter = app.getWholeParamter();
        setBanyuanTextBlueColor(merchant_type);
        refreshData();
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Latitude, longitude and category are sent as decimal strings, and each call reloads the
        // whole marker set through a new MyCallBack.
        MerchantApi.get_near_merchant(app.getHttpUtil(), wholeParamter.getLocation().getLatitude() + "",
                wholeParamter.getLocation().getLongitude() + "", merchant_type + "", new MyCallBack());
    }

    /**
     * 清除所有Overlay
     *
     * @param view
     */
    public void clearOverlay(View view) {
        // Removes the map overlays only; markerMap keeps its entries.
        mBaiduMap.clear();
    }

    /**
     * Button设置监听
     */
    @Override
    public void initListener() {
        // Every listed view routes its clicks to onClick below.
        requestLocButton.setOnClickListener(this);
        youhuishangjia_btn.setOnClickListener(this);
        btn_youhui_banyuan.setOnClickListener(this);
        tv_banyuan_jiudian.setOnClickListener(this);
        tv_banyuan_canyin.setOnClickListener(this);
        tv_banyuan_ktv.setOnClickListener(this);
        tv_banyuan_jiuba.setOnClickListener(this);
        tv_banyuan_xiche.setOnClickListener(this);
        tv_banyuan_muzu.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.loc_btn:
                refreshData();
                break;
            case R.id.youhuishangjia_btn: // 优惠商家
                // Expanding the menu fades the main button out while the half-circle button slides
                // in and the category ring rotates in.
                youhuishangjia_btn.startAnimation(anim_alpha_out);
                youhuishangjia_btn.setVisibility(View.GONE);
                btn_youhui_banyuan.startAnimation(left_in);
                btn_youhui_banyuan.setVisibility(View.VISIBLE);
                rl_youhui_banyuanhu.startAnimation(xuanzhuan_in);
                rl_youhui_banyuanhu.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_banyuan_jiudian: // 酒店
                // The current merchant_type is passed as the old category so that its highlight
                // can be reset.
                changeTextColor(merchant_type, 1);
                break;
            case R.id.tv_banyuan_canyin: // 餐饮
                changeTextColor(merchant_type, 2);
                break;
            case R.id.tv_banyuan_ktv: // ktv
                changeTextColor(merchant_type, 4);
                break;
            case R.id.tv_banyuan_jiuba: // 酒吧
                changeTextColor(merchant_type, 5);
                break;
            case R.id.tv_banyuan_xiche: // 洗车
                changeTextColor(merchant_type, 6);
                break;
            case R.id.tv_banyuan_muzu: // 母婴
                changeTextColor(merchant_type, 8);
                break;
            case R.id.btn_youhui_banyuan: // 半圆按钮
                // Collapsing runs only while the half-circle button is visible, and it reverses
                // the three expand animations.
                if (btn_youhui_banyuan.getVisibility() == View.VISIBLE) {
                    youhuishangjia_btn.startAnimation(anim_alpha_in);
                    youhuishangjia_btn.setVisibility(View.VISIBLE);
                    rl_youhui_banyuanhu.startAnimation(xuanzhuan_out);
                    rl_youhui_banyuanhu.setVisibility(View.GONE);
                    btn_youhui_banyuan.startAnimation(left_out);
                    btn_youhui_banyuan.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 给半圆按钮设置颜色
     *
     * @param merchant_type
     */
    private void setBanyuanTextBlueColor(int merchant_type) {
        // An unknown code highlights no entry, and earlier highlights are left untouched.
        switch (merchant_type) {
            case 1: // 酒店
                tv_banyuan_jiudian.setTextColor(Color.rgb(82, 155, 213));
                break;
            case 2: // 餐饮
                tv_banyuan_canyin.setTextColor(Color.rgb(82, 155, 213));
                break;
            case 4: // ktv
                tv_banyuan_ktv.setTextColor(Color.rgb(82, 155, 213));
                break;
            case 5: // 酒吧
                tv_banyuan_jiuba.setTextColor(Color.rgb(82, 155, 213));
                break;
            case 6: // 洗车
                tv_banyuan_xiche.setTextColor(Color.rgb(82, 155, 213));
                break;
            case 8: // 母婴
                tv_banyuan_muzu.setTextColor(Color.rgb(82, 155, 213));
                break;
            default:
                break;
        }
    }

    /**
     * Selector colours for menu entries, loaded on first use in changeTextColor.
     */
    ColorStateList csl = null;

    /**
     * 改变字体颜色
     */
    private void changeTextColor(int old_type, int new_type) {
        // The old category is reset to the selector colours first, then the new one is
        // highlighted.
        // The selector ColorStateList is loaded once and reused.
        if (csl == null) {
            csl = getBaseContext().getResources()
                    .getColorStateList(R.color.banyuan_textselector);
        }
        // 把前一个改变为正常的字体颜色
        switch (old_type) {
            case 1: // 酒店
                tv_banyuan_jiudian.setTextColor(csl);
                break;
            case 2: // 餐饮
                tv_banyuan_canyin.setTextColor(csl);
                break;
            case 4: // ktv
                tv_banyuan_ktv.setTextColor(csl);
                break;
            case 5: // 酒吧
                tv_banyuan_jiuba.setTextColor(csl);
                break;
            case 6: // 洗车
                tv_banyuan_xiche.setTextColor(csl);
                break;
            case 8: // 母婴
                tv_banyuan_muzu.setTextColor(csl);
                break;
            default:
                break;
        }
        setBanyuanTextBlueColor(new_type);
        // merchant_type is updated before refreshData so that the request carries the new
        // category. For example, with category 2 active, tapping the KTV entry resets the catering
        // text, highlights KTV and sends type "4".
        merchant_type = new_type;
        refreshData();
    }

    @Override
    protected void onPause() {
        // The map view gets the pause and resume calls before the superclass does.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed first, and the shared user icon is recycled only after the
        // superclass teardown.
        mMapView.onDestroy();
        super.onDestroy();
        mBdMe.recycle();
    }

    /**
     * Handles the nearby-merchant request: onStart shows the progress dialog, onFinish dismisses
     * it, and onSuccess parses the body and redraws the markers.
     */
    class MyCallBack extends AsyncHttpResponseHandler {

        @Override
        public void onSuccess(int statusCode, String content) {
            ADJLogUtil.debugD(TAG, "onSuccess = " + content);
            if (content == null) {
                showToast("数据异常");
            } else {
                // Removes every leading U+FEFF byte order mark, so the JSON parser starts at the
                // actual payload.
                if (content != null && content.startsWith("\uFEFF")) {
                    while (content.startsWith("\uFEFF")) {
                        content = content.substring(1);
                    }
                }
                // Errors from parsing or from building markers both end in the same toast; if
                // initOverlayay throws, merchantBean has already been replaced.
                try {
                    merchantBean = JsonUtil.getMode(content, MapMerchantBean.class);
                    initOverlayay();
                } catch (Exception e) {
                    e.printStackTrace();

                    showToast("数据异常");
                }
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
            // Logs the error message and shows a network-error toast.
            ADJLogUtil.debugD(TAG, "onFailure ==>" + error.getMessage());
            showToast("网络异常");
        }

        @Override
        public void onFinish() {
            ADJLogUtil.debugD(TAG, "onFinish");
            dissmissProgressDialog();
        }
    }

    /**
     * 改变布局
     *
     * @param number 1 显示地图，其他显示无商家布局
     */
    private void changLayout(int number) {
        // Status 1 shows the map, category ring and locate button; any other value hides them and
        // shows the no-merchant layout.
        if (number == 1) {
            linear_no_merchant.setVisibility(View.GONE);
            mMapView.setVisibility(View.VISIBLE);
            rl_youhui_banyuanhu.setVisibility(View.VISIBLE);
            requestLocButton.setVisibility(View.VISIBLE);
        } else {
            linear_no_merchant.setVisibility(View.VISIBLE);
            mMapView.setVisibility(View.GONE);
            rl_youhui_banyuanhu.setVisibility(View.GONE);
            requestLocButton.setVisibility(View.GONE);
        }

    }
}
