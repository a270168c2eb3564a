package com.evmevik.safeclient.ui.coming;

import static com.evmevik.safeclient.ui.center.activity.LoggedIn.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evmevik.safeclient.R;
import com.evmevik.safeclient.TestBackend;
import com.evmevik.safeclient.application.AdjApplication;
import com.evmevik.safeclient.ui.center.activity.LoggedIn;
import com.evmevik.safeclient.service.BaiduLocationService;
import com.evmevik.safeclient.ui.map.HomeMapActivity;
import com.evmevik.safeclient.ui.map.HomeMapMenuFragment;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The app's start as Android plays it: the launcher from the manifest (the service agreement),
 * "agree", the splash, the first-run guide, then the home map with the position from the location
 * stand-in and the drivers that the backend stand-in returns. It is also the README's start command:
 * each screen shown is written as a PNG to target/screens/ (surefire runs Robolectric's native graphics).
 */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {
    private int shot;

    @Test
    public void agreeingOnAFirstRunLeadsThroughTheGuideToTheHomeMapWithDrivers() throws Exception {
        TestBackend.get();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WebView2Activity.class.getName(), launch.getComponent().getClassName());
        startLocationService(app);

        Activity consent = Robolectric.buildActivity(WebView2Activity.class, launch).setup().get();
        snapshot(consent);
        consent.findViewById(R.id.yes_btn).performClick();
        Activity welcome = follow(consent, WelcomeActivity.class);
        Activity guide = follow(welcome, GuideActivity.class);
        snapshot(guide);

        fling(guide);
        fling(guide);
        snapshot(guide);
        guide.findViewById(R.id.imageView_tiyan).performClick();
        HomeMapActivity home = (HomeMapActivity) follow(guide, HomeMapActivity.class);
        idle(8);
        LoggedIn.until(() -> AdjApplication.adjApplication.getDriverBean() != null); // the drivers' answer comes on the network's thread
        snapshot(home);

        assertTrue(((TextView) home.findViewById(R.id.my_address_start)).getText().length() > 0);
        assertNotNull(AdjApplication.adjApplication.getDriverBean());
        assertTrue(AdjApplication.adjApplication.getDriverBean().getDriver_list().size() > 0);
        // the app (the manifest's version) is as new as the server's latest: no update is offered
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(update == null || !"软件版本更新".equals(String.valueOf(shadowOf(update).getTitle())));

        home.findViewById(R.id.home_personal).performClick();
        idle(1);
        Fragment menu = home.getSupportFragmentManager().getFragments().get(0);
        assertTrue(menu instanceof HomeMapMenuFragment);
        assertTrue(menu.isVisible());
        snapshot(home);
    }

    @Test
    public void leavingTheGuideWhileItTurnsAPageClosesItQuietly() {
        ActivityController<GuideActivity> guide = Robolectric.buildActivity(GuideActivity.class).setup();
        swipe(guide.get());
        guide.pause().stop().destroy(); // back, before the page has turned
        idle(2);
    }

    private void snapshot(Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        String name = String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName());
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void startLocationService(Application app) {
        idle(2);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(BaiduLocationService.class.getName(), service.getComponent().getClassName());
        BaiduLocationService location = Robolectric.buildService(BaiduLocationService.class, service)
                .create().startCommand(0, 1).get();
        // it runs in the foreground, with the notification on its channel
        assertNotNull(shadowOf(location).getLastForegroundNotification().getChannelId());
        idle(1);
    }

    /** A right-to-left swipe, as a finger does it, and the page turn that follows. */
    private static void fling(Activity activity) {
        swipe(activity);
        idle(4);
    }

    private static void swipe(Activity activity) {
        long t = SystemClock.uptimeMillis();
        activity.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, 400, 0));
        activity.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 400, 400, 0));
        activity.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
