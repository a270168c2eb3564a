/*
 * Exposes the views of the popup_unpaid_order layout as typed public fields, each assigned once in
 * the constructor. The inflate overloads build the view tree from R.layout.popup_unpaid_order and
 * return its binding, and bind wraps a tree that is already inflated. Overloads without a
 * component argument look up DataBindingUtil's default component and forward to the Object-typed
 * ones, which call ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 */
package com.evmevik.safeclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evmevik.safeclient.R;

/**
 * Abstract; PopupUnpaidOrderBindingImpl in this package subclasses it and passes in the twelve
 * views.
 */
public abstract class PopupUnpaidOrderBinding extends ViewDataBinding {
  @NonNull
  public final TextView activityNameTv;

  @NonNull
  public final ImageView aliPayIm;

  @NonNull
  public final LinearLayout historyOrderDetailPopShadowLl;

  @NonNull
  public final RelativeLayout layoutAlipay;

  @NonNull
  public final ImageView layoutAlipayIm;

  @NonNull
  public final RelativeLayout layoutQuickpay;

  @NonNull
  public final ImageView layoutQuickpayIm;

  @NonNull
  public final RelativeLayout layoutWeixin;

  @NonNull
  public final ImageView layoutWeixinIm;

  @NonNull
  public final Button rechargeSubmit;

  @NonNull
  public final ImageView userMoneyTv;

  @NonNull
  public final ImageView weChatIm;

  /**
   * The views arrive in alphabetical field order, not layout order. The base class keeps
   * _localFieldCount observable slots, and the subclass sets that count to 0.
   */
  protected PopupUnpaidOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activityNameTv, ImageView aliPayIm, LinearLayout historyOrderDetailPopShadowLl,
      RelativeLayout layoutAlipay, ImageView layoutAlipayIm, RelativeLayout layoutQuickpay,
      ImageView layoutQuickpayIm, RelativeLayout layoutWeixin, ImageView layoutWeixinIm,
      Button rechargeSubmit, ImageView userMoneyTv, ImageView weChatIm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityNameTv = activityNameTv;
    this.aliPayIm = aliPayIm;
    this.historyOrderDetailPopShadowLl = historyOrderDetailPopShadowLl;
    this.layoutAlipay = layoutAlipay;
    this.layoutAlipayIm = layoutAlipayIm;
    this.layoutQuickpay = layoutQuickpay;
    this.layoutQuickpayIm = layoutQuickpayIm;
    this.layoutWeixin = layoutWeixin;
    this.layoutWeixinIm = layoutWeixinIm;
    this.rechargeSubmit = rechargeSubmit;
    this.userMoneyTv = userMoneyTv;
    this.weChatIm = weChatIm;
  }

  @NonNull
  public static PopupUnpaidOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new tree to root; false only uses root's layout parameters for
    // the top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static PopupUnpaidOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is what ties this factory to popup_unpaid_order, and the component is handed
    // on unchanged.
    return ViewDataBinding.<PopupUnpaidOrderBinding>inflateInternal(inflater, R.layout.popup_unpaid_order, root, attachToRoot, component);
  }

  @NonNull
  public static PopupUnpaidOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout's top view gets no parent-derived layout parameters until
    // it is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static PopupUnpaidOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupUnpaidOrderBinding>inflateInternal(inflater, R.layout.popup_unpaid_order, null, false, component);
  }

  public static PopupUnpaidOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static PopupUnpaidOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // Intended for a view already inflated from popup_unpaid_order; the layout id selects which
    // binding bind returns before the cast.
    return (PopupUnpaidOrderBinding)bind(component, view, R.layout.popup_unpaid_order);
  }
}
