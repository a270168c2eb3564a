package com.evmevik.safeclient.ui.center.activity.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.evmevik.safeclient.R;
import com.evmevik.safeclient.http.UrlConfig;
import com.evmevik.safeclient.ui.center.activity.MoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void aboutUsInTheSettingsShowsItsTitleAndLoadsItsUrl() {
        Activity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        more.findViewById(R.id.more_aboutADJ).performClick();
        Intent next = shadowOf(more).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();

        assertEquals("关于我们", ((TextView) activity.findViewById(R.id.top_title1)).getText().toString());
        WebView webView = (WebView) activity.findViewById(R.id.webView);
        assertEquals(UrlConfig.about_us, shadowOf(webView).getLastLoadedUrl());
    }
}
