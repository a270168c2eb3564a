/*
 * Drives the payment screen for a user who holds two coupons and a balance of 100, then opens the
 * account-details coupon tab for the same user. The first test picks the second coupon, checks
 * that the total and the closing dialog split the payment between balance and coupon, and checks
 * that both coupons appear with their dates. The second test, with no coupons, expects a decimal
 * amount to be refused. Screens load asynchronously, so every check on loaded data first polls
 * with until.
 */
package com.evmevik.safeclient.ui.center.activity;

import static com.evmevik.safeclient.ui.center.activity.LoggedIn.post;
import static com.evmevik.safeclient.ui.center.activity.LoggedIn.until;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evmevik.safeclient.R;
import com.evmevik.safeclient.model.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 付款 of the old person centre (PaymentActivity) for a user with two coupons and a balance: the payment code takes
 * the coupon picked, and the 优惠券 tab of the account details lists both with their dates.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

    /**
     * Path prefix for the client interface; both activity claims below are built on it.
     */
    private static final String API = "/manager/index.php/InterfaceUserClient/";

    @Test
    public void thePaymentCodeTakesThePickedCouponAndTheCouponTabListsBoth() throws Exception {
        // The returned user carries the session that post uses to call the server as this user.
        UserBean user = LoggedIn.login("13944000001");
        post(user, API + "get_active", "activity_id=501"); // 新人代驾券 20元, 30 days
        post(user, API + "get_active", "activity_id=503"); // 领券中心代驾券 8元, 7 days
        // Sets the wallet balance to 100 on the server, so the later login stores a user that can
        // pay from the balance.
        post(user, "/stub/wallet", "phone=13944000001&user_money=100");
        LoggedIn.login("13944000001"); // the stored user has the balance, as 付款 checks it

        PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        // The default coupon arrives asynchronously; a non-empty date field shows that the screen
        // has filled in the coupon.
        until(() -> text(pay, R.id.discount_tv_time).length() > 0);
        assertEquals("新人代驾券", text(pay, R.id.coupon_name_tv));
        // day(30) gives today's date plus 30 days, which matches the 30-day coupon shown first.
        assertEquals("有效期：" + day(30), text(pay, R.id.discount_tv_time));

        pay.findViewById(R.id.payment_else).performClick();
        ListView choices = (ListView) LoggedIn.popup(pay, R.id.mlistview);
        // A detached ListView creates no child rows until it is measured and laid out, and
        // getChildAt would return null without these two steps.
        choices.measure(0, 0);
        choices.layout(0, 0, 1000, 2000);
        assertEquals("有效期至：" + day(7), ((TextView) choices.getChildAt(1).findViewById(R.id.textView1)).getText().toString());
        // Position 1 is the second coupon, the 7-day one worth 8; the date text changing to day(7)
        // shows the pick was applied.
        choices.performItemClick(choices.getChildAt(1), 1, 1);
        until(() -> text(pay, R.id.discount_tv_time).equals("有效期：" + day(7)));
        assertEquals("领券中心代驾券", text(pay, R.id.coupon_name_tv));
        assertEquals("8", text(pay, R.id.discount_tv_money));
        pay.findViewById(R.id.payment_one).performClick();
        // 37.0 is the 29 paid from the balance plus the 8 covered by the coupon, as the dialog
        // text checked below splits it.
        assertEquals("37.0", text(pay, R.id.payment_tv_money));
        pay.findViewById(R.id.payment_submit).performClick();
        // paid() returns null until a dialog exists, so the null check keeps the poll from failing
        // before the payment answer arrives.
        until(() -> paid() != null && paid().getText().length() > 0);
        assertEquals("其中余额支付29元,使用优惠券支付8.00元", paid().getText().toString());

        // as PersonCenterActivity's 优惠券 starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountsDetailActivity.class).putExtra("value", 19);
        // Built with value 19, the extra that selects the coupon tab.
        AccountsDetailActivity details = Robolectric.buildActivity(AccountsDetailActivity.class, intent).setup().get();
        ListView list = details.findViewById(R.id.mListView);
        // The adapter counts a header row, so two coupons give 3.
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3); // the header and the two coupons
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("新人代驾券", ((TextView) list.getChildAt(1).findViewById(R.id.coupon_name_tv)).getText().toString());
        // The first coupon runs from today, day(0), to today plus 30 days.
        assertEquals("有效期:" + day(0) + " 至 " + day(30), ((TextView) list.getChildAt(1).findViewById(R.id.discount_time)).getText().toString());
        assertEquals("￥8.00", ((TextView) list.getChildAt(2).findViewById(R.id.discount_money)).getText().toString());
    }

    @Test
    public void aDecimalAmountWithoutACouponIsRefusedAsAWrongAmount() throws Exception {
        UserBean user = LoggedIn.login("13963000001"); // no coupons
        post(user, "/stub/wallet", "phone=13963000001&user_money=100");
        LoggedIn.login("13963000001");

        PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        ((EditText) pay.findViewById(R.id.payment_money)).setText("29.5");
        pay.findViewById(R.id.payment_submit).performClick();
        until(() -> LoggedIn.dialogMessage().equals("请输入正确金额"));
        assertEquals("请输入正确金额", LoggedIn.dialogMessage());
    }

    /**
     * Looks up the paymoney text in the most recent dialog, or returns null when no dialog has
     * been shown yet.
     */
    private static TextView paid() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? null : (TextView) d.findViewById(R.id.paymoney);
    }

    /**
     * Reads the text of the view with the given id, which must be a TextView or the cast fails.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Adds plusDays times 86400000 ms, one day, to the current time and formats the result as a
     * date; for example, day(7) is the date seven 24-hour days from now.
     */
    private static String day(int plusDays) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + plusDays * 86400000L));
    }
}
