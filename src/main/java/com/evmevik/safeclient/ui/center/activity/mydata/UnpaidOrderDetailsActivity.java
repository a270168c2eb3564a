/*
 * Shows one past order fetched by my_order_info and offers the action its status allows: paying,
 * rating, or viewing the rating. onCreate binds the views and registers the WeChat result
 * receiver, and initView reads the intent extras and starts the first load. Each later success (a
 * paid order, WeChat result 0, or a saved rating) calls loadData again, so the screen redraws from
 * the server's new status. order_status decides which buttons show and which popup the evaluation
 * button opens. The three popups are built on first use and then reused; onDestroy unregisters the
 * receiver and dismisses any popup that exists.
 */
package com.evmevik.safeclient.ui.center.activity.mydata;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import butterknife.ButterKnife;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.OrderApi;
import com.evmevik.safeclient.databinding.PopupOrderEvaluationBinding;
import com.evmevik.safeclient.databinding.PopupOrderViewEvaluationBinding;
import com.evmevik.safeclient.databinding.PopupUnpaidOrderBinding;
import com.evmevik.safeclient.model.UnpaidOrderDetailsBean;
import com.evmevik.safeclient.util.DialogUtil;
import com.evmevik.safeclient.util.JsonUtil;
import com.evmevik.safeclient.util.KotlinSupportKt;
import com.weixin.WeiXinPayRegiterApi;

import java.util.HashSet;
import java.util.Set;

/**
 * 未付款、待评价、已完成的历史订单详情页: 付款(余额/微信/支付宝), 评价, 查看评价
 */
public class UnpaidOrderDetailsActivity extends BaseActivity {
    /**
     * Order statuses that show the pay button: 3 未付款, 8 确认付款, 9 未付尾款.
     */
    private static final int[] PAY_ORDER_STATUS = {3, 8, 9};
    /** 4 未评价: the evaluation button rates the order. */
    private static final int COMMENT_ORDER_STATUS = 4;
    /** 5 已完成: the evaluation button shows the given rating. */
    private static final int FINISH_ORDER_STATUS = 5;
    /** 支付方式 */
    private static final int PAY_MONEY = 0;
    /**
     * Values of pay_type. setPayType highlights the row whose constant matches, and the submit
     * button picks the payment API by it.
     */
    private static final int PAY_WEIXIN = 1;
    private static final int PAY_ALI = 2;
    /**
     * order_id and send_id both go into my_order_info; order_id alone is used for paying and
     * rating.
     */
    private String order_id;
    private String send_id;
    /**
     * Starts as the "order_type" extra (the list row's return_status) and is replaced by the
     * order_status of each my_order_info response.
     */
    private int order_status;
    /**
     * The last parsed order. It stays null until the first successful load, which
     * setViewEvaluationPopWindow allows for.
     */
    private UnpaidOrderDetailsBean bean;
    /**
     * Filled from PAY_ORDER_STATUS in initDatas; its contains check decides whether the pay button
     * is visible.
     */
    private Set<Integer> payOrderStatusSet = new HashSet<Integer>();
    /**
     * The view fields are not private because the generated view binder assigns them directly from
     * the same package.
     */
    TextView order_type_up;
    TextView orderSnTv;
    TextView addTimeTv;
    TextView begionTimeTv;
    TextView arriveTimeTv;
    TextView originalTv;
    TextView destinationTv;
    TextView kilometresTv;
    TextView priceTv;
    LinearLayout feeLl;
    LinearLayout driver_info_ll;
    TextView driverNameTv;
    TextView driverSnTv;
    Button payBtn;
    Button evaluationBtn;
    //支付
    private PopupWindow mPayPopupWindow;
    private PopupUnpaidOrderBinding payBinding;
    /**
     * Starts at balance and keeps its value across popup openings, because the popup is created
     * only once.
     */
    private int pay_type = PAY_MONEY;
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private WxPayResultReceiver wxPayResultReceiver;
    //评价
    private PopupWindow mEvaluationPopupWindow;
    private PopupOrderEvaluationBinding evaluationBinding;
    /**
     * Read-only popup for a rating that was already given.
     */
    private PopupWindow mViewEvaluationPopupWindow;
    private PopupOrderViewEvaluationBinding viewEvaluationBinding;

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_unpaid_order_details;
    }

    @Override
    protected void initView() {
        setTitle("订单详情", "", "", true, true, true);
        // The extras must be read before loadData, which sends order_id and send_id.
        initDatas();
        loadData();
    }

    private void initDatas() {
        send_id = getIntent().getStringExtra("send_id");
        order_id = getIntent().getStringExtra("order_id");
        // A missing extra gives 0. This value only matters until the first successful response
        // overwrites it.
        order_status = getIntent().getIntExtra("order_type", 0);
        // Copying the array into a set lets the response handler test membership with contains.
        for (int payStatus : PAY_ORDER_STATUS) {
            payOrderStatusSet.add(payStatus);
        }
    }

    private void loadData() {
        // Every refresh goes through here: the first load, and the reloads after payment, after
        // WeChat result 0, and after a rating.
        OrderApi.my_order_info(app.getHttpUtil(), send_id, order_id, new OrderInfo_CallBack());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the package-visible view fields through the generated binder; they are null until
        // this runs.
        ButterKnife.bind(this);
        // 微信支付页(WXPayEntryActivity)把支付结果广播回来
        wxPayResultReceiver = new WxPayResultReceiver();
        // The same receiver object is unregistered in onDestroy.
        WeiXinPayRegiterApi.registerResultReceiver(this, wxPayResultReceiver);
    }

    @Override
    public void initListener() {
        // The popup is built on the first click, then shown full screen from the bottom.
        payBtn.setOnClickListener(v -> {
            setPayPopWindow();
            mPayPopupWindow.showAtLocation(payBtn, Gravity.BOTTOM, 0, 0);
        });
        evaluationBtn.setOnClickListener(v -> {
            // Status 4 opens the rating form. Any other status opens the read-only view; the
            // button is only visible for status 4 or 5.
            if (order_status == COMMENT_ORDER_STATUS) {
                setEvaluationPopWindow();
                mEvaluationPopupWindow.showAtLocation(evaluationBtn, Gravity.BOTTOM, 0, 0);
            } else {
                setViewEvaluationPopWindow();
                mViewEvaluationPopupWindow.showAtLocation(evaluationBtn, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    private PopupWindow newPopupWindow(View view) {
        // Shared by all three popups: full screen, focusable, closes on outside touch, and
        // animates with AnimBottom.
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.update();
        return popupWindow;
    }

    /**
     * 选择支付方式的弹窗; the balance is chosen until another row is tapped.
     */
    private void setPayPopWindow() {
        // Built once. Later calls reuse the popup and its listeners, so the last chosen method
        // stays highlighted.
        if (mPayPopupWindow == null) {
            payBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.popup_unpaid_order, null, false);
            mPayPopupWindow = newPopupWindow(payBinding.getRoot());
            // Tapping the shadow area closes the popup without paying.
            payBinding.historyOrderDetailPopShadowLl.setOnClickListener(v -> mPayPopupWindow.dismiss());
            payBinding.layoutQuickpay.setOnClickListener(v -> setPayType(PAY_MONEY));
            payBinding.layoutWeixin.setOnClickListener(v -> setPayType(PAY_WEIXIN));
            payBinding.layoutAlipay.setOnClickListener(v -> setPayType(PAY_ALI));
            payBinding.rechargeSubmit.setOnClickListener(v -> {
                mPayPopupWindow.dismiss();
                // WeChat has its own callback because its answer is a prepay order, not a final
                // result; balance and Alipay share Pay_CallBack.
                if (pay_type == PAY_WEIXIN) {
                    OrderApi.user_pay_order(app.getHttpUtil(), order_id, new WxPay_CallBack());
                } else if (pay_type == PAY_ALI) {
                    OrderApi.user_pay_order_use_ali(app.getHttpUtil(), order_id, new Pay_CallBack());
                } else {
                    OrderApi.user_pay_order_use_money(app.getHttpUtil(), order_id, new Pay_CallBack());
                }
            });
            // Sets the icons from pay_type so the new popup shows the current choice.
            setPayType(pay_type);
        }
    }

    private void setPayType(int type) {
        pay_type = type;
        // Only the icon matching type shows as chosen; a type other than the three constants would
        // clear all three.
        payBinding.layoutQuickpayIm.setImageResource(type == PAY_MONEY ? R.drawable.icon_choice : R.drawable.icon_no_choice);
        payBinding.layoutWeixinIm.setImageResource(type == PAY_WEIXIN ? R.drawable.icon_choice : R.drawable.icon_no_choice);
        payBinding.layoutAlipayIm.setImageResource(type == PAY_ALI ? R.drawable.icon_choice : R.drawable.icon_no_choice);
    }

    /**
     * 评价弹窗: 满意 "3", 一般 "2", 差评 "1" (as in OrderCommentActivity) and the text.
     */
    private void setEvaluationPopWindow() {
        // Created once, so the rank and text the user entered stay in the views if the popup is
        // reopened.
        if (mEvaluationPopupWindow == null) {
            evaluationBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.popup_order_evaluation, null, false);
            mEvaluationPopupWindow = newPopupWindow(evaluationBinding.getRoot());
            View root = evaluationBinding.getRoot();
            RadioGroup starRankRg = root.findViewById(R.id.evaluation_star_rank_rg);
            EditText contentEt = root.findViewById(R.id.evaluation_content_et);
            root.findViewById(R.id.evaluation_submit_bt).setOnClickListener(v -> {
                int checked = starRankRg.getCheckedRadioButtonId();
                // Bad maps to "1" and general to "2"; anything else, including no selection (-1),
                // maps to "3".
                String star_rank = checked == R.id.evaluation_bad_rb ? "1" : checked == R.id.evaluation_general_rb ? "2" : "3";
                // The popup is not closed here. OrderComment_CallBack dismisses it only on
                // success, so a refused rating keeps the user's input.
                OrderApi.make_order_comment(app.getHttpUtil(), order_id, star_rank, contentEt.getText().toString().trim(), new OrderComment_CallBack());
            });
        }
    }

    /**
     * 查看评价弹窗, filled from the last my_order_info response.
     */
    private void setViewEvaluationPopWindow() {
        if (mViewEvaluationPopupWindow == null) {
            viewEvaluationBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.popup_order_view_evaluation, null, false);
            mViewEvaluationPopupWindow = newPopupWindow(viewEvaluationBinding.getRoot());
            // Tapping anywhere on the popup closes it.
            viewEvaluationBinding.getRoot().setOnClickListener(v -> mViewEvaluationPopupWindow.dismiss());
        }
        // Refilled on every opening, so it reflects the latest load. A null bean, or a rank other
        // than "1" or "2", shows 满意.
        String star_rank = bean == null ? null : bean.getStar_rank();
        ((TextView) viewEvaluationBinding.getRoot().findViewById(R.id.view_evaluation_star_rank_tv))
                .setText(TextUtils.equals("1", star_rank) ? "差评" : TextUtils.equals("2", star_rank) ? "一般" : "满意");
        ((TextView) viewEvaluationBinding.getRoot().findViewById(R.id.view_evaluation_content_tv))
                .setText(bean == null ? "" : bean.getComment_content());
    }

    /**
     * Adds one fee row; an amount the server did not send is left out, not shown as 0.
     */
    private void addFeeItem(String name, String money) {
        if (TextUtils.isEmpty(money)) {
            return;
        }
        TextView itemTv = (TextView) LayoutInflater.from(this).inflate(R.layout.item_unpaid_order_fee, feeLl, false);
        // For example, name 里程费 with money 12.5 gives 里程费：12.5元.
        itemTv.setText(name + "：" + money + "元");
        feeLl.addView(itemTv);
    }

    private void setItemText(TextView textView, String name, String value) {
        // Empty or null hides the row instead of showing a bare label.
        if (TextUtils.isEmpty(value)) {
            KotlinSupportKt.setGone(textView);
        } else {
            KotlinSupportKt.setVisible(textView);
            textView.setText(name + "：" + value);
        }
    }

    @Override
    protected void onDestroy() {
        // Any popup still showing is dismissed so its window does not outlive the activity.
        super.onDestroy();
        unregisterReceiver(wxPayResultReceiver);
        for (PopupWindow popupWindow : new PopupWindow[]{mPayPopupWindow, mEvaluationPopupWindow, mViewEvaluationPopupWindow}) {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
    }

    /**
     * 订单详情回调。Answers that arrive after the screen is gone are dropped, its views are unbound.
     */
    public class OrderInfo_CallBack extends AsyncHttpResponseHandler {

        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
            showToast("加载数据失败,请稍候重试");
        }

        @Override
        public void onSuccess(String content) {
            super.onSuccess(content);
            ADJLogUtil.debugE(TAG, TAG + "===" + content);
            if (isDestroy(UnpaidOrderDetailsActivity.this)) {
                return;
            }
            // codeBooleanKt decides success from the response text; on failure, the server message
            // is shown.
            if (!KotlinSupportKt.codeBooleanKt(content)) {
                showToast(JsonUtil.getValue(content, "message"));
                return;
            }
            // Only the data field is parsed; a null result shows a load-error dialog and leaves
            // the screen unchanged.
            bean = JsonUtil.getMode(JsonUtil.getValue(content, "data"), UnpaidOrderDetailsBean.class);
            if (bean == null) {
                showDialogForMe(UnpaidOrderDetailsActivity.this, "数据加载失败，请稍后再试");
                return;
            }
            // The server's status replaces the one from the extra, and every decision below
            // follows it.
            order_status = bean.getOrder_status();
            order_type_up.setText(KotlinSupportKt.getOrderType(order_status));
            // Falls back to order_id when the server sends no order number.
            orderSnTv.setText("订单号：" + (TextUtils.isEmpty(bean.getOrder_sn()) ? order_id : bean.getOrder_sn()));
            setItemText(addTimeTv, "下单时间", bean.getAdd_time());
            setItemText(begionTimeTv, "开始时间", bean.getBegion_time());
            setItemText(arriveTimeTv, "结束时间", bean.getArrive_time());
            originalTv.setText("出发地：" + bean.getOriginal());
            destinationTv.setText("目的地：" + bean.getDestination());
            setItemText(kilometresTv, "里程(公里)", bean.getKilometres());
            priceTv.setText("订单金额：" + bean.getPrice() + "元");
            // Old rows are cleared first; otherwise every reload would append another full set.
            feeLl.removeAllViews();
            addFeeItem("里程费", bean.getKilometres_money());
            addFeeItem("等待费", bean.getWait_money());
            addFeeItem("加价", bean.getAdd_money());
            // Coupon and activity rows use the server's name when one is given, otherwise a
            // generic label.
            addFeeItem(TextUtils.isEmpty(bean.getCoupon_name()) ? "优惠券" : bean.getCoupon_name(), bean.getCoupon_money());
            addFeeItem(TextUtils.isEmpty(bean.getActivity_name()) ? "活动优惠" : bean.getActivity_name(), bean.getActivity_money());
            addFeeItem("余额支付", bean.getUser_money());
            addFeeItem("现金支付", bean.getCash());
            // The driver block shows only when a driver name came back.
            if (TextUtils.isEmpty(bean.getDriver_name())) {
                KotlinSupportKt.setGone(driver_info_ll);
            } else {
                KotlinSupportKt.setVisible(driver_info_ll);
                driverNameTv.setText(bean.getDriver_name());
                driverSnTv.setText(bean.getDriver_sn());
            }
            // For example, status 3, 8 or 9 shows pay and hides evaluation; status 4 shows
            // evaluation labelled 评价; status 5 shows 查看评价.
            KotlinSupportKt.setVisible(payBtn, payOrderStatusSet.contains(order_status));
            KotlinSupportKt.setVisible(evaluationBtn, order_status == COMMENT_ORDER_STATUS || order_status == FINISH_ORDER_STATUS);
            evaluationBtn.setText(order_status == COMMENT_ORDER_STATUS ? "评价" : "查看评价");
        }
    }

    /**
     * 余额支付 and 支付宝支付: the server says whether the order is paid. A paid order is loaded
     * again, so the screen moves on to rating; otherwise the server message is shown (for
     * example "余额不足，请先充值", or "未支付").
     */
    private class Pay_CallBack extends AsyncHttpResponseHandler {

        @Override
        public void onStart() {
            super.onStart();
            // The progress dialog opens on start and is closed in both onFailure and onSuccess.
            showProgressDialog();
        }

        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
            dissmissProgressDialog();
            showToast("加载数据失败,请稍候重试");
        }

        @Override
        public void onSuccess(String content) {
            super.onSuccess(content);
            dissmissProgressDialog();
            ADJLogUtil.debugE(TAG, "Pay_CallBack=" + content);
            if (KotlinSupportKt.codeBooleanKt(content)) {
                DialogUtil.create(UnpaidOrderDetailsActivity.this, "温馨提示", "支付成功", "我知道了", null, false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The reload runs only after the user taps the dialog's button.
                        loadData();
                    }
                });
            } else {
                showToast(JsonUtil.getValue(content, "message"));
            }
        }
    }

    /**
     * 微信支付: the server's prepay order is handed to WeChat; the result comes back through
     * WxPayResultReceiver. A refused prepay shows the server message.
     */
    private class WxPay_CallBack extends AsyncHttpResponseHandler {

        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
            showToast("加载数据失败,请稍候重试");
        }

        @Override
        public void onSuccess(String content) {
            super.onSuccess(content);
            ADJLogUtil.debugE(TAG, "WxPay_CallBack=" + content);
            if (KotlinSupportKt.codeBooleanKt(content)) {
                String data = JsonUtil.getValue(content, "data");
                // The data string is passed unchanged to WeiXinPayRegiterApi.pay.
                WeiXinPayRegiterApi.pay(UnpaidOrderDetailsActivity.this, data);
            } else {
                showToast(JsonUtil.getValue(content, "message"));
            }
        }
    }

    // 接收微信页面返回的支付状态: 0 成功, -2 取消, other 失败
    private class WxPayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads as -1 when missing. Anything but 0, including a cancel, shows the same message
            // and does not reload.
            if (intent.getIntExtra("resultCode", -1) == 0) {
                loadData();
            } else {
                showToast("支付未完成");
            }
        }
    }

    private class OrderComment_CallBack extends AsyncHttpResponseHandler {

        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
            showToast("加载数据失败,请稍候重试");
        }

        @Override
        public void onSuccess(String content) {
            super.onSuccess(content);
            ADJLogUtil.debugE(TAG, "OrderComment_CallBack=" + content);
            if (KotlinSupportKt.codeBooleanKt(content)) {
                // This callback is only created from the rating popup's submit button, so the
                // popup exists when it runs.
                mEvaluationPopupWindow.dismiss();
                showToast("提交评价成功");
                loadData();
            } else {
                showToast(JsonUtil.getValue(content, "message"));
            }
        }
    }
}
