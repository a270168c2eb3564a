/*
 * Tests activating a recharge card from the my-coupons screen. In the first test a valid card adds
 * its money and closes the screen, which balance() confirms through the wallet API. In the second
 * test, one card is used up through the API first, then blank, used, unknown and wrong-password
 * cards are each refused while the screen stays open. The helpers fill in the two form fields and
 * read the balance from the server.
 */
package com.evmevik.safeclient.ui.center.activity;

import static com.evmevik.safeclient.ui.center.activity.LoggedIn.answer;
import static com.evmevik.safeclient.ui.center.activity.LoggedIn.dialogMessage;
import static com.evmevik.safeclient.ui.center.activity.LoggedIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.WalletApi;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.ui.center.activity.mydata.DiscountDataActivity;
import com.evmevik.safeclient.util.JsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A recharge card activated from "my coupons" (DiscountDataActivity → RechargeCardActivity, charge_card). */
@RunWith(RobolectricTestRunner.class)
public class RechargeCardActivityTest {

    /**
     * Calls the wallet API through answer, which waits for the response, then reads
     * data.user_money from the JSON.
     */
    private static String balance() throws InterruptedException {
        String wallet = answer(h -> WalletApi.userWalletInfo(AdjApplication.getAdjClientApplication().getHttpUtil(), h));
        return JsonUtil.getValue(JsonUtil.getValue(wallet, "data"), "user_money");
    }

    /**
     * Fills in the card number and password fields; the submit button's enabled state follows what
     * is typed here.
     */
    private static void type(Activity a, String number, String password) {
        ((EditText) a.findViewById(R.id.recharge_card_numbers)).setText(number);
        ((EditText) a.findViewById(R.id.recharge_card_passwrod)).setText(password);
    }

    @Test
    public void aValidCardActivatedFromMyCouponsAddsItsMoneyAndClosesTheScreen() throws Exception {
        LoggedIn.login("13815150000");
        Activity coupons = Robolectric.buildActivity(DiscountDataActivity.class).setup().get();
        coupons.findViewById(R.id.btn_get_activation).performClick();
        // The button is expected to start RechargeCardActivity, and that intent is reused so the
        // screen gets the same extras.
        Intent next = shadowOf(coupons).getNextStartedActivity();
        assertEquals(RechargeCardActivity.class.getName(), next.getComponent().getClassName());
        RechargeCardActivity card = Robolectric.buildActivity(RechargeCardActivity.class, next).setup().get();
        // Submit starts disabled while both fields are empty.
        assertFalse(card.findViewById(R.id.recharge_card_submit).isEnabled());

        type(card, "C1500001", "150001");
        card.findViewById(R.id.recharge_card_submit).performClick();
        // Tapping the left button on the success dialog closes the screen, as the isFinishing
        // check then shows.
        LoggedIn.tapDialog("成功", R.id.left);
        assertTrue(card.isFinishing());
        assertEquals("100.00", balance());
    }

    @Test
    public void blankUsedUnknownOrWrongCardsAreRefusedAndTheScreenStays() throws Exception {
        LoggedIn.login("13815150001");
        // Activates this card through the API before the screen opens, so the first refused case
        // below meets an already-used card.
        answer(h -> WalletApi.charge_card(AdjApplication.getAdjClientApplication().getHttpUtil(), "C1500002", "150002", h));
        RechargeCardActivity card = Robolectric.buildActivity(RechargeCardActivity.class).setup().get();

        // A card number of spaces only still counts as blank, so submit stays disabled.
        type(card, "   ", "150002");
        assertFalse(card.findViewById(R.id.recharge_card_submit).isEnabled());

        // Each row holds a card number, a password and the refusal message the dialog must show.
        String[][] refused = {{"C1500002", "150002", "该充值卡已使用"}, {"C1599999", "150002", "充值卡不存在"},
                {"C1000002", "000000", "卡密错误"}};
        for (String[] c : refused) {
            type(card, c[0], c[1]);
            card.findViewById(R.id.recharge_card_submit).performClick();
            LoggedIn.tapDialog(c[2], R.id.left);
            assertFalse(card.isFinishing());
        }
        // 50.00 comes only from the activation done through the API; none of the three refused
        // attempts added money.
        assertEquals("50.00", balance());
    }
}
