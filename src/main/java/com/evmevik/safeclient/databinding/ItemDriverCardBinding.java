/*
 * Gives typed access to the ten views of the item_driver_card layout, whose root is a CardView.
 * The inflate and bind factories pass the layout id to ViewDataBinding, which constructs the
 * concrete subclass. That subclass's constructor fills the fields below. Two fields use project
 * view classes instead of platform ones. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated forms.
 */
package com.evmevik.safeclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evmevik.safeclient.R;
import com.evmevik.safeclient.view.CircleImageView;
import com.evmevik.safeclient.view.RatingBar;

public abstract class ItemDriverCardBinding extends ViewDataBinding {
  /**
   * avatar is the project's CircleImageView, so the concrete binding's cast requires that class at
   * this id in the layout.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final Button callDriverBtn;

  /**
   * cardView is the layout's root view, not a child found by id, so it is always present.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout driverRoot;

  /**
   * evaluation is typed as com.evmevik.safeclient.view.RatingBar, not android.widget.RatingBar, so
   * only that class's API is reachable through this field.
   */
  @NonNull
  public final RatingBar evaluation;

  @NonNull
  public final TextView km;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView year;

  protected ItemDriverCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar, Button callDriverBtn, CardView cardView, RelativeLayout driverRoot,
      RatingBar evaluation, TextView km, TextView label, LinearLayout ll, TextView name,
      TextView year) {
    // The concrete subclass passes 0 here because this layout has no observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.callDriverBtn = callDriverBtn;
    this.cardView = cardView;
    this.driverRoot = driverRoot;
    this.evaluation = evaluation;
    this.km = km;
    this.label = label;
    this.ll = ll;
    this.name = name;
    this.year = year;
  }

  @NonNull
  public static ItemDriverCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the card is added to root or only takes layout params from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDriverCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDriverCardBinding>inflateInternal(inflater, R.layout.item_driver_card, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDriverCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDriverCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the card has no parent layout params until the caller adds it to a
    // container.
    return ViewDataBinding.<ItemDriverCardBinding>inflateInternal(inflater, R.layout.item_driver_card, null, false, component);
  }

  public static ItemDriverCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDriverCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an item_driver_card layout, since this layout
    // id decides which binding class is built.
    return (ItemDriverCardBinding)bind(component, view, R.layout.item_driver_card);
  }
}
