/*
 * Tests MyOrderListActivity under Robolectric against a backend that LoggedIn.post both seeds
 * (orders, wallet, driver steps on /stub/ paths) and reads back for assertions. A typical test
 * logs in, places orders with order, and opens the list on a tab with openList. It then waits in
 * rows for that tab's fragment to lay out a row, and either reads the row's views or clicks it and
 * checks the next started Intent. List loads finish after setup returns, so every check of loaded
 * content goes through waitFor polling. Each test logs in under a phone number no other test here
 * uses.
 */
package com.evmevik.safeclient.ui.center.activity;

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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONObject;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.model.UndoneOrderListBean;
import com.evmevik.safeclient.model.UserBean;
import com.evmevik.safeclient.ui.map.HomeMapActivity;
import com.evmevik.safeclient.ui.center.activity.mydata.UndoneOrderDetailsActivity;
import com.evmevik.safeclient.ui.center.activity.mydata.UnpaidOrderDetailsActivity;
import com.evmevik.safeclient.ui.center.adapter.UndoneOrderListAdapter;
import com.evmevik.safeclient.ui.center.fragment.CommentOrderFragment;
import com.evmevik.safeclient.ui.center.fragment.OrderCancelledFragment;
import com.evmevik.safeclient.ui.center.fragment.OrderHistoryFragment;
import com.evmevik.safeclient.ui.center.fragment.UndoneOrderFragment;
import com.evmevik.safeclient.ui.center.fragment.UnpaidOrderFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;


/**
 * My orders: the five tabs of MyOrderListActivity list the stand-in's orders by state, and an unpaid
 * order is paid from the balance and rated through the screens the list opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrderListJobTest {

    /**
     * Path prefix for the user-client endpoints; the /stub/ endpoints are posted without it.
     */
    private static final String API = "/manager/index.php/InterfaceUserClient/";
    /**
     * JUnit makes a new instance per test, so this is null until the test's login assigns it, and
     * order and onServer post as whatever user it holds.
     */
    private UserBean user;

    /** An order placed from address; with the stand-in's driver it is finished, so it waits for payment. */
    private String order(String address, boolean finished) throws Exception {
        // Only the start address varies; coordinates and the destination B are fixed. The list
        // rows later show this address as 起点：plus the address. The id comes from data.order_id of
        // the reply.
        String orderId = post(user, API + "make_order", "order_type=1&latitude=30.275&longitude=120.155&address=" + address
                + "&dis_latitude=30.375&dis_longitude=120.155&dis_address=B").getJSONObject("data").getString("order_id");
        // Posting accept, start and finish in that order walks the order through the driver's
        // states to finished but unpaid. Without them it stays unassigned, which the first test
        // expects to show as 未派单 on the first tab.
        if (finished) {
            post(user, "/stub/driver/accept", "order_id=" + orderId);
            post(user, "/stub/driver/start", "order_id=" + orderId);
            post(user, "/stub/driver/finish", "order_id=" + orderId);
        }
        return orderId;
    }

    /**
     * Reads data of my_order_info; the tests check price, return_status, star_rank and
     * comment_content there.
     */
    private JSONObject onServer(String orderId) throws Exception {
        return post(user, API + "my_order_info", "order_id=" + orderId).getJSONObject("data");
    }

    /**
     * The type extra is the tab index the list opens on. The tests use 0 for 未完成, 1 for 未付款, 2 for
     * 待评价 and 3 for 已完成, matching the order of the expected table below. setup runs create, start
     * and resume.
     */
    private static MyOrderListActivity openList(int type) {
        return Robolectric.buildActivity(MyOrderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyOrderListActivity.class).putExtra("type", type)).setup().get();
    }

    /** The rows of the tab's fragment once its first row is laid out. */
    private static RecyclerView rows(MyOrderListActivity list, Class<? extends Fragment> tab) throws InterruptedException {
        // One-element array so the polling lambda can assign the found view.
        RecyclerView[] rows = {null};
        // An empty tab never meets this condition, so rows suits only tabs that hold at least one
        // order.
        waitFor(() -> {
            // Fragments are rescanned on every poll, since the tab's fragment or its view may not
            // exist yet on the first one. If several match, the last one scanned wins.
            for (Fragment f : list.getSupportFragmentManager().getFragments()) {
                if (tab.isInstance(f) && f.getView() != null) {
                    rows[0] = f.getView().findViewById(R.id.recyclerview);
                }
            }
            // Checking for order_item_Rl in the first child makes sure the first child is an order
            // row, not any other view the list might lay out first.
            return rows[0] != null && rows[0].getChildCount() > 0 && rows[0].getChildAt(0).findViewById(R.id.order_item_Rl) != null;
        });
        return rows[0];
    }

    /**
     * The view under id must be a TextView, or the cast throws.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void eachTabListsExactlyItsOrders() throws Exception {
        // Seeds one order in each of the five states. The wallet of 1000 covers the two orders
        // paid from the balance below.
        user = LoggedIn.login("13813130000");
        post(user, "/stub/wallet", "phone=13813130000&user_money=1000");
        // Placed and cancelled before any driver accepts it; expected only on the 已取消 tab.
        String cancelled = order("取消单", false);
        post(user, API + "user_cancel_order", "order_id=" + cancelled);
        // Finished, paid and commented; expected only on the 已完成 tab, and it is the order whose
        // click is checked at the end.
        String rated = order("已评单", true);
        post(user, API + "user_pay_order_use_money", "order_id=" + rated);
        post(user, API + "make_order_comment", "order_id=" + rated + "&star_rank=3&content=好&new_order=1");
        // Finished and paid but never rated; expected only on 待评价.
        post(user, API + "user_pay_order_use_money", "order_id=" + order("待评单", true));
        // Never accepted, so it stays on 未完成.
        order("派单中", false);
        // Finished but not paid, so it shows on 未付款.
        order("未付单", true);

        // the list opens on its first tab; each tab is chosen in turn
        MyOrderListActivity list = openList(0);
        TabLayout tabs = list.findViewById(R.id.tab_layout);
        assertEquals(5, tabs.getTabCount());
        // One row per tab in tab order: the fragment class, the tab title, the start address of
        // its only row, and the status text in type_drive_tv. For example, row 1 expects
        // UnpaidOrderFragment under 未付款 to hold just the 未付单 order, labelled 未付款.
        Object[][] expected = {
                {UndoneOrderFragment.class, "未完成", "派单中", "未派单"},
                {UnpaidOrderFragment.class, "未付款", "未付单", "未付款"},
                {CommentOrderFragment.class, "待评价", "待评单", "未评价"},
                {OrderHistoryFragment.class, "已完成", "已评单", "已完成"},
                {OrderCancelledFragment.class, "已取消", "取消单", "已取消"}};
        for (int i = 0; i < expected.length; i++) {
            // Selecting the tab is what makes its fragment load; rows then waits for that
            // fragment's row.
            tabs.getTabAt(i).select();
            assertEquals(expected[i][1], tabs.getTabAt(i).getText().toString());
            @SuppressWarnings("unchecked")
            RecyclerView tab = rows(list, (Class<? extends Fragment>) expected[i][0]);
            // The tab title is the assertion message, so a failure names the tab. A count of
            // exactly one shows each seeded order landed in its own tab and in no other.
            assertEquals(expected[i][1].toString(), 1, ((UndoneOrderListAdapter) tab.getAdapter()).getData().size());
            assertEquals("起点：" + expected[i][2], text(tab.getChildAt(0), R.id.addres_tv));
            assertEquals(expected[i][3], text(tab.getChildAt(0), R.id.type_drive_tv));
        }
        // a running order opens its running details, the others their bill
        tabs.getTabAt(0).select();
        // The undone row's click is expected to start the running-order details screen.
        rows(list, UndoneOrderFragment.class).getChildAt(0).findViewById(R.id.order_item_Rl).performClick();
        // getNextStartedActivity consumes the intent, so the next call sees only the intent from
        // the history row's click.
        assertEquals(UndoneOrderDetailsActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        tabs.getTabAt(3).select();
        rows(list, OrderHistoryFragment.class).getChildAt(0).findViewById(R.id.order_item_Rl).performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(UnpaidOrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The bill is opened with the clicked order's id as the order_id extra.
        assertEquals(rated, details.getStringExtra("order_id"));
    }

    @Test
    public void anUnpaidOrderIsPaidFromTheBalanceThenRatedAndMovesTabByTab() throws Exception {
        user = LoggedIn.login("13813130001");
        String orderId = order("西湖", true);
        // The price is read before paying so the expected balance can be derived. For example, a
        // price of 38 leaves 100 - 38 = 62.
        String price = onServer(orderId).getString("price");
        // The balance is set after the order exists; 100 must cover the trip's price for the
        // balance payment to go through.
        post(user, "/stub/wallet", "phone=13813130001&user_money=100");

        // 未付款 tab -> the order's bill -> 去支付 -> the balance -> 确认支付
        MyOrderListActivity unpaid = openList(1);
        rows(unpaid, UnpaidOrderFragment.class).getChildAt(0).findViewById(R.id.order_item_Rl).performClick();
        // The started intent is turned into a real activity so the bill runs its own loading.
        UnpaidOrderDetailsActivity bill = Robolectric.buildActivity(UnpaidOrderDetailsActivity.class,
                shadowOf(unpaid).getNextStartedActivity()).setup().get();
        // pay_btn is clicked only once the loaded bill shows it.
        waitFor(() -> bill.findViewById(R.id.pay_btn).getVisibility() == View.VISIBLE);
        bill.findViewById(R.id.pay_btn).performClick();
        // recharge_submit in the popup confirms paying from the balance; tapDialog then closes the
        // success dialog with its left button.
        LoggedIn.popup(bill, R.id.recharge_submit).performClick();
        LoggedIn.tapDialog("支付成功", R.id.left);
        TextView evaluate = bill.findViewById(R.id.evaluation_btn);
        // The UI sign of the paid state is the 评价 button appearing while pay_btn is gone.
        waitFor(() -> evaluate.getVisibility() == View.VISIBLE && "评价".contentEquals(evaluate.getText()));
        assertEquals(View.GONE, bill.findViewById(R.id.pay_btn).getVisibility());
        // Payment moves return_status to 4; rating below moves it to 5.
        assertEquals(4, onServer(orderId).getIntValue("return_status"));
        String balance = post(user, API + "user_wallet_info", "").getJSONObject("data").getString("user_money");
        // Both sides are parsed as doubles, so a tolerance of 0.001 absorbs rounding in the
        // decimal strings.
        assertEquals(100 - Double.parseDouble(price), Double.parseDouble(balance), 0.001);

        // 待评价 tab -> the order -> 评价: 一般 with a word
        MyOrderListActivity toRate = openList(2);
        RecyclerView toRateRows = rows(toRate, CommentOrderFragment.class);
        assertEquals("起点：西湖", text(toRateRows.getChildAt(0), R.id.addres_tv));
        toRateRows.getChildAt(0).findViewById(R.id.order_item_Rl).performClick();
        UnpaidOrderDetailsActivity paid = Robolectric.buildActivity(UnpaidOrderDetailsActivity.class,
                shadowOf(toRate).getNextStartedActivity()).setup().get();
        TextView rate = paid.findViewById(R.id.evaluation_btn);
        waitFor(() -> "评价".contentEquals(rate.getText()) && rate.getVisibility() == View.VISIBLE);
        rate.performClick();
        // The evaluation_general_rb choice is stored as star_rank 2 and shown back as 一般.
        LoggedIn.popup(paid, R.id.evaluation_general_rb).performClick();
        ((TextView) LoggedIn.popup(paid, R.id.evaluation_content_et)).setText("司机开得稳");
        LoggedIn.popup(paid, R.id.evaluation_submit_bt).performClick();
        LoggedIn.tapDialog("提交评价成功", R.id.left);
        // The button text switching to 查看评价 marks the rating as saved; the same button then opens
        // the view popup.
        waitFor(() -> "查看评价".contentEquals(rate.getText()));
        JSONObject rated = onServer(orderId);
        assertEquals(5, rated.getIntValue("return_status"));
        assertEquals("2", rated.getString("star_rank"));
        assertEquals("司机开得稳", rated.getString("comment_content"));

        // 查看评价 shows the rating given
        rate.performClick();
        assertEquals("一般", ((TextView) LoggedIn.popup(paid, R.id.view_evaluation_star_rank_tv)).getText().toString());
        assertEquals("司机开得稳", ((TextView) LoggedIn.popup(paid, R.id.view_evaluation_content_tv)).getText().toString());

        // 已完成 tab
        RecyclerView done = rows(openList(3), OrderHistoryFragment.class);
        assertEquals(1, ((UndoneOrderListAdapter) done.getAdapter()).getData().size());
        assertEquals("已完成", text(done.getChildAt(0), R.id.type_drive_tv));
    }

    @Test
    public void theHomesUnpaidOrderPromptOpensTheUnpaidOrdersBill() throws Exception {
        user = LoggedIn.login("13813130004");
        String orderId = order("西湖", true);
        String price = onServer(orderId).getString("price");

        // The location service is started before HomeMapActivity is set up.
        LoggedIn.startLocationService();
        HomeMapActivity home = Robolectric.buildActivity(HomeMapActivity.class).setup().get();
        TextView prompt = home.findViewById(R.id.current_order_num);
        // The prompt carries the count of unpaid orders, here 1, and appears only after the home
        // has loaded them.
        waitFor(() -> "您有1个未付款订单，请点击查看 >".contentEquals(prompt.getText()));
        // Drains every intent the home started by itself during setup and loading, so the next
        // getNextStartedActivity returns the one from the prompt's click.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the home opened by itself
        }
        home.findViewById(R.id.current_order_rl).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(UnpaidOrderDetailsActivity.class.getName(), intent.getComponent().getClassName());
        UnpaidOrderDetailsActivity bill = Robolectric.buildActivity(UnpaidOrderDetailsActivity.class, intent).setup().get();
        TextView priceTv = bill.findViewById(R.id.price_tv);
        // The price label stays empty until the bill has loaded.
        waitFor(() -> priceTv.getText().length() > 0);
        assertEquals("订单金额：" + price + "元", priceTv.getText().toString());
        assertEquals(View.VISIBLE, bill.findViewById(R.id.pay_btn).getVisibility());
    }

    @Test
    public void leavingTheListWithinASecondOfAPullToRefreshIsSafe() throws Exception {
        // Opens the list on tab 0 and keeps the controller so the test can drive the lifecycle
        // itself.
        user = LoggedIn.login("13964000000");
        ActivityController<MyOrderListActivity> screen = Robolectric.buildActivity(MyOrderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyOrderListActivity.class).putExtra("type", 0)).setup();
        // One-element array so the polling lambda can assign the found view.
        SwipeRefreshLayout[] pull = {null};
        waitFor(() -> {
            for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
                if (f instanceof UndoneOrderFragment && f.getView() != null) {
                    pull[0] = f.getView().findViewById(R.id.swipeRefresh_list);
                }
            }
            return pull[0] != null;
        });
        // the list is pulled down, and the screen left before the reload's second is up
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull[0], "mListener")).onRefresh();
        // The screen is torn down right after the reload starts.
        screen.pause().stop().destroy();
        // idleFor runs every main-looper task due in the next two seconds, so work scheduled by
        // the reload runs against the destroyed screen. The test fails if any of it throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(screen.get().isDestroyed());
    }

    @Test
    public void comingBackAfterASecondPageShowsNoOrderTwice() throws Exception {
        user = LoggedIn.login("13964000002");
        // 21 orders are one more than the first page of 20 asserted below, so the second page
        // holds exactly one.
        String[] ids = new String[21];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = order("第" + i + "单", false);
        }
        ActivityController<MyOrderListActivity> screen = Robolectric.buildActivity(MyOrderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyOrderListActivity.class).putExtra("type", 0)).setup();
        UndoneOrderListAdapter adapter = (UndoneOrderListAdapter) rows(screen.get(), UndoneOrderFragment.class).getAdapter();
        assertEquals(20, adapter.getData().size());
        // the list is scrolled to its end, which loads the second page
        adapter.getLoadMoreModule().loadMoreToLoading();
        waitFor(() -> adapter.getData().size() == 21);

        // the screen is left for an order's details and shown again
        screen.pause().stop().restart().start().resume();
        // Gives any reload started on resume a chance to change the list's size. The duplicate
        // check below holds whatever size results.
        LoggedIn.until(() -> adapter.getData().size() != 21);
        Set<String> shown = new HashSet<>();
        for (UndoneOrderListBean.DataBean.ListBean row : adapter.getData()) {
            // Set.add returns false on a repeat, and the repeated order_id is the assertion
            // message.
            assertTrue(row.getOrder_id(), shown.add(row.getOrder_id()));
        }
        // Cancels all 21 orders; this is reached only when the assertions above pass.
        for (String id : ids) {
            post(user, API + "user_cancel_order", "order_id=" + id);
        }
    }
}
