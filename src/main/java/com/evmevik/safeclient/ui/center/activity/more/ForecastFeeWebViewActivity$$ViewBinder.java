/*
 * Connects the sharing widgets of ForecastFeeWebViewActivity to its package-private fields through
 * ButterKnife's ViewBinder contract. bind looks up each id on the source with findRequiredView,
 * which fails with the quoted field description if the layout lacks that view, and then casts the
 * view to the field's type. unbind clears the same six fields so the activity stops holding the
 * views.
 */
package com.evmevik.safeclient.ui.center.activity.more;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.evmevik.safeclient.R;

public class ForecastFeeWebViewActivity$$ViewBinder<T extends ForecastFeeWebViewActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The target fields must stay non-private and keep these types, because the binder assigns
        // them directly from the same package.
        target.friendCricleIm = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.friend_cricle_im, "field 'friendCricleIm'"), R.id.friend_cricle_im, "field 'friendCricleIm'");
        target.weChat = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.we_chat, "field 'weChat'"), R.id.we_chat, "field 'weChat'");
        target.friendCricleL = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.friend_cricle_l, "field 'friendCricleL'"), R.id.friend_cricle_l, "field 'friendCricleL'");
        target.weChatL = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.we_chat_l, "field 'weChatL'"), R.id.we_chat_l, "field 'weChatL'");
        target.shareLi = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.share_li, "field 'shareLi'"), R.id.share_li, "field 'shareLi'");
        target.code_bottom = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.code_bottom, "field 'code_bottom'"), R.id.code_bottom, "field 'code_bottom'");
    }

    @Override
    public void unbind(T target) {
        target.friendCricleIm = null;
        target.weChat = null;
        target.friendCricleL = null;
        target.weChatL = null;
        target.shareLi = null;
        target.code_bottom = null;
    }
}
