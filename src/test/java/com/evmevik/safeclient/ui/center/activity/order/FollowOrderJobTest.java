/*
 * Follows an order placed through the app under Robolectric, with the driver's steps posted to
 * /stub/driver endpoints and the order read back through my_order_info. placeOrder sends the order
 * with OneKeyCallDriverApi and waits on its callback for the send_id; openMap builds
 * OrdinaryOrderMapActivity with that id, and the tests wait for its title to change as the server
 * state changes, idling the main looper so delayed map work runs. Cancelling goes through the
 * intent the map's right button starts. onServer and orderId look the order up by send_id and rely
 * on the user field that each test's login sets first.
 */
package com.evmevik.safeclient.ui.center.activity.order;

import static com.evmevik.safeclient.ui.center.activity.LoggedIn.post;
import static com.evmevik.safeclient.ui.center.activity.LoggedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.MapView;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.safeclient.R;
import com.evmevik.frame.constant.AbConstants;
import com.evmevik.safeclient.api.OneKeyCallDriverApi;
import com.evmevik.safeclient.http.UrlConfig;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.model.DownOrderBean;
import com.evmevik.safeclient.model.UserBean;
import com.evmevik.safeclient.ui.center.activity.order.bean.OrderDetailsBean;
import com.evmevik.safeclient.ui.center.activity.LoggedIn;
import com.evmevik.safeclient.ui.center.activity.MyOrderListActivity;
import com.evmevik.safeclient.ui.center.adapter.UndoneOrderListAdapter;
import com.evmevik.safeclient.ui.center.fragment.OrderCancelledFragment;
import com.evmevik.safeclient.util.JsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Following an order placed through the app: the order map shows the stand-in's state, the driver
 * and his position once the stand-in's driver accepts; cancelling with a reason leaves the order
 * cancelled on the stand-in and on the cancelled tab of the order list.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowOrderJobTest {

    /**
     * Set at the start of each test and needed by every post.
     */
    private UserBean user;

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Places an order as OrderRoutePlanningMapActivity does and gives its send_id. */
    static String placeOrder() throws InterruptedException {
        // The same fields the route-planning screen fills: start, destination and their labels.
        DownOrderBean order = new DownOrderBean();
        order.setLatitude("30.275");
        order.setLongitude("120.155");
        order.setAddress("西湖");
        order.setDis_latitude("30.375");
        order.setDis_longitude("120.155");
        order.setDis_address("萧山");
        // A one-element array, so the anonymous handler can write the id that the wait below
        // reads.
        String[] sendId = {null};
        // The order is sent with type "1" through the app's HTTP client.
        OneKeyCallDriverApi.make_order(AdjApplication.getAdjClientApplication().getHttpUtil(), order, "1",
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String content) {
                        // Reads data.send_id from the response; without a successful answer the
                        // slot stays null.
                        sendId[0] = JsonUtil.getValue(JsonUtil.getValue(content, "data"), "send_id");
                    }
                });
        // The answer is delivered asynchronously, so the slot is polled until it is filled.
        waitFor(() -> sendId[0] != null);
        return sendId[0];
    }

    /** Opens the order map as the ordering screen does after the order was placed. */
    private static OrdinaryOrderMapActivity openMap(String sendId) {
        // Only send_id is put in the intent; the map loads everything else itself.
        return Robolectric.buildActivity(OrdinaryOrderMapActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrdinaryOrderMapActivity.class).putExtra("send_id", sendId)).setup().get();
    }

    /** The order as the stand-in holds it, found by its send_id. */
    private JSONObject onServer(String sendId) throws Exception {
        // Requires user to be set; the data object is the order as the server holds it.
        return post(user, "/manager/index.php/InterfaceUserClient/my_order_info", "send_id=" + sendId).getJSONObject("data");
    }

    private String orderId(String sendId) throws Exception {
        return onServer(sendId).getString("order_id");
    }

    @Test
    public void followsTheOrderSeesTheDriverAndCancelsWithAReason() throws Exception {
        user = LoggedIn.login("13812120000");
        String sendId = placeOrder();

        // as the ordering screen opens the order map with the new order's send_id
        OrdinaryOrderMapActivity map = openMap(sendId);
        // Before a driver accepts, the dispatch panel shows and the driver panel is hidden.
        waitFor(() -> "等待应答".equals(text(map, R.id.top_title1)));
        assertEquals(View.VISIBLE, map.findViewById(R.id.ordinary_dispatch_ll).getVisibility());
        assertEquals(View.GONE, map.findViewById(R.id.order_driver_info_rl).getVisibility());
        // order_id is needed for the /stub/driver calls, which take the order id, not the send id.
        String orderId = orderId(sendId);

        // the stand-in's driver accepts and drives towards the start
        JSONObject accepted = post(user, "/stub/driver/accept", "order_id=" + orderId).getJSONObject("data");
        // The driver's position is posted so the map can later be centred on it.
        post(user, "/stub/driver/move", "order_id=" + orderId + "&latitude=30.28&longitude=120.16");
        // Advances the paused main looper by ten seconds, so any map work delayed up to then runs
        // and fetches the new state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitFor(() -> "等待接驾".equals(text(map, R.id.top_title1)));
        // Name and years of driving are checked against the accept answer.
        assertEquals(accepted.getString("driver_name"), text(map, R.id.driver_name_tv));
        assertEquals("驾龄" + accepted.getString("driver_year") + "年", text(map, R.id.driving_experience_tv));
        assertEquals(View.VISIBLE, map.findViewById(R.id.order_driver_info_rl).getVisibility());
        MapView mapView = map.findViewById(R.id.bmapView);
        // The map centre is expected at exactly the coordinates posted to move.
        waitFor(() -> mapView.getMap().getMapStatus().target.latitude == 30.28);
        assertEquals(120.16, mapView.getMap().getMapStatus().target.longitude, 1e-9);

        // 取消订单 -> a reason -> 提交 -> 我知道了
        map.findViewById(R.id.right_btn).performClick();
        // The cancel screen must be the activity started by the map's right button.
        Intent intent = shadowOf(map).getNextStartedActivity();
        assertEquals(CancelOrderActivity.class.getName(), intent.getComponent().getClassName());
        CancelOrderActivity cancel = Robolectric.buildActivity(CancelOrderActivity.class, intent).setup().get();
        // The first preset reason is chosen; its label is what the server must store as the
        // remark.
        cancel.findViewById(R.id.one_rb).performClick();
        String reason = text(cancel, R.id.one_rb);
        assertTrue(reason.length() > 0);
        cancel.findViewById(R.id.debitonte_submit).performClick();
        LoggedIn.tapDialog("成功", R.id.left);
        assertTrue(cancel.isFinishing());

        JSONObject onServer = post(user, "/manager/index.php/InterfaceUserClient/my_order_info", "order_id=" + orderId).getJSONObject("data");
        // The test expects return_status 6 once the order is cancelled.
        assertEquals(6, onServer.getIntValue("return_status"));
        assertEquals(reason, onServer.getString("cancel_remark"));
        // The map left open reflects the cancellation after its next refresh.
        waitFor(() -> "行程取消".equals(text(map, R.id.top_title1)));
        assertEquals(View.VISIBLE, map.findViewById(R.id.cancel_success_ll).getVisibility());

        // the order list's 已取消 tab
        MyOrderListActivity orders = Robolectric.buildActivity(MyOrderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyOrderListActivity.class).putExtra("type", 4)).setup().get();
        // One-element array, so the lambda can hand back the list it finds.
        RecyclerView[] rows = {null};
        // The cancelled tab's fragment and its first row appear asynchronously, so the fragments
        // are searched on each poll until a laid-out row has an order item.
        waitFor(() -> {
            for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
                if (f instanceof OrderCancelledFragment && f.getView() != null) {
                    rows[0] = f.getView().findViewById(R.id.recyclerview);
                }
            }
            return rows[0] != null && rows[0].getChildCount() > 0 && rows[0].getChildAt(0).findViewById(R.id.order_item_Rl) != null;
        });
        // Only this user's single order is on the tab.
        assertEquals(1, ((UndoneOrderListAdapter) rows[0].getAdapter()).getData().size());
        assertEquals("已取消", ((TextView) rows[0].getChildAt(0).findViewById(R.id.type_drive_tv)).getText().toString());
        // Tapping the row must start the details screen with this order's id.
        rows[0].getChildAt(0).findViewById(R.id.order_item_Rl).performClick();
        Intent details = shadowOf(orders).getNextStartedActivity();
        assertEquals(orderId, details.getStringExtra("order_id"));
    }

    /**
     * Submit starts disabled; choosing other shows the text field, and submitting it empty is
     * refused while the order stays at status 7.
     */
    @Test
    public void theOtherReasonMustBeTypedAndIsSentAsTyped() throws Exception {
        user = LoggedIn.login("13812120001");
        String sendId = placeOrder();
        CancelOrderActivity cancel = openCancel(sendId);
        assertTrue(!cancel.findViewById(R.id.debitonte_submit).isEnabled());

        cancel.findViewById(R.id.other_rb).performClick();
        assertEquals(View.VISIBLE, cancel.findViewById(R.id.text_et).getVisibility());
        cancel.findViewById(R.id.debitonte_submit).performClick();
        waitFor(() -> "请输入原因".equals(LoggedIn.dialogMessage()));
        // The server still reports 7, not the 6 of a cancelled order, after the refused
        // submission.
        assertEquals(7, onServer(sendId).getIntValue("return_status"));

        ((TextView) cancel.findViewById(R.id.text_et)).setText("临时有事");
        // With text typed, the same submission cancels the order and sends the text as the remark.
        cancel.findViewById(R.id.debitonte_submit).performClick();
        LoggedIn.tapDialog("成功", R.id.left);
        JSONObject onServer = onServer(sendId);
        assertEquals(6, onServer.getIntValue("return_status"));
        assertEquals("临时有事", onServer.getString("cancel_remark"));
    }

    @Test
    public void aReasonTypedUnderOtherAfterAPresetOneIsTheOneSent() throws Exception {
        user = LoggedIn.login("13964000001");
        String sendId = placeOrder();
        CancelOrderActivity cancel = openCancel(sendId);

        // a preset reason first, then 其他 with a typed one
        cancel.findViewById(R.id.one_rb).performClick();
        // Switching to other after a preset reason must send the typed text, not the preset.
        cancel.findViewById(R.id.other_rb).performClick();
        ((TextView) cancel.findViewById(R.id.text_et)).setText("车已开走");
        cancel.findViewById(R.id.debitonte_submit).performClick();
        LoggedIn.tapDialog("成功", R.id.left);
        JSONObject onServer = onServer(sendId);
        assertEquals(6, onServer.getIntValue("return_status"));
        assertEquals("车已开走", onServer.getString("cancel_remark"));
    }

    /** The waiting order's map, and the cancel screen its 取消 opens. */
    private static CancelOrderActivity openCancel(String sendId) throws InterruptedException {
        // The title is awaited so the right button acts on a loaded waiting order.
        OrdinaryOrderMapActivity map = openMap(sendId);
        waitFor(() -> "等待应答".equals(text(map, R.id.top_title1)));
        map.findViewById(R.id.right_btn).performClick();
        // Builds the cancel screen from the intent the right button just started.
        return Robolectric.buildActivity(CancelOrderActivity.class, shadowOf(map).getNextStartedActivity()).setup().get();
    }

    /**
     * After a driver accepts, the feature row dials and shares; once the order is finished the map
     * shows the fare and its charge details.
     */
    @Test
    public void theMapDialsSharesAndShowsTheFareOfTheFinishedOrder() throws Exception {
        user = LoggedIn.login("13812120002");
        String sendId = placeOrder();
        String orderId = orderId(sendId);
        // The driver's phone comes from the accept answer and is the number the first dial must
        // carry.
        String driverPhone = post(user, "/stub/driver/accept", "order_id=" + orderId).getJSONObject("data").getString("driver_phone");
        OrdinaryOrderMapActivity map = openMap(sendId);
        waitFor(() -> "等待接驾".equals(text(map, R.id.top_title1)));
        assertEquals(View.VISIBLE, map.findViewById(R.id.order_info_features_rl).getVisibility());

        // the driver, the police and customer service are dialled after 确定
        int[] buttons = {R.id.contact_driver_tv, R.id.call_police_tv, R.id.contact_customer_service_tv};
        // Arrays matched by index: each button, its confirmation text and the number dialled.
        String[] messages = {"确定拨打司机电话？", "确定拨打110报警?", "确定拨打示例出行客服？"};
        String[] numbers = {driverPhone, "110", AbConstants.CustomerServicePhone};
        for (int i = 0; i < buttons.length; i++) {
            map.findViewById(buttons[i]).performClick();
            // The dial intent is read after the dialog is confirmed with its right button.
            LoggedIn.tapDialog(messages[i], R.id.right);
            Intent dial = shadowOf(map).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:" + numbers[i], dial.getDataString());
        }
        // the trip is shared by SMS with the order's trip page
        map.findViewById(R.id.order_share_tv).performClick();
        Intent sms = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The SMS must hold the trip page address with the order id and the logged-in phone.
        assertTrue(sms.getStringExtra("sms_body").contains(UrlConfig.ORDER_LOCUS + "?order_id=" + orderId + "&user_phone=13812120002"));

        post(user, "/stub/driver/start", "order_id=" + orderId);
        // Start then finish completes the order; the finish answer carries the fare shown on the
        // map.
        String price = post(user, "/stub/driver/finish", "order_id=" + orderId).getJSONObject("data").getString("price");
        // Idling lets the map's delayed refresh pick up the finished state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitFor(() -> "已结束".equals(text(map, R.id.top_title1)));
        // The finished order shows its fare and the pay button, and the cancel button is hidden.
        assertEquals(price, text(map, R.id.order_cash_tv));
        assertEquals(View.VISIBLE, map.findViewById(R.id.pay_submit).getVisibility());
        assertEquals(View.GONE, map.findViewById(R.id.right_btn).getVisibility());

        map.findViewById(R.id.order_details_tv).performClick();
        Intent charge = shadowOf(map).getNextStartedActivity();
        assertEquals(ChargeDetailsActivity.class.getName(), charge.getComponent().getClassName());
        ChargeDetailsActivity details = Robolectric.buildActivity(ChargeDetailsActivity.class, charge).setup().get();
        // The charge screen receives the order as a serialized extra whose price equals the fare.
        assertEquals(price, ((OrderDetailsBean.DataBean) charge.getSerializableExtra("order_info")).getPrice());
        assertEquals("收费明细", text(details, R.id.top_title1));
    }
}
