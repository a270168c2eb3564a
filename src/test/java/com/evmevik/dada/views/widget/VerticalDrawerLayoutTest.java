package com.evmevik.dada.views.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VerticalDrawerLayoutTest {

    @Test
    public void drawerSlidesDownOnOpenAndBackUpOnClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VerticalDrawerLayout layout = new VerticalDrawerLayout(activity);
        layout.addView(new View(activity));
        View drawer = new View(activity);
        layout.addView(drawer, new FrameLayout.LayoutParams(400, 300));
        final List<String> events = new ArrayList<>();
        layout.setDrawerListener(new VerticalDrawerLayout.DrawerListener() {
            public void onDrawerSlide(View v, float offset) { }
            public void onDrawerOpened(View v) { events.add("opened"); }
            public void onDrawerClosed(View v) { events.add("closed"); }
            public void onDrawerStateChanged(int state) { }
        });
        activity.setContentView(layout);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-300f, drawer.getTranslationY(), 0f);

        layout.openDrawerView();
        assertTrue(layout.isClickOpen());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(layout.isDrawerOpen());
        assertEquals(0f, drawer.getTranslationY(), 0f);

        layout.closeDrawer();
        assertFalse(layout.isClickOpen());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(layout.isDrawerOpen());
        assertEquals(-300f, drawer.getTranslationY(), 0f);
        assertEquals(List.of("opened", "closed"), events);
    }
}
