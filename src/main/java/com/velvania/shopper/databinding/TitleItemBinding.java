/*
 * Holds final references to a title row's ConstraintLayout root, icon and text; a subclass
 * supplies the found views to the protected constructor, which forwards the binding component,
 * root and observed-field count to ViewDataBinding.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TitleItemBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView titleIcon;

  @NonNull
  public final TextView titleText;

  protected TitleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView titleIcon, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleIcon = titleIcon;
    this.titleText = titleText;
  }
}
