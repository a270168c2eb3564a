/*
 * Lets a user book a long-distance timed-package driver order by picking a package, a time, a
 * start and end address and one-way or round trip, then submitting. initView reads the package
 * list and the tapped package from the starting Intent, and initListener gates the steps: a start
 * needs a time, an end needs a start. Each address returned triggers a region lookup whose
 * callback uses the shared admin_id flag to store the start or end region. The end result labels
 * the route and asks for the fee, whose reply fills the price breakdown.
 */
package com.evmevik.safeclient.ui.center.activity.order;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.evmevik.dada.library.adapter.ScrollPickerAdapter;
import com.evmevik.dada.library.view.ScrollPickerView;
import com.evmevik.dada.views.utils.DateUtils;
import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.LoginApi;
import com.evmevik.safeclient.api.OrderApi;
import com.evmevik.safeclient.databinding.PopupLongPackageBinding;
import com.evmevik.safeclient.ui.center.activity.PriceListActivity;
import com.evmevik.safeclient.ui.center.activity.order.bean.LongOrdersEvent;
import com.evmevik.safeclient.ui.center.activity.order.bean.LongPackageListBean;
import com.evmevik.safeclient.util.AdjStrUtil;
import com.evmevik.safeclient.util.DialogUtil;
import com.evmevik.safeclient.util.JsonUtil;
import com.evmevik.safeclient.util.KotlinSupportKt;
import com.evmevik.safeclient.util.LogUtil;
import com.evmevik.safeclient.util.PhoneUtil;
import com.evmevik.safeclient.util.SelectCallDriverAddressActivity;
import com.evmevik.safeclient.util.SelectionTimeUtil;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Fields without private are assigned by the generated binder when ButterKnife.bind runs.
 */
public class LongPackageDetailsActivity extends BaseActivity {

    /**
     * Each constant serves both as the request code for the address screen and as its "type"
     * extra. onActivityResult tells start from end by comparing requestCode against these two
     * values.
     */
    private static final int START_ADDRESS = 110;
    private static final int END_ADDRESS = 120;
    /**
     * Coordinates are kept as the strings returned by the address screen and passed unchanged to
     * the region lookup, the fee request and the order. address and dis_address hold the display
     * addresses of start and end.
     */
    private String startLatitude, startLongitude, endLatitude, endLongitude, address, dis_address;

    TextView setMealTv;//长途包时代驾概述
    LinearLayout setMealLl;//选择套餐
    TextView startLocationTv;//出发地点
    LinearLayout startLocationLl;//选择接驾地点
    TextView endLocationTv;//目的地
    LinearLayout endLocationLl;//选择目的地
    TextView roundTripTv;//单程比往返
    LinearLayout roundTripLl;//查看单程往返
    TextView serviceFeeTv;//服务费用
    LinearLayout orderFeeLl;
    TextView billingRulesTv;

    TextView setMeal;//套餐费
    TextView setMealMoneyTv;//套餐钱数
    RelativeLayout setMealRl;

    TextView beyondKmTv;//超里程费
    TextView beyondKmMoneyTv;//超里程钱
    RelativeLayout beyondKmRl;

    TextView backKmTv;//返空费
    TextView backKmMoneyTv;//返空费钱
    RelativeLayout backKmRl;

    TextView couponTv;//优惠券
    TextView couponMoneyTv;//优惠券钱
    RelativeLayout couponRl;

    TextView activityCouponTv;//活动券
    TextView activityCouponMoneyTv;//活动券钱
    RelativeLayout activityCouponRl;

    RelativeLayout button;

    Button confirmSubmit;//确定下单
    TextView chooseTime;//选择时间
    LinearLayout selectTime;
    LinearLayout explanation_ll;

    /**
     * startAddress and endAddress are the place names sent with the order. The two region ids come
     * back from the region lookup and are compared to label the route city or cross-city.
     */
    private String startAddress, endAddress, startRegin_id, endRegin_id;
    private OptionsPickerView pvNoLinkOptions, pvRoundTripOptions;
    private ScrollPickerView mScrollPickerView;
    /**
     * Sent as a string with both the fee and the order request. Only the round-trip picker sets
     * it, so a trip never touched stays one-way.
     */
    private int is_packtime_double = 0;//是否往返:0=单程，1=往返

    /**
     * bean supplies every row of the package popup. position is the package in effect: its rule id
     * goes into each fee request, and it is replaced when a popup row is tapped.
     */
    private LongPackageListBean bean;
    private LongPackageListBean.DataBean position;//点击条目获取的价钱、

    @Override
    protected void initView() {
        setTitle("长途包时代驾", "", "", true, true, true);
        //获取条目的价钱
        bean = getIntent().getParcelableExtra("bean");//获取集合
        // Both extras must be present. position is read on the next line and bean when the popup
        // is filled, with no null check.
        position = getIntent().getParcelableExtra("position");//获取某条
        setMealTv.setText("长途包时代驾:" + position.getStart_price_str());

        // The billing-rules link stays visible until a fee reply carries a breakdown, which hides
        // it.
        KotlinSupportKt.setVisible(billingRulesTv);
        // Both pickers are built before any tap. The time picker is built again on every tap of
        // the time row.
        initNoLinkOptionsPicker();
        initSetRoundTripOptionsPicker();


    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_long_distance_package_details;
    }

    /**
     * Rebuilt on every open of the package popup. Three rows are visible, with the first as the
     * selected offset. Tapping a row takes that package, updates the header text, asks the fee
     * again once an end is set, and restores the window alpha.
     */
    private void initDataView() {

        // A fresh copy of the package list is made on each call, in the same order as bean's data.
        List<LongPackageListBean.DataBean> dataList = new ArrayList<>();
        for (int i = 0; i < bean.getData().size(); i++) {
            dataList.add(bean.getData().get(i));
        }
        // Needs mScrollPickerView, which initSetMealOptionsPicker creates, so that method must run
        // first, as the set-meal tap does.
        ScrollPickerAdapter adapter = new ScrollPickerAdapter.ScrollPickerAdapterBuilder<>(LongPackageDetailsActivity.this)
                .setDataList(dataList)
                .selectedItemOffset(0)
                .visibleItemNumber(3)
                .setDivideLineColor("#F2F2F2")
                .setItemViewProvider(new MyViewProvider())
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rows carry their package as the view tag. A tap on a view without one
                        // does nothing, and the popup stays open.
                        LongPackageListBean.DataBean tag = (LongPackageListBean.DataBean) v.getTag();
                        if (tag != null) {
                            backgroundAlpha(1f);
                            setMealTv.setText("长途包时代驾:" + tag.getStart_price_str());
                            position = tag;
                            // A fee already shown was quoted for the old package, so it is asked
                            // again for this one.
                            if (!TextUtils.isEmpty(endLocationTv.getText().toString().trim())) {
                                getServiceCharge();
                            }
                            popupWindow.dismiss();

                        }
                    }
                })
                .build();
        mScrollPickerView.setAdapter(adapter);
    }


    /**
     * A pick writes the chosen label into the row, derives the trip flag from that label, then
     * asks for the fee again so the shown total follows the new trip type.
     */
    private void initSetRoundTripOptionsPicker() {
        pvRoundTripOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                //返回的分别是三个级别的选中位置
                String tx = roundTripData.get(options1) + "";
                roundTripTv.setText(tx);
                // The flag is read back from the label. "单程" gives 0, and any other text, here
                // "往返", gives 1.
                if (TextUtils.equals(roundTripTv.getText().toString().trim(), "单程")) {
                    is_packtime_double = 0;
                } else {
                    is_packtime_double = 1;
                }
                getServiceCharge();//更新接口
            }
        })

                .build();
        setRoundTripOptions();//往返数据源
    }

    private ArrayList roundTripData;//往返数据源

    /**
     * Rebuilds the two-entry list on every show and works out which entry matches the row's
     * current text.
     */
    private void setRoundTripOptions() {
        if (pvRoundTripOptions != null) {
            roundTripData = new ArrayList<>();
            roundTripData.add("单程");
            roundTripData.add("往返");
            LogUtil.loge("123", "roundTripData" + roundTripData.size());
            pvRoundTripOptions.setPicker(roundTripData);
            if (roundTripData.size() > 0) {
                // indexOf gives -1 when the row text is empty or not one of the two labels, and
                // Math.max turns that into 0. "往返" gives 1. The result is passed as the second
                // option.
                int anInt = Math.max(0, roundTripData.indexOf(roundTripTv.getText().toString().trim()));
                pvRoundTripOptions.setSelectOptions(0, anInt);
            }
        }
    }

    private ArrayList setMeals;

    private PopupWindow popupWindow;

    private ArrayList hour, minute, day;
    private String hour2, minute2;
    private long timeReservation;

    /**
     * Builds a three-level picker whose second and third levels are nested lists indexed by the
     * earlier choices, and turns a pick into the reservation time.
     */
    private void initNoLinkOptionsPicker() {

        SelectionTimeUtil.initSelectionTime(2);
        final ArrayList items1 = SelectionTimeUtil.getItems1();//月
        final ArrayList items2 = SelectionTimeUtil.getItems2();//日
        final ArrayList items3 = SelectionTimeUtil.getItems3();//时间
        pvNoLinkOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                //返回的分别是三个级别的选中位置
                String tx = items1.get(options1) + " " + ((ArrayList) items2.get(options1)).get(option2) +
                        " " + ((ArrayList) ((ArrayList) items3.get(options1)).get(option2)).get(options3);

                LogUtil.loge(TAG, "tx==" + tx);
                chooseTime.setText(tx);
                // The picked text gets the current year and "年" in front and "00秒" behind. Spaces
                // are removed, and DateUtils.getTime turns the result into a numeric string.
                String toTime = DateUtils.getCurrentYear() + "年" + tx + "00秒";
                String time = DateUtils.getTime(toTime.replace(" ", ""));
                // Long.parseLong throws if that string is not numeric. The value is divided by
                // 1000 and kept in timeReservation, which both the fee and the order request send.
                timeReservation = Long.parseLong(time);
                timeReservation = timeReservation / 1000;
                LogUtil.loge(TAG, "tx==" + time);

            }
        }).build();

        pvNoLinkOptions.setPicker(items1, items2, items3);//三级选择器

    }

    @Override
    public void initListener() {

        // The picker is rebuilt before every show, which reruns initSelectionTime and takes fresh
        // item lists.
        selectTime.setOnClickListener(v -> {
            initNoLinkOptionsPicker();
            pvNoLinkOptions.show();

        });


        // The popup must exist before initDataView sets its adapter, hence this order.
        // initSetMealOptionsPicker also dims the window.
        setMealLl.setOnClickListener(v -> {
            initSetMealOptionsPicker();
            popupWindow.showAtLocation(setMealLl, Gravity.BOTTOM, 0, 0);
            initDataView();
        });


        startLocationLl.setOnClickListener(v -> {
            // The start address needs a chosen time, and the end needs a start. This way
            // timeReservation is already set before any fee request from the address flow.
            if (!TextUtils.isEmpty(chooseTime.getText().toString().trim())) {

                toAddressDetails(START_ADDRESS);
            } else {
                showToast("请先选择时间");
            }

        });


        endLocationLl.setOnClickListener(v -> {

            // This checks only the start's text, which is filled as soon as the start address
            // returns. The end's text is filled only once its region lookup succeeds.
            if (!TextUtils.isEmpty(startLocationTv.getText().toString().trim())) {

                toAddressDetails(END_ADDRESS);

            } else {
                showToast("请先选择起点后再选择终点");
            }
        });


        roundTripLl.setOnClickListener(v -> {
            setRoundTripOptions();
            pvRoundTripOptions.show();
        });


        confirmSubmit.setOnClickListener(v -> {
            // All four row texts must be non-empty. Coordinates are not checked separately, but
            // each address row gets text only after its coordinates are stored.
            if (!AdjStrUtil.ifStrEmpty(roundTripTv.getText().toString().trim()) && !AdjStrUtil.ifStrEmpty(endLocationTv.getText().toString().trim()) &&
                    !AdjStrUtil.ifStrEmpty(startLocationTv.getText().toString().trim()) && !AdjStrUtil.ifStrEmpty(chooseTime.getText().toString().trim())) {
                // The order carries start and end coordinates, both place names, the reservation
                // time and the trip flag, along with the literal arguments as given. The reply
                // goes to MakeOrderCallBack.
                OrderApi.make_orderTo(app.getHttpUtil(), "", "", "5",
                        startLongitude, startLatitude, "", "1",
                        startAddress, timeReservation + "", endLongitude, endLatitude,
                        endAddress
                        , is_packtime_double + "", new MakeOrderCallBack());
            } else {
                showToast("请补充完信息后点击");
            }

        });

        billingRulesTv.setOnClickListener(view -> {
            startActivity(new Intent(this, PriceListActivity.class));
        });
    }

    /**
     * addressType doubles as the request code, so the result comes back to onActivityResult under
     * the same constant. The city comes from the app's stored location.
     */
    private void toAddressDetails(int addressType) {
        startActivityForResult(new Intent(this, SelectCallDriverAddressActivity.class).
                putExtra("city", app.getWholeParamter().getLocation().getCity()).
                putExtra("type", addressType), addressType);
    }

    /**
     * 计算服务费，is_packtime_double 0=单程，1=往返
     */
    private void getServiceCharge() {
        // Needs position set, since its rule id is read here. timeReservation and the trip flag
        // are whatever was last chosen, and the literal "5" matches the order request. The reply
        // goes to chargeCallBack.
        OrderApi.service_charge_count2(app.getHttpUtil(), startLongitude, startLatitude,
                endLongitude, endLatitude, timeReservation, app.getUserPhone(), "0",
                "5", position.getRule_id(), is_packtime_double + "", new chargeCallBack());

    }

    /***
     * 订单请求结果
     */
    private class MakeOrderCallBack extends AsyncHttpResponseHandler {

        /**
         * A progress dialog is shown for the life of the request and removed in onFinish.
         */
        @Override
        public void onStart() {
            super.onStart();
            LongPackageDetailsActivity.this.showProgressDialog();
        }

        @Override
        public void onSuccess(String content) {
            super.onSuccess(content);
            LogUtil.loge("123", "MakeOrderCallBack:::" + content);
            // On success only button index 0 is handled. It opens the order map with the send_id
            // from the response data, posts LongOrdersEvent on the default EventBus, and closes
            // this screen.
            if (KotlinSupportKt.codeBooleanKt(content)) {
                final String data = JsonUtil.getValue(content, "data");
                DialogUtil.create(LongPackageDetailsActivity.this, "温馨提示", KotlinSupportKt.getMessage(content),
                        "我知道了", null, false, (dialog, which) -> {
                            switch (which) {
                                case 0:
                                    Intent intent = new Intent(LongPackageDetailsActivity.this, OrdinaryOrderMapActivity.class);
                                    intent.putExtra("send_id", JsonUtil.getValue(data, "send_id"));
                                    LongPackageDetailsActivity.this.startActivity(intent);
                                    EventBus.getDefault().post(new LongOrdersEvent());
                                    LongPackageDetailsActivity.this.finish();
                                    break;
                            }
                        });


            } else {
                String code = JsonUtil.getValue(content, "code");
                // Code "10095" gets a dialog whose second button, index 1, opens the order list.
                // Any other failure shows the server message as a toast.
                if (code.equals("10095")) {
                    DialogUtil.create(LongPackageDetailsActivity.this, "温馨提示", "您有未付款订单，请先付款后下单！", "取消", "去付款", false, (dialog, i) -> {
                        switch (i) {
                            case 1:
                                Intent intent = new Intent(LongPackageDetailsActivity.this, OrderListActivity.class);
                                startActivity(intent);
                                break;
                        }
                    });
                } else {
                    showToast(KotlinSupportKt.getMessage(content));
                }

            }

        }


        @Override
        public void onFinish() {
            super.onFinish();
            LongPackageDetailsActivity.this.dissmissProgressDialog();
        }
    }

    /**
     * Set to 1 or 2 just before each region lookup and read when the reply arrives, which tells
     * call_Back which address the reply belongs to. With two lookups in flight, both replies are
     * read against the latest value.
     */
    private int admin_id;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result Intent leaves every field and row unchanged.
        if (data == null) {
            return;
        }
        if (requestCode == START_ADDRESS) {

            startAddress = data.getStringExtra("name");
            address = data.getStringExtra("address");
            startLatitude = data.getStringExtra("latitude");
            startLongitude = data.getStringExtra("longitude");
            // The start row is filled right away, in the form "address(name)".
            startLocationTv.setText(address + "(" + startAddress + ")");

            admin_id = 1;
            //      管理员id
            LoginApi.getAdminId(app.getHttpUtil(), startLatitude, startLongitude, new call_Back());
        }
        if (requestCode == END_ADDRESS) {
            // The end row is not filled here. call_Back writes it with the city or cross-city
            // suffix.
            endAddress = data.getStringExtra("name");
            dis_address = data.getStringExtra("address");

            endLatitude = data.getStringExtra("latitude");
            endLongitude = data.getStringExtra("longitude");
            admin_id = 2;
            LoginApi.getAdminId(app.getHttpUtil(), endLatitude, endLongitude, new call_Back());
        }
    }


    private class call_Back extends AsyncHttpResponseHandler {

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(String content) {
            super.onSuccess(content);
            LogUtil.loge(TAG, "call_Back==" + content);
            try {
                if (KotlinSupportKt.codeBooleanKt(content)) {
                    String data = JsonUtil.getValue(content, "data");
                    String admin_id1 = JsonUtil.getValue(data, "admin_id"); //管理员id
                    String region_id = JsonUtil.getValue(data, "region_id"); //地区id
                    // Any flag value other than 1 is handled as the end lookup.
                    if (admin_id == 1) {
                        startRegin_id = region_id;
                    } else {
                        endRegin_id = region_id;
                        // If the start lookup never succeeded, startRegin_id is null and the
                        // route is shown as cross-city.
                        if (TextUtils.equals(startRegin_id, endRegin_id)) {
                            endLocationTv.setText(dis_address + "(" + endAddress + ")" + "  市内服务");
                        } else {
                            endLocationTv.setText(dis_address + "(" + endAddress + ")" + "  跨城服务");
                            KotlinSupportKt.setVisible(roundTripLl);
                        }
                        // The fee is requested after every successful end lookup, never after a
                        // start lookup.
                        getServiceCharge();
                    }
                }
            } catch (Exception e) {
                // Any exception while handling the reply is printed and dropped, leaving the end
                // row and the fee as they were.
                e.printStackTrace();
            }

        }
    }

    /**
     * 计算费用返回结果
     */
    private class chargeCallBack extends AsyncHttpResponseHandler {

        @Override
        public void onStart() {
            super.onStart();

        }

        @Override
        public void onSuccess(String content) {
            super.onSuccess(content);
            LogUtil.loge("123", "ChargeCallBack==" + content);

            // On a non-success code, the previous total and breakdown stay as they were.
            if (KotlinSupportKt.codeBooleanKt(content)) {
                String data = JsonUtil.getValue(content, "data");
                String money = JsonUtil.getValue(data, "money");//总价钱
                serviceFeeTv.setText(money);
                try {
                    // Breakdown errors, such as a non-numeric amount, are caught here so the total
                    // already written stays.
                    setBillingView(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

    }

    /**
     * 计费规则
     */
    private void setBillingView(String data) {
        String coupon_money = JsonUtil.getValue(data, "coupon_money");
        String give_money = JsonUtil.getValue(data, "give_money");

        // Each discount row appears only when its amount parses to more than zero, shown as a
        // negative yuan amount; for example, "5" becomes "-5元".
        if (!TextUtils.isEmpty(coupon_money) && Double.parseDouble(coupon_money) > 0) {
            couponRl.setVisibility(android.view.View.VISIBLE);
            couponMoneyTv.setText("-" + coupon_money + "元");
        }

        if (!TextUtils.isEmpty(give_money) && Double.parseDouble(give_money) > 0) {
            activityCouponRl.setVisibility(android.view.View.VISIBLE);
            activityCouponMoneyTv.setText("-" + give_money + "元");
        }

        String detailContent = JsonUtil.getValue(data, "service_charge_detail_html");
        // Both optional rows are hidden before each fill, so rows from an earlier quote do not
        // linger when the new one lacks them.
        beyondKmRl.setVisibility(android.view.View.GONE);
        backKmRl.setVisibility(android.view.View.GONE);

        // A breakdown of "[]" is handled like none: the fee layouts are not touched and the rules
        // link stays.
        if (!TextUtils.isEmpty(detailContent) && !TextUtils.equals(detailContent, "[]")) {
            KotlinSupportKt.setViewVisible(orderFeeLl, explanation_ll);
            KotlinSupportKt.setGone(billingRulesTv);

            Double distance = Double.parseDouble(JsonUtil.getValue(data, "distance"));

            Double freeDis = Double.parseDouble(JsonUtil.getValue(detailContent, "free_km"));
            String startPrice = JsonUtil.getValue(detailContent, "start_price");

            setMeal.setText("套餐费 (含免费里程" + freeDis + "公里)");
            setMealMoneyTv.setText(startPrice + "元");

            Double price_km = JsonUtil.getValueToDouble(detailContent, "price_km");
            // This is the distance beyond the free allowance; for example, 130 km with free_km 100
            // gives 30. At or below the allowance it is zero or negative, and the row stays
            // hidden. The money text shows price_km as returned, not multiplied by the surplus.
            Double surchangeKm = distance - freeDis;
            if (price_km > 0 && surchangeKm > 0) {
                KotlinSupportKt.setVisible(beyondKmRl);
                beyondKmTv.setText("超里程费 (" + PhoneUtil.decimalFormat(surchangeKm) + "公里)");
                beyondKmMoneyTv.setText(price_km + "元");
            }

            Double exceedPrice = JsonUtil.getValueToDouble(detailContent, "price_back_km");
            // The return-empty row appears only for a positive price_back_km.
            if (exceedPrice > 0) {
                KotlinSupportKt.setVisible(backKmRl);
                backKmMoneyTv.setText(exceedPrice + "元");
            }

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields through the generated binder, after super.onCreate has run.
        ButterKnife.bind(this);
    }

    /**
     * Dims the window on every call but builds the popup only on first use. Later calls reuse it
     * and its scroll picker.
     */
    private void initSetMealOptionsPicker() {
        backgroundAlpha(0.4f);
        if (popupWindow == null) {
            LayoutInflater inflater = LayoutInflater.from(this);
            //选择套餐布局
            PopupLongPackageBinding binding = DataBindingUtil.inflate(inflater, R.layout.popup_long_package, null, false);
            // -1 for width and height is MATCH_PARENT, so the popup covers the whole window.
            popupWindow = new PopupWindow(binding.getRoot(), -1, -1);
            mScrollPickerView = binding.scrollPickerView;
            mScrollPickerView.setLayoutManager(new LinearLayoutManager(this));
            popupWindow.setTouchable(true);
            // Every dismissal, including one from a tap outside, sets the alpha back to 1.
            popupWindow.setOnDismissListener(() -> backgroundAlpha(1f));
            popupWindow.setFocusable(false);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setAnimationStyle(R.style.AnimBottom);
            popupWindow.update();
        }
    }


    /**
     * Sets the alpha of the whole activity window: 0.4 while the package popup is open, and 1
     * otherwise.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        this.getWindow().setAttributes(lp);
    }


    /**
     * Resets the alpha and closes the popup if it is showing. If the popup was never built or is
     * hidden, only the alpha changes.
     */
    public void dismiss(View view) {
        backgroundAlpha(1f);

        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

    }

}
