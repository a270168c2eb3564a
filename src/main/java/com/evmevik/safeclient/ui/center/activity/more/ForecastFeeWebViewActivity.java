/*
 * Shows a web page whose title and address arrive as the "title" and "url" intent extras. The
 * WebView has JavaScript and DOM storage on, caching off and file access off. It hides the
 * built-in zoom buttons by putting a hidden ZoomButtonsController into a WebView field through
 * reflection, once at start and again on every touch. Back steps through the page history before
 * leaving the activity, and onDestroy detaches the WebView and destroys it.
 */
package com.evmevik.safeclient.ui.center.activity.more;

import android.os.Build;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ZoomButtonsController;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.util.LogUtil;

import java.lang.reflect.Field;

public class ForecastFeeWebViewActivity extends BaseActivity implements View.OnClickListener {
    private String title;

    private WebView webView;
    ImageView friendCricleIm;
    ImageView weChat;
    RelativeLayout friendCricleL;
    RelativeLayout weChatL;
    LinearLayout shareLi;
    /**
     * Sharing widgets; this class looks up only the two layouts and gives them click listeners.
     */
    RelativeLayout code_bottom;

    @Override
    protected void initView() {

        title = getIntent().getStringExtra("title");
        settitles(title);
        webView = (WebView) findViewById(R.id.webView);
        webView = (WebView) findViewById(R.id.webView);

        friendCricleL = (RelativeLayout) findViewById(R.id.friend_cricle_l);
        weChatL = (RelativeLayout) findViewById(R.id.we_chat_l);

        webView.requestFocus();
        WebSettings settings = webView.getSettings();
        // With no cache, every load fetches the page from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setSavePassword(false);
        settings.setAppCacheEnabled(false);

        //设置网页支持缩放
        settings.setSupportZoom(true);
        //设置访问http和https
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, https pages may still load http resources; earlier versions
            // allow this by default.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //设置支持DOM存储功能
        settings.setDomStorageEnabled(true);

        webView.loadUrl(getIntent().getStringExtra("url"));
        LogUtil.loge(TAG, "URL==" + getIntent().getStringExtra("url"));
        // Applied once here and again on each touch; the listener returns false, so scrolling and
        // taps still reach the WebView.
        setZoomControlGone(webView);
        webView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                setZoomControlGone(webView);
                return false;
            }
        });

        // Loading each clicked address into the same view keeps navigation inside the app.
        // initListener installs a second client, and whichever client is set last is the one in
        // effect.
        webView.setWebViewClient(new WebViewClient() {
            //设置app自己打开页面，不调用系统浏览器
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // On API 17 and later, media on the page may start playing without a tap.
            settings.setMediaPlaybackRequiresUserGesture(false);

        }
    }

    @Override
    public void initListener() {
        friendCricleL.setOnClickListener(this);
        weChatL.setOnClickListener(this);
        // Returning false lets the WebView load the address itself, which also keeps links inside
        // this view.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
    }

    private void settitles(String s) {
        setTitle(s, null, "", true, true, false);
    }


    /**
     * Looks up WebView's private mZoomButtonsController field and sets it to a controller whose
     * zoom controls are GONE. If the field is missing or access is refused, the exceptions are
     * caught and the WebView keeps its default controls.
     */
    public void setZoomControlGone(View view) {
        Class classType;
        Field field;
        try {
            classType = WebView.class;
            field = classType.getDeclaredField("mZoomButtonsController");
            field.setAccessible(true);
            ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(view);
            mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
            try {
                field.set(view, mZoomButtonsController);
            } catch (IllegalArgumentException e) {
                // ignored: zoom controls stay as they are
            } catch (IllegalAccessException e) {
                // ignored: zoom controls stay as they are
            }
        } catch (SecurityException e) {
            // ignored: field not reachable on this platform
        } catch (NoSuchFieldException e) {
            // ignored: field not present on this platform
        }


    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page while history exists; only when none is left does the
        // activity handle the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView leaves its parent before destroy so the view tree no longer holds it; when
        // the parent is null, that step is skipped.
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
            webView.removeAllViews();
        }
        webView.destroy();
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_webview;
    }


}
