/*
 * Fills the long-distance package screen's view fields from its layout and clears them again. bind
 * looks up each required view by resource ID in the given source, casts it to the field's declared
 * type and stores it on the target activity. unbind sets the same thirty-one fields back to null.
 * bind must run before any of these fields are read, and nothing here keeps a reference to the
 * target between the two calls.
 */
package com.evmevik.safeclient.ui.center.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmevik.safeclient.R;

/**
 * The binder writes the fields directly through T, so those fields must stay non-private and in
 * this package. The type parameter lets the same binder serve subclasses of the activity.
 */
public class LongPackageDetailsActivity$$ViewBinder<T extends LongPackageDetailsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is what the finder searches; with ButterKnife.bind(this) that is the activity itself.
     * findRequiredView fails with an error that includes the quoted description if the ID is
     * absent. castView fails the same way if the view is not of the field's type, so a layout edit
     * that drops or retypes one of these views breaks binding when the screen is created.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each pair of lines overwrites it. The cast
        // result, not this local, is what ends up on the target.
        View view;
        view = finder.findRequiredView(source, R.id.choose_time, "field 'chooseTime'");
        target.chooseTime = finder.castView(view, R.id.choose_time, "field 'chooseTime'");
        view = finder.findRequiredView(source, R.id.confirm_submit, "field 'confirmSubmit'");
        target.confirmSubmit = finder.castView(view, R.id.confirm_submit, "field 'confirmSubmit'");
        view = finder.findRequiredView(source, R.id.select_time, "field 'selectTime'");
        target.selectTime = finder.castView(view, R.id.select_time, "field 'selectTime'");
        view = finder.findRequiredView(source, R.id.set_meal_tv, "field 'setMealTv'");
        target.setMealTv = finder.castView(view, R.id.set_meal_tv, "field 'setMealTv'");
        view = finder.findRequiredView(source, R.id.set_meal_ll, "field 'setMealLl'");
        target.setMealLl = finder.castView(view, R.id.set_meal_ll, "field 'setMealLl'");
        view = finder.findRequiredView(source, R.id.start_location_tv, "field 'startLocationTv'");
        target.startLocationTv = finder.castView(view, R.id.start_location_tv, "field 'startLocationTv'");
        view = finder.findRequiredView(source, R.id.start_location_ll, "field 'startLocationLl'");
        target.startLocationLl = finder.castView(view, R.id.start_location_ll, "field 'startLocationLl'");
        view = finder.findRequiredView(source, R.id.end_location_tv, "field 'endLocationTv'");
        target.endLocationTv = finder.castView(view, R.id.end_location_tv, "field 'endLocationTv'");
        view = finder.findRequiredView(source, R.id.end_location_ll, "field 'endLocationLl'");
        target.endLocationLl = finder.castView(view, R.id.end_location_ll, "field 'endLocationLl'");
        view = finder.findRequiredView(source, R.id.round_trip_tv, "field 'roundTripTv'");
        target.roundTripTv = finder.castView(view, R.id.round_trip_tv, "field 'roundTripTv'");
        view = finder.findRequiredView(source, R.id.round_trip_ll, "field 'roundTripLl'");
        target.roundTripLl = finder.castView(view, R.id.round_trip_ll, "field 'roundTripLl'");
        view = finder.findRequiredView(source, R.id.service_fee_tv, "field 'serviceFeeTv'");
        target.serviceFeeTv = finder.castView(view, R.id.service_fee_tv, "field 'serviceFeeTv'");
        view = finder.findRequiredView(source, R.id.order_fee_ll, "field 'orderFeeLl'");
        target.orderFeeLl = finder.castView(view, R.id.order_fee_ll, "field 'orderFeeLl'");
        // The description string follows the field's own name, explanation_ll, so an error message
        // points at the right field.
        view = finder.findRequiredView(source, R.id.explanation_ll, "field 'explanation_ll'");
        target.explanation_ll = finder.castView(view, R.id.explanation_ll, "field 'explanation_ll'");
        view = finder.findRequiredView(source, R.id.billing_rules_tv, "field 'billingRulesTv'");
        target.billingRulesTv = finder.castView(view, R.id.billing_rules_tv, "field 'billingRulesTv'");
        view = finder.findRequiredView(source, R.id.set_meal, "field 'setMeal'");
        target.setMeal = finder.castView(view, R.id.set_meal, "field 'setMeal'");
        view = finder.findRequiredView(source, R.id.set_meal_money_tv, "field 'setMealMoneyTv'");
        target.setMealMoneyTv = finder.castView(view, R.id.set_meal_money_tv, "field 'setMealMoneyTv'");
        view = finder.findRequiredView(source, R.id.set_meal_rl, "field 'setMealRl'");
        target.setMealRl = finder.castView(view, R.id.set_meal_rl, "field 'setMealRl'");
        view = finder.findRequiredView(source, R.id.beyond_km_tv, "field 'beyondKmTv'");
        target.beyondKmTv = finder.castView(view, R.id.beyond_km_tv, "field 'beyondKmTv'");
        view = finder.findRequiredView(source, R.id.beyond_km_money_tv, "field 'beyondKmMoneyTv'");
        target.beyondKmMoneyTv = finder.castView(view, R.id.beyond_km_money_tv, "field 'beyondKmMoneyTv'");
        view = finder.findRequiredView(source, R.id.beyond_km_rl, "field 'beyondKmRl'");
        target.beyondKmRl = finder.castView(view, R.id.beyond_km_rl, "field 'beyondKmRl'");
        view = finder.findRequiredView(source, R.id.back_km_tv, "field 'backKmTv'");
        target.backKmTv = finder.castView(view, R.id.back_km_tv, "field 'backKmTv'");
        view = finder.findRequiredView(source, R.id.back_km_money_tv, "field 'backKmMoneyTv'");
        target.backKmMoneyTv = finder.castView(view, R.id.back_km_money_tv, "field 'backKmMoneyTv'");
        view = finder.findRequiredView(source, R.id.back_km_rl, "field 'backKmRl'");
        target.backKmRl = finder.castView(view, R.id.back_km_rl, "field 'backKmRl'");
        // The field behind R.id.button is declared as a RelativeLayout, so the view with that ID
        // must be a RelativeLayout or a subclass, or the cast fails.
        view = finder.findRequiredView(source, R.id.button, "field 'button'");
        target.button = finder.castView(view, R.id.button, "field 'button'");
        view = finder.findRequiredView(source, R.id.coupon_tv, "field 'couponTv'");
        target.couponTv = finder.castView(view, R.id.coupon_tv, "field 'couponTv'");
        view = finder.findRequiredView(source, R.id.coupon_money_tv, "field 'couponMoneyTv'");
        target.couponMoneyTv = finder.castView(view, R.id.coupon_money_tv, "field 'couponMoneyTv'");
        view = finder.findRequiredView(source, R.id.coupon_rl, "field 'couponRl'");
        target.couponRl = finder.castView(view, R.id.coupon_rl, "field 'couponRl'");
        view = finder.findRequiredView(source, R.id.activity_coupon_tv, "field 'activityCouponTv'");
        target.activityCouponTv = finder.castView(view, R.id.activity_coupon_tv, "field 'activityCouponTv'");
        view = finder.findRequiredView(source, R.id.activity_coupon_money_tv, "field 'activityCouponMoneyTv'");
        target.activityCouponMoneyTv = finder.castView(view, R.id.activity_coupon_money_tv, "field 'activityCouponMoneyTv'");
        view = finder.findRequiredView(source, R.id.activity_coupon_rl, "field 'activityCouponRl'");
        target.activityCouponRl = finder.castView(view, R.id.activity_coupon_rl, "field 'activityCouponRl'");
    }

    /**
     * Drops every reference the binder set, so the views are no longer held through these fields.
     * Any code that reads one of them after this call sees null. The order of the assignments does
     * not matter.
     */
    @Override
    public void unbind(T target) {
        target.chooseTime = null;
        target.confirmSubmit = null;
        target.selectTime = null;
        target.setMealTv = null;
        target.setMealLl = null;
        target.startLocationTv = null;
        target.startLocationLl = null;
        target.endLocationTv = null;
        target.endLocationLl = null;
        target.roundTripTv = null;
        target.roundTripLl = null;
        target.serviceFeeTv = null;
        target.orderFeeLl = null;
        target.explanation_ll = null;
        target.billingRulesTv = null;
        target.setMeal = null;
        target.setMealMoneyTv = null;
        target.setMealRl = null;
        target.beyondKmTv = null;
        target.beyondKmMoneyTv = null;
        target.beyondKmRl = null;
        target.backKmTv = null;
        target.backKmMoneyTv = null;
        target.backKmRl = null;
        target.button = null;
        target.couponTv = null;
        target.couponMoneyTv = null;
        target.couponRl = null;
        target.activityCouponTv = null;
        target.activityCouponMoneyTv = null;
        target.activityCouponRl = null;
    }
}
