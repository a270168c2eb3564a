/*
 * Gives typed access to the views of the dialog_save_poster layout, including an avatar of the
 * project's CircleImageView type and two RelativeLayout containers. The inflate and bind factories
 * pass the layout id to ViewDataBinding, which builds the concrete subclass. That subclass's
 * constructor fills the eight final view fields below. The overloads without a component argument
 * use DataBindingUtil.getDefaultComponent() and forward to the deprecated forms, so only those
 * forms name the layout id.
 */
package com.evmevik.safeclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evmevik.safeclient.R;
import com.evmevik.safeclient.view.CircleImageView;

public abstract class DialogSavePosterBinding extends ViewDataBinding {
  /**
   * avatarImg is typed as the project's CircleImageView, so the concrete binding casts its slot to
   * that class; if the layout used a plain ImageView there, constructing the binding would fail on
   * that cast.
   */
  @NonNull
  public final CircleImageView avatarImg;

  @NonNull
  public final RelativeLayout baseView;

  @NonNull
  public final RelativeLayout closeRl;

  @NonNull
  public final ImageView invitationCodeImg;

  @NonNull
  public final TextView invitationPhoneTv;

  @NonNull
  public final TextView invitationPromptTv;

  @NonNull
  public final TextView promptTv;

  @NonNull
  public final TextView shareToPathTv;

  protected DialogSavePosterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatarImg, RelativeLayout baseView, RelativeLayout closeRl,
      ImageView invitationCodeImg, TextView invitationPhoneTv, TextView invitationPromptTv,
      TextView promptTv, TextView shareToPathTv) {
    // The concrete subclass passes 0 as the local field count because this layout binds no
    // expressions.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImg = avatarImg;
    this.baseView = baseView;
    this.closeRl = closeRl;
    this.invitationCodeImg = invitationCodeImg;
    this.invitationPhoneTv = invitationPhoneTv;
    this.invitationPromptTv = invitationPromptTv;
    this.promptTv = promptTv;
    this.shareToPathTv = shareToPathTv;
  }

  @NonNull
  public static DialogSavePosterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSavePosterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSavePosterBinding>inflateInternal(inflater, R.layout.dialog_save_poster, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSavePosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSavePosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root has no layout params from a container, so the caller must
    // set them when adding it anywhere.
    return ViewDataBinding.<DialogSavePosterBinding>inflateInternal(inflater, R.layout.dialog_save_poster, null, false, component);
  }

  public static DialogSavePosterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSavePosterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a dialog_save_poster layout, since the layout
    // id given here decides which binding class is built.
    return (DialogSavePosterBinding)bind(component, view, R.layout.dialog_save_poster);
  }
}
