/*
 * Shows the payment-complete screen, opened by WxOrderPayActivity with the "type" and "order_id"
 * extras. The submit button opens EvaluateActivity for that order. The back key, the title back
 * button, or a return from the evaluation that carries data all call notifyLoginActivity, which
 * tells LoginActivity.instance only when the type is "login".
 */
package com.evmevik.safeclient.ui.center.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.ui.coming.LoginActivity;

/**
 * 微信支付订单成功后 ； 跳转评价界面
 */
public class WxOrderPaySuccessActivity extends BaseActivity {

    private Button submitButton;

    private String payType;
    private String orderId;
    /**
     * Lets onActivityResult recognise the return from EvaluateActivity.
     */
    private int evaluateRequestCode = 102;

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_wx_pay_success_layout;
    }

    @Override
    protected void initView() {
        initTitleBar(getString(R.string.complete_pay_str), "", "", true, false, false);
        initData();
        submitButton = (Button) findViewById(R.id.wx_success_pay_submit_btn);
    }

    private void initData() {
        Intent intent = getIntent();
        if (null != intent) {
            payType = intent.getStringExtra("type"); // 来源界面的类型，login 为登录界面
            orderId = intent.getStringExtra("order_id"); // 订单的ID
        }
    }

    @Override
    public void initListener() {
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_btn1:
                notifyLoginActivity();
                break;
            case R.id.wx_success_pay_submit_btn:
                // Started for a result, so that finishing the evaluation can also close this
                // screen.
                startActivityForResult(new Intent(this, EvaluateActivity.class).putExtra("order_id", orderId), evaluateRequestCode);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return without a result Intent does nothing, and the screen stays open.
        if (null != data) {
            if (requestCode == evaluateRequestCode) {
                notifyLoginActivity();
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key notifies before finishing and is consumed, so the default back handling
        // does not run as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            notifyLoginActivity();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void notifyLoginActivity() {
        // Only a flow that began at the login screen calls back, and nothing happens if
        // LoginActivity.instance is null.
        if (!TextUtils.isEmpty(payType) && "login".equals(payType)) {
            if (LoginActivity.instance != null) {
                LoginActivity.instance.onPayComplete();
            }
        }
    }
}
