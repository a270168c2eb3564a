/*
 * Opens MoreActivity, sets the installed versionCode to 104 through Robolectric's package manager
 * shadow, taps more_tariff and waits for the latest AlertDialog. After checking its message and 下载
 * button, it clicks 下载 and idles the main looper so the work that click posts runs. It then
 * inspects ShadowDownloadManager for exactly one request, pointing at the safeclient.base property
 * plus /stub/update.apk. A last HTTP request to that address expects a 200 answer.
 */
package com.evmevik.safeclient.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Looper;

import com.evmevik.safeclient.R;
import com.evmevik.safeclient.TestBackend;
import com.evmevik.safeclient.ui.center.activity.LoggedIn;
import com.evmevik.safeclient.ui.center.activity.MoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.net.HttpURLConnection;
import java.net.URL;

/** MoreActivity's update check: the stand-in knows a newer version than the app's, so UpdateManager asks to download it. */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    @Test
    public void checkingForUpdatesInTheSettingsOffersTheNewerVersion() throws Exception {
        TestBackend.get();
        Activity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        // an installed version older than the stand-in's latest (seed.json)
        shadowOf(more.getPackageManager()).getInternalMutablePackageInfo(more.getPackageName()).versionCode = 104;
        more.findViewById(R.id.more_tariff).performClick();
        LoggedIn.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("有最新的软件包，是否下载？", shadowOf(dialog).getMessage().toString());
        assertEquals("下载", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

        // 下载 hands the package the server names to the system's downloads
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) more.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        String apk = shadowOf(downloads.getRequest(0)).getUri().toString();
        assertEquals(System.getProperty("safeclient.base") + "/stub/update.apk", apk);
        assertEquals(200, ((HttpURLConnection) new URL(apk).openConnection()).getResponseCode());
    }
}
