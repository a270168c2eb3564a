/*
 * Rates a finished, paid order from the client's screens and checks the rating both in the
 * returned intent and in the server's order record. Setup runs through HTTP posts in a fixed
 * order, since each step needs the state left by the one before it: the user makes an order, the
 * server's driver endpoints accept, start and finish it, the wallet is filled, and the order is
 * paid from it. The UI path then runs OrderListActivity, OrdinaryOrderMapActivity and
 * OrderCommentActivity, each built from the intent the previous one started. A second comment
 * screen built on the same intent checks that a second rating is refused.
 */
package com.evmevik.safeclient.ui.center.activity.mydata;

import static com.evmevik.safeclient.ui.center.activity.LoggedIn.post;
import static com.evmevik.safeclient.ui.center.activity.LoggedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.model.UserBean;
import com.evmevik.safeclient.ui.center.activity.LoggedIn;
import com.evmevik.safeclient.ui.center.activity.order.OrderListActivity;
import com.evmevik.safeclient.ui.center.activity.order.OrdinaryOrderMapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/**
 * A paid order is rated on OrderCommentActivity, opened from its row in OrderListActivity and the
 * order map's 评价 button: the stand-in keeps the rating, and refuses a second one.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderCommentActivityTest {

    /**
     * Path prefix of the client API on the test server; each endpoint name is appended to it.
     */
    private static final String API = "/manager/index.php/InterfaceUserClient/";
    /**
     * Set by login and passed to every post made for that user.
     */
    private UserBean user;

    @Test
    public void aPaidOrderIsRatedOnceFromItsOrderMap() throws Exception {
        user = LoggedIn.login("13813130003");
        // make_order answers with data.order_id, which every later request names.
        String orderId = post(user, API + "make_order", "order_type=1&latitude=30.275&longitude=120.155&address=A"
                + "&dis_latitude=30.375&dis_longitude=120.155&dis_address=B").getJSONObject("data").getString("order_id");
        post(user, "/stub/driver/accept", "order_id=" + orderId);
        post(user, "/stub/driver/start", "order_id=" + orderId);
        post(user, "/stub/driver/finish", "order_id=" + orderId);
        // Sets the user's balance to 500 so that the money payment that follows can go through.
        post(user, "/stub/wallet", "phone=13813130003&user_money=500");
        post(user, API + "user_pay_order_use_money", "order_id=" + orderId);

        // the order's row in the flat order list -> its map -> 评价
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView rows = orders.findViewById(R.id.recyclerview);
        // Waits until the list has loaded and laid out a first row with its clickable area.
        waitFor(() -> rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(R.id.order_item_rl) != null);
        rows.getChildAt(0).findViewById(R.id.order_item_rl).performClick();
        OrdinaryOrderMapActivity map = Robolectric.buildActivity(OrdinaryOrderMapActivity.class,
                shadowOf(orders).getNextStartedActivity()).setup().get();
        // The 评价 button is polled until it becomes visible, since the map loads the order's state
        // after setup.
        waitFor(() -> map.findViewById(R.id.evaluation_btn).getVisibility() == View.VISIBLE);
        map.findViewById(R.id.evaluation_btn).performClick();
        Intent intent = shadowOf(map).getNextStartedActivity();
        assertEquals(OrderCommentActivity.class.getName(), intent.getComponent().getClassName());

        // 差评 with a word -> 提交 -> 确定
        OrderCommentActivity comment = Robolectric.buildActivity(OrderCommentActivity.class, intent).setup().get();
        // error_ll picks the lowest rating, which the result intent reports as 差评 and the server
        // stores as "1".
        comment.findViewById(R.id.error_ll).performClick();
        ((TextView) comment.findViewById(R.id.text_et)).setText(" 司机迟到 ");
        comment.findViewById(R.id.check_out_bt).performClick();
        LoggedIn.tapDialog("提交评价成功", R.id.left);
        assertTrue(comment.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(comment).getResultCode());
        assertEquals("差评", shadowOf(comment).getResultIntent().getStringExtra("star_rank"));
        assertEquals("司机迟到", shadowOf(comment).getResultIntent().getStringExtra("comment_content"));
        JSONObject rated = post(user, API + "my_order_info", "order_id=" + orderId).getJSONObject("data");
        // Rating the order moves its return_status to 5.
        assertEquals(5, rated.getIntValue("return_status"));
        assertEquals("1", rated.getString("star_rank"));
        assertEquals("司机迟到", rated.getString("comment_content"));

        // the same order rated again: the server refuses, the page stays and the first rating holds
        OrderCommentActivity again = Robolectric.buildActivity(OrderCommentActivity.class, intent).setup().get();
        again.findViewById(R.id.check_out_bt).performClick();
        waitFor(() -> "该订单不能评价".equals(LoggedIn.dialogMessage()));
        // The page must stay open, and the server's star_rank must still be the first rating's
        // "1".
        assertTrue(!again.isFinishing());
        assertEquals("1", post(user, API + "my_order_info", "order_id=" + orderId).getJSONObject("data").getString("star_rank"));
    }
}
