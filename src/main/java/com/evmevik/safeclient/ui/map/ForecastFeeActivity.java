/*
 * Shows an estimated service fee for a trip. initView sets the title and calls initData, which
 * reads coordinates, a phone value and an is_beauty flag from the launching Intent and sends them
 * to DriverApi.service_charge_count. ServiceCharge_CallBack shows a progress dialog while the
 * request runs. When the response reports success, it passes the data object to setViewDatas.
 * setViewDatas fills the bound views from nested JSON read through getValue, and shows or hides
 * each breakdown row depending on whether its section is the literal "[]". The view fields are
 * assigned by ButterKnife.bind in onCreate.
 */
package com.evmevik.safeclient.ui.map;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.DriverApi;
import com.evmevik.safeclient.ui.center.activity.PriceListActivity;
import com.evmevik.safeclient.util.JsonUtil;
import com.evmevik.safeclient.util.KotlinSupportKt;
import com.evmevik.safeclient.util.LogUtil;

/**
 * Relies on members it inherits from BaseActivity: app, TAG, setTitle and the progress dialog show
 * and dismiss methods.
 */
public class ForecastFeeActivity extends BaseActivity{


    @Bind(R.id.start_tv)
    TextView startTv;

    @Bind(R.id.start_money_tv)
    TextView startMoneyTv;

    @Bind(R.id.start_renew_tv)
    TextView startRenewTv;

    @Bind(R.id.start_renew_money_tv)
    TextView startRenewMoneyTv;

    @Bind(R.id.start_renew_rL)
    RelativeLayout startRenewRL;

    @Bind(R.id.back_tv)
    TextView backTv;

    @Bind(R.id.back_money_tv)
    TextView backMoneyTv;

    @Bind(R.id.back_start_tv)
    TextView backStartTv;

    @Bind(R.id.back_start_money_tv)
    TextView backStartMoneyTv;

    @Bind(R.id.back_end_tv)
    TextView backEndTv;

    @Bind(R.id.back_end_money_tv)
    TextView backEndMoneyTv;

    @Bind(R.id.back_rl)
    LinearLayout backRl;

    @Bind(R.id.wait_tv)
    TextView waitTv;

    @Bind(R.id.wait_money_tv)
    TextView waitMoneyTv;

    @Bind(R.id.wait_start_tv)
    TextView waitStartTv;

    @Bind(R.id.wait_start_money_tv)
    TextView waitStartMoneyTv;

    @Bind(R.id.wait_end_tv)
    TextView waitEndTv;

    @Bind(R.id.wait_end_money_tv)
    TextView waitEndMoneyTv;

    @Bind(R.id.wait_rl)
    LinearLayout waitRl;

    @Bind(R.id.price_tv)
    TextView priceTv;

    @Bind(R.id.user_money_tv)
    TextView userMoneyTv;

    @Bind(R.id.coupon_money_tv)
    TextView couponMoneyTv;

    @Bind(R.id.activity_money_tv)
    TextView activityMoneyTv;

    @Bind(R.id.price_text_tv)
    TextView priceTextTv;

    @Bind(R.id.cash)
    TextView cash;

    @Bind(R.id.price_city_ll)
    LinearLayout priceCityLl;

    @Bind(R.id.coupon_money_rl)
    RelativeLayout coupon_money_rl;

    @Bind(R.id.activity_money_rl)
    RelativeLayout activity_money_rl;

    @Bind(R.id.back_start_rl)
    RelativeLayout backStartRl;

    @Bind(R.id.back_end_rl)
    RelativeLayout backEndRl;

    @Bind(R.id.wait_start_rl)
    RelativeLayout waitStartRl;

    @Bind(R.id.wait_end_rl)
    RelativeLayout waitEndRl;

    @Bind(R.id.temporary_price_rl)
    RelativeLayout temporary_price_rl;

    @Bind(R.id.temporary_title_tv)
    TextView temporary_title_tv;

    @Bind(R.id.temporary_price_tv)
    TextView temporary_price_tv;

    @Bind(R.id.dispatch_title_tv)
    TextView dispatchTitleTv;

    @Bind(R.id.dispatch_price_tv)
    TextView dispatchPriceTv;

    @Bind(R.id.dispatch_price_rl)
    RelativeLayout dispatchPriceRl;

    /**
     * base_view wraps the whole fee breakdown. It is made visible only for a successful response
     * with non-empty data, and hidden on request failure or on an exception while parsing.
     */
    @Bind(R.id.base_view)
    LinearLayout base_view;

    @Override
    protected void initView() {
        setTitle("预估费", "", "", true, true, true);
        // The request starts straight from initView, so each call to initView sends one fee
        // request.
        initData();
    }

    private void initData() {
        // Coordinates arrive as strings and are passed on unchanged. getStringExtra returns null
        // for a missing key, and that null goes into the request as it is.
        String longitude = getIntent().getStringExtra("longitude");
        String latitude = getIntent().getStringExtra("latitude");
        String dis_longitude = getIntent().getStringExtra("dis_longitude");
        String dis_latitude = getIntent().getStringExtra("dis_latitude");
        String phone = getIntent().getStringExtra("phone");
        // is_beauty falls back to 0 when the launching Intent did not supply it.
        int is_beauty = getIntent().getIntExtra("is_beauty",0);
        // Latitude is passed before longitude, the reverse of the order they were read in. The
        // three literal strings and app.getLaobingORandaijia(), turned into a String by
        // concatenation with "", fill the remaining parameters.
        DriverApi.service_charge_count(app.getHttpUtil(),
                latitude,
                longitude,
                dis_latitude,
                dis_longitude,
                phone,
                is_beauty,
                "0",
                app.getLaobingORandaijia()+"",
                "0",
                new ServiceCharge_CallBack());
    }

    @Override
    public void initListener() {
        // Tapping the city price row opens PriceListActivity with the int extra "value" set to 5.
        priceCityLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ForecastFeeActivity.this, PriceListActivity.class);
                intent.putExtra("value",5);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind runs after super.onCreate returns. findRequiredView needs the views to exist at
        // that point, so the content view must already be set by then.
        ButterKnife.bind(this);
    }



    /**
     * datasStr is the response's data object. Totals and discounts are filled first. If
     * service_charge_detail_html is null, the method returns with only those filled and the
     * breakdown rows untouched.
     */
    private void setViewDatas(String datasStr){
        String couponStr = getValue(datasStr, "coupon_money");
        String activityStr = getValue(datasStr, "give_money");

        // The coupon and give_money rows appear only for a positive amount, shown as a deduction:
        // a coupon_money of 5 gives "-5元". An empty value or 0 hides the row. A non-numeric value
        // makes parseDouble throw; onSuccess catches that and hides base_view.
        if (!TextUtils.isEmpty(couponStr) && Double.parseDouble(couponStr) > 0){
            couponMoneyTv.setText("-" + couponStr + "元");
            coupon_money_rl.setVisibility(View.VISIBLE);
        } else {
            coupon_money_rl.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(activityStr) && Double.parseDouble(activityStr) > 0) {
            activityMoneyTv.setText("-" + activityStr + "元");
            activity_money_rl.setVisibility(View.VISIBLE);
        } else {
            activity_money_rl.setVisibility(View.GONE);
        }

        cash.setText(getValue(datasStr, "money"));
        priceTv.setText(getValue(datasStr, "price"));

        String strDatas = JsonUtil.getValue(datasStr, "service_charge_detail_html");

        if(strDatas==null){
            return;
        }
        String strStart = JsonUtil.getValue(strDatas, "start");
        String package_time = JsonUtil.getValue(strDatas, "package_time");
        // start and package_time are alternatives. When start is the empty JSON array "[]", the
        // starting price is given in minutes and read from package_time instead of in kilometres.
        if (!TextUtils.equals("[]",strStart)) {
            startTv.setText("起步价(共" + getValue(strStart, "km") + "公里)");
            startMoneyTv.setText(getValue(strStart, "price")+"元");
            // A renew value of "[]" or empty hides the extra row. Otherwise only the row's texts
            // are set here; its visibility is left as the layout has it.
            if (TextUtils.equals("[]",getValue(strStart, "renew"))||TextUtils.isEmpty(getValue(strStart, "renew"))) {
                startRenewRL.setVisibility(View.GONE);
            } else {
                // renew is itself an object with km and price, read by a second getValue on the
                // extracted string.
                String renew = getValue(strStart, "renew");
                startRenewTv.setText("续航费(共" + getValue(renew, "km") + "公里)");
                startRenewMoneyTv.setText(getValue(renew, "price")+"元");
            }
        } else {
            startTv.setText("起步价(共" + getValue(package_time, "time") + "分钟)");
            startMoneyTv.setText(getValue(package_time, "price")+"元");
            if (TextUtils.equals("[]",getValue(package_time, "renew"))||TextUtils.isEmpty(getValue(package_time, "renew"))) {
                startRenewRL.setVisibility(View.GONE);
            } else {
                String renew = getValue(package_time, "renew");
                LogUtil.loge("123","startRenewMoneyTv=="+getValue(renew, "time"));
                startRenewTv.setText("续时费(共" + getValue(renew, "time") + "分钟)");
                startRenewMoneyTv.setText(getValue(renew, "price")+"元");
            }
        }

        String strBack = JsonUtil.getValue(strDatas, "back");
        // back holds total, start and end objects. The total row always shows when back is not
        // "[]". The free and charged distance rows are made visible only when their km is not the
        // text "0" and their price parses above zero.
        if (!TextUtils.equals("[]",strBack)) {
            backRl.setVisibility(View.VISIBLE);
            String total = getValue(strBack, "total");
            String start = getValue(strBack, "start");
            String end = getValue(strBack, "end");
            backTv.setText("长途费(" + getValue(total, "km") + "公里)");
            backMoneyTv.setText(getValue(total, "price") + "元");
            //计算免费里程
            if (!TextUtils.equals("[]",start)&&!TextUtils.isEmpty(start)){
                String km = getValue(start, "km");
                String price = getValue(start, "price");
                // km is compared as text, so a value such as "0.0" does not count as zero. A null
                // or empty price makes parseDouble throw, which ends setViewDatas through the
                // catch in onSuccess.
                if(!TextUtils.equals(km,"0")&&Double.parseDouble(price)>0){
                    backStartRl.setVisibility(View.VISIBLE);
                    backStartTv.setText("免费里程(" + km + "公里)");
                    backStartMoneyTv.setText(price + "元");
                }
            }


            //计算收费里程
            if (!TextUtils.equals("[]",end)&&!TextUtils.isEmpty(end)){
                String km = getValue(end, "km");
                String price = getValue(end, "price");
                if(!TextUtils.equals(km,"0")&&Double.parseDouble(price)>0){
                    backEndRl.setVisibility(View.VISIBLE);
                    backEndTv.setText("收费里程(" + km + "公里)");
                    backEndMoneyTv.setText(price + "元");
                }
            }

        } else {
            backRl.setVisibility(View.GONE);
        }
        String strWait = JsonUtil.getValue(strDatas, "wait");
        // wait mirrors back but measures minutes under time. With start time "5" and price "0",
        // for example, the free-time row is not made visible.
        if (!TextUtils.equals("[]",strWait)) {
            waitRl.setVisibility(View.VISIBLE);
            String total = getValue(strWait, "total");
            String start = getValue(strWait, "start");
            String end = getValue(strWait, "end");
            waitTv.setText("等候费(" + getValue(total, "time") + "分钟)");
            waitMoneyTv.setText(getValue(total, "price") + "元");

            //计算免费时长
            if (!TextUtils.equals("[]",start)&&!TextUtils.isEmpty(start)){
                String time = getValue(start,"time");
                String price = getValue(start, "price");
                if (!TextUtils.equals(time,"0")&&Double.parseDouble(price)>0 ){
                    waitStartRl.setVisibility(View.VISIBLE);
                    waitStartTv.setText("免费时长(" + time + "分钟)");
                    waitStartMoneyTv.setText(price + "元");
                }
            }

            //计算收费时长
            if (!TextUtils.equals("[]",end)&&!TextUtils.isEmpty(end)){
                String time = getValue(end,"time");
                String price = getValue(end, "price");
                if (!TextUtils.equals(time,"0")&&Double.parseDouble(price)>0){
                    waitEndRl.setVisibility(View.VISIBLE);
                    waitEndTv.setText("收费时长(" + time + "分钟)");
                    waitEndMoneyTv.setText(price + "元");
                }
            }
        } else {
            waitRl.setVisibility(View.GONE);
        }

        //临时加价费
        String strSudden = JsonUtil.getValue(strDatas, "sudden");
        // Any sudden value other than "[]" takes the shown branch, including null when the key is
        // absent, in which case getValue's result for the title and price is written as it is.
        if (!TextUtils.equals("[]",strSudden)) {
            temporary_price_rl.setVisibility(View.VISIBLE);
            temporary_title_tv.setText("临时加价费(" + getValue(strSudden, "title") +")");
            temporary_price_tv.setText(getValue(strSudden, "price")+"元");
        } else {
            temporary_price_rl.setVisibility(View.GONE);
        }

    }
    /**
     * Runs onStart first, then either onSuccess or onFailure. Both of those dismiss the dialog
     * that onStart opened.
     */
    private class ServiceCharge_CallBack extends AsyncHttpResponseHandler{

        @Override
        public void onStart() {
            showProgressDialog();
            super.onStart();
        }

        @Override
        public void onSuccess(String arg0) {
            dissmissProgressDialog();
            super.onSuccess(arg0);
            LogUtil.loge(TAG,"ServiceCharge_CallBack="+arg0);
            try{
                // codeBooleanKt decides whether the response reports success. When it returns
                // false, nothing is filled and base_view keeps its current visibility.
                if(KotlinSupportKt.codeBooleanKt(arg0)){
                    String datas = JsonUtil.getValue(arg0,"data");
                    if(!TextUtils.isEmpty(datas)){
                        // base_view is made visible before setViewDatas runs. If filling throws
                        // part way, the catch below hides it again, so partly filled rows do not
                        // stay on screen.
                        base_view.setVisibility(View.VISIBLE);
                        setViewDatas(datas);
                    }
                }
            }catch(Exception e){
                e.printStackTrace();
                base_view.setVisibility(View.GONE);
                LogUtil.loge(TAG,"数据解析异常="+arg0);
            }

        }

        @Override
        public void onFailure(Throwable arg0, String arg1) {
            super.onFailure(arg0, arg1);
            dissmissProgressDialog();
            // A failed request hides the breakdown entirely rather than showing stale or empty
            // rows.
            base_view.setVisibility(View.GONE);
        }
    }

    /**
     * A thin wrapper over JsonUtil.getValue that keeps the nested lookups short; it adds no null
     * handling of its own.
     */
    private String getValue(String json,String key){
        return JsonUtil.getValue(json,key);
    }

    @Override
    protected int getLayoutViewId() {
        // The layout resource whose ids the @Bind fields above must all contain.
        return R.layout.activity_forecast_activity;
    }
}
