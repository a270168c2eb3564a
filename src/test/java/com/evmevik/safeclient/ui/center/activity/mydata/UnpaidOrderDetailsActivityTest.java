package com.evmevik.safeclient.ui.center.activity.mydata;

import static com.evmevik.safeclient.ui.center.activity.LoggedIn.post;
import static com.evmevik.safeclient.ui.center.activity.LoggedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.OrderApi;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.ui.center.activity.MyOrderListActivity;
import com.evmevik.safeclient.ui.center.fragment.UnpaidOrderFragment;
import com.evmevik.safeclient.model.UserBean;
import com.evmevik.safeclient.ui.center.activity.LoggedIn;
import com.evmevik.safeclient.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;



/**
 * An order finished on the backend stand-in and not yet paid, opened from its row on the
 * unpaid-order tab of MyOrderListActivity: the screen shows the server's fee, and paying from an empty balance shows the
 * server's refusal.
 */
@RunWith(RobolectricTestRunner.class)
public class UnpaidOrderDetailsActivityTest {


    @Test
    public void showsTheServerFeeAndPayingFromAnEmptyBalanceShowsTheServerRefusal() throws Exception {
        String api = "/manager/index.php/InterfaceUserClient/";
        String phone = "13800000071";
        UserBean user = LoggedIn.login(phone);

        JSONObject made = post(user, api + "make_order", "order_type=1&latitude=30.275&longitude=120.155&address=A"
                + "&dis_latitude=30.375&dis_longitude=120.155&dis_address=B").getJSONObject("data");
        String orderId = made.getString("order_id");
        post(user, "/stub/driver/accept", "order_id=" + orderId);
        post(user, "/stub/driver/start", "order_id=" + orderId);
        String price = post(user, "/stub/driver/finish", "order_id=" + orderId).getJSONObject("data").getString("price");

        // as HomeMapActivity opens the order list on its 未付款 tab; the order's row opens the details
        MyOrderListActivity orders = Robolectric.buildActivity(MyOrderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyOrderListActivity.class).putExtra("type", 1)).setup().get();
        RecyclerView[] rows = {null};
        waitFor(() -> {
            for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
                if (f instanceof UnpaidOrderFragment && f.getView() != null) {
                    rows[0] = f.getView().findViewById(R.id.recyclerview);
                }
            }
            return rows[0] != null && rows[0].getChildCount() > 0 && rows[0].getChildAt(0).findViewById(R.id.order_item_Rl) != null;
        });
        rows[0].getChildAt(0).findViewById(R.id.order_item_Rl).performClick();
        Intent intent = shadowOf(orders).getNextStartedActivity();
        assertEquals(UnpaidOrderDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(orderId, intent.getStringExtra("order_id"));
        UnpaidOrderDetailsActivity activity = Robolectric.buildActivity(UnpaidOrderDetailsActivity.class, intent).setup().get();
        TextView priceTv = activity.findViewById(R.id.price_tv);
        waitFor(() -> priceTv.getText().length() > 0);
        assertEquals("订单金额：" + price + "元", priceTv.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pay_btn).getVisibility());

        // 去支付 -> the balance is chosen -> 确认支付
        activity.findViewById(R.id.pay_btn).performClick();
        View submit = null;
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
            if (window.findViewById(R.id.recharge_submit) != null) {
                submit = window.findViewById(R.id.recharge_submit);
            }
        }
        submit.performClick();
        waitFor(() -> LoggedIn.dialogMessage().contains("余额不足"));
        assertEquals("余额不足，请先充值", LoggedIn.dialogMessage());
    }

    @Test
    public void weChatAndAlipayAnswerUnpaidAndWeChatsCancelledResultLeavesTheOrderUnpaid() throws Exception {
        String api = "/manager/index.php/InterfaceUserClient/";
        UserBean user = LoggedIn.login("13813130002");
        JSONObject made = post(user, api + "make_order", "order_type=1&latitude=30.275&longitude=120.155&address=A"
                + "&dis_latitude=30.375&dis_longitude=120.155&dis_address=B").getJSONObject("data");
        String orderId = made.getString("order_id");
        post(user, "/stub/driver/accept", "order_id=" + orderId);
        post(user, "/stub/driver/start", "order_id=" + orderId);
        post(user, "/stub/driver/finish", "order_id=" + orderId);
        post(user, "/stub/wallet", "phone=13813130002&user_money=500");

        // as the home's unpaid-order prompt opens the bill
        UnpaidOrderDetailsActivity activity = Robolectric.buildActivity(UnpaidOrderDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UnpaidOrderDetailsActivity.class)
                        .putExtra("send_id", made.getString("send_id")).putExtra("order_id", orderId).putExtra("order_type", 3)).setup().get();
        waitFor(() -> activity.findViewById(R.id.pay_btn).getVisibility() == View.VISIBLE);
        for (int row : new int[]{R.id.layout_weixin, R.id.layout_alipay}) {
            activity.findViewById(R.id.pay_btn).performClick();
            popup(activity, row).performClick();
            popup(activity, R.id.recharge_submit).performClick();
            LoggedIn.tapDialog("未支付", R.id.left);
            assertEquals(3, post(user, api + "my_order_info", "order_id=" + orderId).getJSONObject("data").getIntValue("return_status"));
        }

        // WeChat hands its result (cancelled) to WXPayEntryActivity, which passes it on to the bill
        WXPayEntryActivity wx = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp cancelled = new PayResp();
        cancelled.errCode = -2;
        wx.onResp(cancelled);
        assertTrue(wx.isFinishing());
        waitFor(() -> "支付未完成".equals(LoggedIn.dialogMessage()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pay_btn).getVisibility());
        JSONObject wallet = post(user, api + "user_wallet_info", "").getJSONObject("data");
        assertEquals("500.00", wallet.getString("user_money"));
        assertEquals(3, post(user, api + "my_order_info", "order_id=" + orderId).getJSONObject("data").getIntValue("return_status"));
    }

    @Test
    public void leavingTheBillWhileItReloadsAfterPayingFromTheBalanceDropsTheLateAnswer() throws Exception {
        String api = "/manager/index.php/InterfaceUserClient/";
        UserBean user = LoggedIn.login("13830000003");
        JSONObject made = post(user, api + "make_order", "order_type=1&latitude=30.275&longitude=120.155&address=A"
                + "&dis_latitude=30.375&dis_longitude=120.155&dis_address=B").getJSONObject("data");
        String orderId = made.getString("order_id");
        post(user, "/stub/driver/accept", "order_id=" + orderId);
        post(user, "/stub/driver/start", "order_id=" + orderId);
        post(user, "/stub/driver/finish", "order_id=" + orderId);
        post(user, "/stub/wallet", "phone=13830000003&user_money=500");
        ActivityController<UnpaidOrderDetailsActivity> bill = Robolectric.buildActivity(UnpaidOrderDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UnpaidOrderDetailsActivity.class)
                        .putExtra("send_id", made.getString("send_id")).putExtra("order_id", orderId).putExtra("order_type", 3)).setup();
        UnpaidOrderDetailsActivity activity = bill.get();
        waitFor(() -> activity.findViewById(R.id.pay_btn).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.pay_btn).performClick();
        popup(activity, R.id.recharge_submit).performClick();
        LoggedIn.tapDialog("支付成功", R.id.left);
        activity.onBackPressed();
        bill.pause().stop().destroy();
        // the reload's answer arrives after the screen is gone (an answer asked for later has come back)
        LoggedIn.answer(h -> OrderApi.my_order_info(AdjApplication.getAdjClientApplication().getHttpUtil(), made.getString("send_id"), orderId, h));
        assertEquals(4, post(user, api + "my_order_info", "order_id=" + orderId).getJSONObject("data").getIntValue("return_status"));
    }

    private static View popup(UnpaidOrderDetailsActivity activity, int id) {
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
            if (window.findViewById(id) != null) {
                return window.findViewById(id);
            }
        }
        return null;
    }
}
