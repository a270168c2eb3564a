/*
 * Charge details screen that reads the serialized OrderDetailsBean.DataBean passed as "order_info"
 * and logs its coupon name.
 */
package com.evmevik.safeclient.ui.center.activity.order;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.ui.center.activity.order.bean.OrderDetailsBean;
import com.evmevik.safeclient.util.LogUtil;

/**
 * @desc：收费明细
 */
public class ChargeDetailsActivity extends BaseActivity {

    private OrderDetailsBean.DataBean order_info;

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_charge_details;
    }

    @Override
    protected void initView() {
        setTitle("收费明细", "", "", true, true, true);
        // The extra must be present, since the next line calls a method on it.
        order_info = (OrderDetailsBean.DataBean)getIntent().getSerializableExtra("order_info");

        LogUtil.loge(TAG, "order_info:::" + order_info.getCoupon_name());

    }

    @Override
    public void initListener() {

    }
}
