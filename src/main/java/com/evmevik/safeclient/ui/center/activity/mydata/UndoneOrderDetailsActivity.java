/*
 * Shows one order's details. It reads send_id, order_id and return_status from the launching
 * Intent and requests the order through OrderApi. OrderInfo_CallBack then fills in the views and
 * shows or hides them by order_status, status_type and pay_user_type from the JSON reply. The
 * click listeners act on values that reply leaves in fields: driver_phone, user_phone,
 * daijiao_phone and order_sn. Phone calls and cancellation wait for a confirming dialog, and a
 * successful cancellation finishes the activity. Sharing opens a bottom popup, built once, that
 * sends the trip link by WeChat mini program, SMS or QQ; QQ results return through
 * onActivityResult.
 */
package com.evmevik.safeclient.ui.center.activity.mydata;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import butterknife.ButterKnife;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.constant.AbConstants;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.OrderApi;
import com.evmevik.safeclient.databinding.PopupShareOrderTripBinding;
import com.evmevik.safeclient.http.UrlConfig;
import com.evmevik.safeclient.share.weixin.ShareToWeixin;
import com.evmevik.safeclient.share.weixin.Util;
import com.evmevik.safeclient.share.weixin.WxConstants;
import com.evmevik.safeclient.ui.map.CheckDriverLocationMapActivity;
import com.evmevik.safeclient.util.DialogUtil;
import com.evmevik.safeclient.util.JsonUtil;
import com.evmevik.safeclient.util.KotlinSupportKt;
import com.evmevik.safeclient.util.LogUtil;
import com.evmevik.safeclient.util.OtherUtil;
import com.evmevik.safeclient.util.PhoneUtil;
import com.evmevik.safeclient.view.RatingBar;
import com.tencent.connect.common.Constants;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashSet;
import java.util.Set;

/**
 * 未完成的历史订单详情页
 */
public class UndoneOrderDetailsActivity extends BaseActivity {
    /**
     * Order statuses for which the driver block is filled. The values are copied into
     * showDriverStatusSet in initDatas, and onSuccess checks the set, not this array.
     */
    private static final int[] SHOW_DRIVER_STATUS = {1, 2, 3, 4, 5};
    private String order_id;
    private String send_id;
    String driver_phone;//司机号码
    /**
     * Raw JSON text of the reply's data member, kept from the last successful load.
     */
    private String data;
    TextView orderSnTv;
    TextView order_type_up;
    TextView yueyue_time_tv;
    TextView addTimeTv;
    TextView begionTimeTv;
    TextView arriveTimeTv;
    Button cancelBtn;
    ImageView driverSexImg;
    TextView driverNameTv;
    TextView driverSnTv;
    ImageView callPhoneImg;
    LinearLayout typeLl;
    LinearLayout driver_info_ll;
    RatingBar ratingBar;
    TextView callPoliceTv;
    TextView orderShareTv;
    ImageView view_location_im;
    TextView contactCustomerServiceTv;
    //分享订单
    private PopupWindow mPopupWindow;
    private PopupShareOrderTripBinding binding;
    /**
     * Share thumbnail, decoded on each WeChat click and then recycled and cleared inside
     * shareToMiniWX, so it is non-null only between those two steps.
     */
    private Bitmap bitmap;
    private Boolean isWxAppInstalled;
    private ShareToWeixin shareToWeixin;
    private Tencent mTencent;
    /**
     * Order number used in share texts. OrderInfo_CallBack sets it, falling back to order_id, and
     * it is null until the first reply arrives.
     */
    private String order_sn;
    RelativeLayout status_type_proxy_rl;
    RelativeLayout status_type_woman_rl;
    LinearLayout payment_ll;
    TextView payment_info_tv;
    TextView payment_line_tv;
    ImageView payment_phone_tv;
    ImageView daijiao_phone_tv;
    TextView daijiao_pay_tv;
    TextView daijiao_tv;
    /**
     * Taken from the Intent extra, default 0. Values 1 and 7 show the cancel button before any
     * reply arrives.
     */
    private int return_status;
    TextView payment_tv;
    /**
     * Filled from the reply, as is daijiao_phone. The phone listeners reject both null and the
     * text "null" for these two.
     */
    private String user_phone;
    private String daijiao_phone;
    /**
     * Order statuses for which setOrderStatus runs. Status 6, status 7 and all other values take
     * separate branches in onSuccess.
     */
    private static final int[] SHOW_ORDER_STATUS = {3, 4, 5};
    private Set<Integer> showDriverStatusSet = new HashSet<Integer>();
    private Set<Integer> showOrderStatusSet = new HashSet<Integer>();

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_undone_order_details;
    }

    /**
     * The order matters: initDatas reads send_id and order_id from the Intent, and loadData passes
     * them to the request.
     */
    @Override
    protected void initView() {

        initViews();
        initDatas();
        loadData();
    }

    private void initViews() {
        isWxAppInstalled = PhoneUtil.isWxAppInstalled(UndoneOrderDetailsActivity.this, "YOUR_WX_APP_ID");
        setTitle("订单详情", "", "", true, true, true);
        shareToWeixin = new ShareToWeixin(this, WxConstants.APP_ID);
    }

    /**
     * cancelBtn must already be bound when this runs, or setVisibility throws
     * NullPointerException. Adding the same values to the HashSets again would leave them
     * unchanged.
     */
    private void initDatas() {
        send_id = getIntent().getStringExtra("send_id");
        order_id = getIntent().getStringExtra("order_id");
        return_status = getIntent().getIntExtra("return_status", 0);
        if (return_status == 1 || return_status == 7) {
            cancelBtn.setVisibility(View.VISIBLE);
        }
        for (int driverStatus : SHOW_DRIVER_STATUS) {
            showDriverStatusSet.add(driverStatus);
        }
        for (int orderStatus : SHOW_ORDER_STATUS) {
            showOrderStatusSet.add(orderStatus);
        }
    }

    private void loadData() {
        OrderApi.my_order_info(app.getHttpUtil(), send_id, order_id, new OrderInfo_CallBack());
    }

    /**
     * Binds the view fields through the generated ViewBinder after super.onCreate; each view field
     * is null before this call.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Fills the driver block. isBeauty picks the woman or man marker, and the score is set on the
     * custom RatingBar with half-step precision.
     */
    private void setDriverStatus(boolean isBeauty, String driverSn, String driverName, float driver_score) {
        driver_info_ll.setVisibility(View.VISIBLE);
        if (isBeauty) {
            driverSexImg.setImageResource(R.drawable.marker_woman_driver);
        } else {
            driverSexImg.setImageResource(R.drawable.marker_man_driver);
        }
        driverSnTv.setText(driverSn);
        driverNameTv.setText(driverName);
        ratingBar.setStepSize(RatingBar.StepSize.Half);
        ratingBar.setStar(driver_score);
    }

    /**
     * Only makes typeLl visible; neither argument changes what it does.
     */
    private void setOrderStatus(String ordersn, int status) {
        typeLl.setVisibility(View.VISIBLE);
    }

    @Override
    public void initListener() {
        // Each confirmation callback in this method acts only when DialogUtil passes which as 1;
        // any other value does nothing.
        cancelBtn.setOnClickListener(v ->
                DialogUtil.create(UndoneOrderDetailsActivity.this,
                        "温馨提示", "是否取消订单",
                        "否", "是", false, (dialog, which) -> {
                    if (which == 1) {
                        // Cancels with the same send_id and order_id used to load the order, and
                        // User_Cancel_Order_CallBack handles the reply.
                        OrderApi.user_cancel_order(
                                app.getHttpUtil(),
                                send_id,
                                order_id,
                                new User_Cancel_Order_CallBack());
                    }
                })
        );
        callPhoneImg.setOnClickListener(v ->
                DialogUtil.create(UndoneOrderDetailsActivity.this,
                        "温馨提示", "确定拨打司机电话？",
                        "取消", "确定", false, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == 1) {
                                    // driver_phone is set only by OrderInfo_CallBack, so this
                                    // dials the number from the last successful load.
                                    OtherUtil.call(UndoneOrderDetailsActivity.this, driver_phone);
                                }
                            }
                        }));
        contactCustomerServiceTv.setOnClickListener(v -> DialogUtil.create(UndoneOrderDetailsActivity.this,
                "温馨提示", "确定拨打示例出行客服？",
                "取消", "确定", false,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 1) {
                            OtherUtil.call(UndoneOrderDetailsActivity.this, AbConstants.CustomerServicePhone);
                        }
                    }
                }));
        callPoliceTv.setOnClickListener(v -> DialogUtil.create(UndoneOrderDetailsActivity.this,
                "温馨提示", "确定拨打110报警?",
                "取消", "确定", false,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 1) {
                            OtherUtil.call(UndoneOrderDetailsActivity.this, "110");
                        }
                    }
                }));
        // setPopWindow must run before showAtLocation, because mPopupWindow is created there on
        // the first click and reused afterward.
        orderShareTv.setOnClickListener(v -> {
            setPopWindow();
            mPopupWindow.showAtLocation(orderShareTv, Gravity.BOTTOM, 0, 0);
        });
        // Opens the driver location map for this order. onSuccess makes this icon visible only
        // when order_status is 1.
        view_location_im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UndoneOrderDetailsActivity.this, CheckDriverLocationMapActivity.class);
                intent.putExtra("order_id", order_id);
                startActivity(intent);
            }
        });
        payment_phone_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejects both a missing number and the literal text "null" before offering the
                // call; daijiao_phone gets the same check below.
                if (user_phone == null || TextUtils.equals(user_phone, "null")) {
                    showDialogForMe(UndoneOrderDetailsActivity.this, "您所拨打的电话号码不存在！");
                    return;
                }
                DialogUtil.create(UndoneOrderDetailsActivity.this,
                        "温馨提示", "确认拨打代叫人电话？",
                        "取消", "确定", false, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == 1) {
                                    OtherUtil.call(UndoneOrderDetailsActivity.this, user_phone);
                                }
                            }
                        });
            }
        });
        daijiao_phone_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (daijiao_phone == null || TextUtils.equals(daijiao_phone, "null")) {
                    showDialogForMe(UndoneOrderDetailsActivity.this, "您所拨打的电话号码不存在！");
                    return;
                }
                DialogUtil.create(UndoneOrderDetailsActivity.this,
                        "温馨提示", "确定拨打乘车客户电话",
                        "取消", "确定", false, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == 1) {
                                    OtherUtil.call(UndoneOrderDetailsActivity.this, daijiao_phone);
                                }
                            }
                        });
            }
        });

    }

    /**
     * The url is rebuilt on every call, for example order_id 42 gives ORDER_LOCUS +
     * "?order_id=42&user_phone=" plus the user phone. The listeners, however, are attached only
     * while mPopupWindow is null, so they keep the url from the first call.
     */
    private void setPopWindow() {
        String url = UrlConfig.ORDER_LOCUS + "?order_id=" + order_id + "&user_phone=" + app.getUserPhone();
        if (mPopupWindow == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(UndoneOrderDetailsActivity.this), R.layout.popup_share_order_trip, null, false);
            mPopupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.setTouchable(true);
            mPopupWindow.setFocusable(true);
            // Focusable, a background drawable and outside touch together let a tap outside the
            // popup, or the back key, dismiss it.
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setAnimationStyle(R.style.AnimBottom);
            mPopupWindow.update();

            binding.dismiss.setOnClickListener(v -> mPopupWindow.dismiss());
            //微信好友分享
            binding.weChatL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isWxAppInstalled is a Boolean set in initViews and unboxed here, so
                    // initViews must have run before this click.
                    if (!isWxAppInstalled) {
                        showDialogForMe(UndoneOrderDetailsActivity.this, "您没有安装微信，请安装后再分享");
                        return;
                    }
                    // A new bitmap is decoded on each click because shareToMiniWX recycles and
                    // clears the previous one. Without this step, the thumbnail conversion would
                    // get null.
                    bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.share_stroke, null);
                    shareToMiniWX(url, "我正在使用示例出行，订单号为【" + order_sn + "】，司机为【 " + driverNameTv.getText().toString().trim() + "】点击查看行程动态");
                }
            });
            binding.sendSmsLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The SMS text carries the raw url, while the WeChat path URL-encodes it
                    // first.
                    PhoneUtil.sendSMS(UndoneOrderDetailsActivity.this, "", "我正在使用示例出行，订单号为【" + order_sn + "】，司机为【" + driverNameTv.getText().toString().trim() + "】,点击查看行程动态" + url);
                }
            });
            binding.scanCodeLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A Tencent instance is created on each click, before onClickShare, which
                    // calls mTencent and needs it non-null.
                    mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
                    onClickShare(url);
                }
            });
        }
    }

    /**
     * Receives QQ share results. Completion logs and shows a dialog, an error is only logged, and
     * cancel or warning do nothing.
     */
    private class ShareUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            LogUtil.loge("123", "分享成功");
            showDialogForMe(UndoneOrderDetailsActivity.this, "分享成功");
        }

        @Override
        public void onError(UiError error) {
            LogUtil.loge("123", "onError==" + error);
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onWarning(int code) {

        }

    }

    /**
     * Builds a default QQ share. The title holds order_sn and the driver name as currently shown,
     * the summary is fixed, and the trip url is the target. The result goes to a new
     * ShareUiListener.
     */
    private void onClickShare(String url) {
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, "我正在使用示例出行，订单号为【" + order_sn + "】，司机为【" + driverNameTv.getText().toString().trim() + "】");
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, "点击查看行程动态");
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, "http://images.example/share/recommend6@2x.png");
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "示例出行");
        mTencent.shareToQQ(UndoneOrderDetailsActivity.this, params, new ShareUiListener());
    }

    /**
     * Precondition: bitmap must be non-null, because it is converted to thumbData and then
     * recycled here.
     */
    public void shareToMiniWX(String url,String title) {
        try {
            // Encoding keeps the url's own ? and & from splitting the mini program path's query.
            // For example, a?b=1&c=2 becomes a%3Fb%3D1%26c%3D2 inside webViewUrl. If encoding
            // fails, the raw url is used.
            url = URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            LogUtil.loge("编码失败");
        }
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.qq.com";
        miniProgramObj.miniprogramType = 0;
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";
        miniProgramObj.path = "pages/webView/index?webViewUrl=" + url + "&webViewTitle=行程分享";
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;
        msg.description = "小程序消息Desc";
        msg.thumbData = Util.bmpToByteArray(bitmap, 128);
        // Recycling happens only after thumbData has been produced. Clearing the field keeps the
        // recycled bitmap from being reused, so the next share decodes a new one.
        bitmap.recycle();
        bitmap = null;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds, as text, gives each request its own transaction
        // string.
        req.transaction = System.currentTimeMillis() + "";
        req.message = msg;
        // WXSceneSession sends the message to a chat session rather than to moments or favorites.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        ShareToWeixin.api.sendReq(req);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Tencent SDK. Results of share requests also go to
        // handleResultData, each time with a new ShareUiListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, new ShareUiListener());
        LogUtil.loge("123", "resultCode==" + resultCode);
        if (requestCode == Constants.REQUEST_API) {
            if (resultCode == Constants.REQUEST_QQ_SHARE || resultCode == Constants.REQUEST_QZONE_SHARE || resultCode == Constants.REQUEST_OLD_SHARE) {
                Tencent.handleResultData(data, new ShareUiListener());
            }
        }
    }

    /**
     * 点击屏幕,使popWindow消失
     *
     * @param view
     */
    public void dismiss(View view) {
        // Does nothing if the popup was never built or is already hidden.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a still-showing popup from outliving the activity's window.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }


    /**
     * Handles the order detail reply. onStart and onFailure only defer to the base class, so this
     * class shows nothing when the request fails.
     */
    public class OrderInfo_CallBack extends AsyncHttpResponseHandler {

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
        }

        @Override
        public void onSuccess(String content) {
            super.onSuccess(content);
            try {
                ADJLogUtil.debugE(TAG, TAG + "===" + content);
                // If the code check fails, nothing is shown. The message toast below is reached
                // only when the check passes but data is empty.
                if (KotlinSupportKt.codeBooleanKt(content)) {
                    data = JsonUtil.getValue(content, "data");
                    if (!TextUtils.isEmpty(data)) {
                        // add_time is always written, while the start and end times are shown only
                        // when the reply has them.
                        addTimeTv.setText("下单时间：" + JsonUtil.getValue(data, "add_time"));
                        if (!TextUtils.isEmpty(JsonUtil.getValue(data, "begion_time"))) {
                            KotlinSupportKt.setVisible(begionTimeTv);
                            begionTimeTv.setText("开始时间：" + JsonUtil.getValue(data, "begion_time"));
                        }
                        if (!TextUtils.isEmpty(JsonUtil.getValue(data, "arrive_time"))) {
                            KotlinSupportKt.setVisible(arriveTimeTv);
                            arriveTimeTv.setText("结束时间：" + JsonUtil.getValue(data, "arrive_time"));
                        }
                        yueyue_time_tv.setText("预约时间：" + JsonUtil.getValue(data, "yuyue_time"));
                        // parseInt throws on a missing or non-numeric order_status. The catch
                        // below then shows a load-failure dialog and leaves the views set so far
                        // unchanged.
                        int order_status = Integer.parseInt(JsonUtil.getValue(data, "order_status"));
                        order_type_up.setText(KotlinSupportKt.getOrderType(order_status));
                        driver_phone = JsonUtil.getValue(data, "driver_phone");
                        // Falls back to order_id, so once a reply arrives the share texts always
                        // carry a number.
                        order_sn = TextUtils.isEmpty(JsonUtil.getValue(data, "order_sn")) ? order_id : JsonUtil.getValue(data, "order_sn");
                        // For statuses 1 to 5, the driver block is shown. is_beauty equal to "1"
                        // picks the woman marker, and a driver_score that does not parse as a
                        // float sends control to the catch.
                        if (showDriverStatusSet.contains(order_status)) {
                            driver_info_ll.setVisibility(View.VISIBLE);
                            boolean is_beauty = JsonUtil.getValue(data, "is_beauty").equals("1");
                            String driver_sn = JsonUtil.getValue(data, "driver_sn");
                            String driver_name = JsonUtil.getValue(data, "driver_name");
                            float driver_score = Float.parseFloat(JsonUtil.getValue(data, "driver_score"));
                            setDriverStatus(is_beauty, driver_sn, driver_name, driver_score);
                        } else {
                            driver_info_ll.setVisibility(View.GONE);
                        }

                        // status_type 1 sets the first label and shows yueyue_time_tv. Any other
                        // value sets the second label and hides it; 2 also shows the woman block,
                        // and 4 shows the proxy block with the payment section.
                        int status_type = Integer.parseInt(JsonUtil.getValue(data, "status_type"));
                        if (status_type == 1) {
                            orderSnTv.setText("预约单");
                            KotlinSupportKt.setVisible(yueyue_time_tv);
                        } else {
                            orderSnTv.setText("普通单");
                            KotlinSupportKt.setGone(yueyue_time_tv);
                            if (status_type == 2) {
                                KotlinSupportKt.setViewVisible(status_type_woman_rl);
                            } else if (status_type == 4) {
                                KotlinSupportKt.setViewVisible(status_type_proxy_rl, payment_ll, payment_line_tv);
                            }
                        }
                        // The order of these checks matters. For order_status 2, the final else
                        // shows cancelBtn with three other views, and the check below hides
                        // cancelBtn again. For 7, the other three views become INVISIBLE and keep
                        // their layout space while cancelBtn shows.
                        if (showOrderStatusSet.contains(order_status)) {
                            String order_sn = JsonUtil.getValue(data, "order_sn");
                            setOrderStatus(order_sn, order_status);
                        } else if (order_status == 6) {
                            KotlinSupportKt.setVisible(contactCustomerServiceTv);
                        } else if (order_status == 7) {
                            cancelBtn.setVisibility(View.VISIBLE);
                            orderShareTv.setVisibility(View.INVISIBLE);
                            callPoliceTv.setVisibility(View.INVISIBLE);
                            contactCustomerServiceTv.setVisibility(View.INVISIBLE);
                        } else {
                            KotlinSupportKt.setViewVisible(cancelBtn, callPoliceTv, orderShareTv, contactCustomerServiceTv);
                        }
                        if (order_status == 2) {
                            cancelBtn.setVisibility(View.GONE);
                        }
                        if (order_status == 1) {
                            KotlinSupportKt.setVisible(view_location_im);
                        }
                        String pay_user_type = JsonUtil.getValue(data, "pay_user_type");
                        daijiao_phone = JsonUtil.getValue(data, "daijiao_phone");
                        user_phone = JsonUtil.getValue(data, "user_phone");
                        // A non-empty pay_user_type fills both phone labels. Then "0" shows
                        // daijiao_tv and any other value shows payment_tv, so only one of the two
                        // is visible. An empty value hides payment_ll entirely.
                        if (!TextUtils.isEmpty(pay_user_type)) {
                            payment_info_tv.setText("代叫人：" + user_phone);
                            daijiao_pay_tv.setText("乘车客户：" + daijiao_phone);
                            if (TextUtils.equals("0", pay_user_type)) {
                                //支付人为乘车客户
                                payment_tv.setVisibility(View.GONE);
                                daijiao_tv.setVisibility(View.VISIBLE);
                            } else {
                                //支付人为代叫客户
                                payment_tv.setVisibility(View.VISIBLE);
                                daijiao_tv.setVisibility(View.GONE);
                            }
                        } else {
                            KotlinSupportKt.setGone(payment_ll);
                        }
                    } else {
                        showToast(JsonUtil.getValue(content, "message"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                showDialogForMe(UndoneOrderDetailsActivity.this, "数据加载失败，请稍后再试");
            }
        }
    }

    /**
     * Handles the cancel reply. On success, the server message appears in a dialog whose button
     * finishes the activity. A failed code shows the message as a toast, and a failed request
     * shows a fixed toast.
     */
    private class User_Cancel_Order_CallBack extends AsyncHttpResponseHandler {


        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
            showToast("加载数据失败,请稍候重试");
        }

        @Override
        public void onSuccess(String content) {
            super.onSuccess(content);
            ADJLogUtil.debugE(TAG, "User_Cancel_Order=" + content);
            String message = JsonUtil.getValue(content, "message");
            if (KotlinSupportKt.codeBooleanKt(content)) {
                // The second button label is null here, and the listener finishes the activity
                // without checking which.
                DialogUtil.create(UndoneOrderDetailsActivity.this, "温馨提示", message, "我知道了", null, false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
            } else {
                showToast(message);
            }
        }
    }


}
