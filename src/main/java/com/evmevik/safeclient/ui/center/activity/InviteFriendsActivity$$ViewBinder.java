/*
 * Connects InviteFriendsActivity's view fields to its inflated layout. bind looks up each view by
 * resource id in source and stores it on the target, cast to the field's declared type. unbind
 * clears the same nine fields. bind must run after the content view is set, and the activity
 * relies on unbind nulling its fields so that delayed callbacks can tell the screen is gone.
 */
package com.evmevik.safeclient.ui.center.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.evmevik.safeclient.R;

public class InviteFriendsActivity$$ViewBinder<T extends InviteFriendsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required, so findRequiredView fails if an id is absent from the layout; the
   * quoted field name only feeds that failure message. castView's result type is inferred from the
   * field it is assigned to.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.wx_friend_ll, "field 'wxFriendLl'");
    target.wxFriendLl = finder.castView(view, R.id.wx_friend_ll, "field 'wxFriendLl'");
    view = finder.findRequiredView(source, R.id.wx_friend_circle_ll, "field 'wxFriendCircleLl'");
    target.wxFriendCircleLl = finder.castView(view, R.id.wx_friend_circle_ll, "field 'wxFriendCircleLl'");
    view = finder.findRequiredView(source, R.id.face_to_face_ll, "field 'faceToFaceLl'");
    target.faceToFaceLl = finder.castView(view, R.id.face_to_face_ll, "field 'faceToFaceLl'");
    view = finder.findRequiredView(source, R.id.rule_description_rl, "field 'ruleDescriptionRl'");
    target.ruleDescriptionRl = finder.castView(view, R.id.rule_description_rl, "field 'ruleDescriptionRl'");
    view = finder.findRequiredView(source, R.id.shape_money_tv, "field 'shapeMoneyTv'");
    target.shapeMoneyTv = finder.castView(view, R.id.shape_money_tv, "field 'shapeMoneyTv'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.reward_record_rl, "field 'rewardRecordRl'");
    target.rewardRecordRl = finder.castView(view, R.id.reward_record_rl, "field 'rewardRecordRl'");
    view = finder.findRequiredView(source, R.id.swipeRefresh_list, "field 'swipeRefreshList'");
    target.swipeRefreshList = finder.castView(view, R.id.swipeRefresh_list, "field 'swipeRefreshList'");
  }

  /**
   * Sets every field that bind assigned back to null, so the views can be released along with the
   * activity.
   */
  @Override public void unbind(T target) {
    target.backBtn = null;
    target.wxFriendLl = null;
    target.wxFriendCircleLl = null;
    target.faceToFaceLl = null;
    target.ruleDescriptionRl = null;
    target.shapeMoneyTv = null;
    target.recyclerview = null;
    target.rewardRecordRl = null;
    target.swipeRefreshList = null;
  }
}
