package com.evmevik.safeclient.ui.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapView;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.TestBackend;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.model.UserBean;
import com.evmevik.safeclient.ui.center.activity.LoggedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The old map home (no entry: opened directly) on the legacy API: the nearby drivers, the women among them and the update offer. */
@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    private static final String LEGACY = "/manager/index.php/InterfaceUser/";

    @Test
    public void theOldHomeListsTheNearbyDriversAndTheWomenAmongThemAndOffersTheNewerVersion() throws Exception {
        TestBackend.get();
        UserBean user = LoggedIn.login("13941000001");
        // an installed version older than the stand-in's latest (seed.json)
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 104;
        LoggedIn.startLocationService();
        MapActivity home = Robolectric.buildActivity(MapActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)); // the location service's next fix locates it

        LoggedIn.waitFor(() -> offer() != null);
        assertEquals("下载", offer().getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

        BDLocation at = AdjApplication.getAdjClientApplication().getWholeParamter().getLocation();
        String here = "latitude=" + at.getLatitude() + "&longitude=" + at.getLongitude();
        JSONArray near = LoggedIn.post(user, LEGACY + "get_near_driver", here).getJSONArray("driver_list");
        JSONArray women = LoggedIn.post(user, LEGACY + "get_beauty_driver", here).getJSONArray("driver_list");
        showsDrivers(LoggedIn.rows(home, R.id.mListView, near.size()), near);
        // the map zooms in from the country-wide 5 it starts at to the farthest of them
        assertTrue(((MapView) home.findViewById(R.id.bmapView)).getMap().getMapStatus().zoom > 10);

        // men and women alike; 美女代驾 lists the women, each with the minutes she needs
        assertTrue(women.size() > 0 && women.size() < near.size());
        home.findViewById(R.id.btn_beaut).performClick();
        Activity beauty = LoggedIn.follow(home, BeautifulDriverListActivity.class);
        showsDrivers(LoggedIn.rows(beauty, R.id.mListView, women.size()), women);
    }

    @Test
    public void cancellingTheQuickCallBeforeTheFirstFixCallsNoDriver() throws Exception {
        TestBackend.get();
        LoggedIn.login("13966000002");
        // the location service hasn't run: no fix yet
        MapActivity home = Robolectric.buildActivity(MapActivity.class).setup().get();
        assertNull(AdjApplication.getAdjClientApplication().getWholeParamter().getLocation());
        home.findViewById(R.id.map_btn_quick_call_driver).performClick();
        home.findViewById(R.id.map_btn_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7)); // past the 5-second countdown
        for (Intent started; (started = shadowOf(home).getNextStartedActivity()) != null; ) {
            assertNotEquals(CallDriverViewActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    /** Each row shows its driver's name and the whole minutes the stand-in gives him to arrive. */
    private static void showsDrivers(ListView list, JSONArray drivers) {
        for (int i = 0; i < drivers.size(); i++) {
            assertEquals(drivers.getJSONObject(i).getString("name"), text(list.getChildAt(i), R.id.driver_name));
            assertEquals("预计" + Integer.parseInt(drivers.getJSONObject(i).getString("time")) + "分钟到达", text(list.getChildAt(i), R.id.tv_time));
        }
    }

    /** The showing AlertDialog that offers the newer package, null if none (the progress dialog is one too). */
    private static AlertDialog offer() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d instanceof AlertDialog && !(d instanceof ProgressDialog)
                    && "有最新的软件包，是否下载？".equals(shadowOf((AlertDialog) d).getMessage().toString())) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
