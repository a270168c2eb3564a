/*
 * Tests the VIP renewal screen against the test server, reached as a user would reach it or built
 * directly. The first test binds a card through VIPListDataApi, opens MyVipActivity, follows the
 * first card's renew button and checks the single card type and its price. A first payment must
 * fail on an empty wallet; after a recharge card is redeemed through WalletApi, the second payment
 * must finish the screen, move the card's end_time on by 365 days and leave 101.00 in the wallet.
 * The second test picks a region and a level on their tree screens, hands each result back by
 * hand, and checks that the card types are filtered to one.
 */
package com.evmevik.safeclient.ui.center.activity.mydata;

import static com.evmevik.safeclient.ui.center.activity.LoggedIn.answer;
import static com.evmevik.safeclient.ui.center.activity.LoggedIn.dialogMessage;
import static com.evmevik.safeclient.ui.center.activity.LoggedIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evmevik.frame.http.AbHttpUtil;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.VIPListDataApi;
import com.evmevik.safeclient.api.WalletApi;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.ui.center.activity.LoggedIn;
import com.evmevik.safeclient.ui.center.activity.MyVipActivity;
import com.evmevik.safeclient.util.JsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/**
 * RechargeVIPActivity as MyVipActivity's 续费 on a card starts it, for a user with a bound card: refused from an empty
 * balance, renewed once a recharge card has filled it; and the region and level chosen on their tree screens.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeVIPActivityTest {

    @Test
    public void renewingACardInMyVipListsTheServersCardTypesRefusesAnEmptyBalanceAndPaysFromAFilledOne() throws Exception {
        LoggedIn.login("13800000701");
        // Filled by the success callback, so until can wait for the asynchronous bind; the array
        // lets the anonymous class write to it.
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
        // Waits for the adapter's data and for a laid-out first row with its button, since the
        // click needs a real row view.
        until(() -> cards.getAdapter().getItemCount() > 0 && cards.getChildCount() > 0
                && cards.getChildAt(0).findViewById(R.id.button) != null);
        cards.getChildAt(0).findViewById(R.id.button).performClick();
        Intent next = shadowOf(myVip).getNextStartedActivity();
        assertEquals(RechargeVIPActivity.class.getName(), next.getComponent().getClassName());
        RechargeVIPActivity activity = Robolectric.buildActivity(RechargeVIPActivity.class, next).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);

        until(() -> list.getAdapter().getItemCount() > 0);
        // The list is laid out by hand so that getChildAt(0) returns a bound row to read the name
        // and price from.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("金牌会员", ((TextView) list.getChildAt(0).findViewById(R.id.textView9)).getText().toString());
        // The price is shown with the currency sign and two decimals.
        assertEquals("￥199.00", ((TextView) list.getChildAt(0).findViewById(R.id.textView10)).getText().toString());

        // Nothing has been paid into the wallet yet, so this payment must be refused with a
        // message containing 余额不足 while the screen stays open.
        activity.findViewById(R.id.recharge_vip_submit).performClick();
        until(() -> !dialogMessage().isEmpty());
        assertTrue(dialogMessage(), dialogMessage().contains("余额不足"));

        // The card's end_time is read from the server before the renewal, so the new one can be
        // checked against it.
        String endBefore = JsonUtil.getValue(answer(h -> VIPListDataApi.vip_card_list(http(), "", h)), "data");
        // Redeeming this recharge card fills the wallet before the second try.
        answer(h -> WalletApi.charge_card(http(), "C1700001", "170001", h));
        activity.findViewById(R.id.recharge_vip_submit).performClick();
        // Finishing marks the payment as done; the latest toast must then carry the success text.
        until(activity::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        JSONObject card = JSON.parseObject(answer(h -> VIPListDataApi.vip_card_list(http(), "", h)))
                .getJSONObject("data").getJSONArray("list").getJSONObject(0);
        String before = JSON.parseObject(endBefore).getJSONArray("list").getJSONObject(0).getString("end_time");
        // LocalDate.plusDays(365) counts days, not years, so over a span that contains a leap day
        // the expected end falls one calendar day before the same date a year on.
        assertEquals(LocalDate.parse(before).plusDays(365).toString(), card.getString("end_time"));
        // After the 199.00 price, the wallet must hold 101.00.
        assertEquals("101.00", JsonUtil.getValue(JsonUtil.getValue(answer(h -> WalletApi.userWalletInfo(http(), h)), "data"), "user_money"));
    }

    @Test
    public void theRegionAndLevelPickedOnTheirTreesComeBackAndFilterTheCardTypes() throws Exception {
        LoggedIn.login("13815150012");
        RechargeVIPActivity activity = Robolectric.buildActivity(RechargeVIPActivity.class).setup().get();
        activity.findViewById(R.id.region_tv).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChangeAddressVipActivity.class.getName(), next.getComponent().getClassName());
        ChangeAddressVipActivity regions = Robolectric.buildActivity(ChangeAddressVipActivity.class, next).setup().get();
        RecyclerView tree = regions.findViewById(R.id.recyclerview);
        // At least two items are needed: the first row is the province header and the second is a
        // city under it.
        until(() -> tree.getAdapter().getItemCount() >= 2);
        tree.measure(0, 0);
        tree.layout(0, 0, 1000, 2000);
        assertEquals("浙江省", ((TextView) tree.getChildAt(0).findViewById(R.id.date_tv)).getText().toString());
        // Clicking the city's row ends the tree screen with its result.
        tree.getChildAt(1).findViewById(R.id.adress_tv).performClick();
        assertTrue(regions.isFinishing());
        // Activities built one by one are not linked, so the tree's result code and intent are
        // handed to the renewal screen's onActivityResult through its shadow, together with the
        // intent it started.
        shadowOf(activity).receiveResult(next, shadowOf(regions).getResultCode(), shadowOf(regions).getResultIntent());
        assertEquals("地区：杭州市区", ((TextView) activity.findViewById(R.id.region_tv)).getText().toString());

        activity.findViewById(R.id.level_tv).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChangeGradeVipActivity.class.getName(), next.getComponent().getClassName());
        ChangeGradeVipActivity levels = Robolectric.buildActivity(ChangeGradeVipActivity.class, next).setup().get();
        RecyclerView grades = levels.findViewById(R.id.recyclerview);
        // There is no wait before layout, so the level rows are expected in the adapter as soon as
        // setup ends.
        grades.measure(0, 0);
        grades.layout(0, 0, 1000, 2000);
        assertEquals("金牌会员", ((TextView) grades.getChildAt(0).findViewById(R.id.grade_tv)).getText().toString());
        grades.getChildAt(0).findViewById(R.id.grade_tv).performClick();
        assertTrue(levels.isFinishing());
        shadowOf(activity).receiveResult(next, shadowOf(levels).getResultCode(), shadowOf(levels).getResultIntent());
        assertEquals("等级：金牌会员", ((TextView) activity.findViewById(R.id.level_tv)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Waits for the list to reload with only the card type that matches the chosen region and
        // level.
        until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /**
     * The app-wide HTTP helper used by every direct API call in these tests.
     */
    private static AbHttpUtil http() {
        return AdjApplication.getAdjClientApplication().getHttpUtil();
    }
}
