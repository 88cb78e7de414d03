/*
 * Holds direct references to the eight views of a cart row layout as public final fields, filled
 * once by a concrete subclass constructor so callers can reach each view without looking it up; it
 * declares no bound variable and no update logic of its own.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class CartItemBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final MaterialTextView summaryText;

  @NonNull
  public final AutoCompleteTextView searchInput;

  @NonNull
  public final ImageView clearIcon;

  /**
   * Subclasses pass views already located in the inflated layout and each is stored unchanged,
   * while _localFieldCount tells the base class how many observable fields it must track.
   */
  protected CartItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, ConstraintLayout contentLayout, ImageView avatar,
      ConstraintLayout emptyLayout, ConstraintLayout footerLayout, MaterialTextView summaryText,
      AutoCompleteTextView searchInput, ImageView clearIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.avatar = avatar;
    this.emptyLayout = emptyLayout;
    this.footerLayout = footerLayout;
    this.summaryText = summaryText;
    this.searchInput = searchInput;
    this.clearIcon = clearIcon;
  }
}
