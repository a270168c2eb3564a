/*
 * Gives typed access to the two views of the item_notice layout: a CardView and the ImageView it
 * holds. The inflate and bind factories pass the layout id to ViewDataBinding, which builds the
 * concrete subclass. That subclass's constructor fills the two fields. The overloads without a
 * component argument use DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * component-taking forms.
 */
package com.evmevik.safeclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evmevik.safeclient.R;

public abstract class ItemNoticeBinding extends ViewDataBinding {
  /**
   * Unlike item_driver_card, cardView here is a child found by id, not the layout's root.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView img;

  protected ItemNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView img) {
    // The concrete subclass passes 0 here since no fields are observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.img = img;
  }

  @NonNull
  public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root or only takes layout params
    // from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNoticeBinding>inflateInternal(inflater, R.layout.item_notice, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the returned root without parent layout params.
    return ViewDataBinding.<ItemNoticeBinding>inflateInternal(inflater, R.layout.item_notice, null, false, component);
  }

  public static ItemNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNoticeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an item_notice layout, since this layout id
    // decides which binding class is built.
    return (ItemNoticeBinding)bind(component, view, R.layout.item_notice);
  }
}
