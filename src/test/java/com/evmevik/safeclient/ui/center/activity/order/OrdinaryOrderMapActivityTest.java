package com.evmevik.safeclient.ui.center.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.ui.center.activity.LoggedIn;
import com.evmevik.safeclient.model.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;



/**
 * The order map opened from the order's row in OrderListActivity shows the driver the backend gave the order, once the driver has accepted.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdinaryOrderMapActivityTest {

    @Test
    public void showsTheDriverWhoAcceptedTheOrder() throws Exception {
        UserBean user = LoggedIn.login("13800000077");

        JSONObject made = LoggedIn.post(user, "/manager/index.php/InterfaceUserClient/make_order",
                "latitude=30.27&longitude=120.15&address=西湖&order_type=1&driver_num=1");
        String sendId = made.getJSONObject("data").getString("send_id");
        String orderId = made.getJSONObject("data").getString("order_id");
        JSONObject accepted = LoggedIn.post(user, "/stub/driver/accept", "order_id=" + orderId);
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
}
