/*
 * Shows the main map screen: it centers a map on the device location, asks the server for drivers
 * near that point, and shows them as map markers and in a pull-to-refresh list on a second tab.
 * Location callbacks from the application drive the flow. refreshDriver only re-arms isFirstLoc,
 * the next locationChange recenters the map and posts the request, and GetDriverInfo_CallBack
 * hands the parsed reply to showOverlay. Marker icons are snapshots of inflated views, so once
 * every portrait load of a batch has reported back, the handler redraws them once through
 * refreshOverlay. A five-second quick-call countdown, tracked by ifSubmitGetDriver, makes many
 * navigation buttons show a toast instead of acting until it is confirmed, cancelled or runs out.
 */
package com.evmevik.safeclient.ui.map;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmevik.frame.base.AdjActivity;
import com.evmevik.frame.http.AbHttpUtil;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.evmevik.frame.model.AbDisplayMetrics;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.frame.util.ActivityStackUtil;
import com.evmevik.frame.view.pullview.AbPullToRefreshView;
import com.evmevik.frame.view.pullview.AbPullToRefreshView.OnHeaderRefreshListener;
import com.evmevik.frame.view.roundimageview.RoundImageView;
import com.evmevik.frame.view.youhuishangjia.BanyuanTextview;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.DriverApi;
import com.evmevik.safeclient.api.UserApi;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.application.ApplicationAddressListener;
import com.evmevik.safeclient.application.ApplicationLocationListener;
import com.evmevik.safeclient.application.ApplicationUserChangerListener;
import com.evmevik.safeclient.model.CheckBean;
import com.evmevik.safeclient.model.DriverBean;
import com.evmevik.safeclient.model.DriverBean.DriverListInfo;
import com.evmevik.safeclient.model.UserBean;
import com.evmevik.safeclient.ui.center.activity.CurrentOrderActivity;
import com.evmevik.safeclient.ui.center.activity.PersonCenterActivity;
import com.evmevik.safeclient.ui.coming.LoginActivity;
import com.evmevik.safeclient.ui.map.adapter.DriverItemAdapter;
import com.evmevik.safeclient.ui.map.adapter.DriverListAdapter;
import com.evmevik.safeclient.ui.merchant.MerchantSiteActivity;
import com.evmevik.safeclient.util.AdjStrUtil;
import com.evmevik.safeclient.util.DriverUtils;
import com.evmevik.safeclient.util.JsonUtil;
import com.evmevik.safeclient.util.OtherUtil;
import com.evmevik.safeclient.util.ScreenObserver;
import com.evmevik.safeclient.util.SharedPreferencesUtil;
import com.evmevik.safeclient.util.UpdateManager;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图界面 包含列表
 * 
 */
@SuppressLint("HandlerLeak")
public class MapActivity extends AdjActivity implements ApplicationLocationListener, OnClickListener
{
    /**
     * Used only as the tag for the debug log lines written by this activity and its two response
     * handlers.
     */
    private String                                TAG                    = "MainActivity";
    private ImageLoader                           imageLoader;

    private ImageView                             img_persion_senter;
    private UserBean                              user;
    Button                                        youhuishangjia_btn;
    private AdjApplication                        app;
    private DriverListAdapter                     driverListAdapter;
    private DisplayImageOptions                   options;
    private AbPullToRefreshView                   mPullRefreshView;
    private ListView                              mListView;

    /**
     * Handler message that ends the quick-call countdown: it resets the confirm bar and opens
     * CallDriverViewActivity, the same steps as a manual confirm.
     */
    private static final int                      SUBMIT_CALL_DRIVER     = 8888;
    /**
     * Handler message sent when the last portrait load of a marker batch reports back; it causes
     * at most one redraw per batch, gated by ifRefresh.
     */
    private static final int                      xiufuImageLoading      = 8889;
    /**
     * Handler message for one countdown tick; each tick re-posts itself 1000 ms later while
     * ifSubmitGetDriver stays true.
     */
    private static final int                      daomiao_code           = 8890;

    private int                                   version;
    private CheckBean                             checkBean;

    // 数据
    private DriverBean                            driverBean;
    /**
     * Starts as an empty list bound to the first adapter; showOverlay points it at the list of
     * each new DriverBean, so list clicks, marker keys, marker clicks and refreshOverlay all index
     * into whatever list it holds then.
     */
    private ArrayList<DriverListInfo>             driver_list;

    private Button                                btn_quick_call_driver, btn_quick_call_driver_submit, btn_quick_call_driver_cancel,
            btn_yuyue_driver;

    // map
    MapView                                       mMapView;
    BaiduMap                                      mBaiduMap;
    MyLocationData                                locData;
    private LocationMode                          mCurrentMode;
    private LinearLayout                          linear_driver_view;
    Button                                        requestLocButton;
    /**
     * Map markers keyed by their index in driver_list. showOverlay and refreshOverlay put one
     * marker per list entry, so keys run from 0 to size-1 and the marker click handler can turn a
     * marker back into its driver by key.
     */
    private final SparseArray<Marker>             markerMap              = new SparseArray<Marker>();
    /**
     * Marker icon descriptors stored under the same index as markerMap; it is cleared together
     * with markerMap on every redraw so both stay aligned with driver_list.
     */
    private final SparseArray<BitmapDescriptor>   bitMap                 = new SparseArray<BitmapDescriptor>();

    BitmapDescriptor                              mCurrentMarker;
    private MapStatusUpdate                       msu;
    private View                                  view;
    private RelativeLayout                        rl_layout02, rl_layout01;
    private PopupWindow                           popupWindow;
    private AbHttpUtil                            abHttpUtil;
    private AbDisplayMetrics                      displayMetrics;
    /**
     * True while the quick-call countdown runs. A tick only re-posts itself while this is true, so
     * clearing it ends the chain, and many click handlers show a toast and return while it is set.
     */
    private boolean                               ifSubmitGetDriver      = false;
    /**
     * When true, the next location callback recenters the map and requests drivers, then clears
     * it; refreshDriver sets it back to true, which is how every refresh path starts a new fetch.
     */
    private boolean                               isFirstLoc             = true;
    /**
     * Public static switch that forces the same recenter and driver request on the next location
     * callback even when isFirstLoc is false; locationChange resets it before sending the request.
     */
    public static boolean                         flag_loc               = false;

    private LinearLayout                          ll_quick_call_driver, ll_quick_call_driver_submit;

    private Projection                            projection;

    // 叫代驾倒计时秒数
    int                                           sec                    = 5;

    TextView                                      address_tv;

    Button                                        btn_youhui_banyuan;

    BanyuanTextview                               tv_banyuan_jiudian;
    BanyuanTextview                               tv_banyuan_canyin;
    BanyuanTextview                               tv_banyuan_ktv;
    BanyuanTextview                               tv_banyuan_jiuba;
    BanyuanTextview                               tv_banyuan_xiche;
    BanyuanTextview                               tv_banyuan_muzu;
    private RelativeLayout                        rl_youhui_banyuanhu;
    private Button                                btn_call_400, btn_nodriver_location_again;
    private ProgressBar                           map_leida;
    /**
     * True means the first-visit guide is hidden: onCreate reads it from the application,
     * initFirstView hides the guide when it is true, and judgeFristMap sets it to true after the
     * first click or touch.
     */
    private boolean                               isFirstMap             = true;                                 // 判断是否是第一次進入地圖

    // 首次提示界面
    private RelativeLayout                        relativelayout_map_first, relative_map_order;                  // 首页说明页面
    private TextView                              map_order_number;

    // 地圖的抽屉
    private Animation                             anim_alpha_out, anim_alpha_in, left_in, left_out;
    // 抽屉转圈动画
    private Animation                             xuanzhuan_out, xuanzhuan_in;

    /**
     * Static one-shot request to land on the map tab; setShowMap sets it and onStart honours it
     * once, then clears it.
     */
    public static boolean                         showMap                = false;

    // 屏幕监听程序
    private ScreenObserver                        mScreenObserver;
    /**
     * The starting value is overwritten by showOverlay before any portrait load of a batch is
     * counted.
     */
    private int                                   ifRfreshcount          = 1;
    /**
     * Created during field initialisation with the no-argument constructor, so it is bound to the
     * looper of the thread that builds the activity and all three message kinds run on that
     * thread, one at a time.
     */
    private Handler                               handler                = new Handler() {
                                                                             public void handleMessage(Message msg)
                                                                             {
                                                                                 super.handleMessage(msg);
                                                                                 switch (msg.what) {
                                                                                 case SUBMIT_CALL_DRIVER:
                                                                                     // Clears the countdown state and restores the
                                                                                     // confirm label before leaving, so the quick-call
                                                                                     // button, not the confirm bar, is showing when the
                                                                                     // user comes back.
                                                                                     ifSubmitGetDriver = false;
                                                                                     btn_quick_call_driver_submit.setText("确认(5)");
                                                                                     startActivity(new Intent(MapActivity.this, CallDriverViewActivity.class));
                                                                                     ll_quick_call_driver.setVisibility(View.VISIBLE);
                                                                                     ll_quick_call_driver_submit.setVisibility(View.GONE);
                                                                                     break;
                                                                                 // 图片资源刷新完成
                                                                                 case xiufuImageLoading:
                                                                                     // ifRefresh lets only one redraw run per fetched
                                                                                     // batch; GetDriverInfo_CallBack re-arms it after
                                                                                     // each successful fetch, and a second message for
                                                                                     // the same batch finds it false.
                                                                                     if (ifRefresh) {
                                                                                         refreshOverlay();
                                                                                         ifRefresh = false;
                                                                                     }
                                                                                     break;
                                                                                 case daomiao_code:
                                                                                     // A tick still queued after cancel or confirm finds
                                                                                     // the flag false and does nothing, which ends the
                                                                                     // chain without opening the call screen.
                                                                                     if (ifSubmitGetDriver) {
                                                                                         // Starting from sec = 5, ticks at 1 to 5 seconds
                                                                                         // show 4, 3, 2, 1 and 0; the tick at 6 seconds finds
                                                                                         // sec at 0 and hands over to SUBMIT_CALL_DRIVER
                                                                                         // instead of posting another tick.
                                                                                         if (sec <= 0) {
                                                                                             handler.sendEmptyMessage(SUBMIT_CALL_DRIVER);
                                                                                             return;
                                                                                         }
                                                                                         // The pre-decrement means the label shows the value
                                                                                         // left after this tick, e.g. the first tick turns 5
                                                                                         // into 4 and shows 4.
                                                                                         btn_quick_call_driver_submit.setText("确认(" + (--sec) + ")");
                                                                                         handler.sendEmptyMessageDelayed(daomiao_code, 1000);
                                                                                     }
                                                                                     break;

                                                                                 default:
                                                                                     break;
                                                                                 }
                                                                             }
                                                                         };

    /**
     * Starts true, so the first batch after launch also gets its post-load redraw.
     */
    private boolean                               ifRefresh              = true;
    /**
     * When false, the next onResume skips the location restart and driver refresh and sets it back
     * to true, so the skip applies exactly once.
     */
    private boolean                               refresh_tab            = true;

    /**
     * Sets the static flag that onStart reads the next time this activity starts.
     */
    public static void setShowMap(boolean flag)
    {
        showMap = flag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setAdjContentView(R.layout.activity_main);
        app = (AdjApplication) getApplication();
        imageLoader = app.getImageLoader();
        options = app.getOptions();
        abHttpUtil = app.getHttpUtil();
        displayMetrics = app.getDisplayMetrics();
        driver_list = new ArrayList<DriverListInfo>();
        relativelayout_map_first = (RelativeLayout) findViewById(R.id.relativelayout_map_first);
        // Must be read before initFirstView, which shows or hides the guide overlay from this
        // value.
        isFirstMap = app.isFristMap();
        initFirstView();
        iniHeader();
        iniLayoutView();
        iniDriverListView();
        // Creates the map, the my-location icon and the quick-call buttons and registers this
        // activity for location updates; locationChange, refreshOverlay and onResume all rely on
        // mMapView and mBaiduMap being set here.
        iniMapAndView();
        // 版本更新检测
        checkAgentUpdate();
        // onClick and onResume start these animations, so they are loaded during onCreate, before
        // either can run.
        initAnim();
        // The dialog is removed in GetDriverInfo_CallBack when the driver request sent after the
        // first location fix finishes or fails.
        showProgressDialog("正在定位...");

    }

    private void initFirstView()
    {
        // The guide overlay stays visible only while isFirstMap is false, that is until
        // judgeFristMap runs for the first time.
        if (isFirstMap) {
            relativelayout_map_first.setVisibility(View.GONE);
        } else {
            relativelayout_map_first.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化动画
     */
    private void initAnim()
    {
        // Opening the merchant drawer plays anim_alpha_out, xuanzhuan_in and left_in, and closing
        // it plays anim_alpha_in, xuanzhuan_out and left_out, both in onClick and in onResume.
        anim_alpha_out = AnimationUtils.loadAnimation(MapActivity.this, R.anim.alpha_out);
        anim_alpha_in = AnimationUtils.loadAnimation(MapActivity.this, R.anim.alpha_in);

        left_in = AnimationUtils.loadAnimation(MapActivity.this, R.anim.left_in);
        left_out = AnimationUtils.loadAnimation(MapActivity.this, R.anim.left_out);

        xuanzhuan_out = AnimationUtils.loadAnimation(MapActivity.this, R.anim.xuanzhuan_out);
        xuanzhuan_in = AnimationUtils.loadAnimation(MapActivity.this, R.anim.xuanzhuan_in);

    }

    /**
     * 初始化司机列表
     */

    private void iniDriverListView()
    {
        // The adapter built here wraps the empty driver_list from onCreate; showOverlay later
        // replaces it through initAdapter each time a batch arrives.
        mPullRefreshView = (AbPullToRefreshView) findViewById(R.id.mPullRefreshView);
        mListView = (ListView) findViewById(R.id.mListView);
        driverListAdapter = new DriverListAdapter(MapActivity.this, driver_list, imageLoader, options);
        mListView.setAdapter(driverListAdapter);
        mPullRefreshView.setLoadMoreEnable(false);// 禁止下啦加载
        // A pull does not fetch directly: refreshDriver re-arms isFirstLoc, the next location
        // callback sends the request, and the handler's onFinish stops the refresh header.
        mPullRefreshView.setOnHeaderRefreshListener(new OnHeaderRefreshListener() {

            @Override
            public void onHeaderRefresh(AbPullToRefreshView view)
            {
                refreshDriver(true);
            }
        });

        mListView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // position indexes driver_list, which matches the list data because showOverlay
                // rebinds the adapter to the same list it assigns to driver_list.
                DriverListInfo info = driver_list.get(position);
                Intent intent = new Intent(MapActivity.this, DriverDetailActivity.class);
                intent.putExtra("DriverInfo", info);
                // Request code 186 tags a detail page opened from the list; a RESULT_OK reply
                // carrying driver_id is handled in onActivityResult.
                startActivityForResult(intent, 186);

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 186, 187 and 188 come from the list, BeautifulDriverListActivity and a single map
        // marker; any other code, or a result other than RESULT_OK, is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            // 通过详细页面叫车
            case 186:
            case 187:
            case 188:
                // onActivityResult runs before onResume when an activity returns a result, so
                // clearing refresh_tab here keeps that onResume from restarting the location and
                // driver fetch while the call screen opens.
                refresh_tab = false;
                dissPopupWindow();
                findViewById(R.id.activity_map_ditu_btn).setBackgroundResource(R.drawable.map_logo_ditu_f);
                findViewById(R.id.activity_map_liebiao_btn).setBackgroundResource(R.drawable.map_driver_list_selector);
                rl_layout02.setVisibility(View.GONE);
                rl_layout01.setVisibility(View.VISIBLE);
                Intent intent = new Intent(MapActivity.this, CallDriverViewActivity.class);
                intent.putExtra("driver_id", data.getStringExtra("driver_id") + "");
                startActivity(intent);
                break;
            default:
                break;
            }
        }
    }

    /**
     * Builds and binds a new adapter over datas, taking the image loader and display options from
     * the application; showOverlay calls it for every successful batch, including an empty one.
     */
    private void initAdapter(ArrayList<DriverBean.DriverListInfo> datas)
    {
        driverListAdapter = new DriverListAdapter(MapActivity.this, datas, app.getImageLoader(), app.getOptions());
        mListView.setAdapter(driverListAdapter);
    }

    private void iniLayoutView()
    {
        // The map button shows rl_layout01 and the list button shows rl_layout02; both must be
        // found before onStart or onActivityResult toggles them.
        rl_layout01 = (RelativeLayout) findViewById(R.id.rl_layout01);
        rl_layout02 = (RelativeLayout) findViewById(R.id.rl_layout02);
    }

    /**
     * 地图对象初始化
     */
    private void iniMapAndView()
    {
        // NORMAL mode does not make the map follow the fix; locationChange moves the camera
        // itself, and only when isFirstLoc or flag_loc is set.
        mCurrentMode = LocationMode.NORMAL;
        requestLocButton = (Button) findViewById(R.id.loc_btn);
        requestLocButton.setOnClickListener(this);
        youhuishangjia_btn = (Button) findViewById(R.id.youhuishangjia_btn);
        youhuishangjia_btn.setOnClickListener(this);

        btn_youhui_banyuan = (Button) findViewById(R.id.btn_youhui_banyuan);
        btn_youhui_banyuan.setOnClickListener(this);
        rl_youhui_banyuanhu = (RelativeLayout) findViewById(R.id.rl_youhui_banyuanhu);

        linear_driver_view = (LinearLayout) findViewById(R.id.linear_driver_view);
        map_leida = (ProgressBar) findViewById(R.id.activity_main_progress_leida);

        tv_banyuan_jiudian = (BanyuanTextview) findViewById(R.id.tv_banyuan_jiudian);
        tv_banyuan_jiudian.setOnClickListener(this);

        tv_banyuan_canyin = (BanyuanTextview) findViewById(R.id.tv_banyuan_canyin);
        tv_banyuan_canyin.setOnClickListener(this);

        tv_banyuan_ktv = (BanyuanTextview) findViewById(R.id.tv_banyuan_ktv);
        tv_banyuan_ktv.setOnClickListener(this);

        tv_banyuan_jiuba = (BanyuanTextview) findViewById(R.id.tv_banyuan_jiuba);
        tv_banyuan_jiuba.setOnClickListener(this);

        tv_banyuan_xiche = (BanyuanTextview) findViewById(R.id.tv_banyuan_xiche);
        tv_banyuan_xiche.setOnClickListener(this);

        tv_banyuan_muzu = (BanyuanTextview) findViewById(R.id.tv_banyuan_muzu);
        tv_banyuan_muzu.setOnClickListener(this);
        // 相应定位回调
        app.setOnLocationChangeListener(this);
        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        // 去除缩放控件
        BaiduMapOptions mapOptions = new BaiduMapOptions();
        mapOptions.scaleControlEnabled(false);
        mapOptions.zoomControlsEnabled(false);
        // Hides the scale and zoom controls on the view that is already on screen.
        mMapView.showScaleControl(false);
        mMapView.showZoomControls(false);

        // 地图缩放级别
        msu = MapStatusUpdateFactory.zoomTo(5.0f);
        // The map starts at a wide zoom of 5; the first fix only recenters it, and showOverlay
        // later zooms in according to the driver distance in the reply.
        mBaiduMap.animateMapStatus(msu);

        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {

            @Override
            public void onMapLoaded()
            {
            }
        });

        // 当前位置
        view = mInflater.inflate(R.layout.map_mylocation, null);
        // 屏幕宽度
        final int mWidth = displayMetrics.displayWidth;
        ADJLogUtil.debugV(TAG, displayMetrics.toString());
        // The inflated my-location view is sized here and then turned into the custom location
        // icon; its size must be set before fromView takes the snapshot.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams params;
        // Screens up to 720 px wide get an 80 by 96 icon and wider ones 75 by 89; LayoutParams
        // takes these as raw pixel sizes.
        if (mWidth <= 720) {
            params = new LinearLayout.LayoutParams(80, 96);
        } else {
            params = new LinearLayout.LayoutParams(75, 89);
        }
        ImageView location_image = (ImageView) view.findViewById(R.id.location_image);
        location_image.setLayoutParams(params);
        // fromView captures the view as it is at this moment, so later changes to the view would
        // not show on the map.
        mCurrentMarker = BitmapDescriptorFactory.fromView(view);
        // The false argument turns off direction display, so the icon does not turn with the
        // direction passed in locData.
        MyLocationConfiguration config = new MyLocationConfiguration(mCurrentMode, false, mCurrentMarker);
        mBaiduMap.setMyLocationConfigeration(config);
        // 叫代驾 初始化
        ll_quick_call_driver = (LinearLayout) findViewById(R.id.quick_call_driver);
        ll_quick_call_driver_submit = (LinearLayout) findViewById(R.id.quick_call_driver_submit_layout);
        btn_quick_call_driver = (Button) findViewById(R.id.map_btn_quick_call_driver);
        btn_quick_call_driver_submit = (Button) findViewById(R.id.map_btn_submit);
        btn_quick_call_driver_cancel = (Button) findViewById(R.id.map_btn_cancel);
        btn_yuyue_driver = (Button) findViewById(R.id.map_btn_yyuedaijia);

        btn_quick_call_driver.setOnClickListener(this);
        btn_quick_call_driver_submit.setOnClickListener(this);
        btn_quick_call_driver_cancel.setOnClickListener(this);
        btn_yuyue_driver.setOnClickListener(this);

        address_tv = (TextView) findViewById(R.id.my_address);
        // Shows the last known address at once when the application already holds one; the
        // listener registered next keeps the text current.
        if (app.getWholeParamter() != null) {
            if (!AdjStrUtil.ifStrEmpty(app.getWholeParamter().getDetailedAddress())) {
                address_tv.setText("我在：" + app.getWholeParamter().getDetailedAddress());
            }
        }
        app.setOnAddressChangeListener(new ApplicationAddressListener() {

            @Override
            public void addressChange(String addresss)
            {
                address_tv.setText("我在：" + addresss);
            }
        });

        // 司机覆盖物
        mBaiduMap.setOnMarkerClickListener(new OnMarkerClickListener() {

            /**
             * 处理marker点击事件
             */
            @Override
            public boolean onMarkerClick(Marker clickedMarker)
            {
                // markerMap keys match driver_list indexes, so the key of the clicked marker also
                // selects its driver. The loop keeps scanning after a match, and the handler
                // returns false in every case.
                for (int key = 0; key < markerMap.size(); key++) {
                    Marker driverMarker = markerMap.get(key);
                    if (clickedMarker == driverMarker) {
                        DriverListInfo driverListInfo = driver_list.get(key);
                        // 获取当前地图的projection基于地图camera中心点
                        projection = mBaiduMap.getProjection();
                        // The projection is taken at click time, so DriverUtils.overlapDriver
                        // judges overlap for the clicked index against the map's current zoom and
                        // center.
                        List<DriverListInfo> overlapDriver = DriverUtils.overlapDriver(key, driver_list, projection);
                        // With two or more drivers in the result a popup lists them, raised from
                        // the bottom by the height of linear_driver_view; otherwise the detail
                        // page opens with request code 188.
                        if (overlapDriver.size() >= 2) {
                            popupWindow = createPopupwind(linear_driver_view, null, overlapDriver, linear_driver_view.getHeight());
                        } else {
                            Intent intent = new Intent(MapActivity.this, DriverDetailActivity.class);
                            intent.putExtra("DriverInfo", driverListInfo);
                            startActivityForResult(intent, 188);
                        }

                    }
                }
                return false;
            }
        });
    }

    /**
     * 请求附近司机信息
     * 
     * @param lat
     * @param lon
     */
    private void PostTORefreshDriver(double lat, double lon)
    {

        // Coordinates are sent as decimal text, e.g. 39.9 becomes "39.9"; each request gets its
        // own GetDriverInfo_CallBack for the reply.
        DriverApi.get_Near_Driver(abHttpUtil, new StringBuilder(String.valueOf(lat)).toString(), new StringBuilder(String.valueOf(lon)).toString(),
                new GetDriverInfo_CallBack());
    }

    // 刷新司机
    public void refreshDriver(boolean flag)
    {
        // No request is sent here. The method shows the progress dialog when flag is true, closes
        // any driver popup and sets isFirstLoc, and the next locationChange does the recenter and
        // the fetch.
        if (flag) {
            showProgressDialog("正在定位...");
        }
        dissPopupWindow();
        isFirstLoc = true;
    }

    private void iniHeader()
    {
        // The layout draws its own header, so the base class title bar is hidden.
        getTitleBar().setVisibility(View.GONE);
        img_persion_senter = (ImageView) findViewById(R.id.img_persion_senter);
        relative_map_order = (RelativeLayout) findViewById(R.id.relative_map_order);
        map_order_number = (TextView) findViewById(R.id.map_order_number);
        relative_map_order.setOnClickListener(this);

        // 地图按钮按下
        findViewById(R.id.activity_map_ditu_btn).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v)
            {
                // Switching tabs is refused while the quick-call countdown runs, so the confirm
                // bar on the map tab stays in place.
                if (ifSubmitGetDriver) {
                    showToast("我要司机倒计时中！");
                    return;
                }
                findViewById(R.id.activity_map_ditu_btn).setBackgroundResource(R.drawable.map_logo_ditu_f);
                findViewById(R.id.activity_map_liebiao_btn).setBackgroundResource(R.drawable.map_driver_list_selector);
                rl_layout02.setVisibility(View.GONE);
                rl_layout01.setVisibility(View.VISIBLE);
            }

        });

        // 列表按钮按下
        findViewById(R.id.activity_map_liebiao_btn).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v)
            {
                // Any overlap popup is closed before the countdown check, so it is closed even
                // when the switch is refused.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                if (ifSubmitGetDriver) {
                    showToast("我要司机倒计时中！");
                    return;
                }
                findViewById(R.id.activity_map_ditu_btn).setBackgroundResource(R.drawable.map_titu_haslogo_selector);
                findViewById(R.id.activity_map_liebiao_btn).setBackgroundResource(R.drawable.map_liebiao_f);
                rl_layout01.setVisibility(View.GONE);
                rl_layout02.setVisibility(View.VISIBLE);
            }
        });

        // 美人按钮按下
        findViewById(R.id.btn_beaut).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v)
            {
                // A null user means nobody is logged in; user is read again from the application
                // in every onResume, so a login elsewhere takes effect on return.
                if (user != null) {
                    if (ifSubmitGetDriver) {
                        showToast("我要司机倒计时中！");
                        return;
                    }

                    Intent intent = new Intent(MapActivity.this, BeautifulDriverListActivity.class);
                    // Request code 187 tags results from this list, which onActivityResult treats
                    // like a driver chosen from the detail page.
                    startActivityForResult(intent, 187);
                } else {
                    showToast("请先登录！");
                }

            }
        });
        // 个人中心按钮按下
        findViewById(R.id.btn_persion_senter).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v)
            {
                if (user != null) {
                    if (ifSubmitGetDriver) {
                        showToast("我要司机倒计时中！");
                        return;
                    }
                    Intent intent = new Intent(MapActivity.this, PersonCenterActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.base_lide_left, R.anim.activity_open_exit);

                } else {
                    showToast("请先登录！");
                }

            }
        });

        // 重新获取用户信息
        app.refreshUserBean(MapActivity.this);
        // 用户信息变化
        app.setOnUserChangeListener(new ApplicationUserChangerListener() {

            @Override
            public void userDataChange(UserBean data)
            {
                // Pending orders come first: a count other than 0 in getNo_send_num shows the dot
                // icon and the banner with that count; otherwise a count other than 0 in
                // getNo_comment_num shows only the dot; anything else restores the plain icon and
                // hides the banner. onResume repeats the same three cases from the cached user.
                if (data != null && !AdjStrUtil.ifStrEmpty(data.getNo_send_num() + "") && !data.getNo_send_num().equals("0")) {
                    img_persion_senter.setImageResource(R.drawable.center_mydata_point_n);
                    relative_map_order.setVisibility(View.VISIBLE);
                    map_order_number.setText("您当前有" + data.getNo_send_num() + "个订单信息");
                } else if (data != null && !AdjStrUtil.ifStrEmpty(data.getNo_comment_num() + "") && !data.getNo_comment_num().equals("0")) {
                    img_persion_senter.setImageResource(R.drawable.center_mydata_point_n);
                    relative_map_order.setVisibility(View.GONE);
                } else {
                    img_persion_senter.setImageResource(R.drawable.center_mydata_n);
                    relative_map_order.setVisibility(View.GONE);
                }
            }
        });
    }

    // 百度定位
    @Override
    public void locationChange(BDLocation location)
    {
        // Ignored once onDestroy has set mMapView to null. Every fix moves the location dot, but
        // only a fix after refreshDriver, or one flagged by flag_loc, recenters the map and
        // requests drivers.
        if (location != null && mMapView != null) {
            ADJLogUtil.debugD(TAG, "isFirstLoc = " + isFirstLoc + " locTyppe=" + location.getLocType() + " lat=" + location.getLatitude()
                    + " log=" + location.getLongitude() + " radius=" + location.getRadius());
            refreshLocation(location);
            if (isFirstLoc || flag_loc) {
                // Both flags are cleared before the request, so the following fixes do not repeat
                // it; the radar stays visible until showOverlay hides it after a successful reply.
                map_leida.setVisibility(View.VISIBLE);
                flag_loc = false;
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(ll);
                mBaiduMap.animateMapStatus(update);
                PostTORefreshDriver(location.getLatitude(), location.getLongitude());
            }
        }
    }

    private void refreshLocation(BDLocation location)
    {
        // The direction is passed along as well, though the configuration set in iniMapAndView has
        // direction display turned off.
        locData = new MyLocationData.Builder().direction(location.getDirection()).latitude(location.getLatitude()).longitude(location.getLongitude())
                .build();
        // 设置定位数据
        mBaiduMap.setMyLocationData(locData);
    }

    /**
     * 显示司机列表和覆盖物
     */
    private void showOverlay()
    {

        // Runs after a status 1 reply; with a null driverBean the map, the list and the radar are
        // left as they are.
        if (driverBean != null) {
            map_leida.setVisibility(View.GONE);
            // From here on driver_list points at the new batch, which the marker click handler,
            // the list clicks and refreshOverlay all read.
            driver_list = driverBean.getDriver_list();
            // 设置司机列表
            initAdapter(driver_list);
            driverListAdapter.notifyDataSetChanged();
            if (driver_list != null) {
                // All overlays and both index maps are cleared together, so marker keys start
                // again at 0 and stay aligned with the new list positions.
                mBaiduMap.clear();
                markerMap.clear();
                bitMap.clear();
                // ifRfreshcount counts finished portrait loads for this batch. Every success,
                // failure or cancellation adds one, and the redraw message is sent when the count
                // equals the list size. Because it starts at 0, a list of 3 drivers sends the
                // message on the third callback.
                ifRfreshcount = 0;

                try {

                    // distance is twice the reply's distance value, e.g. 1.2 becomes 2.4: on a 720
                    // px screen 2.4 is below 2.5 and picks 15.9, and on a 480 px screen it is
                    // below 4.0 and picks 14.9. A value that does not parse throws into the catch
                    // below, so the zoom is skipped but the markers are still drawn.
                    float distance = Float.valueOf(driverBean.getDistance() + "") * 2;
                    int wWidth = displayMetrics.displayWidth;
                    // There are four width bands with their own thresholds: below 481 px, below
                    // 721 px, below 1081 px and wider. Within each band a larger distance picks a
                    // lower zoom, from 17.9 for the nearest drivers down to 11.9.
                    if (wWidth < 481) {
                        if (distance < 0.2) {

                            msu = MapStatusUpdateFactory.zoomTo(17.9f);

                        } else if (distance < 0.5) {

                            msu = MapStatusUpdateFactory.zoomTo(16.9f);

                        } else if (distance < 2.0f) {

                            msu = MapStatusUpdateFactory.zoomTo(15.9f);

                        } else if (distance < 4.0f) {

                            msu = MapStatusUpdateFactory.zoomTo(14.9f);

                        } else if (distance < 6.5) {

                            msu = MapStatusUpdateFactory.zoomTo(13.9f);

                        } else if (distance < 10.0f) {

                            msu = MapStatusUpdateFactory.zoomTo(12.9f);

                        } else {

                            msu = MapStatusUpdateFactory.zoomTo(11.9f);
                        }
                    } else if (wWidth < 721) { // 中屏幕设
                        if (distance < 0.3) {

                            msu = MapStatusUpdateFactory.zoomTo(17.9f);

                        } else if (distance < 0.7) {

                            msu = MapStatusUpdateFactory.zoomTo(16.9f);

                        } else if (distance < 2.5) {

                            msu = MapStatusUpdateFactory.zoomTo(15.9f);

                        } else if (distance < 4.5) {

                            msu = MapStatusUpdateFactory.zoomTo(14.9f);

                        } else if (distance < 7.5) {

                            msu = MapStatusUpdateFactory.zoomTo(13.9f);

                        } else if (distance < 10.0f) {

                            msu = MapStatusUpdateFactory.zoomTo(12.9f);

                        } else {

                            msu = MapStatusUpdateFactory.zoomTo(11.9f);
                        }
                    } else if (wWidth < 1081) {

                        if (distance < 0.3) {

                            msu = MapStatusUpdateFactory.zoomTo(17.9f);

                        } else if (distance < 0.8) {

                            msu = MapStatusUpdateFactory.zoomTo(16.9f);

                        } else if (distance < 2.8) {

                            msu = MapStatusUpdateFactory.zoomTo(15.9f);

                        } else if (distance < 5.0f) {

                            msu = MapStatusUpdateFactory.zoomTo(14.9f);

                        } else if (distance < 8.5) {

                            msu = MapStatusUpdateFactory.zoomTo(13.9f);

                        } else if (distance < 15.0f) {

                            msu = MapStatusUpdateFactory.zoomTo(12.9f);

                        } else {

                            msu = MapStatusUpdateFactory.zoomTo(11.9f);
                        }

                    } else {

                        if (distance < 0.3) {

                            msu = MapStatusUpdateFactory.zoomTo(17.9f);

                        } else if (distance < 0.8) {

                            msu = MapStatusUpdateFactory.zoomTo(16.9f);

                        } else if (distance < 2.8) {

                            msu = MapStatusUpdateFactory.zoomTo(15.9f);

                        } else if (distance < 4.6) {

                            msu = MapStatusUpdateFactory.zoomTo(14.9f);

                        } else if (distance < 8.0f) {

                            msu = MapStatusUpdateFactory.zoomTo(13.9f);

                        } else if (distance < 15.0f) {

                            msu = MapStatusUpdateFactory.zoomTo(12.9f);

                        } else {

                            msu = MapStatusUpdateFactory.zoomTo(11.9f);
                        }
                    }

                    // The 1300 ms zoom animation runs while the markers are built below.
                    mBaiduMap.animateMapStatus(msu, 1300);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // count runs from the list size down to 1 and is used as zIndex, so earlier
                // drivers get the higher value; with 3 drivers the values are 3, 2 and 1.
                int count = driver_list.size();

                for (int i = 0; i < driver_list.size(); i++, count--) {
                    DriverListInfo driverListInfo = driver_list.get(i);
                    // 司机位置
                    ADJLogUtil.debugD(TAG, "经度" + driverListInfo.getLatitude());
                    ADJLogUtil.debugD(TAG, "纬度" + driverListInfo.getLongitude());

                    // Latitude and longitude arrive as strings and must parse as doubles, or the
                    // exception leaves this method and the remaining drivers undrawn.
                    LatLng ll = new LatLng(Double.parseDouble(driverListInfo.getLatitude()), Double.parseDouble(driverListInfo.getLongitude()));
                    // 自定义view
                    RelativeLayout linearOverlay = (RelativeLayout) mInflater.inflate(R.layout.driver_location, null);
                    linearOverlay.setLayoutParams(layoutParamsWW);
                    TextView driver_site = (TextView) linearOverlay.findViewById(R.id.driver_site);
                    final RoundImageView head_image = (RoundImageView) linearOverlay.findViewById(R.id.head_image);

                    ImageView image_you = (ImageView) linearOverlay.findViewById(R.id.image_you);
                    // The great-driver value is compared as text, so any value that is neither
                    // empty nor "0" shows image_you.
                    String stu = new StringBuilder(String.valueOf(driverListInfo.getGreat_driver_sta())).toString();
                    if (!AdjStrUtil.ifStrEmpty(stu) && !"0".equals(stu)) {
                        image_you.setVisibility(View.VISIBLE);
                    } else {
                        image_you.setVisibility(View.GONE);
                    }
                    // 姓名和等级
                    TextView driver_name_tv = (TextView) linearOverlay.findViewById(R.id.driver_name_tv);
                    TextView driver_level_tv = (TextView) linearOverlay.findViewById(R.id.driver_level_tv);

                    driver_name_tv.setText(new StringBuilder(String.valueOf(driverListInfo.getName())).toString());
                    driver_level_tv.setText(new StringBuilder(String.valueOf(driverListInfo.getDriver_level())).append("级").toString());
                    // 头像全部加载结束后重绘覆盖物
                    imageLoader.displayImage(driverListInfo.getPortrait(), head_image, options, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view)
                        {
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason)
                        {
                            // Each callback only counts, whether the load succeeded, failed or was
                            // cancelled. The redraw it triggers is what puts the loaded portraits
                            // into the markers, because the icon below may be snapshotted before
                            // the load ends.
                            ifRfreshcount++;
                            if (ifRfreshcount == driver_list.size()) {
                                handler.sendEmptyMessage(xiufuImageLoading);
                            }
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
                        {
                            ifRfreshcount++;
                            if (ifRfreshcount == driver_list.size()) {
                                handler.sendEmptyMessage(xiufuImageLoading);
                            }
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view)
                        {
                            ifRfreshcount++;
                            if (ifRfreshcount == driver_list.size()) {
                                handler.sendEmptyMessage(xiufuImageLoading);
                            }
                        }
                    });

                    // Status "2" gets the free background and an HTML arrival-time line built from
                    // getTime, status "1" the busy background and a fixed label, and any other
                    // status keeps the layout defaults; getStatus must not be null.
                    if (driverListInfo.getStatus().equals("2")) {// 空闲
                        linearOverlay.setBackgroundResource(R.drawable.map_driver_free_bg);
                        driver_site.setText(Html.fromHtml("约" + "<big>" + "<font color='#fffc28'>" + driverListInfo.getTime() + "分钟" + "</font>" + "</big>"
                                + "到达"));

                    } else if (driverListInfo.getStatus().equals("1")) {// 服务中
                        linearOverlay.setBackgroundResource(R.drawable.map_driver_busy_bg);
                        driver_site.setText("服务中");
                    }
                    // The whole bubble, with name, level and the portrait as far as it has loaded,
                    // becomes one bitmap here.
                    BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromView(linearOverlay);
                    bitMap.put(i, markerIcon);
                    // Anchor 0.5, 0.9 places the driver's coordinate near the bottom center of the
                    // bubble.
                    OverlayOptions overlayOptions = new MarkerOptions().position(ll).icon(markerIcon).zIndex(count).anchor(0.5f, 0.9f);
                    if (overlayOptions != null) {
                        Marker marker = (Marker) mBaiduMap.addOverlay(overlayOptions);
                        markerMap.put(i, marker);
                    }

                }

            }
        }

    }

    /**
     * 刷新覆盖物
     */
    private void refreshOverlay()
    {
        // Rebuilds every marker from the current driver_list without changing the list, the zoom
        // or the load counter; it runs from onResume and once per batch after the portrait loads,
        // and returns at once before the first successful fetch.
        if (driverBean == null || driver_list == null) {
            return;
        }
        mBaiduMap.clear();
        markerMap.clear();
        bitMap.clear();
        int count = driver_list.size();
        for (int i = 0; i < driver_list.size(); i++, count--) {
            DriverListInfo driverListInfo = driver_list.get(i);
            LatLng ll = new LatLng(Double.parseDouble(driverListInfo.getLatitude()), Double.parseDouble(driverListInfo.getLongitude()));
            // 自定义view
            RelativeLayout linearOverlay = (RelativeLayout) mInflater.inflate(R.layout.driver_location, null);
            linearOverlay.setLayoutParams(layoutParamsWW);
            TextView driver_site = (TextView) linearOverlay.findViewById(R.id.driver_site);
            final RoundImageView head_image = (RoundImageView) linearOverlay.findViewById(R.id.head_image);

            ImageView image_you = (ImageView) linearOverlay.findViewById(R.id.image_you);
            String stu = new StringBuilder(String.valueOf(driverListInfo.getGreat_driver_sta())).toString();
            if (!AdjStrUtil.ifStrEmpty(stu) && !"0".equals(stu)) {
                image_you.setVisibility(View.VISIBLE);
            } else {
                image_you.setVisibility(View.GONE);
            }
            TextView driver_name_tv = (TextView) linearOverlay.findViewById(R.id.driver_name_tv);
            TextView driver_level_tv = (TextView) linearOverlay.findViewById(R.id.driver_level_tv);

            driver_name_tv.setText(new StringBuilder(String.valueOf(driverListInfo.getName())).toString());
            driver_level_tv.setText(new StringBuilder(String.valueOf(driverListInfo.getDriver_level())).append("级").toString());

            // No listener is attached here, so this pass never sends the redraw message again.
            imageLoader.displayImage(driverListInfo.getPortrait(), head_image, options);

            if (driverListInfo.getStatus().equals("2")) {

                linearOverlay.setBackgroundResource(R.drawable.map_driver_free_bg);
                driver_site.setText(Html.fromHtml("约" + "<big>" + "<font color='#fffc28'>" + driverListInfo.getTime() + "分钟" + "</font>" + "</big>" + "到达"));

            } else if (driverListInfo.getStatus().equals("1")) {

                linearOverlay.setBackgroundResource(R.drawable.map_driver_busy_bg);
                driver_site.setText("服务中");

            }
            BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromView(linearOverlay);
            bitMap.put(i, markerIcon);
            OverlayOptions overlayOptions = new MarkerOptions().position(ll).icon(markerIcon).zIndex(count).anchor(0.5f, 0.9f);
            if (overlayOptions != null) {
                Marker marker = (Marker) mBaiduMap.addOverlay(overlayOptions);
                markerMap.put(i, marker);
            }

        }
    }

    protected void setListener()
    {
        // 覆盖物点击事件
        mBaiduMap.setOnMarkerClickListener(new OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker marker)
            {
                for (int key = 0; key < markerMap.size(); key++) {
                    markerMap.get(key);
                }
                return false;
            }
        });
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Uses up the one-shot showMap request by switching to the map tab and clearing the flag.
        if (showMap) {
            findViewById(R.id.activity_map_ditu_btn).setBackgroundResource(R.drawable.map_logo_ditu_f);
            findViewById(R.id.activity_map_liebiao_btn).setBackgroundResource(R.drawable.map_driver_list_selector);
            rl_layout02.setVisibility(View.GONE);
            rl_layout01.setVisibility(View.VISIBLE);
            showMap = false;
        }

    }

    @Override
    protected void onResume()
    {
        // The map view's lifecycle is forwarded along with the activity's, as the map SDK expects.
        mMapView.onResume();
        // The user is read again on every resume, so a login or logout on another screen changes
        // the buttons' checks here.
        user = app.getUser_2();
        super.onResume();
        // After a call result the refresh is skipped once; see onActivityResult.
        if (refresh_tab) {
            showProgressDialog("正在定位...");
            refreshDriver(true);
        } else {
            refresh_tab = true;
        }
        // 抽屉的恢复关闭
        if (btn_youhui_banyuan.getVisibility() == View.VISIBLE) {
            // A merchant drawer left open is closed on return, with the same three animations as
            // its close button.
            youhuishangjia_btn.startAnimation(anim_alpha_in);
            youhuishangjia_btn.setVisibility(View.VISIBLE);

            rl_youhui_banyuanhu.startAnimation(xuanzhuan_out);
            rl_youhui_banyuanhu.setVisibility(View.GONE);

            btn_youhui_banyuan.startAnimation(left_out);
            btn_youhui_banyuan.setVisibility(View.GONE);
        }

        if (user != null && !AdjStrUtil.ifStrEmpty(user.getNo_send_num() + "") && !user.getNo_send_num().equals("0")) {
            img_persion_senter.setImageResource(R.drawable.center_mydata_point_n);
            relative_map_order.setVisibility(View.VISIBLE);
            map_order_number.setText("您当前有" + user.getNo_send_num() + "个订单信息");
        } else if (user != null && !AdjStrUtil.ifStrEmpty(user.getNo_comment_num() + "") && !user.getNo_comment_num().equals("0")) {
            img_persion_senter.setImageResource(R.drawable.center_mydata_point_n);
            relative_map_order.setVisibility(View.GONE);
        } else {
            img_persion_senter.setImageResource(R.drawable.center_mydata_n);
            relative_map_order.setVisibility(View.GONE);
        }
        // Redraws the markers from the current driver_list; before the first successful fetch it
        // returns at once.
        refreshOverlay();
    }

    @Override
    protected void onDestroy()
    {
        // mMapView is set to null after it is destroyed, so later location callbacks are dropped
        // by the guard in locationChange.
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
        if (mScreenObserver != null) {
            mScreenObserver.stopScreenStateUpdate();
        }
    }

    @Override
    public void onClick(View v)
    {
        // Every click handled here also dismisses the first-visit guide for good, before the click
        // itself is handled.
        judgeFristMap();
        switch (v.getId()) {
        // 定位当前位置
        case R.id.loc_btn:
            if (ifSubmitGetDriver) {
                showToast("我要司机倒计时中！");
                return;
            }
            // Zooms to 12 at once; the recenter and the distance-based zoom follow with the next
            // fix and the reply.
            msu = MapStatusUpdateFactory.zoomTo(12.0f);
            mBaiduMap.animateMapStatus(msu, 800);
            refreshDriver(true);
            break;
        case R.id.nodriver_call_four_ww_btn:
            // 拨打服务热线
            OtherUtil.call(MapActivity.this, "4000000000");
            break;
        case R.id.nodriver_location_again_btn:
            showProgressDialog("正在定位...");
            refreshDriver(true);
            break;
        // Opens the merchant drawer; btn_youhui_banyuan closes it, and onResume closes it too.
        case R.id.youhuishangjia_btn:
            youhuishangjia_btn.startAnimation(anim_alpha_out);
            youhuishangjia_btn.setVisibility(View.GONE);

            rl_youhui_banyuanhu.startAnimation(xuanzhuan_in);
            rl_youhui_banyuanhu.setVisibility(View.VISIBLE);

            btn_youhui_banyuan.startAnimation(left_in);
            btn_youhui_banyuan.setVisibility(View.VISIBLE);
            break;
        // 查看当前订单
        case R.id.relative_map_order:
            if (ifSubmitGetDriver) {
                showToast("我要司机倒计时中！");
                return;
            }
            startActivity(new Intent(MapActivity.this, CurrentOrderActivity.class));
            break;
        // The countdown needs a network and a logged-in user with a phone; without one
        // LoginActivity opens with value 12.
        case R.id.map_btn_quick_call_driver:

            if (!OtherUtil.detect(MapActivity.this)) {
                showToast("网络不可用，请检查网络");
                return;
            }
            if (user == null || AdjStrUtil.ifStrEmpty(user.getPhone())) {
                showToast("请登录后再叫代驾！");
                startActivity(new Intent(MapActivity.this, LoginActivity.class).putExtra("value", 12));
                return;
            }
            // Any ticks left from an earlier run are removed before sec is reset, so only one tick
            // chain runs at a time.
            handler.removeMessages(daomiao_code);
            sec = 5;
            ifSubmitGetDriver = true;
            ll_quick_call_driver.setVisibility(View.GONE);
            ll_quick_call_driver_submit.setVisibility(View.VISIBLE);
            handler.sendEmptyMessageDelayed(daomiao_code, 1000);
            break;
        // Confirming ends the countdown at once, but only when the application holds a location;
        // when that check fails the countdown keeps running.
        case R.id.map_btn_submit:
            if (app.getWholeParamter() == null || app.getWholeParamter().getLocation() == null) {
                showToast("定位失败，请重新定位再试！");
                return;
            }
            btn_quick_call_driver_submit.setText("确认(5)");
            ifSubmitGetDriver = false;
            startActivity(new Intent(MapActivity.this, CallDriverViewActivity.class));
            ll_quick_call_driver.setVisibility(View.VISIBLE);
            ll_quick_call_driver_submit.setVisibility(View.GONE);
            break;
        // Cancel resets the label and clears the flag; a tick still queued then ends the chain
        // without firing.
        case R.id.map_btn_cancel:
            btn_quick_call_driver_submit.setText("确认(5)");
            ifSubmitGetDriver = false;
            ll_quick_call_driver.setVisibility(View.VISIBLE);
            ll_quick_call_driver_submit.setVisibility(View.GONE);
            break;
        // Booking checks the network, the countdown, the location and the login in that order; a
        // missing login opens LoginActivity with value 11.
        case R.id.map_btn_yyuedaijia:
            if (!OtherUtil.detect(MapActivity.this)) {
                showToast("网络不可用，请检查网络");
                return;
            }
            if (ifSubmitGetDriver) {
                showToast("我要司机倒计时中！");
                return;
            }
            if (app.getWholeParamter() == null || app.getWholeParamter().getLocation() == null) {
                showToast("定位失败，请重新定位再试！");
                return;
            }
            if (user == null || AdjStrUtil.ifStrEmpty(user.getPhone())) {
                showToast("请登录后再叫代驾！");
                startActivity(new Intent(MapActivity.this, LoginActivity.class).putExtra("value", 11));
                return;
            }
            startActivity(new Intent(MapActivity.this, YuyueDriverActivity.class));
            break;

        // Each merchant entry opens MerchantSiteActivity with its own type value: 1, 2, 4, 5, 6
        // and 8.
        case R.id.tv_banyuan_jiudian:
            if (ifSubmitGetDriver) {
                showToast("我要司机倒计时中！");
                return;
            }
            startActivity(new Intent(MapActivity.this, MerchantSiteActivity.class).putExtra("type", 1));
            break;
        case R.id.tv_banyuan_canyin:
            if (ifSubmitGetDriver) {
                showToast("我要司机倒计时中！");
                return;
            }
            startActivity(new Intent(MapActivity.this, MerchantSiteActivity.class).putExtra("type", 2));
            break;
        case R.id.tv_banyuan_ktv:
            if (ifSubmitGetDriver) {
                showToast("我要司机倒计时中！");
                return;
            }
            startActivity(new Intent(MapActivity.this, MerchantSiteActivity.class).putExtra("type", 4));
            break;
        case R.id.tv_banyuan_jiuba:
            if (ifSubmitGetDriver) {
                showToast("我要司机倒计时中！");
                return;
            }
            startActivity(new Intent(MapActivity.this, MerchantSiteActivity.class).putExtra("type", 5));
            break;
        case R.id.tv_banyuan_xiche:
            if (ifSubmitGetDriver) {
                showToast("我要司机倒计时中！");
                return;
            }
            startActivity(new Intent(MapActivity.this, MerchantSiteActivity.class).putExtra("type", 6));
            break;
        case R.id.tv_banyuan_muzu:
            if (ifSubmitGetDriver) {
                showToast("我要司机倒计时中！");
                return;
            }
            startActivity(new Intent(MapActivity.this, MerchantSiteActivity.class).putExtra("type", 8));
            break;
        case R.id.btn_youhui_banyuan:
            // Closes the drawer only when it is open; the three animations mirror the ones in the
            // youhuishangjia_btn case.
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
     * Time of the last back press that showed the exit toast; 0 means there has been none yet.
     */
    private long currentTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long time = System.currentTimeMillis();
            // A second back press within 2000 ms ends the process: presses at 0 and 1.5 s exit,
            // while presses at 0 and 2.5 s only show the toast again and restart the window.
            if (currentTime == 0 || (System.currentTimeMillis() - currentTime > 2000)) {
                showToast("再按一次退出程序");
                currentTime = time;
            } else {
                ADJLogUtil.debugD("AdjActivity", "systent2 out");
                // Finishes the tracked activities first, then kills the process.
                ActivityStackUtil.getInstance().KillActivity();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        }
        // Returns false for every key, the back key included.
        return false;
    }

    /**
     * 获取版本更新数据
     */
    private void checkAgentUpdate()
    {
        // Sends the installed versionCode as text; Check_CallBack decides from the reply whether
        // to offer an update.
        version = OtherUtil.getAppPackageInfo(MapActivity.this).versionCode;
        UserApi.check_update(app.getHttpUtil(), new StringBuilder(String.valueOf(version)).toString(), new Check_CallBack());
    }

    /**
     * Handles the update-check reply: status "1" with update "1" hands the returned APK path to
     * UpdateManager, status "-1" shows a toast, and a null body or a parse error shows a toast
     * too.
     */
    class Check_CallBack extends AsyncHttpResponseHandler
    {
        @Override
        public void onSuccess(int statusCode, String content)
        {
            ADJLogUtil.debugD(TAG, "onSuccess = " + content);
            if (content == null) {
                showToast("数据异常");
                return;
            }
            // Leading U+FEFF byte order marks are removed one at a time, so the parser sees a body
            // that starts with the JSON text.
            if (content != null)
                while (content.startsWith("\ufeff"))
                    content = content.substring(1);
            try {
                checkBean = (CheckBean) JsonUtil.getMode(content, CheckBean.class);
                String status = checkBean.getStatus();
                // A null status or update field throws here and ends up in the catch below, which
                // shows the parse-error toast.
                if (status.equals("1")) {

                    String update = checkBean.getUpdate();
                    if (update.equals("1")) {
                        new UpdateManager(MapActivity.this, new Handler() {
                        }, 1).checkUpdateInfo(new StringBuilder(String.valueOf(checkBean.getApk_path())).toString());
                    }

                } else if (status.equals("-1")) {

                    showToast("参数未传");

                }

            } catch (Exception e) {

                e.printStackTrace();
                showToast("解析数据错误");

            }

        }

        @Override
        public void onStart()
        {
            ADJLogUtil.debugD(TAG, "onStart");
        }

        @Override
        public void onFailure(Throwable error, String content)
        {
            super.onFailure(error, content);
            ADJLogUtil.debugD(TAG, "onFailure ==>" + error.getMessage());
            showToast("网络异常，请检查网络");
        }

        @Override
        public void onFinish()
        {
            ADJLogUtil.debugD(TAG, "onFinish");
        }

    }

    /**
     * 创建PopupWindow
     * 
     * @param v
     * @param listener
     * @param list
     * @param Height
     */

    public PopupWindow createPopupwind(View v, OnClickListener listener, List<DriverListInfo> list, int Height)

    {
        // Shows the popup at once, anchored to the bottom of v's window and raised by Height
        // pixels, and returns it so the caller can keep it for dissPopupWindow.
        View contentView = LayoutInflater.from(MapActivity.this).inflate(R.layout.popupwindow_driver_view, null);
        final PopupWindow mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(true);
        LinearLayout linear_driver_item = (LinearLayout) contentView.findViewById(R.id.linear_driver_item);
        initDriverItemAdapter(linear_driver_item, list);
        contentView.findViewById(R.id.d_close).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v)
            {
                // The close button inside the content view dismisses the popup.
                mPopupWindow.dismiss();
            }
        });

        mPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, Height);

        return mPopupWindow;
    }

    /**
     * Handles the nearby-driver reply: status "1" stores the bean in the application, draws it and
     * re-arms ifRefresh; statuses "-1" and "0" show a toast, hide the guide and close the popup;
     * parse errors are only logged.
     */
    public class GetDriverInfo_CallBack extends AsyncHttpResponseHandler
    {
        @Override
        public void onSuccess(int statusCode, String content)
        {
            ADJLogUtil.debugD(TAG, "onSuccess = " + content);
            if (content == null) {
                showToast("数据异常");
                return;
            }
            if (content != null)
                while (content.startsWith("\ufeff"))
                    content = content.substring(1);
            try {
                driverBean = (DriverBean) JsonUtil.getMode(content, DriverBean.class);
                String status = driverBean.getStatus();
                // A null status throws into the catch below, so nothing is drawn and no toast
                // appears.
                if (status.equals("1")) {
                    app.setDriverBean(driverBean);
                    showOverlay();
                    // It is set after showOverlay, yet the redraw still happens: a load that
                    // finishes inside showOverlay only queues its message, and the handler reads
                    // it after this method returns.
                    ifRefresh = true;
                } else if (status.equals("-1")) {
                    showToast("该城市未开通");
                    relativelayout_map_first.setVisibility(View.GONE);
                    dissPopupWindow();
                } else if (status.equals("0")) {
                    showToast("无司机");
                    relativelayout_map_first.setVisibility(View.GONE);
                    dissPopupWindow();
                }

            } catch (Exception e) {

                e.printStackTrace();
            }

        }

        @Override
        public void onStart()
        {
            ADJLogUtil.debugD(TAG, "onStart");
        }

        @Override
        public void onFailure(Throwable error, String content)
        {
            super.onFailure(error, content);
            ADJLogUtil.debugD(TAG, "onFailure ==>" + error.getMessage());
            // On failure the guide and popup are closed, and the progress dialog and both
            // pull-to-refresh states are stopped, the same steps onFinish takes.
            relativelayout_map_first.setVisibility(View.GONE);
            dissPopupWindow();
            removeProgressDialog();
            mPullRefreshView.onHeaderRefreshFinish();
            mPullRefreshView.onFooterLoadFinish();
        }

        @Override
        public void onFinish()
        {
            ADJLogUtil.debugD(TAG, "onFinish");
            // Ends the progress dialog and the refresh header started by refreshDriver or by a
            // pull.
            removeProgressDialog();
            mPullRefreshView.onHeaderRefreshFinish();
            mPullRefreshView.onFooterLoadFinish();
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Only touches that no child view consumed reach here; they close the driver popup and the
        // guide.
        dissPopupWindow();
        judgeFristMap();
        return super.onTouchEvent(event);
    }

    private void judgeFristMap()
    {
        // Acts only once: it saves fristMap as true, hides the guide and sets isFirstMap, so later
        // calls do nothing.
        if (!isFirstMap) {
            SharedPreferencesUtil.saveBoolean(MapActivity.this, "fristMap", true);
            relativelayout_map_first.setVisibility(View.GONE);
            isFirstMap = true;
        }
    }

    /**
     * 关闭司机弹窗
     */
    private void dissPopupWindow()
    {
        // Does nothing when no popup has been created or it is already closed.
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }

    }

    /**
     * @param linear_driver_item
     *            装司机的容器
     * @param driverInfos
     *            司机信息数
     */
    private void initDriverItemAdapter(LinearLayout linear_driver_item, List<DriverListInfo> driverInfos)
    {
        // Fills the popup's container with the given drivers through DriverItemAdapter.
        DriverItemAdapter driverItemAdapter = new DriverItemAdapter(this, linear_driver_item);
        driverItemAdapter.addItems(driverInfos, 0);
    }

}
