package com.evmevik.safeclient.ui.center.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.evmevik.safeclient.R;
import com.evmevik.safeclient.http.UrlConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PriceListActivityTest {

    @Test
    public void thePriceRowInTheSettingsShowsTheChargeRulePage() throws Exception {
        LoggedIn.login("13800000711");
        Activity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        more.findViewById(R.id.more_price).performClick();
        Intent next = shadowOf(more).getNextStartedActivity();
        assertEquals(PriceListActivity.class.getName(), next.getComponent().getClassName());
        PriceListActivity activity = Robolectric.buildActivity(PriceListActivity.class, next).setup().get();

        assertEquals("价格表", ((TextView) activity.findViewById(R.id.top_title1)).getText().toString());
        WebView webView = (WebView) activity.findViewById(R.id.webView);
        assertEquals(UrlConfig.CHARGERULE, shadowOf(webView).getLastLoadedUrl());
    }
}
