/*
 * Wires each view field of the fee estimate screen to its layout widget, and later clears those
 * fields. ButterKnife calls bind with a Finder and a source object. bind looks up every required
 * id, casts the view to the field's declared type and stores it on the target. unbind sets the
 * same fields back to null. Every lookup is required, so bind can only succeed once all these
 * views are in the source's hierarchy. The fields then stay usable until unbind runs.
 */
package com.evmevik.safeclient.ui.map;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmevik.safeclient.R;

/**
 * The type bound T lets this binder serve ForecastFeeActivity or any subclass. It only writes
 * fields declared on ForecastFeeActivity, so by Java access rules those fields cannot be private,
 * since this is a separate class in the same package.
 */
public class ForecastFeeActivity$$ViewBinder<T extends ForecastFeeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each of the 39 fields goes through the same two steps. findRequiredView resolves the id
   * against source, and castView converts the result to the field's type: TextView, RelativeLayout
   * or LinearLayout. The quoted description names the field in the error ButterKnife raises when
   * an id is absent or the cast fails. A missing view therefore stops binding at that field
   * instead of leaving a silent null behind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local variable is reused for every lookup. Its value only matters between one
    // find and the cast that follows it.
    view = finder.findRequiredView(source, R.id.start_tv, "field 'startTv'");
    // castView infers its return type from the assignment target. Changing a field's type in the
    // activity therefore changes the cast here, but the layout widget must still be of that class.
    target.startTv = finder.castView(view, R.id.start_tv, "field 'startTv'");
    view = finder.findRequiredView(source, R.id.start_money_tv, "field 'startMoneyTv'");
    target.startMoneyTv = finder.castView(view, R.id.start_money_tv, "field 'startMoneyTv'");
    view = finder.findRequiredView(source, R.id.start_renew_tv, "field 'startRenewTv'");
    target.startRenewTv = finder.castView(view, R.id.start_renew_tv, "field 'startRenewTv'");
    view = finder.findRequiredView(source, R.id.start_renew_money_tv, "field 'startRenewMoneyTv'");
    target.startRenewMoneyTv = finder.castView(view, R.id.start_renew_money_tv, "field 'startRenewMoneyTv'");
    // The mixed-case id start_renew_rL must match the R.id name exactly, so the layout and this
    // line have to be renamed together.
    view = finder.findRequiredView(source, R.id.start_renew_rL, "field 'startRenewRL'");
    target.startRenewRL = finder.castView(view, R.id.start_renew_rL, "field 'startRenewRL'");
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
    // back_rl and wait_rl are bound as LinearLayout, while the other *_rl ids here are
    // RelativeLayout. The field type has to match the widget class in the layout, or castView
    // fails.
    view = finder.findRequiredView(source, R.id.back_rl, "field 'backRl'");
    target.backRl = finder.castView(view, R.id.back_rl, "field 'backRl'");
    view = finder.findRequiredView(source, R.id.wait_tv, "field 'waitTv'");
    target.waitTv = finder.castView(view, R.id.wait_tv, "field 'waitTv'");
    view = finder.findRequiredView(source, R.id.wait_money_tv, "field 'waitMoneyTv'");
    target.waitMoneyTv = finder.castView(view, R.id.wait_money_tv, "field 'waitMoneyTv'");
    view = finder.findRequiredView(source, R.id.wait_start_tv, "field 'waitStartTv'");
    target.waitStartTv = finder.castView(view, R.id.wait_start_tv, "field 'waitStartTv'");
    view = finder.findRequiredView(source, R.id.wait_start_money_tv, "field 'waitStartMoneyTv'");
    target.waitStartMoneyTv = finder.castView(view, R.id.wait_start_money_tv, "field 'waitStartMoneyTv'");
    view = finder.findRequiredView(source, R.id.wait_end_tv, "field 'waitEndTv'");
    target.waitEndTv = finder.castView(view, R.id.wait_end_tv, "field 'waitEndTv'");
    view = finder.findRequiredView(source, R.id.wait_end_money_tv, "field 'waitEndMoneyTv'");
    target.waitEndMoneyTv = finder.castView(view, R.id.wait_end_money_tv, "field 'waitEndMoneyTv'");
    view = finder.findRequiredView(source, R.id.wait_rl, "field 'waitRl'");
    target.waitRl = finder.castView(view, R.id.wait_rl, "field 'waitRl'");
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
    // cash is a TextView; the activity writes the response's money value into it as plain text.
    view = finder.findRequiredView(source, R.id.cash, "field 'cash'");
    target.cash = finder.castView(view, R.id.cash, "field 'cash'");
    view = finder.findRequiredView(source, R.id.price_city_ll, "field 'priceCityLl'");
    target.priceCityLl = finder.castView(view, R.id.price_city_ll, "field 'priceCityLl'");
    view = finder.findRequiredView(source, R.id.coupon_money_rl, "field 'coupon_money_rl'");
    target.coupon_money_rl = finder.castView(view, R.id.coupon_money_rl, "field 'coupon_money_rl'");
    view = finder.findRequiredView(source, R.id.activity_money_rl, "field 'activity_money_rl'");
    target.activity_money_rl = finder.castView(view, R.id.activity_money_rl, "field 'activity_money_rl'");
    view = finder.findRequiredView(source, R.id.back_start_rl, "field 'backStartRl'");
    target.backStartRl = finder.castView(view, R.id.back_start_rl, "field 'backStartRl'");
    view = finder.findRequiredView(source, R.id.back_end_rl, "field 'backEndRl'");
    target.backEndRl = finder.castView(view, R.id.back_end_rl, "field 'backEndRl'");
    view = finder.findRequiredView(source, R.id.wait_start_rl, "field 'waitStartRl'");
    target.waitStartRl = finder.castView(view, R.id.wait_start_rl, "field 'waitStartRl'");
    view = finder.findRequiredView(source, R.id.wait_end_rl, "field 'waitEndRl'");
    target.waitEndRl = finder.castView(view, R.id.wait_end_rl, "field 'waitEndRl'");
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
    // base_view is the container the activity shows or hides as a whole, depending on how the fee
    // request turns out.
    view = finder.findRequiredView(source, R.id.base_view, "field 'base_view'");
    target.base_view = finder.castView(view, R.id.base_view, "field 'base_view'");
  }

  /**
   * unbind drops every reference that bind set, in the same order, so the target no longer holds
   * views after this call. Any later use of these fields in the target gets a NullPointerException
   * until bind runs again.
   */
  @Override public void unbind(T target) {
    target.startTv = null;
    target.startMoneyTv = null;
    target.startRenewTv = null;
    target.startRenewMoneyTv = null;
    target.startRenewRL = null;
    target.backTv = null;
    target.backMoneyTv = null;
    target.backStartTv = null;
    target.backStartMoneyTv = null;
    target.backEndTv = null;
    target.backEndMoneyTv = null;
    target.backRl = null;
    target.waitTv = null;
    target.waitMoneyTv = null;
    target.waitStartTv = null;
    target.waitStartMoneyTv = null;
    target.waitEndTv = null;
    target.waitEndMoneyTv = null;
    target.waitRl = null;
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
    target.waitStartRl = null;
    target.waitEndRl = null;
    target.temporary_price_rl = null;
    target.temporary_title_tv = null;
    target.temporary_price_tv = null;
    target.dispatchTitleTv = null;
    target.dispatchPriceTv = null;
    target.dispatchPriceRl = null;
    target.base_view = null;
  }
}
