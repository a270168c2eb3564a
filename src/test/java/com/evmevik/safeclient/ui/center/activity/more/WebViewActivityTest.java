package com.evmevik.safeclient.ui.center.activity.more;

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
public class WebViewActivityTest {

    @Test
    public void showsTheGivenTitleAndLoadsTheGivenUrl() {
        // as MoreActivity opens 关于我们
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "关于我们")
                .putExtra("url", UrlConfig.about_us);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        assertEquals("关于我们", ((TextView) activity.findViewById(R.id.top_title1)).getText().toString());
        WebView webView = (WebView) activity.findViewById(R.id.webView);
        assertEquals(UrlConfig.about_us, shadowOf(webView).getLastLoadedUrl());
    }
}
