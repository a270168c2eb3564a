/*
 * Typed handle for the dialog_new_customer layout that exposes four child views as public fields.
 * The concrete binding finds those views by id and passes them to the constructor. The inflate and
 * bind overloads create or wrap the layout through ViewDataBinding, using DataBindingUtil's
 * default component unless one is supplied.
 */
package com.evmevik.safeclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evmevik.safeclient.R;

/**
 * Handle for the dialog_new_customer layout; no bindable variables.
 */
public abstract class DialogNewCustomerBinding extends ViewDataBinding {
  /**
   * Filled from binding slot 1 (R.id.activity_time_tv); final, so it refers to the same view for
   * the binding's lifetime.
   */
  @NonNull
  public final TextView activityTimeTv;

  /**
   * Declared as plain View, so any view type carrying the close id fits; the binding attaches no
   * listener to it.
   */
  @NonNull
  public final View close;

  /**
   * Declared as View, from slot 3 (R.id.coupon_customer_rl).
   */
  @NonNull
  public final View couponCustomerRl;

  /**
   * From slot 4 (R.id.coupon_money_tv).
   */
  @NonNull
  public final TextView couponMoneyTv;

  /**
   * The argument order matches the casts of binding slots 1 to 4 in the concrete binding.
   */
  protected DialogNewCustomerBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView activityTimeTv, View close, View couponCustomerRl, TextView couponMoneyTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityTimeTv = activityTimeTv;
    this.close = close;
    this.couponCustomerRl = couponCustomerRl;
    this.couponMoneyTv = couponMoneyTv;
  }

  @NonNull
  public static DialogNewCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false, root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogNewCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogNewCustomerBinding>inflateInternal(inflater, R.layout.dialog_new_customer, root, attachToRoot, component);
  }

  @NonNull
  public static DialogNewCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogNewCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent; the caller adds the returned root itself.
    return ViewDataBinding.<DialogNewCustomerBinding>inflateInternal(inflater, R.layout.dialog_new_customer, null, false, component);
  }

  @NonNull
  public static DialogNewCustomerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogNewCustomerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be a root inflated from dialog_new_customer for the cast to hold.
    return (DialogNewCustomerBinding)bind(component, view, R.layout.dialog_new_customer);
  }
}
