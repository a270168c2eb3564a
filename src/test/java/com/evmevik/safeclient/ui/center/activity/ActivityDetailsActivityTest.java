/*
 * Drives the promotion screens against the test backend, logging a different phone number in for
 * each test through LoggedIn. The first test walks from a list row to the details screen, taps the
 * receive button and the success dialog, and lands on the home map. It then taps receive again and
 * expects a refusal, checks that exactly one coupon reached the coupon list, and fetches a shared
 * promotion's page link. The other tests check that promotions 501 and 502 hide the button, and
 * that a list opened with no location closes itself.
 */
package com.evmevik.safeclient.ui.center.activity;

import static com.evmevik.safeclient.ui.center.activity.LoggedIn.dialogMessage;
import static com.evmevik.safeclient.ui.center.activity.LoggedIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.ui.center.activity.mydata.DiscountDataActivity;
import com.evmevik.safeclient.ui.map.HomeMapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;


/** Promotions: the list (active_list) → one promotion (active_info) → receiving its coupon (get_active). */
@RunWith(RobolectricTestRunner.class)
public class ActivityDetailsActivityTest {

    /**
     * Measures the list (measure(0, 0) passes unspecified specs) and lays it out in a fixed
     * 1000×3000 box, so that its rows exist as child views for getChildAt and getChildCount. It
     * returns the list so that it can also be used inside an until condition.
     */
    private static RecyclerView laidOut(Activity a) {
        RecyclerView list = a.findViewById(R.id.recyclerview);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    @Test
    public void receivingAPromotionsCouponPutsItInMyCouponsOnce() throws Exception {
        LoggedIn.login("13815150002");
        // The list needs a position; the last test skips this step and gets the location-failure
        // dialog instead.
        LoggedIn.startLocationService();

        Activity promotions = Robolectric.buildActivity(ActivityDetailsListActivity.class).setup().get();
        RecyclerView rows = promotions.findViewById(R.id.recyclerview);
        // Rows arrive with the server's answer, so the main looper runs until at least three are
        // there; the row checked is the third, at index 2.
        until(() -> rows.getAdapter().getItemCount() >= 3);
        laidOut(promotions);
        View row = rows.getChildAt(2);
        assertEquals("领券中心", ((TextView) row.findViewById(R.id.name_tv)).getText().toString());
        // The click starts the details screen with the promotion's id in the "activityId" extra;
        // that same intent is used to build the next activity.
        row.findViewById(R.id.activity_detail_Rl).performClick();
        Intent next = shadowOf(promotions).getNextStartedActivity();
        assertEquals("503", next.getStringExtra("activityId"));

        Activity details = Robolectric.buildActivity(ActivityDetailsActivity.class, next).setup().get();
        TextView name = details.findViewById(R.id.activity_name);
        until(() -> name.getText().length() > 0);
        assertEquals("领券中心", name.getText().toString());
        assertEquals(View.VISIBLE, details.findViewById(R.id.onClick_but).getVisibility());
        // First receive: the success dialog's left button leads on to the home map.
        details.findViewById(R.id.onClick_but).performClick();
        LoggedIn.tapDialog("成功", R.id.left);
        assertEquals(HomeMapActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        // A second tap on the same promotion must be refused by the server, with the "already
        // received" message.
        details.findViewById(R.id.onClick_but).performClick();
        until(() -> "您已领取过该活动".equals(dialogMessage()));
        assertEquals("您已领取过该活动", dialogMessage());

        Activity coupons = Robolectric.buildActivity(DiscountDataActivity.class).setup().get();
        RecyclerView mine = coupons.findViewById(R.id.recyclerview);
        // Waits for the adapter's data and also for laid-out children, because the row views read
        // below exist only after layout. A size of exactly 1 shows that the repeated receive added
        // nothing.
        until(() -> !((BaseQuickAdapter<?, ?>) mine.getAdapter()).getData().isEmpty() && laidOut(coupons).getChildCount() > 0);
        assertEquals(1, ((BaseQuickAdapter<?, ?>) mine.getAdapter()).getData().size());
        assertEquals("8.00", ((TextView) mine.getChildAt(0).findViewById(R.id.discount_money_tv)).getText().toString());
        assertEquals("领券中心代驾券", ((TextView) mine.getChildAt(0).findViewById(R.id.coupon_name_tv)).getText().toString());

        // a promotion shared (template 2): its link is the server's page of that promotion
        Activity shared = Robolectric.buildActivity(ActivityDetailsActivity.class, new Intent().putExtra("activityId", "501")).setup().get();
        until(() -> ((TextView) shared.findViewById(R.id.activity_name)).getText().length() > 0);
        // The shared link is held in a private field, so reflection reads it; the page is then
        // fetched over HTTP and must contain that promotion's texts.
        Field link = ActivityDetailsActivity.class.getDeclaredField("link");
        link.setAccessible(true);
        try (InputStream page = new URL((String) link.get(shared)).openStream()) {
            String html = new String(page.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("新用户专享") && html.contains("首次登录送代驾券"));
        }
    }

    @Test
    public void promotionsOfTheOtherTemplatesHideTheSignUpButton() throws Exception {
        LoggedIn.login("13828000001");
        // Unlike 503 above, both ids must leave the sign-up button GONE once the promotion's name
        // has loaded; waiting for the name keeps the visibility check from running too early.
        for (String id : new String[] {"501", "502"}) {
            Activity details = Robolectric.buildActivity(ActivityDetailsActivity.class, new Intent(
                    RuntimeEnvironment.getApplication(), ActivityDetailsActivity.class).putExtra("activityId", id)).setup().get();
            TextView name = details.findViewById(R.id.activity_name);
            until(() -> name.getText().length() > 0);
            assertEquals(View.GONE, details.findViewById(R.id.onClick_but).getVisibility());
        }
    }

    @Test
    public void withoutALocationThePromotionListAsksToRefreshTheMapAndCloses() throws Exception {
        // This user never starts the location service, so opening the list brings up the failure
        // dialog, and tapping its left button must finish the list.
        LoggedIn.login("13815150004");
        Activity promotions = Robolectric.buildActivity(ActivityDetailsListActivity.class).setup().get();
        LoggedIn.tapDialog("当前定位失败，请返回首页刷新地图", R.id.left);
        assertTrue(promotions.isFinishing());
    }
}
