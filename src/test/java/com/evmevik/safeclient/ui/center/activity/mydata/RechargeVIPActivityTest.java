package com.evmevik.safeclient.ui.center.activity.mydata;

import static com.evmevik.safeclient.ui.center.activity.LoggedIn.dialogMessage;
import static com.evmevik.safeclient.ui.center.activity.LoggedIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.VIPListDataApi;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.ui.center.activity.LoggedIn;
import com.evmevik.safeclient.ui.center.activity.MyVipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** RechargeVIPActivity as MyVipActivity's 续费 on a card starts it, for a user with a bound card and an empty balance. */
@RunWith(RobolectricTestRunner.class)
public class RechargeVIPActivityTest {

    @Test
    public void renewingACardInMyVipListsTheServersCardTypesAndRefusesAnEmptyBalance() throws Exception {
        LoggedIn.login("13800000701");
        String[] bound = {null};
        VIPListDataApi.bind_vip_card(AdjApplication.getAdjClientApplication().getHttpUtil(), "V2000002", "660032",
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(String content) {
                        bound[0] = content;
                    }
                });
        until(() -> bound[0] != null);

        Activity myVip = Robolectric.buildActivity(MyVipActivity.class).setup().get();
        RecyclerView cards = myVip.findViewById(R.id.recyclerview);
        until(() -> cards.getAdapter().getItemCount() > 0 && cards.getChildCount() > 0
                && cards.getChildAt(0).findViewById(R.id.button) != null);
        cards.getChildAt(0).findViewById(R.id.button).performClick();
        Intent next = shadowOf(myVip).getNextStartedActivity();
        assertEquals(RechargeVIPActivity.class.getName(), next.getComponent().getClassName());
        RechargeVIPActivity activity = Robolectric.buildActivity(RechargeVIPActivity.class, next).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);

        until(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("黄金会员", ((TextView) list.getChildAt(0).findViewById(R.id.textView9)).getText().toString());
        assertEquals("￥199.00", ((TextView) list.getChildAt(0).findViewById(R.id.textView10)).getText().toString());

        activity.findViewById(R.id.recharge_vip_submit).performClick();
        until(() -> !dialogMessage().isEmpty());
        assertTrue(dialogMessage(), dialogMessage().contains("余额不足"));
    }
}
