package com.evmevik.safeclient.ui.center.activity.mydata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.TestBackend;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.ui.coming.model.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * An order finished on the backend stand-in and not yet paid, opened as the unpaid-order tab
 * opens it: the screen shows the server's fee, and paying from an empty balance shows the
 * server's refusal.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AdjApplication.class)
public class UnpaidOrderDetailsActivityTest {

    private static final String BASE = System.getProperty("safeclient.base");
    private String userId = "";
    private String token = "";

    private JSONObject post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("ADT-USER-ID", userId);
        c.setRequestProperty("ADT-TOKEN", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String latestDialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(R.id.dialog_message);
        return message == null ? "" : message.getText().toString();
    }

    @Test
    public void showsTheServerFeeAndPayingFromAnEmptyBalanceShowsTheServerRefusal() throws Exception {
        StubServer server = TestBackend.get();
        String api = "/manager/index.php/InterfaceUserClient/";
        String phone = "13800000071";
        post(api + "send_vif_code", "phone=" + phone);
        JSONObject user = post(api + "user_login", "phone=" + phone + "&sms_code=" + server.lastCode(phone)).getJSONObject("data");
        userId = user.getString("id");
        token = user.getString("client_token");
        // as LoginActivity stores a login
        UserModel.INSTANCE.saveUserId(userId);
        UserModel.INSTANCE.saveToken(token);

        JSONObject made = post(api + "make_order", "order_type=1&latitude=30.275&longitude=120.155&address=A"
                + "&dis_latitude=30.375&dis_longitude=120.155&dis_address=B").getJSONObject("data");
        String orderId = made.getString("order_id");
        post("/stub/driver/accept", "order_id=" + orderId);
        post("/stub/driver/start", "order_id=" + orderId);
        String price = post("/stub/driver/finish", "order_id=" + orderId).getJSONObject("data").getString("price");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnpaidOrderDetailsActivity.class);
        intent.putExtra("send_id", made.getString("send_id"));
        intent.putExtra("order_id", orderId);
        intent.putExtra("order_type", 3);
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
        waitFor(() -> latestDialogMessage().contains("余额不足"));
        assertEquals("余额不足，请先充值", latestDialogMessage());
    }
}
