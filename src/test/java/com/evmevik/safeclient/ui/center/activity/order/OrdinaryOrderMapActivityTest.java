package com.evmevik.safeclient.ui.center.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.ui.center.activity.LoggedIn;
import com.evmevik.safeclient.http.UrlConfig;
import com.evmevik.safeclient.model.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;


/**
 * The order map opened from the order's row in OrderListActivity shows the driver the backend gave the order, once the driver has accepted.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdinaryOrderMapActivityTest {

    @Test
    public void showsTheDriverWhoAcceptedTheOrder() throws Exception {
        UserBean user = LoggedIn.login("13800000077");

        JSONObject made = JSON.parseObject(post(UrlConfig.MAKE_ORDER, user,
                "latitude=30.27&longitude=120.15&address=西湖&order_type=1&driver_num=1"));
        String sendId = made.getJSONObject("data").getString("send_id");
        String orderId = made.getJSONObject("data").getString("order_id");
        JSONObject accepted = JSON.parseObject(post(UrlConfig.get_url + "/stub/driver/accept?order_id=" + orderId, null, ""));
        String driverName = accepted.getJSONObject("data").getString("driver_name");

        // the order's row in the order list opens its map
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView rows = orders.findViewById(R.id.recyclerview);
        for (int i = 0; i < 100 && !(rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(R.id.order_item_rl) != null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        rows.getChildAt(0).findViewById(R.id.order_item_rl).performClick();
        Intent intent = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrdinaryOrderMapActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(sendId, intent.getStringExtra("send_id"));
        OrdinaryOrderMapActivity activity = Robolectric.buildActivity(OrdinaryOrderMapActivity.class, intent).setup().get();

        TextView driverNameTv = activity.findViewById(R.id.driver_name_tv);
        for (int i = 0; i < 100 && driverNameTv.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(driverName.length() > 0);
        assertEquals(driverName, driverNameTv.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.order_driver_info_rl).getVisibility());
        assertEquals("等待接驾", ((TextView) activity.findViewById(R.id.top_title1)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.right_btn).getVisibility());
    }

    private static String post(String url, UserBean user, String body) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (user != null) {
            http.setRequestProperty("ADT-USER-ID", user.getId());
            http.setRequestProperty("ADT-TOKEN", user.getClient_token());
        }
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return bytes.toString(StandardCharsets.UTF_8);
        }
    }
}
