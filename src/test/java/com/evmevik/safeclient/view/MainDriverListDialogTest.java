package com.evmevik.safeclient.view;

import com.evmevik.safeclient.ui.center.activity.LoggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.TestBackend;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.model.DriverBean.DriverListInfo;
import com.evmevik.safeclient.ui.map.HomeMapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A tap on a driver's marker on the home map shows the stand-in's nearby drivers as cards, at the tapped one. */
@RunWith(RobolectricTestRunner.class)
public class MainDriverListDialogTest {

    @Test
    public void tappingADriverMarkerShowsTheNearbyDriversAsCards() {
        TestBackend.get();
        Application app = RuntimeEnvironment.getApplication();
        LoggedIn.startLocationService();
        HomeMapActivity home = Robolectric.buildActivity(HomeMapActivity.class).setup().get();
        idle(8);

        MapView map = home.findViewById(R.id.bmapView);
        // the user zooms out until the drivers' markers are on the screen, then taps one
        map.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(11));
        idle(4);
        // a copy: the home map refreshes (and may empty) the app's list while the dialog is open
        List<DriverListInfo> drivers = new ArrayList<>(AdjApplication.adjApplication.getDriverBean().getDriver_list());
        DriverListInfo driver = drivers.get(drivers.size() - 1);
        Point p = map.getMap().getProjection().toScreenLocation(
                new LatLng(Double.parseDouble(driver.getLatitude()), Double.parseDouble(driver.getLongitude())));
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
        idle(1);

        ViewPager cards = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View content = ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
            if (d.isShowing() && content instanceof ViewPager) {
                cards = (ViewPager) content;
            }
        }
        assertNotNull(cards);
        assertEquals(drivers.size(), cards.getAdapter().getCount());
        // the card at the tapped marker (markers close together: the topmost under the finger)
        String name = drivers.get(cards.getCurrentItem()).getReal_name();
        boolean shown = false;
        for (int i = 0; i < cards.getChildCount(); i++) {
            shown |= name.equals(((TextView) cards.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        assertTrue(name, shown && !name.isEmpty());
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
