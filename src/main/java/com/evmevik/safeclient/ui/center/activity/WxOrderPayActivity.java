/*
 * Shows an unpaid order taken from the launching Intent and lets the user pay it through the
 * WeChat SDK. A tap on the submit button runs requestPay, which asks the server for a prepay order
 * through OrderApi2. PayOrderCallback turns a SUCCESS reply into a PayReq and hands it to IWXAPI.
 * WeChat reports the outcome as a "wx_pay_res_action" broadcast, which WxPayResultReceiver passes
 * through onPayResult to payHandler. The isPaying flag is shared by these steps and blocks a
 * second request until an error, a failed reply or a result clears it.
 */
package com.evmevik.safeclient.ui.center.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.evmevik.dada.bean.WeiXinPaySuccess;
import com.evmevik.frame.http.HttpCallback;
import com.evmevik.frame.http.HttpClient;
import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.view.roundimageview.RoundImageView;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.OrderApi2;
import com.evmevik.safeclient.util.DateUtils;
import com.evmevik.safeclient.util.ImageUtils;
import com.evmevik.safeclient.util.JsonUtil;
import com.evmevik.safeclient.util.NetworkUtils;
import com.evmevik.safeclient.model.WXWaitPayOrderBean;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.wxpay.WxApiFactory;

import de.greenrobot.event.EventBus;

/**
 * 微信支付未付款的订单
 */
public class WxOrderPayActivity extends BaseActivity {


    private TextView totalMoneyView, moneyView, orderTimeView, kmView, waitTimeView, driverNameView, driverSnView;
    private RoundImageView driverImageView;
    private Button submitButton;

    /**
     * Read from the "wxwaitpayorder" extra; initData copies the String fields below from it once.
     */
    private WXWaitPayOrderBean orderBean;
    private String money;
    /**
     * Passed to OrderApi2.requestWxPay to name the payment to create a prepay order for.
     */
    private String wxpayId;
    private String orderId; // 订单的ID
    /**
     * Not used on this screen; forwarded to WxOrderPaySuccessActivity as the "type" extra.
     */
    private String payType; // 来源界面的类型，login 为登录界面

    private String price;// 订单一口价总额
    private String waitTime;// 等待时间
    private String kilometres;// 公里
    private String addTime;// 添加订单时间
    private String realName;// 司机名字
    private String driverSn;// 司机编号
    private String portrait;// 司机头像

    /**
     * The app's shared HttpClient, passed into each request.
     */
    private HttpClient requestTag;

    /**
     * Created anew on each requestPay and used only in PayOrderCallback.onSuccess, so it is set
     * before any reply can arrive.
     */
    private IWXAPI wxApi;

    /**
     * Kept so that onDestroy unregisters the same instance that was registered.
     */
    private WxPayResultReceiver resultReceiver;

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_wx_pay_order_layout;
    }

    @Override
    protected void initView() {
        // Registered before anything else, so a result broadcast is caught for the whole life of
        // the activity.
        registerPayReceiver();
        requestTag = app.getHttpClient();
        initTitleBar(getString(R.string.not_pay_order_str), "", "", false, false, false);

        // Must run before showOrderInfo, which reads the fields it fills.
        initData();

        totalMoneyView = (TextView) findViewById(R.id.wx_daipay_total_money_tv);
        moneyView = (TextView) findViewById(R.id.wx_daipay_money_tv);
        orderTimeView = (TextView) findViewById(R.id.wx_daipay_order_time_tv);
        kmView = (TextView) findViewById(R.id.wx_daipay_km_tv);
        waitTimeView = (TextView) findViewById(R.id.wx_daipay_wait_time_tv);
        driverNameView = (TextView) findViewById(R.id.wx_daipay_driver_name_tv);
        driverSnView = (TextView) findViewById(R.id.wx_daipay_driver_sn_tv);
        driverImageView = (RoundImageView) findViewById(R.id.wx_daipay_img_iv);
        submitButton = (Button) findViewById(R.id.wx_daipay_submit_btn);

        // Runs after the findViewById calls because it writes into those views.
        showOrderInfo();
    }

    private void initData() {
        Intent intent = getIntent();
        if (null != intent) {
            orderBean = (WXWaitPayOrderBean) intent.getSerializableExtra("wxwaitpayorder");
            money = orderBean.getMoney();
            wxpayId = orderBean.getWxpay_id();
            orderId = orderBean.getOrder_id(); // 订单的ID
            payType = intent.getStringExtra("type"); // 来源界面的类型

            price = orderBean.getPrice();// 订单一口价总额
            waitTime = orderBean.getWait_time();// 等待时间
            kilometres = orderBean.getKilometres();// 公里
            addTime = orderBean.getAdd_time();// 添加订单时间
            realName = orderBean.getReal_name();// 司机名字
            driverSn = orderBean.getDriver_sn();// 司机编号
            portrait = orderBean.getPortrait();// 司机头像
        }
    }

    private void showOrderInfo() {
        // An empty price leaves the text blank instead of showing a bare "¥".
        totalMoneyView.setText(TextUtils.isEmpty(price) ? "" : "¥" + price);
        moneyView.setText(TextUtils.isEmpty(money) ? "" : "¥" + money);
        // Values of length 0 or 1 skip formatting and are shown as they are. A 10-digit value such
        // as 1500000000 becomes 1500000000000 before it is formatted.
        if (!TextUtils.isEmpty(addTime) && addTime.length() > 1) {
            // 秒级时间戳补成毫秒
            orderTimeView.setText(DateUtils.format(addTime + "000", "yyyy年MM月dd日 HH:mm"));
        } else {
            orderTimeView.setText(addTime);
        }

        kmView.setText(TextUtils.isEmpty(kilometres) ? "" : kilometres + "公里");
        waitTimeView.setText(TextUtils.isEmpty(waitTime) ? "" : waitTime + "分钟");
        driverNameView.setText(TextUtils.isEmpty(realName) ? "" : realName);
        driverSnView.setText(TextUtils.isEmpty(driverSn) ? "" : driverSn);

        // Without a portrait URL the bundled loading_logo image is shown instead.
        if (!TextUtils.isEmpty(portrait)) {
            app.getImageLoader().loadImage(portrait, driverImageView);
        } else {
            driverImageView.setImageResource(R.drawable.loading_logo);
        }
    }

    @Override
    public void initListener() {
        submitButton.setOnClickListener(this);
    }

    /**
     * Repeated taps start only one request. The flag is reset here when offline, and later by
     * PayOrderCallback on failure or by payHandler once a result arrives.
     */
    private void requestPay() {
        if (isPaying) {
            return;
        }
        isPaying = true;
        wxApi = WxApiFactory.create(this);
        if (NetworkUtils.isConnected(this)) {
            OrderApi2.requestWxPay(requestTag, app.getUserId(), null, wxpayId, new PayOrderCallback());
        } else {
            isPaying = false;
            ImageUtils.showToast(this, "网络异常", Toast.LENGTH_SHORT);
        }
    }

    private void registerPayReceiver() {
        IntentFilter intentFilter = new IntentFilter("wx_pay_res_action");
        resultReceiver = new WxPayResultReceiver();
        // From API 33, a receiver registered at runtime must state whether it is exported.
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering this action to it.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(resultReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(resultReceiver, intentFilter);
        }
    }

    private void unregisterPayReceiver() {
        // The null check covers the case where registerPayReceiver never ran.
        if (null != resultReceiver) {
            unregisterReceiver(resultReceiver);
        }
    }

    private boolean isPaying = false;

    /**
     * Built with the no-argument constructor on the activity's main thread, so results are handled
     * there and may touch views.
     */
    Handler payHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // Any result clears the flag, so the user can try to pay again.
            isPaying = false;
            String message = (String) msg.obj;
            // A null obj gives the network toast, and then the switch below matches none of the
            // codes.
            if (null == message) {
                ImageUtils.showToast(WxOrderPayActivity.this, "网络异常", Toast.LENGTH_SHORT);
            }
            switch (msg.what) {
                // onPayResult always sends what = 5, and 0 is handled the same way. Message "0"
                // means success, "-1" failure and "-2" cancel; any other value is ignored.
                case 5:
                case 0:
                    if ("0".equals(message)) {
                        showToast("支付成功");
                        // On success the screen opens the success page with payType and orderId,
                        // tells EventBus subscribers, and then finishes, so the back key cannot
                        // return to an order that is already paid.
                        startActivity(new Intent(WxOrderPayActivity.this, WxOrderPaySuccessActivity.class).putExtra("type", payType).putExtra("order_id", orderId));
                        EventBus.getDefault().post(new WeiXinPaySuccess());
                        finish();
                    } else if ("-1".equals(message)) {
                        showToast("支付失败");
                    } else if ("-2".equals(message)) {
                        showToast("取消支付");
                    }
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Handles the server's reply to the prepay request.
     */
    class PayOrderCallback extends HttpCallback {

        @Override
        public void onError(Throwable error) {
            ImageUtils.showToast(WxOrderPayActivity.this, "获取订单失败", Toast.LENGTH_SHORT);
            isPaying = false;
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onStart() {
            ImageUtils.showToast(WxOrderPayActivity.this, "获取订单...", Toast.LENGTH_SHORT);
        }

        /**
         * Only return_code "SUCCESS" builds a PayReq, with each field copied by key from the reply
         * JSON. After sendReq, isPaying stays set until the result broadcast reaches payHandler.
         */
        @Override
        public void onSuccess(int statusCode, String content) {
            Log.e("^^^^^", "tester");
            String returnCode = JsonUtil.getValue(content, "return_code");

            if ("SUCCESS".equals(returnCode)) {// 订单成功
                PayReq req = new PayReq();
                req.appId = JsonUtil.getValue(content, "appid");
                req.partnerId = JsonUtil.getValue(content, "partnerid");
                req.prepayId = JsonUtil.getValue(content, "prepayid");
                req.nonceStr = JsonUtil.getValue(content, "noncestr");
                req.timeStamp = JsonUtil.getValue(content, "timestamp");
                req.packageValue = JsonUtil.getValue(content, "package");
                req.sign = JsonUtil.getValue(content, "sign");
                req.extData = "app data";
                wxApi.sendReq(req);
            } else {
                // Any other return code, including a missing one, clears isPaying so the user can
                // retry.
                ImageUtils.showToast(WxOrderPayActivity.this, "订单获取失败", Toast.LENGTH_SHORT);
                isPaying = false;
            }
        }
    }

    /**
     * Moves the result onto payHandler as a String. For example, -2 becomes "-2" and shows the
     * cancel toast.
     */
    public void onPayResult(int pResult) {
        Message msg = Message.obtain();
        msg.what = 5;
        msg.obj = String.valueOf(pResult);
        payHandler.sendMessage(msg);
    }

    // 接收微信页面返回的支付状态
    class WxPayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without "resultCode" defaults to -1 and is handled as a failed payment.
            if (null != intent && intent.getAction().equals("wx_pay_res_action")) {
                onPayResult(intent.getIntExtra("resultCode", -1));
            }
        }
    }

    @Override
    protected void onDestroy() {
        unregisterPayReceiver();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the user cannot leave this screen that way while the order
        // is unpaid.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.wx_daipay_submit_btn:
                // Both a connection and a non-empty orderId are required; an empty orderId also
                // shows the network toast.
                if (NetworkUtils.isConnected(this) && !TextUtils.isEmpty(orderId)) {
                    requestPay();
                } else {
                    ImageUtils.showToast(this, "网络异常", Toast.LENGTH_SHORT);
                }
                break;
            default:
                break;
        }
    }

}
