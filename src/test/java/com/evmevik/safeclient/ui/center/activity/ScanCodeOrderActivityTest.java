/*
 * Follows the scan from the home map: a driver's code goes to the capture screen, its result goes
 * back to home, and home opens the driver's page. Ordering that driver, with a confirmation
 * because he is far away, creates an order held by him, which is checked through my_order_list.
 * The second test opens a driver's page directly before any position is known and still expects an
 * order, then cancels it so the driver is free again. Time moves forward only when the main looper
 * is idled, so delayed work is run with idle.
 */
package com.evmevik.safeclient.ui.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.TestBackend;
import com.evmevik.safeclient.model.UserBean;
import com.evmevik.safeclient.ui.map.HomeMapActivity;
import com.king.zxing.CaptureHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The home's scan: a driver's code fed to the scanner stand-in opens that driver's page, and
 * ordering him makes the order on the backend stand-in, taken by him.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanCodeOrderActivityTest {

    /**
     * Base URL of the server, taken from the system property; the scanned code is built from it.
     */
    private static final String BASE = System.getProperty("safeclient.base");

    @Test
    public void scanningADriversCodeShowsHimAndOrderingHimMakesTheOrder() throws Exception {
        // TestBackend.get() runs before the login, the first call to the server.
        TestBackend.get();
        UserBean user = LoggedIn.login("13816160001");
        Application app = RuntimeEnvironment.getApplication();
        LoggedIn.startLocationService();
        // The camera grant is made before home is built and scan is tapped.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        HomeMapActivity home = Robolectric.buildActivity(HomeMapActivity.class).setup().get();
        // Runs eight seconds of posted main-thread work so the home map can finish starting up.
        idle(8);

        assertTrue(home.findViewById(R.id.scan).isShown());
        home.findViewById(R.id.scan).performClick();
        idle(2);
        // The scan was started for a result, so its intent is kept and used below to deliver the
        // capture result.
        ShadowActivity.IntentForResult scan = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(CustomCaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // the camera (the scanner stand-in) reads driver 9004's code, a driver far from the user
        CustomCaptureActivity capture = Robolectric.buildActivity(CustomCaptureActivity.class,
                new Intent(scan.intent).putExtra(CaptureHelper.EXTRA_SCANNED_TEXT, BASE + "/qr?r=dj&did=9004")).setup().get();
        idle(1);
        assertTrue(capture.isFinishing());
        // Hands the capture screen's result code and intent to home as the result of the scan
        // request.
        shadowOf(home).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());

        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ScanCodeOrderActivity.class.getName(), open.getComponent().getClassName());
        ScanCodeOrderActivity driver = Robolectric.buildActivity(ScanCodeOrderActivity.class, open).setup().get();
        TextView name = driver.findViewById(R.id.driver_name_tv);
        // The driver's details load asynchronously, so the name is polled until it is filled.
        LoggedIn.until(() -> name.getText().length() > 0);
        assertEquals("赵师傅", name.getText().toString());
        assertEquals("HZ9004", ((TextView) driver.findViewById(R.id.driver_grade_tv)).getText().toString());
        Button order = driver.findViewById(R.id.place_order_btn);
        assertEquals("空闲", order.getText().toString());

        // 5 km or more away: the user confirms before the order is made
        order.performClick();
        // The right button on the distance warning confirms that the order should go ahead.
        LoggedIn.tapDialog("您当前距离司机较远，是否继续下单？", R.id.right);
        LoggedIn.until(() -> LoggedIn.dialogMessage().equals("成功"));
        assertEquals("成功", LoggedIn.dialogMessage());

        // Reads the user's orders, type 0 on page 1, from the server; exactly one order with
        // driver 9004 and status 1 is expected.
        JSONArray orders = LoggedIn.post(user, "/manager/index.php/InterfaceUserClient/my_order_list", "type=0&page=1")
                .getJSONObject("data").getJSONArray("list");
        assertEquals(1, orders.size());
        assertEquals("9004", orders.getJSONObject(0).getString("driver_id"));
        assertEquals("1", orders.getJSONObject(0).getString("order_status"));

        Dialog done = ShadowDialog.getLatestDialog();
        // The left button on the success dialog closes the driver page and opens the order list.
        done.findViewById(R.id.left).performClick();
        assertTrue(driver.isFinishing());
        String next = shadowOf(driver).getNextStartedActivity().getComponent().getClassName();
        // Only the ending of the started class name is checked.
        assertTrue(next, next.endsWith("OrderListActivity"));
    }

    @Test
    public void orderingADriverBeforeThePhoneHasAPositionMakesTheOrder() throws Exception {
        UserBean user = LoggedIn.login("13963000002");
        // the scanned driver's page opened before the location service has a position
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ScanCodeOrderActivity.class).putExtra("driver_id", "9012");
        ScanCodeOrderActivity driver = Robolectric.buildActivity(ScanCodeOrderActivity.class, open).setup().get();
        driver.findViewById(R.id.place_order_btn).performClick();
        LoggedIn.until(() -> LoggedIn.dialogMessage().equals("成功"));
        assertEquals("成功", LoggedIn.dialogMessage());

        JSONArray orders = LoggedIn.post(user, "/manager/index.php/InterfaceUserClient/my_order_list", "type=0&page=1")
                .getJSONObject("data").getJSONArray("list");
        assertEquals("9012", orders.getJSONObject(0).getString("driver_id"));
        // Cancels the order so driver 9012 is free again.
        LoggedIn.post(user, "/manager/index.php/InterfaceUserClient/user_cancel_order",
                "order_id=" + orders.getJSONObject(0).getString("order_id")); // the driver is free again
    }

    /**
     * Moves the main looper's clock forward by the given seconds and runs every task due in that
     * time.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
