/*
 * Tests a WeChat top-up that the payment side answers as unpaid. The test logs in, taps the top-up
 * button on BalanceDataActivity, and builds the NewBalanceRechargeActivity it started. It then
 * types 100 and submits through WeChat, expecting the 未支付 dialog while the screen stays open. It
 * then asks the wallet API directly and expects the balance still at 0.00.
 */
package com.evmevik.safeclient.ui.center.activity;

import static com.evmevik.safeclient.ui.center.activity.LoggedIn.dialogMessage;
import static com.evmevik.safeclient.ui.center.activity.LoggedIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.WalletApi;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.ui.center.activity.mydata.BalanceDataActivity;
import com.evmevik.safeclient.util.JsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** NewBalanceRechargeActivity started from BalanceDataActivity's top-up button: WeChat is billing and answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class NewBalanceRechargeActivityTest {

    @Test
    public void weChatTopUpAnsweredUnpaidLeavesTheBalanceAsItWas() throws Exception {
        LoggedIn.login("13800000702");
        Activity balance = Robolectric.buildActivity(BalanceDataActivity.class).setup().get();
        balance.findViewById(R.id.btn_get_activation).performClick();
        Intent next = shadowOf(balance).getNextStartedActivity();
        assertEquals(NewBalanceRechargeActivity.class.getName(), next.getComponent().getClassName());
        NewBalanceRechargeActivity activity = Robolectric.buildActivity(NewBalanceRechargeActivity.class, next).setup().get();
        ((EditText) activity.findViewById(R.id.recharge_money_et)).setText("100");
        activity.findViewById(R.id.recharge_wx_submit).performClick();
        // until polls until the dialog shows a message, which is then compared.
        until(() -> !dialogMessage().isEmpty());
        assertEquals("未支付", dialogMessage());
        assertFalse(activity.isFinishing());

        // One-element array so the anonymous handler can hand the reply back.
        String[] wallet = {null};
        // Uses the application's own HttpUtil, so the query runs with the same client the screens
        // use. Only onSuccess is handled; a failed request leaves the slot null.
        WalletApi.userWalletInfo(AdjApplication.getAdjClientApplication().getHttpUtil(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                wallet[0] = content;
            }
        });
        until(() -> wallet[0] != null);
        // user_money sits under data, so the reply is unwrapped twice; the user's balance is
        // expected still at 0.00.
        assertEquals("0.00", JsonUtil.getValue(JsonUtil.getValue(wallet[0], "data"), "user_money"));
    }
}
