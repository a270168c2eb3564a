/*
 * Butter Knife binder that finds the eleven views of MyCodeActivity's layout by id, casts them to
 * the field types and stores them on the activity, then clears the same fields on unbind. Every
 * lookup is required, so binding stops with an error naming the field if an id is absent.
 */
package com.evmevik.dada.views.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.evmevik.safeclient.R;

public class MyCodeActivity$$ViewBinder<T extends MyCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only feeds the error message when the view is missing or has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.my_code, "field 'myCode'");
    target.myCode = finder.castView(view, R.id.my_code, "field 'myCode'");
    view = finder.findRequiredView(source, R.id.friend_cricle_l, "field 'friendCricleL'");
    target.friendCricleL = finder.castView(view, R.id.friend_cricle_l, "field 'friendCricleL'");
    view = finder.findRequiredView(source, R.id.we_chat_l, "field 'weChatL'");
    target.weChatL = finder.castView(view, R.id.we_chat_l, "field 'weChatL'");
    // This id comes from androidx.media's R class rather than the app's, so the layout must give
    // the title view that same id.
    view = finder.findRequiredView(source, androidx.media.R.id.title, "field 'title'");
    target.title = finder.castView(view, androidx.media.R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.wallet_code, "field 'walletCode'");
    target.walletCode = finder.castView(view, R.id.wallet_code, "field 'walletCode'");
    view = finder.findRequiredView(source, R.id.code_bottom, "field 'codeBottom'");
    target.codeBottom = finder.castView(view, R.id.code_bottom, "field 'codeBottom'");
    view = finder.findRequiredView(source, R.id.we_chat, "field 'weChat'");
    target.weChat = finder.castView(view, R.id.we_chat, "field 'weChat'");
    view = finder.findRequiredView(source, R.id.friend_cricle_im, "field 'friendCricleIm'");
    target.friendCricleIm = finder.castView(view, R.id.friend_cricle_im, "field 'friendCricleIm'");
    view = finder.findRequiredView(source, R.id.send_sms_ll, "field 'sendSmsLl'");
    target.sendSmsLl = finder.castView(view, R.id.send_sms_ll, "field 'sendSmsLl'");
    view = finder.findRequiredView(source, R.id.scan_code_ll, "field 'scanCodeLl'");
    target.scanCodeLl = finder.castView(view, R.id.scan_code_ll, "field 'scanCodeLl'");
    view = finder.findRequiredView(source, R.id.share_li, "field 'shareLi'");
    target.shareLi = finder.castView(view, R.id.share_li, "field 'shareLi'");
  }

  /**
   * Clears exactly the fields that bind filled, dropping the activity's references to the views.
   */
  @Override public void unbind(T target) {
    target.myCode = null;
    target.friendCricleL = null;
    target.weChatL = null;
    target.title = null;
    target.walletCode = null;
    target.codeBottom = null;
    target.weChat = null;
    target.friendCricleIm = null;
    target.sendSmsLl = null;
    target.scanCodeLl = null;
    target.shareLi = null;
  }
}
