/*
 * Logs in a new number, starts the location service, opens HomeMapActivity and runs the main
 * looper four seconds before tapping home_personal, then waits for the coupon dialog.
 * newCustomerDialog recognises that dialog by the coupon_money_tv view it holds, not by its text,
 * and gives null until one is showing, which is what the wait polls for. The test then reads the
 * offer's amount and validity line and asks WalletApi.promotion_code for the user's coupons,
 * expecting the offered coupon to be held as the only one.
 */
package com.evmevik.safeclient.ui.map;

import static com.evmevik.safeclient.ui.center.activity.LoggedIn.answer;
import static com.evmevik.safeclient.ui.center.activity.LoggedIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The home offers a new user the new-user coupon (get_new_user_activity, get_new_user_coupon, DialogUtil.createNewCustomerDialog). */
@RunWith(RobolectricTestRunner.class)
public class NewUserCouponTest {

    private static Dialog newCustomerDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Dialogs that were dismissed stay in getShownDialogs, so isShowing keeps an old one
            // from matching.
            if (d.isShowing() && d.findViewById(R.id.coupon_money_tv) != null) return d;
        }
        return null;
    }

    @Test
    public void aNewUserOnTheHomeIsOfferedTheStandInsNewUserCouponAndHoldsIt() throws Exception {
        LoggedIn.login("13815150003");
        LoggedIn.startLocationService();
        HomeMapActivity home = Robolectric.buildActivity(HomeMapActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        home.findViewById(R.id.home_personal).performClick();
        until(() -> newCustomerDialog() != null);

        Dialog offer = newCustomerDialog();
        assertNotNull(offer);
        // The dialog shows the whole amount "20" while the coupon list gives "20.00", so the two
        // checks compare different strings.
        assertEquals("20", ((TextView) offer.findViewById(R.id.coupon_money_tv)).getText().toString());
        assertTrue(((TextView) offer.findViewById(R.id.activity_time_tv)).getText().toString().startsWith("有效期："));

        String coupons = answer(h -> WalletApi.promotion_code(AdjApplication.getAdjClientApplication().getHttpUtil(), "1", h));
        JSONArray list = JSON.parseObject(coupons).getJSONObject("data").getJSONArray("list");
        assertEquals(1, list.size());
        assertEquals("20.00", list.getJSONObject(0).getString("money"));
    }
}
