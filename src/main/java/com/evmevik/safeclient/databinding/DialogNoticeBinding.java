/*
 * Typed handle for the dialog_notice layout, exposing a close view, a LinearLayout and a
 * ViewPager. The static inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, and bind wraps an already inflated root. Overloads without a
 * component pass DataBindingUtil's default one.
 */
package com.evmevik.safeclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evmevik.safeclient.R;

/**
 * Handle for the dialog_notice layout; no bindable variables.
 */
public abstract class DialogNoticeBinding extends ViewDataBinding {
  /**
   * Declared as plain View, so any view type with this id fits.
   */
  @NonNull
  public final View close;

  @NonNull
  public final LinearLayout dotLl;

  /**
   * Typed as the androidx ViewPager, so callers set its adapter without a cast.
   */
  @NonNull
  public final ViewPager noticeVp;

  /**
   * A subclass supplies the three views in the order close, dotLl, noticeVp.
   */
  protected DialogNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount, View close, LinearLayout dotLl, ViewPager noticeVp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.dotLl = dotLl;
    this.noticeVp = noticeVp;
  }

  @NonNull
  public static DialogNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot chooses between adding the view to root and using root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogNoticeBinding>inflateInternal(inflater, R.layout.dialog_notice, root, attachToRoot, component);
  }

  @NonNull
  public static DialogNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root must be attached by the caller.
    return ViewDataBinding.<DialogNoticeBinding>inflateInternal(inflater, R.layout.dialog_notice, null, false, component);
  }

  @NonNull
  public static DialogNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogNoticeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be a root inflated from dialog_notice for the cast to succeed.
    return (DialogNoticeBinding)bind(component, view, R.layout.dialog_notice);
  }
}
