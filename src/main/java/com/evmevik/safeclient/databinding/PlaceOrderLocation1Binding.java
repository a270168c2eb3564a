/*
 * Gives a typed handle on the place_order_location1 layout, which exposes only its root view.
 * Inflate overloads go through ViewDataBinding.inflateInternal and bind overloads through
 * ViewDataBinding.bind, each with R.layout.place_order_location1; the overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent().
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
 * Handle for the place_order_location1 layout (root only); no bindable variables.
 */
public abstract class PlaceOrderLocation1Binding extends ViewDataBinding {
  /**
   * No view fields are held, so the constructor only forwards the root and the observable-field
   * count.
   */
  protected PlaceOrderLocation1Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PlaceOrderLocation1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlaceOrderLocation1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlaceOrderLocation1Binding>inflateInternal(inflater, R.layout.place_order_location1, root, attachToRoot, component);
  }

  @NonNull
  public static PlaceOrderLocation1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlaceOrderLocation1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent is null and attachToRoot false, so the caller must add getRoot() to a view tree
    // itself.
    return ViewDataBinding.<PlaceOrderLocation1Binding>inflateInternal(inflater, R.layout.place_order_location1, null, false, component);
  }

  @NonNull
  public static PlaceOrderLocation1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlaceOrderLocation1Binding bind(@NonNull View view, @Nullable Object component) {
    // Meant for a view already inflated from place_order_location1; the result is cast to this
    // type.
    return (PlaceOrderLocation1Binding)bind(component, view, R.layout.place_order_location1);
  }
}
