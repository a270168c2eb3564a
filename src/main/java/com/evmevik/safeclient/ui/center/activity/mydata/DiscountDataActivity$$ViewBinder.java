/*
 * Connects DiscountDataActivity's package-private view fields to views in its layout. bind looks
 * up each of five views by id in the given source, casts it to the field's type and assigns it.
 * unbind clears the same five fields.
 */
package com.evmevik.safeclient.ui.center.activity.mydata;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.evmevik.safeclient.R;

public class DiscountDataActivity$$ViewBinder<T extends DiscountDataActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent, and the quoted text names the field in that
   * error; castView likewise reports a view of the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.text_tv, "field 'textTv'");
    target.textTv = (TextView) finder.castView(view, R.id.text_tv, "field 'textTv'");
    view = (View) finder.findRequiredView(source, R.id.number_tv, "field 'numberTv'");
    target.numberTv = (TextView) finder.castView(view, R.id.number_tv, "field 'numberTv'");
    view = (View) finder.findRequiredView(source, R.id.btn_get_activation, "field 'btnGetActivation'");
    target.btnGetActivation = (Button) finder.castView(view, R.id.btn_get_activation, "field 'btnGetActivation'");
    view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = (View) finder.findRequiredView(source, R.id.swipeRefresh_list, "field 'swipeRefreshList'");
    target.swipeRefreshList = (SwipeRefreshLayout) finder.castView(view, R.id.swipeRefresh_list, "field 'swipeRefreshList'");
  }

  /**
   * Clearing the fields stops the activity from holding views after unbinding.
   */
  @Override public void unbind(T target) {
    target.textTv = null;
    target.numberTv = null;
    target.btnGetActivation = null;
    target.recyclerview = null;
    target.swipeRefreshList = null;
  }
}
