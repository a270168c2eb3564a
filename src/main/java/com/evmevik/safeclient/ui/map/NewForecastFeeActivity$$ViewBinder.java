/*
 * Copies view references out of a layout into the fields of a NewForecastFeeActivity, and clears
 * them again, through ButterKnife's ViewBinder contract. bind looks up each id through the Finder,
 * casts the view to the type of the matching field and stores it. unbind nulls the same fields in
 * the same order. ButterKnife.bind(this) in the activity's onCreate passes the activity as both
 * target and source, so every id here must exist in the layout the activity shows by then. The two
 * methods must stay in step: a field bound in one needs a matching line in the other.
 */
package com.evmevik.safeclient.ui.map;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmevik.safeclient.R;

/**
 * The type parameter lets this binder serve subclasses of NewForecastFeeActivity, since it only
 * touches fields declared there. Those fields are package-private, so this class, in the same
 * package, can assign them directly.
 */
public class NewForecastFeeActivity$$ViewBinder<T extends NewForecastFeeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Binding stops at the first failure: findRequiredView throws as soon as an id is absent, with
   * the quoted field description in its message. A layout missing one id stops binding at that
   * line, and the fields after it are never assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for every lookup; it holds only the raw View until castView narrows it
    // for the next assignment.
    View view;
    view = finder.findRequiredView(source, R.id.start_tv, "field 'startTv'");
    // castView takes its target type from the field being assigned, so startTv gets a TextView. If
    // the element under start_tv is not a TextView, the cast fails with an exception naming this
    // field.
    target.startTv = finder.castView(view, R.id.start_tv, "field 'startTv'");
    view = finder.findRequiredView(source, R.id.start_money_tv, "field 'startMoneyTv'");
    target.startMoneyTv = finder.castView(view, R.id.start_money_tv, "field 'startMoneyTv'");
    view = finder.findRequiredView(source, R.id.start_renew_tv, "field 'startRenewTv'");
    target.startRenewTv = finder.castView(view, R.id.start_renew_tv, "field 'startRenewTv'");
    view = finder.findRequiredView(source, R.id.start_renew_money_tv, "field 'startRenewMoneyTv'");
    target.startRenewMoneyTv = finder.castView(view, R.id.start_renew_money_tv, "field 'startRenewMoneyTv'");
    // startRenewRL is declared as a RelativeLayout, so the element with this id must be a
    // RelativeLayout or a subclass of it.
    view = finder.findRequiredView(source, R.id.start_renew_rL, "field 'startRenewRL'");
    target.startRenewRL = finder.castView(view, R.id.start_renew_rL, "field 'startRenewRL'");
    view = finder.findRequiredView(source, R.id.start_continuous_tv, "field 'startContinuousTv'");
    target.startContinuousTv = finder.castView(view, R.id.start_continuous_tv, "field 'startContinuousTv'");
    view = finder.findRequiredView(source, R.id.start_continuous_money_tv, "field 'startContinuousMoneyTv'");
    target.startContinuousMoneyTv = finder.castView(view, R.id.start_continuous_money_tv, "field 'startContinuousMoneyTv'");
    // startContinuousRL is the row the activity switches between VISIBLE and GONE for time
    // charges, so the two text views bound just above it only appear while it is visible.
    view = finder.findRequiredView(source, R.id.start_continuous_rL, "field 'startContinuousRL'");
    target.startContinuousRL = finder.castView(view, R.id.start_continuous_rL, "field 'startContinuousRL'");
    view = finder.findRequiredView(source, R.id.back_tv, "field 'backTv'");
    target.backTv = finder.castView(view, R.id.back_tv, "field 'backTv'");
    view = finder.findRequiredView(source, R.id.back_money_tv, "field 'backMoneyTv'");
    target.backMoneyTv = finder.castView(view, R.id.back_money_tv, "field 'backMoneyTv'");
    view = finder.findRequiredView(source, R.id.back_start_tv, "field 'backStartTv'");
    target.backStartTv = finder.castView(view, R.id.back_start_tv, "field 'backStartTv'");
    view = finder.findRequiredView(source, R.id.back_start_money_tv, "field 'backStartMoneyTv'");
    target.backStartMoneyTv = finder.castView(view, R.id.back_start_money_tv, "field 'backStartMoneyTv'");
    view = finder.findRequiredView(source, R.id.back_end_tv, "field 'backEndTv'");
    target.backEndTv = finder.castView(view, R.id.back_end_tv, "field 'backEndTv'");
    view = finder.findRequiredView(source, R.id.back_end_money_tv, "field 'backEndMoneyTv'");
    target.backEndMoneyTv = finder.castView(view, R.id.back_end_money_tv, "field 'backEndMoneyTv'");
    // backRl is declared as a LinearLayout, unlike most row containers here, so the view under
    // back_rl must be a LinearLayout; a RelativeLayout in the XML would make castView throw on
    // this line.
    view = finder.findRequiredView(source, R.id.back_rl, "field 'backRl'");
    target.backRl = finder.castView(view, R.id.back_rl, "field 'backRl'");
    view = finder.findRequiredView(source, R.id.price_tv, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.price_tv, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.user_money_tv, "field 'userMoneyTv'");
    target.userMoneyTv = finder.castView(view, R.id.user_money_tv, "field 'userMoneyTv'");
    view = finder.findRequiredView(source, R.id.coupon_money_tv, "field 'couponMoneyTv'");
    target.couponMoneyTv = finder.castView(view, R.id.coupon_money_tv, "field 'couponMoneyTv'");
    view = finder.findRequiredView(source, R.id.activity_money_tv, "field 'activityMoneyTv'");
    target.activityMoneyTv = finder.castView(view, R.id.activity_money_tv, "field 'activityMoneyTv'");
    view = finder.findRequiredView(source, R.id.price_text_tv, "field 'priceTextTv'");
    target.priceTextTv = finder.castView(view, R.id.price_text_tv, "field 'priceTextTv'");
    // The activity writes the response's money value into cash unchanged.
    view = finder.findRequiredView(source, R.id.cash, "field 'cash'");
    target.cash = finder.castView(view, R.id.cash, "field 'cash'");
    // priceCityLl is the only bound view given a click listener, attached in initListener, so that
    // listener depends on this binding having run.
    view = finder.findRequiredView(source, R.id.price_city_ll, "field 'priceCityLl'");
    target.priceCityLl = finder.castView(view, R.id.price_city_ll, "field 'priceCityLl'");
    // coupon_money_rl and activity_money_rl keep the snake_case field names used in the activity;
    // the quoted descriptions matter only for error messages, not for the lookup itself.
    view = finder.findRequiredView(source, R.id.coupon_money_rl, "field 'coupon_money_rl'");
    target.coupon_money_rl = finder.castView(view, R.id.coupon_money_rl, "field 'coupon_money_rl'");
    view = finder.findRequiredView(source, R.id.activity_money_rl, "field 'activity_money_rl'");
    target.activity_money_rl = finder.castView(view, R.id.activity_money_rl, "field 'activity_money_rl'");
    view = finder.findRequiredView(source, R.id.back_start_rl, "field 'backStartRl'");
    target.backStartRl = finder.castView(view, R.id.back_start_rl, "field 'backStartRl'");
    view = finder.findRequiredView(source, R.id.back_end_rl, "field 'backEndRl'");
    target.backEndRl = finder.castView(view, R.id.back_end_rl, "field 'backEndRl'");
    view = finder.findRequiredView(source, R.id.temporary_price_rl, "field 'temporary_price_rl'");
    target.temporary_price_rl = finder.castView(view, R.id.temporary_price_rl, "field 'temporary_price_rl'");
    view = finder.findRequiredView(source, R.id.temporary_title_tv, "field 'temporary_title_tv'");
    target.temporary_title_tv = finder.castView(view, R.id.temporary_title_tv, "field 'temporary_title_tv'");
    view = finder.findRequiredView(source, R.id.temporary_price_tv, "field 'temporary_price_tv'");
    target.temporary_price_tv = finder.castView(view, R.id.temporary_price_tv, "field 'temporary_price_tv'");
    view = finder.findRequiredView(source, R.id.dispatch_title_tv, "field 'dispatchTitleTv'");
    target.dispatchTitleTv = finder.castView(view, R.id.dispatch_title_tv, "field 'dispatchTitleTv'");
    view = finder.findRequiredView(source, R.id.dispatch_price_tv, "field 'dispatchPriceTv'");
    target.dispatchPriceTv = finder.castView(view, R.id.dispatch_price_tv, "field 'dispatchPriceTv'");
    view = finder.findRequiredView(source, R.id.dispatch_price_rl, "field 'dispatchPriceRl'");
    target.dispatchPriceRl = finder.castView(view, R.id.dispatch_price_rl, "field 'dispatchPriceRl'");
    // base_view is the container the response callback makes visible on a usable answer and hides
    // on failure, so the whole breakdown depends on this binding.
    view = finder.findRequiredView(source, R.id.base_view, "field 'base_view'");
    target.base_view = finder.castView(view, R.id.base_view, "field 'base_view'");
    view = finder.findRequiredView(source, R.id.back_km_tv, "field 'backKmTv'");
    target.backKmTv = finder.castView(view, R.id.back_km_tv, "field 'backKmTv'");
    view = finder.findRequiredView(source, R.id.back_km_money_tv, "field 'backKmMoneyTv'");
    target.backKmMoneyTv = finder.castView(view, R.id.back_km_money_tv, "field 'backKmMoneyTv'");
    view = finder.findRequiredView(source, R.id.back_km_rl, "field 'backKmRl'");
    target.backKmRl = finder.castView(view, R.id.back_km_rl, "field 'backKmRl'");
    view = finder.findRequiredView(source, R.id.user_money_rl, "field 'userMoneyRl'");
    target.userMoneyRl = finder.castView(view, R.id.user_money_rl, "field 'userMoneyRl'");
    // The mileage rows start here: mileageRl with its started label, then the start, end and two
    // rows, each a RelativeLayout holding a label and an amount that the activity fills per
    // distance band.
    view = finder.findRequiredView(source, R.id.mileage_started_tv, "field 'mileageStartedTv'");
    target.mileageStartedTv = finder.castView(view, R.id.mileage_started_tv, "field 'mileageStartedTv'");
    view = finder.findRequiredView(source, R.id.mileage_rl, "field 'mileageRl'");
    target.mileageRl = finder.castView(view, R.id.mileage_rl, "field 'mileageRl'");
    view = finder.findRequiredView(source, R.id.mileage_start_tv, "field 'mileageStartTv'");
    target.mileageStartTv = finder.castView(view, R.id.mileage_start_tv, "field 'mileageStartTv'");
    view = finder.findRequiredView(source, R.id.mileage_start_money_tv, "field 'mileageStartMoneyTv'");
    target.mileageStartMoneyTv = finder.castView(view, R.id.mileage_start_money_tv, "field 'mileageStartMoneyTv'");
    view = finder.findRequiredView(source, R.id.mileage_start_rl, "field 'mileageStartRl'");
    target.mileageStartRl = finder.castView(view, R.id.mileage_start_rl, "field 'mileageStartRl'");
    view = finder.findRequiredView(source, R.id.mileage_end_tv, "field 'mileageEndTv'");
    target.mileageEndTv = finder.castView(view, R.id.mileage_end_tv, "field 'mileageEndTv'");
    view = finder.findRequiredView(source, R.id.mileage_end_money_tv, "field 'mileageEndMoneyTv'");
    target.mileageEndMoneyTv = finder.castView(view, R.id.mileage_end_money_tv, "field 'mileageEndMoneyTv'");
    view = finder.findRequiredView(source, R.id.mileage_end_rl, "field 'mileageEndRl'");
    target.mileageEndRl = finder.castView(view, R.id.mileage_end_rl, "field 'mileageEndRl'");
    // The time rows hold the free-minute and charged-minute lines used by both the mileage-based
    // and the duration-based order types.
    view = finder.findRequiredView(source, R.id.time_start_tv, "field 'timeStartTv'");
    target.timeStartTv = finder.castView(view, R.id.time_start_tv, "field 'timeStartTv'");
    view = finder.findRequiredView(source, R.id.time_start_money_tv, "field 'timeStartMoneyTv'");
    target.timeStartMoneyTv = finder.castView(view, R.id.time_start_money_tv, "field 'timeStartMoneyTv'");
    view = finder.findRequiredView(source, R.id.time_start_rl, "field 'timeStartRl'");
    target.timeStartRl = finder.castView(view, R.id.time_start_rl, "field 'timeStartRl'");
    view = finder.findRequiredView(source, R.id.time_end_tv, "field 'timeEndTv'");
    target.timeEndTv = finder.castView(view, R.id.time_end_tv, "field 'timeEndTv'");
    view = finder.findRequiredView(source, R.id.time_end_money_tv, "field 'timeEndMoneyTv'");
    target.timeEndMoneyTv = finder.castView(view, R.id.time_end_money_tv, "field 'timeEndMoneyTv'");
    view = finder.findRequiredView(source, R.id.time_end_rl, "field 'timeEndRl'");
    target.timeEndRl = finder.castView(view, R.id.time_end_rl, "field 'timeEndRl'");
    // The mileage two row is bound last. Because every id is required, the order of these lookups
    // matters only for which missing id is reported first.
    view = finder.findRequiredView(source, R.id.mileage_two_tv, "field 'mileageTwoTv'");
    target.mileageTwoTv = finder.castView(view, R.id.mileage_two_tv, "field 'mileageTwoTv'");
    view = finder.findRequiredView(source, R.id.mileage_two_money_tv, "field 'mileageTwoMoneyTv'");
    target.mileageTwoMoneyTv = finder.castView(view, R.id.mileage_two_money_tv, "field 'mileageTwoMoneyTv'");
    view = finder.findRequiredView(source, R.id.mileage_two_rl, "field 'mileageTwoRl'");
    target.mileageTwoRl = finder.castView(view, R.id.mileage_two_rl, "field 'mileageTwoRl'");
  }

  /**
   * Nulls every field set in bind, in the same order, so the activity no longer holds the views
   * once this has run; a view field used after that would throw a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.startTv = null;
    target.startMoneyTv = null;
    target.startRenewTv = null;
    target.startRenewMoneyTv = null;
    target.startRenewRL = null;
    target.startContinuousTv = null;
    target.startContinuousMoneyTv = null;
    target.startContinuousRL = null;
    target.backTv = null;
    target.backMoneyTv = null;
    target.backStartTv = null;
    target.backStartMoneyTv = null;
    target.backEndTv = null;
    target.backEndMoneyTv = null;
    target.backRl = null;
    target.priceTv = null;
    target.userMoneyTv = null;
    target.couponMoneyTv = null;
    target.activityMoneyTv = null;
    target.priceTextTv = null;
    target.cash = null;
    target.priceCityLl = null;
    target.coupon_money_rl = null;
    target.activity_money_rl = null;
    target.backStartRl = null;
    target.backEndRl = null;
    target.temporary_price_rl = null;
    target.temporary_title_tv = null;
    target.temporary_price_tv = null;
    target.dispatchTitleTv = null;
    target.dispatchPriceTv = null;
    target.dispatchPriceRl = null;
    target.base_view = null;
    target.backKmTv = null;
    target.backKmMoneyTv = null;
    target.backKmRl = null;
    target.userMoneyRl = null;
    target.mileageStartedTv = null;
    target.mileageRl = null;
    target.mileageStartTv = null;
    target.mileageStartMoneyTv = null;
    target.mileageStartRl = null;
    target.mileageEndTv = null;
    target.mileageEndMoneyTv = null;
    target.mileageEndRl = null;
    target.timeStartTv = null;
    target.timeStartMoneyTv = null;
    target.timeStartRl = null;
    target.timeEndTv = null;
    target.timeEndMoneyTv = null;
    target.timeEndRl = null;
    target.mileageTwoTv = null;
    target.mileageTwoMoneyTv = null;
    target.mileageTwoRl = null;
  }
}
