package com.evmevik.safeclient.ui.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.evmevik.safeclient.R;
import com.evmevik.safeclient.model.UserBean;
import com.evmevik.safeclient.ui.center.activity.LoggedIn;
import com.evmevik.safeclient.ui.center.activity.more.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

/** Issue 19: the home map's "discover" page and the menu's customer-service call (DialogUtil's confirmation). */
@RunWith(RobolectricTestRunner.class)
public class DiscoverAndCustomerServiceTest {

    @Test
    public void discoverOpensTheServersPageForTheUser() throws Exception {
        UserBean user = LoggedIn.login("13819190003");
        LoggedIn.startLocationService();
        HomeMapActivity home = Robolectric.buildActivity(HomeMapActivity.class).setup().get();
        home.findViewById(R.id.find_iv).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();

        assertEquals("发现", ((TextView) page.findViewById(R.id.top_title1)).getText().toString());
        assertEquals(System.getProperty("safeclient.base") + "/manager/index.php/InterfaceUserClient/H5?user_id=" + user.getId(),
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void theMenusCustomerServiceDialsOnlyAfterConfirming() throws Exception {
        LoggedIn.login("13819190004");
        LoggedIn.startLocationService();
        HomeMapActivity home = Robolectric.buildActivity(HomeMapActivity.class).setup().get();
        home.findViewById(R.id.home_personal).performClick();
        idle();
        View menu = home.getSupportFragmentManager().getFragments().get(0).getView();
        ArrayList<View> row = new ArrayList<>();
        menu.findViewsWithText(row, "客服电话", View.FIND_VIEWS_WITH_TEXT);
        shadowOf(home).clearNextStartedActivities();

        row.get(0).performClick();
        idle();
        assertEquals("确定拨打客服电话？", LoggedIn.dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.left).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());

        row.get(0).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.right).performClick();
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
