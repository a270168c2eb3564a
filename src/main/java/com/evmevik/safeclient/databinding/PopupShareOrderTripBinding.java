/*
 * Gives typed access to the views of the popup_share_order_trip layout. The static inflate methods
 * build the view tree from the layout resource and return its binding, and the bind methods attach
 * a binding to a tree that is already inflated. The short overloads fetch DataBindingUtil's
 * default component and forward to the overloads that take it as an Object, which end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. Each public field holds one view of
 * that layout and is set once by the constructor.
 */
package com.evmevik.safeclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evmevik.safeclient.R;

/**
 * Abstract; PopupShareOrderTripBindingImpl in this package subclasses it and supplies each view to
 * the constructor.
 */
public abstract class PopupShareOrderTripBinding extends ViewDataBinding {
  @NonNull
  public final TextView dismiss;

  @NonNull
  public final LinearLayout historyOrderDetailPopShadowLl;

  @NonNull
  public final TextView realTimePositionTv;

  @NonNull
  public final LinearLayout scanCodeLl;

  @NonNull
  public final LinearLayout sendSmsLl;

  @NonNull
  public final LinearLayout shareLi;

  @NonNull
  public final TextView vehiclePositionTv;

  @NonNull
  public final ImageView weChat;

  @NonNull
  public final LinearLayout weChatL;

  protected PopupShareOrderTripBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dismiss, LinearLayout historyOrderDetailPopShadowLl, TextView realTimePositionTv,
      LinearLayout scanCodeLl, LinearLayout sendSmsLl, LinearLayout shareLi,
      TextView vehiclePositionTv, ImageView weChat, LinearLayout weChatL) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dismiss = dismiss;
    this.historyOrderDetailPopShadowLl = historyOrderDetailPopShadowLl;
    this.realTimePositionTv = realTimePositionTv;
    this.scanCodeLl = scanCodeLl;
    this.sendSmsLl = sendSmsLl;
    this.shareLi = shareLi;
    this.vehiclePositionTv = vehiclePositionTv;
    this.weChat = weChat;
    this.weChatL = weChatL;
  }

  @NonNull
  public static PopupShareOrderTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters for the top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static PopupShareOrderTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupShareOrderTripBinding>inflateInternal(inflater, R.layout.popup_share_order_trip, root, attachToRoot, component);
  }

  @NonNull
  public static PopupShareOrderTripBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the layout's top view receives no parent-based
    // layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static PopupShareOrderTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupShareOrderTripBinding>inflateInternal(inflater, R.layout.popup_share_order_trip, null, false, component);
  }

  public static PopupShareOrderTripBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static PopupShareOrderTripBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding to create for the view, and the
    // result is cast to this type.
    return (PopupShareOrderTripBinding)bind(component, view, R.layout.popup_share_order_trip);
  }
}
