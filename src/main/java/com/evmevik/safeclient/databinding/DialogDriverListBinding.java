/*
 * Typed handle for the dialog_driver_list layout, with no child view fields and no variables. The
 * inflate and bind overloads that omit a component pass DataBindingUtil's default one to the
 * deprecated forms. The deprecated forms create the layout or wrap an inflated root via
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
 * Handle for the dialog_driver_list layout (root only); no bindable variables.
 */
public abstract class DialogDriverListBinding extends ViewDataBinding {
  /**
   * The concrete binding calls this with 0 observed fields.
   */
  protected DialogDriverListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogDriverListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true the view joins root; otherwise root only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDriverListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDriverListBinding>inflateInternal(inflater, R.layout.dialog_driver_list, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDriverListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDriverListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent means the caller must add the returned root to a view tree.
    return ViewDataBinding.<DialogDriverListBinding>inflateInternal(inflater, R.layout.dialog_driver_list, null, false, component);
  }

  @NonNull
  public static DialogDriverListBinding bind(@NonNull View view) {
    // Returns the binding for a view that was inflated from dialog_driver_list.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDriverListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view's binding to belong to dialog_driver_list.
    return (DialogDriverListBinding)bind(component, view, R.layout.dialog_driver_list);
  }
}
