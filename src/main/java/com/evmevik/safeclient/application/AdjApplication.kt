/*
 * Acts as the process-wide singleton that starts background location, image caching, crash
 * reporting, the map SDK and push messaging, then holds state shared across screens. Location
 * flows in through settingWholeParamterLocation and reverse-geocode results through
 * onGetReverseGeoCodeResult; both write into wholeParamter before notifying a single registered
 * listener. Login state is derived from the stored "member_id" preference, and user details are
 * read through UserDataProxy on every access. onCreate assigns the static instance first and
 * initializes the image loader and map SDK before anything reads imageLoader or creates the lazy
 * GeoCoder.
 */
package com.evmevik.safeclient.application

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Handler

import cn.jpush.android.api.JPushInterface

import com.evmevik.frame.http.AbHttpUtil
import com.evmevik.frame.http.AsyncHttpResponseHandler
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache as UnlimitedDiscCache
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.nostra13.universalimageloader.core.assist.ImageScaleType
import com.nostra13.universalimageloader.core.assist.QueueProcessingType
import com.evmevik.frame.model.AbDisplayMetrics
import com.evmevik.frame.util.ADJLogUtil
import com.evmevik.frame.util.AbAppUtil
import com.evmevik.safeclient.R
import com.evmevik.safeclient.api.UserApi
import com.evmevik.safeclient.constant.Const
import com.evmevik.safeclient.model.DriverBean
import com.evmevik.safeclient.model.RegionFenceBean
import com.evmevik.safeclient.model.UserBean
import com.evmevik.safeclient.model.WholeParamter
import com.evmevik.safeclient.service.BaiduLocationService
import com.evmevik.safeclient.ui.center.activity.YiDiActivity
import com.evmevik.safeclient.ui.map.HomeActivity2
import com.evmevik.safeclient.ui.map.HomeMapActivity
import com.evmevik.safeclient.util.AdjStrUtil
import com.evmevik.safeclient.util.buildOnGetGeoCoderResultListener
import com.evmevik.safeclient.util.OtherUtil
import com.evmevik.safeclient.util.SharedPreferencesUtil
import com.evmevik.safeclient.util.getSPBooleanKt
import com.evmevik.safeclient.util.getSPStringKt
import com.evmevik.safeclient.util.startActivityKt
import com.baidu.location.BDLocation
import com.baidu.mapapi.SDKInitializer
import com.baidu.mapapi.search.core.PoiInfo
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.tencent.bugly.crashreport.CrashReport

import java.io.File

class AdjApplication : Application() {

    /**
     * Runtime simple class name, used only as the log tag.
     */
    private val TAG = this.javaClass.simpleName

    companion object {
        /**
         * Returns the lateinit instance; calling it before onCreate has assigned it throws
         * UninitializedPropertyAccessException.
         */
        @JvmStatic
        fun getAdjClientApplication(): AdjApplication {
            return adjApplication
        }

        lateinit var adjApplication: AdjApplication

    }

    lateinit var mJpRegId: String

    /**
     * Plain field with an empty default, returned by regionId(); separate from the regionId
     * property, which reads from the proxy.
     */
    var region_id: String = "";

    fun regionId() = region_id

    var is_rule: String = ""

    override fun onCreate() {
        super.onCreate()
        // Assigned before any other step so code run during onCreate can already reach the
        // instance statically.
        adjApplication = this
        //初始化百度定位
        Handler().postDelayed({
            // From API 26 a background app must use startForegroundService, and the started
            // service then has to call startForeground within the platform's time limit.
            if (Build.VERSION.SDK_INT >= 26) {
                startForegroundService(Intent().setClass(this, BaiduLocationService::class.java))
            } else {
                startService(Intent().setClass(this, BaiduLocationService::class.java))
            }
        }, 1000)
        initImageLoader(applicationContext)
        // Reading displayMetrics and only_code in these log lines triggers their lazy
        // initialization early.
        ADJLogUtil.debugE(TAG, "屏幕高:" + displayMetrics.displayHeight + " 屏幕宽:" + displayMetrics.displayWidth)
        ADJLogUtil.debugE(TAG, "手机唯一标识:" + only_code)
        initBugly()
        // The map SDK must be initialized before any GeoCoder is created, which the lazy search
        // property relies on.
        SDKInitializer.initialize(this)
        JPushInterface.setDebugMode(false)
        JPushInterface.init(this)
    }

    /*腾讯bugly初始化*/
    private fun initBugly() {
        // The strategy object is handed to initCrashReport; the third argument enables the
        // library's debug mode.
        val strategy = CrashReport.UserStrategy(this)
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", true, strategy)
        strategy.setAppReportDelay(5000)
    }

    /*图片缓存初始化*/
    private fun initImageLoader(context: Context) {
        // Falls back to a fixed external storage path when the configured cache path is null.
        val judgePath = if (Const.ImageLoadContant.CACHEPATH != null) Const.ImageLoadContant.CACHEPATH else "/sdcard/adjDonwnload/cache_images"
        // Memory cache is 2 * 1024 * 1024 = 2,097,152 bytes in an LRU, five worker threads run at
        // priority NORM_PRIORITY - 2 = 3, disk file names are MD5 hashes of the image URI, and
        // LIFO loads the most recently requested image first.
        val config = ImageLoaderConfiguration.Builder(context).threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory().threadPoolSize(5).memoryCache(LruMemoryCache(2 * 1024 * 1024)).memoryCacheSize(2 * 1024 * 1024).discCacheFileNameGenerator(Md5FileNameGenerator()).discCache(UnlimitedDiscCache(File(judgePath)))
                .discCacheSize(50 * 1024 * 1024).denyCacheImageMultipleSizesInMemory().tasksProcessingOrder(QueueProcessingType.LIFO)
                .build()
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config)
    }

    //屏幕宽高
    val displayMetrics: AbDisplayMetrics by lazy {
        // Computed once on first read and reused for the rest of the process.
        AbAppUtil.getDisplayMetrics(this)
    }

    /**
     * Shared display options: one drawable serves as the loading, empty-URI and failure
     * placeholder, and RGB_565 decodes at 2 bytes per pixel instead of 4 for ARGB_8888.
     */
    val options: DisplayImageOptions by lazy {
        DisplayImageOptions.Builder().showImageOnLoading(R.drawable.get_code_logo) // 设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.drawable.get_code_logo)// 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.get_code_logo) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
                .bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
                .imageScaleType(ImageScaleType.EXACTLY).build();
    }

    //手机的唯一标识
    val only_code: String by lazy {
        // Computed on first read from OtherUtil.getMacAddress and then cached for the life of the
        // process.
        OtherUtil.getMacAddress(this)
    }

    /**
     * Fetches the HTTP singleton on each access rather than holding a reference.
     */
    val httpUtil: AbHttpUtil
        get() = AbHttpUtil.getInstance();

    /**
     * The shared singleton, read as a field from Java. It is only usable after initImageLoader has
     * run in onCreate.
     */
    @JvmField
    val imageLoader: ImageLoader = ImageLoader.getInstance();

    fun getImageLoader(): ImageLoader = imageLoader

    /**
     * Each of these flags reads SharedPreferences on every access, so it reflects the latest
     * write; the key strings, spelled as they stand, must match the ones used where the values are
     * written, and a missing key yields false.
     */
    val firstLogin: Boolean
        get() = getSPBooleanKt("frist", false);

    val firstMap: Boolean
        get() = getSPBooleanKt("fristMap", false);

    val fristNewComer: Boolean
        get() = getSPBooleanKt("fristNewComer", false);

    /**
     * Yields null when no "activityid" has been stored.
     */
    val activityid: String?
        get() = getSPStringKt("activityid", null);

    val firstBalance: Boolean
        get() = getSPBooleanKt("fristBalance", false);

    val firstYuyueDriver: Boolean
        get() = getSPBooleanKt("isfirstYuyueDriver", false);

    /**
     * Java-style accessor functions that simply return the matching property.
     */
    fun isfristNewComer() = fristNewComer

    fun isFristBalance() = firstBalance

    fun isFristMap() = firstMap

    fun isFristYuyueDriver() = firstYuyueDriver

    fun activityid() = activityid

    //获取手机所有的位置信息和城市名称
    val wholeParamter: WholeParamter = WholeParamter()

    //区分老兵还是安代叫司机的用户
    var laobingORandaijia: Int = LaobingOrEvmevik.EVMEVIK
    var driverBean: DriverBean? = null
    //代叫类型
    var daiJiaoandaijia: Int = daijiaotypeEvmevik.DEFAULT


    /**
     * Created on first use, which must come after SDKInitializer in onCreate; both results are
     * routed to the member callbacks below.
     */
    val search: GeoCoder by lazy {
        //创建GeoCoder实例对象
        val listener = buildOnGetGeoCoderResultListener(::onGetGeoCodeResult, ::onGetReverseGeoCodeResult)
        GeoCoder.newInstance().apply {
            setOnGetGeoCodeResultListener(listener)
        }
    }

    //是否开通老兵服务
    var openLaoBing: Boolean = false

    /**
     * Each listener slot holds one callback, so assigning a new one replaces the previous one.
     */
    var openbaoyanglistener: OpenbaoyangListener? = null
    var openbochelistener: OpenbocheListener? = null
    var regionFenceBeanData: RegionFenceBean? = null
    var openxichelistener: OpenxicheListener? = null
    var ledListener: EvmevikLedListener? = null

    /**
     * Private slot set by setOnLocationChangeListener and notified from
     * settingWholeParamterLocation.
     */
    private var _listener: ApplicationLocationListener? = null
    var userlistener: ApplicationUserChangerListener? = null
    var addresslistener: ApplicationAddressListener? = null
    private var _addresslistener: ApplicationAddressListener? = null

    /**
     * Only logs: a null result, an error code or the resolved address and location; no shared
     * state is changed.
     */
    fun onGetGeoCodeResult(result: GeoCodeResult?) {
        result?.let {
            if (it.error != SearchResult.ERRORNO.NO_ERROR) {
                ADJLogUtil.debugE(TAG, "onGetGeoCodeResult::正向解析地址编码失败," + it.error);
            } else {
                ADJLogUtil.debugE(TAG, "onGetGeoCodeResult::正向解析地址编码成功,地址:" + result.address + " 经纬度:" + result.location)
            }
        } ?: run {
            ADJLogUtil.debugE(TAG, "onGetGeoCodeResult::抱歉，未能找到结果")
        }
    }

    fun checkWxOrder(callback: AsyncHttpResponseHandler?) {
        if (!login) {
            //没有登录

        } else {

        }
    }

    /**
     * True only when "member_id" is stored and not blank; a missing key, "" or "  " all give
     * false.
     */
    val login: Boolean
        get() {
            var member_id = getSPStringKt("member_id", null)
            return !member_id.isNullOrBlank()
        }

    val isLogin: Boolean
        get() = login


    /**
     * Only a successful result with a non-null poiList updates wholeParamter; null results, errors
     * and a null list only log.
     */
    fun onGetReverseGeoCodeResult(oresult: ReverseGeoCodeResult?) {
        if (oresult == null) {
            ADJLogUtil.debugE(TAG, "onGetReverseGeoCodeResult::抱歉，未能找到结果")
            return
        }
        if (oresult.error != SearchResult.ERRORNO.NO_ERROR) {
            ADJLogUtil.debugE(TAG, "onGetReverseGeoCodeResult::反向解析地址编码失败," + oresult.error);
        } else {
            ADJLogUtil.debugE(TAG, "onGetReverseGeoCodeResult::反向解析地址编码成功,地址:" + oresult.address + " 经纬度:" + oresult.location)
            var poiList: MutableList<PoiInfo>? = oresult.poiList
            if (poiList == null) {
                ADJLogUtil.debugE(TAG, "oresult.poiList must not be null")
                return
            } else {
                // The landmark is the first POI's name; an empty list stores "".
                wholeParamter.setLandmark_building(poiList.firstOrNull()?.name ?: "")
                var city = oresult.addressDetail.city;
                ADJLogUtil.debugD(TAG, "城市:" + city)
                wholeParamter.setCityAddress(city)
                wholeParamter.setDistrict(oresult.addressDetail.district);
                wholeParamter.setDetailedAddress(oresult.address)
                // wholeParamter is written before the listener fires, so a listener reading it
                // sees the new address; address is reported before city.
                addresslistener?.addressChange(oresult.address);
                addresslistener?.cityChange(city)
            }
        }
    }

    //刷新用户信息
    fun refreshUserBean(context: Context) {
        // Does nothing for a logged-out user.
        if (!isLogin) {
            return
        }
        // Every branch below issues the same personal_Information request with a fresh
        // Mydata_CallBack2 bound to the caller's context, which handles the response.
        var member_id: String? = SharedPreferencesUtil.getStr(this, "member_id", "")
        val location = wholeParamter.getLocation()
        if (AdjStrUtil.ifStrEmpty("" + member_id)) {
            if (location == null) {
                //call http
                UserApi.personal_Information(httpUtil, Mydata_CallBack2(context))
            } else {
                UserApi.personal_Information(httpUtil, Mydata_CallBack2(context))
            }
        } else {
            if (location == null) {
                UserApi.personal_Information(httpUtil, Mydata_CallBack2(context))
            } else {
                UserApi.personal_Information(httpUtil, Mydata_CallBack2(context))
            }
        }
        ADJLogUtil.debugE(TAG, "Only_code()>>>>>>>>>>>>>>>" + only_code)
    }

    /**
     * Logged in with "open_laobing" stored as "1" opens HomeActivity2; any other value, or being
     * logged out, opens HomeMapActivity.
     */
    fun startActivity(ctx: Context) {
        val intent = if (login) {
            if (SharedPreferencesUtil.getStr(ctx, "open_laobing", "0") == "1") {
                Intent(ctx, HomeActivity2::class.java)
            } else {
                Intent(ctx, HomeMapActivity::class.java)
            }
        } else {
            Intent(ctx, HomeMapActivity::class.java)
        }
        ctx.startActivity(intent)
    }

    //显示异地提示页面
    fun showYidiDialog(context: Context) {
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as this Application.
        startActivityKt(YiDiActivity::class.java) {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }


    /**
     * Stores the location first, so a listener reading wholeParamter inside locationChange already
     * sees it.
     */
    fun settingWholeParamterLocation(location: BDLocation) {
        wholeParamter.setLocation(location)
        _listener?.locationChange(location)
    }


    //定位显示
    fun setOnLocationChangeListener(value: ApplicationLocationListener?) {
        // Only one location listener is kept; passing null clears it.
        _listener = value
    }

    /**
     * Replaces any previously registered address listener.
     */
    fun setOnAddressChangeListener(value: ApplicationAddressListener) {
        addresslistener = value;
    }

    fun setOnUserChangeListener(value: ApplicationUserChangerListener) {
        userlistener = value
    }

    fun setEvmevikLedListener(value: EvmevikLedListener?) {
        ledListener = value;
    }

    /**
     * Holds the user data behind saveUser and the read-only user properties below.
     */
    private val proxy: UserDataProxy = UserDataProxy()

    //保存用户信息
    fun saveUser(user: UserBean?) {
        proxy.saveUser(user)
    }

    /**
     * Each property delegates to the proxy on every read; nothing is cached here.
     */
    val user_2: UserBean get() = proxy.getUser()
    val userId_2: String get() = proxy.userId

    val regionId: String? get() = proxy.regionId
    val userPhone: String get() = proxy.userPhone
    val userUser_money: String get() = proxy.userMoney
    val give_money: String get() = proxy.giveMoney

    val userIs_band: String get() = proxy.isBanned
    val userNo_send_num: String get() = proxy.noSendNum
    val userUsed_credits: String get() = proxy.usedCredits
    val isRule: Boolean get() = false

    val userUser_name get() = proxy.userName
    val userCoupon_num get() = proxy.couponNum
    val userSex get() = proxy.gender

}
