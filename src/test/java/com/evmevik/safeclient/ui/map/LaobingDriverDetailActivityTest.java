/*
 * Builds a finished, rated trip on the test backend, then opens the old driver card with that
 * driver taken from the near-driver list. The order is made, accepted by driver 9007, started,
 * finished, paid from a wallet topped up first and given a three-star comment. The near-driver
 * query is then made from a point 0.73 km from where the driver ends, and the card must show that
 * distance in metres and the comment as a list row.
 */
package com.evmevik.safeclient.ui.map;

import static com.evmevik.safeclient.ui.center.activity.LoggedIn.post;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.model.DriverBean;
import com.evmevik.safeclient.model.UserBean;
import com.evmevik.safeclient.ui.center.activity.LoggedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The old driver card (no entry: opened directly with a driver of the stand-in's near-driver list, as the
 * driver lists pass one to a card): its distance in metres and the comments a rated trip left, drawn as rows.
 */
@RunWith(RobolectricTestRunner.class)
public class LaobingDriverDetailActivityTest {

    /**
     * Prefix of the client endpoints; each call appends the method name to it.
     */
    private static final String API = "/manager/index.php/InterfaceUserClient/";

    @Test
    public void theCardShowsTheDistanceInMetresAndTheTripsComment() throws Exception {
        UserBean user = LoggedIn.login("13943000002");
        // Tops up the wallet so that user_pay_order_use_money can pay the trip from the balance.
        post(user, "/stub/wallet", "phone=13943000002&user_money=500");
        String id = post(user, API + "make_order", "order_type=1&latitude=30.275&longitude=120.155&address=文三路"
                + "&dis_latitude=30.375&dis_longitude=120.155&dis_address=B").getJSONObject("data").getString("order_id");
        // Passing driver_id fixes which driver takes the order, so he can be found in the
        // near-driver list later.
        post(user, "/stub/driver/accept", "order_id=" + id + "&driver_id=9007");
        post(user, "/stub/driver/start", "order_id=" + id);
        post(user, "/stub/driver/finish", "order_id=" + id);
        post(user, API + "user_pay_order_use_money", "order_id=" + id);
        // A star_rank of 3 with text gives one comment, which the card counts under 好评 in the last
        // assertion.
        post(user, API + "make_order_comment", "order_id=" + id + "&star_rank=3&content=开得很稳");

        // the driver now waits at the trip's end, 0.73 km south of the user
        JSONObject near = null;
        // Searches the list for driver 9007; if he is missing, near stays null and toJavaObject
        // below throws.
        for (Object d : post(user, API + "get_near_driver", "latitude=30.38157&longitude=120.155").getJSONObject("data").getJSONArray("driver_list")) {
            if ("9007".equals(((JSONObject) d).getString("driver_id"))) near = (JSONObject) d;
        }
        // The card receives the backend's JSON for the driver, converted to DriverListInfo, as the
        // DriverInfo extra.
        Intent card = new Intent(RuntimeEnvironment.getApplication(), LaobingDriverDetailActivity.class)
                .putExtra("DriverInfo", near.toJavaObject(DriverBean.DriverListInfo.class));
        LaobingDriverDetailActivity driver = Robolectric.buildActivity(LaobingDriverDetailActivity.class, card).setup().get();
        // The 0.73 km distance shows as 730米, on the line after 距离.
        assertEquals("距离\n730米", ((TextView) driver.findViewById(R.id.tv_disten)).getText().toString());

        ListView comments = driver.findViewById(R.id.ls_usere_valuate);
        // The comments load asynchronously, so the test waits until the list has drawn exactly one
        // row.
        LoggedIn.waitFor(() -> comments.getChildCount() == 1);
        View row = comments.getChildAt(0);
        assertEquals("开得很稳", ((TextView) row.findViewById(R.id.tv_evaluates)).getText().toString());
        assertEquals("好评（1）", ((TextView) driver.findViewById(R.id.haoping_btn)).getText().toString());
    }
}
