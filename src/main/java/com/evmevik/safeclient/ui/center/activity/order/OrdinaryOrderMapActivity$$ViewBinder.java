/*
 * ButterKnife view binder that fills the view fields of OrdinaryOrderMapActivity from its layout
 * and clears them again. bind looks up each id once through the Finder and stores the result in
 * the matching field of the target. unbind nulls those same fields, so it belongs after bind, once
 * the views are no longer used.
 */
package com.evmevik.safeclient.ui.center.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.evmevik.safeclient.R;

/**
 * The bound T lets the same binder serve OrdinaryOrderMapActivity and any subclass, since every
 * field it writes is declared on that class.
 */
public class OrdinaryOrderMapActivity$$ViewBinder<T extends OrdinaryOrderMapActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fills 49 fields in one fixed order; source is handed unchanged to every Finder call, so the
   * Finder alone decides how an id is resolved against it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries a view from findRequiredView to the
    // field assignment that follows it.
    View view;
    // findRequiredView throws if the id is not present in source, and the quoted field description
    // is used only in that error message, so a renamed layout id fails here at bind time rather
    // than later.
    view = finder.findRequiredView(source, R.id.bmapView, "field 'bmapView'");
    // castView converts the found view to the field's declared type and throws, again naming the
    // field, if the view in the layout is of a different class.
    target.bmapView = finder.castView(view, R.id.bmapView, "field 'bmapView'");
    view = finder.findRequiredView(source, R.id.loc_btn, "field 'locBtn'");
    target.locBtn = finder.castView(view, R.id.loc_btn, "field 'locBtn'");
    view = finder.findRequiredView(source, R.id.cycling_img, "field 'cyclingImg'");
    target.cyclingImg = finder.castView(view, R.id.cycling_img, "field 'cyclingImg'");
    // The lookups are not transactional: if any one throws, the fields bound before it stay set
    // and every field after it keeps its previous value.
    view = finder.findRequiredView(source, R.id.ordinary_order_ll, "field 'ordinaryOrderLl'");
    target.ordinaryOrderLl = finder.castView(view, R.id.ordinary_order_ll, "field 'ordinaryOrderLl'");
    // This field takes the found view directly with no castView, so it accepts a plain View;
    // changing its declared type would need a cast here.
    view = finder.findRequiredView(source, R.id.map_bottom_line, "field 'mapBottomLine'");
    target.mapBottomLine = view;
    view = finder.findRequiredView(source, R.id.call_police_tv, "field 'callPoliceTv'");
    target.callPoliceTv = finder.castView(view, R.id.call_police_tv, "field 'callPoliceTv'");
    view = finder.findRequiredView(source, R.id.order_share_tv, "field 'orderShareTv'");
    target.orderShareTv = finder.castView(view, R.id.order_share_tv, "field 'orderShareTv'");
    view = finder.findRequiredView(source, R.id.contact_customer_service_tv, "field 'contactCustomerServiceTv'");
    target.contactCustomerServiceTv = finder.castView(view, R.id.contact_customer_service_tv, "field 'contactCustomerServiceTv'");
    view = finder.findRequiredView(source, R.id.contact_driver_tv, "field 'contactDriverTv'");
    target.contactDriverTv = finder.castView(view, R.id.contact_driver_tv, "field 'contactDriverTv'");
    view = finder.findRequiredView(source, R.id.order_info_rl, "field 'orderInfoRl'");
    target.orderInfoRl = finder.castView(view, R.id.order_info_rl, "field 'orderInfoRl'");
    view = finder.findRequiredView(source, R.id.order_type_ll, "field 'orderTypeLl'");
    target.orderTypeLl = finder.castView(view, R.id.order_type_ll, "field 'orderTypeLl'");
    // The quoted description repeats the field name as written, underscore included, so error text
    // stays in step with the actual field.
    view = finder.findRequiredView(source, R.id.pay_submit, "field 'pay_submit'");
    target.pay_submit = finder.castView(view, R.id.pay_submit, "field 'pay_submit'");
    // Assigned without a cast, like the other two plain View fields in this method, so any widget
    // type under this id is accepted.
    view = finder.findRequiredView(source, R.id.finish_order_no_pay_line, "field 'finishOrderNoPayLine'");
    target.finishOrderNoPayLine = view;
    view = finder.findRequiredView(source, R.id.finish_order_no_pay_ll, "field 'finishOrderNoPayLl'");
    target.finishOrderNoPayLl = finder.castView(view, R.id.finish_order_no_pay_ll, "field 'finishOrderNoPayLl'");
    view = finder.findRequiredView(source, R.id.order_details_tv, "field 'orderDetailsTv'");
    target.orderDetailsTv = finder.castView(view, R.id.order_details_tv, "field 'orderDetailsTv'");
    view = finder.findRequiredView(source, R.id.invoice_reimbursement_tv, "field 'invoiceReimbursementTv'");
    target.invoiceReimbursementTv = finder.castView(view, R.id.invoice_reimbursement_tv, "field 'invoiceReimbursementTv'");
    view = finder.findRequiredView(source, R.id.evaluation_btn, "field 'evaluationBtn'");
    target.evaluationBtn = finder.castView(view, R.id.evaluation_btn, "field 'evaluationBtn'");
    view = finder.findRequiredView(source, R.id.reviews_btn, "field 'reviewsBtn'");
    target.reviewsBtn = finder.castView(view, R.id.reviews_btn, "field 'reviewsBtn'");
    view = finder.findRequiredView(source, R.id.cancellation_rules_tv, "field 'cancellationRulesTv'");
    target.cancellationRulesTv = finder.castView(view, R.id.cancellation_rules_tv, "field 'cancellationRulesTv'");
    view = finder.findRequiredView(source, R.id.cancel_success_ll, "field 'cancelSuccessLl'");
    target.cancelSuccessLl = finder.castView(view, R.id.cancel_success_ll, "field 'cancelSuccessLl'");
    view = finder.findRequiredView(source, R.id.cancel_order_service_fee_tv, "field 'cancelOrderServiceFeeTv'");
    target.cancelOrderServiceFeeTv = finder.castView(view, R.id.cancel_order_service_fee_tv, "field 'cancelOrderServiceFeeTv'");
    view = finder.findRequiredView(source, R.id.cancel_order_service_fee_pay_tv, "field 'cancelOrderServiceFeePayTv'");
    target.cancelOrderServiceFeePayTv = finder.castView(view, R.id.cancel_order_service_fee_pay_tv, "field 'cancelOrderServiceFeePayTv'");
    view = finder.findRequiredView(source, R.id.cancel_order_service_fee_rl, "field 'cancelOrderServiceFeeRl'");
    target.cancelOrderServiceFeeRl = finder.castView(view, R.id.cancel_order_service_fee_rl, "field 'cancelOrderServiceFeeRl'");
    // The target type here is whatever class avatarCircle is declared as; castView checks that the
    // inflated view matches it.
    view = finder.findRequiredView(source, R.id.avatar_circle, "field 'avatarCircle'");
    target.avatarCircle = finder.castView(view, R.id.avatar_circle, "field 'avatarCircle'");
    view = finder.findRequiredView(source, R.id.find_accessory_driver_tv, "field 'findAccessoryDriverTv'");
    target.findAccessoryDriverTv = finder.castView(view, R.id.find_accessory_driver_tv, "field 'findAccessoryDriverTv'");
    view = finder.findRequiredView(source, R.id.find_accessory_driver_ll, "field 'findAccessoryDriverLl'");
    target.findAccessoryDriverLl = finder.castView(view, R.id.find_accessory_driver_ll, "field 'findAccessoryDriverLl'");
    view = finder.findRequiredView(source, R.id.remote_driver_tv, "field 'remoteDriverTv'");
    target.remoteDriverTv = finder.castView(view, R.id.remote_driver_tv, "field 'remoteDriverTv'");
    view = finder.findRequiredView(source, R.id.call_answer_rl, "field 'callAnswerRl'");
    target.callAnswerRl = finder.castView(view, R.id.call_answer_rl, "field 'callAnswerRl'");
    view = finder.findRequiredView(source, R.id.driver_name_tv, "field 'driverNameTv'");
    target.driverNameTv = finder.castView(view, R.id.driver_name_tv, "field 'driverNameTv'");
    view = finder.findRequiredView(source, R.id.driving_experience_tv, "field 'drivingExperienceTv'");
    target.drivingExperienceTv = finder.castView(view, R.id.driving_experience_tv, "field 'drivingExperienceTv'");
    view = finder.findRequiredView(source, R.id.grade_tv, "field 'gradeTv'");
    target.gradeTv = finder.castView(view, R.id.grade_tv, "field 'gradeTv'");
    view = finder.findRequiredView(source, R.id.behalf_phone_tv, "field 'behalfPhoneTv'");
    target.behalfPhoneTv = finder.castView(view, R.id.behalf_phone_tv, "field 'behalfPhoneTv'");
    view = finder.findRequiredView(source, R.id.behalf_pay_tv, "field 'behalfPayTv'");
    target.behalfPayTv = finder.castView(view, R.id.behalf_pay_tv, "field 'behalfPayTv'");
    view = finder.findRequiredView(source, R.id.behalf_info_ll, "field 'behalfInfoLl'");
    target.behalfInfoLl = finder.castView(view, R.id.behalf_info_ll, "field 'behalfInfoLl'");
    view = finder.findRequiredView(source, R.id.order_driver_info_rl, "field 'orderDriverInfoRl'");
    target.orderDriverInfoRl = finder.castView(view, R.id.order_driver_info_rl, "field 'orderDriverInfoRl'");
    // Third and last field stored as an uncast View, so any view class under this id binds without
    // error.
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.order_info_features_rl, "field 'orderInfoFeaturesRl'");
    target.orderInfoFeaturesRl = finder.castView(view, R.id.order_info_features_rl, "field 'orderInfoFeaturesRl'");
    view = finder.findRequiredView(source, R.id.money_txt_tv, "field 'moneyTxtTv'");
    target.moneyTxtTv = finder.castView(view, R.id.money_txt_tv, "field 'moneyTxtTv'");
    view = finder.findRequiredView(source, R.id.order_cash_tv, "field 'orderCashTv'");
    target.orderCashTv = finder.castView(view, R.id.order_cash_tv, "field 'orderCashTv'");
    view = finder.findRequiredView(source, R.id.money_reserve_tv, "field 'moneyReserveTv'");
    target.moneyReserveTv = finder.castView(view, R.id.money_reserve_tv, "field 'moneyReserveTv'");
    view = finder.findRequiredView(source, R.id.order_cash_reserve_tv, "field 'orderCashReserveTv'");
    target.orderCashReserveTv = finder.castView(view, R.id.order_cash_reserve_tv, "field 'orderCashReserveTv'");
    view = finder.findRequiredView(source, R.id.order_details_reserve_tv, "field 'orderDetailsReserveTv'");
    target.orderDetailsReserveTv = finder.castView(view, R.id.order_details_reserve_tv, "field 'orderDetailsReserveTv'");
    // The fields in this run mirror the non-reserve ones above but use separate ids, so each set
    // can be shown or hidden on its own.
    view = finder.findRequiredView(source, R.id.pay_reserve_submit, "field 'payReserveSubmit'");
    target.payReserveSubmit = finder.castView(view, R.id.pay_reserve_submit, "field 'payReserveSubmit'");
    view = finder.findRequiredView(source, R.id.finish_order_reserve_ll, "field 'finishOrderReserveLl'");
    target.finishOrderReserveLl = finder.castView(view, R.id.finish_order_reserve_ll, "field 'finishOrderReserveLl'");
    view = finder.findRequiredView(source, R.id.ordinary_dispatch_ll, "field 'ordinaryDispatchLl'");
    target.ordinaryDispatchLl = finder.castView(view, R.id.ordinary_dispatch_ll, "field 'ordinaryDispatchLl'");
    view = finder.findRequiredView(source, R.id.reservation_order_tv, "field 'reservationOrderTv'");
    target.reservationOrderTv = finder.castView(view, R.id.reservation_order_tv, "field 'reservationOrderTv'");
    view = finder.findRequiredView(source, R.id.reservation_order_ll, "field 'reservationOrderLl'");
    target.reservationOrderLl = finder.castView(view, R.id.reservation_order_ll, "field 'reservationOrderLl'");
    view = finder.findRequiredView(source, R.id.reservation_order_text_tv, "field 'reservationOrderTextTv'");
    target.reservationOrderTextTv = finder.castView(view, R.id.reservation_order_text_tv, "field 'reservationOrderTextTv'");
    // Last lookup; once it returns, all 49 fields are set and the target can use any of them.
    view = finder.findRequiredView(source, R.id.reservation_prompt_tv, "field 'reservationPromptTv'");
    target.reservationPromptTv = finder.castView(view, R.id.reservation_prompt_tv, "field 'reservationPromptTv'");
  }

  /**
   * Clears exactly the 49 fields bind set, in the same order, without touching the views
   * themselves; any code reading these fields afterwards gets null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.bmapView = null;
    target.locBtn = null;
    target.cyclingImg = null;
    target.ordinaryOrderLl = null;
    target.mapBottomLine = null;
    target.callPoliceTv = null;
    target.orderShareTv = null;
    target.contactCustomerServiceTv = null;
    target.contactDriverTv = null;
    target.orderInfoRl = null;
    target.orderTypeLl = null;
    target.pay_submit = null;
    target.finishOrderNoPayLine = null;
    target.finishOrderNoPayLl = null;
    target.orderDetailsTv = null;
    target.invoiceReimbursementTv = null;
    target.evaluationBtn = null;
    target.reviewsBtn = null;
    target.cancellationRulesTv = null;
    target.cancelSuccessLl = null;
    target.cancelOrderServiceFeeTv = null;
    target.cancelOrderServiceFeePayTv = null;
    target.cancelOrderServiceFeeRl = null;
    target.avatarCircle = null;
    target.findAccessoryDriverTv = null;
    target.findAccessoryDriverLl = null;
    target.remoteDriverTv = null;
    target.callAnswerRl = null;
    target.driverNameTv = null;
    target.drivingExperienceTv = null;
    target.gradeTv = null;
    target.behalfPhoneTv = null;
    target.behalfPayTv = null;
    target.behalfInfoLl = null;
    target.orderDriverInfoRl = null;
    target.viewLine = null;
    target.orderInfoFeaturesRl = null;
    target.moneyTxtTv = null;
    target.orderCashTv = null;
    target.moneyReserveTv = null;
    target.orderCashReserveTv = null;
    target.orderDetailsReserveTv = null;
    target.payReserveSubmit = null;
    target.finishOrderReserveLl = null;
    target.ordinaryDispatchLl = null;
    target.reservationOrderTv = null;
    target.reservationOrderLl = null;
    target.reservationOrderTextTv = null;
    target.reservationPromptTv = null;
  }
}
