/*
 * Checks a running order's details screen while the test server's driver endpoints move the order
 * through its states. openAcceptedOrder makes a type 4 order, has it accepted and the driver
 * moved, then opens the details from the first row of MyOrderListActivity's undone tab. Two tests
 * build on it: one checks the details, the driver-location map and the share popup, the other a
 * cancel that is refused after the driver has started. The third test reaches the same details
 * from HomeMapActivity, first through its current-order bar and then through JPushReceiver
 * messages delivered by hand, while field reads private fields to check the map marker's icon.
 */
package com.evmevik.safeclient.ui.center.activity.mydata;

import static com.evmevik.safeclient.ui.center.activity.LoggedIn.post;
import static com.evmevik.safeclient.ui.center.activity.LoggedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.MapView;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.http.UrlConfig;
import com.evmevik.safeclient.model.UserBean;
import com.evmevik.safeclient.ui.center.activity.LoggedIn;
import com.evmevik.safeclient.ui.center.activity.MyOrderListActivity;
import com.evmevik.safeclient.ui.center.fragment.UndoneOrderFragment;
import com.evmevik.safeclient.reciver.JPushReceiver;
import com.evmevik.safeclient.ui.map.CheckDriverLocationMapActivity;
import com.evmevik.safeclient.ui.map.HomeMapActivity;
import com.evmevik.safeclient.ui.map.manager.CheckDriverLocationMapHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * An accepted order opened from its row on the undone tab of MyOrderListActivity: the details show
 * the driver, the driver-location map shows where he is, the trip is shared (no WeChat or QQ app
 * here), and a cancel after the driver has started is refused by the server. The home map opens
 * the same details from its current-order bar and from the driver's push.
 */
@RunWith(RobolectricTestRunner.class)
public class UndoneOrderDetailsActivityTest {

    private static final String API = "/manager/index.php/InterfaceUserClient/";
    /**
     * Set by the login in openAcceptedOrder, or directly in the third test, and used for every
     * post after it.
     */
    private UserBean user;

    /** A woman driver's order accepted by the stand-in's driver, opened from the undone tab; gives the details screen. */
    private UndoneOrderDetailsActivity openAcceptedOrder(String phone, String[] orderId) throws Exception {
        user = LoggedIn.login(phone);
        orderId[0] = post(user, API + "make_order", "order_type=4&latitude=30.275&longitude=120.155&address=A")
                .getJSONObject("data").getString("order_id");
        post(user, "/stub/driver/accept", "order_id=" + orderId[0]);
        // Moves the accepted driver to 30.29, 120.17; the map and the trip page are later checked
        // for exactly this position.
        post(user, "/stub/driver/move", "order_id=" + orderId[0] + "&latitude=30.29&longitude=120.17");

        MyOrderListActivity orders = Robolectric.buildActivity(MyOrderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyOrderListActivity.class)).setup().get();
        // Filled inside the polled check, because the tab fragment's view exists only once that
        // fragment is attached and created, so it is searched for again on each poll.
        RecyclerView[] rows = {null};
        waitFor(() -> {
            for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
                if (f instanceof UndoneOrderFragment && f.getView() != null) {
                    rows[0] = f.getView().findViewById(R.id.recyclerview);
                }
            }
            // The check passes only when the undone list has laid out a row with its clickable
            // area.
            return rows[0] != null && rows[0].getChildCount() > 0 && rows[0].getChildAt(0).findViewById(R.id.order_item_Rl) != null;
        });
        rows[0].getChildAt(0).findViewById(R.id.order_item_Rl).performClick();
        Intent intent = shadowOf(orders).getNextStartedActivity();
        assertEquals(UndoneOrderDetailsActivity.class.getName(), intent.getComponent().getClassName());
        UndoneOrderDetailsActivity details = Robolectric.buildActivity(UndoneOrderDetailsActivity.class, intent).setup().get();
        TextView status = details.findViewById(R.id.order_type_up);
        // The status text stays empty until the order's details arrive, so a non-empty text means
        // the screen has loaded.
        waitFor(() -> status.getText().length() > 0);
        return details;
    }

    @Test
    public void showsTheDriverWhereHeIsAndSharesTheTrip() throws Exception {
        String[] orderId = {null};
        UndoneOrderDetailsActivity details = openAcceptedOrder("13812120010", orderId);
        // The server's own record gives the driver name that the screen must show.
        JSONObject order = post(user, API + "my_order_info", "order_id=" + orderId[0]).getJSONObject("data");
        assertEquals("未代驾", ((TextView) details.findViewById(R.id.order_type_up)).getText().toString());
        assertEquals(order.getString("driver_name"), ((TextView) details.findViewById(R.id.driver_name_tv)).getText().toString());
        assertEquals(View.VISIBLE, details.findViewById(R.id.driver_info_ll).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.cancel_btn).getVisibility());

        // the driver's position on the map
        details.findViewById(R.id.view_location_im).performClick();
        Intent intent = shadowOf(details).getNextStartedActivity();
        assertEquals(CheckDriverLocationMapActivity.class.getName(), intent.getComponent().getClassName());
        CheckDriverLocationMapActivity where = Robolectric.buildActivity(CheckDriverLocationMapActivity.class, intent).setup().get();
        MapView map = where.findViewById(R.id.bmapView);
        // Polls the map's center until it equals the driver's latitude exactly; the longitude is
        // then compared within 1e-9.
        waitFor(() -> map.getMap().getMapStatus().target.latitude == 30.29);
        assertEquals(120.17, map.getMap().getMapStatus().target.longitude, 1e-9);
        // a woman's marker: the icon the map stand-in keeps for the helper's driver marker
        Object marker = field(CheckDriverLocationMapHelper.getInstance(), "driverMarker");
        assertEquals(R.drawable.marker_woman_driver, field(field(marker, "icon"), "resourceId"));
        where.finish();

        // 分享: by SMS with the trip page; WeChat is not installed; QQ (no app) reports an error, the code only logs it
        details.findViewById(R.id.order_share_tv).performClick();
        // The SMS entry in the share popup must start an ACTION_SENDTO intent whose sms_body
        // contains the trip page link.
        LoggedIn.popup(details, R.id.send_sms_ll).performClick();
        Intent sms = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The link joins UrlConfig.ORDER_LOCUS with the order id and the user's phone as query
        // parameters.
        String trip = UrlConfig.ORDER_LOCUS + "?order_id=" + orderId[0] + "&user_phone=13812120010";
        assertTrue(sms.getStringExtra("sms_body").contains(trip));
        // The page is fetched over the network; try-with-resources closes the stream even when the
        // assertion inside fails.
        try (InputStream page = new URL(trip).openStream()) { // the page shows the driver and where he was
            String html = new String(page.readAllBytes(), StandardCharsets.UTF_8);
            // Both the driver name and the moved position, written as latitude,longitude, must
            // appear in the page.
            assertTrue(html, html.contains(order.getString("driver_name")) && html.contains("30.29,120.17"));
        }
        LoggedIn.popup(details, R.id.we_chat_l).performClick();
        waitFor(() -> "您没有安装微信，请安装后再分享".equals(LoggedIn.dialogMessage()));
        LoggedIn.popup(details, R.id.scan_code_ll).performClick();
        // The QQ entry opens no new dialog, so after a second of idle the message must still be
        // the WeChat one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("您没有安装微信，请安装后再分享", LoggedIn.dialogMessage());
    }

    /**
     * getDeclaredField only sees fields declared on the object's runtime class, not inherited
     * ones; setAccessible lets a private field be read.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void aCancelAfterTheDriverHasStartedIsRefused() throws Exception {
        String[] orderId = {null};
        UndoneOrderDetailsActivity details = openAcceptedOrder("13812120011", orderId);
        // The driver starts after the details have loaded, so the screen still offers cancel and
        // the refusal has to come from the server.
        post(user, "/stub/driver/start", "order_id=" + orderId[0]);

        details.findViewById(R.id.cancel_btn).performClick();
        // The confirm dialog's right button sends the cancel.
        LoggedIn.tapDialog("是否取消订单", R.id.right);
        waitFor(() -> "当前订单状态不能取消".equals(LoggedIn.dialogMessage()));
        assertTrue(!details.isFinishing());
        // After the refused cancel, the order's return_status must still read 2.
        assertEquals(2, post(user, API + "my_order_info", "order_id=" + orderId[0]).getJSONObject("data").getIntValue("return_status"));
    }

    @Test
    public void theHomeOpensTheRunningOrderFromItsBarAndFromTheDriverPush() throws Exception {
        user = LoggedIn.login("13812120012");
        String orderId = post(user, API + "make_order", "order_type=1&latitude=30.275&longitude=120.155&address=A")
                .getJSONObject("data").getString("order_id");
        // The accept answer carries the driver name that both details screens must show.
        String driverName = post(user, "/stub/driver/accept", "order_id=" + orderId).getJSONObject("data").getString("driver_name");
        Application app = RuntimeEnvironment.getApplication();
        LoggedIn.startLocationService();
        HomeMapActivity home = Robolectric.buildActivity(HomeMapActivity.class).setup().get();

        // the current-order bar
        TextView bar = home.findViewById(R.id.current_order_num);
        // The bar counts the user's unfinished orders; with this single order it reads 1.
        waitFor(() -> "您有1个未完成订单，请点击查看 >".equals(bar.getText().toString()));
        home.findViewById(R.id.current_order_rl).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(UndoneOrderDetailsActivity.class.getName(), intent.getComponent().getClassName());
        UndoneOrderDetailsActivity details = Robolectric.buildActivity(UndoneOrderDetailsActivity.class, intent).setup().get();
        TextView name = details.findViewById(R.id.driver_name_tv);
        waitFor(() -> driverName.equals(name.getText().toString()));

        // push 100, the driver has accepted: its message, then the order's details
        new JPushReceiver().onReceive(app, new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").addCategory(app.getPackageName())
                .putExtra("cn.jpush.android.MESSAGE", "{\"type\":\"100\",\"content\":\"司机已接单\",\"order_id\":\"" + orderId + "\"}"));
        // Dismissing this dialog with its left button makes the home start the details screen for
        // the order named in the push.
        LoggedIn.tapDialog("司机已接单", R.id.left);
        intent = shadowOf(home).getNextStartedActivity();
        // The pushed order's id must arrive as the intent's order_id extra.
        assertEquals(orderId, intent.getStringExtra("order_id"));
        UndoneOrderDetailsActivity pushed = Robolectric.buildActivity(UndoneOrderDetailsActivity.class, intent).setup().get();
        TextView pushedName = pushed.findViewById(R.id.driver_name_tv);
        waitFor(() -> driverName.equals(pushedName.getText().toString()));

        // push 300, the order was cancelled: its message
        new JPushReceiver().onReceive(app, new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").addCategory(app.getPackageName())
                .putExtra("cn.jpush.android.MESSAGE", "{\"type\":\"300\",\"content\":\"订单已取消\"}"));
        waitFor(() -> "订单已取消".equals(LoggedIn.dialogMessage()));
    }
}
