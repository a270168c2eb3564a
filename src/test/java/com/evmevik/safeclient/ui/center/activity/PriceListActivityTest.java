package com.evmevik.safeclient.ui.center.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.evmevik.safeclient.R;
import com.evmevik.safeclient.http.UrlConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PriceListActivityTest {

    @Test
    public void showsTheChargeRulePage() {
        // as MoreActivity (more_price) opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PriceListActivity.class)
                .putExtra("value", 5);
        PriceListActivity activity = Robolectric.buildActivity(PriceListActivity.class, intent).setup().get();

        assertEquals("价格表", ((TextView) activity.findViewById(R.id.top_title1)).getText().toString());
        WebView webView = (WebView) activity.findViewById(R.id.webView);
        assertEquals(UrlConfig.CHARGERULE, shadowOf(webView).getLastLoadedUrl());
    }
}
