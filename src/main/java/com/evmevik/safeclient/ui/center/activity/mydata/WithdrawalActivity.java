/*
 * Withdrawal screen that shows the user's available earnings and submits a withdrawal to a bank
 * account. initView shows the "user_earning" extra in withdrawalMoney; the views come from the
 * generated ViewBinder. The submit handler hides the keyboard and reads the amount and three bank
 * fields. It then checks each for emptiness in a fixed order and shows a dialog for the first one
 * missing. When all are filled, it calls WalletApi.earning_out with an Earning_callBack, which
 * shows a progress dialog until the response arrives. On success, confirming the server's message
 * subtracts the submitted amount from the earnings and closes the screen.
 */
package com.evmevik.safeclient.ui.center.activity.mydata;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.WalletApi;
import com.evmevik.safeclient.util.DialogUtil;
import com.evmevik.safeclient.util.JsonUtil;
import com.evmevik.safeclient.util.KotlinSupportKt;
import com.evmevik.safeclient.util.LogUtil;

/**
 * 钱包里的提现页面
 */
public class WithdrawalActivity extends BaseActivity {

    //钱数
    TextView withdrawalMoney;
    //提现列表按钮
    Button btnGetActivation;
    //提现金额
    EditText etWithdrawalMoney;
    //提现金额得ln
    LinearLayout linearRechargeMoney;
    //开户行
    EditText bankNameEd;
    //银行卡账号
    EditText bankCardNumberEd;
    //开户名称
    EditText openAccountEd;
    //提现按钮
    Button withdrawalSubmit;

    /**
     * user_earning comes from the intent and is displayed as-is. money keeps the last submitted
     * amount so the callback can read it after the request completes.
     */
    private String user_earning;
    private String money;


    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_withdrawal_new;
    }

    @Override
    protected void initView() {
        setTitle("提现", null, "", true, true, false);
        initDatas();
    }

    /**
     * 获取从上一个页面穿过来的数据
     */
    private void initDatas() {
        // A missing extra leaves user_earning null, and the label shows empty text.
        user_earning = getIntent().getStringExtra("user_earning");
        LogUtil.loge(TAG, "user_earning:::" + user_earning);
        withdrawalMoney.setText(user_earning);
    }


    @Override
    public void initListener() {
        //提现列表
        btnGetActivation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WithdrawalActivity.this, WithdrawalListActivity.class));
            }
        });
        //提现按钮
        withdrawalSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before any dialog appears so it does not cover the
                // message.
                hideInputKeyboard(withdrawalSubmit);
                //获取银行帐号信息
                money = etWithdrawalMoney.getText().toString().trim();
                String bankNameStr = bankNameEd.getText().toString().trim();
                String bankCardNumberStr = bankCardNumberEd.getText().toString().trim();
                String openAccountUserStr = openAccountEd.getText().toString().trim();
                // Only emptiness is checked here; the amount is not compared with user_earning or
                // checked as a number before sending.
                if (TextUtils.isEmpty(money)) {
                    showDialogForMe(WithdrawalActivity.this, "请输入提现金额！");
                } else if (TextUtils.isEmpty(bankNameStr)) {
                    showDialogForMe(WithdrawalActivity.this, "请填写开户银行!");
                } else if (TextUtils.isEmpty(bankCardNumberStr)) {
                    showDialogForMe(WithdrawalActivity.this, "请输入银行卡号！");
                } else if (TextUtils.isEmpty(openAccountUserStr)) {
                    showDialogForMe(WithdrawalActivity.this, "请输入开户名！");
                } else {
                    /**
                     * 提款
                     * @param httpUtil
                     * @param money           提款金额
                     * @param bank_account    开户银行帐户
                     * @param bank_name       开户商行
                     * @param bank_user_name  开户姓名
                     * @param httpCallBack
                     */
                    // Argument order is amount, card number, bank name, account holder, which
                    // differs from the order the fields are read.
                    WalletApi.earning_out(app.getHttpUtil(), money, bankCardNumberStr, bankNameStr, openAccountUserStr, new Earning_callBack());

                }

            }
        });
    }


    /**
     * The view supplies the window token, and flag 0 hides the keyboard however it was opened.
     */
    protected void hideInputKeyboard(View view) {
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /****************************************************
     * - 提现接口回调
     ***************************************************/
    private class Earning_callBack extends AsyncHttpResponseHandler {

        @Override
        public void onStart() {
            super.onStart();
            // The progress dialog stays up until onFailure or onSuccess dismisses it.
            showProgressDialog();
        }

        @Override
        public void onFailure(Throwable error, String content) {

            super.onFailure(error, content);
            // A network failure only closes the progress dialog; the user gets no message from
            // this screen.
            dissmissProgressDialog();
        }

        @Override
        public void onSuccess(String response) {
            dissmissProgressDialog();
            super.onSuccess(response);
            ADJLogUtil.debugE(TAG, "Earning_callBack ::" + response);
            // A response that codeBooleanKt rejects shows the server's message in a plain dialog
            // and keeps the form open for another try.
            if (KotlinSupportKt.codeBooleanKt(response)) {
                DialogUtil.create(WithdrawalActivity.this, "温馨提示", JsonUtil.getValue(response, "message"), "确定", null, false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both strings must parse as decimals. For example, user_earning "100" and
                        // money "30.5" give 69.5, displayed as "69.5".
                        double temp = Double.parseDouble(user_earning) - Double.parseDouble(money);
                        withdrawalMoney.setText(String.valueOf(temp));
                        finish();
                    }
                });

            } else {
                showDialogForMe(WithdrawalActivity.this, JsonUtil.getValue(response, "message"));
            }

        }
    }
}
