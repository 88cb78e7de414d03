/*
 * Binds a dialog layout with a title, an icon, a description and cancel and confirm texts. Static
 * inflate helpers build the binding from R.layout.fragment_delete_dialog. The one-argument inflate
 * delegates to the two-argument one with DataBindingUtil's default component.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.velvania.storeexpress.R;

public abstract class DeleteDialogBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView cancelText;

  @NonNull
  public final MaterialTextView confirmText;

  @NonNull
  public final MaterialTextView descriptionText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  protected DeleteDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView iconImage, MaterialTextView cancelText,
      MaterialTextView confirmText, MaterialTextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.descriptionText = descriptionText;
    this.iconImage = iconImage;
    this.titleText = titleText;
  }

  public static DeleteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload for callers that pass an explicit binding component; a null component is accepted.
   */
  @Deprecated
  public static DeleteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and is not attached, so the caller must place
    // getRoot() into a dialog or container itself. The root's layout_ attributes are not applied
    // until it gets a parent.
    return (DeleteDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_delete_dialog, null, false, component);
  }
}
