/*
 * Wallet overview screen that shows the user's balance, bonus money, points, agent-call income and
 * coupon count, and opens detail screens. loadData sends WalletApi.userWalletInfo with a
 * WalletInfo_callBack. On success, the callback caches the returned strings in fields, writes the
 * balance and coupon count into loginBean, saves it through app.saveUser, and fills the text
 * views. loadData runs on every onResume and whenever a WalletEvent is posted. EventBus
 * registration happens in initView and is undone in onDestroy. The click handlers in initListener
 * start the detail activities, and two of them forward the cached coupon_num or give_money as
 * extras.
 */
package com.evmevik.safeclient.ui.center.activity.mydata;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.WalletApi;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.ui.center.activity.NewDebitNoteActivity;
import com.evmevik.safeclient.util.JsonUtil;
import com.evmevik.safeclient.util.KotlinSupportKt;
import com.evmevik.safeclient.util.WalletEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:新版钱包页面
 */

public class WalletActivity extends BaseActivity {

    private LinearLayout debitNote;
    private LinearLayout voucherTv;
    private LinearLayout balanceTv;
    private LinearLayout agent_money_ll;
    private LinearLayout used_credits_ll;
    private LinearLayout given_money_ll;
    private LinearLayout integral_ll;
    private TextView moneyTv;
    private TextView used_credits_tv;
    private TextView given_money_tv;
    private TextView agent_money_tv;
    private TextView integralTv;

    /**
     * These hold the last values from the server. They stay null until the first successful
     * response, so a tap before then forwards a null extra.
     */
    private String coupon_num;
    private String user_money;
    private String give_money;
    private String daijiao_income;
    private String used_credits;


    private final int BALANCE = 0x11;
    private final int INTEGRAL = 0x12;
    private final int DISCOUNT = 0x13;
    /**
     * Assigned in initView. loadData dereferences it, so it must be set before the first onResume
     * triggers a request.
     */
    private AdjApplication app;

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initView() {
        app = AdjApplication.getAdjClientApplication();
        // Registering here and unregistering in onDestroy keeps onEven active for the whole life
        // of the screen, including while it is in the background.
        EventBus.getDefault().register(this);
        setTitle("钱包", "", "", true, true, true);
        debitNote = (LinearLayout) findViewById(R.id.debit_note);
        voucherTv = (LinearLayout) findViewById(R.id.voucher_tv);
        balanceTv = (LinearLayout) findViewById(R.id.balance_tv);
        agent_money_ll = (LinearLayout) findViewById(R.id.agent_money_ll);
        used_credits_ll = (LinearLayout) findViewById(R.id.used_credits_ll);

        moneyTv = (TextView) findViewById(R.id.money_tv);
        used_credits_tv = (TextView) findViewById(R.id.used_credits_tv);
        given_money_tv = (TextView) findViewById(R.id.given_money_tv);
        agent_money_tv = (TextView) findViewById(R.id.agent_money_tv);


        integralTv = (TextView) findViewById(R.id.integral_tv);
        integral_ll = (LinearLayout) findViewById(R.id.integral_ll);

        given_money_ll = (LinearLayout) findViewById(R.id.given_money_ll);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume picks up changes made on the detail screens opened from here.
        loadData();
    }

    /**
     * MAIN delivery means the event arrives on the UI thread. Each WalletEvent starts a new
     * request, so a resume plus an event can give two requests, and the later response overwrites
     * the fields.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEven(WalletEvent message) {
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void loadData() {
        WalletApi.userWalletInfo(app.getHttpUtil(), new WalletInfo_callBack());
    }

    @Override
    public void initListener() {
        integral_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WalletActivity.this,
                        DiscountDataActivity.class);
                startActivity(intent);
            }
        });

        // right_btn is the title bar's right button and opens the same balance detail screen as
        // balanceTv.
        right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WalletActivity.this,
                        BalanceDataActivity.class);
                startActivity(intent);
            }
        });

        // Opens the agent income screen with no extras; that screen does not receive the cached
        // daijiao_income.
        agent_money_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WalletActivity.this,
                        AgentMoneyActivity.class);
                startActivity(intent);
            }
        });


        debitNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WalletActivity.this,
                        NewDebitNoteActivity.class);
                startActivity(intent);
            }
        });
        // Passes the cached coupon count so the coupon screen can use it. The integral_ll handler
        // above opens the same activity without it.
        voucherTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WalletActivity.this,
                        DiscountDataActivity.class);
                intent.putExtra("coupon_num", coupon_num);
                startActivity(intent);
            }
        });
        balanceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WalletActivity.this,
                        BalanceDataActivity.class);
                startActivity(intent);
            }
        });

        given_money_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WalletActivity.this,
                        GiveMoneyDataActivity.class);
                intent.putExtra("give_money", give_money);
                startActivity(intent);
            }
        });

        used_credits_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WalletActivity.this,
                        IntegralActivity.class);
                startActivity(intent);
            }
        });


    }

    /*************************************************************
     * - 钱包信息
     ************************************************************/
    private class WalletInfo_callBack extends AsyncHttpResponseHandler {
        @Override
        public void onStart() {
            super.onStart();
        }

        /**
         * Failures only reach the base handler, so the screen keeps its previous values and shows
         * no message.
         */
        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
        }

        @Override
        public void onSuccess(String response) {
            super.onSuccess(response);
            ADJLogUtil.debugE(TAG, "WalletInfo_callBack" + response);
            try {
                // KotlinSupportKt.codeBooleanKt decides whether the response counts as success;
                // otherwise the server's "message" field is shown as a toast.
                if (KotlinSupportKt.codeBooleanKt(response)) {
                    String data = JsonUtil.getValue(response, "data");
                    // An empty "data" value updates nothing and shows nothing.
                    if (!TextUtils.isEmpty(data)) {
                        user_money = JsonUtil.getValue(data, "user_money");
                        give_money = JsonUtil.getValue(data, "give_money");
                        coupon_num = JsonUtil.getValue(data, "coupon_num");//折扣券
                        daijiao_income = JsonUtil.getValue(data, "daijiao_income");//代叫收入
                        used_credits = JsonUtil.getValue(data, "used_credits");//积分

                        // Only the coupon count and balance are copied into the shared login bean
                        // before it is persisted; the other figures live only in this screen.
                        loginBean.setCoupon_num(coupon_num);
                        loginBean.setUser_money(user_money);
                        app.saveUser(loginBean);

                        // Amounts get a 元 suffix and the coupon count a 张 suffix, e.g. user_money
                        // "12.50" displays as "12.50元". The points value is shown as-is.
                        moneyTv.setText(user_money + "元");//余额
                        given_money_tv.setText(give_money + "元");//赠送金额
                        used_credits_tv.setText(used_credits);//积分
                        agent_money_tv.setText(daijiao_income + "元");//代叫钱包
                        integralTv.setText(coupon_num + "张");//折扣券
                    }
                } else {
                    showToast(JsonUtil.getValue(response, "message"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                showToast("系统出错，请稍候重试");
            }

        }
    }
}
