/*
 * Tests the old map home's order screens under Robolectric, on the legacy user-client API. The
 * order helper places an order and optionally has a named driver accept it, or finishes it and
 * pays it from the balance. onServer reads an order back so the screens' texts can be checked
 * against the server's price, order_sn and statuses. The tests cover the current orders with a
 * cancel, an empty list filled by pulling, the history with an order's details, and a rating that
 * the old driver card then lists. Each test logs in under a phone number no other test here uses.
 */
package com.evmevik.safeclient.ui.center.activity;

import static com.evmevik.safeclient.ui.center.activity.LoggedIn.dialogMessage;
import static com.evmevik.safeclient.ui.center.activity.LoggedIn.post;
import static com.evmevik.safeclient.ui.center.activity.LoggedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evmevik.frame.view.pullview.AbPullToRefreshView;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.model.DriverBean;
import com.evmevik.safeclient.model.DriverCommentBean;
import com.evmevik.safeclient.model.UserBean;
import com.evmevik.safeclient.ui.map.LaobingDriverDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;

/**
 * The old map home's order screens (no entry: opened directly), on the legacy API: the current orders and their
 * cancel, the history with an order's details, and its rating, which the old driver card then lists.
 */
@RunWith(RobolectricTestRunner.class)
public class OldOrderScreensTest {

    private static final String API = "/manager/index.php/InterfaceUserClient/";
    private UserBean user;

    /** An order from address; the driver (or the nearest free one) takes it, or finishes it and it is paid from the balance. */
    private String order(String address, String driverId, boolean paid) throws Exception {
        // Only the start address varies; the reply's data.order_id is the id.
        String id = post(user, API + "make_order", "order_type=1&latitude=30.275&longitude=120.155&address=" + address
                + "&dis_latitude=30.375&dis_longitude=120.155&dis_address=B").getJSONObject("data").getString("order_id");
        // Accept is posted only when a driver id is given, and with that driver.
        if (driverId != null) {
            post(user, "/stub/driver/accept", "order_id=" + id + "&driver_id=" + driverId);
        }
        // Start, finish and balance payment in that order; payment needs a user whose wallet
        // covers the price, as payingUser sets up.
        if (paid) {
            post(user, "/stub/driver/start", "order_id=" + id);
            post(user, "/stub/driver/finish", "order_id=" + id);
            post(user, API + "user_pay_order_use_money", "order_id=" + id);
        }
        return id;
    }

    private JSONObject onServer(String orderId) throws Exception {
        return post(user, API + "my_order_info", "order_id=" + orderId).getJSONObject("data");
    }

    private static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole window of the screen, through its decor view.
     */
    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** A user whose balance pays the trips. */
    private void payingUser(String phone) throws Exception {
        user = LoggedIn.login(phone);
        // A balance of 500 is expected to cover each trip paid in these tests.
        post(user, "/stub/wallet", "phone=" + phone + "&user_money=500");
    }

    @Test
    public void theCurrentOrdersListTheRunningOnesAndOneIsCancelled() throws Exception {
        user = LoggedIn.login("13832000001");
        String waiting = order("文三路", null, false);
        String taken = order("武林广场", "9009", false);
        LoggedIn.startLocationService();
        // The location must be known before CurrentOrderActivity is built.
        waitFor(() -> AdjApplication.getAdjClientApplication().getWholeParamter().getLocation() != null);

        CurrentOrderActivity current = Robolectric.buildActivity(CurrentOrderActivity.class).setup().get();
        // Two rows are expected, one per order, in the order placed: waiting first, then the
        // accepted one.
        ListView list = LoggedIn.rows(current, R.id.mListView, 2);
        assertEquals("将会为您派单", text(list.getChildAt(0), R.id.order_state));
        assertEquals("联系客服", text(list.getChildAt(0), R.id.call_driver));
        assertEquals("司机已接单", text(list.getChildAt(1), R.id.order_state));
        assertEquals("冯师傅", text(list.getChildAt(1), R.id.driver_name));

        // Cancels the first row's order; the confirm button lives in a popup window, so tap looks
        // for it there.
        list.getChildAt(0).findViewById(R.id.textview_xiaodan).performClick();
        tap(current, "确定");
        waitFor(() -> "销单成功".equals(ShadowToast.getTextOfLatestToast()));
        // The screen closes after a successful cancel.
        assertTrue(current.isFinishing());
        // The cancelled order moves to status 6, while the accepted one stays at 1.
        assertEquals("6", onServer(waiting).getString("order_status"));
        assertEquals("1", onServer(taken).getString("order_status"));
        post(user, API + "user_cancel_order", "order_id=" + taken); // the driver is free again for other tests
    }

    @Test
    public void anOrderPlacedAfterAnEmptyCurrentListShowsOnPulling() throws Exception {
        user = LoggedIn.login("13962000003");
        LoggedIn.startLocationService();
        waitFor(() -> AdjApplication.getAdjClientApplication().getWholeParamter().getLocation() != null);
        CurrentOrderActivity current = Robolectric.buildActivity(CurrentOrderActivity.class).setup().get();
        // smiling_face is the view shown while the list is empty.
        View empty = current.findViewById(R.id.smiling_face);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);

        String waiting = order("文三路", null, false);
        ((AbPullToRefreshView) current.findViewById(R.id.mPullRefreshView)).headerRefreshing();
        ListView list = LoggedIn.rows(current, R.id.mListView, 1);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Once a row exists, the list shows and the empty view hides.
        assertEquals(View.GONE, empty.getVisibility());
        post(user, API + "user_cancel_order", "order_id=" + waiting);
    }

    @Test
    public void theHistoryListsThePaidTripsAndOpensAnOrdersDetails() throws Exception {
        payingUser("13832000002");
        String id = order("文三路", "9008", true);
        JSONObject trip = onServer(id);

        HistoryOrderActivity history = Robolectric.buildActivity(HistoryOrderActivity.class).setup().get();
        ListView list = LoggedIn.rows(history, R.id.mListView_history, 1);
        // The cost text wraps the server's price as 代驾费用 price 元.
        assertEquals("代驾费用" + trip.getString("price") + "元", text(list.getChildAt(0), R.id.tv_cost));
        assertEquals("文三路", text(list.getChildAt(0), R.id.tv_start));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.bt_evaluate).getVisibility());

        list.getChildAt(0).performClick();
        Activity details = LoggedIn.follow(history, OrderParticularsActivity.class);
        // The order number label uses two spaces after its prefix.
        waitFor(() -> text(details, R.id.orderps_number).equals("订单编号  " + trip.getString("order_sn")));
        // The driver number shown is HZ followed by driver 9008's id.
        assertEquals("司机编号：HZ9008", text(details, R.id.orderps_driver_sn));
        assertEquals("￥" + trip.getString("price"), text(details, R.id.orderps_total_money));
    }

    @Test
    public void aRatingFromTheHistoryReachesTheServerAndTheOldDriverCard() throws Exception {
        payingUser("13832000003");
        String id = order("文三路", "9010", true);

        HistoryOrderActivity history = Robolectric.buildActivity(HistoryOrderActivity.class).setup().get();
        LoggedIn.rows(history, R.id.mListView_history, 1).getChildAt(0).findViewById(R.id.bt_evaluate).performClick();
        Activity evaluate = LoggedIn.follow(history, EvaluateActivity.class);
        // The negative rating is stored as star_rank 1.
        evaluate.findViewById(R.id.lnear_negative).performClick();
        ((TextView) evaluate.findViewById(R.id.evaluate_content)).setText("绕路了");
        evaluate.findViewById(R.id.right_btn).performClick();
        waitFor(() -> "评价成功".equals(dialogMessage()));
        assertTrue(evaluate.isFinishing());
        assertEquals("1", onServer(id).getString("star_rank"));
        assertEquals("绕路了", onServer(id).getString("comment_content"));

        // The driver card is built from a DriverListInfo parsed from JSON holding only id, sn,
        // name and status, passed as the DriverInfo extra.
        Intent card = new Intent(RuntimeEnvironment.getApplication(), LaobingDriverDetailActivity.class).putExtra("DriverInfo",
                JSON.parseObject("{\"driver_id\":\"9010\",\"driver_sn\":\"HZ9010\",\"name\":\"蒋师傅\",\"status\":\"2\"}", DriverBean.DriverListInfo.class));
        Activity driver = Robolectric.buildActivity(LaobingDriverDetailActivity.class, card).setup().get();
        // The negative-rating button shows the count of such ratings, here the one just given.
        waitFor(() -> text(driver, R.id.chaping_btn).equals("差评（1）"));
        assertEquals("用户评价（1条）", text(driver, R.id.tx_pingjia_count));
        ListView comments = driver.findViewById(R.id.ls_usere_valuate);
        assertEquals("绕路了", ((DriverCommentBean.CommentContent) comments.getAdapter().getItem(0)).getComment_content());
    }

    /** Taps the view with this word in the screen's popup window. */
    private static void tap(Activity screen, String word) {
        // Scans every window the shadow window manager holds, since popups are added there as
        // separate windows.
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(screen.getWindowManager())).getViews()) {
            ArrayList<View> found = new ArrayList<>();
            // findViewsWithText also matches text that only contains the word, so the loop below
            // keeps exact matches only. The cast assumes every found view is a TextView.
            window.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
            for (View v : found) {
                if (((TextView) v).getText().toString().equals(word)) {
                    v.performClick();
                    return;
                }
            }
        }
        // Fails the test when no window holds a view with exactly this text.
        throw new AssertionError("no popup with " + word);
    }
}
