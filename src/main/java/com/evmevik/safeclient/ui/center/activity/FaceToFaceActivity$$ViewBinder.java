/*
 * Binds the seven view fields of FaceToFaceActivity from a view source by resource id, and clears
 * them again on unbind. Each lookup goes through findRequiredView and then castView to the field's
 * declared type. The quoted field name is passed with each id so a failed lookup or cast can name
 * the field involved. unbind nulls the same seven fields so the activity stops holding references
 * to its views.
 */
package com.evmevik.safeclient.ui.center.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmevik.safeclient.R;

public class FaceToFaceActivity$$ViewBinder<T extends FaceToFaceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: find the required view by id, then cast it to the field's type.
   * The local view variable is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = (RelativeLayout) finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.invitation_phone_tv, "field 'invitationPhoneTv'");
    target.invitationPhoneTv = (TextView) finder.castView(view, R.id.invitation_phone_tv, "field 'invitationPhoneTv'");
    view = finder.findRequiredView(source, R.id.invitation_code_img, "field 'invitationCodeImg'");
    target.invitationCodeImg = (ImageView) finder.castView(view, R.id.invitation_code_img, "field 'invitationCodeImg'");
    view = finder.findRequiredView(source, R.id.avatar_img, "field 'avatarImg'");
    target.avatarImg = (ImageView) finder.castView(view, R.id.avatar_img, "field 'avatarImg'");
    view = finder.findRequiredView(source, R.id.save_poster_rl, "field 'savePosterRl'");
    target.savePosterRl = (RelativeLayout) finder.castView(view, R.id.save_poster_rl, "field 'savePosterRl'");
    view = finder.findRequiredView(source, R.id.invitation_prompt_tv, "field 'invitationPromptTv'");
    target.invitationPromptTv = (TextView) finder.castView(view, R.id.invitation_prompt_tv, "field 'invitationPromptTv'");
    view = finder.findRequiredView(source, R.id.prompt_tv, "field 'promptTv'");
    target.promptTv = (TextView) finder.castView(view, R.id.prompt_tv, "field 'promptTv'");
  }

  /**
   * Nulls exactly the fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.backBtn = null;
    target.invitationPhoneTv = null;
    target.invitationCodeImg = null;
    target.avatarImg = null;
    target.savePosterRl = null;
    target.invitationPromptTv = null;
    target.promptTv = null;
  }
}
