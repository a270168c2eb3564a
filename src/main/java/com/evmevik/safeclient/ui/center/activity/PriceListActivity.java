/*
 * Shows the fare rules page from UrlConfig.CHARGERULE in a WebView, with JavaScript and DOM
 * storage on and file access off. The back key first steps back through the page history, and only
 * leaves the screen once there is nothing left to go back to.
 */
package com.evmevik.safeclient.ui.center.activity;

import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.http.UrlConfig;

//价格表: 显示计费说明网页
public class PriceListActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void initView() {
        setTitle("价格表", null, "返回", true, true, false);
        webView = (WebView) findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // File access is turned off, so pages loaded here cannot open local files through file
        // URLs.
        settings.setAllowFileAccess(false);
        settings.setDomStorageEnabled(true);
        //设置app自己打开页面，不调用系统浏览器
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(UrlConfig.CHARGERULE);
    }

    @Override
    public void initListener() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_price_list;
    }
}
