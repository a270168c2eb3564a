package com.evmevik.safeclient.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import com.evmevik.safeclient.R;
import com.evmevik.safeclient.TestBackend;
import com.evmevik.safeclient.ui.center.activity.LoggedIn;
import com.evmevik.safeclient.ui.center.activity.MoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** MoreActivity's update check: the stand-in knows a newer version than the app's, so UpdateManager asks to download it. */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    @Test
    public void checkingForUpdatesInTheSettingsOffersTheNewerVersion() throws Exception {
        TestBackend.get();
        Activity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        more.findViewById(R.id.more_tariff).performClick();
        LoggedIn.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("有最新的软件包，是否下载？", shadowOf(dialog).getMessage().toString());
        assertEquals("下载", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }
}
