/*
 * Shows the profile of a driver whose id arrives in the launching intent, and lets the user place
 * an order with that driver. The ButterKnife binder fills the view fields. initData then reads the
 * id and, if a current location is known, requests the driver's data. DriverQrcode_callBack fills
 * the views, stores the distance, and sets the order button's state from the driver's status. A
 * button click orders through get_make_order, asking for confirmation first when the stored
 * distance is at least five kilometres, and makeOrder_callBack reports the outcome in a dialog.
 */
package com.evmevik.safeclient.ui.center.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.DriverApi;
import com.evmevik.safeclient.model.ScanCodeOrderBean;
import com.evmevik.safeclient.ui.center.activity.order.OrderListActivity;
import com.evmevik.safeclient.util.DialogUtil;
import com.evmevik.safeclient.util.JsonUtil;
import com.evmevik.safeclient.util.KotlinSupportKt;
import com.evmevik.safeclient.util.LogUtil;
import com.bumptech.glide.Glide;

public class ScanCodeOrderActivity extends BaseActivity {
    ImageView avatarImg;
    TextView gradeTv;
    TextView driverNumberTv;
    TextView drivingExperienceTv;
    TextView distanceTv;
    Button placeOrderBtn;
    TextView driverNameTv;
    TextView driverGradeTv;
    /**
     * Set from the intent extra in initData. If that extra is absent or empty, the activity
     * finishes before any request is made.
     */
    private String driver_id;
    private String message;

    /**
     * Copied from the app's location once, in initData, and reused later for the order request.
     * Both stay 0.0 if no location was available at that moment.
     */
    private double latitude;
    private double longitude;
    /**
     * Kilometres, taken from the driver-data response. It stays 0.0 until that response arrives,
     * so a click before then orders without the confirmation dialog.
     */
    private double distance;
    private static final double DISTANCE_FIVE = 5.0;
    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_scan_code_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields through the generated binder after super.onCreate. A layout
        // missing any bound id makes this call throw.
        ButterKnife.bind(this);
    }



    @Override
    protected void initView() {
        setTitle("司机页面", "", "", true, false, false);
        initData();

    }

    public void initData() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("driver_id"))) {
            driver_id = getIntent().getStringExtra("driver_id");
        } else {
            finish();
            return;
        }
        // With no location, no driver data is requested, so the views keep their layout contents
        // and the button keeps its initial state.
        if (app.getWholeParamter().getLocation() != null) {
            latitude = app.getWholeParamter().getLocation().getLatitude();
            longitude = app.getWholeParamter().getLocation().getLongitude();
            DriverApi.driver_qrcode_data(app.getHttpUtil(), longitude + "", latitude + "", driver_id, new DriverQrcode_callBack());
        }
    }

    @Override
    public void initListener() {
        /***
         * 距离不小于5公里时弹窗
         */
        placeOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time and null when no location is known. It is final so the dialog
                // listener can capture it.
                final  String address = app.getWholeParamter().getLocation() != null
                        ? app.getWholeParamter().getLocation().getAddress().address : null;
                // The threshold is inclusive: 5.0 km asks for confirmation, while 4.9 km orders at
                // once.
                if (distance >= DISTANCE_FIVE) {
                    DialogUtil.create(
                            ScanCodeOrderActivity.this,
                            "温馨提示",
                            "您当前距离司机较远，是否继续下单？",
                            "取消",
                            "继续", false, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Only a which value of 1 sends the order; any other value
                                    // cancels the dialog and nothing is sent.
                                    if (which == 1) {
                                        get_make_order(address);
                                    } else {
                                        dialog.cancel();
                                    }
                                }
                            });
                } else {
                    get_make_order(address);
                }
            }
        });
    }

    private void get_make_order(String address) {
        // Sends the coordinates stored in initData, not a fresh location, along with the user's
        // phone, the driver id and the click-time address.
        DriverApi.make_order(app.getHttpUtil(), longitude + "", latitude + "", app.getUserPhone(), driver_id, address,new makeOrder_callBack());
    }


    private class DriverQrcode_callBack extends AsyncHttpResponseHandler {

        @Override
        public void onStart() {
            super.onStart();

        }

        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
            showToast("数据获取失败，请检测网络连接");
        }

        @Override
        public void onSuccess(String response) {
            super.onSuccess(response);
            LogUtil.loge(TAG, "DriverQrcode_callBack:::" + response);
            // A failed code check shows the response's message field as a toast. A passing check
            // whose data is null shows the generic network toast instead.
            if (KotlinSupportKt.codeBooleanKt(response)) {
                ScanCodeOrderBean.DataBean scanCodeOrderBean = ((ScanCodeOrderBean) JsonUtil.getMode2(response, ScanCodeOrderBean.class)).getData();
                if (scanCodeOrderBean != null) {
                    Glide.with(ScanCodeOrderActivity.this)
                            .load(scanCodeOrderBean.getPortrait())
                            .error(R.drawable.get_code_logo)
                            .into(avatarImg);
                    driverNameTv.setText(scanCodeOrderBean.getReal_name());
                    driverGradeTv.setText(scanCodeOrderBean.getDriver_sn());
                    gradeTv.setText(scanCodeOrderBean.getDriver_level());
                    driverNumberTv.setText(scanCodeOrderBean.getProxy_driver_count());
                    drivingExperienceTv.setText(scanCodeOrderBean.getDrive_year());
                    distance = scanCodeOrderBean.getDistance();
                    distanceTv.setText("距您" + distance + "KM");
                    // Status "1" and status "0" both disable the button, with a busy or an
                    // off-duty label. Any other status enables it with the idle label.
                    if (scanCodeOrderBean.getStatus().equals("1")) {
                        placeOrderBtn.setText("服务中");
                        placeOrderBtn.setEnabled(false);
                    } else if (scanCodeOrderBean.getStatus().equals("0")) {
                        placeOrderBtn.setText("下班");
                        placeOrderBtn.setEnabled(false);
                    } else {
                        placeOrderBtn.setEnabled(true);
                        placeOrderBtn.setText("空闲");
                    }
                } else {
                    showToast("数据获取失败，请检测网络连接");
                }
            } else {
                showToast(JsonUtil.getValue(response, "message"));
            }
        }
    }

    private class makeOrder_callBack extends AsyncHttpResponseHandler {

        @Override
        public void onStart() {
            super.onStart();
            showProgressDialog();
        }

        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
            dissmissProgressDialog();
        }
        @Override
        public void onFinish() {
            super.onFinish();
            dissmissProgressDialog();
        }

        @Override
        public void onSuccess(String response) {
            // The progress dialog is also dismissed in onFinish and onFailure, so each ending path
            // hides it.
            dissmissProgressDialog();
            super.onSuccess(response);
            LogUtil.loge(TAG, "makeOrder_callBack" + response);
            message = JsonUtil.getValue(response, "message");
            if (KotlinSupportKt.codeBooleanKt(response)) {
                // On success, the dialog's single button closes this screen and opens an order
                // list: OrderListActivity when app.isRule() is true, MyOrderListActivity
                // otherwise.
                DialogUtil.create(ScanCodeOrderActivity.this, "温馨提示", message, "我知道了", null, false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        startActivity(new Intent(ScanCodeOrderActivity.this,app.isRule()?OrderListActivity.class:MyOrderListActivity.class));
                    }
                });
            } else {
                // On a failed code, the same message is shown with a listener that does nothing,
                // which leaves the user on this screen.
                DialogUtil.create(ScanCodeOrderActivity.this, "温馨提示", message, "我知道了", null, false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
            }
        }
    }
}
