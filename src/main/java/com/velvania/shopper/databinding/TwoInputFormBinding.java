/*
 * Exposes a minimum and a maximum price field, each a TextInputLayout with its TextInputEditText,
 * as final fields that a concrete binding sets once through the protected constructor.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class TwoInputFormBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout minPriceInputLayout;

  @NonNull
  public final TextInputEditText minPriceEdittext;

  @NonNull
  public final TextInputLayout maxPriceInputLayout;

  @NonNull
  public final TextInputEditText maxPriceEdittext;

  /**
   * The concrete binding must pass the layout and then the edit text for the minimum, then the
   * same pair for the maximum. The parameter types catch a layout and edit text swapped within a
   * pair, but not the minimum and maximum pairs swapped.
   */
  protected TwoInputFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout minPriceInputLayout,
      TextInputEditText minPriceEdittext,
      TextInputLayout maxPriceInputLayout,
      TextInputEditText maxPriceEdittext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.minPriceInputLayout = minPriceInputLayout;
    this.minPriceEdittext = minPriceEdittext;
    this.maxPriceInputLayout = maxPriceInputLayout;
    this.maxPriceEdittext = maxPriceEdittext;
  }
}
