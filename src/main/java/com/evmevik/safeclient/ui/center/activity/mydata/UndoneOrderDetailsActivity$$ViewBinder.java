/*
 * Binds the views of UndoneOrderDetailsActivity for ButterKnife. bind looks up each view id in the
 * source and stores it in the matching field of the target, and unbind clears those same fields.
 * Until bind runs, every one of these fields is null. Both methods cover the same 28 fields, so a
 * field added to one must be added to the other.
 */
package com.evmevik.safeclient.ui.center.activity.mydata;

import android.view.View;

import butterknife.ButterKnife;

import com.evmevik.safeclient.R;

/**
 * T is bounded by the activity so this class can assign the activity's view fields directly. Those
 * fields must not be private, or these assignments would not compile.
 */
public class UndoneOrderDetailsActivity$$ViewBinder<T extends UndoneOrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * With ButterKnife.bind(this) from an activity, source is the activity itself. Every lookup is
     * required: if the layout lacks any of these ids, findRequiredView throws, and the quoted text
     * names the missing field in that error.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view takes two steps, a lookup by id and then a cast to the field's declared type.
        // castView fails with the same field description if the layout holds a different class
        // under that id, for example a cancel_btn that is not a Button.
        view = finder.findRequiredView(source, R.id.order_sn_tv, "field 'orderSnTv'");
        target.orderSnTv = finder.castView(view, R.id.order_sn_tv, "field 'orderSnTv'");
        view = finder.findRequiredView(source, R.id.order_type_up, "field 'order_type_up'");
        target.order_type_up = finder.castView(view, R.id.order_type_up, "field 'order_type_up'");
        view = finder.findRequiredView(source, R.id.yueyue_time_tv, "field 'yueyue_time_tv'");
        target.yueyue_time_tv = finder.castView(view, R.id.yueyue_time_tv, "field 'yueyue_time_tv'");
        view = finder.findRequiredView(source, R.id.add_time_tv, "field 'addTimeTv'");
        target.addTimeTv = finder.castView(view, R.id.add_time_tv, "field 'addTimeTv'");
        view = finder.findRequiredView(source, R.id.begion_time_tv, "field 'begionTimeTv'");
        target.begionTimeTv = finder.castView(view, R.id.begion_time_tv, "field 'begionTimeTv'");
        view = finder.findRequiredView(source, R.id.arrive_time_tv, "field 'arriveTimeTv'");
        target.arriveTimeTv = finder.castView(view, R.id.arrive_time_tv, "field 'arriveTimeTv'");
        view = finder.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn'");
        target.cancelBtn = finder.castView(view, R.id.cancel_btn, "field 'cancelBtn'");
        view = finder.findRequiredView(source, R.id.driver_sex_img, "field 'driverSexImg'");
        target.driverSexImg = finder.castView(view, R.id.driver_sex_img, "field 'driverSexImg'");
        view = finder.findRequiredView(source, R.id.driver_name_tv, "field 'driverNameTv'");
        target.driverNameTv = finder.castView(view, R.id.driver_name_tv, "field 'driverNameTv'");
        view = finder.findRequiredView(source, R.id.driver_sn_tv, "field 'driverSnTv'");
        target.driverSnTv = finder.castView(view, R.id.driver_sn_tv, "field 'driverSnTv'");
        view = finder.findRequiredView(source, R.id.call_phone_img, "field 'callPhoneImg'");
        target.callPhoneImg = finder.castView(view, R.id.call_phone_img, "field 'callPhoneImg'");
        view = finder.findRequiredView(source, R.id.type_ll, "field 'typeLl'");
        target.typeLl = finder.castView(view, R.id.type_ll, "field 'typeLl'");
        view = finder.findRequiredView(source, R.id.driver_info_ll, "field 'driver_info_ll'");
        target.driver_info_ll = finder.castView(view, R.id.driver_info_ll, "field 'driver_info_ll'");
        // The target field is the app's own RatingBar type, so the layout must use that class
        // under this id for the cast to pass.
        view = finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
        target.ratingBar = finder.castView(view, R.id.ratingBar, "field 'ratingBar'");
        view = finder.findRequiredView(source, R.id.call_police_tv, "field 'callPoliceTv'");
        target.callPoliceTv = finder.castView(view, R.id.call_police_tv, "field 'callPoliceTv'");
        view = finder.findRequiredView(source, R.id.order_share_tv, "field 'orderShareTv'");
        target.orderShareTv = finder.castView(view, R.id.order_share_tv, "field 'orderShareTv'");
        // view_location_im is cast to ImageView; a different view class under this id makes
        // binding fail before the activity can set its click listener.
        view = finder.findRequiredView(source, R.id.view_location_im, "field 'view_location_im'");
        target.view_location_im = finder.castView(view, R.id.view_location_im, "field 'view_location_im'");
        view = finder.findRequiredView(source, R.id.contact_customer_service_tv, "field 'contactCustomerServiceTv'");
        target.contactCustomerServiceTv = finder.castView(view, R.id.contact_customer_service_tv, "field 'contactCustomerServiceTv'");
        view = finder.findRequiredView(source, R.id.status_type_proxy_rl, "field 'status_type_proxy_rl'");
        target.status_type_proxy_rl = finder.castView(view, R.id.status_type_proxy_rl, "field 'status_type_proxy_rl'");
        view = finder.findRequiredView(source, R.id.status_type_woman_rl, "field 'status_type_woman_rl'");
        target.status_type_woman_rl = finder.castView(view, R.id.status_type_woman_rl, "field 'status_type_woman_rl'");
        view = finder.findRequiredView(source, R.id.payment_ll, "field 'payment_ll'");
        target.payment_ll = finder.castView(view, R.id.payment_ll, "field 'payment_ll'");
        view = finder.findRequiredView(source, R.id.payment_info_tv, "field 'payment_info_tv'");
        target.payment_info_tv = finder.castView(view, R.id.payment_info_tv, "field 'payment_info_tv'");
        view = finder.findRequiredView(source, R.id.payment_line_tv, "field 'payment_line_tv'");
        target.payment_line_tv = finder.castView(view, R.id.payment_line_tv, "field 'payment_line_tv'");
        view = finder.findRequiredView(source, R.id.payment_phone_tv, "field 'payment_phone_tv'");
        target.payment_phone_tv = finder.castView(view, R.id.payment_phone_tv, "field 'payment_phone_tv'");
        view = finder.findRequiredView(source, R.id.daijiao_phone_tv, "field 'daijiao_phone_tv'");
        target.daijiao_phone_tv = finder.castView(view, R.id.daijiao_phone_tv, "field 'daijiao_phone_tv'");
        view = finder.findRequiredView(source, R.id.daijiao_pay_tv, "field 'daijiao_pay_tv'");
        target.daijiao_pay_tv = finder.castView(view, R.id.daijiao_pay_tv, "field 'daijiao_pay_tv'");
        view = finder.findRequiredView(source, R.id.daijiao_tv, "field 'daijiao_tv'");
        target.daijiao_tv = finder.castView(view, R.id.daijiao_tv, "field 'daijiao_tv'");
        view = finder.findRequiredView(source, R.id.payment_tv, "field 'payment_tv'");
        target.payment_tv = finder.castView(view, R.id.payment_tv, "field 'payment_tv'");
    }

    /**
     * Sets every bound field back to null in the same order as bind, so the target no longer holds
     * the views. Any later use of these fields throws NullPointerException until bind runs again.
     */
    @Override public void unbind(T target) {
        target.orderSnTv = null;
        target.order_type_up = null;
        target.yueyue_time_tv = null;
        target.addTimeTv = null;
        target.begionTimeTv = null;
        target.arriveTimeTv = null;
        target.cancelBtn = null;
        target.driverSexImg = null;
        target.driverNameTv = null;
        target.driverSnTv = null;
        target.callPhoneImg = null;
        target.typeLl = null;
        target.driver_info_ll = null;
        target.ratingBar = null;
        target.callPoliceTv = null;
        target.orderShareTv = null;
        target.view_location_im = null;
        target.contactCustomerServiceTv = null;
        target.status_type_proxy_rl = null;
        target.status_type_woman_rl = null;
        target.payment_ll = null;
        target.payment_info_tv = null;
        target.payment_line_tv = null;
        target.payment_phone_tv = null;
        target.daijiao_phone_tv = null;
        target.daijiao_pay_tv = null;
        target.daijiao_tv = null;
        target.payment_tv = null;
    }
}
