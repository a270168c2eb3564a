/*
 * Gives a typed handle on the popup_order_evaluation layout, exposing only its root view. Inflate
 * overloads resolve through ViewDataBinding.inflateInternal and bind overloads through
 * ViewDataBinding.bind, both with R.layout.popup_order_evaluation;
 * DataBindingUtil.getDefaultComponent() is supplied where no component is passed.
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
 * Handle for the popup_order_evaluation layout (root only); no bindable variables.
 */
public abstract class PopupOrderEvaluationBinding extends ViewDataBinding {
  /**
   * Holds no views, so construction just forwards the root and the observable-field count.
   */
  protected PopupOrderEvaluationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PopupOrderEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupOrderEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupOrderEvaluationBinding>inflateInternal(inflater, R.layout.popup_order_evaluation, root, attachToRoot, component);
  }

  @NonNull
  public static PopupOrderEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupOrderEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching here, so the caller decides where getRoot() is shown.
    return ViewDataBinding.<PopupOrderEvaluationBinding>inflateInternal(inflater, R.layout.popup_order_evaluation, null, false, component);
  }

  @NonNull
  public static PopupOrderEvaluationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupOrderEvaluationBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from popup_order_evaluation; the generic result is cast to this
    // type.
    return (PopupOrderEvaluationBinding)bind(component, view, R.layout.popup_order_evaluation);
  }
}
