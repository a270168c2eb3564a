/*
 * Lets the user type a subsidy amount for a remote driver and, if it passes validation, starts
 * CallDriverViewActivity with it. initView reads the per-km price from preferences and shows it
 * with the user's phone and a starting address. It also registers a callback that replaces the
 * address when the app resolves a new one. A text watcher keeps the confirm button enabled only
 * while the field holds non-blank text. onClick enforces a minimum of five times the per-km price
 * before passing the amount on.
 */
package com.evmevik.safeclient.ui.map;

import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.util.Validator;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.application.AddressCallback;
import com.evmevik.safeclient.model.WholeParamter;
import com.evmevik.safeclient.util.PreferenceUtil;
import com.evmevik.safeclient.util.StringUtils;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;

/**
 * 手动录入金额
 */
public class NoDriverActivity extends BaseActivity {

    private TextView juliText;
    private TextView feeText;
    private TextView phoneText;
    private TextView addressText;
    private EditText moneyEdit;

    private Button confirmButton;

    /**
     * Per-km price as text; default "2", overwritten from the "add_money" preference in initView
     * and used both in the label and in the minimum check.
     */
    private String pricePerKm = "2";

    /**
     * Formats the minimum as a whole number for the toast, rounding half-even: a limit of 12.5
     * shows as 12.
     */
    DecimalFormat integerFormat = new DecimalFormat("#");

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_nodriver;
    }

    @Override
    protected void initView() {
        pricePerKm = PreferenceUtil.getString(this, "add_money", "2");
        juliText = (TextView) findViewById(R.id.juli_tx);
        feeText = (TextView) findViewById(R.id.chefei_tx);
        moneyEdit = (EditText) findViewById(R.id.tx_money);
        phoneText = (TextView) findViewById(R.id.phone_tx);
        addressText = (TextView) findViewById(R.id.address_tx);
        confirmButton = (Button) findViewById(R.id.btn_ljxd);
        moneyEdit.requestFocus();
        moneyEdit.setFocusable(true);
        moneyEdit.setFocusableInTouchMode(true);
        setTitle("远程补贴", "", "取消", true, true, false);
        // The price part is wrapped in a font tag so Html.fromHtml colours it.
        feeText.setText(Html.fromHtml("按司机距离补贴打车费" + "<font color = \"#1ac4e0\">("
                + pricePerKm + "元/Km）:</font>"));
        phoneText.setText("" + loginBean.getPhone());
        WholeParamter param = app.getWholeParamter();
        String addr = getIntent().getStringExtra("address");
        // The "address" extra wins when present and non-empty, but only if the app's WholeParamter
        // also has a non-empty detailed address; otherwise that detailed address is used, and with
        // no parameters or an empty address the label reads "定位中" until the callback fills it.
        if (null != param) {
            String address = param.getDetailedAddress();
            if (!StringUtils.isEmpty(address)) {
                if (addr != null && !addr.isEmpty()) {
                    addressText.setText("" + addr);
                } else {
                    addressText.setText("" + address);
                }
            } else {
                addressText.setText("定位中");
            }
        } else {
            addressText.setText("定位中");
        }

        // Registered after the initial text is set, so a later resolved address overwrites it.
        app.setOnAddressChangeListener(newAddressCallback(this));

        moneyEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input counts as empty and disables the button.
                if (!moneyEdit.getText().toString().trim().isEmpty()) {
                    confirmButton.setEnabled(true);
                } else {
                    confirmButton.setEnabled(false);
                }

            }
        });
    }

    /**
     * Static, so the anonymous callback holds no implicit reference to the activity, only the weak
     * one, which lets a closed screen be collected while the app still holds the listener.
     */
    private static AddressCallback newAddressCallback(NoDriverActivity activity) {
        final WeakReference<NoDriverActivity> ref = new WeakReference<NoDriverActivity>(activity);
        return new AddressCallback() {

            @Override
            public void onAddressResolved(String addressStr) {
                NoDriverActivity a = ref.get();
                // Skips the update once the activity has been collected or is finishing.
                if (a != null && !a.isFinishing()) {
                    a.addressText.setText("" + addressStr);
                }
            }

            @Override
            public void onAddressFailed(String error) {

            }
        };
    }

    @Override
    public void initListener() {
        confirmButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_ljxd:
                String money = moneyEdit.getText() + "";
                boolean valide = Validator.isValidNumber(money);
                if (valide) {
                    // the subsidy may not be lower than five times the per-km price
                    double limit = 5 * Double.parseDouble(pricePerKm);
                    // Example with the default price "2": the limit is 10, so "8" is rejected with
                    // "不能低于10元", while "10" passes because the check is strictly greater.
                    boolean lower = limit > Double.parseDouble(money);
                    if (lower) {
                        showToast("不能低于" + integerFormat.format(limit) + "元");
                        return;
                    }
                    Intent i = new Intent(this, CallDriverViewActivity.class);
                    // The amount goes on as the entered string, not the parsed number.
                    i.putExtra("add_money", money);
                    startActivity(i);
                    // Closing here means back from the next screen skips this one.
                    finish();
                } else {
                    showToast("输入的金额有误！");
                }
                break;
            default:
                break;
        }
    }
}
