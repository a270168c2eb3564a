/*
 * Connects RewardRecordActivity's five view fields to the views with matching ids. bind looks up
 * each required view under source, casts it to the field's type and assigns it. unbind sets the
 * same five fields back to null, so the activity no longer holds the views.
 */
package com.evmevik.safeclient.ui.center.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.evmevik.safeclient.R;

public class RewardRecordActivity$$ViewBinder<T extends RewardRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found by id and then cast to the field's declared type; the quoted field name
    // is only used to describe a missing or mistyped view.
    view = finder.findRequiredView(source, R.id.reward_record_money_tv, "field 'rewardRecordMoneyTv'");
    target.rewardRecordMoneyTv = (TextView) finder.castView(view, R.id.reward_record_money_tv, "field 'rewardRecordMoneyTv'");
    view = finder.findRequiredView(source, R.id.reward_record_up_rl, "field 'rewardRecordUpRl'");
    target.rewardRecordUpRl = (RelativeLayout) finder.castView(view, R.id.reward_record_up_rl, "field 'rewardRecordUpRl'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.swipeRefresh_list, "field 'swipeRefreshList'");
    target.swipeRefreshList = (SwipeRefreshLayout) finder.castView(view, R.id.swipeRefresh_list, "field 'swipeRefreshList'");
    view = finder.findRequiredView(source, R.id.expire_income_tv, "field 'expireIncomeTv'");
    target.expireIncomeTv = (TextView) finder.castView(view, R.id.expire_income_tv, "field 'expireIncomeTv'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields set in bind; a field added there needs a matching line here.
    target.rewardRecordMoneyTv = null;
    target.rewardRecordUpRl = null;
    target.recyclerview = null;
    target.swipeRefreshList = null;
    target.expireIncomeTv = null;
  }
}
