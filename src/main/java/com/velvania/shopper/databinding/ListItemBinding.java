/*
 * Holds typed references to a list row: title, subtitle, value and action texts, an icon, an inner
 * content layout and the row's RelativeLayout. It declares no bindable variable, and the
 * references are fixed once the constructor has run.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final TextView actionText;

  /**
   * Views must be passed in the declared parameter order, since each is stored in the matching
   * final field.
   */
  protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView iconImage, LinearLayout contentLayout, TextView subtitleText,
      TextView valueText, RelativeLayout itemLayout, TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.itemLayout = itemLayout;
    this.actionText = actionText;
  }
}
