/*
 * Runs the one-key driver-request screen through three animated stages: getting the pickup
 * address, placing the order and waiting for a driver, and showing the driver who accepted.
 * onCreate picks one of four SendType modes from the intent extras and posts the first message.
 * From then on the Handler acts as a state machine: each message case does one step and schedules
 * the next, usually with a delay. The two HTTP callbacks feed server results back into that
 * Handler. The fields count, time, currentTime and flag are shared across the message cases; they
 * decide which stage may run, how long polling lasts and whether Back is allowed.
 */
package com.evmevik.safeclient.ui.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evmevik.frame.http.AbHttpUtil;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.frame.util.ActivityStackUtil;
import com.evmevik.frame.view.roundimageview.RoundImageView;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.OneKeyCallDriverApi;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.constant.Const;
import com.evmevik.safeclient.model.SerializableMap;
import com.evmevik.safeclient.model.UserBean;
import com.evmevik.safeclient.model.WholeParamter;
import com.evmevik.safeclient.model.YuyueBean;
import com.evmevik.safeclient.ui.center.activity.CurrentOrderActivity;
import com.evmevik.safeclient.util.AdjStrUtil;
import com.evmevik.safeclient.util.GsonUtils;
import com.evmevik.safeclient.util.SharedPreferencesUtil;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;
import pl.droidsonroids.gif.GifTextView;

/****************************************************
 * 叫代驾过程,发送请求
 * 三个过程，地址，等待，叫到司机
 ******************************************************/
public class CallDriverViewActivity extends Activity {
    private String TAG = "CallDriverViewActivity";
    /**
     * onCreate sets the mode. In GETDRIVER, the two send_yuyue modes show a confirmation popup and
     * go to the current order, while the two send_quick modes start polling for a driver. In
     * DRIVERGETORDER, only the send_quick modes set MapActivity.flag_loc.
     */
    public enum  SendType{send_yuyue_noAppoint,send_quick_appoint_driver,send_quick_no_piont,send_yuyue_Appoint};
    /**
     * 一键叫代驾
     */
    private WholeParamter wholeParamter;
    private ActivityStackUtil activityStackUtil;
    private AdjApplication app;
    private AbHttpUtil httpUtil;
    private UserBean user;
    /**
     * Stage counter: 0 before the address stage, 1 after it, 2 once polling starts and 3 after a
     * driver is shown. The count <= n checks make a stage's animation and sound run once even when
     * its message is handled again, as with the repeated GETADDRESS retries.
     */
    private int count = 0;
    /**
     * Start timestamp shared by two timeouts: the 30 s wait for a location in GETADDRESS and the
     * 60 s polling window in GETDRIVER_AGAIN. A value of 0 means not started, so each phase resets
     * it to 0 before the next one begins.
     */
    private long time = 0;
    /**
     * These messages replace each animated GIF background with its static image once that GIF's
     * duration has elapsed.
     */
    public static final int AZ1 = 1006;
    public static final int AZ2 = 1007;
    public static final int AZ3 = 1008;
    public static final int COUNTDOWN_TIME = 1009;//代驾提示，跳转
    /**
     * Index i of gifs, drawables and gifdrawables belongs to stage i (address, driver request,
     * driver accepted). The animated drawable is shown first, then the static resource id.
     */
    private GifImageView[] gifs = new GifImageView[3];
    private int[] drawables = new int[3];
    private GifDrawable[] gifdrawables = new GifDrawable[3];
    private TextView get_address_tv;
    private TextView call_driver_tv;
    private TextView driver_get_order_tv;
    private ImageView one_key_calldriver_driverimg;
    private ProgressBar one_key_calldriver_progressbar;
    private RoundImageView dv_photo;
    private ImageView dv_huan;
    private YuyueBean yuyueBean = null;
    private String driver_id = "";
    /**
     * Driver details parsed from the status response's driver_info. DRIVERGETORDER reads
     * driver_name and portrait, and GETDRIVER_SITE checks latitude and passes the whole map on.
     */
    private Map<String, Object> mapDat;
    /**
     * While true the Back key is consumed. It is set to false just before the result popup
     * appears, so the user can leave from then on.
     */
    private boolean flag = true;
    /**
     * Time the last GETADDRESS was handled. GETDRIVER waits until more than 2000 ms have passed
     * since then, so the address stage stays visible.
     */
    private long currentTime = 0;
    private PopupWindow mPopupWindow;
    private TextView popu_onekey_nodriver_tv;
    private SendType type;

    GifTextView one_key_calldriver_gif_getaddress,one_key_calldriver_gif_calldriver;
    SoundPool sp;                                                   //声明一个SoundPool
    HashMap<Integer,Integer> spMap;                                 //定义一个HashMap用于存放音频流的ID
    /**
     * Read from the preference is_yuying, default true; when false, playSound does nothing.
     */
    private boolean ifYUYING = true;
    /**
     * 消息标记
     */
    public static final int GETADDRESS = 1001;//获取地址
    public static final int GETDRIVER = 1002;//叫代驾
    public static final int DRIVERGETORDER = 1003;//司机已接单
    public static final int GETDRIVER_AGAIN = 1004;//重新获取司机接单状态
    public static final int GETDRIVER_SITE = 1005;//是否能去查看司机分布

    /**
     * Handler
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // An exception in any step is printed and swallowed, so that step simply does not
            // schedule its successor.
            try {
                // Steps chain by posting the next message: GETADDRESS, then GETDRIVER from the
                // order callback, then GETDRIVER_AGAIN repeatedly, then DRIVERGETORDER and
                // GETDRIVER_SITE. The popup paths end with COUNTDOWN_TIME instead.
                switch (msg.what) {
                    case GETADDRESS:
                        currentTime = System.currentTimeMillis();
                        if (count <= 0) {
                            gifs[0].setVisibility(View.VISIBLE);
                            gifs[0].setBackgroundDrawable(gifdrawables[0]);
                            // AZ1 fires after one playthrough of the GIF and swaps in the static
                            // image.
                            handler.sendEmptyMessageDelayed(AZ1, gifdrawables[0].getDuration());
                            one_key_calldriver_gif_getaddress.setVisibility(View.VISIBLE);
                            get_address_tv.setVisibility(View.VISIBLE);
                            playSound(1, 0);
                            count++;
                        }
                        // Re-read on every pass so a retry sees any location or address stored in
                        // the application since the last attempt.
                        wholeParamter = app.getWholeParamter();
                        // A yuyueBean whose address string is non-empty is ordered directly,
                        // without waiting for a location.
                        if (yuyueBean != null && !AdjStrUtil.ifStrEmpty(yuyueBean.getAddress()+"")) {
                            OneKeyCallDriverApi.make_order(httpUtil,yuyueBean,user,new MyOneKey_CallBack());
                        } else if (wholeParamter != null && wholeParamter.getLocation() != null && !Double.toString(wholeParamter.getLocation().getLongitude()).equals("0.0")) {
                            if (!AdjStrUtil.ifStrEmpty(wholeParamter.getDetailedAddress())) {
                                if(yuyueBean == null){
                                    // Without a yuyueBean, the order is built from the current
                                    // location and driver_id, which is empty unless the intent
                                    // supplied one.
                                    OneKeyCallDriverApi.make_order(httpUtil,wholeParamter,user,driver_id,"1",user.getPhone()+"","",new MyOneKey_CallBack());
                                }else{
                                    OneKeyCallDriverApi.make_order(httpUtil,yuyueBean,user,new MyOneKey_CallBack());
                                }

                            } else {
                                // With coordinates but no detailed address, a reverse geocode is
                                // requested and the step retries after 3 s to see whether an
                                // address has been stored.
                                LatLng ptCenter = new LatLng(wholeParamter.getLocation().getLatitude(), wholeParamter.getLocation().getLongitude());
                                // 反Geo搜索
                                app.getSearch().reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
                                handler.sendEmptyMessageDelayed(GETADDRESS, 3000);
                            }
                        } else {//判断是否超过定位时间
                            // No usable location yet: time marks the first failed pass, and
                            // retries every 3 s stop after 30 s. Example: the first pass sets time
                            // at t=0, and passes at 3 s, 6 s and so on keep retrying until the one
                            // at about 30 s shows the toast and finishes.
                            if (time == 0) {
                                time = System.currentTimeMillis();
                            }
                            if (System.currentTimeMillis() - time >= 30 * 1000) {
                                time = 0;
                                showToast("定位出现异常，请重新定位！");
                                finish();
                            } else {
                                handler.sendEmptyMessageDelayed(GETADDRESS, 3000);
                            }
                        }
                        break;
                    case GETDRIVER://叫代驾
                        // Keeps the address stage on screen for at least 2 s after GETADDRESS was
                        // last handled.
                        if (System.currentTimeMillis() - currentTime > 2000) {
                            if (count <= 1) {
                                app.refreshUserBean(CallDriverViewActivity.this);
                                switch (type){
                                    case send_yuyue_noAppoint:
                                    case send_yuyue_Appoint:
                                        // send_yuyue modes do not poll. The popup shows a
                                        // confirmation, Back is released, and COUNTDOWN_TIME moves
                                        // to the current-order screen 2 s later.
                                        popu_onekey_nodriver_tv.setText("预约成功，司机会提前半个小时\n联系您，请您留意电话，谢谢");
                                        time = 0;
                                        flag = false;
                                        mPopupWindow.showAtLocation(get_address_tv, Gravity.BOTTOM, 0, 0);
                                        handler.sendEmptyMessageDelayed(COUNTDOWN_TIME, 2000);
                                        break;
                                    case send_quick_no_piont:
                                    case send_quick_appoint_driver:
                                        // send_quick modes start the driver stage and begin
                                        // polling. time is reset so GETDRIVER_AGAIN opens a fresh
                                        // 60 s window, and the popup text is prepared for the case
                                        // where that window runs out.
                                        gifs[1].setVisibility(View.VISIBLE);
                                        gifs[1].setBackgroundDrawable(gifdrawables[1]);
                                        handler.sendEmptyMessageDelayed(AZ2, gifdrawables[1].getDuration());
                                        call_driver_tv.setVisibility(View.VISIBLE);
                                        one_key_calldriver_gif_calldriver.setVisibility(View.VISIBLE);
                                        one_key_calldriver_gif_getaddress.setVisibility(View.GONE);
                                        playSound(2, 0);
                                        time = 0;
                                        handler.sendEmptyMessage(GETDRIVER_AGAIN);
                                        count++;
                                        popu_onekey_nodriver_tv.setText("正自动为您转到人工服务");
                                        break;
                                }
                            }
                        } else {
                            // Example: if the order succeeded 800 ms after GETADDRESS, the message
                            // is re-posted after 2500 - 800 = 1700 ms. It then arrives about 2500
                            // ms after GETADDRESS and passes the 2000 ms check.
                            handler.sendEmptyMessageDelayed(GETDRIVER, 2500 - (System.currentTimeMillis() - currentTime));
                        }
                        break;
                    case DRIVERGETORDER://司机已接单
                        // Runs once: count is 2 only when reached through polling, and it becomes
                        // 3 here.
                        if (count <= 2) {
                            gifs[2].setVisibility(View.VISIBLE);
                            gifs[2].setBackgroundDrawable(gifdrawables[2]);
                            handler.sendEmptyMessageDelayed(AZ3, gifdrawables[2].getDuration());
                            // The driver name is wrapped in a coloured font tag and rendered with
                            // Html.fromHtml.
                            String content = "司机<font color='#F8F45A'>“" + mapDat.get("driver_name") + "”</font>已接单";
                            driver_get_order_tv.setText(Html.fromHtml(content));
                            driver_get_order_tv.setVisibility(View.VISIBLE);
                            // The waiting widgets are hidden and the driver's ring and photo
                            // shown; the photo URL comes from mapDat's portrait entry.
                            one_key_calldriver_driverimg.setVisibility(View.GONE);
                            one_key_calldriver_gif_calldriver.setVisibility(View.GONE);
                            one_key_calldriver_progressbar.setVisibility(View.GONE);
                            dv_huan.setVisibility(View.VISIBLE);
                            dv_photo.setVisibility(View.VISIBLE);
                            app.getImageLoader().displayImage(mapDat.get("portrait") + "", dv_photo, app.getOptions());
                            playSound(3, 0);
                            count++;
                            // Leaves 3 s for the accepted-driver stage before GETDRIVER_SITE
                            // navigates away.
                            handler.sendEmptyMessageDelayed(GETDRIVER_SITE, 3000);//延迟N毫秒之后执行
                            // 司机查看策略
                            switch (type) {
                                case send_quick_appoint_driver://快速指定代驾：
                                    MapActivity.flag_loc = true;
                                    break;
                                case send_quick_no_piont://快速不指定代驾：
                                    MapActivity.flag_loc = true;
                                    break;
                                case send_yuyue_noAppoint://预约不指定代驾：
                                    break;
                                case send_yuyue_Appoint://预约指定代驾：
                                    break;
                            }

                        }
                        break;
                    case GETDRIVER_AGAIN:
                        // Each GETDRIVER_AGAIN asks for the order status while less than 60 s have
                        // passed since the first poll. GetStatus_CallBack re-posts this message 2
                        // s after each response with no driver yet. The first pass at or after 60
                        // s shows the popup instead of polling.
                        if (time == 0) {
                            time = System.currentTimeMillis();
                        }
                        if(System.currentTimeMillis() - time < 60*1000 ){
                            OneKeyCallDriverApi.get_order_status(httpUtil,user, wholeParamter, new GetStatus_CallBack());
                        }else {
                            // On timeout, the popup text prepared in GETDRIVER is shown, Back is
                            // released, and COUNTDOWN_TIME follows 2 s later.
                            time = 0;
                            flag = false;
                            mPopupWindow.showAtLocation(get_address_tv, Gravity.BOTTOM, 0, 0);
                            handler.sendEmptyMessageDelayed(COUNTDOWN_TIME, 2000);//延迟N毫秒之后执行
                        }
                        break;
                    case GETDRIVER_SITE://OK
                        // The driver location screen opens only when mapDat has a non-empty
                        // latitude entry; this screen finishes either way.
                        if (!AdjStrUtil.ifStrEmpty(mapDat.get("latitude") + "")) {
                            Intent intent = new Intent(CallDriverViewActivity.this, DriverSiteActivity.class);
                            Bundle args = new Bundle();
                            SerializableMap tmpmap = new SerializableMap();
                            tmpmap.setMap(mapDat);
                            // The map is wrapped in SerializableMap so it can travel in the Bundle
                            // under the key driver_site_detail.
                            args.putSerializable("driver_site_detail", tmpmap);
                            intent.putExtras(args);
                            startActivity(intent);
                        }
                        finish();
                        break;
                    case AZ1:
                        gifs[0].setBackgroundResource(drawables[0]);
                        break;
                    case AZ2:
                        gifs[1].setBackgroundResource(drawables[1]);
                        break;
                    case AZ3:
                        gifs[2].setBackgroundResource(drawables[2]);
                        break;
                    case COUNTDOWN_TIME://跳转
                        // The popup is dismissed before finishing so it is not left attached to a
                        // closing window.
                        if (null != mPopupWindow && mPopupWindow.isShowing()) {
                            mPopupWindow.dismiss();
                        }
                        startActivity(new Intent(CallDriverViewActivity.this, CurrentOrderActivity.class));
                        finish();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * type starts as send_quick_no_piont and becomes send_quick_appoint_driver when a driver_id
     * extra is present. A yuyueBean extra overrides both: its isIsyuyue flag picks a send_yuyue or
     * send_quick mode, and its own driver id picks the variant with or without a driver.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_driver_view);
        activityStackUtil = ActivityStackUtil.getInstance();
        activityStackUtil.pushActivity(this);

        app = (AdjApplication) getApplication();
        httpUtil = app.getHttpUtil();
        user = app.getUser_2();
        wholeParamter = app.getWholeParamter();
        //查看当前应用是否开启声音
        ifYUYING = SharedPreferencesUtil.getBoolean(this, "is_yuying", true);
        //初始化是普通叫代驾
        type = SendType.send_quick_no_piont;
        //有ID的话，就是快速预约司机，反之，就是普通的
        driver_id = getIntent().getStringExtra("driver_id");
       if(!AdjStrUtil.ifStrEmpty(driver_id)){
            type = SendType.send_quick_appoint_driver;
        }else{
           // A missing extra is normalised to an empty string, so later uses of driver_id see ""
           // rather than null.
           driver_id = "";
           type = SendType.send_quick_no_piont;
       }

        Bundle args = getIntent().getExtras();
        if(args != null){
            Object o = args.get("yuyueBean");
            if(o != null){
                yuyueBean = (YuyueBean) o;
                if (yuyueBean.isIsyuyue()) {
                    if(!AdjStrUtil.ifStrEmpty(yuyueBean.getDriver_id())){
                        type = SendType.send_yuyue_Appoint;
                    }else{
                        type = SendType.send_yuyue_noAppoint;
                    }
                }else{
                    if(!AdjStrUtil.ifStrEmpty(yuyueBean.getDriver_id())){
                        type = SendType.send_quick_appoint_driver;
                    }else{
                        type = SendType.send_quick_no_piont;
                    }
                }
            }
        }
        initHeader();
        initView();
        InitSound();
        // Starts the state machine after 1 s. initView and InitSound must already have run,
        // because the first step uses the GIFs, the popup and the sound pool.
        handler.sendEmptyMessageDelayed(GETADDRESS, 1000);//延迟1秒之后执行

    }

    /**
     * Looks up the stage views, loads the three GIF animations and builds the result popup once.
     * If a GIF fails to load, the error is only printed and its slot stays null.
     */
    private void initView() {

        gifs[0] = (GifImageView) findViewById(R.id.one_key_calldriver_gif1);
        gifs[1] = (GifImageView) findViewById(R.id.one_key_calldriver_gif2);
        gifs[2] = (GifImageView) findViewById(R.id.one_key_calldriver_gif3);

        drawables[0] = R.drawable.az_dh1_forpng;
        drawables[1] = R.drawable.az_dh2_forpng;
        drawables[2] = R.drawable.az_dh3_forpng;

        try {
            gifdrawables[0] = new GifDrawable(getResources(), R.drawable.az_dh1);
            gifdrawables[1] = new GifDrawable(getResources(), R.drawable.az_dh2);
            gifdrawables[2] = new GifDrawable(getResources(), R.drawable.az_dh3);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        one_key_calldriver_gif_getaddress = (GifTextView) findViewById(R.id.one_key_calldriver_gif_getaddress);
        one_key_calldriver_gif_calldriver = (GifTextView) findViewById(R.id.one_key_calldriver_gif_calldriver);
        get_address_tv = (TextView) findViewById(R.id.one_key_calldriver_tv_get_address);
        call_driver_tv = (TextView) findViewById(R.id.one_key_calldriver_get_driver_tv);
        driver_get_order_tv = (TextView) findViewById(R.id.one_key_calldriver_drivergetorder_tv);
        one_key_calldriver_driverimg = (ImageView) findViewById(R.id.one_key_calldriver_driverimg);
        one_key_calldriver_progressbar = (ProgressBar) findViewById(R.id.one_key_calldriver_progressbar);
        dv_huan = (ImageView) findViewById(R.id.dv_huan);
        dv_photo = (RoundImageView) findViewById(R.id.dv_photo);


        if (mPopupWindow == null) {
            View container = LayoutInflater.from(this).inflate(R.layout.popu_onekey_nodriver, null);
            popu_onekey_nodriver_tv = (TextView) container.findViewById(R.id.popu_onekey_nodriver_tv);
            mPopupWindow = new PopupWindow(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // A background drawable is set together with the outside-touchable and focusable
            // flags, so outside touches and Back can dismiss the popup.
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setFocusable(true);
        }
    }

    /**
     * 点击返回键的操作
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed while flag is true, so the request cannot be abandoned mid-flow. Other
        // keys, and Back once the popup is shown, get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && flag)
            return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Re-applies the static image for each stage already shown, so returning to the screen
        // shows still images rather than the animations.
        for (int i = 0; i < 3; i++) {
            if(gifs[i].getVisibility() == View.VISIBLE){
                gifs[i].setBackgroundResource(drawables[i]);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public void showToast(String msg) {
        Toast.makeText(this, "" + msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 初始化声音
     */
    private void InitSound(){
        // Allows up to 5 simultaneous streams on the music stream. Sounds are keyed 1 to 3 to
        // match the stage number passed to playSound.
        sp = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        spMap = new HashMap<Integer, Integer>();
        spMap.put(1, sp.load(this, R.raw.one, 1));			//第2个参数即为资源文件，第3个为音乐的优先级
        spMap.put(2, sp.load(this, R.raw.two, 1));
        spMap.put(3, sp.load(this, R.raw.three, 1));
    }

    /**
     * 设定播放
     */
    public void playSound(int sound, int number){
        // Plays at the music stream's current volume as a fraction of its maximum. Example: volume
        // 6 of a maximum of 15 gives 0.4 for both channels.
        if(ifYUYING){
            AudioManager am=(AudioManager)getSystemService(Context.AUDIO_SERVICE);
            //返回当前AudioManager对象的最大音量值
            float audioMaxVolumn=am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            //返回当前AudioManager对象的音量值
            float volumnCurrent=am.getStreamVolume(AudioManager.STREAM_MUSIC);
            float volumnRatio=volumnCurrent/audioMaxVolumn;//要播放的音频和播放的slideBar的value都是0 - 1的
            sp.play(
                    spMap.get(sound),			//播放指定声音，sound 就是你播放的第几个声音
                    volumnRatio,				//返回当前的音量，我这音量有最大音量来决定，相对大小
                    volumnRatio, 			//和第3个参数相同
                    1,						//优先级，0为最低
                    number, 				//循环次数，0无不循环，-1无永远循环
                    1						//回放速度，0.5-2.0之间。1为正常速度
            );

        }
    }

    private void initHeader() {

    }

    @Override
    public void onAttachedToWindow() {
        // On platform versions before Ice Cream Sandwich, the window type is changed before the
        // window is attached.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            this.getWindow().setType(2004);
        }
        super.onAttachedToWindow();
    }


    /**
     * Handles the place-order response. Status 1 advances to GETDRIVER; each other listed status
     * shows a message and closes the screen, and -1 also sets MapActivity.flag_loc. An unlisted
     * status does nothing, so the screen stays where it is.
     */
    class MyOneKey_CallBack extends AsyncHttpResponseHandler {
        @Override
        public void onSuccess(int statusCode, String content) {
            ADJLogUtil.debugD(TAG,"MyOneKey_CallBack onSuccess = " + content);
            if (content != null) {
                // Strips leading byte-order-mark characters so JSONObject receives text that
                // starts with the JSON itself.
                while (content != null && content.startsWith("\uFEFF")) {
                    content = content.substring(1);
                }
                try {
                    JSONObject object_result = new JSONObject(content);
                    int state_result = object_result.getInt("status");
                    switch (state_result) {//1 请求成功
                        case 1:
                            handler.sendEmptyMessage(GETDRIVER);
                            break;
                        case -1://司机当前不空闲
                            showToast(Const.Map_MakeWork.driver_isnot_free);
                            MapActivity.flag_loc = true;
                            finish();
                            break;
                        case 0://下单失败
                            showToast(Const.Map_MakeWork.is_fail);
                            finish();
                            break;
                        case -2://定位出现异常
                            showToast("定位出现异常，请重新定位！");
                            finish();
                            break;
                        case -3://无此用户ID
                            showToast(Const.Map_MakeWork.no_userid);
                            finish();
                            break;
                        case -4://预约时间格式错误
                            showToast(Const.Map_MakeWork.wrong_time);
                            finish();
                            break;

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        @Override
        public void onStart() {
            ADJLogUtil.debugD(TAG,"onStart");
        }

        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
            // A network failure ends the flow with the generic failure message.
            ADJLogUtil.debugD(TAG,"onFailure ==>" + error.getMessage());
            showToast(Const.Map_MakeWork.is_fail);
            finish();
        }

        @Override
        public void onFinish() {
            ADJLogUtil.debugD(TAG,"onFinish");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every pending delayed step so none runs after the activity is gone, then frees
        // the sound pool and the popup.
        handler.removeCallbacksAndMessages(null);
        if (sp != null) {
            sp.release();
        }
        if (null != mPopupWindow && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        activityStackUtil.popActivity(this);
    }

    /**
     * Handles each order-status poll. Status 1 stores driver_info in mapDat and moves to
     * DRIVERGETORDER, 0 polls again after 2 s, and -1 ends with a message.
     */
    class GetStatus_CallBack extends AsyncHttpResponseHandler {
        @Override
        public void onSuccess(int statusCode, String content) {
            ADJLogUtil.debugD(TAG,"GetStatus_CallBack onSuccess = " + content);
            if (content != null) {
                while (content != null && content.startsWith("\uFEFF")) {
                    content = content.substring(1);
                }
                try {
                    JSONObject json = new JSONObject(content);
                    int status = json.getInt("status");
                    switch (status) {
                        case -1:
                            showToast(Const.Map_MakeWork.no_userid);
                            finish();
                            break;
                        case 1:
                            String driver_info = json.getString("driver_info");
                            mapDat = GsonUtils.getMapDat(driver_info);
                            handler.sendEmptyMessage(DRIVERGETORDER);
                            break;
                        case 0:
                            handler.sendEmptyMessageDelayed(GETDRIVER_AGAIN, 2000);//延迟N毫秒之后执行
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        @Override
        public void onStart() {
            ADJLogUtil.debugD(TAG,"onStart");
        }

        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
            ADJLogUtil.debugD(TAG,"onFailure ==>" + error.getMessage());
           // A failed request also retries after 2 s, so network errors keep polling going until
           // the 60 s limit in GETDRIVER_AGAIN.
           handler.sendEmptyMessageDelayed(GETDRIVER_AGAIN, 2000);//延迟N毫秒之后执行
        }
        @Override
        public void onFinish() {
            ADJLogUtil.debugD(TAG,"onFinish");
        }
    }
}
