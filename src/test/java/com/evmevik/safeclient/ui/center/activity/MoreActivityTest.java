/*
 * Checks that each settings row opens the right screen or page. Web rows go through page(), which
 * follows the started intent to WebViewActivity and compares its title and loaded address with the
 * UrlConfig value; the legal terms screen's rows are checked the same way. Other tests cover the
 * referrer row for a user with no referrer, the invite, rating and voice rows, the update check
 * against the server's latest version, and rating on a device with no app market.
 */
package com.evmevik.safeclient.ui.center.activity;

import static com.evmevik.safeclient.ui.center.activity.LoggedIn.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.evmevik.dada.views.activities.RecomndActivity;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.TestBackend;
import com.evmevik.safeclient.http.UrlConfig;
import com.evmevik.safeclient.ui.center.activity.more.ServiceAgreementActivity;
import com.evmevik.safeclient.ui.center.activity.more.WebViewActivity;
import com.evmevik.safeclient.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** The rows of the settings ("more") open their screens and pages. */
@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

    @Test
    public void theSettingsAndTheLegalTermsOpenTheirPagesOnTheAppsServer() throws Exception {
        // The backend is started before the screen is built; page() checks each address against
        // the safeclient.base property.
        TestBackend.get();
        Activity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        page(more, R.id.more_designatedaDriver, "代驾险", UrlConfig.about_replace_drive_insurance);
        page(more, R.id.more_privacyAgreement, "代驾服务协议", UrlConfig.secret_service_agreement);
        page(more, R.id.the_driver_tv, "司机招募", UrlConfig.about_replace_drive_sijibm);
        page(more, R.id.become_franchisee_tv, "加盟商招募", UrlConfig.about_replace_drive_adjinsmobile19);

        more.findViewById(R.id.more_serviceAgreement).performClick();
        // follow skips any other activities started on the way and builds the first
        // ServiceAgreementActivity.
        Activity legal = follow(more, ServiceAgreementActivity.class);
        assertEquals("法律条款", ((TextView) legal.findViewById(R.id.top_title1)).getText().toString());
        page(legal, R.id.driver_description_tv, "代驾险", UrlConfig.about_replace_drive_insurance);
        page(legal, R.id.driver_protocol_tv, "快行用户服务协议", UrlConfig.service_agreement);
        page(legal, R.id.privacy_tv, "快行隐私政策", UrlConfig.secret_service_agreement);
        page(legal, R.id.recording_protocol_tv, "快行行程录音协议", UrlConfig.GET_SOUND_CHARGE);
    }

    @Test
    public void theReferrerRowShowsThatTheServerKnowsNoReferrer() throws Exception {
        LoggedIn.login("13819190002");
        Activity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        more.findViewById(R.id.more_tuijieren).performClick();
        Activity referrer = follow(more, RecomndActivity.class);
        View driver = referrer.findViewById(R.id.ll);
        // The driver block is hidden only after the server answers that there is no referrer, so
        // the looper runs until then; the not-bound view must then be visible.
        LoggedIn.until(() -> driver.getVisibility() == View.GONE);
        assertEquals(View.GONE, driver.getVisibility());
        assertEquals(View.VISIBLE, referrer.findViewById(R.id.nobangding).getVisibility());
    }

    @Test
    public void inviteRatingAndVoiceRows() {
        // No login is needed here: these rows only start intents or flip a preference.
        Activity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        more.findViewById(R.id.more_InviteFriends).performClick();
        assertEquals(InviteFriendsAcctivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());

        more.findViewById(R.id.score_tv).performClick();
        Intent market = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The rating row asks the market for the details page of the app's own package.
        assertEquals("market://details?id=com.evmevik.safeclient", market.getDataString());

        // voice prompts start on; the row turns them off and on again
        more.findViewById(R.id.more_voicePrompt).performClick();
        // Each read passes the opposite of the expected value as its default, so the assert fails
        // if the key was never written.
        assertFalse(SharedPreferencesUtil.getBoolean(more, "is_yuying", true));
        more.findViewById(R.id.more_voicePrompt).performClick();
        assertTrue(SharedPreferencesUtil.getBoolean(more, "is_yuying", false));
    }

    @Test
    public void theUpdateCheckOfAnAppAsNewAsTheServersSaysItIsTheLatest() throws Exception {
        TestBackend.get();
        Activity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        // the manifest's version; the stand-in's latest version (seed.json) is the app's
        assertEquals("3.1.4", ((TextView) more.findViewById(R.id.version_code)).getText().toString());
        // The update row asks the server for its latest version, and a dialog message appears only
        // after that answer, so any non-empty message ends the wait.
        more.findViewById(R.id.more_tariff).performClick();
        LoggedIn.until(() -> !LoggedIn.dialogMessage().isEmpty());
        assertEquals("当前为最新版本", LoggedIn.dialogMessage());
    }

    @Test
    public void ratingOnAPhoneWithNoAppMarketSaysSoAndOpensTheBrowser() throws Exception {
        Activity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        // checkActivities(true) makes startActivity throw when no activity resolves an intent, so
        // the market intent fails; only the browser address is registered to resolve.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse("http://app.mi.com/detail/163525?ref=search"));
        ResolveInfo browserApp = new ResolveInfo();
        browserApp.activityInfo = new ActivityInfo();
        browserApp.activityInfo.packageName = "com.android.browser";
        browserApp.activityInfo.name = "BrowserActivity";
        shadowOf(more.getPackageManager()).addResolveInfoForIntent(browser, browserApp);
        more.findViewById(R.id.score_tv).performClick();
        // The failure dialog must show first, and then the registered browser address is started
        // instead.
        LoggedIn.waitFor(() -> "打开应用商店失败".equals(LoggedIn.dialogMessage()));
        assertEquals(browser.getData(), shadowOf(more).getNextStartedActivity().getData());
    }

    /** The row opens the web page with its title, loading the address the code builds on the app's server (the stand-in). */
    private static void page(Activity from, int row, String title, String url) throws Exception {
        // The click starts the page; follow skips intents for other classes, and the WebView's
        // last loaded URL is read through its shadow.
        from.findViewById(row).performClick();
        Activity page = follow(from, WebViewActivity.class);
        assertEquals(title, ((TextView) page.findViewById(R.id.top_title1)).getText().toString());
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        // The url itself is the failure message, so a UrlConfig address outside the app's server
        // base is easy to spot.
        assertTrue(url, url.startsWith(System.getProperty("safeclient.base") + "/"));
    }
}
