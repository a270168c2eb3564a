package com.evmevik.safeclient.ui.coming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evmevik.safeclient.ui.map.HomeMapActivity;
import com.evmevik.safeclient.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    // as WebView2Activity starts it after the agreement is accepted
    private WelcomeActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class)
                .putExtra("over_to_login", false);
        return Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
    }

    @Test
    public void firstRunGoesToTheGuide() {
        WelcomeActivity activity = start();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterRunGoesToTheHomeScreen() {
        // GuideActivity stores "frist" when the guide is left
        SharedPreferencesUtil.saveBoolean(RuntimeEnvironment.getApplication(), "frist", true);
        WelcomeActivity activity = start();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeMapActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
