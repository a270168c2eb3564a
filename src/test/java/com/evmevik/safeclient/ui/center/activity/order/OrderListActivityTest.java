/*
 * Checks the paging of the flat order list against the server. The test makes 21 orders with
 * LoggedIn.post, then opens the list and expects the newest 20, newest first. Scrolling to the end
 * should load the 21st order. After a 22nd order is added, a pull-down built from touch events
 * should reload the list from the newest order instead of appending. waitFor polls for conditions
 * that the network callbacks make true.
 */
package com.evmevik.safeclient.ui.center.activity.order;

import static com.evmevik.safeclient.ui.center.activity.LoggedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evmevik.safeclient.R;
import com.evmevik.safeclient.model.UserBean;
import com.evmevik.safeclient.ui.center.activity.LoggedIn;
import com.evmevik.safeclient.ui.center.activity.order.adapter.OrderListDataAdapter;
import com.evmevik.safeclient.ui.center.activity.order.bean.OrderDataListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.time.Duration;

/** The flat order list loads the stand-in's orders 20 at a time, more at the end, and from the top again when pulled. */
@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {

    /**
     * Set by login at the start of the test; makeOrder posts with it, so it must be set before any
     * order is made.
     */
    private UserBean user;

    private void makeOrder(String address) throws Exception {
        // Orders are made straight on the server. Any answer code other than 1000 stops the test
        // here, before the counts can drift.
        assertEquals(1000, LoggedIn.post(user, "/manager/index.php/InterfaceUserClient/make_order",
                "order_type=1&latitude=30.275&longitude=120.155&address=" + address).getIntValue("code"));
    }

    private static String original(OrderListDataAdapter adapter, int i) {
        return ((OrderDataListBean.DataBean.ListBean) adapter.getData().get(i)).getOriginal();
    }

    @Test
    public void loadsTwentyMoreAtTheEndAndThePullStartsAgainFromTheNewest() throws Exception {
        user = LoggedIn.login("13813130005");
        // 21 orders are one more than a page, so exactly one row comes from the second page. Each
        // address names its order, so 单21 is the newest.
        for (int i = 1; i <= 21; i++) {
            makeOrder("单" + i);
        }
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.recyclerview);
        OrderListDataAdapter adapter = (OrderListDataAdapter) rows.getAdapter();
        // Both the data and the laid-out rows are needed, because the next check reads the text of
        // the first row view.
        waitFor(() -> adapter.getData().size() > 0 && rows.getChildCount() > 0);
        assertEquals(20, adapter.getData().size());
        assertEquals("单21", ((TextView) rows.getChildAt(0).findViewById(R.id.order_start_point_tv)).getText().toString());

        // scrolled to the end, the next page is added
        rows.scrollToPosition(adapter.getItemCount() - 1);
        waitFor(() -> adapter.getData().size() == 21);
        // The second page holds the oldest order, 单1, at index 20.
        assertEquals("单1", original(adapter, 20));

        // a new order; the list pulled down from its top shows the newest 20 again
        makeOrder("单22");
        // The list goes back to the top and idles there first, since SwipeRefreshLayout only
        // starts a pull when its child cannot scroll further up.
        rows.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        SwipeRefreshLayout pull = activity.findViewById(R.id.swipeRefresh_list);
        long t = SystemClock.uptimeMillis();
        // The drag runs from y 20 to 1000 in 40-pixel steps, 25 moves, with rising event times.
        // That is well past the distance at which releasing sets the layout refreshing.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 40; y <= 1000; y += 40) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 100, 1000, 0));
        assertTrue(pull.isRefreshing());
        // Robolectric draws no frames, so the spinner's settling animation is ended by hand; its end starts the refresh
        for (int i = 0; i < pull.getChildCount(); i++) {
            // Only ImageView children get the call, which are the spinner the comment above refers
            // to.
            if (pull.getChildAt(i) instanceof ImageView) {
                Method end = View.class.getDeclaredMethod("onAnimationEnd");
                end.setAccessible(true);
                end.invoke(pull.getChildAt(i));
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> adapter.getData().size() == 20 && "单22".equals(original(adapter, 0)));
        // With 22 orders, the newest 20 run from 单22 down to 单3. This shows the refresh replaced
        // the list from page one instead of adding to it.
        assertEquals("单3", original(adapter, 19));
    }
}
