/*
 * Typed handle for the check_driver_location layout, exposing no views or variables. The overloads
 * without a component forward DataBindingUtil's default component to the component-taking forms.
 * Those forms inflate R.layout.check_driver_location or bind an existing root through
 * ViewDataBinding.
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
 * Handle for the check_driver_location layout (root only); no bindable variables.
 */
public abstract class CheckDriverLocationBinding extends ViewDataBinding {
  /**
   * Invoked by the concrete subclass, which passes 0 observed fields.
   */
  protected CheckDriverLocationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CheckDriverLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root or root is used only for
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckDriverLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CheckDriverLocationBinding>inflateInternal(inflater, R.layout.check_driver_location, root, attachToRoot, component);
  }

  @NonNull
  public static CheckDriverLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckDriverLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached and the caller places it.
    return ViewDataBinding.<CheckDriverLocationBinding>inflateInternal(inflater, R.layout.check_driver_location, null, false, component);
  }

  @NonNull
  public static CheckDriverLocationBinding bind(@NonNull View view) {
    // Looks up or creates the binding for a view already inflated from check_driver_location.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckDriverLocationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the view's binding belongs to this layout.
    return (CheckDriverLocationBinding)bind(component, view, R.layout.check_driver_location);
  }
}
