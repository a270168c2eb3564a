/*
 * Shows one order on a map and keeps it current until the order stops running. loadData books
 * refreshRunnable on refreshHandler ten seconds ahead and asks my_order_info. OrderInfo_CallBack
 * stores the answer in dataBean and calls showOrder. showOrder copies order_id and return_status
 * from that answer, toggles the panels, and then either asks for the driver position or cancels
 * the pending refresh. Driver position answers go to CheckDriverLocationMapHelper as a marker. A
 * cancellation event from EventBus triggers a reload, and onDestroy removes the pending refresh
 * and unregisters.
 */
package com.evmevik.safeclient.ui.center.activity.order;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.OrderApi;
import com.evmevik.safeclient.http.UrlConfig;
import com.evmevik.safeclient.model.DriverLocationDataBean;
import com.evmevik.safeclient.ui.center.activity.more.WebViewActivity;
import com.evmevik.safeclient.ui.center.activity.mydata.OrderCommentActivity;
import com.evmevik.safeclient.ui.center.activity.mydata.UnpaidOrderDetailsActivity;
import com.evmevik.safeclient.ui.center.activity.order.bean.EliminateOrdersEvent;
import com.evmevik.safeclient.ui.center.activity.order.bean.OrderDetailsBean;
import com.evmevik.safeclient.ui.map.manager.CheckDriverLocationMapHelper;
import com.evmevik.safeclient.util.BaiduMapUtil;
import com.evmevik.safeclient.util.DialogUtil;
import com.evmevik.safeclient.util.JsonUtil;
import com.evmevik.safeclient.util.KotlinSupportKt;
import com.evmevik.safeclient.util.LogUtil;
import com.evmevik.safeclient.util.PhoneUtil;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 普通订单地图页：下单后或从订单列表进入，显示订单状态和司机；订单未结束时每10秒重新取订单，
 * 司机接单后在地图上标出司机位置。Extras: send_id, and from the order list also order_id and
 * order_type (the return status).
 */
public class OrdinaryOrderMapActivity extends BaseActivity implements BDLocationListener {

    /**
     * 刷新订单和司机位置的间隔
     */
    private static final long REFRESH_TIME = 10 * 1000;

    /**
     * Package-private so the generated ViewBinder can assign these views directly.
     */
    MapView bmapView;
    ImageView locBtn;
    ImageView cyclingImg;
    LinearLayout ordinaryOrderLl;
    View mapBottomLine;
    TextView callPoliceTv;
    TextView orderShareTv;
    TextView contactCustomerServiceTv;
    TextView contactDriverTv;
    RelativeLayout orderInfoRl;
    LinearLayout orderTypeLl;
    Button pay_submit;
    View finishOrderNoPayLine;
    LinearLayout finishOrderNoPayLl;
    TextView orderDetailsTv;
    TextView invoiceReimbursementTv;
    Button evaluationBtn;
    Button reviewsBtn;
    TextView cancellationRulesTv;
    LinearLayout cancelSuccessLl;
    TextView cancelOrderServiceFeeTv;
    TextView cancelOrderServiceFeePayTv;
    RelativeLayout cancelOrderServiceFeeRl;
    ImageView avatarCircle;
    TextView findAccessoryDriverTv;
    LinearLayout findAccessoryDriverLl;
    TextView remoteDriverTv;
    RelativeLayout callAnswerRl;
    TextView driverNameTv;
    TextView drivingExperienceTv;
    TextView gradeTv;
    TextView behalfPhoneTv;
    TextView behalfPayTv;
    LinearLayout behalfInfoLl;
    RelativeLayout orderDriverInfoRl;
    View viewLine;
    RelativeLayout orderInfoFeaturesRl;
    TextView moneyTxtTv;
    TextView orderCashTv;
    TextView moneyReserveTv;
    TextView orderCashReserveTv;
    TextView orderDetailsReserveTv;
    Button payReserveSubmit;
    LinearLayout finishOrderReserveLl;
    LinearLayout ordinaryDispatchLl;
    TextView reservationOrderTv;
    LinearLayout reservationOrderLl;
    TextView reservationOrderTextTv;
    TextView reservationPromptTv;

    /**
     * The last my_order_info answer. DriverCallListener reads the driver's phone from it.
     */
    OrderDetailsBean.DataBean dataBean;
    /**
     * Read once from the launching Intent and passed unchanged to my_order_info, the pay screen
     * and the cancel screen.
     */
    private String send_id;
    /**
     * Starts as the Intent extra and can be null when the screen is opened with send_id only.
     * showOrder overwrites it with the server's order_id, so later driver position, share, comment
     * and cancel calls use that value.
     */
    private String order_id;
    /**
     * Defaults to 0 when the Intent has no order_type. showOrder replaces it with each answer's
     * status, so the title, loadDriverPosition and the pay screen always read the latest value.
     */
    private int return_status;
    /**
     * Created on the main thread, so refreshRunnable and the loadData it calls run there.
     */
    private final Handler refreshHandler = new Handler();
    /**
     * Held in a field so that removeCallbacks in loadData, showOrder and onDestroy matches the
     * same instance that was posted.
     */
    private final Runnable refreshRunnable = this::loadData;

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_ordinary_order_map;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so onEliminateOrdersEvent receives events
        // only while the screen exists.
        EventBus.getDefault().register(this);
        send_id = getIntent().getStringExtra("send_id");
        order_id = getIntent().getStringExtra("order_id");
        return_status = getIntent().getIntExtra("order_type", 0);
        // Uses the Intent's status for the title, and the cancel flag starts false. showOrder
        // repeats this call with the flag computed from the server's status.
        setTitle(KotlinSupportKt.setTitleTxt(return_status), "取消订单", "", true, true, false);

        // The map is set up before the first loadData, so a driver position answer always finds a
        // map to place its marker on.
        CheckDriverLocationMapHelper.getInstance().initMap(bmapView);
        BaiduMapUtil.initSty(bmapView, this);
        // The first call also starts the ten second refresh cycle.
        loadData();
    }

    @Override
    public void initListener() {
        //重新取司机位置，地图移到司机处
        locBtn.setOnClickListener(v -> loadDriverPosition());
        callPoliceTv.setOnClickListener(v -> DialogUtil.create(this, "温馨提示", "确定拨打110报警?",
                "取消", "确定", false, new PoliceCallListener(this)));
        contactCustomerServiceTv.setOnClickListener(v -> DialogUtil.create(this, "温馨提示", "确定拨打示例出行客服？",
                "取消", "确定", false, new CustomerServiceCallListener(this)));
        contactDriverTv.setOnClickListener(v -> DialogUtil.create(this, "温馨提示", "确定拨打司机电话？",
                "取消", "确定", false, new DriverCallListener(this)));
        // The share text is built on tap from the latest dataBean and order_id, so it reflects the
        // most recent answer.
        orderShareTv.setOnClickListener(v -> PhoneUtil.sendSMS(this, "", "我正在使用示例出行，订单号为【" + dataBean.getOrder_sn()
                + "】，司机为【" + dataBean.getDriver_name() + "】,点击查看行程动态" + UrlConfig.ORDER_LOCUS
                + "?order_id=" + order_id + "&user_phone=" + app.getUserPhone()));
        //收费明细
        View.OnClickListener chargeDetails = v -> {
            Intent intent = new Intent(this, ChargeDetailsActivity.class);
            // Passes the whole last answer, so the charge screen needs no request of its own.
            intent.putExtra("order_info", dataBean);
            startActivity(intent);
        };
        orderDetailsTv.setOnClickListener(chargeDetails);
        // One listener serves both the ordinary and the reserve finished panels.
        orderDetailsReserveTv.setOnClickListener(chargeDetails);
        //去支付
        View.OnClickListener pay = v -> {
            // The pay screen gets the same three keys this screen takes. order_id and
            // return_status hold the server's values by then.
            Intent intent = new Intent(this, UnpaidOrderDetailsActivity.class);
            intent.putExtra("send_id", send_id);
            intent.putExtra("order_id", order_id);
            intent.putExtra("order_type", return_status);
            startActivity(intent);
        };
        pay_submit.setOnClickListener(pay);
        payReserveSubmit.setOnClickListener(pay);
        evaluationBtn.setOnClickListener(v -> {
            Intent intent = new Intent(this, OrderCommentActivity.class);
            intent.putExtra("order_id", order_id);
            startActivity(intent);
        });
        cancellationRulesTv.setOnClickListener(v -> {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("title", "取消规则");
            intent.putExtra("url", "https://h5.app.example/cancelRule/");
            startActivity(intent);
        });
    }

    /**
     * The title bar's right button is "取消订单", shown while no driver has started the trip.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.right_btn) {
            Intent intent = new Intent(this, CancelOrderActivity.class);
            intent.putExtra("send_id", send_id);
            intent.putExtra("order_id", order_id);
            startActivity(intent);
        } else {
            super.onClick(v);
        }
    }

    /**
     * CancelOrderActivity posts this after the order was cancelled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEliminateOrdersEvent(EliminateOrdersEvent event) {
        // Reloads at once and resets the timer. If return_status comes back 6, cancelSuccessLl
        // shows and the refresh stops, because 6 is outside 7, 1 and 2.
        loadData();
    }

    /**
     * The next refresh is booked before asking, so a failed answer does not stop it; showOrder
     * drops it once the order no longer runs.
     */
    private void loadData() {
        // Removing first keeps at most one refresh pending, so reloads from the event or the cycle
        // never stack a second timer.
        refreshHandler.removeCallbacks(refreshRunnable);
        refreshHandler.postDelayed(refreshRunnable, REFRESH_TIME);
        OrderApi.my_order_info(app.getHttpUtil(), send_id, order_id, new OrderInfo_CallBack());
    }

    private void loadDriverPosition() {
        // Sends a request only for status 1 or 2. For any other status, including 7, a tap on
        // locBtn does nothing.
        if (return_status == 1 || return_status == 2) {
            OrderApi.get_order_driver_position(app.getHttpUtil(), order_id, new DriverPosition_CallBack());
        }
    }

    private void showOrder() {
        // From here on, order_id and return_status follow the server rather than the Intent.
        order_id = dataBean.getOrder_id();
        return_status = dataBean.getReturn_status();
        // A status_type of "1" selects the reserve variants of the dispatch panel and the finished
        // panel.
        boolean reserve = "1".equals(dataBean.getStatus_type());
        // Example: return_status 4 is finished but not unpaid, so the finished panel shows with
        // the evaluation button and no pay buttons. Status 3 is finished and unpaid, so the pay
        // buttons show.
        boolean finished = return_status == 3 || return_status == 4 || return_status == 5
                || return_status == 8 || return_status == 9;
        boolean unpaid = return_status == 3 || return_status == 8 || return_status == 9;
        // 未接单和等待接驾时可以取消
        setTitle(KotlinSupportKt.setTitleTxt(return_status), "取消订单", "", true, true,
                return_status == 1 || return_status == 7);

        // When the status is 7, exactly one of the two dispatch panels shows, chosen by reserve.
        // For any other status both are hidden.
        KotlinSupportKt.setViewVisibility(return_status == 7 && !reserve, ordinaryDispatchLl);
        KotlinSupportKt.setViewVisibility(return_status == 7 && reserve, reservationOrderLl);
        reservationOrderTv.setText(dataBean.getYuyue_time());

        // False for statuses 0, 6 and 7. Driver fields are written only when the panel is shown,
        // so a hidden panel keeps its older text.
        boolean hasDriver = return_status != 0 && return_status != 6 && return_status != 7;
        KotlinSupportKt.setViewVisibility(hasDriver, orderDriverInfoRl);
        if (hasDriver) {
            driverNameTv.setText(dataBean.getDriver_name());
            // When driver_year is empty, the previous driving experience text stays.
            if (!TextUtils.isEmpty(dataBean.getDriver_year())) {
                drivingExperienceTv.setText("驾龄" + dataBean.getDriver_year() + "年");
            }
            gradeTv.setText(dataBean.getDriver_score() + "分");
            if (!TextUtils.isEmpty(dataBean.getPortrait())) {
                app.getImageLoader().displayImage(dataBean.getPortrait(), avatarCircle, app.getOptions());
            }
        }
        //代叫单
        KotlinSupportKt.setViewVisibility("4".equals(dataBean.getStatus_type()), behalfInfoLl);
        // A null or empty guest phone leaves only the label.
        behalfPhoneTv.setText("乘车客户：" + (TextUtils.isEmpty(dataBean.getGuest_phone()) ? "" : dataBean.getGuest_phone()));
        // A pay_user_type of "0" picks the first label. Any other value, null included, picks the
        // second.
        behalfPayTv.setText("0".equals(dataBean.getPay_user_type()) ? "乘车客户付款" : "代叫人付款");

        KotlinSupportKt.setViewVisibility(return_status == 1 || return_status == 2, orderInfoFeaturesRl);

        // The line and the ordinary finished panel switch together. Exactly one finished variant
        // shows when the order is finished.
        KotlinSupportKt.setViewVisibility(finished && !reserve, finishOrderNoPayLine, finishOrderNoPayLl);
        KotlinSupportKt.setViewVisibility(finished && reserve, finishOrderReserveLl);
        orderCashTv.setText(dataBean.getPrice());
        orderCashReserveTv.setText(dataBean.getPrice());
        // Both pay buttons follow unpaid. Only the one inside the visible finished panel can be
        // seen.
        KotlinSupportKt.setViewVisibility(unpaid, pay_submit, payReserveSubmit);
        KotlinSupportKt.setViewVisibility(return_status == 4, evaluationBtn);

        KotlinSupportKt.setViewVisibility(return_status == 6, cancelSuccessLl);

        // 订单未结束时跟着司机，定时再取
        if (return_status == 7 || return_status == 1 || return_status == 2) {
            // For status 7 this sends nothing, because loadDriverPosition requests only for 1 or
            // 2. The refresh booked by loadData still runs.
            loadDriverPosition();
        } else {
            // Ends the cycle. Only a new loadData, such as the one from the cancellation event,
            // starts it again.
            refreshHandler.removeCallbacks(refreshRunnable);
        }
    }

    /**
     * 地图定位
     */
    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Null fixes are ignored, so the helper only receives real locations.
        if (bdLocation == null) return;
        CheckDriverLocationMapHelper.getInstance().onLocationUpdate(bdLocation);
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
        // Removed before super.onDestroy, so no reload is posted after the screen is torn down.
        refreshHandler.removeCallbacks(refreshRunnable);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // The map helper is reached through getInstance, so each lifecycle step of this screen is
        // forwarded to it by hand.
        CheckDriverLocationMapHelper.getInstance().onDestroy();
    }

    /**
     * 订单详情回调。Answers that arrive after the screen is gone are dropped, its views are unbound.
     */
    private class OrderInfo_CallBack extends AsyncHttpResponseHandler {

        @Override
        public void onSuccess(String content) {
            super.onSuccess(content);
            LogUtil.loge(TAG, "OrderInfo_CallBack==" + content);
            if (isDestroy(OrdinaryOrderMapActivity.this)) {
                return;
            }
            // codeBooleanKt decides success. On failure the server message is shown, and the
            // refresh already booked by loadData keeps running.
            if (KotlinSupportKt.codeBooleanKt(content)) {
                OrderDetailsBean bean = JsonUtil.getMode2(content, OrderDetailsBean.class);
                // A null bean or null data leaves dataBean and every view as they were.
                if (bean != null && bean.getData() != null) {
                    dataBean = bean.getData();
                    showOrder();
                }
            } else {
                showToast(KotlinSupportKt.getMessage(content));
            }
        }
    }

    /**
     * 司机位置回调
     */
    private class DriverPosition_CallBack extends AsyncHttpResponseHandler {

        @Override
        public void onSuccess(String content) {
            super.onSuccess(content);
            // Failure answers and null data are ignored, and the marker stays where it last was.
            if (KotlinSupportKt.codeBooleanKt(content)) {
                DriverLocationDataBean bean = JsonUtil.getMode2(content, DriverLocationDataBean.class);
                if (bean != null && bean.getData() != null) {
                    CheckDriverLocationMapHelper.getInstance().onLocationMarker(bean.getData());
                }
            }
        }
    }
}
