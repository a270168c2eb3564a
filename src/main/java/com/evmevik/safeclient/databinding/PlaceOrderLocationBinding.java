/*
 * Gives a typed handle on the place_order_location layout, exposing only its root. Every inflate
 * overload reaches ViewDataBinding.inflateInternal and every bind overload ViewDataBinding.bind
 * with R.layout.place_order_location; where no component is passed,
 * DataBindingUtil.getDefaultComponent() fills it in.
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
 * Handle for the place_order_location layout (root only); no bindable variables.
 */
public abstract class PlaceOrderLocationBinding extends ViewDataBinding {
  /**
   * Holds no views of its own; the root and observable-field count go straight to ViewDataBinding.
   */
  protected PlaceOrderLocationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PlaceOrderLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlaceOrderLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlaceOrderLocationBinding>inflateInternal(inflater, R.layout.place_order_location, root, attachToRoot, component);
  }

  @NonNull
  public static PlaceOrderLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlaceOrderLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated detached from any parent, so adding getRoot() to the screen is left
    // to the caller.
    return ViewDataBinding.<PlaceOrderLocationBinding>inflateInternal(inflater, R.layout.place_order_location, null, false, component);
  }

  @NonNull
  public static PlaceOrderLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlaceOrderLocationBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from place_order_location and casts the generic result to this type.
    return (PlaceOrderLocationBinding)bind(component, view, R.layout.place_order_location);
  }
}
