package com.evmevik.safeclient.ui.center.activity.more;

/**
 * 通用网页: 显示 extra "title" 为标题, 加载 extra "url".
 * ForecastFeeWebViewActivity (布局 activity_webview) 已经做这件事, 这里只是它的另一个名字.
 */
public class WebViewActivity extends ForecastFeeWebViewActivity {
}
