/*
 * Binds WebView3Activity's WebView and sharing widgets through ButterKnife when the activity calls
 * ButterKnife.bind(this) in initView. Each id is found as required, failing with the quoted field
 * description if it is absent, and then cast to the field's type. code_bottom is not bound here,
 * so the activity looks it up itself. unbind nulls the six fields.
 */
package com.evmevik.safeclient.ui.center.activity.more;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.evmevik.safeclient.R;

public class WebView3Activity$$ViewBinder<T extends WebView3Activity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The WebView has to be bound here because initView configures it right after bind
        // returns.
        target.webView = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.webView, "field 'webView'"), R.id.webView, "field 'webView'");
        target.friendCricleIm = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.friend_cricle_im, "field 'friendCricleIm'"), R.id.friend_cricle_im, "field 'friendCricleIm'");
        target.friendCricleL = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.friend_cricle_l, "field 'friendCricleL'"), R.id.friend_cricle_l, "field 'friendCricleL'");
        target.weChat = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.we_chat, "field 'weChat'"), R.id.we_chat, "field 'weChat'");
        target.weChatL = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.we_chat_l, "field 'weChatL'"), R.id.we_chat_l, "field 'weChatL'");
        target.shareLi = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.share_li, "field 'shareLi'"), R.id.share_li, "field 'shareLi'");
    }

    @Override
    public void unbind(T target) {
        target.webView = null;
        target.friendCricleIm = null;
        target.friendCricleL = null;
        target.weChat = null;
        target.weChatL = null;
        target.shareLi = null;
    }
}
