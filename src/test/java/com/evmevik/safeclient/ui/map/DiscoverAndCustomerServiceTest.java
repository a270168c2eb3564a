/*
 * Opens the personal menu on the home map, finds the 客服电话 row by its text and taps it twice.
 * Cancelling the confirmation dialog must start nothing, while confirming it must start a dial
 * intent for the service number. The started-activity queue is cleared first so that nothing the
 * home started during setup is mistaken for the dial intent.
 */
package com.evmevik.safeclient.ui.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.evmevik.safeclient.R;
import com.evmevik.safeclient.ui.center.activity.LoggedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

/** The menu's customer-service call (DialogUtil's confirmation). */
@RunWith(RobolectricTestRunner.class)
public class DiscoverAndCustomerServiceTest {

    @Test
    public void theMenusCustomerServiceDialsOnlyAfterConfirming() throws Exception {
        LoggedIn.login("13819190004");
        LoggedIn.startLocationService();
        HomeMapActivity home = Robolectric.buildActivity(HomeMapActivity.class).setup().get();
        home.findViewById(R.id.home_personal).performClick();
        idle();
        // The first fragment after the click is taken as the menu, and findViewsWithText fills row
        // with every view that shows the text.
        View menu = home.getSupportFragmentManager().getFragments().get(0).getView();
        ArrayList<View> row = new ArrayList<>();
        menu.findViewsWithText(row, "客服电话", View.FIND_VIEWS_WITH_TEXT);
        shadowOf(home).clearNextStartedActivities();

        row.get(0).performClick();
        // The left button cancels, so no activity may start.
        LoggedIn.tapDialog("确定拨打客服电话？", R.id.left);
        assertNull(shadowOf(home).getNextStartedActivity());

        row.get(0).performClick();
        // The right button confirms and must produce an ACTION_DIAL intent for the tel: number.
        LoggedIn.tapDialog("确定拨打客服电话？", R.id.right);
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
