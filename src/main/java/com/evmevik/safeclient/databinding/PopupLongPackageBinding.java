/*
 * Gives typed access to the popup_long_package layout and its scroll_picker_view, a
 * ScrollPickerView. All inflate overloads end in ViewDataBinding.inflateInternal and all bind
 * overloads in ViewDataBinding.bind with R.layout.popup_long_package; overloads lacking a
 * component use DataBindingUtil.getDefaultComponent().
 */
package com.evmevik.safeclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.evmevik.dada.library.view.ScrollPickerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evmevik.safeclient.R;

/**
 * Handle for the popup_long_package layout; no bindable variables.
 */
public abstract class PopupLongPackageBinding extends ViewDataBinding {
  /**
   * Set once by the constructor from the view with id scroll_picker_view, already cast to
   * ScrollPickerView.
   */
  @NonNull
  public final ScrollPickerView scrollPickerView;

  /**
   * Subclasses pass the mapped ScrollPickerView; the other arguments go unchanged to
   * ViewDataBinding.
   */
  protected PopupLongPackageBinding(Object _bindingComponent, View _root, int _localFieldCount, ScrollPickerView scrollPickerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollPickerView = scrollPickerView;
  }

  @NonNull
  public static PopupLongPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupLongPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupLongPackageBinding>inflateInternal(inflater, R.layout.popup_long_package, root, attachToRoot, component);
  }

  @NonNull
  public static PopupLongPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupLongPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the popup's root must be placed by the
    // caller, for example into a window.
    return ViewDataBinding.<PopupLongPackageBinding>inflateInternal(inflater, R.layout.popup_long_package, null, false, component);
  }

  @NonNull
  public static PopupLongPackageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupLongPackageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from popup_long_package; the generic bind result is cast to this type.
    return (PopupLongPackageBinding)bind(component, view, R.layout.popup_long_package);
  }
}
