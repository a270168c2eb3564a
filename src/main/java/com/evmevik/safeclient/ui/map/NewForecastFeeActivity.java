/*
 * Shows a fee estimate for a trip. The intent supplies pickup and drop-off coordinates, a phone
 * number, an order type and an is_beauty flag, which initData sends through
 * DriverApi.service_charge_count. The response comes back to ServiceCharge_CallBack, which on a
 * usable answer reveals base_view and hands the data object to setViewDatas. setViewDatas fills
 * the fare layout chosen by order_type (mileage bands, a package fare or a duration fare), then
 * the long-distance and dynamic surcharge rows. The band helpers read fields that setViewDatas
 * writes first (distance, contain_start_km1 and listBean1 to listBean3), so they must only run
 * after those are set.
 */
package com.evmevik.safeclient.ui.map;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmevik.dada.bean.ForecastBean;
import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.DriverApi;
import com.evmevik.safeclient.ui.center.activity.PriceListActivity;
import com.evmevik.safeclient.util.DecimalUtils;
import com.evmevik.safeclient.util.JsonUtil;
import com.evmevik.safeclient.util.KotlinSupportKt;
import com.evmevik.safeclient.util.LogUtil;
import com.evmevik.safeclient.util.PhoneUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * initView, initListener, getLayoutViewId, the progress dialog, app and TAG all come from
 * BaseActivity or above. The view fields are package-private because
 * NewForecastFeeActivity$$ViewBinder assigns them directly.
 */
public class NewForecastFeeActivity extends BaseActivity {
    TextView startTv;
    TextView startMoneyTv;
    TextView startRenewTv;
    TextView startRenewMoneyTv;
    RelativeLayout startRenewRL;
    TextView startContinuousTv;
    TextView startContinuousMoneyTv;
    RelativeLayout startContinuousRL;
    TextView backTv;
    TextView backMoneyTv;
    TextView backStartTv;
    TextView backStartMoneyTv;
    TextView backEndTv;
    TextView backEndMoneyTv;
    LinearLayout backRl;
    TextView priceTv;
    TextView userMoneyTv;
    TextView couponMoneyTv;
    TextView activityMoneyTv;
    TextView priceTextTv;
    TextView cash;
    LinearLayout priceCityLl;
    RelativeLayout coupon_money_rl;
    RelativeLayout activity_money_rl;
    RelativeLayout backStartRl;
    RelativeLayout backEndRl;
    RelativeLayout temporary_price_rl;
    TextView temporary_title_tv;
    TextView temporary_price_tv;
    TextView dispatchTitleTv;
    TextView dispatchPriceTv;
    RelativeLayout dispatchPriceRl;
    LinearLayout base_view;
    TextView backKmTv;
    TextView backKmMoneyTv;
    RelativeLayout backKmRl;
    RelativeLayout userMoneyRl;
    TextView mileageStartedTv;
    RelativeLayout mileageRl;
    TextView mileageStartTv;
    TextView mileageStartMoneyTv;
    RelativeLayout mileageStartRl;
    TextView mileageEndTv;
    TextView mileageEndMoneyTv;
    RelativeLayout mileageEndRl;
    TextView timeStartTv;
    TextView timeStartMoneyTv;
    RelativeLayout timeStartRl;
    TextView timeEndTv;
    TextView timeEndMoneyTv;
    RelativeLayout timeEndRl;
    TextView mileageTwoTv;
    TextView mileageTwoMoneyTv;
    RelativeLayout mileageTwoRl;
    /**
     * These are the first, second and third entries of the mileage band list, filled in
     * setViewDatas and read by setMileageDataView and the size-specific branches. Each band
     * supplies start_km, end_km, a km unit and a price per unit.
     */
    private ForecastBean.ListBean listBean1, listBean2, listBean3;
    /**
     * Printed by string concatenation, so the amount text is the BigDecimal's own toString, not
     * df's format.
     */
    private BigDecimal longerPrice, mileage_price, start_price;
    /**
     * Total trip distance from the response; setViewDatas parses it before any band helper runs
     * and unboxes it in every band calculation.
     */
    private Double distance;
    /**
     * Kilometres included in the start price, read from mileage_list.contain_start_km. Distance
     * minus this is the chargeable remainder that every band calculation starts from.
     */
    private Double contain_start_km1;
    private double continuousTimePrice;
    private int order_type;
    /**
     * Scratch result reused by each band calculation in setViewDatas and setMileageDataView.
     * mileage1View and theAboveView declare a local of the same name, so they never touch this
     * field.
     */
    private double priceKm;
    /**
     * Two fixed decimals with an optional integer part, so 15 prints as 15.00 and 0.5 as .50.
     */
    DecimalFormat df = new DecimalFormat("#.00");


    @Override
    protected void initView() {
        setTitle("预估费", "", "", true, true, true);
        initData();
    }

    private void initData() {

        // getStringExtra returns null for an absent key, and these values are passed on unchecked;
        // is_beauty falls back to 0.
        String longitude = getIntent().getStringExtra("longitude");
        String latitude = getIntent().getStringExtra("latitude");
        String disLongitude = getIntent().getStringExtra("dis_longitude");
        String disLatitude = getIntent().getStringExtra("dis_latitude");
        String phone = getIntent().getStringExtra("phone");
        String orderType = getIntent().getStringExtra("order_type");
        int IsBeauty = getIntent().getIntExtra("is_beauty", 0);
        LogUtil.loge(TAG, "order_type==" + orderType);
        // The result arrives in a new ServiceCharge_CallBack, which writes to the bound views, so
        // the fields must already be bound when it fires.
        DriverApi.service_charge_count(app.getHttpUtil(), latitude, longitude, disLatitude, disLongitude, phone, IsBeauty, "0", orderType + "", "0", new ServiceCharge_CallBack());
    }

    @Override
    public void initListener() {
        //调价记录
        priceCityLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens PriceListActivity with the integer extra value set to 5.
                Intent intent = new Intent(NewForecastFeeActivity.this, PriceListActivity.class);
                intent.putExtra("value", 5);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding follows super.onCreate because findRequiredView throws for any id not yet
        // present in the activity's view hierarchy.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_new_forecast_activity;
    }

    /**
     * Handles the estimate response. onStart shows the progress dialog, and both onSuccess and
     * onFailure dismiss it.
     */
    private class ServiceCharge_CallBack extends AsyncHttpResponseHandler {
        @Override
        public void onStart() {
            showProgressDialog();
            super.onStart();
        }

        @Override
        public void onSuccess(String content) {
            dissmissProgressDialog();
            super.onSuccess(content);
            LogUtil.loge(TAG, "ServiceCharge_CallBack=" + content);
            try {
                // The screen only changes when the response passes the code check and carries a
                // non-empty data value; otherwise base_view keeps its current visibility. Any
                // exception thrown inside setViewDatas, such as a parse failure, is caught below
                // and logged, so rows filled before the failure stay as they are.
                if (KotlinSupportKt.codeBooleanKt(content)) {
                    String jsonString = JsonUtil.getValue(content, "data");
                    if (!TextUtils.isEmpty(jsonString)) {
                        //接口正常返回
                        base_view.setVisibility(View.VISIBLE);
                        setViewDatas(jsonString);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.loge(TAG, "数据解析异常=" + e.getMessage());
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
            dissmissProgressDialog();
            // A failed request hides the whole breakdown.
            base_view.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the screen from the data object. Discounts and totals are written first, then
     * order_type picks the fare layout, and the long-distance and dynamic rows are handled last
     * for every order type. Nested objects such as service_charge_detail_html come back from
     * getValue as strings that are read again key by key.
     */
    private void setViewDatas(String jsonString) {
        String coupon_money = getValue(jsonString, "coupon_money");
        String give_money = getValue(jsonString, "give_money");

        // Integer.parseInt throws on a missing or non-integer order_type, which ends this method
        // through the caller's catch.
        order_type = Integer.parseInt(getValue(jsonString, "order_type"));

        // The coupon row shows only for a positive amount, with a leading minus sign. An empty,
        // zero or negative value hides it, and text that is not a number throws.
        if (!TextUtils.isEmpty(coupon_money) && Double.parseDouble(coupon_money) > 0) {
            couponMoneyTv.setText("-" + coupon_money + "元");
            coupon_money_rl.setVisibility(View.VISIBLE);
        } else {
            coupon_money_rl.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(give_money) && Double.parseDouble(give_money) > 0) {
            activityMoneyTv.setText("-" + give_money + "元");
            activity_money_rl.setVisibility(View.VISIBLE);
        } else {
            activity_money_rl.setVisibility(View.GONE);
        }

        cash.setText(getValue(jsonString, "money"));
        priceTv.setText(getValue(jsonString, "price"));


        String serviceChargeDetailHtml = JsonUtil.getValue(jsonString, "service_charge_detail_html");

        distance = Double.parseDouble(getValue(jsonString, "distance"));
        // Types 1, 4, 7 and 8 are charged by mileage bands plus an optional time charge, 14 is a
        // package, and 5, 6, 9 and 10 are charged by duration. Any other value skips straight to
        // the long-distance section.
        if (order_type == 1 || order_type == 4 || order_type == 7 || order_type == 8) {

            //里程收费
            mileage_price = DecimalUtils.toBigDecimal(getValue(serviceChargeDetailHtml, "mileage_price"));
            start_price = DecimalUtils.toBigDecimal(getValue(serviceChargeDetailHtml, "start_price"));

            String mileageList = getValue(serviceChargeDetailHtml, "mileage_list");
            // contain_start_km is read from mileage_list, not from the top level of the charge
            // detail.
            contain_start_km1 = Double.parseDouble(getValue(mileageList, "contain_start_km"));
            startTv.setText("起步价 (共" + contain_start_km1 + "公里)");
            startMoneyTv.setText(start_price + "元");

            KotlinSupportKt.setVisible(startRenewRL);
            BigDecimal renewKm = DecimalUtils.subtract(BigDecimal.valueOf(distance), BigDecimal.valueOf(contain_start_km1));
            startRenewTv.setText("里程费 (共" + renewKm + "公里)");
            startRenewMoneyTv.setText(mileage_price + "元");

            String list = getValue(mileageList, "list");
            // The whole mileage_list object is mapped to a ForecastBean so its list becomes
            // ListBean entries; mode2 is only used once the raw list text has been checked below.
            ForecastBean mode2 = (ForecastBean) JsonUtil.getMode2(mileageList, ForecastBean.class);

            KotlinSupportKt.setVisible(mileageRl);
            mileageStartedTv.setText("起步公里数 (" + contain_start_km1 + "公里)");

            // A missing or empty band list leaves every band row untouched and moves on to the
            // time charge.
            if (!TextUtils.isEmpty(list) && !TextUtils.equals(list, "[]")) {

                // Only the first three bands are kept. With more than three the fields are still
                // filled, but no size branch below matches, so no band row is written.
                int size = mode2.getList().size();
                for (int i = 0; i < size; i++) {
                    if (i == 0) {
                        listBean1 = mode2.getList().get(0);
                    } else if (i == 1) {
                        listBean2 = mode2.getList().get(1);
                    } else if (i == 2) {
                        listBean3 = mode2.getList().get(2);
                    }
                }

                if (size == 1) {
                    KotlinSupportKt.setViewVisible(mileageStartRl);
                    // A start_km greater than end_km marks an open band with no upper bound, so
                    // theAboveView charges it from its start. A bounded band gets its label from
                    // mileage1View and its amount from setMileageDataView.
                    if (listBean1.getStart_km() > listBean1.getEnd_km()) {
                        theAboveView(mileageStartTv, mileageStartMoneyTv, listBean1);
                    } else {

                        mileage1View(mileageStartTv, mileageStartMoneyTv, listBean1);

                        setMileageDataView();

                    }


                } else if (size == 2) {
                    //2条数据，另起一个布局
                    KotlinSupportKt.setViewVisible(mileageStartRl, mileageTwoRl);
                    // With two bands the second decides the layout. If it is open, it is charged
                    // from its start; if bounded, it is charged only for the distance left after
                    // the first band.
                    if (listBean2.getStart_km() > listBean2.getEnd_km()) {
                        mileage1View(mileageStartTv, mileageStartMoneyTv, listBean1);

                        setMileageDataView();

                        theAboveView(mileageTwoTv, mileageTwoMoneyTv, listBean2);
                    } else {

                        mileage1View(mileageStartTv, mileageStartMoneyTv, listBean1);

                        mileage1View(mileageTwoTv, mileageTwoMoneyTv, listBean2);

                        //第一个区间的公里
                        double fjl = listBean1.getEnd_km() - listBean1.getStart_km();

                        //去除起步公里剩下的公里
                        double sykm = distance - contain_start_km1;

                        setMileageDataView();


                        mileage1View(mileageTwoTv, mileageTwoMoneyTv, listBean2);
                        // Distance left for the second band, capped at that band's width. Example:
                        // a distance of 20 with 3 start km leaves 17, and a first band 0 to 5
                        // takes 5, leaving 12. A second band 5 to 10 is 5 wide, so 5 km at 1 km
                        // per unit and 2 per unit gives 10.0元, concatenated without df.
                        double sykmSerTwo = sykm - fjl;
                        double sjl1 = listBean2.getEnd_km() - listBean2.getStart_km();
                        Double km1 = listBean2.getKm();
                        Double price1 = listBean2.getPrice();
                        if (sykmSerTwo > 0) {
                            if (sykmSerTwo > sjl1) {
                                // Math.ceil charges a partial unit as a whole one: 2.5 km at 1 km
                                // units costs three units.
                                priceKm = Math.ceil(sjl1 / km1) * price1;
                            } else {
                                priceKm = Math.ceil(sykmSerTwo / km1) * price1;
                            }
                            LogUtil.loge(TAG, "priceKm==" + priceKm);
                            mileageTwoMoneyTv.setText(priceKm + "元");
                        } else {
                            KotlinSupportKt.setViewGone(mileageTwoTv, mileageTwoMoneyTv);
                        }

                    }

                } else if (size == 3) {
                    KotlinSupportKt.setViewVisible(mileageStartRl, mileageTwoRl, mileageEndRl);
                    //3条数据，另起一个布局


                    if (listBean3.getStart_km() > listBean3.getEnd_km()) {

                        mileage1View(mileageStartTv, mileageStartMoneyTv, listBean1);

                        //第一个区间的公里
                        double fjl = listBean1.getEnd_km() - listBean1.getStart_km();

                        //去除起步公里剩下的公里
                        double sykm = distance - contain_start_km1;

                        setMileageDataView();


                        mileage1View(mileageTwoTv, mileageTwoMoneyTv, listBean2);
                        double sykmSerTwo = sykm - fjl;
                        double sjl1 = listBean2.getEnd_km() - listBean2.getStart_km();
                        Double km1 = listBean2.getKm();
                        Double price1 = listBean2.getPrice();
                        if (sykmSerTwo > 0) {
                            if (sykmSerTwo > sjl1) {
                                priceKm = Math.ceil(sjl1 / km1) * price1;
                            } else {
                                priceKm = Math.ceil(sykmSerTwo / km1) * price1;
                            }
                            LogUtil.loge(TAG, "priceKm==" + priceKm);
                            mileageTwoMoneyTv.setText(priceKm + "元");
                        } else {
                            KotlinSupportKt.setViewGone(mileageTwoTv, mileageTwoMoneyTv);
                        }
                        theAboveView(mileageEndTv, mileageEndMoneyTv, listBean3);

                    } else {

                        // With all three bands bounded, the distance left after the start km is
                        // consumed band by band, each charge capped at its band's width.
                        mileage1View(mileageStartTv, mileageStartMoneyTv, listBean1);
                        mileage1View(mileageTwoTv, mileageTwoMoneyTv, listBean2);
                        mileage1View(mileageEndTv, mileageEndMoneyTv, listBean3);

                        //第一个区间的公里
                        double fjl = listBean1.getEnd_km() - listBean1.getStart_km();

                        //去除起步公里剩下的公里
                        double sykm = distance - contain_start_km1;
                        Double km1 = listBean1.getKm();
                        Double price1 = listBean1.getPrice();
                        if (sykm > fjl) {
                            priceKm = Math.ceil(fjl / km1) * price1;
                        } else {
                            priceKm = Math.ceil(sykm / km1) * price1;
                        }
                        mileageStartMoneyTv.setText(df.format(priceKm) + "元");
                        if (sykm <= 0) {
                            KotlinSupportKt.setViewGone(mileageStartTv, mileageStartMoneyTv);
                        }

                        mileage1View(mileageTwoTv, mileageTwoMoneyTv, listBean2);
                        double sykmSerTwo = sykm - fjl;
                        double sjl1 = listBean2.getEnd_km() - listBean2.getStart_km();
                        Double km2 = listBean2.getKm();
                        Double price2 = listBean2.getPrice();
                        if (sykmSerTwo > 0) {
                            if (sykmSerTwo > sjl1) {
                                priceKm = Math.ceil(sjl1 / km2) * price2;
                            } else {
                                priceKm = Math.ceil(sykmSerTwo / km2) * price2;
                            }
                            LogUtil.loge(TAG, "priceKm==" + priceKm);
                            mileageTwoMoneyTv.setText(priceKm + "元");
                        } else {
                            KotlinSupportKt.setViewGone(mileageTwoTv, mileageTwoMoneyTv);
                        }


                        // Remaining distance after the second band's full width. Continuing the
                        // example with 17 km left after the start: 17 minus 5 minus 5 leaves 7. A
                        // third band 10 to 15 is 5 wide, so at most 5 km are charged, and a
                        // non-positive remainder hides the third row.
                        double sykmSerThree = sykmSerTwo - sjl1;
                        double sjl2 = listBean3.getEnd_km() - listBean3.getStart_km();
                        Double km3 = listBean3.getKm();
                        Double price3 = listBean3.getPrice();
                        if (sykmSerThree > 0) {
                            if (sykmSerThree > sjl2) {
                                priceKm = Math.ceil(sjl2 / km3) * price3;
                            } else {
                                priceKm = Math.ceil(sykmSerThree / km3) * price3;
                            }

                            mileageEndMoneyTv.setText(priceKm + "元");
                        } else {
                            KotlinSupportKt.setViewGone(mileageEndTv, mileageEndMoneyTv);
                        }


                    }

                }

            }


            //时长收费
            BigDecimal duration = DecimalUtils.toBigDecimal(getValue(jsonString, "duration"));
            String timeList = getValue(serviceChargeDetailHtml, "time_list");

            // The time charge is shown only when the detail has a non-empty time_list.
            if (!TextUtils.isEmpty(timeList) && !TextUtils.equals("[]", timeList)) {
                startContinuousRL.setVisibility(View.VISIBLE);
                // duration is divided by 60 and rounded up, so 130 becomes 3 and is shown as 3.00.
                // That formatted text is parsed back for the charged-minute subtraction.
                String value2 = df.format(Math.ceil(Double.parseDouble(duration + "") / 60));
                startContinuousTv.setText("时长费 (共" + value2 + "分钟)");
                continuousTimePrice = Double.parseDouble(getValue(serviceChargeDetailHtml, "time_price"));
                startContinuousMoneyTv.setText(continuousTimePrice + "元");
                KotlinSupportKt.setViewVisible(timeStartRl, timeEndRl);
                Double freeMinute = Double.parseDouble(getValue(timeList, "free_minute"));
                timeStartTv.setText("免费时长 (" + freeMinute + "分钟)");
                // Charged minutes are the rounded total less free_minute: a total of 3.00 with 1
                // free minute gives 2.0.
                Double v = Double.parseDouble(value2) - freeMinute;
                timeEndTv.setText("收费时长 (" + v + "分钟)");
                timeEndMoneyTv.setText(continuousTimePrice + "元");
            } else {
                startContinuousRL.setVisibility(View.GONE);
            }


        } else if (order_type == 14) {

            //套餐收费
            Double freeKm = Double.parseDouble(JsonUtil.getValue(serviceChargeDetailHtml, "free_km"));
            String packagePrice = JsonUtil.getValue(serviceChargeDetailHtml, "start_price");
            startTv.setText("套餐费 (含免费里程" + freeKm + "公里)");
            startMoneyTv.setText(packagePrice + "元");
            Double overKmPrice = JsonUtil.getValueToDouble(serviceChargeDetailHtml, "price_km");
            double overKm = distance - freeKm;
            if (overKmPrice > 0 && overKm > 0) {
                KotlinSupportKt.setVisible(startRenewRL);
                startRenewTv.setText("超里程费 (" + PhoneUtil.decimalFormat(overKm) + "公里)");
                startRenewMoneyTv.setText(overKmPrice + "元");
            }
            Double backKmPrice = JsonUtil.getValueToDouble(serviceChargeDetailHtml, "price_back_km");
            // The return-distance row shows only for a positive price_back_km.
            if (backKmPrice > 0) {
                KotlinSupportKt.setVisible(backKmRl);
                backKmMoneyTv.setText(backKmPrice + "元");
            }

        } else if (order_type == 5 || order_type == 6 || order_type == 9 || order_type == 10) {

            //按时长收费
            startContinuousRL.setVisibility(View.VISIBLE);
            // Duration fare: the mileage rows are hidden, and the start minutes come from
            // time_list.contain_start_minute.
            KotlinSupportKt.setViewGone(startRenewRL, mileageRl, mileageStartRl, mileageTwoRl, mileageEndRl);
            Double startMinute = Double.parseDouble(getValue(getValue(serviceChargeDetailHtml, "time_list"), "contain_start_minute"));
            Double startPrice = Double.parseDouble(getValue(serviceChargeDetailHtml, "start_price"));
            startTv.setText("起步价 (共" + startMinute + "分钟)");
            startMoneyTv.setText(startPrice + "元");
            Double totalMinute = Math.ceil(Double.parseDouble(getValue(jsonString, "duration")) / 60);
            startContinuousTv.setText("时长费 (共" + df.format(totalMinute) + "分钟)");
            continuousTimePrice = Double.parseDouble(getValue(serviceChargeDetailHtml, "time_price"));
            startContinuousMoneyTv.setText(continuousTimePrice + "元");
            KotlinSupportKt.setViewVisible(timeStartRl, timeEndRl);
            // Charged minutes are total minutes less start minutes. Example: a duration of 1500
            // gives 25 minutes, and with 10 start minutes 15.00 are shown as charged.
            Double chargeMinute = totalMinute - startMinute;
            timeStartTv.setText("免费时长 (" + startMinute + "分钟)");
            timeEndTv.setText("收费时长 (" + df.format(chargeMinute) + "分钟)");
            timeEndMoneyTv.setText(continuousTimePrice + "元");
        }


        //算长途费
        String longterm_list = getValue(serviceChargeDetailHtml, "longterm_list");

        // The long-distance charge applies to every order type whenever longterm_list is
        // non-empty. The row headline shows the full distance, and the charged part is distance
        // less free_km.
        if (!TextUtils.equals("[]", longterm_list) && !TextUtils.isEmpty(longterm_list)) {
            //显示
            backRl.setVisibility(View.VISIBLE);
            //免费公里数
            BigDecimal lc = DecimalUtils.toBigDecimal(getValue(longterm_list, "free_km"));
            BigDecimal bigDecimal = DecimalUtils.toBigDecimal(distance);
            BigDecimal start = DecimalUtils.subtract(bigDecimal, lc);

            backTv.setText("长途费 (" + bigDecimal + "公里)");
            longerPrice = DecimalUtils.toBigDecimal(getValue(serviceChargeDetailHtml, "longterm_price"));
            backMoneyTv.setText(longerPrice + "元");
            // The free-kilometre row shows when free_km is non-null and its text is not 0.
            if (!TextUtils.equals(lc + "", "0") && lc != null) {
                backStartRl.setVisibility(View.VISIBLE);
                backStartTv.setText("免费里程 (" + lc + "公里)");
                backStartMoneyTv.setText("");

                // start is the distance beyond the free kilometres: 60 less 50 gives 10, shown in
                // the charged row with longterm_price. The row stays hidden when that value is
                // zero or negative.
                if (start.compareTo(BigDecimal.ZERO) > 0) {
                    backEndRl.setVisibility(View.VISIBLE);
                    backEndTv.setText("收费里程 (" + start + "公里)");
                    backEndMoneyTv.setText(longerPrice + "元");
                }

            }


        } else {
            backRl.setVisibility(View.GONE);
        }

        //动态加价费
        String dynamic_list = JsonUtil.getValue(serviceChargeDetailHtml, "dynamic_list");
        JsonUtil.getValue(dynamic_list, "type");
        // The dynamic surcharge row shows for a non-empty dynamic_list. It adds the list's make
        // value to the title when present and takes its amount from the detail's dynamic_price.
        if (!TextUtils.equals("[]", dynamic_list) && !TextUtils.isEmpty(dynamic_list)) {
            temporary_price_rl.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(getValue(dynamic_list, "make"))) {
                temporary_title_tv.setText("动态加价费(" + getValue(dynamic_list, "make") + ")");
            } else {
                temporary_title_tv.setText("动态加价费");
            }
            temporary_price_tv.setText(getValue(serviceChargeDetailHtml, "dynamic_price") + "元");
        } else {
            temporary_price_rl.setVisibility(View.GONE);
        }


    }

    /**
     * Writes the first band's amount: the distance left after the start km, capped at the band's
     * width, rounded up to whole km units and multiplied by the unit price. Example: a distance of
     * 10 less 3 start km leaves 7, and a band 0 to 5 caps it at 5; with 2 km units, ceil(2.5) = 3,
     * which at 3 each gives 9.00元. With nothing left past the start km the row is hidden, and this
     * method never makes it visible again.
     */
    private void setMileageDataView() {
        double sykm = distance - contain_start_km1;
        double fjl = listBean1.getEnd_km() - listBean1.getStart_km();
        Double km1 = listBean1.getKm();
        Double price1 = listBean1.getPrice();
        if (sykm > fjl) {
            priceKm = Math.ceil(fjl / km1) * price1;
        } else {
            priceKm = Math.ceil(sykm / km1) * price1;
        }
        mileageStartMoneyTv.setText(df.format(priceKm) + "元");
        if (sykm <= 0) {
            KotlinSupportKt.setViewGone(mileageStartTv, mileageStartMoneyTv);
        }
    }


    /**
     * Writes a bounded band's label (its start and end km with its width) but no amount; callers
     * set the amount. The charge computed here serves only to hide both views. It uses the whole
     * distance past the start km, not the band's share, so the row hides when that distance is
     * zero or the band's price is not positive.
     */
    private void mileage1View(TextView mileageStartTv, TextView mileageStartMoneyTv, ForecastBean.ListBean mListBean) {
        //区间的公里
        double fjl = mListBean.getEnd_km() - mListBean.getStart_km();
        Double km1 = mListBean.getKm();
        Double price1 = mListBean.getPrice();
        //总公里-基础公里数
        double syAllKm1 = Math.abs(distance - contain_start_km1);
        //计算后需要花费的钱
        double priceKm = Math.ceil(syAllKm1 / km1) * price1;

        if (priceKm > 0) {
            mileageStartTv.setText(mListBean.getStart_km() + "公里 - " + mListBean.getEnd_km() + "公里 (" + df.format(fjl) + "公里)");
        } else {
            KotlinSupportKt.setViewGone(mileageStartTv, mileageStartMoneyTv);
        }
    }

    //超出最后区间起点的里程
    private void theAboveView(TextView mileageStartTv, TextView mileageStartMoneyTv, ForecastBean.ListBean mListBean) {

        //总公里-区间起点公里
        double syAllKm1 = distance - mListBean.getStart_km();

        Double km1 = mListBean.getKm();
        Double price1 = mListBean.getPrice();

        // Chargeable kilometres are distance less the band's start_km.
        // Example: 30 less 25 leaves 5; at 1 km per unit and 3 each that is "15.00元". Both
        // rows hide when the distance or charge is not positive.
        double priceKm = Math.ceil(syAllKm1 / km1) * price1;

        if (priceKm > 0 && syAllKm1 > 0) {
            mileageStartTv.setText(mListBean.getStart_km() + "公里以上 (" + df.format(syAllKm1) + "公里)");
            mileageStartMoneyTv.setText(df.format(priceKm) + "元");
        } else {
            KotlinSupportKt.setViewGone(mileageStartTv, mileageStartMoneyTv);
        }
    }


    /**
     * Reads one key from a JSON string through JsonUtil; it is used both for the response and for
     * the nested strings taken from it.
     */
    private String getValue(String value, String tag) {
        return JsonUtil.getValue(value, tag);
    }
}
