/*
 * Connects the scan-order screen's eight view fields to their layout views by resource id, and
 * later releases them. bind looks up each id as a required view, casts it to the field's declared
 * type and stores it on the target. unbind sets the same eight fields back to null, so the two
 * methods must always list the same fields.
 */
package com.evmevik.safeclient.ui.center.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmevik.safeclient.R;

public class ScanCodeOrderActivity$$ViewBinder<T extends ScanCodeOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. ButterKnife throws if an id is missing from the source's view
   * hierarchy, and the quoted field name appears in that error. A layout that lacks any of these
   * ids therefore fails at bind time rather than on first use of the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar_img, "field 'avatarImg'");
    target.avatarImg = finder.castView(view, R.id.avatar_img, "field 'avatarImg'");
    view = finder.findRequiredView(source, R.id.grade_tv, "field 'gradeTv'");
    target.gradeTv = finder.castView(view, R.id.grade_tv, "field 'gradeTv'");
    view = finder.findRequiredView(source, R.id.driver_number_tv, "field 'driverNumberTv'");
    target.driverNumberTv = finder.castView(view, R.id.driver_number_tv, "field 'driverNumberTv'");
    view = finder.findRequiredView(source, R.id.driving_experience_tv, "field 'drivingExperienceTv'");
    target.drivingExperienceTv = finder.castView(view, R.id.driving_experience_tv, "field 'drivingExperienceTv'");
    view = finder.findRequiredView(source, R.id.distance_tv, "field 'distanceTv'");
    target.distanceTv = finder.castView(view, R.id.distance_tv, "field 'distanceTv'");
    view = finder.findRequiredView(source, R.id.place_order_btn, "field 'placeOrderBtn'");
    target.placeOrderBtn = finder.castView(view, R.id.place_order_btn, "field 'placeOrderBtn'");
    view = finder.findRequiredView(source, R.id.driver_name_tv, "field 'driverNameTv'");
    target.driverNameTv = finder.castView(view, R.id.driver_name_tv, "field 'driverNameTv'");
    view = finder.findRequiredView(source, R.id.driver_grade_tv, "field 'driverGradeTv'");
    target.driverGradeTv = finder.castView(view, R.id.driver_grade_tv, "field 'driverGradeTv'");
  }

  /**
   * Clears each reference that bind set, so the target no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.avatarImg = null;
    target.gradeTv = null;
    target.driverNumberTv = null;
    target.drivingExperienceTv = null;
    target.distanceTv = null;
    target.placeOrderBtn = null;
    target.driverNameTv = null;
    target.driverGradeTv = null;
  }
}
