/*
 * Gives typed access to the views of the dialog_recording_protocol layout. The static inflate and
 * bind calls pass that layout id to ViewDataBinding, which builds a concrete subclass, and its
 * constructor hands each view found by id into the final fields here. Callers then use checkBox,
 * close, right and the rest directly instead of looking them up by id. Every overload without a
 * component argument supplies DataBindingUtil.getDefaultComponent() and forwards to the deprecated
 * component-taking form, so only those forms name the layout id.
 */
package com.evmevik.safeclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evmevik.safeclient.R;

public abstract class DialogRecordingProtocolBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once, in the constructor, from the concrete subclass, and is
   * marked non-null to callers.
   */
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RelativeLayout dialogLl;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView recordProtocolTv;

  @NonNull
  public final Button right;

  @NonNull
  public final TextView title;

  protected DialogRecordingProtocolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, ImageView close, RelativeLayout dialogLl, TextView dialogMessage,
      TextView recordProtocolTv, Button right, TextView title) {
    // The super call records the root view and the number of observed local fields; the concrete
    // subclass passes 0 because this layout binds no expressions.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.close = close;
    this.dialogLl = dialogLl;
    this.dialogMessage = dialogMessage;
    this.recordProtocolTv = recordProtocolTv;
    this.right = right;
    this.title = title;
  }

  @NonNull
  public static DialogRecordingProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params and the tree stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRecordingProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRecordingProtocolBinding>inflateInternal(inflater, R.layout.dialog_recording_protocol, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRecordingProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRecordingProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the returned root gets no parent layout params, so whoever
    // adds it to a container must supply them.
    return ViewDataBinding.<DialogRecordingProtocolBinding>inflateInternal(inflater, R.layout.dialog_recording_protocol, null, false, component);
  }

  public static DialogRecordingProtocolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRecordingProtocolBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of a dialog_recording_protocol layout, because the
    // layout id given here selects which binding class is built.
    return (DialogRecordingProtocolBinding)bind(component, view, R.layout.dialog_recording_protocol);
  }
}
