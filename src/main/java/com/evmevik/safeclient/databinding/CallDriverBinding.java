/*
 * Typed handle for the call_driver layout, with no view fields and no variables. The
 * non-deprecated inflate and bind overloads pass DataBindingUtil's default component to the
 * overloads that take a component. Those overloads create or attach the binding for
 * R.layout.call_driver through ViewDataBinding.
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
 * Handle for the call_driver layout (root only); no bindable variables.
 */
public abstract class CallDriverBinding extends ViewDataBinding {
  /**
   * Called by the concrete binding; localFieldCount is the number of observed fields, which is 0
   * for this layout.
   */
  protected CallDriverBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CallDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CallDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CallDriverBinding>inflateInternal(inflater, R.layout.call_driver, root, attachToRoot, component);
  }

  @NonNull
  public static CallDriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CallDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root to a view tree.
    return ViewDataBinding.<CallDriverBinding>inflateInternal(inflater, R.layout.call_driver, null, false, component);
  }

  @NonNull
  public static CallDriverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CallDriverBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be a root inflated from call_driver; the cast assumes the binding
    // found for it is of this type.
    return (CallDriverBinding)bind(component, view, R.layout.call_driver);
  }
}
