/*
 * Gives typed access to the dialog_old_customer layout and its coupon_customer_rl view. Each
 * inflate overload ends in ViewDataBinding.inflateInternal and each bind overload in
 * ViewDataBinding.bind, both with R.layout.dialog_old_customer; overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent().
 */
package com.evmevik.safeclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evmevik.safeclient.R;

/**
 * Handle for the dialog_old_customer layout; no bindable variables.
 */
public abstract class DialogOldCustomerBinding extends ViewDataBinding {
  /**
   * Filled once by the constructor from the view with id coupon_customer_rl and typed as plain
   * View, so callers needing a more specific type must cast it.
   */
  @NonNull
  public final View couponCustomerRl;

  protected DialogOldCustomerBinding(Object _bindingComponent, View _root, int _localFieldCount, View couponCustomerRl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponCustomerRl = couponCustomerRl;
  }

  @NonNull
  public static DialogOldCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogOldCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogOldCustomerBinding>inflateInternal(inflater, R.layout.dialog_old_customer, root, attachToRoot, component);
  }

  @NonNull
  public static DialogOldCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogOldCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add binding.getRoot() to a
    // view tree itself.
    return ViewDataBinding.<DialogOldCustomerBinding>inflateInternal(inflater, R.layout.dialog_old_customer, null, false, component);
  }

  @NonNull
  public static DialogOldCustomerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogOldCustomerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must already be inflated from dialog_old_customer; the generic bind result is cast
    // to this type.
    return (DialogOldCustomerBinding)bind(component, view, R.layout.dialog_old_customer);
  }
}
