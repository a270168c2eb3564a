/*
 * Exercises the wallet screens end to end under Robolectric against the server reached through
 * LoggedIn.post. Each test first calls login, which stores the user in the user field that every
 * later post needs, then credits money on /stub/wallet and often makes paid trips with paidTrip.
 * The screens are driven by clicks: next checks the intent the current screen started and builds
 * the target activity from it, rows waits until the target's RecyclerView adapter holds the
 * expected rows and lays it out so its children can be read, and the text helpers read views.
 * Results are checked both on screen and by posting to the list and wallet endpoints.
 */
package com.evmevik.safeclient.ui.center.activity.mydata;

import static com.evmevik.safeclient.ui.center.activity.LoggedIn.post;
import static com.evmevik.safeclient.ui.center.activity.LoggedIn.dialogMessage;
import static com.evmevik.safeclient.ui.center.activity.LoggedIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.model.UserBean;
import com.evmevik.safeclient.ui.center.activity.AccountsDetailActivity;
import com.evmevik.safeclient.ui.center.activity.DebitNoteActivity;
import com.evmevik.safeclient.ui.center.activity.DebitNoteOrderActivity;
import com.evmevik.safeclient.ui.center.activity.DebitNoteRecordActivity;
import com.evmevik.safeclient.ui.center.activity.LoggedIn;
import com.evmevik.safeclient.ui.center.activity.NewDebitNoteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


/**
 * The wallet (WalletActivity, opened from the home menu's 钱包) and the screens under it, for a user whose balance,
 * gift and agent income the back office credited (/stub/wallet) and whose trips were finished by the driver and paid
 * from the balance.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletJobTest {

    /**
     * Path prefix of the client-interface endpoints; the /stub paths are posted without it.
     */
    private static final String API = "/manager/index.php/InterfaceUserClient/";
    /**
     * Set by login and passed to every post, so each test calls login before anything else.
     */
    private UserBean user;

    /**
     * The balance row, the gift row and the points row each open their own detail screen, and each
     * list is checked against what was credited and paid.
     */
    @Test
    public void theWalletShowsTheFiguresAndBalanceGiftAndPointsListTheirRows() throws Exception {
        String phone = login("13814140001");
        post(user, "/stub/wallet", "phone=" + phone + "&user_money=200");
        // The price comes from the finished order; paying it from the 200 credited leaves 200
        // minus price, e.g. a price of 12.5 leaves 187.50 in the assertions below.
        double price = paidTrip(0.1).getDoubleValue("price");
        // Gift and agent income are credited only after the trip was paid, so the payment does not
        // touch them.
        post(user, "/stub/wallet", "phone=" + phone + "&give_money=30&income=50");

        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // The figures load asynchronously, so the balance text is awaited before any figure is
        // read.
        until(() -> text(wallet, R.id.money_tv).length() > 0);
        assertEquals(money(200 - price) + "元", text(wallet, R.id.money_tv));
        assertEquals("30.00元", text(wallet, R.id.given_money_tv));
        // The points figure is expected to be the price rounded down, e.g. 12.5 gives 12.
        assertEquals((int) Math.floor(price) + "", text(wallet, R.id.used_credits_tv));
        assertEquals("50.00元", text(wallet, R.id.agent_money_tv));

        wallet.findViewById(R.id.balance_tv).performClick();
        Activity balance = next(wallet, BalanceDataActivity.class).get();
        assertEquals(money(200 - price), text(balance, R.id.tv_balance));
        // The payment, made after the top-up, is expected in row 0 and the top-up in row 1.
        RecyclerView rows = rows(balance, 2);
        assertEquals("支付订单", text(rows, 0, R.id.order_sn));
        // The payment amount is trimmed before the comparison, while the top-up row is compared as
        // shown.
        assertEquals("-" + money(price), text(rows, 0, R.id.accounts).trim());
        assertEquals("后台充值", text(rows, 1, R.id.order_sn));
        assertEquals("+200.00", text(rows, 1, R.id.accounts));

        wallet.findViewById(R.id.given_money_ll).performClick();
        // next reads the intent the wallet just started, so each click is followed by exactly one
        // next call.
        Activity gifts = next(wallet, GiveMoneyDataActivity.class).get();
        assertEquals("30.00", text(gifts, R.id.tv_balance));
        rows = rows(gifts, 1);
        assertEquals("充值赠送", text(rows, 0, R.id.order_sn));
        // The gift and points rows show a space after the plus sign, unlike the balance rows.
        assertEquals("+ 30.00", text(rows, 0, R.id.accounts));

        wallet.findViewById(R.id.used_credits_ll).performClick();
        rows = rows(next(wallet, IntegralActivity.class).get(), 1);
        assertEquals("订单积分", text(rows, 0, R.id.order_sn));
        assertEquals("+ " + (int) Math.floor(price), text(rows, 0, R.id.accounts));
    }

    /**
     * Withdraws 20 of 50 agent income, then checks that the server recorded it and lowered the
     * income, and that the agent screen and the withdrawal list show the new state.
     */
    @Test
    public void walletToAgentIncomeToWithdrawalRecordsItAndTheListShowsIt() throws Exception {
        String phone = login("13814140002");
        // The order_sn sent with the income is what the agent screen's first row must show.
        post(user, "/stub/wallet", "phone=" + phone + "&income=50&order_sn=DJ1002");

        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // The exact income figure is awaited because the wallet fills its views after the server
        // answers.
        until(() -> text(wallet, R.id.agent_money_tv).equals("50.00元"));
        wallet.findViewById(R.id.agent_money_ll).performClick();
        ActivityController<AgentMoneyActivity> agentScreen = next(wallet, AgentMoneyActivity.class);
        AgentMoneyActivity agent = agentScreen.get();
        RecyclerView rows = rows(agent, 1);
        assertEquals("50.00", text(agent, R.id.number_tv));
        assertEquals("DJ1002", text(rows, 0, R.id.order_sn));
        assertEquals("+50.00", text(rows, 0, R.id.accounts));

        agent.findViewById(R.id.btn_get_activation).performClick();
        WithdrawalActivity withdrawal = next(agent, WithdrawalActivity.class).get();
        // The agent screen is paused while the withdrawal screen is in front and resumed later, so
        // it shows the changed income.
        agentScreen.pause();
        assertEquals("50.00", text(withdrawal, R.id.withdrawal_money));
        // Fields in the order amount, bank, card number, holder.
        fill(withdrawal, "20", "中国银行杭州分行", "6216610000001002", "张三");
        withdrawal.findViewById(R.id.withdrawal_submit).performClick();
        LoggedIn.tapDialog("成功", R.id.left);
        // A successful withdrawal finishes its screen once the dialog is closed.
        assertTrue(withdrawal.isFinishing());

        JSONArray recorded = post(user, API + "earningout_list", "page=1").getJSONObject("data").getJSONArray("list");
        assertEquals(1, recorded.size());
        assertEquals("20.00", recorded.getJSONObject(0).getString("money"));
        assertEquals("6216610000001002", recorded.getJSONObject(0).getString("bank_card"));
        // 50 credited minus 20 withdrawn leaves 30.00 of agent income on the server.
        assertEquals("30.00", post(user, API + "user_wallet_info", "").getJSONObject("data").getString("daijiao_income"));

        agentScreen.resume();
        // After resuming, the agent screen's figure is awaited until it matches the server's
        // 30.00.
        until(() -> text(agent, R.id.number_tv).equals("30.00"));
        agent.findViewById(R.id.btn_get_activation).performClick();
        WithdrawalActivity again = next(agent, WithdrawalActivity.class).get();
        assertEquals("30.00", text(again, R.id.withdrawal_money));
        // On the withdrawal screen the button with this id opens the withdrawal list.
        again.findViewById(R.id.btn_get_activation).performClick();
        rows = rows(next(again, WithdrawalListActivity.class).get(), 1);
        // The list shows the amount with 元 in the order_sn cell and the state in the accounts
        // cell; the time must equal the server's recorded time.
        assertEquals("20.00元", text(rows, 0, R.id.order_sn));
        assertEquals("待转账", text(rows, 0, R.id.accounts));
        assertEquals(recorded.getJSONObject(0).getString("time"), text(rows, 0, R.id.add_time));
    }

    /**
     * Both refusals are read from the screen's dialog, then the server is asked to confirm that no
     * withdrawal was recorded and the income is unchanged.
     */
    @Test
    public void aWithdrawalAboveTheIncomeOrWithoutACardNumberIsRefusedAndNothingIsRecorded() throws Exception {
        String phone = login("13814140003");
        post(user, "/stub/wallet", "phone=" + phone + "&income=50");
        // as AgentMoneyActivity starts it, with the income it showed
        Intent intent = new Intent().putExtra("user_earning", "50.00");
        // Built directly with the user_earning extra, skipping the wallet and agent screens.
        WithdrawalActivity withdrawal = Robolectric.buildActivity(WithdrawalActivity.class, intent).setup().get();

        // 80 is more than the 50 credited.
        fill(withdrawal, "80", "中国银行杭州分行", "6216610000001003", "李四");
        withdrawal.findViewById(R.id.withdrawal_submit).performClick();
        until(() -> dialogMessage().equals("可提现金额不足"));
        assertEquals("可提现金额不足", dialogMessage());

        // A valid amount with an empty card number, so only the card check can refuse it.
        fill(withdrawal, "20", "中国银行杭州分行", "", "李四");
        withdrawal.findViewById(R.id.withdrawal_submit).performClick();
        until(() -> dialogMessage().equals("请输入银行卡号！"));
        assertEquals("请输入银行卡号！", dialogMessage());

        // Neither attempt may reach the server's records.
        assertEquals(0, post(user, API + "earningout_list", "page=1").getJSONObject("data").getJSONArray("list").size());
        assertEquals("50.00", post(user, API + "user_wallet_info", "").getJSONObject("data").getString("daijiao_income"));
    }

    /**
     * Two trips are paid; only the first is chosen in the picker, so exactly one invoice is
     * recorded and the other trip stays invoiceable.
     */
    @Test
    public void anInvoiceForTheChosenTripIsRecordedAndListed() throws Exception {
        String phone = login("13814140004");
        post(user, "/stub/wallet", "phone=" + phone + "&user_money=500");
        // Destinations one tenth and one twentieth of a degree north; the two orders are told
        // apart by id, not by price.
        JSONObject chosen = paidTrip(0.1);
        JSONObject other = paidTrip(0.05);
        String price = chosen.getString("price");

        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        wallet.findViewById(R.id.debit_note).performClick();
        ActivityController<NewDebitNoteActivity> noteScreen = next(wallet, NewDebitNoteActivity.class);
        NewDebitNoteActivity note = noteScreen.get();
        until(() -> text(note, R.id.debitonte_usable_money).length() > 0);
        // The usable amount is the sum of both prices, e.g. 12.50 and 8.00 give ¥ 20.50元.
        assertEquals("¥ " + money(chosen.getDoubleValue("price") + other.getDoubleValue("price")) + "元",
                text(note, R.id.debitonte_usable_money));
        // Until a trip is chosen, the amount field shows a prompt instead of a figure.
        assertEquals("请选择发票金额", text(note, R.id.debitonte_this_money));

        note.findViewById(R.id.btn_get_order).performClick();
        DebitNoteOrderActivity trips = next(note, DebitNoteOrderActivity.class).get();
        // The form is paused while the picker is in front, as it would be on a device.
        noteScreen.pause();
        RecyclerView rows = rows(trips, 2);
        // The picker's row order is not assumed; the row carrying the chosen order id is located
        // first.
        int row = text(rows, 0, R.id.order_id).equals("单号：" + chosen.getString("order_id")) ? 0 : 1;
        assertEquals("单号：" + chosen.getString("order_id"), text(rows, row, R.id.order_id));
        // Tapping a row selects it, and the total below changes to that trip's price.
        rows.getChildAt(row).performClick();
        assertEquals("合计：" + price + "元", text(trips, R.id.order_all_money));
        trips.findViewById(R.id.btn_confirm).performClick();
        // Confirming finishes the picker and hands the choice back to the form.
        assertTrue(trips.isFinishing());

        noteScreen.resume();
        // Once resumed, the form's amount equals the chosen trip's price.
        assertEquals(price, text(note, R.id.debitonte_this_money));
        ((TextView) note.findViewById(R.id.debitonte_rise)).setText("杭州某某科技有限公司");
        ((TextView) note.findViewById(R.id.debitonte_recipients)).setText("王五");
        ((TextView) note.findViewById(R.id.email_et)).setText("wangwu@example.com");
        note.findViewById(R.id.debitonte_submit).performClick();
        until(() -> dialogMessage().startsWith("申请开票成功"));
        assertTrue(dialogMessage().startsWith("申请开票成功"));

        JSONArray invoices = post(user, API + "invoice_list", "page=1").getJSONObject("data").getJSONArray("list");
        assertEquals(1, invoices.size());
        assertEquals(price, invoices.getJSONObject(0).getString("money"));
        // order_ids holds only the chosen trip's id.
        assertEquals(chosen.getString("order_id"), invoices.getJSONObject(0).getString("order_ids"));
        // Only the unchosen trip remains invoiceable.
        JSONArray left = post(user, API + "get_can_invoice", "page=1").getJSONObject("data").getJSONArray("list");
        assertEquals(1, left.size());
        assertEquals(other.getString("order_id"), left.getJSONObject(0).getString("order_id"));

        // The right-hand title button opens the invoice records.
        note.findViewById(R.id.right_btn).performClick();
        rows = rows(next(note, DebitNoteRecordActivity.class).get(), 1);
        assertEquals("杭州某某科技有限公司", text(rows, 0, R.id.order_header));
        assertEquals("王五", text(rows, 0, R.id.order_reciever));
        assertEquals(price + "元", text(rows, 0, R.id.order_money));
        assertEquals("等待开票", text(rows, 0, R.id.order_status));
        // leaving the form empties the trips chosen in the (static) list of DebitNoteOrderActivity
        noteScreen.pause().stop().destroy();
    }

    /**
     * With a bad email and no trip chosen, the email message appears, so the email is checked
     * before the trip selection.
     */
    @Test
    public void anInvoiceWithABadEmailOrWithoutAChosenTripIsRefused() throws Exception {
        String phone = login("13814140005");
        post(user, "/stub/wallet", "phone=" + phone + "&user_money=200");
        paidTrip(0.1);
        NewDebitNoteActivity note = Robolectric.buildActivity(NewDebitNoteActivity.class).setup().get();
        until(() -> text(note, R.id.debitonte_usable_money).length() > 0);
        ((TextView) note.findViewById(R.id.debitonte_rise)).setText("赵六");
        ((TextView) note.findViewById(R.id.debitonte_recipients)).setText("赵六");

        ((TextView) note.findViewById(R.id.email_et)).setText("zhaoliu.example.com");
        note.findViewById(R.id.debitonte_submit).performClick();
        until(() -> dialogMessage().equals("请输入正确格式的电子邮箱"));
        assertEquals("请输入正确格式的电子邮箱", dialogMessage());

        ((TextView) note.findViewById(R.id.email_et)).setText("zhaoliu@example.com");
        note.findViewById(R.id.debitonte_submit).performClick();
        until(() -> dialogMessage().equals("请选择开票行程"));
        assertEquals("请选择开票行程", dialogMessage());

        // Both refusals leave the server without an invoice and the paid trip still invoiceable.
        assertEquals(0, post(user, API + "invoice_list", "page=1").getJSONObject("data").getJSONArray("list").size());
        assertEquals(1, post(user, API + "get_can_invoice", "page=1").getJSONObject("data").getJSONArray("list").size());
    }

    /**
     * A trip ticked and confirmed, then reopened, tapped twice and left with back, must leave the
     * form with no trip chosen.
     */
    @Test
    public void aTripUntickedInThePickerIsNotInvoiced() throws Exception {
        String phone = login("13962000001");
        post(user, "/stub/wallet", "phone=" + phone + "&user_money=200");
        paidTrip(0.1);
        ActivityController<NewDebitNoteActivity> noteScreen = Robolectric.buildActivity(NewDebitNoteActivity.class).setup();
        NewDebitNoteActivity note = noteScreen.get();
        until(() -> text(note, R.id.debitonte_usable_money).length() > 0);

        note.findViewById(R.id.btn_get_order).performClick();
        DebitNoteOrderActivity trips = next(note, DebitNoteOrderActivity.class).get();
        noteScreen.pause();
        // The first pass ticks the only trip and confirms.
        rows(trips, 1).getChildAt(0).performClick();
        trips.findViewById(R.id.btn_confirm).performClick();
        noteScreen.resume();

        note.findViewById(R.id.btn_get_order).performClick();
        trips = next(note, DebitNoteOrderActivity.class).get();
        noteScreen.pause();
        RecyclerView rows = rows(trips, 1);
        // Two taps on the same row tick it and then untick it.
        rows.getChildAt(0).performClick();
        rows.getChildAt(0).performClick();
        // The picker is left with back rather than confirm, and the form still shows the prompt
        // afterwards.
        trips.findViewById(R.id.back_btn1).performClick();
        noteScreen.resume();
        assertEquals("请选择发票金额", text(note, R.id.debitonte_this_money));

        ((TextView) note.findViewById(R.id.debitonte_rise)).setText("周八");
        ((TextView) note.findViewById(R.id.debitonte_recipients)).setText("周八");
        ((TextView) note.findViewById(R.id.email_et)).setText("zhouba@example.com");
        note.findViewById(R.id.debitonte_submit).performClick();
        until(() -> dialogMessage().equals("请选择开票行程"));
        assertEquals("请选择开票行程", dialogMessage());
        assertEquals(0, post(user, API + "invoice_list", "page=1").getJSONObject("data").getJSONArray("list").size());
        // Destroying the form clears the picker's shared selection before the next test.
        noteScreen.pause().stop().destroy();
    }

    /**
     * The older details screen lists balance entries in a ListView and points on a second tab in a
     * RecyclerView.
     */
    @Test
    public void theOldAccountDetailsListTheBalanceAndThePointsOnTheirTabs() throws Exception {
        String phone = login("13814140006");
        post(user, "/stub/wallet", "phone=" + phone + "&user_money=200");
        double price = paidTrip(0.1).getDoubleValue("price");

        // as PersonCenterActivity's 余额 starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountsDetailActivity.class).putExtra("value", 17);
        // The value extra is passed as the person center passes it.
        AccountsDetailActivity details = Robolectric.buildActivity(AccountsDetailActivity.class, intent).setup().get();
        ListView list = details.findViewById(R.id.mListView);
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // A ListView creates its child views only on layout, so it is measured and laid out at a
        // fixed size before rows are read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // This screen prefixes the source and puts a space after the sign, unlike the wallet's
        // balance list.
        assertEquals("来源 ：支付订单", ((TextView) list.getChildAt(0).findViewById(R.id.order_sn)).getText().toString());
        assertEquals("- " + money(price), ((TextView) list.getChildAt(0).findViewById(R.id.accounts)).getText().toString());
        assertEquals("来源：后台充值", ((TextView) list.getChildAt(1).findViewById(R.id.order_sn)).getText().toString());
        assertEquals("+ 200.00", ((TextView) list.getChildAt(1).findViewById(R.id.accounts)).getText().toString());

        // The points tab shows the trip's points, the price rounded down.
        details.findViewById(R.id.bt_integral).performClick();
        RecyclerView points = rows(details, 1);
        assertEquals("订单积分", text(points, 0, R.id.order_sn));
        assertEquals("+ " + (int) Math.floor(price), text(points, 0, R.id.accounts));
    }

    /**
     * The older invoice form takes a typed amount; here it is the first trip's price, so that trip
     * is invoiced and one trip stays invoiceable.
     */
    @Test
    public void theOldInvoiceFormTakesAnAmountOfThePaidTrips() throws Exception {
        String phone = login("13832000005");
        post(user, "/stub/wallet", "phone=" + phone + "&user_money=200");
        JSONObject first = paidTrip(0.1);
        JSONObject second = paidTrip(0.05);

        // as PersonCenterActivity's 发票 starts it
        DebitNoteActivity note = Robolectric.buildActivity(DebitNoteActivity.class).setup().get();
        until(() -> text(note, R.id.debitonte_usable_money).length() > 0);
        // This form shows the sum with a full-width yen sign and no 元.
        assertEquals("￥" + money(first.getDoubleValue("price") + second.getDoubleValue("price")), text(note, R.id.debitonte_usable_money));
        ((TextView) note.findViewById(R.id.debitonte_this_money)).setText(first.getString("price"));
        ((TextView) note.findViewById(R.id.debitonte_rise)).setText("孙七");
        ((TextView) note.findViewById(R.id.debitonte_phone)).setText(phone);
        ((TextView) note.findViewById(R.id.debitonte_recipients)).setText("孙七");
        ((TextView) note.findViewById(R.id.debitonte_address)).setText("文三路1号");
        note.findViewById(R.id.debitonte_submit).performClick();
        until(() -> dialogMessage().startsWith("您的申请已提交"));
        assertTrue(dialogMessage().startsWith("您的申请已提交"));
        // A successful submission finishes the form.
        assertTrue(note.isFinishing());

        JSONArray invoices = post(user, API + "invoice_list", "page=1").getJSONObject("data").getJSONArray("list");
        assertEquals(first.getString("price"), invoices.getJSONObject(0).getString("money"));
        assertEquals(first.getString("order_id"), invoices.getJSONObject(0).getString("order_ids"));
        // The address typed into the form is stored on the invoice.
        assertEquals("文三路1号", invoices.getJSONObject(0).getString("reciever_address"));
        assertEquals(1, post(user, API + "get_can_invoice", "page=1").getJSONObject("data").getJSONArray("list").size());
    }

    /**
     * The activity is only created, so the answer carrying the limit stays queued on the paused
     * main looper while an amount is typed.
     */
    @Test
    public void anAmountTypedBeforeTheLimitArrivesIsTakenWithoutACrash() throws Exception {
        login("13962000002");
        // created only: the limit's answer waits on the main looper
        DebitNoteActivity note = Robolectric.buildActivity(DebitNoteActivity.class).create().get();
        ((TextView) note.findViewById(R.id.debitonte_this_money)).setText("10");
        // Typing before the limit arrives must not throw and must keep the typed text.
        assertEquals("10", text(note, R.id.debitonte_this_money));
    }

    // ------------------------------------------------------------------ helpers

    private String login(String phone) throws Exception {
        // Every later post in the test uses this user.
        user = LoggedIn.login(phone);
        return phone;
    }

    /** A trip the driver finished, paid from the balance; returns the finished order. */
    private JSONObject paidTrip(double northward) throws Exception {
        // The destination is the start moved north by northward, e.g. 0.1 puts it near 30.375.
        String id = post(user, API + "make_order", "order_type=1&latitude=30.275&longitude=120.155&address=A&dis_latitude="
                + (30.275 + northward) + "&dis_longitude=120.155&dis_address=B").getJSONObject("data").getString("order_id");
        post(user, "/stub/driver/accept", "order_id=" + id);
        post(user, "/stub/driver/start", "order_id=" + id);
        // The finish step answers with the order, including the price that callers read.
        JSONObject order = post(user, "/stub/driver/finish", "order_id=" + id).getJSONObject("data");
        // Pays from the balance and expects code 1000, so callers must first credit enough
        // balance.
        assertEquals(1000, post(user, API + "user_pay_order_use_money", "order_id=" + id).getIntValue("code"));
        return order;
    }

    /**
     * Fails unless the last started intent targets screen; the target is built from that same
     * intent so its extras arrive.
     */
    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> screen) {
        // Taking the next started intent removes it, so each call sees the intent started after
        // the previous one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /**
     * Fills the four withdrawal fields; an empty string leaves that field blank.
     */
    private static void fill(Activity withdrawal, String amount, String bank, String card, String holder) {
        ((TextView) withdrawal.findViewById(R.id.et_withdrawal_money)).setText(amount);
        ((TextView) withdrawal.findViewById(R.id.bank_name_ed)).setText(bank);
        ((TextView) withdrawal.findViewById(R.id.bank_card_number_ed)).setText(card);
        ((TextView) withdrawal.findViewById(R.id.open_account_ed)).setText(holder);
    }

    /** The screen's list once the server's rows are in, laid out. */
    private static RecyclerView rows(Activity screen, int count) throws InterruptedException {
        // Polls until the list exists and its adapter holds at least count items; the exact count
        // is asserted next, so extra rows fail.
        until(() -> screen.findViewById(R.id.recyclerview) != null && ((BaseQuickAdapter<?, ?>) ((RecyclerView)
                screen.findViewById(R.id.recyclerview)).getAdapter()).getData().size() >= count);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        assertEquals(count, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        // RecyclerView creates its child views only on layout, so the list is laid out at a fixed
        // size large enough for the few rows read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    private static String text(RecyclerView list, int row, int id) {
        // The row is a child index among the laid-out views.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String money(double m) {
        // Two decimals in the default locale, e.g. 187.5 gives 187.50.
        return String.format("%.2f", m);
    }
}
