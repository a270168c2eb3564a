/*
 * Displays one order, passed in the launching Intent under "carCheckOrderInfor", as read-only text
 * fields and an image in a TouchImageView. initView finds each view, takes the image loader and
 * display options from app, and then calls initData, which copies the order's fields into the
 * views and maps the numeric status code to a label. The back buttons finish the activity.
 */
package com.evmevik.safeclient.ui.map;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.frame.view.TouchImageView;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.model.CarCheckOrderBean;
import com.evmevik.safeclient.util.SharedPreferencesUtil;

/**
 * @Description:查看年检订单
 */
public class CarCheckOrderActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = CarCheckOrderActivity.class.getSimpleName();
    private Context context;
    private TouchImageView touchImageView;
    private TextView order_sn, make_order_time, get_car_time, get_car_address, order_status, get_order_driver, service_fee;
    /**
     * The order being shown, set once from the Intent extra in initView and read only by initData.
     */
    private CarCheckOrderBean.CarCheckOrderInfor carCheckOrderInfor;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_car_check_order;
    }

    @Override
    protected void initView() {
        context = this;
        setTitle("我的订单", null, "返回", true, true, false);
        // initData dereferences this value without a check, so the launching Intent must carry a
        // CarCheckOrderInfor under this key.
        carCheckOrderInfor = (CarCheckOrderBean.CarCheckOrderInfor) getIntent().getSerializableExtra("carCheckOrderInfor");
        order_sn = (TextView) findViewById(R.id.order_sn);
        make_order_time = (TextView) findViewById(R.id.make_order_time);
        get_car_time = (TextView) findViewById(R.id.get_car_time);
        get_car_address = (TextView) findViewById(R.id.get_car_address);
        order_status = (TextView) findViewById(R.id.order_status);
        touchImageView = (TouchImageView) findViewById(R.id.touchImageView);
        get_order_driver = (TextView) findViewById(R.id.get_order_driver);
        service_fee = (TextView) findViewById(R.id.service_fee);
        // The image loader and display options come from app, so the image is loaded with the
        // application's shared settings.
        imageLoader = app.getImageLoader();
        options = app.getOptions();

        // Called last because it writes into every view found above.
        initData();
        
    }
    
    @Override
    public void initListener() {
        
    }

    /**
     * Fills the views from carCheckOrderInfor; it assumes initView has already assigned both the
     * views and the order.
     */
    public void initData(){
        order_sn.setText(carCheckOrderInfor.getOrder_sn());
        make_order_time.setText(carCheckOrderInfor.getAdd_time());
        get_car_time.setText(carCheckOrderInfor.getGetcar_time());
        get_car_address.setText(carCheckOrderInfor.getGetcar_address());
        // If the order has no price, the stored "yearcheck_price" setting is shown with "元"
        // appended, and "90元" is shown when that setting is absent; a non-empty price is shown as
        // given, with no suffix.
        if (TextUtils.isEmpty(carCheckOrderInfor.getPrice())) {
            service_fee.setText(SharedPreferencesUtil.getStr(this, "yearcheck_price", "90") + "元");
        } else {
            service_fee.setText(carCheckOrderInfor.getPrice());
        }

        // An empty driver name clears the field, so it shows no text at all.
        if (TextUtils.isEmpty(carCheckOrderInfor.getDriver_name())) {
            get_order_driver.setText("");
        } else {
            get_order_driver.setText(carCheckOrderInfor.getDriver_name());
        }


        // Codes "0" to "4" each map to one label; any other code leaves order_status with whatever
        // text it already had.
        if (carCheckOrderInfor.getStatus().equals("0")) {
            order_status.setText("派单中");
        } else if (carCheckOrderInfor.getStatus().equals("1")) {
            order_status.setText("已派单");
        } else if (carCheckOrderInfor.getStatus().equals("2")) {
            order_status.setText("完成年检");
        } else if (carCheckOrderInfor.getStatus().equals("3")) {
            order_status.setText("已报单");
        } else if (carCheckOrderInfor.getStatus().equals("4")) {
            order_status.setText("已销单");
        }

        // The image at the order's card path is loaded into touchImageView using the shared
        // options.
        imageLoader.displayImage(carCheckOrderInfor.getCard_path(), touchImageView, options);
    }

    @Override
    public void onClick(View v) {
        // Both back controls close the activity the same way.
        switch (v.getId()) {
            case R.id.back_text:
                finish();
                break;
            case R.id.back_btn1:
                finish();
                break;
            default:
                break;
        }
    }


    class YearCheckList_CallBack extends AsyncHttpResponseHandler {
        @Override
        public void onSuccess(int statusCode, String content) {
            dissmissProgressDialog();
            ADJLogUtil.debugD(TAG, "onSuccess = " + content);
            if (content == null) {
                showToast(CarCheckOrderActivity.this, "数据异常");
                return;
            }

            if (content != null && content.startsWith("\ufeff")) {
                while (content.startsWith("\ufeff")) {
                    content = content.substring(1);
                }
            }

        }

        @Override
        public void onStart() {
            ADJLogUtil.debugD(TAG, "onStart>>>>>>>>>>>>>>>>11111");

        }

        @Override
        public void onFailure(Throwable arg0, String arg1) {
            super.onFailure(arg0, arg1);
            dissmissProgressDialog();
            ADJLogUtil.debugD(TAG, "onFailure ==>" + arg0.getMessage());
            showToast(context, "网络异常，请检查网络");
        }

        @Override
        public void onFinish() {
            dissmissProgressDialog();

        }
    }
}
