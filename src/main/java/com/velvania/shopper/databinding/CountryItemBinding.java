/*
 * Holds the flag image and name text of a country row together with the CountryModel bound to it.
 * Subclasses supply the views through the constructor and implement setCountry to apply the model.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.model.data.CountryModel;

public abstract class CountryItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView flagImage;

  @NonNull
  public final TextView nameText;

  /**
   * The last model passed to setCountry; null until then.
   */
  @Bindable
  protected CountryModel country;

  protected CountryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView flagImage, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flagImage = flagImage;
    this.nameText = nameText;
  }

  public abstract void setCountry(@Nullable CountryModel country);
}
