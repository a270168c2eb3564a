/*
 * Runs the home map's ordering flows end to end under Robolectric against TestBackend. Each test
 * logs a user in, builds HomeMapActivity through home(), and walks the address, picker and dialog
 * screens by hand. It then checks the order the server holds through its own HTTP posts. Screens
 * are chained manually: LoggedIn.next gives the intent a screen started, the test builds that
 * activity itself, and back() delivers the result to the caller. The home's controller and pause
 * flag are fields so that leaveHome() can tear the home down after each test, and time only moves
 * through idle(), which advances the main looper.
 */
package com.evmevik.safeclient.ui.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.provider.CallLog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.model.DriverBean.DriverListInfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.TestBackend;
import com.evmevik.safeclient.model.UserBean;
import com.evmevik.safeclient.ui.center.activity.LoggedIn;
import com.evmevik.safeclient.ui.center.activity.mydata.MyMainDataAddressActivity;
import com.evmevik.safeclient.ui.center.activity.mydata.UndoneOrderDetailsActivity;
import com.evmevik.safeclient.util.SelectCallDriverAddressActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Calling a driver from the home map: the destination is picked through the address screens and the
 * POI search stand-in, the confirm screen shows the fee the stand-in computed and places the order,
 * and the running order opens from the home's current-order bar.
 */
@RunWith(RobolectricTestRunner.class)
public class CallDriverJobTest {

    /**
     * The logged-in user. post() sends its requests as this user, so each test sets it before it
     * posts.
     */
    private UserBean user;
    /**
     * Kept so that leaveHome can stop and destroy the home. It stays null in tests that never
     * build a home through home().
     */
    private ActivityController<HomeMapActivity> homeController;
    /**
     * True from the pause in pickDestination until the resume in runningOrder, so that leaveHome
     * does not pause an already paused home.
     */
    private boolean homePaused;

    /** The home is left as the user leaves the app (it keeps state in statics that onDestroy resets). */
    @After
    public void leaveHome() {
        if (homeController != null) {
            // A controller that is already paused goes straight to stop.
            if (!homePaused) {
                homeController.pause();
            }
            // Stop comes before destroy, which keeps the lifecycle order that the activity
            // controller drives.
            homeController.stop().destroy();
        }
    }

    @Test
    public void pickingADestinationAndConfirmingPlacesTheOrderAndTheRunningOrderOpens() throws Exception {
        HomeMapActivity home = home("13810100001");
        // The start row is filled from the location fix. An empty text here would mean the first
        // fix had not reached the home.
        String start = ((TextView) home.findViewById(R.id.my_address_start)).getText().toString();
        assertTrue(start.length() > 0);

        OrderRoutePlanningMapActivity confirm = pickDestination(home, "杭州东站");
        // The extra is passed through JSON so that its coordinates can be read by field name.
        JSONObject order = JSON.parseObject(JSON.toJSONString(confirm.getIntent().getSerializableExtra("orderBean")));
        TextView fee = confirm.findViewById(R.id.all_fee);
        // Waits until the fee text is numeric and no longer "0", that is, until the fee answer has
        // been shown.
        LoggedIn.until(() -> fee.getText().toString().matches("[0-9.]+") && !"0".equals(fee.getText().toString()));
        // Asks the server for the fee with the same coordinates and order type 1, so the shown fee
        // is checked against an independent computation.
        JSONObject computed = post("service_charge_count", "latitude=" + order.getString("latitude") + "&longitude="
                + order.getString("longitude") + "&dis_latitude=" + order.getString("dis_latitude") + "&dis_longitude="
                + order.getString("dis_longitude") + "&order_type=1").getJSONObject("data");
        // Compared as doubles within 0.001. For example, a shown "38.5" matches money 38.50.
        assertEquals(computed.getDoubleValue("money"), Double.parseDouble(fee.getText().toString()), 0.001);

        confirm.findViewById(R.id.recall_rightnow).performClick();
        // Placing the order needs the confirmation dialog's right button.
        clickDialog("是否确认下单？", R.id.right);
        placed(confirm);

        JSONObject held = onlyOrder();
        assertEquals("1", held.getString("order_type"));
        // endsWith, because the stored origin may carry text before the start row's address.
        assertTrue(held.getString("original").endsWith(start));
        assertEquals("杭州东站", held.getString("destination"));
        assertEquals(order.getString("latitude"), held.getString("latitude"));
        assertEquals(order.getString("longitude"), held.getString("longitude"));
        // These are the coordinates of the first search result for the keyword. They are compared
        // as strings, so the digits must match exactly.
        assertEquals("30.296622", held.getString("dis_latitude"));
        assertEquals("120.218971", held.getString("dis_longitude"));

        // runningOrder resumes the home, which undoes the pause made in pickDestination.
        UndoneOrderDetailsActivity running = runningOrder(home);
        // The label shown for order_type 1.
        assertEquals("普通单", ((TextView) running.findViewById(R.id.order_sn_tv)).getText().toString());
    }

    @Test
    public void callingRightAwayOrdersADriverToWhereTheUserIs() throws Exception {
        HomeMapActivity home = home("13826000001");
        String start = ((TextView) home.findViewById(R.id.my_address_start)).getText().toString();
        // With no destination picked, this button on the home places an order from the current
        // position, and no confirm screen is involved.
        Button call = home.findViewById(R.id.call_right_now);
        assertTrue(call.isShown());
        assertEquals("呼叫", call.getText().toString());
        call.performClick();
        // The success dialog appears over the home itself.
        LoggedIn.until(() -> "成功".equals(LoggedIn.dialogMessage()));
        assertEquals("成功", LoggedIn.dialogMessage());
        JSONObject held = onlyOrder();
        assertEquals("1", held.getString("order_type"));
        // The origin again comes from the start row, as in the destination flow.
        assertTrue(held.getString("original").endsWith(start));
    }

    @Test
    public void aNewUserClosesTheCouponAndTheNoticeThenAgreesToTheTripRecording() throws Exception {
        home("13810100006");
        // the new-user coupon and the region's notice come first, each closed by its close view
        List<String> closed = new ArrayList<>();
        // The loop handles dialogs as they appear. It stops at the consent dialog or after three
        // closed dialogs, so an unexpected run of dialogs ends the loop rather than spinning
        // forever.
        Dialog consent = null;
        while (consent == null && closed.size() < 3) {
            LoggedIn.until(() -> shownWith(R.id.close) != null);
            Dialog d = shownWith(R.id.close);
            // The consent dialog is the only one here with a checkbox. The others are told apart
            // by a view only they contain, and "?" marks any other dialog.
            if (d.findViewById(R.id.checkBox) != null) {
                consent = d;
            } else {
                closed.add(d.findViewById(R.id.coupon_money_tv) != null ? "coupon" : d.findViewById(R.id.notice_vp) != null ? "notice" : "?");
                d.findViewById(R.id.close).performClick();
                // Lets the next dialog come up after the close.
                idle(1);
            }
        }
        assertTrue(closed.toString(), closed.contains("coupon") && closed.contains("notice"));
        assertNotNull(consent);
        View agree = consent.findViewById(R.id.right);
        // The agree button stays disabled until the checkbox is ticked.
        assertFalse(agree.isEnabled());
        consent.findViewById(R.id.checkBox).performClick();
        agree.performClick();
        // Polls the user info until is_sound becomes "1". A failing request counts as "not yet".
        LoggedIn.until(() -> {
            try {
                return "1".equals(post("get_user_info", "").getJSONObject("data").getString("is_sound"));
            } catch (Exception e) {
                return false;
            }
        });
        assertEquals("1", post("get_user_info", "").getJSONObject("data").getString("is_sound"));
    }

    @Test
    public void callingForSomeoneElseSendsTheNumberPickedFromTheCallLog() throws Exception {
        // Registered before the home is built, so the call log query made by CallLogActivity
        // reaches CallLogStandIn.
        Robolectric.setupContentProvider(CallLogStandIn.class, CallLog.AUTHORITY);
        HomeMapActivity home = home("13810100002");
        tab(home, 1); // 代叫
        home.findViewById(R.id.payer_selection_ll).performClick();
        pick(1); // 乘客支付
        home.findViewById(R.id.user_call_phone).performClick();
        Intent toLog = LoggedIn.next(home, CallLogActivity.class);
        CallLogActivity log = Robolectric.buildActivity(CallLogActivity.class, toLog).setup().get();
        ListView rows = log.findViewById(R.id.lv);
        // Clicks the first row, which holds the single call the provider returns.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        // The log screen's result goes to the home, which fills the phone field from it.
        back(log, home, toLog);
        // The log holds the number with a +86 prefix, and the field shows it without that prefix.
        assertEquals("13810100050", ((TextView) home.findViewById(R.id.call_driver_phone)).getText().toString());

        OrderRoutePlanningMapActivity confirm = pickDestination(home, "断桥");
        confirm.findViewById(R.id.recall_rightnow).performClick();
        clickDialog("是否确认下单？", R.id.right);
        placed(confirm);

        JSONObject held = onlyOrder();
        // order_type "2" is the order made for someone else. pay_user_type "0" is what the server
        // stores for the payer choice picked above.
        assertEquals("2", held.getString("order_type"));
        assertEquals("13810100050", held.getString("daijiao_phone"));
        assertEquals("0", held.getString("pay_user_type"));
        // The stored destination is the full place name found for the shorter keyword.
        assertEquals("断桥残雪", held.getString("destination"));
        UndoneOrderDetailsActivity running = runningOrder(home);
        assertEquals("乘车客户：13810100050", ((TextView) running.findViewById(R.id.daijiao_pay_tv)).getText().toString());
    }

    @Test
    public void aReservationSendsItsTime() throws Exception {
        HomeMapActivity home = home("13810100003");
        // the 现在 state's buttons: 预约 opens the 预约 tab; 预约代驾, which only the 代叫/预约 states can run, is not there
        Button reserve = home.findViewById(R.id.call_for_other);
        assertTrue(reserve.isShown());
        assertEquals("预约", reserve.getText().toString());
        assertFalse(home.findViewById(R.id.map_btn_yyuedaijia).isShown());
        // Opens the reservation tab. A second of looper time lets the tab switch settle before the
        // time row is used.
        reserve.performClick();
        idle(1);
        home.findViewById(R.id.select_time).performClick();
        pick(1, 10, 30); // tomorrow, 10:30
        OrderRoutePlanningMapActivity confirm = pickDestination(home, "西溪");
        // For a reservation the confirm button reads differently, and placed() follows the click
        // with no confirmation dialog in between.
        assertEquals("马上预约", ((TextView) confirm.findViewById(R.id.recall_rightnow)).getText().toString());
        confirm.findViewById(R.id.recall_rightnow).performClick();
        placed(confirm);

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // Built from the local calendar plus one day, then the picked 10:30 with zero seconds, in
        // the form the server stores.
        String time = new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime()) + " 10:30:00";
        JSONObject held = onlyOrder();
        assertEquals("3", held.getString("order_type"));
        assertEquals(time, held.getString("yuyue_time"));
        UndoneOrderDetailsActivity running = runningOrder(home);
        assertEquals("预约单", ((TextView) running.findViewById(R.id.order_sn_tv)).getText().toString());
        assertEquals("预约时间：" + time, ((TextView) running.findViewById(R.id.yueyue_time_tv)).getText().toString());
    }

    @Test
    public void anUnpaidOrderIsRefusedAndNoOrderIsPlaced() throws Exception {
        HomeMapActivity home = home("13810100004");
        // The earlier order is created on the server directly, without the screens.
        String unpaid = post("make_order", "order_type=1&latitude=30.28&longitude=120.17&address=A&dis_latitude=30.29"
                + "&dis_longitude=120.21&dis_address=B").getJSONObject("data").getString("order_id");
        // The test backend's driver endpoints take that order through accept, start and finish,
        // and it is left unpaid.
        for (String step : new String[]{"accept", "start", "finish"}) {
            post("/stub/driver/" + step, "order_id=" + unpaid);
        }

        OrderRoutePlanningMapActivity confirm = pickDestination(home, "杭州火车站");
        confirm.findViewById(R.id.recall_rightnow).performClick();
        clickDialog("是否确认下单？", R.id.right);
        LoggedIn.until(() -> LoggedIn.dialogMessage().contains("未支付"));
        assertEquals("您有未支付的订单，请先支付", LoggedIn.dialogMessage());
        // The refusal starts no other screen.
        assertNull(shadowOf(confirm).getNextStartedActivity());
        JSONArray orders = post("my_order_list", "type=&page=1").getJSONObject("data").getJSONArray("list");
        // Only the unpaid order exists, so the refused attempt created nothing.
        assertEquals(1, orders.size());
        assertEquals(unpaid, orders.getJSONObject(0).getString("order_id"));
    }

    @Test
    public void theStartRowWaitsForTheFirstFix() throws Exception {
        // home() is not used here because it starts the location service, and this test needs no
        // fix.
        TestBackend.get();
        user = LoggedIn.login("13966000001");
        LatLng lastFix = HomeMapActivity.center; // an earlier home's, put back for the tests after this one
        HomeMapActivity.center = null; // the location service hasn't run: no fix yet
        // Built directly so that no fix arrives and the static center stays null.
        homeController = Robolectric.buildActivity(HomeMapActivity.class).setup();
        HomeMapActivity home = homeController.get();
        assertNull(HomeMapActivity.center);
        home.findViewById(R.id.my_address_rl).performClick();
        // Tapping the start row without a fix shows this toast and starts nothing.
        assertEquals("未获取到位置信息请稍等", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        HomeMapActivity.center = lastFix;
    }

    @Test
    public void aDriversCardOpensHisDetailsFromTheStandIn() throws Exception {
        user = LoggedIn.login("13831000001"); // another customer's trip ends beside the user: its driver waits there, free
        // This order is made while the first login is current, so it belongs to that other
        // customer. Finishing it below frees its driver near the user.
        String trip = post("make_order", "order_type=1&latitude=30.275&longitude=120.155&dis_latitude=30.2815&dis_longitude=120.172")
                .getJSONObject("data").getString("order_id");
        for (String step : new String[]{"accept", "start", "finish"}) {
            post("/stub/driver/" + step, "order_id=" + trip);
        }
        // home() logs in the second phone, so later posts go as the user under test.
        HomeMapActivity home = home("13810100005");
        // the user zooms out until the drivers' markers are on the screen, then taps one
        MapView map = home.findViewById(R.id.bmapView);
        map.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(11));
        // Four seconds lets the driver list be fetched and the markers be drawn at the new zoom.
        idle(4);
        List<DriverListInfo> drivers = AdjApplication.adjApplication.getDriverBean().getDriver_list();
        int free = 0;
        while (!"2".equals(drivers.get(free).getStatus())) free++; // other tests' orders keep some busy
        DriverListInfo driver = drivers.get(free);
        // His position is projected to screen pixels so that the tap lands on his marker.
        Point p = map.getMap().getProjection().toScreenLocation(
                new LatLng(Double.parseDouble(driver.getLatitude()), Double.parseDouble(driver.getLongitude())));
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a tap for the map's gesture
        // handling.
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
        idle(1);
        // the card shown first is the tapped driver's (markers close together: the topmost under the finger); swiped to his
        ViewPager cards = null;
        // The card pager is found as the content of a showing dialog. If several match, the last
        // one wins.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View content = ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
            if (d.isShowing() && content instanceof ViewPager) {
                cards = (ViewPager) content;
            }
        }
        // This relies on the cards following the driver list's order. The page is set without
        // animation so that no scroll is left pending.
        cards.setCurrentItem(free, false);
        idle(1);
        View card = null;
        for (int i = 0; i < cards.getChildCount(); i++) {
            // The card on screen is the child whose left edge equals the pager's scroll offset.
            if (cards.getChildAt(i).getLeft() == cards.getScrollX()) {
                card = cards.getChildAt(i);
            }
        }
        // his name, years and distance are on the card as it shows
        for (int id : new int[]{R.id.name, R.id.year, R.id.km}) {
            TextView shown = card.findViewById(id);
            // getGlobalVisibleRect is false for a view laid out off screen, so each text is shown
            // to be both filled and actually visible.
            assertTrue(shown.getText().length() > 0 && shown.getGlobalVisibleRect(new Rect()));
        }
        String name = ((TextView) card.findViewById(R.id.name)).getText().toString();
        card.findViewById(R.id.driver_root).performClick();
        Intent toDetail = LoggedIn.next(home, DriverDetailActivity.class);
        DriverDetailActivity detail = Robolectric.buildActivity(DriverDetailActivity.class, toDetail).setup().get();
        TextView nameTv = detail.findViewById(R.id.driver_name);
        // The detail screen loads the name by request, so it waits for it before comparing.
        LoggedIn.until(() -> nameTv.getText().length() > 0);
        assertEquals(driver.getName(), name);
        assertEquals(name, nameTv.getText().toString());
        // 立即下单: he is the driver of the order the server holds
        assertTrue(detail.findViewById(R.id.bt_select).isEnabled());
        // The order is placed with this driver, and the final check reads his name off the stored
        // order.
        detail.findViewById(R.id.bt_select).performClick();
        LoggedIn.waitFor(() -> "成功".equals(LoggedIn.dialogMessage()));
        assertEquals(name, onlyOrder().getString("driver_name"));
    }

    @Test
    public void choosingADriverBeforeHisDetailsHaveComePlacesNoOrder() throws Exception {
        user = LoggedIn.login("13965000002");
        LoggedIn.startLocationService();
        Intent toDetail = new Intent().putExtra("DriverInfo", JSON.parseObject("{\"driver_id\":\"9001\"}", DriverListInfo.class));
        // Only create runs first, so the click below happens before the details request has had a
        // chance to answer.
        ActivityController<DriverDetailActivity> opening = Robolectric.buildActivity(DriverDetailActivity.class, toDetail).create();
        DriverDetailActivity detail = opening.get();
        detail.findViewById(R.id.bt_select).performClick(); // his details are still on the way
        // The rest of the lifecycle is driven only after the early click.
        opening.start().postCreate(null).resume().visible();
        TextView nameTv = detail.findViewById(R.id.driver_name);
        // Waits until the details have arrived, so an order sent by the early click would already
        // be on the server by the next line.
        LoggedIn.waitFor(() -> nameTv.getText().length() > 0);
        assertEquals(0, post("my_order_list", "type=&page=1").getJSONObject("data").getJSONArray("list").size());
    }

    // ---- the screens

    private HomeMapActivity home(String phone) throws Exception {
        // Makes sure the backend is running before the login goes to it.
        TestBackend.get();
        user = LoggedIn.login(phone);
        LoggedIn.startLocationService();
        // a home that an earlier test of this JVM left open keeps the first-fix flag off (onDestroy resets it)
        Field firstFix = HomeMapActivity.class.getDeclaredField("GIRL_DRIVER_OPEN");
        firstFix.setAccessible(true);
        // A null target sets the static field.
        firstFix.setBoolean(null, true);
        homeController = Robolectric.buildActivity(HomeMapActivity.class).setup();
        // Eight seconds of looper time let the home's startup requests and the first fix be
        // handled.
        idle(8);
        // its answers have come: the bar (get_girl_driver_open) and the order counts (get_index_order_info), which
        // 呼叫 needs ("当前网络不可能" without them)
        HomeMapActivity home = homeController.get();
        // Waits until the bar holds at least three titles, the highest index the tests use.
        bar(home, 2);
        Field orderCounts = HomeMapActivity.class.getDeclaredField("indexOrderInfoBeanData");
        orderCounts.setAccessible(true);
        // Polls the private field by reflection until the order counts answer has been stored. An
        // access failure aborts the test.
        LoggedIn.until(() -> {
            try {
                return orderCounts.get(home) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        return home;
    }

    /** A title of the home's bar: 现在, 代叫, 预约. */
    private static void tab(HomeMapActivity home, int index) throws InterruptedException {
        ((ViewGroup) bar(home, index).getChildAt(0)).getChildAt(index).performClick();
        // The tab switch is given a second to rebuild the home's controls.
        idle(1);
    }

    /** The home's bar once get_girl_driver_open has answered: it is emptied when asked and rebuilt in 现在 with the answer. */
    private static ViewGroup bar(HomeMapActivity home, int index) throws InterruptedException {
        ViewGroup bar = home.findViewById(R.id.navitation_bar);
        // The first child holds the titles. Having more than index of them means the title at
        // index exists.
        LoggedIn.until(() -> bar.getChildCount() > 0 && ((ViewGroup) bar.getChildAt(0)).getChildCount() > index);
        return bar;
    }

    /** Turns the wheels of the showing picker to these rows and presses 确定. */
    private static void pick(int... rows) {
        idle(1);
        ViewGroup root = null;
        // A picker dialog is recognised by its shape: two children, the second holding
        // NumberPicker wheels. The last such showing dialog is used.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View content = ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
            if (d.isShowing() && content instanceof ViewGroup && ((ViewGroup) content).getChildCount() == 2
                    && ((ViewGroup) ((ViewGroup) content).getChildAt(1)).getChildAt(0) instanceof NumberPicker) {
                root = (ViewGroup) content;
            }
        }
        assertNotNull("no picker", root);
        ViewGroup wheels = (ViewGroup) root.getChildAt(1);
        // Wheel i gets rows[i]. Wheels beyond the given rows keep their current value.
        for (int i = 0; i < rows.length; i++) {
            ((NumberPicker) wheels.getChildAt(i)).setValue(rows[i]);
        }
        ViewGroup head = (ViewGroup) root.getChildAt(0);
        // The confirm button is the last child of the head row.
        Button submit = (Button) head.getChildAt(head.getChildCount() - 1);
        assertEquals("确定", submit.getText().toString());
        submit.performClick();
        idle(1);
    }

    /** The destination row, the search field, a keyword, the first place found; on to the confirm screen. */
    private OrderRoutePlanningMapActivity pickDestination(HomeMapActivity home, String keyword) throws Exception {
        home.findViewById(R.id.the_pupose_address_rl).performClick();
        Intent toSelect = LoggedIn.next(home, SelectCallDriverAddressActivity.class);
        // The home is paused as it would be under the select screen. homePaused records this for
        // runningOrder and leaveHome.
        homeController.pause();
        homePaused = true;
        SelectCallDriverAddressActivity select = Robolectric.buildActivity(SelectCallDriverAddressActivity.class, toSelect).setup().get();
        idle(1);
        select.findViewById(R.id.select_call_driver_address_et).performClick();
        Intent toSearch = LoggedIn.next(select, MyMainDataAddressActivity.class);
        MyMainDataAddressActivity search = Robolectric.buildActivity(MyMainDataAddressActivity.class, toSearch).setup().get();
        idle(2);
        ((EditText) search.findViewById(R.id.activity_mydata_getaddress_et)).setText(keyword);
        RecyclerView rows = search.findViewById(R.id.recyclerView);
        // Waits until the first result row names the keyword, so a row left over from before the
        // text change is not clicked.
        LoggedIn.until(() -> rows.getChildCount() > 0 && ((TextView) rows.getChildAt(0).findViewById(R.id.name_txt))
                .getText().toString().contains(keyword));
        rows.getChildAt(0).findViewById(R.id.rl_listview_item).performClick();
        // Results go back in the order the screens closed: search to select, then select to home.
        back(search, select, toSearch);
        back(select, home, toSelect);
        // The home starts the confirm screen once the destination result reaches it.
        Intent toConfirm = LoggedIn.next(home, OrderRoutePlanningMapActivity.class);
        OrderRoutePlanningMapActivity confirm = Robolectric.buildActivity(OrderRoutePlanningMapActivity.class, toConfirm).setup().get();
        idle(2);
        return confirm;
    }

    /** The server's answer to the order is shown; 我知道了 closes the confirm screen. */
    private static void placed(OrderRoutePlanningMapActivity confirm) throws InterruptedException {
        LoggedIn.until(() -> "成功".equals(LoggedIn.dialogMessage()));
        // The left button of the success dialog closes the confirm screen.
        clickDialog("成功", R.id.left);
        assertTrue(confirm.isFinishing());
    }

    /** Back on the home, its current-order bar opens the running order. */
    private UndoneOrderDetailsActivity runningOrder(HomeMapActivity home) throws InterruptedException {
        homeController.resume();
        homePaused = false;
        View bar = home.findViewById(R.id.current_order_rl);
        TextView text = home.findViewById(R.id.current_order_num);
        // Waits until the bar is visible and its text reports one unfinished order, which the home
        // only learns after resuming.
        LoggedIn.until(() -> bar.getVisibility() == View.VISIBLE && text.getText().toString().contains("1个未完成订单"));
        bar.performClick();
        Intent toOrder = LoggedIn.next(home, UndoneOrderDetailsActivity.class);
        UndoneOrderDetailsActivity running = Robolectric.buildActivity(UndoneOrderDetailsActivity.class, toOrder).setup().get();
        TextView sn = running.findViewById(R.id.order_sn_tv);
        // The label ends with "单" once the order details have loaded.
        LoggedIn.until(() -> sn.getText().toString().endsWith("单"));
        return running;
    }

    private JSONObject onlyOrder() throws Exception {
        // An empty type lists all the user's orders. Page 1 must hold exactly one of them.
        JSONArray orders = post("my_order_list", "type=&page=1").getJSONObject("data").getJSONArray("list");
        assertEquals(1, orders.size());
        return orders.getJSONObject(0);
    }

    /** Hands the finished screen's result to the screen that started it for a result. */
    private static void back(Activity finished, Activity caller, Intent started) {
        assertTrue(finished.isFinishing());
        // The finished screen's result code and intent are delivered to the caller's
        // onActivityResult, as the platform would deliver them.
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle(1);
    }

    /** A button of the showing DialogUtil dialog with that message. */
    private static void clickDialog(String message, int button) {
        idle(1);
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView m = d.findViewById(R.id.dialog_message);
            if (d.isShowing() && m != null && message.equals(m.getText().toString())) {
                found = d;
            }
        }
        // On failure the message includes the last dialog text, which shows what appeared instead.
        assertNotNull("no dialog " + message + ", last: " + LoggedIn.dialogMessage(), found);
        found.findViewById(button).performClick();
        idle(1);
    }

    private JSONObject post(String path, String form) throws Exception {
        // A path starting with "/" is used as it is, like the test backend's driver endpoints. Any
        // other path is an interface name under the fixed client prefix.
        return LoggedIn.post(user, path.startsWith("/") ? path : "/manager/index.php/InterfaceUserClient/" + path, form);
    }

    /** The showing dialog that holds this view, null if none. */
    private static Dialog shownWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Returns the first showing dialog that contains the view.
            if (d.isShowing() && d.findViewById(id) != null) return d;
        }
        return null;
    }

    private static void idle(int seconds) {
        // Moves the main looper's clock forward by the given seconds and runs every task that
        // falls due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The phone's call log (a device's store): one call from a friend. */
    public static class CallLogStandIn extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The projection, selection and sort arguments are ignored, so every query returns
            // these six columns.
            MatrixCursor c = new MatrixCursor(new String[]{CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER,
                    CallLog.Calls.TYPE, CallLog.Calls.DATE, CallLog.Calls.DURATION, CallLog.Calls.NEW});
            // One incoming call of 60 seconds, stamped with the current time and not marked new.
            c.addRow(new Object[]{"朋友", "+8613810100050", CallLog.Calls.INCOMING_TYPE, System.currentTimeMillis(), 60, 0});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // The provider only reads. Type lookups and writes do nothing and return null or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
