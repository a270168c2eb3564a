/*
 * Checks that WelcomeActivity, on a later run where the guide was already seen and no login
 * hand-off was asked for, forwards straight to HomeMapActivity and finishes itself. The flag is
 * stored in shared preferences before the activity is built, because the forward is checked right
 * after setup().
 */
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

    @Test
    public void laterRunGoesToTheHomeScreen() {
        // GuideActivity stores "frist" when the guide is left
        SharedPreferencesUtil.saveBoolean(RuntimeEnvironment.getApplication(), "frist", true);
        // as WebView2Activity starts it after the agreement is accepted (StartChainTest walks the first run)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class)
                .putExtra("over_to_login", false);
        // setup() runs create, start, postCreate, resume and visible, and nothing is idled
        // afterwards, so the forward must already be started once these calls return.
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();

        // getNextStartedActivity gives null when nothing was started, so a missing forward fails
        // on the next line with a NullPointerException, not an assertion message.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeMapActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
