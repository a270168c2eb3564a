/*
 * Gives typed access to four views of the order_itinerary layout: a distance text, a distance-time
 * text, a money text and the orderMoneyLl LinearLayout. The layout declares no bindable variables.
 * Every static inflate and bind overload resolves through ViewDataBinding with
 * R.layout.order_itinerary, and the concrete binding sets the fields once through the constructor.
 */
package com.evmevik.safeclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evmevik.safeclient.R;

public abstract class OrderItineraryBinding extends ViewDataBinding {
  @NonNull
  public final TextView driverDistanceTimeTv;

  @NonNull
  public final TextView driverDistanceTv;

  @NonNull
  public final TextView itineraryMoneyTv;

  @NonNull
  public final LinearLayout orderMoneyLl;

  /**
   * Fields are assigned only here. The concrete class passes orderMoneyLl from slot 0, the
   * layout's root view.
   */
  protected OrderItineraryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView driverDistanceTimeTv, TextView driverDistanceTv, TextView itineraryMoneyTv,
      LinearLayout orderMoneyLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.driverDistanceTimeTv = driverDistanceTimeTv;
    this.driverDistanceTv = driverDistanceTv;
    this.itineraryMoneyTv = itineraryMoneyTv;
    this.orderMoneyLl = orderMoneyLl;
  }

  @NonNull
  public static OrderItineraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. attachToRoot decides whether the inflated view is added to root
    // or root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static OrderItineraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.order_itinerary and returns the binding type the library maps to that
    // layout id.
    return ViewDataBinding.<OrderItineraryBinding>inflateInternal(inflater, R.layout.order_itinerary, root, attachToRoot, component);
  }

  @NonNull
  public static OrderItineraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static OrderItineraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<OrderItineraryBinding>inflateInternal(inflater, R.layout.order_itinerary, null, false, component);
  }

  @NonNull
  public static OrderItineraryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static OrderItineraryBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already-inflated order_itinerary hierarchy. The cast depends on the library
    // returning this layout's binding type.
    return (OrderItineraryBinding)bind(component, view, R.layout.order_itinerary);
  }
}
