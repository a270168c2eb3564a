/*
 * Connects DriverDetailActivity's package-private view fields to the views in its layout. bind
 * looks up each id on the source, casts the view to the field's declared type and assigns it, one
 * field at a time. unbind sets the same 19 fields back to null, so the activity stops holding the
 * views. The binder reaches those fields only because it is in the activity's package, and bind
 * has to run before any code reads them.
 */
package com.evmevik.safeclient.ui.map;

import android.view.View;

import butterknife.ButterKnife;

import com.evmevik.safeclient.R;

/**
 * The binder is generic over T, so the same binding also serves subclasses of
 * DriverDetailActivity.
 */
public class DriverDetailActivity$$ViewBinder<T extends DriverDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the inflated layout, and it uses the quoted
   * description to name the field. castView then converts the view to the field's type and fails
   * if the view is a different class.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds each looked-up view until it is cast and assigned.
    View view;
    view = finder.findRequiredView(source, R.id.top_line, "field 'topLine'");
    target.topLine = finder.castView(view, R.id.top_line, "field 'topLine'");
    view = finder.findRequiredView(source, R.id.tv_nativePlace, "field 'tvNativePlace'");
    target.tvNativePlace = finder.castView(view, R.id.tv_nativePlace, "field 'tvNativePlace'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.message_driver, "field 'messageDriver'");
    target.messageDriver = finder.castView(view, R.id.message_driver, "field 'messageDriver'");
    view = finder.findRequiredView(source, R.id.tv_drivingYears, "field 'tvDrivingYears'");
    target.tvDrivingYears = finder.castView(view, R.id.tv_drivingYears, "field 'tvDrivingYears'");
    view = finder.findRequiredView(source, R.id.linearl_message, "field 'linearlMessage'");
    target.linearlMessage = finder.castView(view, R.id.linearl_message, "field 'linearlMessage'");
    view = finder.findRequiredView(source, R.id.bt_image, "field 'btImage'");
    target.btImage = finder.castView(view, R.id.bt_image, "field 'btImage'");
    view = finder.findRequiredView(source, R.id.bt_select, "field 'btSelect'");
    target.btSelect = finder.castView(view, R.id.bt_select, "field 'btSelect'");
    view = finder.findRequiredView(source, R.id.bt_select2, "field 'btSelect2'");
    target.btSelect2 = finder.castView(view, R.id.bt_select2, "field 'btSelect2'");
    view = finder.findRequiredView(source, R.id.bt_select_busy, "field 'btSelectBusy'");
    target.btSelectBusy = finder.castView(view, R.id.bt_select_busy, "field 'btSelectBusy'");
    view = finder.findRequiredView(source, R.id.bt_select_close, "field 'btSelectClose'");
    target.btSelectClose = finder.castView(view, R.id.bt_select_close, "field 'btSelectClose'");
    view = finder.findRequiredView(source, R.id.driver_name, "field 'driverName'");
    target.driverName = finder.castView(view, R.id.driver_name, "field 'driverName'");
    // The layout id is ratingBar but the field is ratingbar; the description string names the
    // field.
    view = finder.findRequiredView(source, R.id.ratingBar, "field 'ratingbar'");
    target.ratingbar = finder.castView(view, R.id.ratingBar, "field 'ratingbar'");
    view = finder.findRequiredView(source, R.id.driver_distance_tv, "field 'driverDistanceTv'");
    target.driverDistanceTv = finder.castView(view, R.id.driver_distance_tv, "field 'driverDistanceTv'");
    view = finder.findRequiredView(source, R.id.driver_photo, "field 'driverPhoto'");
    target.driverPhoto = finder.castView(view, R.id.driver_photo, "field 'driverPhoto'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = finder.castView(view, R.id.view_line, "field 'viewLine'");
    view = finder.findRequiredView(source, R.id.tv_user, "field 'tvUser'");
    target.tvUser = finder.castView(view, R.id.tv_user, "field 'tvUser'");
    // These two views back the comment list and its pull-to-refresh, which initDatas and
    // initListData configure.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.swipeRefresh_list, "field 'swipeRefreshList'");
    target.swipeRefreshList = finder.castView(view, R.id.swipeRefresh_list, "field 'swipeRefreshList'");
  }

  /**
   * Clears exactly the fields that bind set, in the same order. Any field added to bind needs a
   * matching null here, or the activity keeps holding that view after unbinding.
   */
  @Override public void unbind(T target) {
    target.topLine = null;
    target.tvNativePlace = null;
    target.tvNumber = null;
    target.messageDriver = null;
    target.tvDrivingYears = null;
    target.linearlMessage = null;
    target.btImage = null;
    target.btSelect = null;
    target.btSelect2 = null;
    target.btSelectBusy = null;
    target.btSelectClose = null;
    target.driverName = null;
    target.ratingbar = null;
    target.driverDistanceTv = null;
    target.driverPhoto = null;
    target.viewLine = null;
    target.tvUser = null;
    target.recyclerview = null;
    target.swipeRefreshList = null;
  }
}
