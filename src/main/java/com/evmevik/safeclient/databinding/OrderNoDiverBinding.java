/*
 * Gives typed access to the two text views of the order_no_diver layout, driverDistanceTv and
 * driverDistanceTimeTv, and declares no bindable variables. Every static inflate and bind overload
 * resolves through ViewDataBinding with R.layout.order_no_diver. The concrete binding the library
 * selects passes both views into the constructor once.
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

public abstract class OrderNoDiverBinding extends ViewDataBinding {
  @NonNull
  public final TextView driverDistanceTimeTv;

  @NonNull
  public final TextView driverDistanceTv;

  /**
   * The only place the two final fields are assigned; the arguments are stored as given.
   */
  protected OrderNoDiverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView driverDistanceTimeTv, TextView driverDistanceTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.driverDistanceTimeTv = driverDistanceTimeTv;
    this.driverDistanceTv = driverDistanceTv;
  }

  @NonNull
  public static OrderNoDiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root only supplies layout parameters
    // for the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static OrderNoDiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.order_no_diver and returns the binding type mapped to that layout id.
    return ViewDataBinding.<OrderNoDiverBinding>inflateInternal(inflater, R.layout.order_no_diver, root, attachToRoot, component);
  }

  @NonNull
  public static OrderNoDiverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static OrderNoDiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, leaving the returned root detached.
    return ViewDataBinding.<OrderNoDiverBinding>inflateInternal(inflater, R.layout.order_no_diver, null, false, component);
  }

  @NonNull
  public static OrderNoDiverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static OrderNoDiverBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing order_no_diver hierarchy. The cast relies on the library returning this
    // layout's binding.
    return (OrderNoDiverBinding)bind(component, view, R.layout.order_no_diver);
  }
}
