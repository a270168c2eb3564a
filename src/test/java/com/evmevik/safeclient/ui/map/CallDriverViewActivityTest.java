/*
 * Drives the one-key call flow under Robolectric for a logged-in user against the test backend's
 * HTTP endpoints. The main test goes from MapActivity to the call screen and polls
 * get_my_order_info until the order appears. It then posts to /stub/driver endpoints to accept and
 * move the driver, checking the call screen's text and the driver-site marker, which is read by
 * reflection. It ends by placing a reserved order from the same map. Time moves only through idle,
 * which advances the main looper's clock so the screens' timers can fire; both ordering tests
 * finish by posting qx_order for their first order.
 */
package com.evmevik.safeclient.ui.map;

import static com.evmevik.safeclient.ui.center.activity.LoggedIn.follow;
import static com.evmevik.safeclient.ui.center.activity.LoggedIn.next;
import static com.evmevik.safeclient.ui.center.activity.LoggedIn.post;
import static com.evmevik.safeclient.ui.center.activity.LoggedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.model.SerializableMap;
import com.evmevik.safeclient.model.UserBean;
import com.evmevik.safeclient.ui.center.activity.CurrentOrderActivity;
import com.evmevik.safeclient.ui.center.activity.LoggedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * The old map home's one-key call (no entry: MapActivity opened directly), on the legacy API: the 呼叫 countdown
 * opens the call screen, which places the order, shows the driver who takes it and hands him to the driver-site
 * screen, whose marker follows him; 预约代驾 places a reserved order the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class CallDriverViewActivityTest {

    /**
     * Path prefix of the legacy user endpoints; orders and the qx_order cancellation append the
     * method name to it.
     */
    private static final String API = "/manager/index.php/InterfaceUser/";

    /**
     * Runs as one test because the reservation reuses the map and user from the call, and the
     * final check counts two orders, so the first order must still be running when the reservation
     * is placed.
     */
    @Test
    public void theCountdownCallsADriverWhoIsShownAndFollowedAndAReservationIsPlaced() throws Exception {
        UserBean user = LoggedIn.login("13942000001");
        // The location service starts before the map is built so the map and the call screen have
        // a position; the third test covers a screen that has none.
        LoggedIn.startLocationService();
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        // Four seconds of looper time let the map settle its first position before the quick-call
        // button is pressed.
        idle(4);
        map.findViewById(R.id.map_btn_quick_call_driver).performClick();
        // Six seconds cover the countdown the quick-call button starts; only after it has run has
        // the map started CallDriverViewActivity, which follow then builds.
        idle(6);
        CallDriverViewActivity call = (CallDriverViewActivity) follow(map, CallDriverViewActivity.class);
        // The order is placed over HTTP rather than on the looper, so the test polls the backend's
        // list until exactly one order exists.
        waitFor(() -> orders(user).size() == 1);
        String id = orders(user).getJSONObject(0).getString("id");
        idle(3); // the screen calls (stage 2) and asks whether a driver took it
        // The stub endpoint assigns a driver to the order; the call screen's polling then shows
        // the taken-order text, which waitFor waits to become visible.
        post(user, "/stub/driver/accept", "order_id=" + id);
        TextView taken = call.findViewById(R.id.one_key_calldriver_drivergetorder_tv);
        waitFor(() -> taken.getVisibility() == View.VISIBLE);
        // Reading the order again after acceptance gives the driver fields (name, latitude,
        // longitude) that the later checks compare against.
        JSONObject driver = orders(user).getJSONObject(0);
        assertEquals("司机“" + driver.getString("driver_name") + "”已接单", taken.getText().toString());

        // Three more seconds let the call screen start DriverSiteActivity by itself.
        idle(3);
        DriverSiteActivity site = (DriverSiteActivity) follow(call, DriverSiteActivity.class);
        assertEquals("司机正在赶来", markerWords(site));
        assertEquals("杭州市区", ((TextView) site.findViewById(R.id.activity_driver_site_driveraddress_tv)).getText().toString());
        // Moves the driver 0.001 degrees north of where the backend placed him, so the marker's
        // latitude can match only after it has been updated.
        double moved = driver.getDoubleValue("latitude") + 0.001;
        post(user, "/stub/driver/move", "order_id=" + id + "&latitude=" + moved + "&longitude=" + driver.getString("longitude"));
        site.findViewById(R.id.loc_btn).performClick(); // 定位: where the driver is now
        // Compares with ==, so the marker must carry exactly the latitude that was posted.
        waitFor(() -> position(site).latitude == moved);
        assertEquals("司机正在赶来", markerWords(site));

        // The reservation starts again from the map home, which is still alive after the call;
        // yuyue_tomorrow_btn picks a time on the next day.
        map.findViewById(R.id.map_btn_yyuedaijia).performClick();
        YuyueDriverActivity yuyue = (YuyueDriverActivity) follow(map, YuyueDriverActivity.class);
        yuyue.findViewById(R.id.yuyue_tomorrow_btn).performClick();
        yuyue.findViewById(R.id.yuyue_sure_sendorder_btn).performClick();
        CallDriverViewActivity booking = (CallDriverViewActivity) follow(yuyue, CallDriverViewActivity.class);
        // The reservation result appears in a popup, not in the screen's own views, so
        // LoggedIn.popup is polled until its text view exists.
        waitFor(() -> LoggedIn.popup(booking, R.id.popu_onekey_nodriver_tv) != null);
        assertEquals("预约成功，司机会提前半个小时\n联系您，请您留意电话，谢谢",
                ((TextView) LoggedIn.popup(booking, R.id.popu_onekey_nodriver_tv)).getText().toString());
        // After two seconds the booking screen has moved on to CurrentOrderActivity, and next
        // checks that this is the activity it started.
        idle(2);
        next(booking, CurrentOrderActivity.class);
        JSONArray both = orders(user);
        assertEquals(2, both.size());
        assertEquals("将会为您派单", both.getJSONObject(1).getString("status"));
        // The reserved time, in epoch seconds, must lie more than 23 hours ahead: with now at
        // 1,000,000 s, yuyue_time must exceed 1,082,800.
        assertTrue(both.getJSONObject(1).getLongValue("yuyue_time") > System.currentTimeMillis() / 1000 + 23 * 3600);
        post(user, API + "qx_order", "order_id=" + id); // the driver is free again for other tests
    }

    /**
     * Builds the call screen before the location service runs. The screen must stay open without a
     * position, then place the order once a position arrives.
     */
    @Test
    public void aCallMadeBeforeTheFirstPositionWaitsForIt() throws Exception {
        UserBean user = LoggedIn.login("13965000001");
        CallDriverViewActivity call = Robolectric.buildActivity(CallDriverViewActivity.class).setup().get();
        idle(5); // no position yet: the address stage waits for one
        assertFalse(call.isFinishing());
        LoggedIn.startLocationService();
        // Starting the service now supplies the first position; waitFor passes once the order
        // reaches the backend.
        waitFor(() -> orders(user).size() == 1);
        post(user, API + "qx_order", "order_id=" + orders(user).getJSONObject(0).getString("id"));
    }

    /** Android brings the driver-site screen back with its intent after the app's process has gone; no position yet. */
    @Test
    public void theDriverSiteBroughtBackBeforeThePhoneHasAPositionSaysTheFixFailed() throws Exception {
        LoggedIn.login("13965000003");
        SerializableMap site = new SerializableMap();
        // Fills the extra the driver-site screen reads: the driver's latitude, longitude and name,
        // all as strings.
        site.setMap(new HashMap<>(Map.of("latitude", "30.276", "longitude", "120.156", "driver_name", "冯师傅")));
        DriverSiteActivity screen = Robolectric.buildActivity(DriverSiteActivity.class,
                new Intent().putExtra("driver_site_detail", site)).setup().get();
        // With no location service started, setup's attempt to locate the phone ends in the 定位失败
        // toast.
        assertEquals("定位失败", ShadowToast.getTextOfLatestToast());
        // Pressing 定位 again while there is still no position must not close the screen.
        screen.findViewById(R.id.loc_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
    }

    /** The user's running orders on the stand-in (当前订单), oldest first. */
    private static JSONArray orders(UserBean user) {
        // Any HTTP failure is rethrown as AssertionError so the method can be used inside waitFor
        // lambdas, which cannot throw checked exceptions.
        try {
            JSONArray list = post(user, API + "get_my_order_info", "user_id=" + user.getId()).getJSONArray("order_info");
            // A missing order_info key counts as no orders, so callers get size zero instead of
            // null.
            return list == null ? new JSONArray() : list;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The words under the driver's name on his marker (the view the map stand-in keeps as its icon). */
    private static String markerWords(DriverSiteActivity site) throws Exception {
        // Walks three private fields by reflection: the activity's marker_driver, the marker's
        // icon and the icon's view. If any of them is renamed, getDeclaredField throws.
        View icon = (View) field(field(field(site, "marker_driver"), "icon"), "view");
        return ((TextView) icon.findViewById(R.id.driver_txt)).getText().toString();
    }

    /**
     * Reads the marker's current position by reflection, turning exceptions into AssertionError so
     * the method works inside a waitFor lambda.
     */
    private static com.baidu.mapapi.model.LatLng position(DriverSiteActivity site) {
        try {
            return (com.baidu.mapapi.model.LatLng) field(field(site, "marker_driver"), "position");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * getDeclaredField searches only the runtime class itself, not its superclasses, so each name
     * must be declared on owner's exact class.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /**
     * Advances the main looper's clock by the given seconds, running every task posted or delayed
     * within that span.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
