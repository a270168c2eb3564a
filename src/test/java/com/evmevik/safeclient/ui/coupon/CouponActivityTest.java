/*
 * Enters three codes in turn into CouponActivity against the test backend: an unknown code, a
 * valid one, and the same valid code again, each on a freshly built screen. Each try waits for the
 * dialog text that the server's answer produces. Only the successful bind may finish the screen.
 * The wallet API is then queried directly and must list exactly one coupon, so the repeated bind
 * must have added nothing.
 */
package com.evmevik.safeclient.ui.coupon;

import static com.evmevik.safeclient.ui.center.activity.LoggedIn.answer;
import static com.evmevik.safeclient.ui.center.activity.LoggedIn.dialogMessage;
import static com.evmevik.safeclient.ui.center.activity.LoggedIn.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.WalletApi;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.ui.center.activity.LoggedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** A promotion code bound on the legacy host (binding_promotion_code) becomes a coupon of the user. */
@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {

    @Test
    public void aPromotionCodeIsBoundOnceAndUnknownCodesAreRefused() throws Exception {
        // The same phone is typed into the form below, so the codes are bound to the account
        // logged in here.
        LoggedIn.login("13815150005");
        LoggedIn.startLocationService();

        String[][] tries = {{"NOSUCHCODE", "该优惠券不存在"}, {"WELCOME10", "优惠券充值成功"}, {"WELCOME10", "已绑定该优惠券"}};
        for (String[] t : tries) {
            // A new screen for each try, because a successful bind finishes the screen.
            CouponActivity screen = Robolectric.buildActivity(CouponActivity.class).setup().get();
            ((EditText) screen.findViewById(R.id.coupon_phone_et)).setText("13815150005");
            ((EditText) screen.findViewById(R.id.coupon_coupon_et)).setText(t[0]);
            screen.findViewById(R.id.check_out_bt).performClick();
            // Waits for the expected text. The assert that follows then reports the message that
            // was actually shown if the wait ended without it.
            until(() -> t[1].equals(dialogMessage()));
            assertEquals(t[1], dialogMessage());
            // Only the success entry finishes the screen. A refusal leaves it open for another
            // code.
            assertEquals(t[1].equals("优惠券充值成功"), screen.isFinishing());
        }

        // Read back through WalletApi rather than the screen, so the count reflects what the
        // server stored.
        String coupons = answer(h -> WalletApi.promotion_code(AdjApplication.getAdjClientApplication().getHttpUtil(), "1", h));
        JSONArray list = JSON.parseObject(coupons).getJSONObject("data").getJSONArray("list");
        // One coupon after three tries: the unknown code and the repeat of the valid code added
        // nothing.
        assertEquals(1, list.size());
        assertEquals("10.00", list.getJSONObject(0).getString("money"));
        assertEquals("欢迎代驾券", list.getJSONObject(0).getString("type")); // the name the coupon list shows
    }
}
