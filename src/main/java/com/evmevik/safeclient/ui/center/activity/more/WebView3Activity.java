/*
 * Loads a page from the "url" extra into a WebView and exposes this activity to the page's
 * JavaScript under the name "android". jsCallAndroid reads a share request as JSON and checks that
 * WeChat is installed. It then shares a link built from the request and a stored code, along with
 * the page's title and description and a logo bitmap decoded at start. The right title button
 * reloads the page and hides the bottom code panel, and Back steps through the page history first.
 */
package com.evmevik.safeclient.ui.center.activity.more;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.share.weixin.ShareToWeixin;
import com.evmevik.safeclient.share.weixin.WxConstants;
import com.evmevik.safeclient.util.JsonUtil;
import com.evmevik.safeclient.util.PhoneUtil;
import com.evmevik.safeclient.util.SharedPreferencesUtil;

public class WebView3Activity extends BaseActivity {
    private String title;

    WebView webView;
    ImageView friendCricleIm;
    RelativeLayout friendCricleL;
    ImageView weChat;
    RelativeLayout weChatL;
    LinearLayout shareLi;
    RelativeLayout codeBottom;
    private Bitmap bitmap;
    private ShareToWeixin shareToWeixin;
    private String des;
    private String titles;
    private String title1;
    private String code;

    @Override
    protected void initView() {
        // Binds webView and the sharing widgets before the lines below use them; codeBottom is not
        // bound, so it is found directly.
        ButterKnife.bind(this);
        codeBottom = (RelativeLayout) findViewById(R.id.code_bottom);
        title = getIntent().getStringExtra("title");
        settitles(title);
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.wx_share_logo, null);
        // The stored value read here becomes the code parameter of every shared link.
        code = SharedPreferencesUtil.getStr(WebView3Activity.this, "", "");
        shareToWeixin = new ShareToWeixin(this, WxConstants.APP_ID);
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setSavePassword(false);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setAllowFileAccess(false);
        webView.loadUrl(getIntent().getStringExtra("url"));
        ADJLogUtil.debugE("123", "url==" + getIntent().getStringExtra("url"));
        // Registering this activity makes each @JavascriptInterface method callable from the page,
        // so the page can call android.jsCallAndroid(json).
        webView.addJavascriptInterface(this, "android");

    }

    @Override
    public void initListener() {
        friendCricleL.setOnClickListener(this);
        weChatL.setOnClickListener(this);
        webView.setOnClickListener(this);
        // right_btn is the title bar button labelled by settitles; tapping it reloads the page and
        // removes the code panel from the layout.
        right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
                codeBottom.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.we_chat_l:

                break;
            case R.id.friend_cricle_l:
                break;
            case R.id.webView:
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen hides the code panel but keeps its space, unlike the GONE set
        // on reload.
        codeBottom.setVisibility(View.INVISIBLE);
    }

    @JavascriptInterface
    public void jsCallAndroid(String arg) {
        String isShare = JsonUtil.getValue(arg, "isShare");
        String newData = JsonUtil.getValue(arg, "NewData");
        title1 = JsonUtil.getValue(newData, "title");
        des = JsonUtil.getValue(newData, "des");
        ADJLogUtil.debugE("123", "H5===" + title1 + "    des==" + des);
		if (!PhoneUtil.isWxAppInstalled(this,
				"YOUR_WX_APP_ID")) {
			showDialogForMe(this,
					"您没有安装微信，请安装后再分享");
			return;
		}
        // An isShare of "2" passes true to share_webpage, and any other value passes false. The
        // link is isUrl followed by "?code=", the stored code and "&type=1": isUrl "P" with code
        // "C" gives "P?code=C&type=1".
        if (isShare.equals("2")) {
            //是分享给朋友  还是朋友圈     url是分享出去的连接
            ShareToWeixin.share_webpage(true, JsonUtil.getValue(arg, "isUrl")+"?code"+"=" + code+"&type=1", title1, des, bitmap);

        } else {
            ShareToWeixin.share_webpage(false, JsonUtil.getValue(arg, "isUrl")+"?code"+"=" + code+"&type=1", title1, des, bitmap);

        }
    }


    @SuppressWarnings("deprecation")
    public static void copyText(Context context, CharSequence text) {
        if (Build.VERSION.SDK_INT > 11) {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        } else {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void settitles(String s) {
        // Puts "刷新" on the right title button, which initListener wires to reload the page.
        setTitle(s, "刷新", "返回", true, true, true);
    }


    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_webview3;
    }



}
