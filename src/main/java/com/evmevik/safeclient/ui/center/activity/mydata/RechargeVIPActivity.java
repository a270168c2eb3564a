/*
 * Lists VIP cards for a region and level, lets the user pick one, and pays for it from the balance
 * or through WeChat. Region and level start from intent extras, falling back to the app's region,
 * and change through two picker screens whose results reload the list. Each new list resets the
 * adapter's selection and the position field to the first card, and submit buys the card at
 * position. Balance payment finishes when the server answers; WeChat payment waits for the
 * broadcast received by WxPayReciver.
 */
package com.evmevik.safeclient.ui.center.activity.mydata;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.OrderApi;
import com.evmevik.safeclient.api.VIPListDataApi;
import com.evmevik.safeclient.model.ChangeAddressBean;
import com.evmevik.safeclient.model.MyVipBean;
import com.evmevik.safeclient.model.RechargeVIPBean;
import com.evmevik.safeclient.ui.center.adapter.RechargeVIPAdapter;
import com.evmevik.safeclient.util.JsonUtil;
import com.weixin.WeiXinPayRegiterApi;

/**
 * 购买/续费VIP：按地区和等级列出会员卡，选中一张后用余额或微信支付。
 * 地区由 ChangeAddressVipActivity 选（结果码111），等级由 ChangeGradeVipActivity 选（结果码222）。
 */
public class RechargeVIPActivity extends BaseActivity {

    private TextView region_tv, level_tv;
    private RadioButton pay_balance_rb;
    private Button submit;
    private RechargeVIPAdapter adapter;
    /**
     * Both are sent with each list request; level_id may be null, as it is after a region change
     * or when no extra was given.
     */
    private String region_id, level_id;
    //选中的地区，选等级时要用
    private ChangeAddressBean.DataBean.ListBean.RegionListBean region;
    /**
     * Index of the chosen card in the adapter's data. Every list load resets it to 0, so it cannot
     * point past a shorter new list.
     */
    private int position;
    private WxPayReciver wxPayReciver;

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_recharge_vip;
    }

    @Override
    protected void initView() {
        setTitle("购买VIP", null, "返回", true, true, false);
        region_tv = (TextView) findViewById(R.id.region_tv);
        level_tv = (TextView) findViewById(R.id.level_tv);
        pay_balance_rb = (RadioButton) findViewById(R.id.pay_balance_rb);
        submit = (Button) findViewById(R.id.recharge_vip_submit);
        RecyclerView recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        adapter = new RechargeVIPAdapter(R.layout.item_recharge_vip);
        recyclerview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerview.setAdapter(adapter);

        //扫码/推送带来的地区和等级，或我的VIP里续费的那张卡
        Intent intent = getIntent();
        region_id = intent.getStringExtra("region_id");
        level_id = intent.getStringExtra("level_id");
        String region_name = intent.getStringExtra("region_name");
        String level_name = intent.getStringExtra("level_name");
        // A card passed in for renewal only supplies the names shown; region_id and level_id still
        // come from their own extras.
        MyVipBean.DataBean.ListBean vip = intent.getParcelableExtra("vip");
        if (vip != null) {
            region_name = vip.getRegion_name();
            level_name = vip.getLevel_name();
        }
        // Without a region extra, the app's current region is used for the first list request.
        if (TextUtils.isEmpty(region_id)) {
            region_id = app.getRegionId();
        }
        // Each label keeps its layout text when no name is known.
        if (!TextUtils.isEmpty(region_name)) {
            region_tv.setText("地区：" + region_name);
        }
        if (!TextUtils.isEmpty(level_name)) {
            level_tv.setText("等级：" + level_name);
        }
        wxPayReciver = new WxPayReciver();
        WeiXinPayRegiterApi.registerResultReceiver(this, wxPayReciver);
        // The receiver is registered before the first load, and onDestroy unregisters it.
        loadCards();
    }

    @Override
    public void initListener() {
        // Tapping a card stores its index for submit, marks it in the adapter, and redraws the
        // list.
        adapter.setOnItemClickListener((a, view, i) -> {
            position = i;
            adapter.setPositionFlag(i);
            adapter.notifyDataSetChanged();
        });
        region_tv.setOnClickListener(v -> startActivityForResult(new Intent(this, ChangeAddressVipActivity.class), 111));
        level_tv.setOnClickListener(v -> {
            // The grade picker needs the region object, which is only set after a region is picked
            // on ChangeAddressVipActivity; a region that came from the intent extras does not
            // count.
            if (region == null) {
                showToast("请先选择地区");
                return;
            }
            startActivityForResult(new Intent(this, ChangeGradeVipActivity.class).putExtra("grade", region), 222);
        });
        submit.setOnClickListener(v -> {
            // Guards against indexing into an empty list.
            if (adapter.getData().isEmpty()) {
                showToast("暂无可购买的VIP卡");
                return;
            }
            // position is the last tapped card, or 0 after each reload.
            String vip_card_id = adapter.getData().get(position).getVip_card_id();
            // The balance radio button decides the route: renew_vip_card charges the balance,
            // while create_wx_viporder creates a WeChat order.
            if (pay_balance_rb.isChecked()) {
                OrderApi.renew_vip_card(app.getHttpUtil(), vip_card_id, new PayCallBack(false));
            } else {
                OrderApi.create_wx_viporder(app.getHttpUtil(), vip_card_id, new PayCallBack(true));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker screens are told apart by result code, 111 or 222, not by request code, and
        // the result data must be present.
        if (resultCode == 111 && data != null) {
            region = data.getParcelableExtra("country");
            region_id = region.getRegion_id();
            region_tv.setText("地区：" + region.getRegion_name());
            //换了地区，原来的等级不一定有
            level_id = null;
            level_tv.setText("等级：请选择");
            loadCards();
        } else if (resultCode == 222 && data != null) {
            level_id = data.getStringExtra("level_id");
            level_tv.setText("等级：" + data.getStringExtra("level_name"));
            // The region stays; only the level changes before the list reloads.
            loadCards();
        }
    }

    private void loadCards() {
        // The request carries the user id from loginBean together with the current region and
        // level.
        VIPListDataApi.vip_card_info_list(app.getHttpUtil(), loginBean.getId(), region_id, level_id, new CardListCallBack());
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(wxPayReciver);
        super.onDestroy();
    }

    private class CardListCallBack extends AsyncHttpResponseHandler {
        @Override
        public void onSuccess(String response) {
            ADJLogUtil.debugE(TAG, response);
            if (TextUtils.equals(JsonUtil.getValue(response, "code"), "1000")) {
                RechargeVIPBean bean = JsonUtil.getMode2(response, RechargeVIPBean.class);
                // Selection goes back to the first card, both in position and in the adapter,
                // before the data is replaced.
                position = 0;
                adapter.setPositionFlag(0);
                adapter.setNewData(bean.getData().getList());
            } else {
                showToast(JsonUtil.getMessage(response));
            }
        }
    }

    private class PayCallBack extends AsyncHttpResponseHandler {
        private final boolean wx;

        PayCallBack(boolean wx) {
            this.wx = wx;
        }

        @Override
        public void onSuccess(String response) {
            ADJLogUtil.debugE(TAG, response);
            // A code other than "1000" shows the server message on both routes.
            if (!TextUtils.equals(JsonUtil.getValue(response, "code"), "1000")) {
                showToast(JsonUtil.getMessage(response));
            } else if (wx) {
                //微信下单成功，调起微信支付，结果由 WXPayEntryActivity 广播回来
                String data = JsonUtil.getValue(response, "data");
                WeiXinPayRegiterApi.pay(RechargeVIPActivity.this, data);
            } else {
                // With the balance route, the payment is already done when the server answers, so
                // no WeChat step follows.
                paySuccess();
            }
        }
    }

    /**
     * Shared ending of both routes: reload the user data, confirm, and close the screen.
     */
    private void paySuccess() {
        app.refreshUserBean(this);
        showToast(this, "支付成功");
        finish();
    }

    // 接收微信页面返回的支付状态：0 成功，-2 取消，其他失败
    private class WxPayReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads as -1 when the extra is missing, which falls into the failure branch.
            int resultCode = intent.getIntExtra("resultCode", -1);
            if (resultCode == 0) {
                paySuccess();
            } else {
                showToast(resultCode == -2 ? "取消支付" : "支付失败");
            }
        }
    }
}
