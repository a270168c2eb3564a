/*
 * Lets the user bind a coupon to a phone number. The screen collects a phone number and a coupon
 * code, validates them, and posts them with a device identifier through CouponApi. Two text
 * watchers keep the submit button enabled only while both fields hold non-whitespace text, using
 * the bothFilled flag and setEnalbe. MyCallBack shows a progress dialog during the request, maps
 * the returned numeric status to a toast, and closes the screen only on success. abHttpUtil and
 * wholeParamter come from the application in initListener and are passed to the API call.
 */
package com.evmevik.safeclient.ui.coupon;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.http.AbHttpUtil;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.frame.util.AbStrUtil;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.CouponApi;
import com.evmevik.safeclient.model.UserBean;
import com.evmevik.safeclient.model.WholeParamter;
import com.evmevik.safeclient.util.AdjStrUtil;
import com.evmevik.safeclient.util.OtherUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠券页面
 */

public class CouponActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = "CouponActivity";

    private EditText coupon_phone_et;
    private EditText coupon_coupon_et;
    private TextView description;

    private Button check_out_bt;

    private AbHttpUtil abHttpUtil;
    private WholeParamter wholeParamter;
    private UserBean userBean;

    /**
     * True when both fields hold non-blank text, which enables the submit button.
     */
    private boolean bothFilled = true;
    private boolean phoneIsEmpty = true;


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn1:
                this.finish();
                break;
            case R.id.back_text:
                this.finish();
                break;
            // The title bar's right button and the check-out button both submit.
            case R.id.right_btn:
            case R.id.check_out_bt:
                submitConpou();
                break;
        }
    }

    /**
     * 提交优惠券方法
     */
    private void submitConpou() {
        // Concatenating with "" turns the Editable into a String. The checks below run in the
        // order phone present, phone format, coupon present, and only the first one that fails
        // shows a toast.
        String phone = "" + coupon_phone_et.getText();
        String coupon = "" + coupon_coupon_et.getText();
        if (!AdjStrUtil.ifStrEmpty(phone)) {
            if (!AbStrUtil.isMobileNo(phone)) {
                showToast("输入的手机号码格式不正确");
                return;
            }
            if (AdjStrUtil.ifStrEmpty(coupon)) {
                showToast("请输入优惠券");
                return;
            }
            // 获取设备Mei
            String phoneMIEI = OtherUtil.getPhoneMIEI(CouponActivity.this);
            // The request is sent only after every check passes; the result arrives asynchronously
            // in MyCallBack.
            CouponApi.binding_promotion_code(abHttpUtil, phone, coupon, phoneMIEI, wholeParamter, new MyCallBack());
        } else {
            showToast("请输入手机号码");
        }

    }

    @Override
    protected void initView() {
        setTitle("优惠券", "", "返回", true, true, true);
        coupon_phone_et = (EditText) findViewById(R.id.coupon_phone_et);
        coupon_coupon_et = (EditText) findViewById(R.id.coupon_coupon_et);
        description = (TextView) findViewById(R.id.description);
        String contentString = getResources().getString(R.string.recharge_conditions);
        check_out_bt = (Button) findViewById(R.id.check_out_bt);
        check_out_bt.setOnClickListener(this);
        // Disabled from the start even though bothFilled begins true; it is enabled only once a
        // watcher finds both fields filled.
        check_out_bt.setEnabled(false);

        coupon_phone_et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both fields are read here whichever one changed, so the two watchers always
                // agree. trim makes whitespace-only input count as empty: for example, phone
                // "13800000000" with coupon "  " keeps the button disabled.
                if (coupon_phone_et.getText().toString().trim().isEmpty() || coupon_coupon_et.getText().toString().trim().isEmpty()) {
                    bothFilled = false;
                } else {
                    bothFilled = true;
                }
                setEnalbe();
            }
        });

        coupon_coupon_et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same test as the phone watcher, so editing either field re-evaluates both.
                if (coupon_phone_et.getText().toString().trim().isEmpty() || coupon_coupon_et.getText().toString().trim().isEmpty()) {
                    bothFilled = false;
                } else {
                    bothFilled = true;
                }
                setEnalbe();
            }
        });


    }

    /**
     * Mirrors bothFilled onto the button; the watchers update the flag before calling this.
     */
    private void setEnalbe() {
        if (bothFilled) {
            check_out_bt.setEnabled(true);
        } else {
            check_out_bt.setEnabled(false);
        }
    }

    /**
     * Fetches the shared HTTP client and the common request parameters from the application
     * object; submitConpou passes both to CouponApi.
     */
    @Override
    public void initListener() {
        abHttpUtil = app.getHttpUtil();
        wholeParamter = app.getWholeParamter();
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_coupon;
    }

    class MyCallBack extends AsyncHttpResponseHandler {
        @Override
        public void onSuccess(int statusCode, String content) {
            ADJLogUtil.debugD(TAG, "onSuccess = " + content);
            //绑定优惠券的状态（-7该优惠券已绑定，-6优惠券已过期，-5无效优惠券，0优惠券不存在，1优惠券充值成功，-3自己的推广码）
            try {
                if (content == null) {
                    showToast("数据异常");
                    return;
                }
                // 去掉开头的 BOM
                if (content != null && content.startsWith("\uFEFF")) {
                    while (content.startsWith("\uFEFF")) {
                        content = content.substring(1);
                    }
                }
                JSONObject jsonObject = new JSONObject(content);
                int status = jsonObject.getInt("status");
                // Statuses not listed here produce no toast, and only status 1 closes the screen.
                switch (status) {
                    case -7:
                        showToast("已绑定该优惠券");
                        break;
                    case -6:
                        showToast("该优惠券已过期");
                        break;
                    case -5:
                        showToast("无效优惠券");
                        break;
                    case 0:
                        showToast("该优惠券不存在");
                        break;
                    case 1:
                        showToast("优惠券充值成功");
                        finish();
                        break;
                    case -3:
                        showToast("自己的推广码");
                        break;
                    case -2:
                        showToast("使用次数已用完");
                        break;
                    case -1:
                        showToast("该设备已绑定过");
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                showToast("数据异常");
            }
        }

        @Override
        public void onStart() {
            ADJLogUtil.debugD(TAG, "onStart");
            // The dialog opened here is dismissed in onFinish.
            showProgressDialog();
        }

        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
            ADJLogUtil.debugD(TAG, "onFailure ==>" + error.getMessage());
            showToast("网络连接失败");
        }

        @Override
        public void onFinish() {
            ADJLogUtil.debugD(TAG, "onFinish");
            dissmissProgressDialog();
        }
    }

}
