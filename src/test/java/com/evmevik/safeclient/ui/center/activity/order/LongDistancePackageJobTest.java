/*
 * Books a long-distance package through the real screens under Robolectric and checks what the
 * server stored. openPackage builds the package list, waits for its rows and taps the first one to
 * reach the booking screen. fillIn then sets the time, the start and the end, using pick for the
 * address screens, and waits for the fee. The three tests cover a booked order and its stored
 * fields, the order in which the inputs are accepted, and the refusal when an unpaid order exists.
 * Server state is read back with OrderApi calls on the app's own AbHttpUtil, and answer's string
 * is parsed as JSON.
 */
package com.evmevik.safeclient.ui.center.activity.order;

import static com.evmevik.safeclient.ui.center.activity.LoggedIn.next;
import static com.evmevik.safeclient.ui.center.activity.LoggedIn.follow;
import static com.evmevik.safeclient.ui.center.activity.LoggedIn.answer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evmevik.frame.http.AbHttpUtil;
import com.evmevik.frame.http.RequestParams;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.OrderApi;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.ui.center.activity.LoggedIn;
import com.evmevik.safeclient.ui.center.activity.mydata.MyMainDataAddressActivity;
import com.evmevik.safeclient.util.SelectCallDriverAddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * Booking a long-distance package: the stand-in's packages (get_rule_far_packtime), the time from
 * the picker, the start and the end through the address search, the package fee
 * (service_charge_count with the package's rule_id) and the order (make_order type 5).
 */
@RunWith(RobolectricTestRunner.class)
public class LongDistancePackageJobTest {

    @Test
    public void bookingAPackageCreatesTheOrderWithItsPackageAndFee() throws Exception {
        // Each test logs in with a phone of its own, so orders made in one test do not appear in
        // another test's orderCount.
        LoggedIn.login("13820200010");
        LongPackageDetailsActivity details = openPackage();
        assertEquals("长途包时代驾:300.00元", text(details, R.id.set_meal_tv));
        // the package popup's picker is three rows high; the package tapped closes it
        details.findViewById(R.id.set_meal_ll).performClick();
        idle(1);
        RecyclerView picker = (RecyclerView) LoggedIn.popup(details, R.id.scroll_picker_view);
        // The popup's height is exactly three of its rows, so it shows three packages at a time.
        assertEquals(3 * picker.getChildAt(0).getHeight(), picker.getHeight());
        picker.getChildAt(0).performClick();
        // popup returns null once the popup is gone, which shows that tapping a package dismissed
        // it.
        assertNull(LoggedIn.popup(details, R.id.scroll_picker_view));

        fillIn(details);
        assertTrue(text(details, R.id.choose_time).length() > 0);
        assertTrue(text(details, R.id.start_location_tv).contains("(武林广场)"));
        // The end row carries the place in parentheses followed by a service label. The message
        // argument prints the actual text if the check fails.
        assertTrue(text(details, R.id.end_location_tv), text(details, R.id.end_location_tv).endsWith("(西溪国家湿地公园)  市内服务"));
        // the trip stays one way (往返 is offered across cities), and its 10 km are within the package's 100
        assertEquals(View.GONE, details.findViewById(R.id.round_trip_ll).getVisibility());
        assertEquals("单程", text(details, R.id.round_trip_tv));
        // With no distance beyond the free allowance, the fee is the package price alone, so the
        // excess-distance row and the rules link stay hidden.
        assertEquals("300.00", text(details, R.id.service_fee_tv));
        assertEquals(View.VISIBLE, details.findViewById(R.id.order_fee_ll).getVisibility());
        assertEquals("套餐费 (含免费里程100.0公里)", text(details, R.id.set_meal));
        assertEquals("300.00元", text(details, R.id.set_meal_money_tv));
        assertEquals(View.GONE, details.findViewById(R.id.beyond_km_rl).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.billing_rules_tv).getVisibility());

        details.findViewById(R.id.confirm_submit).performClick();
        // tapDialog gets the expected dialog text and the button to press. Here the left button
        // carries the booking on to the map screen.
        LoggedIn.tapDialog("成功", R.id.left);
        // The intent that opens the map screen carries send_id, which is used below to fetch the
        // stored order.
        Intent toMap = next(details, OrdinaryOrderMapActivity.class);
        assertTrue(details.isFinishing());
        // The order is read back from the server rather than from the screen, so the checks below
        // cover what make_order actually stored.
        JSONObject order = JSON.parseObject(answer(h -> OrderApi.my_order_info(http(), toMap.getStringExtra("send_id"), "", h))).getJSONObject("data");
        assertEquals("5", order.getString("order_type"));
        assertEquals("31", order.getString("rule_id"));
        assertEquals("300.00", order.getString("package_money"));
        assertEquals("0", order.getString("is_packtime_double"));
        // The server keeps the bare place names, without the parentheses the screen wraps them in.
        assertEquals("武林广场", order.getString("original"));
        assertEquals("西溪国家湿地公园", order.getString("destination"));
        assertEquals(7, order.getIntValue("return_status"));
        assertTrue(order.getString("yuyue_time").length() > 0);
    }

    @Test
    public void theBookingTakesTheTimeThenTheStartThenTheEnd() throws Exception {
        LoggedIn.login("13820200011");
        LongPackageDetailsActivity details = openPackage();

        // The three rows unlock in order: the start asks for a time first, and the end asks for a
        // start first.
        details.findViewById(R.id.start_location_ll).performClick();
        idle(1);
        assertEquals("请先选择时间", LoggedIn.dialogMessage());
        details.findViewById(R.id.end_location_ll).performClick();
        idle(1);
        assertEquals("请先选择起点后再选择终点", LoggedIn.dialogMessage());
        details.findViewById(R.id.confirm_submit).performClick();
        idle(2);
        assertEquals("请补充完信息后点击", LoggedIn.dialogMessage());
        // The empty submit starts no screen and creates no order. orderCount is 0 because this
        // phone has made none.
        assertNull(shadowOf(details).getNextStartedActivity());
        assertEquals(0, orderCount());
    }

    @Test
    public void withAnUnpaidOrderTheServerRefusesThePackageAndTheAppOffersToPay() throws Exception {
        LoggedIn.login("13820200012");
        // a trip the driver has finished and the user has not paid
        String orderId = JSON.parseObject(answer(h -> OrderApi.make_orderTo(http(), "", "", "1", "120.171395", "30.281108", "", "1",
                "武林广场", "", "120.218971", "30.296622", "杭州东站", "0", h))).getJSONObject("data").getString("order_id");
        // The order is posted through the stub server's driver steps in the order a driver goes
        // through them, which leaves a finished and unpaid trip.
        for (String step : new String[]{"accept", "start", "finish"}) {
            RequestParams order = new RequestParams();
            order.put("order_id", orderId);
            // Each pass makes its own RequestParams, so the lambda captures a fresh order and step
            // every time.
            answer(h -> http().post(System.getProperty("safeclient.base") + "/stub/driver/" + step, order, h));
        }
        LongPackageDetailsActivity details = openPackage();
        fillIn(details);

        details.findViewById(R.id.confirm_submit).performClick();
        // The server refuses the package order. The dialog's right button opens the order list so
        // the user can pay.
        LoggedIn.tapDialog("您有未付款订单，请先付款后下单！", R.id.right);
        next(details, OrderListActivity.class);
        // Only the unpaid trip exists, which shows the package order was never created.
        assertEquals(1, orderCount());
    }

    /** Picks the first time of the picker, the start 武林广场 and the end 西溪国家湿地公园, and waits for the fee. */
    private static void fillIn(LongPackageDetailsActivity details) throws Exception {
        details.findViewById(R.id.select_time).performClick();
        // The positive button accepts the picker's preselected time. The time must come first,
        // because the address rows refuse to open without it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(1);
        pick(details, R.id.start_location_ll, "武林广场");
        pick(details, R.id.end_location_ll, "西溪国家湿地公园");
        // The fee is filled in from the service_charge_count request, so the helper polls until
        // the text appears instead of idling for a fixed time.
        LoggedIn.until(() -> text(details, R.id.service_fee_tv).length() > 0);
    }

    /** The package list from its screen, and the first package's booking screen. */
    private static LongPackageDetailsActivity openPackage() throws Exception {
        // The location service is started before the list screen is built.
        LoggedIn.startLocationService();
        LongDistancePackageActivity list = Robolectric.buildActivity(LongDistancePackageActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        // the empty view counts as an item until the list's diff (worked out off the main thread) is in
        LoggedIn.until(() -> !((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().isEmpty());
        // Robolectric does no layout pass on its own here. Measuring and laying out into a 1000 by
        // 2000 box creates the row views, so findViewHolderForAdapterPosition(0) is not null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("300.00元", ((TextView) row.findViewById(R.id.start_price_tv)).getText().toString());
        assertEquals("5小时", ((TextView) row.findViewById(R.id.unit_tv)).getText().toString());
        row.findViewById(R.id.long_package_ll).performClick();
        // follow returns the screen the list started, built from the intent the list sent.
        return (LongPackageDetailsActivity) follow(list, LongPackageDetailsActivity.class);
    }

    /** Taps the address row, searches the place on the address screens and brings it back. */
    private static void pick(Activity details, int row, String place) throws Exception {
        details.findViewById(row).performClick();
        // The address goes through two screens: details opens the select screen, and the select
        // screen opens the search screen.
        Intent toSelect = next(details, SelectCallDriverAddressActivity.class);
        Activity select = Robolectric.buildActivity(SelectCallDriverAddressActivity.class, toSelect).setup().get();
        select.findViewById(R.id.select_call_driver_address_et).performClick();
        Intent toSearch = next(select, MyMainDataAddressActivity.class);
        Activity search = Robolectric.buildActivity(MyMainDataAddressActivity.class, toSearch).setup().get();
        idle(2);
        ((EditText) search.findViewById(R.id.activity_mydata_getaddress_et)).setText(place);
        // The wait after setText gives the search on the typed place time to fill the result list.
        // The list is then laid out so its first row has a view.
        idle(2);
        RecyclerView found = search.findViewById(R.id.recyclerView);
        found.measure(0, 0);
        found.layout(0, 0, 1000, 2000);
        found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_listview_item).performClick();
        // Activities built separately get no results from each other, so results are delivered by
        // hand, innermost first. The search result goes to the select screen, and the select
        // screen's result goes to details.
        shadowOf(select).receiveResult(toSearch, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        shadowOf(details).receiveResult(toSelect, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        idle(2);
    }

    /** The user's orders on the stand-in, of every state. */
    private static int orderCount() throws Exception {
        // The count is the size of the data's list array, so it covers only the one page the call
        // asks for.
        return JSON.parseObject(answer(h -> OrderApi.new_my_order_list(http(), "", "1", "", "20", h)))
                .getJSONObject("data").getJSONArray("list").size();
    }

    private static AbHttpUtil http() {
        // This is the same client the screens use, so calls made here reach the same server.
        return AdjApplication.getAdjClientApplication().getHttpUtil();
    }

    private static String text(Activity activity, int id) {
        // Callers must pass the id of a TextView or a subclass; any other view throws
        // ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle(int seconds) {
        // Advances the paused main looper's clock and runs every posted or delayed task that falls
        // due within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
