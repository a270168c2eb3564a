/*
 * Shows the current balance, takes an amount, and asks the server to create a recharge order, then
 * hands the returned data to WeChat pay. The payment result arrives later as a broadcast to
 * WxPayReciver, which is registered in initView and unregistered in onDestroy. Only code "1000" in
 * the server reply starts payment; any other reply shows the server message.
 */
package com.evmevik.safeclient.ui.center.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.WalletApi;
import com.evmevik.safeclient.util.JsonUtil;
import com.weixin.WeiXinPayRegiterApi;

/**
 * 余额充值：输入金额，微信支付。到账以服务器为准，成功后刷新用户信息。
 */
public class NewBalanceRechargeActivity extends BaseActivity {

    private TextView balance_tv;
    private EditText recharge_money_et;
    private Button submit;
    private WxPayReciver wxPayReciver;

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_new_balance_recharge;
    }

    @Override
    protected void initView() {
        setTitle("余额充值", null, "返回", true, true, false);
        balance_tv = (TextView) findViewById(R.id.balance_tv);
        recharge_money_et = (EditText) findViewById(R.id.recharge_money_et);
        submit = (Button) findViewById(R.id.recharge_wx_submit);
        // The text is whatever the cached loginBean holds, with the unit appended; this screen
        // does not reload it before showing it.
        balance_tv.setText("当前余额：" + loginBean.getUser_money() + "元");
        wxPayReciver = new WxPayReciver();
        // onDestroy unregisters this same receiver, so this registration must happen before the
        // screen can be destroyed.
        WeiXinPayRegiterApi.registerResultReceiver(this, wxPayReciver);
    }

    @Override
    public void initListener() {
        submit.setOnClickListener(v -> {
            String money = recharge_money_et.getText().toString().trim();
            // Only empty input is rejected; the amount is sent as typed, with no number check
            // here.
            if (TextUtils.isEmpty(money)) {
                showToast("请输入充值金额");
                return;
            }
            WalletApi.user_money_recharge(app.getHttpUtil(), money, new RechargeCallBack());
        });
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(wxPayReciver);
        super.onDestroy();
    }

    private class RechargeCallBack extends AsyncHttpResponseHandler {
        @Override
        public void onSuccess(String response) {
            ADJLogUtil.debugE(TAG, response);
            // Any reply without code "1000", including one with no code at all, is treated as a
            // refusal.
            if (!TextUtils.equals(JsonUtil.getValue(response, "code"), "1000")) {
                showToast(JsonUtil.getMessage(response));
                return;
            }
            //微信下单成功，调起微信支付，结果由 WXPayEntryActivity 广播回来
            String data = JsonUtil.getValue(response, "data");
            WeiXinPayRegiterApi.pay(NewBalanceRechargeActivity.this, data);
        }
    }

    // 接收微信页面返回的支付状态：0 成功，-2 取消，其他失败
    private class WxPayReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without resultCode reads as -1 and so counts as a failure.
            int resultCode = intent.getIntExtra("resultCode", -1);
            if (resultCode == 0) {
                // Asks the app to reload the user data, then confirms and closes the screen.
                app.refreshUserBean(NewBalanceRechargeActivity.this);
                showToast(NewBalanceRechargeActivity.this, "充值成功");
                finish();
            } else {
                showToast(resultCode == -2 ? "取消支付" : "支付失败");
            }
        }
    }
}
