/*
 * Holds typed references to the views of one layout, together with the AboutAppItem variable that
 * feeds them, so callers reach each widget without a lookup. The constructor receives every view
 * already resolved and stores it in a final field. setAboutApp is abstract, so a concrete subclass
 * decides how the item reaches the views.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.model.AboutAppItem;

public abstract class AboutAppBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final CardView firstCard;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final CardView secondCard;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final CardView thirdCard;

  @NonNull
  public final TextView titleView;

  /**
   * Bound item that subclasses read when binding; it may be null, because setAboutApp accepts
   * null.
   */
  protected AboutAppItem mAboutApp;

  /**
   * The views arrive in a different order from the field declarations (footerText first, editText
   * sixth), so callers must follow this parameter list, not the field list.
   */
  protected AboutAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView footerText, TextView linkText, CardView firstCard, CardView secondCard,
      CardView thirdCard, EditText editText, TextView subtitleView, ImageView iconImage,
      TextView titleView, Button submitButton, ImageView logoImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.firstCard = firstCard;
    this.footerText = footerText;
    this.iconImage = iconImage;
    this.logoImage = logoImage;
    this.linkText = linkText;
    this.submitButton = submitButton;
    this.secondCard = secondCard;
    this.subtitleView = subtitleView;
    this.thirdCard = thirdCard;
    this.titleView = titleView;
  }

  public abstract void setAboutApp(@Nullable AboutAppItem aboutApp);
}
