package com.evmevik.safeclient.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.TestBackend;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.model.WholeParamter;
import com.evmevik.safeclient.ui.map.HomeMapActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The location service that the Application starts: its notification opens the home map; a move of
 * the location stand-in reaches the Application and moves the user on the home map, whose locate
 * button centres the map there and shows the new address; the home's closing stops the fixes.
 */
@RunWith(RobolectricTestRunner.class)
public class BaiduLocationServiceTest {

    @After
    public void standStill() {
        System.clearProperty("baidu.location.latitude");
        System.clearProperty("baidu.location.longitude");
    }

    @Test
    public void aMoveReachesTheHomeMapAndItsAddress() {
        TestBackend.get();
        Application app = RuntimeEnvironment.getApplication();
        idle(2);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(BaiduLocationService.class.getName(), started.getComponent().getClassName());
        BaiduLocationService service = Robolectric.buildService(BaiduLocationService.class, started)
                .create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(HomeMapActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        ActivityController<HomeMapActivity> controller = Robolectric.buildActivity(HomeMapActivity.class).setup();
        HomeMapActivity home = controller.get();
        idle(8);
        TextView shown = home.findViewById(R.id.my_address_start);
        BaiduMap map = ((MapView) home.findViewById(R.id.bmapView)).getMap();
        assertEquals("武林广场", shown.getText().toString());

        // the user walks to 杭州东站: the next fix reaches the Application and the user's dot on the map
        System.setProperty("baidu.location.latitude", "30.296622");
        System.setProperty("baidu.location.longitude", "120.218971");
        idle(10);
        WholeParamter whole = AdjApplication.adjApplication.getWholeParamter();
        assertEquals(30.296622, whole.getLocation().getLatitude(), 1e-9);
        assertEquals("浙江省杭州市上城区天城路1号", whole.getDetailedAddress());
        assertEquals(30.296622, map.getLocationData().latitude, 1e-9);
        assertEquals(120.218971, map.getLocationData().longitude, 1e-9);

        // 定位: the map centres on the user and shows the new address
        home.findViewById(R.id.loc_btn).performClick();
        idle(2);
        assertEquals(30.296622, map.getMapStatus().target.latitude, 1e-9);
        assertEquals("杭州东站", shown.getText().toString());

        // closing the home broadcasts locationstop: the service takes no more fixes
        controller.pause().stop().destroy();
        System.setProperty("baidu.location.latitude", "30.249658");
        System.setProperty("baidu.location.longitude", "120.189429");
        idle(11);
        assertEquals(30.296622, whole.getLocation().getLatitude(), 1e-9);
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
