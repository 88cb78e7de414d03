/*
 * Holds seven views of a summary layout as public final fields, set once by a subclass
 * constructor: title, subtitle, price and badge texts, an icon, a container and an info layout. It
 * has no variables or update logic.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SummaryBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView price;

  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final TextView badge;

  /**
   * Each view argument is stored as given, and subclasses choose which inflated view goes to each
   * field.
   */
  protected SummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, ImageView icon, LinearLayout container, TextView subtitle, TextView price,
      RelativeLayout infoLayout, TextView badge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.icon = icon;
    this.container = container;
    this.subtitle = subtitle;
    this.price = price;
    this.infoLayout = infoLayout;
    this.badge = badge;
  }
}
