/*
 * Drives the unpaid-bill screen under Robolectric against the server that LoggedIn.post reaches.
 * The bill helper logs in a user's order, pushes it through the driver's accept, start and finish
 * steps on the /stub endpoints, then builds UnpaidOrderDetailsActivity from an intent holding the
 * send and order ids and waits until its pay button is visible. Each test then taps through the
 * payment popup and checks either the dialog text or the order record the server returns.
 */
package com.evmevik.safeclient.ui.center.activity.mydata;

import static com.evmevik.safeclient.ui.center.activity.LoggedIn.post;
import static com.evmevik.safeclient.ui.center.activity.LoggedIn.waitFor;
import static com.evmevik.safeclient.ui.center.activity.LoggedIn.popup;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.OrderApi;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.model.UserBean;
import com.evmevik.safeclient.ui.center.activity.LoggedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;



/**
 * An order finished on the backend stand-in and not yet paid: paying it from an empty balance shows the
 * server's refusal, and WeChat and Alipay answer unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class UnpaidOrderDetailsActivityTest {

    /**
     * Path prefix of the client-interface endpoints posted to directly; the /stub paths are posted
     * without it.
     */
    private static final String API = "/manager/index.php/InterfaceUserClient/";


    /**
     * No balance is credited to this user, so the balance payment is expected to be refused; the
     * loop then reopens the popup once for each of the two other payment rows and expects each to
     * end in the same dialog.
     */
    @Test
    public void payingFromAnEmptyBalanceShowsTheServerRefusalAndWeChatAndAlipayAnswerUnpaid() throws Exception {
        // 去支付 -> the balance is chosen -> 确认支付
        UnpaidOrderDetailsActivity activity = bill(LoggedIn.login("13800000071")).get();
        activity.findViewById(R.id.pay_btn).performClick();
        popup(activity, R.id.recharge_submit).performClick();
        // The refusal arrives asynchronously, so the dialog is polled for the key phrase before
        // the exact message is compared.
        waitFor(() -> LoggedIn.dialogMessage().contains("余额不足"));
        assertEquals("余额不足，请先充值", LoggedIn.dialogMessage());
        for (int row : new int[]{R.id.layout_weixin, R.id.layout_alipay}) {
            activity.findViewById(R.id.pay_btn).performClick();
            popup(activity, row).performClick();
            popup(activity, R.id.recharge_submit).performClick();
            // Closing the dialog with its left button before the next round lets the following
            // pay_btn click open a fresh popup.
            LoggedIn.tapDialog("未支付", R.id.left);
        }
    }

    @Test
    public void leavingTheBillWhileItReloadsAfterPayingFromTheBalanceDropsTheLateAnswer() throws Exception {
        UserBean user = LoggedIn.login("13830000003");
        // Credits 500 to the balance so the balance payment can succeed, unlike the first test.
        post(user, "/stub/wallet", "phone=13830000003&user_money=500");
        ActivityController<UnpaidOrderDetailsActivity> bill = bill(user);
        UnpaidOrderDetailsActivity activity = bill.get();
        // Both ids are read from the launch intent while the activity still exists, for the
        // request replayed after it is destroyed.
        String sendId = activity.getIntent().getStringExtra("send_id"), orderId = activity.getIntent().getStringExtra("order_id");
        activity.findViewById(R.id.pay_btn).performClick();
        popup(activity, R.id.recharge_submit).performClick();
        LoggedIn.tapDialog("支付成功", R.id.left);
        // Leaving and destroying the screen right after the success dialog means the reload it
        // started is still unanswered while the screen is gone.
        activity.onBackPressed();
        bill.pause().stop().destroy();
        // the reload's answer arrives after the screen is gone (an answer asked for later has come back)
        LoggedIn.answer(h -> OrderApi.my_order_info(AdjApplication.getAdjClientApplication().getHttpUtil(), sendId, orderId, h));
        // The payment must still stand on the server after the late answer was handled; the test
        // expects return_status 4 for this order.
        assertEquals(4, post(user, API + "my_order_info", "order_id=" + orderId).getJSONObject("data").getIntValue("return_status"));
    }

    /** A trip of the user's that the driver finished, its bill opened as the home's unpaid-order prompt opens it. */
    private static ActivityController<UnpaidOrderDetailsActivity> bill(UserBean user) throws Exception {
        // One type-1 order between two points a tenth of a degree of latitude apart; the data
        // object carries both the order_id used below and the send_id put in the intent.
        JSONObject made = post(user, API + "make_order", "order_type=1&latitude=30.275&longitude=120.155&address=A"
                + "&dis_latitude=30.375&dis_longitude=120.155&dis_address=B").getJSONObject("data");
        String orderId = made.getString("order_id");
        // Posted in this order to bring the order to its finished state before the bill opens.
        for (String step : new String[]{"accept", "start", "finish"}) {
            post(user, "/stub/driver/" + step, "order_id=" + orderId);
        }
        // order_type 3 is put in the intent as the home's prompt passes it; setup takes the
        // activity through create, start and resume.
        ActivityController<UnpaidOrderDetailsActivity> bill = Robolectric.buildActivity(UnpaidOrderDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UnpaidOrderDetailsActivity.class)
                        .putExtra("send_id", made.getString("send_id")).putExtra("order_id", orderId).putExtra("order_type", 3)).setup();
        // The pay button turning visible is the sign that the screen has loaded the order.
        waitFor(() -> bill.get().findViewById(R.id.pay_btn).getVisibility() == View.VISIBLE);
        return bill;
    }
}
