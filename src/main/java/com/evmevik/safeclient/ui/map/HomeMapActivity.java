/*
 * Runs the home screen: a map centred on the pickup point, markers for nearby drivers, and an
 * order panel whose layout is chosen by the integer `type` through setStaues. Location updates
 * from the application arrive in locationChange, and map drags arrive in onMapStatusChangeFinish;
 * both feed refreshDriver, which recentres the map, reverse-geocodes the point and fires the
 * coupon, woman-driver, fence and nearby-driver requests. GetDriverInfoCallBack stores the driver
 * list and showOverlay draws it. Orders go through callDriver, confirmOrder and
 * startActivityCallOrder, or through callForOther, which fills yuyueBean first. A startup chain
 * runs ActivityCallBack, newUserCoupon_callBack, checkNotice, CheckNoticeCallBack,
 * showNoticeDialog and then recordProtocol; the static center, address and flag_loc fields tie all
 * these paths together.
 */
package com.evmevik.safeclient.ui.map;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import cn.jpush.android.api.JPushInterface;

import com.evmevik.dada.views.utils.DateUtils;
import com.evmevik.dada.views.widget.NavitationScrollLayout;
import com.evmevik.dada.views.widget.TimePicker.OptionsPickerView;
import com.evmevik.dada.views.widget.VerticalDrawerLayout;
import com.evmevik.dada.views.widget.VerticalDrawerLayout.DrawerListener;
import com.evmevik.frame.base.AdjActivity;
import com.evmevik.frame.constant.AbConstants;
import com.evmevik.frame.http.AbHttpUtil;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.evmevik.frame.model.AbDisplayMetrics;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.frame.util.ActivityStackUtil;
import com.evmevik.frame.view.wheel.AbWheelUtil;
import com.evmevik.frame.view.wheel.AbWheelView;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.DriverApi;
import com.evmevik.safeclient.api.LoginApi;
import com.evmevik.safeclient.api.OneKeyCallDriverApi;
import com.evmevik.safeclient.api.OrderApi;
import com.evmevik.safeclient.api.UserApi;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.application.ApplicationLocationListener;
import com.evmevik.safeclient.constant.Const;
import com.evmevik.safeclient.constant.Const.Map_MakeWork;
import com.evmevik.safeclient.databinding.DriverNewLocationBinding;
import com.evmevik.safeclient.http.UrlConfig;
import com.evmevik.safeclient.model.CheckBean;
import com.evmevik.safeclient.model.CheckNoticeInfo;
import com.evmevik.safeclient.model.CouponMoneyInfoBean;
import com.evmevik.safeclient.model.DownOrderBean;
import com.evmevik.safeclient.model.DriverBean;
import com.evmevik.safeclient.model.DriverBean.DriverListInfo;
import com.evmevik.safeclient.model.GetCodeBeanData;
import com.evmevik.safeclient.model.IndexOrderInfoBean;
import com.evmevik.safeclient.model.RegionFenceBean;
import com.evmevik.safeclient.model.UserBean;
import com.evmevik.safeclient.model.WholeParamter;
import com.evmevik.safeclient.model.YuyueBean;
import com.evmevik.safeclient.reciver.JPushSuccessEvent;
import com.evmevik.safeclient.ui.center.activity.ActivityDetailsActivity;
import com.evmevik.safeclient.ui.center.activity.CustomCaptureActivity;
import com.evmevik.safeclient.ui.center.activity.InviteFriendsActivity;
import com.evmevik.safeclient.ui.center.activity.MyOrderListActivity;
import com.evmevik.safeclient.ui.center.activity.ScanCodeOrderActivity;
import com.evmevik.safeclient.ui.center.activity.more.WebView3Activity;
import com.evmevik.safeclient.ui.center.activity.more.WebViewActivity;
import com.evmevik.safeclient.ui.center.activity.mydata.MyMainDataAddressActivity;
import com.evmevik.safeclient.ui.center.activity.mydata.RechargeVIPActivity;
import com.evmevik.safeclient.ui.center.activity.mydata.UndoneOrderDetailsActivity;
import com.evmevik.safeclient.ui.center.activity.mydata.UnpaidOrderDetailsActivity;
import com.evmevik.safeclient.ui.coming.LoginActivity;
import com.evmevik.safeclient.ui.map.manager.DistrictMulchMapHelper;
import com.evmevik.safeclient.util.AdjStrUtil;
import com.evmevik.safeclient.util.BaiduMapUtil;
import com.evmevik.safeclient.util.ChargeUtil;
import com.evmevik.safeclient.util.DialogUtil;
import com.evmevik.safeclient.util.GsonUtils;
import com.evmevik.safeclient.util.JsonUtil;
import com.evmevik.safeclient.util.KotlinSupportKt;
import com.evmevik.safeclient.util.LogUtil;
import com.evmevik.safeclient.util.OtherUtil;
import com.evmevik.safeclient.util.PhoneUtil;
import com.evmevik.safeclient.util.ScreenObserver;
import com.evmevik.safeclient.util.SelectCallDriverAddressActivity;
import com.evmevik.safeclient.util.SharedPreferencesUtil;
import com.evmevik.safeclient.util.SpeechUtils;
import com.evmevik.safeclient.util.UpdateManager;
import com.evmevik.safeclient.view.MainDriverListDialog;
import com.evmevik.safeclient.view.SlideView;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapLayer;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class HomeMapActivity extends AdjActivity implements ApplicationLocationListener, OnClickListener,
        OnGetGeoCoderResultListener, SensorEventListener {

    private static final boolean DISTANCE_EXCEED = false;


    private String TAG = "HomeMapActivity";

    /**
     * City from the cached location, read in initViews; setCallDialogAddress falls back to it when
     * the destination picker returns no city.
     */
    private String UserCity;
    // 判断女司机是否开启的标记
    private static boolean GIRL_DRIVER_OPEN = true;

    /**
     * Static, so it is shared by every instance of this screen; onResume sets it back to true each
     * time the screen returns.
     */
    private static boolean REGION_FENCE = true;
    private static final int RESET_TYPE = 18;
    private UiSettings mUiSettings;
    /**
     * Panel state 1, the plain "now" layout that `type` starts in; setCallDialogAddress also
     * collapses state 3 back to it.
     */
    private static final int DRIVE_TYPE = 1;
    public static String daijiaTYPE = "evmevik";
    // 定位百度
    private LocationClient mLocationClient;
    /**
     * Position of the first point of interest from the latest accepted reverse-geocode result.
     */
    private LatLng tempLocation;
    /**
     * Maps a list index to its marker. showOverlay fills keys 0..n-1 in the same order as
     * driver_dialog_list, so the click listener can scan indices below size() and pass a matching
     * index straight to the driver dialog.
     */
    private final SparseArray<Marker> markerMap = new SparseArray<Marker>();
    /**
     * Marker icons under the same indices as markerMap; the two arrays are always cleared
     * together.
     */
    private final SparseArray<BitmapDescriptor> bitMap = new SparseArray<BitmapDescriptor>();
    // 百度地图
    MapView mMapView;
    BaiduMap mBaiduMap;
    /**
     * The last location-layer data handed to the map; it is rebuilt both when the heading changes
     * and when a new fix arrives.
     */
    private MyLocationData myLocationData;
    GeoCoder mSearch = null;
    /**
     * True until the first refreshDriver pass has recentred the map; after that, only flag_loc can
     * trigger a recentre.
     */
    private boolean isFirstLoc = true;
    private boolean isfirst = true;
    int sec = 5;
    Context context;
    /**
     * Start address sent with orders, built as city, district and place name run together. For
     * example, "A", "B" and "C" give "ABC".
     */
    private String intent_address;
    private AdjApplication app;
    /**
     * Static handle set in onCreate and cleared in onDestroy; the push-event handler dispatches
     * through it.
     */
    public static HomeMapActivity instance;
    private AbHttpUtil abHttpUtil;
    private ImageLoader imageLoader;
    private AbDisplayMetrics displayMetrics;

    /**
     * Time of the last woman-driver request made from a map drag, so such requests go out at most
     * once per 1000 ms.
     */
    private long isGirlDriverOpenTime = 0;

    private CardView mNoDriverView;
    private TextView mNoDriverSubsidyFeeTv;
    private TextView map_order_number;
    private RelativeLayout mMapOrderRl;
    private ImageView mNotice;
    private ImageView mNoticeTip;
    private ImageView mFind;
    private UserBean user;
    private LinearLayout coupon_money_rl;
    private TextView coupon_money_text, coupon_money_text1, coupon_money_text2;

    private SlideView mSlideMenu;
    private View mMenuLayout;
    private HomeMapMenuFragment mHomeLeftMenuFragment;

    /**
     * Destination coordinates as strings, copied from the destination result; they are passed to
     * the fee forecast screen and to the route order bean.
     */
    private String dis_latitude;
    private String dis_longitude;

    private LinearLayout linear_driver_view;

    /** 自定义定位图标 */
    BitmapDescriptor mCurrentMarker;
    /**
     * Accuracy, latitude and longitude below are kept by refreshLocation, and direction by
     * onSensorChanged, so that each rebuild of the location data keeps the values the other path
     * last wrote.
     */
    private float mCurrentAccracy;
    private double mCurrentLat;
    private double mCurrentLon;
    private float mCurrentDirection;

    Button requestLocButton;
    Button womanDriverBtn;

    private NavitationScrollLayout navitation_bar, navitation_bra_title;
    private RelativeLayout navitation_scroll_fuction, navitation_scroll;
    private VerticalDrawerLayout vertical_DrawerLayout;
    /**
     * Drawer callbacks that show the function panel while the drawer is open and hide it again
     * when it closes.
     */
    private VerticalDrawerLayout.DrawerListener myListener = new MyDrawerListener();
    private ImageView no_function, click_more, close_function;
    private LinearLayout number_drivers, number_driverss, payer_selection_ll;
    /**
     * Message code for the one-second clock tick that keeps the time label current.
     */
    private static final int UPDATE_TIME = 0x001;

    /**
     * Request code for the QR scanner; its result is parsed in onActivityResult.
     */
    private static final int RESULT_CODE_SCAN = 0x221;
    /**
     * Copy of the application's first-map flag; judgeFristMap writes the "fristMap" preference
     * once and then sets this to true.
     */
    private boolean isFirstMap = true;


    /**
     * Zoom level recorded each time an accepted map move finishes.
     */
    private float zoom;


    ImageView img_start_location;
    private String city;
    /**
     * Current pickup point, static and shared with other screens. setStartText,
     * setCallDialogAddress, callForOther and the fee-detail click read it without a null check, so
     * it must be set before any of them runs.
     */
    public static LatLng center;
    /**
     * When another screen sets this, onStart redraws the driver markers once and then clears the
     * flag.
     */
    public static boolean showMap;
    /**
     * The point the map was last animated to; after a recentre it equals center.
     */
    public static LatLng myll;
    /**
     * Place name shown as the start. When it is null or empty, the order flows click the locate
     * button instead of ordering.
     */
    public static String address;
    /**
     * One-shot request to recentre: the refreshDriver overloads act on it and then reset it to
     * false.
     */
    public static boolean flag_loc;
    public static byte iftoday;
    private MapStatusUpdate msu;
    private SensorManager mSensorManager;
    private String district;
    /**
     * True between onResume and onPause; the order-count callback shows the banner only while it
     * is true.
     */
    private boolean isResume = true;

    /**
     * Becomes true once the map reports it has loaded; before that, finished map moves are
     * ignored.
     */
    private Boolean start = false;
    /**
     * When false, the next finished map move is skipped (and this is reset to true), and
     * reverse-geocode results do not overwrite the address.
     */
    private Boolean choice = true;
    /**
     * Notice type from the launching intent, or "99" when no "type" extra was given. Later code
     * compares it with "3" and "99", so it must never be null.
     */
    private String noticeType = "99";
    /**
     * Makes the recording-consent prompt appear at most once per instance.
     */
    private boolean isRecordProtocol = true;
    /**
     * Driver picked in the driver list dialog; it is sent with the one-tap order and cleared when
     * the order reply carries code "1000".
     */
    private String driver_Id = null;
    /**
     * Driver count taken from the first character of the count label, "1名" giving 1; it keeps its
     * previous value if parsing fails.
     */
    private int driver_count = 1;
    /**
     * Last tab passed to serStateBar; setStaues(6) shows the payer row only when this is 1.
     */
    private int position = 0;
    private boolean ifRefresh = true;
    /**
     * Draft for call-for-other and booking orders. setStaues(4) and setStaues(7) create a fresh
     * one and tab 0 sets it to null; startActivityCallOrder chooses its request shape depending on
     * it.
     */
    private YuyueBean yuyueBean;
    /**
     * Notice the user last opened; getCodeCallBack takes its title and type from it, and falls
     * back to the intent extras when it is null.
     */
    private CheckNoticeInfo.DataBean gonggaoListEntity;
    private IndexOrderInfoBean indexOrderInfoBean;
    /**
     * Unpaid and unfinished order counts. They stay null until the first successful order-info
     * reply, and confirmOrder will not place an order while they are null.
     */
    private IndexOrderInfoBean.DataBean indexOrderInfoBeanData;

    /**
     * Clock tick: each UPDATE_TIME message writes the current time into choose_time and posts the
     * next one a second later, so the label keeps updating until removeMessages(UPDATE_TIME) is
     * called by the time picker, clearText or onDestroy.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATE_TIME) {
                choose_time.setText(DateUtils.getFormatTime(System.currentTimeMillis(), "MM月dd日 HH时mm分"));
                handler.sendEmptyMessageDelayed(UPDATE_TIME, 1000);
            }
        }
    };

    public static void setShowMap(boolean showMap) {
        HomeMapActivity.showMap = showMap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is set, so this comes before
        // super.onCreate and setAdjContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setAdjContentView(R.layout.activity_main);
        // Set before EventBus registration so that push events delivered right away can already
        // dispatch through instance.
        HomeMapActivity.instance = this;
        context = this;

        app = (AdjApplication) getApplication();
        // Payer flag starts at 0; it becomes 1 only when the payer picker reads the first option.
        app.setDaiJiaoandaijia(0);
        SpeechUtils.getInstance(instance);
        // Registered with this activity; onDestroy unregisters the same object.
        EventBus.getDefault().register(context);
        imageLoader = app.getImageLoader();
        // Display options for the driver avatars drawn into marker views: the logo stands in while
        // loading, on an empty URI and on failure, images are cached in memory and on disk, and
        // they are decoded as RGB_565.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.get_code_logo).showImageForEmptyUri(R.drawable.get_code_logo).showImageOnFail(R.drawable.get_code_logo).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).build();
        abHttpUtil = app.getHttpUtil();
        displayMetrics = app.getDisplayMetrics();
        // Both lists must exist before initViews, because showOverlay clears them and adds to
        // them.
        driver_list = new ArrayList<DriverListInfo>();
        driver_dialog_list = new ArrayList<DriverListInfo>();
        // Saved first-map state read here; judgeFristMap compares against it on later clicks and
        // touches.
        isFirstMap = app.isFristMap();
        // initData runs first so noticeType is non-null before later code compares it with "3".
        initData();
        initHeader();

        // initViews needs initHeader to have run: setStartText and setStaues write to panel views
        // that initNewUI binds from inside initHeader.
        initViews();


        checkForUpdates();
        showProgressDialog();
        // The receiver lets another screen deliver the destination by broadcast; onDestroy
        // unregisters it.
        registerCallDriverReceiver();

        // Applied after initViews because mMapView is only assigned there.
        BaiduMapUtil.initSty(mMapView, context);
    }

    /**
     * Handles a notice that launched this screen, keyed on the "type" extra. "0" opens the URL in
     * a web page, "2" fetches the share code, "3" asks for the new-user activity, "4" opens VIP
     * recharge from the URL's query, and "5" opens an activity's details from the URL's query.
     */
    private void initData() {
        noticeType = getIntent().getStringExtra("type");
        if (noticeType == null) {
            noticeType = "99";
        } else {
            String url;
            Uri uri0;
            url = getIntent().getStringExtra("url");
            // Parsed once here and shared by the "4" and "5" branches, which read query parameters
            // such as region_id or activity_id from it.
            uri0 = Uri.parse(url);
            if (TextUtils.equals("0", noticeType)) {
                noticeToWeb(url, getIntent().getStringExtra("title"));
            } else if (TextUtils.equals("2", noticeType)) {
                getCode();
            } else if (TextUtils.equals("3", noticeType)) {
                //新用户优惠链接
                UserApi.get_new_user_activity(app.getHttpUtil(), app.getWholeParamter().getLocation(), new ActivityCallBack());
            } else if (TextUtils.equals("4", noticeType)) {
                noticeToVip(uri0);
            } else if (TextUtils.equals("5", noticeType)) {
                noticeToActivity(uri0, "数据解析失败，请稍后重试！");
            }
        }
    }

    /**
     * Opens the in-app web page with the given title and URL.
     */
    private void noticeToWeb(String url, String title) {
        context.startActivity(new Intent(context, WebViewActivity.class).putExtra("title", title).putExtra("url", url));
    }

    private void initHeader() {
        // The stock title bar is hidden because the header views come from the layout instead.
        getTitleBar().setVisibility(View.GONE);
        mNotice = findViewById(R.id.news_msg);
        mNotice.setOnClickListener(this);
        mNoticeTip = findViewById(R.id.news_msg_tip);

        mMapOrderRl = findViewById(R.id.current_order_rl);
        map_order_number = findViewById(R.id.current_order_num);
        coupon_money_rl = findViewById(R.id.coupon_money_rl);
        coupon_money_text = findViewById(R.id.coupon_money_text);
        coupon_money_text1 = findViewById(R.id.coupon_money_text1);
        coupon_money_text2 = findViewById(R.id.coupon_money_text2);

        View rl_title2 = findViewById(R.id.rl_title2);
        // swallow clicks on the title area
        rl_title2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        mMapOrderRl.setOnClickListener(this);

        // 新界面:
        initNewUI();

        ImageView menu_rg = (ImageView) findViewById(R.id.home_personal);
        ImageView scan_qr_code = (ImageView) findViewById(R.id.scan);

        menu_rg.setOnClickListener(this);
        scan_qr_code.setOnClickListener(this);
    }

    /**
     * Turns on the location layer in NORMAL mode with direction arrows and the default icon, and
     * makes that layer ignore taps. It disables the compass and rotation, hides the scale and zoom
     * controls, and removes the map view's child at index 1. Requires mBaiduMap, so it can only
     * run after initViews has assigned it.
     */
    private void initMapLocation() {
        mBaiduMap.setMyLocationEnabled(true);
        MyLocationConfiguration config = new MyLocationConfiguration(LocationMode.NORMAL, true, null);
        mBaiduMap.setMyLocationConfiguration(config);
        mBaiduMap.setLayerClickable(MapLayer.MAP_LAYER_LOCATION,false);
        // 注册传感器
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // The orientation sensor at UI rate feeds onSensorChanged, which turns the heading arrow;
        // onDestroy unregisters it.
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI);
        mUiSettings = mBaiduMap.getUiSettings();
        mUiSettings.setCompassEnabled(false);
        mUiSettings.setRotateGesturesEnabled(false);
        // removeViewAt throws if the map view has fewer than two children at this point.
        mMapView.removeViewAt(1);
        mMapView.showScaleControl(false);
        mMapView.showZoomControls(false);
    }

    /**
     * Binds the map and its listeners, seeds center and address from the cached location, wires
     * marker and button clicks, and opens panel state 1.
     */
    private void initViews() {
        btn_call_kefu = findViewById(R.id.call_kefumeizi_btn);
        btn_call_kefu.setOnClickListener(this);

        requestLocButton = (Button) findViewById(R.id.loc_btn);
        womanDriverBtn = (Button) findViewById(R.id.woman_driver_btn);
        mFind = findViewById(R.id.find_iv);
        mFind.setOnClickListener(this);

        requestLocButton.setOnClickListener(this);
        womanDriverBtn.setOnClickListener(this);
        mNoDriverView = findViewById(R.id.no_driver_view);
        mNoDriverSubsidyFeeTv = mNoDriverView.findViewById(R.id.subsidy_fee_tv);
        mNoDriverSubsidyFeeTv.setOnClickListener(this);
        no_function = (ImageView) findViewById(R.id.no_function);
        no_function.setOnClickListener(this);

        navitation_scroll_fuction = (RelativeLayout) findViewById(R.id.navitation_scroll_fuction);
        close_function = (ImageView) findViewById(R.id.close_function);
        close_function.setOnClickListener(this);
        vertical_DrawerLayout = (VerticalDrawerLayout) findViewById(R.id.vertical_DrawerLayout);
        vertical_DrawerLayout.setDrawerListener(myListener);
        navitation_scroll = (RelativeLayout) findViewById(R.id.navitation_scroll);
        navitation_bar = (NavitationScrollLayout) findViewById(R.id.navitation_bar);
        navitation_bra_title = (NavitationScrollLayout) findViewById(R.id.navitation_bra_title);
        click_more = (ImageView) findViewById(R.id.click_more);
        web_view_ll = (LinearLayout) findViewById(R.id.web_view_ll);

        number_drivers = (LinearLayout) findViewById(R.id.number_drivers);
        number_driverss = (LinearLayout) findViewById(R.id.number_driverss);
        payer_selection_ll = (LinearLayout) findViewById(R.id.payer_selection_ll);
        number_drivers.setOnClickListener(this);
        number_driverss.setOnClickListener(this);
        payer_selection_ll.setOnClickListener(this);
        setNavigationBarTitle();
        click_more.setOnClickListener(this);
        // Registered before the map exists; locationChange checks for a null mMapView, so early
        // fixes are dropped rather than failing.
        app.setOnLocationChangeListener(this);
        // Reverse-geocode results come back to onGetReverseGeoCodeResult on this activity.
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        initMapLocation();

        // Seeds center, myll and address from the cached location so the start text and order
        // checks have a point before the first live fix.
        if (app.getWholeParamter().getLocation() != null) {

            ADJLogUtil.debugE(TAG, "getWholeParamter");

            UserCity = app.getWholeParamter().getCityAddress();

            ADJLogUtil.debugE("maplocation", "not null " + app.getWholeParamter().getCityAddress());
            center = new LatLng(app.getWholeParamter().getLocation().getLatitude(), app.getWholeParamter().getLocation().getLongitude());
            myll = center;
            address = app.getWholeParamter().getLandmark_building();
        }

        // While the no-function overlay is visible, map scrolling is turned off; otherwise both
        // zoom and scroll gestures are turned back on at each touch.
        mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {

            @Override
            public void onTouch(MotionEvent arg0) {
                if (no_function.getVisibility() != View.VISIBLE) {
                    mUiSettings.setZoomGesturesEnabled(true);
                    mUiSettings.setScrollGesturesEnabled(true);
                } else {
                    mUiSettings.setScrollGesturesEnabled(false);
                }

            }
        });
        // Map moves are only accepted after this fires, which avoids reverse-geocoding the initial
        // camera position.
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {

            @Override
            public void onMapLoaded() {
                start = true;

            }
        });
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

            @Override
            public void onMapStatusChangeStart(MapStatus arg0, int arg1) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus arg0) {
            }

            // For an accepted move: records zoom and center, starts a reverse geocode, shows the
            // loading text, then sets flag_loc so refreshDriver fetches drivers for the new
            // centre. A rejected move only resets choice to true, so one tap on the address skips
            // exactly one move.
            @Override
            public void onMapStatusChangeFinish(MapStatus arg0) {
                if (start && choice) {
                    zoom = mBaiduMap.getMapStatus().zoom;
                    center = arg0.target;
                    // Its result sets the address and start text only while choice is still true.
                    mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(center));
                    setStartText("加载中，请稍后...");

                    ADJLogUtil.debugE("CenterLatLng", "center:lat=" + center.latitude + ",lng=" + center.longitude);
                    // Must be set before refreshDriver, which acts on flag_loc and then clears it.
                    flag_loc = true;
                    if (center != null) {
                        refreshDriver(new LatLng(center.latitude, center.longitude));
                    }

                    // Throttle for the woman-driver request. With moves finishing at 5000, 5600
                    // and 6200 ms: 5600 returns early (600 < 1000) and 6200 passes (1200 since
                    // 5000). The early return also skips re-enabling zoom gestures below.
                    long createTime = System.currentTimeMillis();
                    if (createTime - isGirlDriverOpenTime < 1000L) {
                        return;
                    }
                    isGirlDriverOpenTime = createTime;
                    if (center != null) {
                        getGirlDriverOpen(center);
                    }
                } else {
                    // Resets choice after one suppressed move.
                    choice = true;
                }
                mUiSettings.setZoomGesturesEnabled(true);

            }

            @Override
            public void onMapStatusChange(MapStatus arg0) {
            }
        });
        // Finds the tapped marker by scanning indices and opens the driver dialog at that same
        // index in driver_dialog_list.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker arg0) {
                int count = markerMap.size();
                for (int i = 0; i < count; i++) {
                    Marker k = markerMap.get(i);
                    if (arg0 == k) {
                        showDriverListDialog(i);
                    }
                }
                // Returns false whether or not a marker matched.
                return false;
            }
        });
        Button btn_call = (Button) findViewById(R.id.map_btn_quick_call_driver);
        Button btn_order = (Button) findViewById(R.id.map_btn_yyuedaijia);
        discountAnimationImg = findViewById(R.id.discount_animation_tv);
        linear_driver_view = (LinearLayout) findViewById(R.id.linear_driver_view);
        discountAnimationImg.setOnClickListener(this);
        btn_call.setOnClickListener(this);
        btn_order.setOnClickListener(this);
        start_address = (TextView) findViewById(R.id.address_tv);
        img_start_location = (ImageView) findViewById(R.id.img_start_location);
        start_address.setOnClickListener(this);

        // The start text is filled from the cache only when both the detailed address and the
        // landmark are non-empty.
        if (app.getWholeParamter() != null && !AdjStrUtil.ifStrEmpty(app.getWholeParamter().getDetailedAddress()) && !AdjStrUtil.ifStrEmpty(app.getWholeParamter().getLandmark_building())) {

            address = app.getWholeParamter().getLandmark_building();
            intent_address = "" + app.getWholeParamter().getLocation().getAddress();
            setStartText("" + address);
            img_start_location.setVisibility(View.VISIBLE);
        }
        // Opens the plain "now" panel at startup.
        setStaues(DRIVE_TYPE);
    }

    /**
     * Switches the order bar to tab 0, which resets the panel. It creates the driver dialog once
     * and reuses it afterwards. Call type 0 orders the chosen driver if the user is logged in, and
     * otherwise prompts for login; call type 1 opens driver details with request code 188, whose
     * return redraws the markers.
     */
    private void showDriverListDialog(int position) {
        navitation_bar.onSelect(0);
        serStateBar(0);
        if (mMainDriverListDialog == null) {
            mMainDriverListDialog = new MainDriverListDialog(new MainDriverListDialog.CallDriverCallBack() {
                @Override
                public void onClick(int callType, DriverListInfo driverListInfo) {
                    if (callType == 0) {
                        String driverId = driverListInfo.getDriver_id();
                        if (app.isLogin()) {
                            driver_Id = driverId;
                            callDriver();
                        } else {
                            showDialogLogin("请您先登录后再下单！");
                        }
                    } else if (callType == 1) {
                        Intent intent = new Intent(context, DriverDetailActivity.class);
                        intent.putExtra("DriverInfo", driverListInfo);
                        startActivityForResult(intent, 188);
                    }
                }
            });
        }
        // position indexes driver_dialog_list, which showOverlay filled in marker order.
        mMainDriverListDialog.createDriver(context, driver_dialog_list, position, diaplayWidth);
    }

    /**
     * Writes the start text into both start labels. It reads center, so center must be non-null by
     * the time this is called.
     */
    private void setStartText(String address_1) {
        start_point.setText(address_1);
        my_address_start.setText(address_1);

        String start_latitude = String.valueOf(center.latitude);
        String start_longitude = String.valueOf(center.longitude);

        if (!TextUtils.isEmpty(mEndSelectName) && !TextUtils.isEmpty(mEndLng) && !TextUtils.isEmpty(mEndLat) && !TextUtils.isEmpty(call_driver_phone.getText().toString().trim())) {

            String driver_phone2 = call_driver_phone.getText().toString().trim();
        }
    }

    /**
     * Sends the installed versionCode, the push registration ID and the user ID;
     * CheckForUpdatesCallBack handles the reply. Nothing is sent if the package info cannot be
     * read.
     */
    private void checkForUpdates() {
        PackageInfo info = OtherUtil.getAppPackageInfo(HomeMapActivity.this);
        if (info != null) {
            int versionCode = info.versionCode;
            UserApi.check_update(app.getHttpUtil(), String.valueOf(versionCode), JPushInterface.getRegistrationID(this), app.getUserId_2(), new CheckForUpdatesCallBack());
        }
    }

    /**
     * 初始化左侧侧滑菜单
     */
    private void initSlideMenu() {


        // Builds the menu on first use only: menu width is 6/8 of the display width (1080 px gives
        // 810 px), and the menu fragment is added into the inflated layout's container.
        if (mSlideMenu == null) {
            mSlideMenu = SlideView.create(this);
            mMenuLayout = View.inflate(this, R.layout.menu_sliding_layout, null);
            mSlideMenu.setMenuView(this, mMenuLayout);
            // Integer math, so the result is truncated: 1000 px gives 750 px.
            mSlideMenu.setMenuWidth(diaplayWidth * 6 / 8);
            //向容器内动态添加Fragment:begin
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // Kept so that ActivityCallBack can pass it the activity_id later.
            mHomeLeftMenuFragment = new HomeMapMenuFragment();
            fragmentTransaction.add(mMenuLayout.getId(), mHomeLeftMenuFragment);
            fragmentTransaction.commit();
            //向容器内动态添加Fragment:end

            if (!noticeType.equals("3")) {
                // Type "3" launches already made this request in initData, so it is only repeated
                // for other types.
                UserApi.get_new_user_activity(app.getHttpUtil(), app.getWholeParamter().getLocation(), new ActivityCallBack());
            }
        }

        // Every later tap toggles the same menu; opening it also hides the keyboard.
        if (!mSlideMenu.isShow()) {
            mSlideMenu.show();
            hideSoftInput();
        } else {
            mSlideMenu.dismiss();
        }
    }

    /**
     * Hides the soft keyboard using the decor view's window token, and only when the input method
     * manager reports it is active.
     */
    @Override
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(HomeMapActivity.this.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getWindow().peekDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 隐藏左侧菜单
     */
    private void dismissSlideMenu() {

        if (mSlideMenu != null && mSlideMenu.isShow()) {

            mSlideMenu.dismiss();

        }
    }


    /**
     * Asks for notices for the cached location, passing longitude before latitude. Nothing is sent
     * without a cached location, so the notice chain stops there.
     */
    private void checkNotice() {
        if (app.getWholeParamter().getLocation() != null) {
            DriverApi.get_region_notice(abHttpUtil, "" + app.getWholeParamter().getLocation().getLongitude(), "" + app.getWholeParamter().getLocation().getLatitude(), new CheckNoticeCallBack());
        }
    }

    /**
     * Shows the "content" field of the push JSON; the single button opens the undone-order screen
     * with the "order_id" field.
     */
    public void alreadyOrder(final String result) {
        DialogUtil.create(context, "温馨提示", JsonUtil.getValue(result, "content"), "我知道了", null, false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(HomeMapActivity.this, UndoneOrderDetailsActivity.class);
                intent.putExtra("order_id", JsonUtil.getValue(result, "order_id"));
                startActivity(intent);
            }
        });
    }

    /**
     * Delivered on the main thread and routed by the JSON "type" field: "200" goes to checkOrder,
     * "100" to alreadyOrder, "300" to cancelOrder, "400" to the application dialog, and "500"
     * speaks the content aloud and offers the invite page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJPushSuccessEvent(JPushSuccessEvent event) {
        String content = event.content;
        HomeMapActivity context = HomeMapActivity.instance;
        if (!TextUtils.isEmpty(content)) {
            String type = JsonUtil.getValue(content, "type");
            // The local variable `context` here is the static instance; the "400" and "500"
            // branches use the field this.context instead.
            if (TextUtils.equals("200", type)) {
                context.checkOrder(content);
            } else if (TextUtils.equals("100", type)) {
                context.alreadyOrder(content);
            } else if (TextUtils.equals("300", type)) {
                context.cancelOrder(content);
            } else if (TextUtils.equals("400", type)) {
                app.showYidiDialog(this.context);
            } else if (TextUtils.equals("500", type)) {
                String msgContent = JsonUtil.getValue(content, "content");
                SpeechUtils.getInstance(this).speakText(msgContent);
                DialogUtil.create(this.context, "温馨提示", msgContent, "取消", "去查看", false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 1 is the second button ("去查看") of this two-button dialog.
                        if (which == 1) {
                            Intent intent = new Intent(HomeMapActivity.this, InviteFriendsActivity.class);
                            intent.putExtra("activity_id", activity_id);
                            startActivity(intent);
                        }
                    }
                });
            }
        }
    }

    public void checkOrder(String content) {
    }

    /**
     * Shows the push's "content" field in a one-button dialog.
     */
    public void cancelOrder(String content) {
        String msg = JsonUtil.getValue(content, "content");
        showDialogForMe(msg);
    }

    /**
     * Requests a share code for the user and region; the reply is handled by getCodeCallBack.
     */
    public void getCode() {
        LoginApi.getCode(app.getHttpUtil(), app.getUserId_2(), app.getRegionId(), new getCodeCallBack());
    }

    /**
     * Heading last applied to the location arrow, used to skip small changes.
     */
    private double lastX;

    /**
     * Rebuilds the location data only when the heading moved more than 1 degree. With lastX at
     * 90.0, a reading of 90.8 is ignored and 91.5 is applied and stored. Position and accuracy are
     * reused from the last fix, and stay 0 until refreshLocation has run.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        double x = event.values[SensorManager.DATA_X];
        if (Math.abs(x - lastX) > 1) {
            lastX = x;
            mCurrentDirection = (float) x;
            myLocationData = new MyLocationData.Builder()//
                    .direction(mCurrentDirection)//
                    .accuracy(mCurrentAccracy)//
                    .latitude(mCurrentLat)//
                    .longitude(mCurrentLon)//
                    .build();
            mBaiduMap.setMyLocationData(myLocationData);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Notices from CheckNoticeCallBack. Type-3 entries are dropped unless the user is new or
     * isCheckNotice is set, and type-2 entries are dropped when fetching the share code fails.
     */
    private List<CheckNoticeInfo.DataBean> mNoticeLists;
    /**
     * Read by CheckNoticeCallBack to decide whether to keep type-3 notices; the new-user dialog
     * sets it to false before checking notices again.
     */
    private boolean isCheckNotice;
    /**
     * Only the first notice reply opens the notice dialog automatically.
     */
    private boolean isFirst = true;

    /**
     * With notices, shows them: button code 99 moves on to the recording prompt, and any other
     * code is an index into mNoticeLists. Without notices it goes straight to the recording
     * prompt. Requires app.getUser_2() to be non-null.
     */
    private void showNoticeDialog() {
        if (mNoticeLists != null && mNoticeLists.size() > 0) {
            DialogUtil.createNoticeDialog(context, mNoticeLists, diaplayWidth, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 99) {
                        recordProtocol(app.getUser_2().getIs_sound());
                    } else {
                        gonggaoData(which);
                    }
                }
            });
        } else {
            recordProtocol(app.getUser_2().getIs_sound());
        }
    }

    /**
     * Runs at most once per instance, and only when is_sound is "0". Confirming (button 1) sends
     * the user bean through edit_user_info and refreshes the user after a success code.
     */
    private void recordProtocol(String is_sound) {
        LogUtil.loge(TAG, "is_sound==" + is_sound);
        if (isRecordProtocol) {
            isRecordProtocol = false;
            if (TextUtils.equals("0", is_sound)) {
                DialogUtil.createRecordProtocolDialog(context, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 1) {
                            UserApi.edit_user_info(abHttpUtil, app.getUser_2(), new AsyncHttpResponseHandler() {

                                @Override
                                public void onSuccess(String content) {
                                    super.onSuccess(content);
                                    if (KotlinSupportKt.codeBooleanKt(content)) {
                                        app.refreshUserBean((HomeMapActivity) context);
                                    }
                                    LogUtil.loge(TAG, "recordProtocol==" + content);
                                }
                            });
                        }
                    }
                });
            }
        }
    }

    /**
     * A result with no intent returns before the switch, so cancelled screens, including 186 to
     * 188, change nothing here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (intent == null) {
            return;
        }
        switch (requestCode) {
            // New start chosen: the lat/long strings are parsed (missing extras throw), the map
            // recentres at zoom 18, and flag_loc is set so refreshDriver fetches drivers there.
            case CHANGE_START_ADDRESS:
                center = new LatLng(Double.parseDouble(intent.getStringExtra("latitude")), Double.parseDouble(intent.getStringExtra("longitude")));
                myll = center;
                address = intent.getStringExtra("name");
                city = intent.getStringExtra("city");
                msu = MapStatusUpdateFactory.newLatLngZoom(myll, 18.0f);// 更新地图中心位置
                mBaiduMap.animateMapStatus(msu);
                flag_loc = true;
                refreshDriver(new LatLng(center.latitude, center.longitude));
                setStartText("" + address);
                img_start_location.setVisibility(View.VISIBLE);

                // Clears the order tabs; the woman-driver reply rebuilds them with three or four
                // titles.
                navitation_bar.removeView();
                getGirlDriverOpen(center);
                break;
            case RESULT_DIS_ADDRESS:
                setCallDialogAddress(intent);
                break;
            // The scan result is read as a URI. r=dj with a did opens scan ordering, r=ac opens
            // activity details, r=vip opens VIP recharge, and any other r fails. With no r, a
            // bbdriver_id triggers a bind request; otherwise the raw text opens as a web page. For
            // example, r=dj&did=42 opens ScanCodeOrderActivity with driver_id "42".
            case RESULT_CODE_SCAN:

                String result = intent.getStringExtra("result");
                Uri uri = Uri.parse(result);
                String type = uri.getQueryParameter("r");
                String fenxiao_driver_id = uri.getQueryParameter("bbdriver_id");

                LogUtil.loge(TAG, "扫码返回==" + result);
                // r takes priority: a result carrying both r and bbdriver_id is handled by r
                // alone.
                if (!TextUtils.isEmpty(type)) {
                    if (TextUtils.equals(type, "dj")) {
                        String driverId = uri.getQueryParameter("did");
                        if (!TextUtils.isEmpty(driverId)) {
                            Intent intentScan = new Intent(this, ScanCodeOrderActivity.class);
                            intentScan.putExtra("driver_id", driverId);
                            startActivity(intentScan);
                        } else {
                            showDialogForMe(Map_MakeWork.recognition_failure);
                        }
                    } else if (TextUtils.equals(type, "ac")) {
                        noticeToActivity(uri, Map_MakeWork.recognition_failure);
                    } else if (TextUtils.equals(type, "vip")) {
                        noticeToVip(uri);
                    } else {
                        showDialogForMe(Map_MakeWork.recognition_failure);
                    }
                } else if (!TextUtils.isEmpty(fenxiao_driver_id)) {
                    //分销专属二维码绑定司机对应上级分销员
                    DriverApi.fenxiao_band(abHttpUtil, fenxiao_driver_id, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(String content) {
                            super.onSuccess(content);
                            String message = JsonUtil.getValue(content, "message");
                            showDialogForMe(message);
                        }
                    });
                } else {
                    context.startActivity(new Intent(context, WebViewActivity.class).putExtra("url", result));
                }

                break;
            // Only result code 21 from the contact picker is used. The phone is written both to
            // the field and to yuyueBean, which must already exist (created by setStaues(4) or
            // setStaues(7)).
            case REQUESTCODE_CALLDRIVERADDRESS:
                if (resultCode != 21) {
                    return;
                }
                if (intent == null) {
                    return;
                }
                String phone = intent.getStringExtra("phone");
                if (!AdjStrUtil.ifStrEmpty(phone)) {
                    // Strips the country prefix: a leading "+86" loses three characters and a
                    // leading "86" loses two, so "+86" followed by 11 digits leaves those 11
                    // digits.
                    if (phone.startsWith("+86")) {
                        phone = phone.substring(3);
                    } else if (phone.startsWith("86")) {
                        phone = phone.substring(2);
                    }
                    call_driver_phone.setText("" + phone);
                    call_driver_phone.setSelection(phone.length());
                    yuyueBean.setPhone(phone);
                } else {
                    call_driver_phone.setText("");
                    yuyueBean.setPhone("");
                }
                break;
            // Returning from driver details (188) or the other screens with these codes only
            // redraws the markers.
            case 186:
            case 187:
            case 188:
                refreshOverlay();
                break;
            default:
                break;
        }

    }

    /**
     * driver_list is the working copy for drawing; driver_dialog_list follows marker order and
     * feeds the driver dialog.
     */
    private ArrayList<DriverListInfo> driver_list, driver_dialog_list;
    /**
     * driverBean comes from the nearby-driver reply. showOverlay uses womanDriverBean instead only
     * when both woman-driver flags are set.
     */
    private DriverBean driverBean, womanDriverBean;
    private Marker marker;

    /**
     * Skips the request when latitude is exactly 0, which is treated as no fix, or when the user
     * has no ID.
     */
    private void PostTORefreshDriver(double mLat, double mLng) {

        if (mLat != 0 && app.getUser_2().getId() != null) {
            DriverApi.get_Near_Driver(abHttpUtil, "" + mLat, "" + mLng, "0", new GetDriverInfoCallBack());
        }

    }

    /**
     * Every fix updates the location arrow. Only the first fix, or one after flag_loc was set,
     * recentres: it rebuilds center and intent_address, animates to zoom 18, reverse-geocodes, and
     * asks for coupons and the region fence. The woman-driver and activity requests also fire, but
     * only once per process.
     */
    public void refreshDriver(boolean myflag_loc, BDLocation location) {
        if (location != null) {
            if (myflag_loc) {
                showProgressDialog();
            }
            refreshLocation(location);
            // The non-short-circuit `|` gives the same result as `||` here, since both operands
            // are plain booleans.
            if (isFirstLoc | flag_loc) {
                isFirstLoc = false;
                flag_loc = false;

                center = myll = new LatLng(location.getLatitude(), location.getLongitude());
                address = app.getWholeParamter().getLandmark_building();
                String district = app.getWholeParamter().getDistrict();
                city = location.getCity();
                intent_address = city + district + address;
                LogUtil.loge(TAG, "distric==" + intent_address);
                msu = MapStatusUpdateFactory.newLatLngZoom(myll, 18.0f);// 更新地图中心位置
                mBaiduMap.animateMapStatus(msu);
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(myll));
                UserApi.get_coupon_money(abHttpUtil, "" + location.getLatitude(), "" + location.getLongitude(), new GetCouponMoneyInfoCallBack());
                // The static flag is reset only in onDestroy, so a new screen instance repeats
                // these first-fix requests.
                if (GIRL_DRIVER_OPEN) {
                    getGirlDriverOpen(location);
                    if (!noticeType.equals("3")) {
                        UserApi.get_new_user_activity(app.getHttpUtil(), app.getWholeParamter().getLocation(), new ActivityCallBack());
                    }
                    GIRL_DRIVER_OPEN = false;
                }
                // The fence request runs on every recentre, which lets the district overlay follow
                // the user.
                UserApi.get_region_fence(app.getHttpUtil(), app.getWholeParamter().getLocation(), new RegionFenceCallBack());

            }
        }

    }

    /**
     * Always refreshes coupon info for the point. The recentre, reverse geocode and nearby-driver
     * fetch run only on the first call or after flag_loc was set, which a finished map drag does
     * each time.
     */
    public void refreshDriver(LatLng mLatLng) {
        if (mLatLng != null) {
            UserApi.get_coupon_money(abHttpUtil, "" + mLatLng.latitude, "" + mLatLng.longitude, new GetCouponMoneyInfoCallBack());
            if (isFirstLoc | flag_loc) {
                isFirstLoc = false;
                flag_loc = false;
                center = myll = new LatLng(mLatLng.latitude, mLatLng.longitude);
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(myll));
                PostTORefreshDriver(mLatLng.latitude, mLatLng.longitude);
            }
        }
    }

    /**
     * Called by the application on each location update. A null map view (after onDestroy) or a
     * latitude of 0 or Double.MIN_VALUE is ignored; otherwise it refreshes without a progress
     * dialog.
     */
    @Override
    public void locationChange(BDLocation location) {
        if (location != null && mMapView != null) {
            // Both values are treated as no usable fix.
            if (location.getLatitude() != 0 && location.getLatitude() != Double.MIN_VALUE) {
                refreshDriver(false, location);
            }
        }
    }

    /**
     * 刷新定位图标
     */
    private void refreshLocation(BDLocation location) {
        // Position and accuracy are kept in fields so onSensorChanged can rebuild the data with a
        // new heading without a fresh fix.
        mCurrentLat = location.getLatitude();
        mCurrentLon = location.getLongitude();
        mCurrentAccracy = location.getRadius();
        myLocationData = new MyLocationData.Builder()//
                .direction(mCurrentDirection)//
                .accuracy(location.getRadius())//
                .latitude(mCurrentLat)//
                .longitude(mCurrentLon)//
                .build();
        mBaiduMap.setMyLocationData(myLocationData);
    }

    /**
     * showOverlay uses the woman-driver list only when both flags are true; setChildSee shows the
     * button according to isOpenedWomanDriver.
     */
    private boolean isOpenedWomanDriver;
    private boolean isWomanDriver;

    /**
     * Picks the woman-driver or regular result. If the chosen result has a list, it wipes all map
     * overlays, markers, icons and the dialog list, then adds one marker per driver and re-applies
     * the district overlay. With no chosen result, the current markers stay.
     */
    private void showOverlay() {
        DriverBean bean;
        if (isOpenedWomanDriver && isWomanDriver) {
            bean = womanDriverBean;
        } else {
            bean = driverBean;
        }
        if (bean != null) {
            driver_list.clear();
            // Copies the bean's list so that later edits to the bean do not change what is drawn.
            driver_list = bean.getDriver_list() == null ? null : new ArrayList<DriverListInfo>(bean.getDriver_list());
            if (driver_list != null) {
                int mapSize = driver_list.size();
                // clear() also removes the fence overlay, which is why setLocationPoint runs after
                // the loop.
                mBaiduMap.clear();
                markerMap.clear();
                bitMap.clear();
                driver_dialog_list.clear();
                for (int i = 0; i < driver_list.size(); i++) {
                    DriverListInfo driver = driver_list.get(i);
                    LatLng llA = new LatLng(Double.parseDouble(driver.getLatitude()),
                            Double.parseDouble(driver.getLongitude()));
                    BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(resetLocationData(driver));
                    bitMap.put(i, bitmapDescriptor);
                    // zIndex counts down from the list size, so earlier drivers sit above later
                    // ones: three drivers get 3, 2 and 1. The anchor at (0.5, 0.9) places the
                    // point near the bottom centre of the icon.
                    MarkerOptions ooA = new MarkerOptions().position(llA).icon(bitmapDescriptor)
                            .zIndex(mapSize).anchor(0.5f, 0.9f);
                    marker = (Marker) mBaiduMap.addOverlay(ooA);
                    markerMap.put(i, marker);
                    driver_dialog_list.add(driver);
                    mapSize--;
                }
                // Restores the district overlay that clear() removed.
                setLocationPoint();
            }
        }
    }

    private void refreshOverlay() {
        showOverlay();
    }

    /**
     * Both overloads send the point as latitude and longitude strings; GirlDriverOpen_CallBack
     * rebuilds the order tabs from the reply.
     */
    private void getGirlDriverOpen(BDLocation location) {
        UserApi.get_girl_driver_open(app.getHttpUtil(), "" + location.getLatitude(), "" + location.getLongitude(), new GirlDriverOpen_CallBack());
    }

    private void getGirlDriverOpen(LatLng latLng) {
        UserApi.get_girl_driver_open(app.getHttpUtil(), "" + latLng.latitude, "" + latLng.longitude, new GirlDriverOpen_CallBack());
    }

    /**
     * Inflates one marker view per driver with name, level and avatar. The avatar loads
     * asynchronously through the image loader using the shared display options.
     */
    private View resetLocationData(DriverListInfo driver) {
        DriverNewLocationBinding driverNewLocationBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.driver_new_location, null, false);

        // The badge is shown only when status equals "1"; a null status throws here.
        boolean isFenxiao = driver.getStatus().equals("1");
        KotlinSupportKt.setVisible(driverNewLocationBinding.driverType, isFenxiao);
        driverNewLocationBinding.driverNameLevel.setText(driver.getName());
        driverNewLocationBinding.level.setText(driver.getDriver_level() + "级");
        imageLoader.displayImage(driver.getPortrait(), driverNewLocationBinding.headImage, options);

        return driverNewLocationBinding.getRoot();
    }

    /**
     * Redraws markers once when another screen has set showMap.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (showMap) {
            showMap = false;
            refreshOverlay();
        }
    }


    /**
     * Fetches the unpaid and unfinished order counts that drive the order banner and confirmOrder.
     */
    private void get_Order_num() {
        OrderApi.get_index_order_info(app.getHttpUtil(), new CallBack());
    }

    /**
     * Hides the no-driver card. After that first step the card is never visible, so the else
     * branch always runs and the call panel new_call_boom ends up visible.
     */
    private void dismissNoDriverView() {
        if (mNoDriverView.getVisibility() == View.VISIBLE) {
            mNoDriverView.setVisibility(View.GONE);
        }
        if (mNoDriverView.getVisibility() == View.VISIBLE) {
            new_call_boom.setVisibility(View.GONE);
        } else {
            new_call_boom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The map view is resumed before super. The user bean, the nearby drivers at center, the order
     * counts and the markers are all refreshed; the title bar returns to tab 0 and the panel views
     * become visible again.
     */
    @Override
    protected void onResume() {
        mMapView.onResume();
        user = app.getUser_2();
        REGION_FENCE = true;
        app.refreshUserBean(this);
        if (center != null) {
            PostTORefreshDriver(center.latitude, center.longitude);
        }
        navitation_bra_title.onSelect(0);
        super.onResume();
        // choice is re-enabled unless the address screen reports it is still selecting, so
        // returning from there does not let a map move overwrite the chosen start.
        if (!MyMainDataAddressActivity.if_select) {
            choice = true;
        }
        // Passing flag_loc also shows the progress dialog when a recentre is pending; a null
        // cached location makes this a no-op.
        refreshDriver(flag_loc, app.getWholeParamter().getLocation());
        get_Order_num();

        dismissNoDriverView();
        isResume = true;
        setChildSee(View.VISIBLE);
        new_call_boom.setVisibility(View.VISIBLE);
        refreshOverlay();

    }

    /**
     * 获得权限响应
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Every grant follows the same relocate path as the locate button, whatever the request
        // code; a denial shows a tips dialog.
        if (PhoneUtil.verifyPermissions(grantResults)) {
            sendBroadcast(new Intent("com.evmevik.driver.locationstart"));// 开启定位
            mUiSettings.setZoomGesturesEnabled(true);
            flag_loc = true;
            refreshDriver(true, app.getWholeParamter().getLocation());
        } else {
            PhoneUtil.showTipsDialog(this);
        }
    }

    /**
     * Marks the screen as not resumed so order replies hide the banner, and hides the coupon and
     * driver views.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
        setChildSee(View.INVISIBLE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        dismissNoDriverView();
    }

    /**
     * Stops the clock, the sensor and the location layer, destroys the map view and sets it to
     * null (locationChange checks for that), and resets the static first-fix flag. It then
     * unregisters the receiver and EventBus, stops speech and location, and tears down the
     * district overlay.
     */
    @Override
    protected void onDestroy() {
        handler.removeMessages(UPDATE_TIME);
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        // Must run before mMapView.onDestroy, while mBaiduMap is still usable.
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        // Static, so without this reset a new instance would skip the first-fix woman-driver and
        // activity requests.
        GIRL_DRIVER_OPEN = true;
        unRegisterCallDriverReceiver();
        super.onDestroy();
        if (mScreenObserver != null) {
            mScreenObserver.stopScreenStateUpdate();
        }

        SpeechUtils.onDestroy();

        sendBroadcast(new Intent("com.evmevik.driver.locationstop"));// 关闭定位
        HomeMapActivity.instance = null;
        EventBus.getDefault().unregister(context);


        DistrictMulchMapHelper.getInstance().onDestroy();

    }

    /**
     * Shows the function panel while the drawer is open and hides it when the drawer closes; the
     * drawer layout itself stays visible in both cases.
     */
    private class MyDrawerListener implements DrawerListener {

        @Override
        public void onDrawerOpened(View vertical_drawerView) {
            navitation_scroll_fuction.setVisibility(View.VISIBLE);
            vertical_DrawerLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
        }

        @Override
        public void onDrawerClosed(View vertical_drawerView) {

            navitation_scroll_fuction.setVisibility(View.GONE);
            vertical_DrawerLayout.setVisibility(View.VISIBLE);


        }

        @Override
        public void onDrawerStateChanged(int newState) {
        }
    }

    /**
     * Back is handled in priority order: close the slide menu (and the drawer with it), close the
     * drawer, go back in the web view's history, reset panel states 5 and 6 to state 1, and only
     * then fall through to press-twice-to-exit.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mSlideMenu != null && mSlideMenu.isShow()) {
                dismissSlideMenu();
                if (vertical_DrawerLayout.isDrawerOpen()) {
                    close_function.performClick();
                }
                return true;
            } else if (vertical_DrawerLayout.isDrawerOpen()) {
                close_function.performClick();
                return true;
            } else if (isWebViewShow) {
                if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                    webView.goBack(); //goBack()表示返回WebView的上一页面
                    return true;
                }
            } else {
                if (type == 5 || type == 6) {
                    clearText();
                    clearMarker();
                    clearWebView();
                    setStaues(1);
                    return true;
                }
            }
            // lastTime starts at 0, so the first press only records the time. A press at 10000 ms
            // followed by one at 11000 ms (1000 < 1500) exits. A second press 2000 ms later resets
            // lastTime to 0, so the press after that starts over.
            long currentTime = System.currentTimeMillis();
            if (lastTime == 0) {
                lastTime = currentTime;
                return true;
            }
            if (currentTime - lastTime < 1500)
                return super.onKeyDown(keyCode, event);
            else
                lastTime = 0;
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean mapOrderNumberVisibility = false;


    /**
     * Every click first saves the first-map preference.
     */
    @Override
    public void onClick(View view) {
        // Runs before the switch, so even clicks that return early have already saved it.
        judgeFristMap();
        switch (view.getId()) {
            case R.id.home_personal:
                initSlideMenu();

                break;
            case R.id.news_msg:
                //点击了消息盒子,show公告对话框
                if (mNoticeLists != null && mNoticeLists.size() > 0) {
                    showNoticeDialog();
                } else {
                    showDialogForMe(Const.Map_MakeWork.no_announcement);
                }
                break;
            case R.id.click_more:
                vertical_DrawerLayout.openDrawerView();
                break;
            case R.id.close_function:
                vertical_DrawerLayout.closeDrawer();
                break;
            // Both count rows open the same picker, after reloading its options and preselecting
            // the current label.
            case R.id.number_drivers:
            case R.id.number_driverss:
                setNumberDrivers();
                pvDriversLinkOptions.show();
                break;
            case R.id.payer_selection_ll:
                setSelectionPayer();
                pvPayerOptions.show();
                break;
            // Toggles between the woman-driver markers and the regular ones. It refuses to switch
            // when there is no woman-driver result or its list is empty.
            case R.id.woman_driver_btn:
                if (isWomanDriver) {
                    isWomanDriver = false;
                    womanDriverBtn.setSelected(false);
                    showOverlay();
                } else {
                    if (womanDriverBean == null) {
                        showToast("附近没有女子司机哦");
                        return;
                    }
                    ArrayList<DriverListInfo> driver_lists = womanDriverBean.getDriver_list();
                    if (womanDriverBean == null || driver_lists == null || driver_lists.size() <= 0) {
                        showToast("附近没有女子司机");
                        return;
                    }
                    isWomanDriver = true;
                    womanDriverBtn.setSelected(true);
                    showOverlay();
                }
                break;
            // Taps within 1000 ms of the last accepted tap are ignored. An accepted tap restarts
            // location, refreshes the user and order counts, and forces a recentre with a progress
            // dialog.
            case R.id.loc_btn:
                long createTime = System.currentTimeMillis();
                if (createTime - freshCreateTime < 1000L) {
                    return;
                }
                freshCreateTime = createTime;
                sendBroadcast(new Intent("com.evmevik.driver.locationstart"));// 开启定位
                mUiSettings.setZoomGesturesEnabled(true);
                app.refreshUserBean(this);
                get_Order_num();
                flag_loc = true;
                refreshDriver(true, app.getWholeParamter().getLocation());
                break;
            case R.id.call_kefumeizi_btn:
                OtherUtil.call(this, AbConstants.CustomerServicePhone);
                break;
            // Setting choice to false makes the next finished map move skip the reverse geocode,
            // so the current start text stays.
            case R.id.address_tv:
                if (center == null || TextUtils.isEmpty(address)) {
                    showToast("未获取到位置信息请稍等");
                    break;
                }
                choice = false;
                break;
            // Needs a login and the camera permission. With both, it shows a progress dialog for
            // 1000 ms and then opens the scanner with RESULT_CODE_SCAN.
            case R.id.scan:
                if (!app.isLogin()) {
                    showDialogLogin("请您先登录后再查看！");
                    return;
                }
                if (PhoneUtil.lacksPermission(context, Manifest.permission.CAMERA)) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    showProgressDialog();
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            removeProgressDialog();
                            Intent intent = new Intent(HomeMapActivity.this, CustomCaptureActivity.class);
                            startActivityForResult(intent, RESULT_CODE_SCAN);
                        }
                    }, 1000);
                }
                break;
            // The count refresh is asynchronous, so callDriver checks the counts from the previous
            // reply.
            case R.id.call_right_now:
                get_Order_num();
                callDriver();
                break;
            case R.id.call_for_other:
                navitation_bar.onSelect(2);
                serStateBar(2);
                break;
            // After the network and login checks, a cached location with no address triggers the
            // locate button; in every other case this click does nothing more.
            case R.id.map_btn_quick_call_driver://快速代驾
                if (!OtherUtil.detect(this)) {
                    showToast("网络不可用，请检查网络");
                    return;
                }
                if (user == null || AdjStrUtil.ifStrEmpty(user.getPhone())) {
                    showToast("请登录后再叫代驾！");
                    startActivity(new Intent(this, LoginActivity.class).putExtra("value", 12));
                } else {
                    if (app.getWholeParamter() != null && app.getWholeParamter().getLocation() != null) {
                        if (address == null || address.equals("")) {
                            shouldShowCall = true;
                            requestLocButton.performClick();
                            return;
                        }
                    } else {
                        showToast("定位失败，请重新定位再试！");
                        return;
                    }
                }
                break;
            case R.id.user_call_phone:
                Intent intent = new Intent(this, CallLogActivity.class);
                startActivityForResult(intent, REQUESTCODE_CALLDRIVERADDRESS);
                break;
            case R.id.map_btn_yyuedaijia:
                callDrivierForOther();
                break;
            // Collapses an expanded panel: 3 goes to 2, 6 to 5 and 9 to 8. show_call_money
            // performs the reverse moves.
            case R.id.down_arrow:
                switch (type) {
                    case 3:
                        setStaues(2);
                        break;
                    case 6:
                        setStaues(5);
                        break;
                    case 9:
                        setStaues(8);
                        break;
                }
                break;
            case R.id.subsidy_fee_tv:
                dismissNoDriverView();
                if (!OtherUtil.detect(this)) {
                    showToast("网络不可用，请检查网络");
                    return;
                }
                break;
            case R.id.select_time:
                setTimeForTimeP();
                pvNoLinkOptions.show();
                break;
            // Expands a compact panel: 2 goes to 3, 5 to 6 and 8 to 9. setStaues(6) may refuse the
            // move if the form is incomplete.
            case R.id.show_call_money:
                switch (type) {
                    case 2:
                        setStaues(3);
                        break;
                    case 5:
                        setStaues(6);
                        break;
                    case 8:
                        setStaues(9);
                        break;

                }
                break;

            case R.id.discount_animation_tv:
                if (!app.isLogin()) {
                    showDialogLogin("请您先登录后再查看！");
                    return;
                }
                Intent intentChange = new Intent(this, InviteFriendsActivity.class);
                intentChange.putExtra("activity_id", activity_id);
                startActivity(intentChange);
                break;
            // In state 4 a payer must be picked before the destination screen is opened.
            case R.id.the_pupose_address_rl:
                if (!app.isLogin()) {
                    showDialogLogin("请您先登录后再查看！");
                    return;
                }
                String paypayer = payer_selection_tv.getText().toString().trim();
                if (type == 4 && TextUtils.isEmpty(paypayer)) {
                    String content_1 = Map_MakeWork.please_enter_payer;
                    showDialogForMe(content_1);
                    return;
                }
                toPurpose(RESULT_DIS_ADDRESS);
                break;
            case R.id.my_address_rl:
                if (!app.isLogin()) {
                    showDialogLogin("请您先登录后再查看！");
                    return;
                }
                toPurpose(CHANGE_START_ADDRESS);
                break;

            // States 2 and 3 order for the user themselves; states 7 to 9 order through the
            // booking path. Other states do nothing.
            case R.id.recall_bespoke:
                if (!app.isLogin()) {
                    showDialogLogin("请您先登录后再下单！");
                    return;
                }
                switch (type) {
                    case 2:
                    case 3:
                        get_Order_num();
                        callDriver();
                        break;
                    case 7:
                    case 8:
                    case 9:
                        callDrivierForOther();
                        break;


                }

                break;
            case R.id.recall_rightnow:
                if (!app.isLogin()) {
                    showDialogLogin("请您先登录后再下单！");
                    return;
                }
                switch (type) {
                    case 4:
                    case 5:
                    case 6:
                        callDrivierForOther();
                        break;

                }
                break;
            // The page URL carries the user ID only when a user is logged in; otherwise the ID is
            // left empty.
            case R.id.find_iv:
                //点击了发现：
                context.startActivity(new Intent(context, WebViewActivity.class).putExtra("title", "发现").putExtra("url", UrlConfig.port + "H5?user_id=" + (app.isLogin() && user != null ? user.getId() : "")));
                break;
            // Priority: more than one unpaid order opens the unpaid list; more than one unfinished
            // opens the full list; exactly one unpaid opens its detail; otherwise the undone
            // detail opens. Unpaid 1 with unfinished 2 therefore opens the full list, because that
            // check comes first.
            case R.id.current_order_rl:
                if (!app.isLogin()) {
                    showDialogLogin("请您先登录后再查看！");
                    return;
                }
                if (indexOrderInfoBeanData == null) {
                    return;
                }
                if (indexOrderInfoBeanData.getNo_pay_order_count() > 1) {
                    Intent intent_order = new Intent(this, MyOrderListActivity.class);
                    intent_order.putExtra("type", 1);
                    startActivity(intent_order);
                } else if (indexOrderInfoBeanData.getNo_finish_order_count() > 1) {
                    Intent intent_order = new Intent(this, MyOrderListActivity.class);
                    startActivity(intent_order);
                } else if (indexOrderInfoBeanData.getNo_pay_order_count() == 1) {
                    Intent intent_order = new Intent(this, UnpaidOrderDetailsActivity.class);
                    intent_order.putExtra("send_id", indexOrderInfoBeanData.getSend_id());
                    intent_order.putExtra("order_id", indexOrderInfoBeanData.getOrder_id());
                    intent_order.putExtra("order_type", 3);
                    startActivity(intent_order);
                } else {
                    Intent intent_order = new Intent(this, UndoneOrderDetailsActivity.class);
                    intent_order.putExtra("send_id", indexOrderInfoBeanData.getSend_id());
                    intent_order.putExtra("order_id", indexOrderInfoBeanData.getOrder_id());
                    startActivity(intent_order);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Uses the cached location without a null check, so a cached fix must exist;
     * newUserCoupon_callBack handles the reply.
     */
    private void getNewUserCoupon(String activity_id) {
        BDLocation location = app.getWholeParamter().getLocation();
        UserApi.GET_NEW_USER_COUPON(abHttpUtil, activity_id, location.getLatitude(), location.getLongitude(), new newUserCoupon_callBack());
    }


    /**
     * which from the notice dialog indexes mNoticeLists. Logged-out users get a login prompt that
     * carries the notice URL, title and type. Types 0, 2, 4 and 5 act as in initData; type 3 shows
     * the coupon dialog from the cached reply.
     */
    private void gonggaoData(int position) {
        gonggaoListEntity = (CheckNoticeInfo.DataBean) mNoticeLists.get(position);
        int type = gonggaoListEntity.getType();
        Uri uri;
        uri = Uri.parse(gonggaoListEntity.getUrl());
        if (!app.isLogin()) {
            showDialogLogin("请您先登录后再查看！", gonggaoListEntity.getUrl(), gonggaoListEntity.getTitle(), type + "");
            return;
        }
        if (type == Integer.parseInt("0")) {
            //启动固定的网址
            noticeToWeb(gonggaoListEntity.getUrl(), gonggaoListEntity.getTitle());
        } else if (type == Integer.parseInt("2")) {
            getCode();
        } else if (type == Integer.parseInt("3")) {
            showNewUserCouponDialog(false);
        } else if (type == Integer.parseInt("4")) {
            noticeToVip(uri);
        } else if (type == Integer.parseInt("5")) {
            noticeToActivity(uri, "数据解析失败，请稍后重试！");
        }
    }

    /**
     * The raw JSON "data" string from the new-user coupon reply, read again by the coupon dialog.
     */
    private String userCouponBean;

    /**
     * Shows the coupon amount and validity window. Closing the dialog sets noticeType to "99" and
     * new_user to 2; button 1 opens the invite page; with isNotice, it clears isCheckNotice and
     * checks notices again.
     */
    private void showNewUserCouponDialog(final boolean isNotice) {
        try {
            String money = JsonUtil.getValue(userCouponBean, "first_coupon_money");
            // Cuts the amount at the decimal point: "20.00" shows as "20", and "15" stays as it
            // is.
            int k = money.indexOf(".");
            String mTime = "有效期：" + JsonUtil.getValue(userCouponBean, "new_user_coupon_start_time") + "-" + JsonUtil.getValue(userCouponBean, "new_user_coupon_end_time");
            DialogUtil.createNewCustomerDialog(context, diaplayWidth, k < 0 ? money : money.substring(0, k), mTime, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //领取优惠完成
                    noticeType = "99";
                    new_user = 2;
                    if (which == 1) {
                        Intent intent = new Intent(HomeMapActivity.this, InviteFriendsActivity.class);
                        intent.putExtra("activity_id", activity_id);
                        startActivity(intent);
                    }
                    if (isNotice) {
                        isCheckNotice = false;
                        checkNotice();
                    }
                }
            });
        } catch (Exception e) {
            checkNotice();
            e.printStackTrace();
            CrashReport.postCatchedException(new RuntimeException("新人优惠接口解析失败", e));
            showDialogForMe("该活动已经关闭");
        }
    }

    /**
     * Opens activity details when the URI has an activity_id query parameter, and otherwise shows
     * the given message.
     */
    private void noticeToActivity(Uri uri, String info) {
        String activity_id = uri.getQueryParameter("activity_id");
        if (activity_id != null) {
            Intent intent1 = new Intent(this, ActivityDetailsActivity.class);
            intent1.putExtra("activityId", activity_id);
            startActivity(intent1);
        } else {
            showDialogForMe(info);
        }
    }

    /**
     * Copies the four query parameters into the VIP recharge screen; any parameter that is absent
     * is passed as null.
     */
    private void noticeToVip(Uri uri) {
        String region_id = uri.getQueryParameter("region_id");
        String level_id = uri.getQueryParameter("level_id");
        String level_name = uri.getQueryParameter("level_name");
        String region_name = uri.getQueryParameter("region_name");
        Intent content = new Intent(this, RechargeVIPActivity.class);
        content.putExtra("region_id", region_id);
        content.putExtra("level_id", level_id);
        content.putExtra("level_name", level_name);
        content.putExtra("region_name", region_name);
        startActivity(content);
    }

    /**
     * Reloads options "1名" to "5名" and preselects the current label; an unknown label gives
     * indexOf -1, which Math.max turns into 0.
     */
    private void setNumberDrivers() {
        if (pvDriversLinkOptions != null) {
            dayDrivers = new ArrayList<>();
            dayDrivers.add("1名");
            dayDrivers.add("2名");
            dayDrivers.add("3名");
            dayDrivers.add("4名");
            dayDrivers.add("5名");
            pvDriversLinkOptions.setPicker(dayDrivers);
            pvDriversLinkOptions.getTime_pickeer_head().setText("请选择司机数量");
            pvDriversLinkOptions.setIconPickerHead(2);
            if (dayDrivers.size() > 0) {
                // The picker writes labels with a leading space, and trim removes it: " 3名"
                // matches index 2.
                int o1 = Math.max(0, dayDrivers.indexOf(driver_count_count.getText().toString().trim()));
                pvDriversLinkOptions.setSelectOptions(0, o1);
            }
        }
    }

    /**
     * The guard reads dayDrivers, so the driver picker must be set up first; initNewUI builds it
     * before this one.
     */
    private void setSelectionPayer() {
        if (pvPayerOptions != null) {
            payers = new ArrayList<>();
            payers.add("我来支付");
            payers.add("乘客支付");
            pvPayerOptions.setPicker(payers);
            pvPayerOptions.getTime_pickeer_head().setText("请输入付款人");
            pvPayerOptions.setIconPickerHead(3);
            // Preselects the current payer, or the first option when the label is empty or
            // unknown.
            if (dayDrivers.size() > 0) {
                int o1 = Math.max(0, payers.indexOf(payer_selection_tv.getText().toString().trim()));
                pvPayerOptions.setSelectOptions(0, o1);
            }
        }
    }


    /**
     * Checks the network, then the cached location, then login (opening login with value 11)
     * before handing over to callForOther.
     */
    private void callDrivierForOther() {
        if (!OtherUtil.detect(this)) {
            showToast("网络不可用，请检查网络");
            return;
        } else {
            if (app.getWholeParamter() == null || app.getWholeParamter().getLocation() == null) {
                showDialogForMe("定位失败，请重新定位再试！");
                return;
            }
            if (user == null || AdjStrUtil.ifStrEmpty(user.getPhone())) {
                showToast("请登录后再叫代驾！");
                startActivity(new Intent(this, LoginActivity.class).putExtra("value", 11));
                return;
            } else {
                callForOther();
            }
        }
    }


    /**
     * Needs a login, a cached location and center. A pickup more than 1000 m from the real
     * location asks for confirmation first: 1500 m shows the dialog, 800 m goes straight to
     * confirmOrder.
     */
    private void callDriver() {
        if (!app.isLogin()) {
            showDialogLogin("请您先登录后再下单！");
            return;
        }
        if (app.getWholeParamter().getLocation() == null || center == null) {
            return;
        }

        double distance = 0;
        LatLng m1 = new LatLng(center.latitude, center.longitude);
        LatLng m2 = new LatLng(app.getWholeParamter().getLocation().getLatitude(), app.getWholeParamter().getLocation().getLongitude());
        // Straight-line distance in metres between the chosen pickup and the device position.
        distance = DistanceUtil.getDistance(m1, m2);
        if (distance > 1000) {
            DialogUtil.create(context, "温馨提示", "下单地址距离当前位置超过1公里\n是否确定下单", "取消", "确定", false, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 1) {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                confirmOrder();

                            }
                        }, 100);
                    }
                }
            });
        } else {
            confirmOrder();

        }
    }

    /**
     * Checks the user, the location and the address, where an empty address triggers the locate
     * button. It refuses to order until the order counts have loaded, then blocks on unpaid orders
     * and asks about unfinished ones before ordering.
     */
    private void confirmOrder() {
        if (user == null || AdjStrUtil.ifStrEmpty(user.getPhone())) {
            showToast("请登录后再叫代驾！");
            startActivity(new Intent(this, LoginActivity.class).putExtra("value", 12));
            return;
        } else {
            if (app.getWholeParamter() == null || center == null || app.getWholeParamter().getLocation() == null) {
                showDialogForMe("定位出现异常，请重新定位！");
                return;
            }
            if (address == null || address.equals("")) {
                shouldShowCall = true;
                requestLocButton.performClick();
                return;
            }
        }
        ADJLogUtil.debugE(TAG, "callDriver");

        showProgressDialog();
        if (indexOrderInfoBeanData == null) {
            DialogUtil.create(this, "温馨提示", "当前网络不可能！\n请检查网络设置", "我知道了", null, false, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    removeProgressDialog();
                }
            });
            return;
        } else {
            // The count comes from the first character: "1名" gives 1. A parse failure is reported,
            // and driver_count keeps its previous value.
            if (!TextUtils.isEmpty(driver_count_counts.getText().toString().trim())) {
                try {
                    driver_count = Integer.parseInt(driver_count_counts.getText().toString().trim().substring(0, 1));
                } catch (Exception e) {
                    CrashReport.postCatchedException(new RuntimeException("获取司机数量失败", e));
                }
            }
            removeProgressDialog();
            // Unpaid orders always block, and button 1 opens the unpaid list; unfinished orders
            // only need confirming.
            if (indexOrderInfoBeanData.getNo_pay_order_count() > 0) {
                DialogUtil.create(this, "温馨提示", "您有未付款订单，请先付款后下单！", "取消", "去付款",
                        false, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == 1) {
                                    toNoPayOrderList();
                                }
                            }
                        });
            } else if (indexOrderInfoBeanData.getNo_finish_order_count() > 0) {
                DialogUtil.create(context, "温馨提示", "您有未完成订单,是否继续下单？",
                        "取消", "确定", false, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == 1) {
                                    startActivityCallOrder();
                                }

                            }
                        });
            } else {
                startActivityCallOrder();
            }
        }
    }


    private void toNoPayOrderList() {
        Intent intent_order = new Intent(this, MyOrderListActivity.class);
        intent_order.putExtra("type", 1);
        startActivity(intent_order);
    }

    /**
     * Without a usable draft, it orders from the chosen point with the cached position; this needs
     * a non-zero longitude and a detailed address, and nothing is sent otherwise. A draft with an
     * address is sent as it is.
     */
    private void startActivityCallOrder() {
        WholeParamter wholeParamter = app.getWholeParamter();
        if (yuyueBean == null || AdjStrUtil.ifStrEmpty("" + yuyueBean.getAddress())) {
            if (wholeParamter.getLocation() != null && !Double.toString(wholeParamter.getLocation().getLongitude()).equals("0.0") && !AdjStrUtil.ifStrEmpty(wholeParamter.getDetailedAddress())) {
                if (yuyueBean == null) {
                    double distance = 0;
                    if (center != null) {
                        distance = ChargeUtil.distance(wholeParamter.getLocation().getLatitude(), wholeParamter.getLocation().getLongitude(), center.latitude, center.longitude);
                    }
                    // A pickup more than 5000 m away asks again: button 0 cancels and requests a
                    // recentre, button 1 orders. Because callDriver already asked above 1000 m, a
                    // 6000 m pickup shows both dialogs.
                    if (distance > 5000) {
                        DialogUtil.create(context, "温馨提示", "距离定位点超五公里，确定要下单么。", "取消", "确定", true, (dialog, which) -> {
                            if (which == 0) {
                                removeProgressDialog();
                                flag_loc = true;
                            } else if (which == 1) {
                                OneKeyCallDriverApi.make_order(abHttpUtil, "", mEndLat, mEndLng, mEndSelectName, center, intent_address, user, driver_Id, "" + driver_count, "" + user.getPhone(), "", "" + app.getLaobingORandaijia(), "", app.getDaiJiaoandaijia(), new MyOneKey_CallBack());
                            }
                        });
                    } else {
                        OneKeyCallDriverApi.make_order(abHttpUtil, "", mEndLat, mEndLng, mEndSelectName, center, intent_address, user, driver_Id, "" + driver_count, "" + user.getPhone(), "", "" + app.getLaobingORandaijia(), "", app.getDaiJiaoandaijia(), new MyOneKey_CallBack());
                    }
                } else {
                    OneKeyCallDriverApi.make_order(abHttpUtil, "", yuyueBean, user, "" + app.getLaobingORandaijia(), "", app.getDaiJiaoandaijia(), new MyOneKey_CallBack());
                }
            }
        } else {
            OneKeyCallDriverApi.make_order(abHttpUtil, "", yuyueBean, user, "" + app.getLaobingORandaijia(), "", app.getDaiJiaoandaijia(), new MyOneKey_CallBack());
        }
    }

    /**
     * Opens the address picker preloaded with the start, city, district and any chosen
     * destination. The request code is also sent as "type", and the result comes back through
     * onActivityResult.
     */
    private void toPurpose(int requestCode) {
        if (center == null) {
            showToast("未获取到位置信息请稍等");
            return;
        }
        startActivityForResult(new Intent(this, SelectCallDriverAddressActivity.class).putExtra("address", address)
                .putExtra("c_lat", "" + center.latitude)
                .putExtra("c_lng", "" + center.longitude)
                .putExtra("city", "" + city)
                .putExtra("district", "" + district)
                .putExtra("endAddress", TextUtils.isEmpty(mEndSelectName) ? "" : mEndSelectName)
                .putExtra("endLat", TextUtils.isEmpty(mEndLat) ? "" : mEndLat)
                .putExtra("type", requestCode)
                .putExtra("endLng", TextUtils.isEmpty(mEndLng) ? "" : mEndLng), requestCode);
        ADJLogUtil.debugE(TAG, "district==" + district);
    }

    /**
     * Forgets the chosen destination; clearText calls this.
     */
    private void initSelectAddress() {
        mEndAddress = null;
        mEndLat = null;
        mEndLng = null;
        mEndSelectName = null;
    }

    /**
     * Only touches that no view consumed reach here; they also save the first-map preference.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ADJLogUtil.debugE(TAG, "88888888888");
        judgeFristMap();
        return super.onTouchEvent(event);
    }

    /**
     * Writes the preference once; after that isFirstMap stays true and this does nothing.
     */
    private void judgeFristMap() {
        if (!isFirstMap) {
            SharedPreferencesUtil.saveBoolean(this, "fristMap", true);
            isFirstMap = true;
        }

    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult arg0) {
    }

    /**
     * Errors are ignored. With choice set, the first point of interest becomes the address and
     * intent_address is rebuilt: city "X", district "Y" and place "Z" give "XYZ".
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult arg0) {
        if (arg0 == null || arg0.error != SearchResult.ERRORNO.NO_ERROR) {
        } else {
            if (arg0.getPoiList() != null && arg0.getPoiList().size() > 0) {


                if (choice) {
                    address = (arg0.getPoiList().get(0)).name;
                    city = arg0.getAddressDetail().city;
                    district = arg0.getAddressDetail().district;
                    ADJLogUtil.debugE(TAG, "onGetReverseGeoCodeResult=" + arg0.getAddressDetail().district);
                    setStartText("" + address);
                    intent_address = city + district + address;
                    LogUtil.loge(TAG, "intent_address==" + intent_address);
                    img_start_location.setVisibility(View.VISIBLE);
                    tempLocation = arg0.getPoiList().get(0).location;
                }
            }

        }
    }


    /**
     * Receives destination picks broadcast by another screen.
     */
    private SelectCallDriverMapReceiver mCallDriverMapReceiver;

    /**
     * Broadcasts with the "select_call_driver_map" action reach setCallDialogAddress, just like
     * RESULT_DIS_ADDRESS results.
     */
    private void registerCallDriverReceiver() {
        IntentFilter intentFilter = new IntentFilter("select_call_driver_map");
        mCallDriverMapReceiver = new SelectCallDriverMapReceiver();
        registerReceiver(mCallDriverMapReceiver, intentFilter);
    }

    private void unRegisterCallDriverReceiver() {
        if (mCallDriverMapReceiver != null) {
            unregisterReceiver(mCallDriverMapReceiver);
        }
    }

    /**
     * Stores the destination and builds a DownOrderBean from the current panel. When both ends are
     * known, it opens route planning and clears the form. It reads center, so a start must be set.
     */
    private void setCallDialogAddress(Intent cData) {
        mEndLat = cData.getStringExtra("latitude");
        mEndLng = cData.getStringExtra("longitude");
        dis_latitude = cData.getStringExtra("latitude");
        dis_longitude = cData.getStringExtra("longitude");
        mEndSelectName = cData.getStringExtra("name");
        mEndAddress = cData.getStringExtra("address");
        this.city = cData.getStringExtra("city");
        String paypayer = payer_selection_tv.getText().toString().trim();
        String start_latitude = String.valueOf(center.latitude);
        String start_longitude = String.valueOf(center.longitude);

        end_point.setText("" + mEndSelectName);

        // Collapses expanded panels back to their base state: 1 and 3 go to 1, 4 and 6 to 4, 7 and
        // 9 to 7; states 2, 5 and 8 stay as they are.
        switch (type) {
            case DRIVE_TYPE:
            case 3:
                setStaues(DRIVE_TYPE);
                break;
            case 4:
            case 6:
                setStaues(4);
                break;
            case 7:
            case 9:
                setStaues(7);
                break;
            default:
                break;
        }
        // A picker reply without a city falls back to the city from the cached location.
        if (city == null || city.isEmpty()) {
            city = UserCity;
        }
        // Payer "1" when the first payer option ("我来支付") is chosen, and "0" otherwise; the
        // application flag is kept in step.
        orderBean = new DownOrderBean();
        if (TextUtils.equals(paypayer, "我来支付")) {
            orderBean.setPayerText("1");
            app.setDaiJiaoandaijia(1);
        } else {
            orderBean.setPayerText("0");
            app.setDaiJiaoandaijia(0);
        }
        orderBean.setLatitude(start_latitude);
        orderBean.setLongitude(start_longitude);
        orderBean.setDis_latitude(dis_latitude);
        orderBean.setDis_longitude(dis_longitude);
        String phone = TextUtils.isEmpty(call_driver_phone.getText().toString().trim()) ? "" : call_driver_phone.getText().toString().trim();
        orderBean.setPhone(phone);
        int driverNum = 1;
        if (!TextUtils.isEmpty(driver_count_count.getText().toString().trim())) {
            try {
                driverNum = Integer.parseInt(driver_count_count.getText().toString().trim().substring(0, 1));
            } catch (Exception e) {

            }
        }
        orderBean.setDriver_num("" + driverNum);
        orderBean.setDis_address(mEndSelectName);
        orderBean.setAddress(intent_address);
        long miliTime = 0, curentTime = 0;
        // The label is prefixed with the current year, suffixed with "00秒" and stripped of spaces
        // before DateUtils.getTime parses it into milliseconds. A failure leaves both times at 0.
        try {
            String cTime = choose_time.getText().toString();
            String reT = DateUtils.getCurrentYear() + "年" + cTime + "00秒";
            reT = reT.replace(" ", "");
            long cT = Long.parseLong(DateUtils.getTime(reT));
            miliTime = cT;
            curentTime = System.currentTimeMillis();
        } catch (Exception e) {
            CrashReport.postCatchedException(new RuntimeException("获取预约时间失败", e));
            e.printStackTrace();
        }
        long time = miliTime;
        // Call-for-other states use the current time, not the label.
        if (type == 4 || type == 5 || type == 6) {
            time = curentTime;
        }
        orderBean.setYuyue_time("" + time / 1000);
        // The bean's time is stored in whole seconds: 90500 ms gives "90".
        if (!TextUtils.isEmpty(mEndLat) && !TextUtils.isEmpty(mEndLng)
                && !TextUtils.isEmpty(start_latitude) && !TextUtils.isEmpty(start_longitude)) {

            if (!TextUtils.isEmpty(call_driver_phone.getText().toString().trim())) {
                String driver_phone1 = call_driver_phone.getText().toString().trim();
            }


            if (orderBean.getLatitude() != null) {
                Intent intent = new Intent(this, OrderRoutePlanningMapActivity.class);
                Bundle bun = new Bundle();
                bun.putSerializable("orderBean", orderBean);
                intent.putExtras(bun);
                startActivity(intent);

                clearText();
            } else {
                showDialogForMe(context, "您所处的位置信号覆盖不佳,请刷新地图后重试");
            }
        }

        showOverlay();

    }

    /**
     * The woman-driver button shows only when the woman-driver option is open, and goes invisible
     * when no user is logged in; the find icon is always hidden; the coupon banner and driver view
     * follow `see`.
     */
    private void setChildSee(int see) {
        womanDriverBtn.setVisibility(isOpenedWomanDriver ? View.VISIBLE : View.GONE);
        mFind.setVisibility(View.GONE);
        if (!app.isLogin()) {
            womanDriverBtn.setVisibility(View.INVISIBLE);
        }

        coupon_money_rl.setVisibility(see);
        linear_driver_view.setVisibility(see);
    }

    /**
     * Skipped while finishing, because showing a dialog on a finishing activity can fail with a
     * bad window token.
     */
    public void showDialogForMe(String content) {
        if (!isFinishing()) {
            DialogUtil.create(context, "温馨提示", content, "我知道了", null, false,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
        }
    }

    /**
     * Button 1 pops the whole activity stack and then opens login.
     */
    public void showDialogLogin(String content) {
        DialogUtil.create(context, "温馨提示", content, "不了", "去登录", false,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 1) {
                            ActivityStackUtil.getInstance().popAllActivity();
                            context.startActivity(new Intent(context, LoginActivity.class));
                        }
                    }
                });
    }

    /**
     * Same as the one-argument form, but passes the notice URL, title and type on to login.
     */
    public void showDialogLogin(String content, final String url, final String title, final String type) {
        DialogUtil.create(context, "温馨提示", content, "不了", "去登录", false,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 1) {
                            ActivityStackUtil.getInstance().popAllActivity();
                            LogUtil.loge(TAG, "to Login type=" + type);
                            context.startActivity(new Intent(context, LoginActivity.class).putExtra("title", title).putExtra("type", type).putExtra("url", url));
                        }
                    }
                });
    }

    /**
     * Rebuilds the order tab bar from navitation_title, which has three or four titles. Taps are
     * ignored while the drawer reports a click-open.
     */
    private void setNavigationBar() {
        navitation_bar.setViewPager(this, navitation_title, R.color.nvaation_bar_line_color, R.color.pickerview_timebtn_nor, 15, 16, 0, true, R.color.nvaation_bar_bg_line_color, 0, 15, 0, 0, 1);
        navitation_bar.setOnTitleClickListener(new NavitationScrollLayout.OnTitleClickListener() {
            @Override
            public void onTitleClick(View v, int id) {
                if (vertical_DrawerLayout.isClickOpen()) {
                    return;
                }
                navitation_bar.onSelect(id);
                serStateBar(id);
            }
        });
    }


    /**
     * Builds the top bar with two tabs, service and merchant discounts, ignoring taps while the
     * drawer reports a click-open.
     */
    private void setNavigationBarTitle() {
        navitation_bra_title.setViewPager(this, navitation_bra_titles, R.color.nvaation_bar_line_color, R.color.pickerview_timebtn_nor, 15, 16, 0, true, R.color.nvaation_bar_bg_line_color, 0, 15, 15, 60, 0);
        navitation_bra_title.setOnTitleClickListener(new NavitationScrollLayout.OnTitleClickListener() {

            @Override
            public void onTitleClick(View v, int id) {
                if (vertical_DrawerLayout.isClickOpen()) {
                    return;
                }
                navitation_bra_title.onSelect(id);
                serStateBartitle(id);
            }


        });
    }

    private String[] navitation_bra_titles = new String[]{"代驾", "商户优惠"};

    /**
     * Tab 0 sets the mode flag to 0 and opens panel state 1; tab 1 opens the merchant discount
     * screen.
     */
    private void serStateBartitle(int type) {
        if (type == 0) {
            app.setLaobingORandaijia(0);
            setHasFunciton(true);
            setStaues(1);
        } else if (type == 1) {
            startActivity(new Intent(this, DiscountMerchantActivity.class));
            setHasFunciton(true);
        }
    }

    private String[] navitation_title = new String[]{"现在", "代叫", "预约"};

    /**
     * Tapping the same non-zero tab again does nothing; tab 0 always resets. Each switch clears
     * the form, marker and web view, then sets the mode flag and panel: tab 0 sets 1 and state 1,
     * tab 1 sets 2 and state 4, tab 2 sets 3 and state 7, tab 3 sets 4 and state 1. Tab 5 opens a
     * web page; any other tab shows the no-function overlay.
     */
    private void serStateBar(int type) {
        position = type;
        // For example, tapping tab 1 twice returns early the second time, because lastPosition is
        // already 1.
        if (type != 0) {
            if (lastPosition == type) {
                return;
            }
        }
        clearText();
        clearMarker();
        clearWebView();
        recall_bespoke.setText("立即下单");
        // The mode flag is read later: 3 makes callForOther send a booking time, and 4 sets
        // is_beauty in the fee forecast.
        switch (type) {
            case 0:
                app.setLaobingORandaijia(1);
                setHasFunciton(true);
                setStaues(1);
                yuyueBean = null;
                PhoneUtil.highInput(call_driver_phone);
                break;
            case 1:
                choose_mobile_rl.setVisibility(View.VISIBLE);
                reservation.setVisibility(View.GONE);
                goingTime.setVisibility(View.GONE);
                app.setLaobingORandaijia(2);
                setHasFunciton(true);
                setStaues(4);
                break;
            case 2:
                PhoneUtil.highInput(call_driver_phone);
                recall_bespoke.setText("立即预约");
                choose_mobile_rl.setVisibility(View.GONE);
                reservation.setVisibility(View.VISIBLE);
                goingTime.setVisibility(View.VISIBLE);
                app.setLaobingORandaijia(3);
                setHasFunciton(true);
                setStaues(7);
                break;
            case 3:
                app.setLaobingORandaijia(4);
                setHasFunciton(true);
                setStaues(DRIVE_TYPE);
                break;
            case 5:
                showWeb("http://insurance.example/ins");
                break;
            default:
                setHasFunciton(false);
                break;
        }
        lastPosition = type;
    }

    /**
     * Shows the overlay only when a tab has no function, making it focusable only then; the map
     * touch listener turns scrolling off while it is visible.
     */
    private void setHasFunciton(boolean has) {
        if (has) {
            no_function.setVisibility(View.GONE);
            no_function.setFocusable(false);
        } else {
            no_function.setFocusable(true);
            no_function.setVisibility(View.VISIBLE);
        }
    }

    private LinearLayout reservation;
    private ImageView goingTime, driver_add;

    /**
     * Binds the order panel. The driver picker is built before the payer picker because
     * setSelectionPayer reads dayDrivers. It also wires the panel clicks, phone validation and the
     * fee-detail screen.
     */
    private void initNewUI() {
        select_time = findViewById(R.id.select_time);
        list_ll = findViewById(R.id.list_ll);
        reservation = findViewById(R.id.reservation_ll);
        my_address_rl = (RelativeLayout) findViewById(R.id.my_address_rl);
        the_pupose_address_rl = findViewById(R.id.the_pupose_address_rl);
        driver_count_rl = findViewById(R.id.driver_count_rl);
        choose_mobile_rl = findViewById(R.id.choose_mobile_rl);
        show_call_money = findViewById(R.id.show_call_money);
        show_call_money_ll = findViewById(R.id.show_call_money_ll);
        service_charge_detail_ll = findViewById(R.id.service_charge_detail_ll);
        call_driver_phone = findViewById(R.id.call_driver_phone);
        recall_rightnow = findViewById(R.id.recall_rightnow);
        recall_bespoke = findViewById(R.id.recall_bespoke);
        call_right_now = findViewById(R.id.call_right_now);
        call_for_other = findViewById(R.id.call_for_other);
        my_address_start = findViewById(R.id.my_address_start);
        choose_time = findViewById(R.id.choose_time);
        end_point = findViewById(R.id.end_point);
        start_point = findViewById(R.id.start_point);
        driver_count_count = findViewById(R.id.driver_count_count);
        driver_count_counts = findViewById(R.id.driver_count_counts);
        payer_selection_tv = findViewById(R.id.payer_selection_tv);
        all_fee = findViewById(R.id.all_fee);
        curpn_fee = findViewById(R.id.curpn_fee);
        goingTime = findViewById(R.id.going_time);
        down_arrow = findViewById(R.id.down_arrow);
        divier_diss = findViewById(R.id.divier_diss);
        driver_add = findViewById(R.id.driver_add);
        user_call_phone = findViewById(R.id.user_call_phone);
        new_call_boom = findViewById(R.id.new_call_boom);
        call_button = findViewById(R.id.call_button);
        up_arrow = findViewById(R.id.up_arrow);

        // 初始化司机数量选择器
        initDriversOptionsPicker();
        // 初始化时间选择器
        initNoLinkOptionsPicker();
        initPayerOptionsPicker();

        new_call_boom.setOnClickListener(this);
        my_address_rl.setOnClickListener(this);
        down_arrow.setOnClickListener(this);
        select_time.setOnClickListener(this);
        divier_diss.setOnClickListener(this);
        driver_add.setOnClickListener(this);
        the_pupose_address_rl.setOnClickListener(this);
        user_call_phone.setOnClickListener(this);
        show_call_money.setOnClickListener(this);
        show_call_money_ll.setOnClickListener(this);
        recall_rightnow.setOnClickListener(this);
        recall_bespoke.setOnClickListener(this);
        call_right_now.setOnClickListener(this);
        call_for_other.setOnClickListener(this);
        // effectPhone becomes true only for a valid mobile number in states 4 or 6; an invalid
        // number resets it, and a valid number in other states leaves it unchanged.
        call_driver_phone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String inputPhone = s.toString();
                if (!AdjStrUtil.isMobileNo(inputPhone)) {
                    int length = inputPhone.length();
                    effectPhone = false;
                } else {
                    if (type == 4 || type == 6) {
                        effectPhone = true;
                    }

                }
            }
        });


        // Needs a login; sends the start, the destination, the typed phone and is_beauty (1 when
        // the mode flag is 4). It reads center, so a start must be set.
        service_charge_detail_ll.setOnClickListener(view -> {
            if (!app.isLogin()) {
                showDialogLogin("请您先登录后再查看！");
                return;
            }
            Intent intent = new Intent(HomeMapActivity.this, ForecastFeeActivity.class);

            String name = call_driver_phone.getText().toString().trim();
            String start_latitude = String.valueOf(center.latitude);
            String start_longitude = String.valueOf(center.longitude);

            intent.putExtra("longitude", String.valueOf(center.longitude));
            intent.putExtra("latitude", String.valueOf(center.latitude));

            intent.putExtra("dis_longitude", dis_longitude);
            intent.putExtra("dis_latitude", dis_latitude);
            intent.putExtra("phone", name);
            intent.putExtra("is_beauty", app.getLaobingORandaijia() == 4 ? 1 : 0);
            startActivity(intent);
        });
    }

    /**
     * A selection writes the option with a leading space into both count labels; consumers trim it
     * and read the first character.
     */
    private void initDriversOptionsPicker() {//条件选择器初始化
        pvDriversLinkOptions = new OptionsPickerView.Builder(this, (options1, option2, options3, v) -> {
            driver_count_count.setText(" " + dayDrivers.get(options1));
            driver_count_counts.setText(" " + dayDrivers.get(options1));
        }).build();
        setNumberDrivers();
    }

    /**
     * A selection writes the chosen option into the payer label, which callForOther and
     * setCallDialogAddress compare with "我来支付".
     */
    private void initPayerOptionsPicker() {//条件选择器初始化
        pvPayerOptions = new OptionsPickerView.Builder(this, (options1, option2, options3, v) -> payer_selection_tv.setText("" + payers.get(options1))).build();
        setSelectionPayer();
    }

    /**
     * Baseline for each setStaues call: hides everything except number_driverss and the up arrow,
     * and each state then re-shows its own views.
     */
    private void setCallUIGone() {
        down_arrow.setVisibility(View.GONE);
        select_time.setVisibility(View.GONE);
        list_ll.setVisibility(View.GONE);
        number_driverss.setVisibility(View.VISIBLE);
        my_address_rl.setVisibility(View.GONE);
        the_pupose_address_rl.setVisibility(View.GONE);
        driver_count_rl.setVisibility(View.GONE);
        choose_mobile_rl.setVisibility(View.GONE);
        show_call_money_ll.setVisibility(View.GONE);
        recall_rightnow.setVisibility(View.GONE);
        recall_bespoke.setVisibility(View.GONE);
        call_button.setVisibility(View.GONE);
        up_arrow.setVisibility(View.VISIBLE);
    }

    /**
     * Panel state machine: 1 is the plain "now" panel, 2 and 3 are the compact and full "now"
     * order panels, 4 to 6 are the call-for-other base, compact and full panels, and 7 to 9 are
     * the booking base, compact and full panels. Every accepted state also refills the start label
     * from address.
     */
    private void setStaues(int datao) {
        // Entering state 5 needs time, start, both count labels and phone; if any is empty it
        // returns before `type` changes, so the panel stays as it was.
        if (datao == 5) {
            if (TextUtils.isEmpty(choose_time.getText().toString().trim())
                    || TextUtils.isEmpty(start_point.getText().toString().trim())
                    || TextUtils.isEmpty(driver_count_counts.getText().toString().trim())
                    || TextUtils.isEmpty(driver_count_count.getText().toString().trim())
                    || TextUtils.isEmpty(call_driver_phone.getText().toString().trim())) {
                return;
            }
        }
        type = datao;
        setCallUIGone();
        start_point.setText(TextUtils.isEmpty(address) ? "" : address);


        switch (datao) {

            case 1:
                my_address_rl.setVisibility(View.VISIBLE);
                the_pupose_address_rl.setVisibility(View.VISIBLE);
                call_button.setVisibility(View.VISIBLE);
                payer_selection_ll.setVisibility(View.GONE);
                break;
            case 2:
                show_call_money_ll.setVisibility(View.VISIBLE);
                number_driverss.setVisibility(View.GONE);
                recall_bespoke.setVisibility(View.VISIBLE);

                break;
            case 3:
                show_call_money_ll.setVisibility(View.VISIBLE);
                up_arrow.setVisibility(View.GONE);
                number_driverss.setVisibility(View.VISIBLE);
                down_arrow.setVisibility(View.VISIBLE);
                my_address_rl.setVisibility(View.VISIBLE);
                the_pupose_address_rl.setVisibility(View.VISIBLE);
                recall_bespoke.setVisibility(View.VISIBLE);
                break;
            case 4:
                // Starting state 4 or 7 creates a fresh draft and discards any earlier one.
                yuyueBean = new YuyueBean();
                list_ll.setVisibility(View.VISIBLE);
                number_driverss.setVisibility(View.GONE);
                payer_selection_ll.setVisibility(View.VISIBLE);
                select_time.setVisibility(View.VISIBLE);
                my_address_rl.setVisibility(View.VISIBLE);
                the_pupose_address_rl.setVisibility(View.VISIBLE);
                driver_count_rl.setVisibility(View.GONE);
                choose_mobile_rl.setVisibility(View.VISIBLE);//phone number
                recall_rightnow.setVisibility(View.VISIBLE);
                break;

            case 5:
                number_driverss.setVisibility(View.GONE);
                payer_selection_ll.setVisibility(View.GONE);
                show_call_money_ll.setVisibility(View.VISIBLE);
                recall_rightnow.setVisibility(View.VISIBLE);
                break;
            case 6:
                down_arrow.setVisibility(View.VISIBLE);
                // The payer row appears in state 6 only when tab 1 was the last tab selected.
                if (position == 1) {
                    payer_selection_ll.setVisibility(View.VISIBLE);
                }
                show_call_money_ll.setVisibility(View.VISIBLE);
                up_arrow.setVisibility(View.GONE);
                recall_rightnow.setVisibility(View.VISIBLE);
                list_ll.setVisibility(View.VISIBLE);
                number_driverss.setVisibility(View.GONE);
                select_time.setVisibility(View.VISIBLE);
                my_address_rl.setVisibility(View.VISIBLE);
                the_pupose_address_rl.setVisibility(View.VISIBLE);
                driver_count_rl.setVisibility(View.GONE);
                choose_mobile_rl.setVisibility(View.VISIBLE);//phone number
                break;
            case 7:
                yuyueBean = new YuyueBean();
                list_ll.setVisibility(View.VISIBLE);
                number_driverss.setVisibility(View.GONE);
                payer_selection_ll.setVisibility(View.GONE);
                select_time.setVisibility(View.VISIBLE);
                number_driverss.setVisibility(View.GONE);
                my_address_rl.setVisibility(View.VISIBLE);
                the_pupose_address_rl.setVisibility(View.VISIBLE);
                driver_count_rl.setVisibility(View.GONE);
                recall_bespoke.setVisibility(View.VISIBLE);

                break;
            case 8:
                show_call_money_ll.setVisibility(View.VISIBLE);
                recall_bespoke.setVisibility(View.VISIBLE);
                number_driverss.setVisibility(View.GONE);
                break;
            case 9:
                down_arrow.setVisibility(View.VISIBLE);
                show_call_money_ll.setVisibility(View.VISIBLE);
                recall_bespoke.setVisibility(View.VISIBLE);
                list_ll.setVisibility(View.VISIBLE);
                number_driverss.setVisibility(View.GONE);
                select_time.setVisibility(View.VISIBLE);
                my_address_rl.setVisibility(View.VISIBLE);
                the_pupose_address_rl.setVisibility(View.VISIBLE);
                driver_count_rl.setVisibility(View.GONE);
                up_arrow.setVisibility(View.GONE);


                break;
            default:
                break;
        }
    }


    /**
     * Resets the destination, counts, phone and fees, and restarts the clock so the time label
     * follows the current time again.
     */
    private void clearText() {
        initSelectAddress();
        end_point.setText("");
        driver_count_count.setText("1名");
        driver_count_counts.setText("1名");
        call_driver_phone.setText("");
        all_fee.setText("0");
        curpn_fee.setText("0");
        handler.removeMessages(UPDATE_TIME);
        choose_time.setText(DateUtils.getFormatTime(System.currentTimeMillis(), "MM月dd日 HH时mm分"));
        handler.sendEmptyMessageDelayed(UPDATE_TIME, 1000);
        effectPhone = false;
    }


    /**
     * Destination picked in the address screen, kept as strings; null means no destination has
     * been chosen.
     */
    private String mEndAddress, mEndLat, mEndLng, mEndSelectName;
    private View mTimeView3 = null;


    /**
     * Sets up three wheel views with the selection drawable and hands them to AbWheelUtil's today
     * time picker, which writes into the given TextView.
     */
    public void initWheelTime2(View view, final TextView text) {

        // 初始化控件
        AbWheelView wheelView0 = (AbWheelView) view.findViewById(R.id.wheelView0);
        AbWheelView wheelView1 = (AbWheelView) view.findViewById(R.id.wheelView1);
        AbWheelView wheelView2 = (AbWheelView) view.findViewById(R.id.wheelView2);
        Button okBtn = (Button) view.findViewById(R.id.okBtn);
        Button cancelBtn = (Button) view.findViewById(R.id.cancelBtn);

        // 设置显示模式
        wheelView0.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));
        wheelView1.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));
        wheelView2.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));

        AbWheelUtil.initWheelTimePickerToday(this, text, wheelView0, wheelView1, wheelView2, okBtn, cancelBtn, 1, 1, true);
    }


    private static final int REQUESTCODE_CALLDRIVERADDRESS = 152;

    /**
     * Fills yuyueBean from the panel and then orders. States 4 to 6 need a payer and a phone, and
     * set the payer flag; states 7 to 9 use the user's own phone. Requires the draft created by
     * setStaues and a non-null center.
     */
    private void callForOther() {
        if (type == 4 || type == 5 || type == 6) {
            String driver_phone = call_driver_phone.getText().toString().trim();
            String paypayer = payer_selection_tv.getText().toString().trim();
            if (TextUtils.isEmpty(paypayer)) {
                String content = Map_MakeWork.please_enter_payer;
                showDialogForMe(content);
                return;
            }
            if (TextUtils.isEmpty(driver_phone)) {
                String content = Map_MakeWork.enter_number;
                showDialogForMe(content);
                return;
            }


            yuyueBean.setPhone(driver_phone);
            if (TextUtils.equals(paypayer, "我来支付")) {
                app.setDaiJiaoandaijia(1);
            } else {
                app.setDaiJiaoandaijia(0);
            }

        } else if (type == 7 || type == 8 || type == 9) {
            if (!TextUtils.isEmpty(user.getPhone())) {
                yuyueBean.setPhone(user.getPhone());
            }
        }


        // An incomplete user after the fill-in above stops here with a "call again" toast.
        if (user == null || TextUtils.isEmpty(user.getId()) || TextUtils.isEmpty(user.getPhone())) {
            showToastAfter2(this, "请重新叫单", 1);
            return;
        }

        yuyueBean.setAddress("" + intent_address);
        yuyueBean.setLatitude("" + center.latitude);
        yuyueBean.setLongitude("" + center.longitude);
        yuyueBean.setDis_longitude(mEndLng);
        yuyueBean.setDis_latitude(mEndLat);
        yuyueBean.setDis_address(mEndSelectName);
        yuyueBean.setDriver_id("");
        yuyueBean.setUser_id(user.getId());
        int driverNum = 1;
        if (!TextUtils.isEmpty(driver_count_count.getText().toString().trim())) {
            try {
                driverNum = Integer.parseInt(driver_count_count.getText().toString().trim().substring(0, 1));
                LogUtil.loge("===callForOther====" + driver_count_count.getText().toString().trim().substring(0, 1));
            } catch (Exception e) {

            }
        }
        yuyueBean.setDriver_num("" + driverNum);
        long miliTime = 0, curentTime = 0;
        String cTime = choose_time.getText().toString();
        // The placeholder text counts as no time chosen.
        if (TextUtils.isEmpty(cTime) || cTime.equals("请选择出发时间")) {
            showToast("请选择时间");
            return;
        }
        String reT = DateUtils.getCurrentYear() + "年" + cTime + "00秒";
        reT = reT.replace(" ", "");
        long cT = Long.parseLong(DateUtils.getTime(reT));
        miliTime = cT;
        curentTime = System.currentTimeMillis();
        long time = miliTime;
        if (type == 4 || type == 5 || type == 6) {
            time = curentTime;

        }
        // Times more than 30 s in the past are rejected, which leaves room for the label's minute
        // rounding.
        if (time - curentTime < -30000) {
            showToast("预约时间需要大于当前时间");
            return;
        }
        // 30 minutes or more ahead marks a booking: 20 minutes gives 1,200,000 ms, under
        // 1,800,000, so false; 45 minutes gives true.
        if (time - curentTime >= 1000 * 60 * 30) {
            yuyueBean.setIsyuyue(true);
        } else {
            yuyueBean.setIsyuyue(false);
        }
        // Only booking mode sends the time, in seconds, and runs the bean check; other modes send
        // an empty time.
        if (app.getLaobingORandaijia() == 3) {
            yuyueBean.setYuyue_time("" + time / 1000);
            if (YuyueBean.isDataErr(yuyueBean, this)) {
                return;
            }
        } else {
            yuyueBean.setYuyue_time("");
        }

        startActivityCallOrder();
    }

    /**
     * Request codes for the submit, start-address and destination screens.
     */
    public static final int SUBMIT_CALL_DRIVER = 8888;
    public static final int CHANGE_START_ADDRESS = 888;
    public static final int RESULT_DIS_ADDRESS = 122;


    /**
     * Re-applies the district overlay after map.clear() has removed it.
     */
    private void setLocationPoint() {
        if (DistrictMulchMapHelper.getInstance() != null) {
            DistrictMulchMapHelper.getInstance().setDistrictMulch();
        }
    }

    /**
     * Restores the start pin image and shows the address label in place of the panel's start text.
     */
    private void clearMarker() {
        img_start_location.setImageResource(R.drawable.me_nail);
        start_address.setVisibility(View.VISIBLE);
        my_address_start.setVisibility(View.INVISIBLE);

    }


    /**
     * A selection stops the clock so the chosen time stays, and writes day, space, hour and
     * minute: a day label, "14 时" and "30 分" become "<day> 14 时30 分". Spaces are removed before
     * the label is parsed.
     */
    private void initNoLinkOptionsPicker() {//条件选择器初始化
        pvNoLinkOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                handler.removeMessages(UPDATE_TIME);
                choose_time.setText(day.get(options1) + " " + hour.get(option2) + minute.get(options3));
            }
        }).build();
        setTimeForTimeP();
        handler.sendEmptyMessageDelayed(UPDATE_TIME, 1000);
    }

    /**
     * Rebuilds the picker lists: minutes "00 分" to "59 分", hours "00 时" to "23 时", and two days,
     * today and tomorrow, in month-day form.
     */
    private void setTimeForTimeP() {
        if (pvNoLinkOptions != null) {
            day = new ArrayList<>();
            hour = new ArrayList<>();
            minute = new ArrayList<>();
            for (int i = 0; i < 60; i++) {
                if (i < 10) {
                    minute.add("0" + i + " 分");
                } else {
                    minute.add(i + " 分");
                }
            }
            for (int i = 0; i < 24; i++) {
                if (i < 10) {
                    hour.add("0" + i + " 时");
                } else {
                    hour.add(i + " 时");
                }
            }
            day.add(DateUtils.getCurrentMonth() + "月" + DateUtils.getCurrentDayOfMonth() + "日");
            Date date = new Date();
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(date);
            calendar.add(calendar.DATE, 1);//把日期往后增加1天.整数往后推,负数往前移动
            date = calendar.getTime();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日");
            String day1 = simpleDateFormat.format(date);
            day.add(day1);
            pvNoLinkOptions.setNPicker(day, hour, minute);
            pvNoLinkOptions.getTime_pickeer_head().setText("请选择预约时间");
            pvNoLinkOptions.setIconPickerHead(1);
            String hourTime = DateUtils.getFormatTime(System.currentTimeMillis(), "HH") + " 时";
            String minuteTime = DateUtils.getFormatTime(System.currentTimeMillis(), "mm") + " 分";
            // Preselects today at the current hour and minute: at 09:05 that is hour index 9 and
            // minute index 5.
            if (hour.contains(hourTime) && minute.contains(minuteTime)) {

                int o2 = hour.indexOf(hourTime);
                int o3 = minute.indexOf(minuteTime);
                pvNoLinkOptions.setSelectOptions(0, o2, o3);
            }
        }
    }

    private DisplayImageOptions options;
    private LinearLayout web_view_ll;
    /**
     * Lets the back key step through web history while the embedded page is shown.
     */
    private boolean isWebViewShow = false;


    /**
     * Adds a new full-size WebView to the container and loads the URL with DOM storage enabled.
     * serStateBar clears the previous WebView first, so only one is shown at a time.
     */
    private void showWeb(String url) {
        isWebViewShow = true;
        if (webFather == null) {
            webFather = (RelativeLayout) findViewById(R.id.web_view);
        }

        webView = new WebView(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        webFather.addView(webView);
        webFather.setVisibility(View.VISIBLE);
        web_view_ll.setVisibility(View.VISIBLE);
        webView.requestFocus();

        WebSettings settings = webView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAppCacheEnabled(false);
        settings.setSupportZoom(true);
        settings.setDomStorageEnabled(true);//设置敞开 DOM 存储API功用
        webView.loadUrl(url);
        setZoomControlGone(webView);
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                setZoomControlGone(webView);//在每次发生触摸时都去试图阻隔缩放按钮
                return false;
            }
        });
        // Link taps load inside the same view instead of opening another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    private WebView webView;
    private RelativeLayout webFather;


    /**
     * Uses reflection to put a ZoomButtonsController with hidden controls into WebView's private
     * zoom field. If the field does not exist or cannot be set, the exception is swallowed and
     * nothing changes; it is re-applied on every touch.
     */
    public void setZoomControlGone(View view) {
        Field field;
        try {
            field = WebView.class.getDeclaredField("mZoomButtonsController");
            field.setAccessible(true);
            ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(view);
            mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
            try {
                field.set(view, mZoomButtonsController);
            } catch (IllegalArgumentException | IllegalAccessException e) {
            }
        } catch (SecurityException | NoSuchFieldException e) {

        }
    }

    /**
     * Removes and clears the web view, hides its containers and clears the back-key flag.
     */
    private void clearWebView() {
        if (webView != null) {
            webFather.removeAllViews();
            webFather.setVisibility(View.GONE);
            web_view_ll.setVisibility(View.GONE);
            webView.clearCache(true);
            webView.clearHistory();
            webView = null;
        }
        isWebViewShow = false;

    }

    private ScreenObserver mScreenObserver;

    /**
     * Order-count reply: leading byte order marks are stripped, then the banner shows the unpaid
     * count first, then the unfinished count. It is hidden when both are 0, when the screen is not
     * resumed, or when the code check fails.
     */
    private class CallBack extends AsyncHttpResponseHandler {
        @Override
        public void onSuccess(int arg0, String arg1) {
            {
                ADJLogUtil.debugE(TAG, "get_index_order_info = " + arg1);
                if (arg1 == null) {
                    return;
                }
                // Removes every leading U+FEFF so the JSON parser sees '{' first.
                if (arg1 != null && arg1.startsWith("\ufeff")) {
                    while (arg1.startsWith("\ufeff")) {
                        arg1 = arg1.substring(1);
                    }
                }
                try {
                    toDoThings(arg1);
                } catch (Exception e) {
                    LogUtil.loge(TAG, "获取当前订单信息");
                    CrashReport.postCatchedException(new RuntimeException("获取当前订单信息", e));
                    e.printStackTrace();
                }
            }
        }

        private void toDoThings(String arg1) {
            indexOrderInfoBean = (IndexOrderInfoBean) JsonUtil.getMode2(arg1, IndexOrderInfoBean.class);
            if (indexOrderInfoBean == null) {
                return;
            }
            if (KotlinSupportKt.codeBooleanKt(arg1)) {
                indexOrderInfoBeanData = indexOrderInfoBean.getData();
                // While paused the banner goes INVISIBLE rather than GONE, so it keeps its space.
                if (isResume) {
                    mMapOrderRl.setVisibility(View.VISIBLE);
                    map_order_number.setVisibility(View.VISIBLE);
                    mapOrderNumberVisibility = true;
                    if (indexOrderInfoBeanData.getNo_pay_order_count() > 0) {
                        map_order_number.setText("您有" + indexOrderInfoBeanData.getNo_pay_order_count() + "个未付款订单，请点击查看 >");
                    } else if (indexOrderInfoBeanData.getNo_finish_order_count() > 0) {
                        map_order_number.setText("您有" + indexOrderInfoBeanData.getNo_finish_order_count() + "个未完成订单，请点击查看 >");
                    } else {
                        mapOrderNumberVisibility = false;
                        mMapOrderRl.setVisibility(View.GONE);
                    }
                } else {
                    mapOrderNumberVisibility = false;
                    mMapOrderRl.setVisibility(View.INVISIBLE);
                }

            } else {
                mapOrderNumberVisibility = false;
                mMapOrderRl.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Nearby-driver reply. A failure shows the customer-service button and an error dialog. A
     * success with a non-empty list hides that button, stores the bean in the application and
     * draws markers; an empty list leaves the old markers in place.
     */
    private class GetDriverInfoCallBack extends AsyncHttpResponseHandler {

        @Override
        public void onStart() {
            ADJLogUtil.debugE(TAG, "onStart");
        }

        @Override
        public void onFailure(Throwable arg0, String arg1) {
            super.onFailure(arg0, arg1);
            ADJLogUtil.debugE(TAG, "onFailure ==>" + arg0.getMessage());
            removeProgressDialog();
            btn_call_kefu.setVisibility(View.VISIBLE);
            showDialogForMe("数据加载异常，请检查网络情况");
        }

        @Override
        public void onFinish() {
            removeProgressDialog();
        }

        @Override
        public void onSuccess(int statusCode, String content) {
            ADJLogUtil.debugE(TAG, "GetDriverInfoCallBack onSuccess = " + content);
            removeProgressDialog();
            if (content == null) {
                showToast("数据异常");
                return;
            }
            if (content != null && content.startsWith("\ufeff")) {
                while (content.startsWith("\ufeff")) {
                    content = content.substring(1);
                }
            }
            try {
                if (KotlinSupportKt.codeBooleanKt(content)) {
                    String data = JsonUtil.getValue(content, "data");
                    driverBean = (DriverBean) JsonUtil.getMode(data, DriverBean.class);
                    if (driverBean == null) {
                        showToast("数据异常");
                        return;
                    }
                    // A reply without a driver list throws here; the catch below logs it.
                    if (driverBean.getDriver_list().size() > 0) {
                        btn_call_kefu.setVisibility(View.GONE);
                        dismissNoDriverView();
                        app.setDriverBean(driverBean);
                        showOverlay();

                        ifRefresh = true;
                        requestLocButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Code "1302" clears all markers without a message; any other failure code
                    // toasts the server's message.
                    if (JsonUtil.getValue(content, "code").equals("1302")) {
                        mBaiduMap.clear();
                        markerMap.clear();
                        bitMap.clear();
                    } else {
                        showToast(JsonUtil.getValue(content, "message"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Order reply: code "1000" clears the chosen driver and refreshes the order counts and the
     * user; the server message is shown in every case.
     */
    class MyOneKey_CallBack extends AsyncHttpResponseHandler {
        @Override
        public void onStart() {
            showProgressDialog();
        }

        @Override
        public void onSuccess(int statusCode, String content) {
            removeProgressDialog();
            ADJLogUtil.debugE(TAG, "MyOneKey_CallBack onSuccess = " + content);
            if (content == null) {
                return;
            }
            if (content != null && content.startsWith("\ufeff")) {
                while (content.startsWith("\ufeff")) {
                    content = content.substring(1);
                }
            }

            try {
                String code = JsonUtil.getValue(content, "code");
                String message = JsonUtil.getValue(content, "message");
                // Codes other than "1000" still show the message, but keep the chosen driver.
                if (code.equals("1000")) {
                    driver_Id = null;
                    get_Order_num();
                    app.refreshUserBean(context);
                }
                DialogUtil.create(HomeMapActivity.this, "温馨提示", message, "我知道了", null,
                        false, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
                showToast("数据异常");
            }
        }

        /**
         * A failed request may still have created the order, hence the toast asking the user to
         * check.
         */
        @Override
        public void onFailure(Throwable error, String content) {
            removeProgressDialog();
            super.onFailure(error, content);
            LogUtil.loge(TAG, "content::" + content + "error::" + error);
            showToast("网络拥堵，请查看是否下单成功");
        }

        @Override
        public void onFinish() {
            removeProgressDialog();
        }
    }

    /**
     * Clears the tab bar when the request starts. A successful reply picks three or four titles
     * and resets the panel to tab 0, and onFinish rebuilds the bar from whatever navitation_title
     * holds at that point.
     */
    private class GirlDriverOpen_CallBack extends AsyncHttpResponseHandler {

        @Override
        public void onStart() {
            super.onStart();
            navitation_bar.removeView();
        }

        @Override
        public void onSuccess(String content) {
            super.onSuccess(content);
            LogUtil.loge(TAG, "GirlDriverOpen_CallBack::" + content);
            if (KotlinSupportKt.codeBooleanKt(content)) {
                String data = JsonUtil.getValue(content, "data");
                if (!TextUtils.isEmpty(data)) {
                    LogUtil.loge(TAG, "navitation_bar::" + navitation_bar.removeView());
                    String open_beauty = JsonUtil.getValue(data, "open_beauty");
                    // Only "1" adds the fourth tab; any other value keeps three.
                    if (open_beauty.equals("1")) {
                        navitation_title = new String[]{"现在", "代叫", "预约", "女司机"};
                    } else {
                        navitation_title = new String[]{"现在", "代叫", "预约"};
                    }
                    serStateBar(0);
                }
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
        }

        /**
         * Also runs after a failure, so the bar is rebuilt with the previous titles.
         */
        @Override
        public void onFinish() {
            super.onFinish();
            setNavigationBar();


        }
    }

    /**
     * Activity ID from the activity reply, saved to the "activityid" preference and passed to the
     * invite page.
     */
    private String activity_id;
    /**
     * Starts at 1; it is replaced by the server's new_user value and set to 2 once the coupon
     * dialog closes. CheckNoticeCallBack keeps type-3 notices when it is 1.
     */
    private int new_user = 1;

    /**
     * On success, it stores the activity ID. has_active "2" shows the animated button, passes the
     * ID to the menu and requests the new-user coupon; any other value goes straight to the notice
     * check. A failure code clears the saved ID.
     */
    private class ActivityCallBack extends AsyncHttpResponseHandler {

        @Override
        public void onSuccess(String content) {
            super.onSuccess(content);
            LogUtil.loge(TAG, "ActivityCallBack::" + content);
            if (KotlinSupportKt.codeBooleanKt(content)) {
                String data = JsonUtil.getValue(content, "data");
                String has_show = JsonUtil.getValue(data, "has_active");
                String active_info = JsonUtil.getValue(data, "active_info");
                activity_id = JsonUtil.getValue(active_info, "activity_id");
                SharedPreferencesUtil.saveStr(HomeMapActivity.this, "activityid", activity_id);
                // The coupon reply continues the chain, so checkNotice is not called on this
                // branch.
                if (TextUtils.equals("2", has_show)) {
                    if (!HomeMapActivity.this.isFinishing()) {
                        discountAnimationImg.setVisibility(View.VISIBLE);
                        Glide.with(context).load(R.drawable.discount_animation).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(discountAnimationImg);
                    }
                    if (mHomeLeftMenuFragment != null) {
                        mHomeLeftMenuFragment.setActivity_id(activity_id);
                    }
                    getNewUserCoupon(activity_id);
                } else {
                    checkNotice();
                }
            } else {
                SharedPreferencesUtil.saveStr(HomeMapActivity.this, "activityid", "");
            }
        }
    }


    /**
     * Status "1" builds the share page URL from the returned code and opens it, or asks for login
     * first. Any other status removes type-2 notices and shows the server message.
     */
    private class getCodeCallBack extends AsyncHttpResponseHandler {

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(int statusCode, String content) {
            if (content == null) {
                showToast("数据异常");
                return;
            }
            try {
                if (JsonUtil.getValue(content, "status").equals("1")) {
                    GetCodeBeanData codeBeanData = (GetCodeBeanData) JsonUtil.getMode2(content, GetCodeBeanData.class);
                    String data = codeBeanData.getData().getCode();
                    String codeTitle = gonggaoListEntity != null ? gonggaoListEntity.getTitle() : getIntent().getStringExtra("title");
                    String codeType = gonggaoListEntity != null ? gonggaoListEntity.getType() + "" : getIntent().getStringExtra("type");
                    if (!app.isLogin()) {
                        showDialogLogin("请您先登录后再查看！", "http://nu.example/Share.html?code=" + data + "&type=3", codeTitle, codeType);
                        return;
                    }

                    context.startActivity(new Intent(context, WebView3Activity.class).putExtra("title", codeTitle).putExtra("url", ("http://nu.example/Share.html?code=" + data + "&type=3")));
                } else {
                    if (mNoticeLists != null) {
                        // Walking from the end keeps indices valid while entries are removed.
                        for (int i = mNoticeLists.size() - 1; i >= 0; i--) {
                            if (mNoticeLists.get(i).getType() == 2) {
                                mNoticeLists.remove(i);
                            }
                        }
                    }
                    showDialogForMe(JsonUtil.getMsg(content));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {
        }
    }

    /**
     * Reacts only to the "select_call_driver_map" action.
     */
    class SelectCallDriverMapReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("select_call_driver_map".equals(action)) {
                setCallDialogAddress(intent);
            }
        }
    }

    /**
     * True only while a valid mobile number has been typed in states 4 or 6; clearText resets it.
     */
    private boolean effectPhone;
    /**
     * Time of the first back press, or 0 when no exit press is pending.
     */
    private long lastTime;
    /**
     * Last tab selected in the order bar, used to ignore repeat taps.
     */
    private int lastPosition;

    /**
     * Update check reply: byte order marks are stripped, then code 1000 with update "1" starts
     * UpdateManager with the APK path, and code -1 shows a toast.
     */
    private class CheckForUpdatesCallBack extends AsyncHttpResponseHandler {

        @Override
        public void onStart() {
            ADJLogUtil.debugE(TAG, "onStart");

        }

        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
            ADJLogUtil.debugE(TAG, "onFailure ==>" + error.getMessage());
            showDialogForMe("请重新加载数据");
        }

        @Override
        public void onFinish() {
            ADJLogUtil.debugE(TAG, "onFinish");
        }

        @Override
        public void onSuccess(int statusCode, String content) {
            ADJLogUtil.debugE(TAG, "CheckForUpdatesCallBack = " + content);
            if (content == null) {
                showToast("数据异常");
                return;
            }
            if (content != null && content.startsWith("\ufeff")) {
                while (content.startsWith("\ufeff")) {
                    content = content.substring(1);
                }
            }
            try {
                CheckBean mode = (CheckBean) JsonUtil.getMode(content, CheckBean.class);
                int code = mode.getCode();
                // Other codes are ignored without a message.
                if (code == 1000) {
                    if (mode.getData().getUpdate().equals("1")) {
                        Handler han = new Handler() {
                        };
                        UpdateManager manager = new UpdateManager(HomeMapActivity.this, han, 1);
                        manager.checkUpdateInfo("" + mode.getData().getApk_path());

                    }
                } else if (code == -1) {
                    showToast("参数未传");
                }
            } catch (Exception e) {
                e.printStackTrace();
                showToast("解析数据错误");
            }
        }
    }

    private long freshCreateTime;

    private DownOrderBean orderBean;

    /**
     * is_district "1" draws the named city and region boundary. Otherwise a non-empty list is
     * painted as fence areas, and an empty list removes the overlay.
     */
    private class RegionFenceCallBack extends AsyncHttpResponseHandler {
        @Override
        public void onSuccess(String content) {
            super.onSuccess(content);
            LogUtil.loge(TAG, "RegionFenceCallBack==" + content);
            if (KotlinSupportKt.codeBooleanKt(content)) {
                RegionFenceBean regionFenceBean = (RegionFenceBean) JsonUtil.getMode2(content, RegionFenceBean.class);
                if (TextUtils.equals("1", regionFenceBean.getData().getIs_district())) {
                    DistrictMulchMapHelper.getInstance().initMulch(mBaiduMap, regionFenceBean.getData().getCity_name(), regionFenceBean.getData().getRegion_name());
                } else {
                    if (regionFenceBean.getData().getList() != null && regionFenceBean.getData().getList().size() > 0) {
                        List<RegionFenceBean.DataEntity.ListEntity> lists = regionFenceBean.getData().getList();
                        DistrictMulchMapHelper.getInstance().setPaintDistrictMulch(mBaiduMap, lists);
                    } else {
                        DistrictMulchMapHelper.getInstance().onDestroy();
                    }
                }
            }
        }
    }

    /**
     * Removes the progress dialog on finish and on failure, which closes the one
     * refreshDriver(true, ...) opened. is_show 1 fills the three coupon texts, and any other value
     * hides the banner.
     */
    private class GetCouponMoneyInfoCallBack extends AsyncHttpResponseHandler {

        @Override
        public void onFinish() {
            super.onFinish();
            removeProgressDialog();
        }

        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
            removeProgressDialog();
        }

        @Override
        public void onSuccess(String content) {
            super.onSuccess(content);
            try {
                if (KotlinSupportKt.codeBooleanKt(content)) {
                    CouponMoneyInfoBean couponMoneyInfoBean = (CouponMoneyInfoBean) JsonUtil.getMode2(content, CouponMoneyInfoBean.class);
                    if (couponMoneyInfoBean.getData().getIs_show() == 1) {
                        coupon_money_rl.setVisibility(View.VISIBLE);
                        coupon_money_text.setText(couponMoneyInfoBean.getData().getCoupon_msg1());
                        coupon_money_text1.setText(couponMoneyInfoBean.getData().getMoney());
                        coupon_money_text2.setText(couponMoneyInfoBean.getData().getCoupon_msg2());
                    } else {
                        coupon_money_rl.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                CrashReport.postCatchedException(new RuntimeException("获得优惠券金额接口解析失败", e));
            }
        }
    }

    /**
     * Stores the coupon data and the new_user value. Each branch ends in checkNotice, either at
     * once or after a dialog: new users get the coupon dialog, and former new users arriving from
     * notice type "3" get the old-customer dialog.
     */
    private class newUserCoupon_callBack extends AsyncHttpResponseHandler {
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(String content) {
            super.onSuccess(content);
            LogUtil.loge(TAG, "newUserCoupon_callBack=" + content);
            if (KotlinSupportKt.codeBooleanKt(content)) {
                userCouponBean = JsonUtil.getValue(content, "data");
                new_user = Integer.parseInt(JsonUtil.getValue(userCouponBean, "new_user"));
                // Only notice types "3" and "99" show coupon dialogs; other launch types go
                // straight to the notice check.
                if (noticeType.equals("3") || noticeType.equals("99")) {
                    if (new_user == 1) {
                        //是新用户
                        showNewUserCouponDialog(true);
                    } else {
                        //已经不是新人
                        if (noticeType.equals("3")) {
                            DialogUtil.createOldCustomerDialog(HomeMapActivity.this, diaplayWidth, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    checkNotice();
                                }
                            });
                        } else {
                            checkNotice();
                        }
                    }
                } else {
                    checkNotice();
                }

            } else {
                checkNotice();
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
        }

    }

    private LinearLayout new_call_boom;

    /**
     * Current panel state from 1 to 9, starting at 1; setStaues changes it.
     */
    private int type = DRIVE_TYPE;

    /**
     * Notice reply: sets the red dot and keeps type-3 notices only for new users or when
     * isCheckNotice is set. The first parsed reply, with or without notices, opens
     * showNoticeDialog, which moves on to the recording prompt when there are none.
     */
    private class CheckNoticeCallBack extends AsyncHttpResponseHandler {


        @Override
        public void onSuccess(int statusCode, String content) {
            ADJLogUtil.debugE(TAG, "check notice " + content);
            if (TextUtils.isEmpty(content)) {
                return;
            }
            try {
                CheckNoticeInfo json = GsonUtils.getData(content, CheckNoticeInfo.class);
                if (json == null) {
                    return;
                }
                if (KotlinSupportKt.codeBooleanKt(content)) {
                    List<CheckNoticeInfo.DataBean> notices = json.getData();
                    mNoticeTip.setVisibility(notices != null && notices.size() > 0 ? View.VISIBLE : View.GONE);
                    if (notices != null && notices.size() > 0) {
                        mNoticeLists = notices;
                        LogUtil.loge(TAG, "isCheckNotice=" + isCheckNotice);
                        LogUtil.loge(TAG, "new_user=" + new_user);
                        // The empty branch keeps every notice as it is.
                        if ((new_user == 1 || isCheckNotice)) {

                        } else {
                            for (int i = notices.size() - 1; i >= 0; i--) {
                                if (notices.get(i).getType() == 3) {
                                    notices.remove(i);
                                    mNoticeLists = notices;
                                }
                            }
                        }
                    }
                }
                // Runs even when the code check failed, so the recording prompt still has a chance
                // on first load.
                if (isFirst) {
                    showNoticeDialog();
                    isFirst = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                CrashReport.postCatchedException(new RuntimeException("检查公告接口解析失败", e));
            }
        }
    }

    private ImageView discountAnimationImg;
    private boolean shouldShowCall = false;
    private Button btn_call_kefu;

    /**
     * Created once and reused for every marker tap.
     */
    private MainDriverListDialog mMainDriverListDialog;

    TextView start_address;
    private TextView driver_type;


    private LinearLayout service_charge_detail_ll;

    private ImageView divier_diss;

    private LinearLayout show_call_money;

    private TextView payer_selection_tv;

    private LinearLayout list_ll;

    private RelativeLayout my_address_rl, the_pupose_address_rl;
    private RelativeLayout driver_count_rl, select_time, call_button;

    private RelativeLayout choose_mobile_rl;

    private EditText call_driver_phone;

    private TextView choose_time;

    private TextView my_address_start, start_point, end_point, driver_count_count, driver_count_counts;

    private LinearLayout show_call_money_ll;

    private TextView all_fee;
    private TextView curpn_fee;

    private ImageView user_call_phone;

    private ImageView up_arrow;

    private Button recall_rightnow, recall_bespoke, call_right_now, call_for_other;


    private ImageView down_arrow;

    /**
     * Pickers for booking time, driver count and payer.
     */
    private OptionsPickerView pvNoLinkOptions, pvDriversLinkOptions, pvPayerOptions;//平级模式
    /**
     * Label lists for the pickers; dayDrivers and payers are rebuilt each time their picker opens,
     * and the time lists each time the time picker opens.
     */
    private ArrayList day, hour, minute, dayDrivers, payers;
}
