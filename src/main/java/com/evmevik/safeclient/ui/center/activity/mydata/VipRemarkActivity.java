/*
 * Shows the text from the "remark" intent extra in one TextView under a VIP card details title;
 * nothing is fetched or edited here.
 */
package com.evmevik.safeclient.ui.center.activity.mydata;

import android.widget.TextView;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.safeclient.R;

/**
 * VIPK卡页面
 */
public class VipRemarkActivity extends BaseActivity{

    @Override
    protected int getLayoutViewId() {
        return R.layout.item_vip;
    }

    @Override
    protected void initView() {
        this.setTitle("VIP卡详情",null,"返回",true,true,false);
        TextView vipRemark= (TextView) findViewById(R.id.vip_tv);
        String remark=getIntent().getStringExtra("remark");
        ADJLogUtil.debugE("111111", remark);
        // If the extra is absent, remark is null and the TextView shows empty text.
        vipRemark.setText(remark);
    }

    @Override
    public void initListener() {

    }
}
