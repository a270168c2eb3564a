/*
 * Exposes typed references to the views of the menu_sliding_fragment layout, plus one bindable
 * HomeMapMenuFragment.EventListener. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with that layout id, so the data binding library chooses
 * the concrete subclass. That subclass fills the final view fields once through the protected
 * constructor. Callers then pass a listener to setEventListener, and the subclass's rebind
 * attaches or removes click handlers on the menu views.
 */
package com.evmevik.safeclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evmevik.safeclient.R;
import com.evmevik.safeclient.ui.map.HomeMapMenuFragment;
import com.youth.banner.Banner;

public abstract class MenuSlidingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView activityDetail;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final RelativeLayout backgroundD;

  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayout bottomLl;

  @NonNull
  public final ImageView grade;

  @NonNull
  public final TextView historyOrder;

  @NonNull
  public final TextView inviteTv;

  @NonNull
  public final View line;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView newHistoryOrder;

  @NonNull
  public final TextView phone;

  @NonNull
  public final ImageView rightIv;

  @NonNull
  public final LinearLayout top;

  @NonNull
  public final TextView vipMemberCenterTv;

  /**
   * The listener currently bound. The concrete setEventListener writes it and getEventListener
   * reads it back; it stays null until a listener is set.
   */
  @Bindable
  protected HomeMapMenuFragment.EventListener mEventListener;

  protected MenuSlidingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activityDetail, ImageView avatar, RelativeLayout backgroundD, Banner banner,
      LinearLayout bottomLl, ImageView grade, TextView historyOrder, TextView inviteTv, View line,
      TextView name, TextView newHistoryOrder, TextView phone, ImageView rightIv, LinearLayout top,
      TextView vipMemberCenterTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityDetail = activityDetail;
    this.avatar = avatar;
    this.backgroundD = backgroundD;
    this.banner = banner;
    this.bottomLl = bottomLl;
    this.grade = grade;
    this.historyOrder = historyOrder;
    this.inviteTv = inviteTv;
    this.line = line;
    this.name = name;
    this.newHistoryOrder = newHistoryOrder;
    this.phone = phone;
    this.rightIv = rightIv;
    this.top = top;
    this.vipMemberCenterTv = vipMemberCenterTv;
  }

  /**
   * Implemented by the concrete class, which stores the listener and schedules a rebind. On that
   * rebind a null listener clears every click handler.
   */
  public abstract void setEventListener(@Nullable HomeMapMenuFragment.EventListener eventListener);

  @Nullable
  public HomeMapMenuFragment.EventListener getEventListener() {
    return mEventListener;
  }

  @NonNull
  public static MenuSlidingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default component. With attachToRoot true the inflated layout is added to
    // root; with false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static MenuSlidingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.menu_sliding_fragment and returns the binding class the library maps to
    // that layout id.
    return ViewDataBinding.<MenuSlidingFragmentBinding>inflateInternal(inflater, R.layout.menu_sliding_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MenuSlidingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static MenuSlidingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is detached and the caller must
    // add it to a hierarchy.
    return ViewDataBinding.<MenuSlidingFragmentBinding>inflateInternal(inflater, R.layout.menu_sliding_fragment, null, false, component);
  }

  @NonNull
  public static MenuSlidingFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static MenuSlidingFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view hierarchy already inflated from menu_sliding_fragment. The cast relies on the
    // library returning this layout's binding type.
    return (MenuSlidingFragmentBinding)bind(component, view, R.layout.menu_sliding_fragment);
  }
}
