/*
 * Gives typed access to the five id'd views of driver_new_location. The static inflate and bind
 * calls hand the layout id to ViewDataBinding, which creates the concrete subclass. That
 * subclass's constructor fills the fields below from the views it finds by id. The overloads that
 * take no component use DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * component-taking forms.
 */
package com.evmevik.safeclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evmevik.frame.view.roundimageview.RoundImageView;
import com.evmevik.safeclient.R;

/**
 * Holds the id'd views of driver_new_location; headImage is a RoundImageView from
 * com.evmevik.frame.
 */
public abstract class DriverNewLocationBinding extends ViewDataBinding {
  /**
   * The view fields are set only in the constructor and are declared non-null, so callers can use
   * them without checks once a binding exists.
   */
  @NonNull
  public final ImageView driverBgImg;

  @NonNull
  public final TextView driverNameLevel;

  @NonNull
  public final TextView driverType;

  @NonNull
  public final RoundImageView headImage;

  @NonNull
  public final TextView level;

  /**
   * The parameters after _localFieldCount must match the order the concrete subclass passes its
   * casted slots in.
   */
  protected DriverNewLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView driverBgImg, TextView driverNameLevel, TextView driverType, RoundImageView headImage,
      TextView level) {
    // The concrete subclass passes 0 as the local field count because this layout binds no
    // expressions.
    super(_bindingComponent, _root, _localFieldCount);
    this.driverBgImg = driverBgImg;
    this.driverNameLevel = driverNameLevel;
    this.driverType = driverType;
    this.headImage = headImage;
    this.level = level;
  }

  @NonNull
  public static DriverNewLocationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree joins root or only takes layout params from
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DriverNewLocationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DriverNewLocationBinding>inflateInternal(inflater, R.layout.driver_new_location, root, attachToRoot, component);
  }

  @NonNull
  public static DriverNewLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DriverNewLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the returned root detached and without parent layout params.
    return ViewDataBinding.<DriverNewLocationBinding>inflateInternal(inflater, R.layout.driver_new_location, null, false, component);
  }

  public static DriverNewLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DriverNewLocationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a driver_new_location layout, because this
    // layout id decides which binding class is built.
    return (DriverNewLocationBinding)bind(component, view, R.layout.driver_new_location);
  }
}
