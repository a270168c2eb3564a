/*
 * Lets the user redeem a card by number and password. Two text watchers keep the submit button
 * enabled only while both trimmed fields are non-blank, and a click on the button re-checks both
 * values and sends them through WalletApi.charge_card. The nested rechargeCallBack shows a
 * progress dialog while the request runs and strips any leading byte order marks from the reply.
 * On a success reply it posts a WalletEvent, saves loginBean through app and shows the reply's
 * message in a dialog whose button closes the activity; any other reply shows the message and
 * keeps the form open.
 */
package com.evmevik.safeclient.ui.center.activity;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.WalletApi;
import com.evmevik.safeclient.util.AdjStrUtil;
import com.evmevik.safeclient.util.DialogUtil;
import com.evmevik.safeclient.util.JsonUtil;
import com.evmevik.safeclient.util.KotlinSupportKt;
import com.evmevik.safeclient.util.WalletEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定卡券
 */

public class RechargeCardActivity extends BaseActivity {
    private EditText recharge_card_numbers;
    private EditText recharge_card_passwrod;
    private Button recharge_card_submit;

    /**
     * Mirror of the submit button's enabled state; it starts false, so the button stays disabled
     * until both fields hold non-blank text.
     */
    private boolean enAble = false;
    /**
     * Trimmed values captured at submit time; these are what gets sent to the server.
     */
    String card_numbers;
    String card_password;


    @Override
    protected void initView() {
        initDatas();
    }

    /**
     * Called from initView; it looks up the three views and attaches the same check to both
     * fields, since editing either one can change whether both are filled.
     */
    private void initDatas() {
        setTitle("激活卡券", "", "", true, true, true);
        recharge_card_numbers = (EditText) findViewById(R.id.recharge_card_numbers);
        recharge_card_passwrod = (EditText) findViewById(R.id.recharge_card_passwrod);
        recharge_card_submit = (Button) findViewById(R.id.recharge_card_submit);
        recharge_card_submit.setEnabled(enAble);
        recharge_card_numbers.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both fields are read, not just the edited one: typing "123" into the number
                // field while the password is still empty leaves the button disabled.
                if (recharge_card_numbers.getText().toString().trim().isEmpty()
                        || recharge_card_passwrod.getText().toString().trim().isEmpty()) {
                    enAble = false;
                } else {
                    enAble = true;
                }
                recharge_card_submit.setEnabled(enAble);
            }
        });
        // Same check as the number watcher, so the button state is recomputed whichever field the
        // user edits last.
        recharge_card_passwrod.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (recharge_card_numbers.getText().toString().trim().isEmpty()
                        || recharge_card_passwrod.getText().toString().trim().isEmpty()) {
                    enAble = false;
                } else {
                    enAble = true;
                }
                recharge_card_submit.setEnabled(enAble);

            }
        });
    }

    @Override
    public void initListener() {
        // The activity itself is the click listener; onClick dispatches on the view id.
        recharge_card_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles every click before the submit case is checked.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.recharge_card_submit:
                submitData();
                break;
        }
    }

    private void submitData() {
        card_numbers = recharge_card_numbers.getText().toString().trim();
        card_password = recharge_card_passwrod.getText().toString().trim();
        // Second guard behind the disabled button: empty input shows a dialog and sends no
        // request. The number is checked first, so with both fields empty only the number prompt
        // appears.
        if (AdjStrUtil.ifStrEmpty(card_numbers)) {
            showDialogForMe(this, "请输入卡号");
            return;
        }
        if (AdjStrUtil.ifStrEmpty(card_password)) {
            showDialogForMe(this, "请输入卡密");
            return;
        }
        // The reply arrives in rechargeCallBack, whose onStart shows the progress dialog and whose
        // onFinish dismisses it.
        WalletApi.charge_card(app.getHttpUtil(), card_numbers,card_password , new rechargeCallBack());
    }

    class rechargeCallBack extends AsyncHttpResponseHandler {
        @Override
        public void onSuccess(int i, String s) {
            ADJLogUtil.debugE(TAG, "onSuccess = " + s);
            // A null body is reported as a data error before any parsing.
            if(s == null) {
                showToast("数据异常");
                return;
            }
            // Removes every leading U+FEFF byte order mark, for example two of them before a JSON
            // object, so parsing starts at the first real character. A body made only of marks
            // becomes empty and is caught by the next check.
            if(s != null && s.startsWith("\uFEFF")) {
                while (s.startsWith("\uFEFF")) {
                    s = s.substring(1);
                }
            }
            if(AdjStrUtil.ifStrEmpty(s)) {
                showToast("数据异常");
                return;
            }
            try {
                // On success the WalletEvent reaches EventBus subscribers and the user is saved
                // before the dialog opens, so both happen even if the dialog is never dismissed.
                if (KotlinSupportKt.codeBooleanKt(s)) {
                    EventBus.getDefault().post(new WalletEvent());
                    app.saveUser(loginBean);
                    dialog(s, 1);
                } else {
                    dialog(s, 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
                showDialogForMe(RechargeCardActivity.this, "网络连接失败");
            }
        }

        @Override
        public void onStart() {
            showProgressDialog();
        }

        @Override
        public void onFailure(Throwable throwable, String s) {
            super.onFailure(throwable, s);
            showDialogForMe(RechargeCardActivity.this, "网络连接失败");
        }

        @Override
        public void onFinish() {
            dissmissProgressDialog();
        }
    }

    /**
     * A resultCode of 1 marks success. The dialog cannot be cancelled, and its only button closes
     * the activity only in that case; with 0 the dialog just closes and the form stays open.
     */
    private void dialog(String s, final int resultCode) {
        // The dialog text is the "message" value read from the reply.
        DialogUtil.create(this, "温馨提示", JsonUtil.getValue(s, "message"), "我知道了", null,
                false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (resultCode == 1) {
                            finish();

                        }
                    }
                });
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_recharge_card;
    }
}
