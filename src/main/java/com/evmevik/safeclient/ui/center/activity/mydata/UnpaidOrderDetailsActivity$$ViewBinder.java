/*
 * Connects the fifteen view fields of UnpaidOrderDetailsActivity to their views in the given
 * source, and clears them again. bind looks up each id as a required view and casts it to the
 * field's type. unbind sets the same fields to null, so the activity must not touch them after
 * unbinding.
 */
package com.evmevik.safeclient.ui.center.activity.mydata;

import android.view.View;

import butterknife.ButterKnife;

import com.evmevik.safeclient.R;

/**
 * Wires each view field of the activity to its layout id in activity_unpaid_order_details.
 */
public class UnpaidOrderDetailsActivity$$ViewBinder<T extends UnpaidOrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails when an id is absent from the source, and the description string
     * names the field in that failure. castView then converts the view to the type of the field
     * being assigned.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each pair of lines that follows handles one field.
        View view;
        view = finder.findRequiredView(source, R.id.order_type_up, "field 'order_type_up'");
        target.order_type_up = finder.castView(view, R.id.order_type_up, "field 'order_type_up'");
        view = finder.findRequiredView(source, R.id.order_sn_tv, "field 'orderSnTv'");
        target.orderSnTv = finder.castView(view, R.id.order_sn_tv, "field 'orderSnTv'");
        view = finder.findRequiredView(source, R.id.add_time_tv, "field 'addTimeTv'");
        target.addTimeTv = finder.castView(view, R.id.add_time_tv, "field 'addTimeTv'");
        view = finder.findRequiredView(source, R.id.begion_time_tv, "field 'begionTimeTv'");
        target.begionTimeTv = finder.castView(view, R.id.begion_time_tv, "field 'begionTimeTv'");
        view = finder.findRequiredView(source, R.id.arrive_time_tv, "field 'arriveTimeTv'");
        target.arriveTimeTv = finder.castView(view, R.id.arrive_time_tv, "field 'arriveTimeTv'");
        view = finder.findRequiredView(source, R.id.original_tv, "field 'originalTv'");
        target.originalTv = finder.castView(view, R.id.original_tv, "field 'originalTv'");
        view = finder.findRequiredView(source, R.id.destination_tv, "field 'destinationTv'");
        target.destinationTv = finder.castView(view, R.id.destination_tv, "field 'destinationTv'");
        view = finder.findRequiredView(source, R.id.kilometres_tv, "field 'kilometresTv'");
        target.kilometresTv = finder.castView(view, R.id.kilometres_tv, "field 'kilometresTv'");
        view = finder.findRequiredView(source, R.id.price_tv, "field 'priceTv'");
        target.priceTv = finder.castView(view, R.id.price_tv, "field 'priceTv'");
        // feeLl and driver_info_ll are LinearLayouts while the others are TextViews or Buttons;
        // castView takes its type from the assignment target.
        view = finder.findRequiredView(source, R.id.fee_ll, "field 'feeLl'");
        target.feeLl = finder.castView(view, R.id.fee_ll, "field 'feeLl'");
        view = finder.findRequiredView(source, R.id.driver_info_ll, "field 'driver_info_ll'");
        target.driver_info_ll = finder.castView(view, R.id.driver_info_ll, "field 'driver_info_ll'");
        view = finder.findRequiredView(source, R.id.driver_name_tv, "field 'driverNameTv'");
        target.driverNameTv = finder.castView(view, R.id.driver_name_tv, "field 'driverNameTv'");
        view = finder.findRequiredView(source, R.id.driver_sn_tv, "field 'driverSnTv'");
        target.driverSnTv = finder.castView(view, R.id.driver_sn_tv, "field 'driverSnTv'");
        view = finder.findRequiredView(source, R.id.pay_btn, "field 'payBtn'");
        target.payBtn = finder.castView(view, R.id.pay_btn, "field 'payBtn'");
        view = finder.findRequiredView(source, R.id.evaluation_btn, "field 'evaluationBtn'");
        target.evaluationBtn = finder.castView(view, R.id.evaluation_btn, "field 'evaluationBtn'");
    }

    /**
     * Must clear exactly the fields that bind sets; a field added to bind but not here keeps its
     * view reference after unbind.
     */
    @Override public void unbind(T target) {
        target.order_type_up = null;
        target.orderSnTv = null;
        target.addTimeTv = null;
        target.begionTimeTv = null;
        target.arriveTimeTv = null;
        target.originalTv = null;
        target.destinationTv = null;
        target.kilometresTv = null;
        target.priceTv = null;
        target.feeLl = null;
        target.driver_info_ll = null;
        target.driverNameTv = null;
        target.driverSnTv = null;
        target.payBtn = null;
        target.evaluationBtn = null;
    }
}
