/*
 * Abstract data-binding holder for the add-to-basket dialog. Each view is exposed as a final
 * field, so callers can reach the cancel icon, product icon, quantity and size inputs, option
 * layouts and confirm button without a findViewById lookup. The two static inflate methods are the
 * entry points. Both inflate R.layout.fragment_add_basket_dialog through
 * ViewDataBinding.inflateInternal with the default binding component. The binding that comes back
 * is an implementing subclass, which fills these fields through the protected constructor.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textview.MaterialTextView;
import com.velvania.storeexpress.R;

public abstract class AddBasketDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView productIcon;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final AutoCompleteTextView quantityInput;

  @NonNull
  public final ImageView variantOneArrow;

  @NonNull
  public final ConstraintLayout optionLayout;

  @NonNull
  public final ConstraintLayout selectSize;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final AutoCompleteTextView sizeInput;

  @NonNull
  public final ImageView arrowIcon;


  /**
   * Each view argument is stored as given, so a subclass must pass the layout's views in exactly
   * this parameter order.
   */
  protected AddBasketDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button confirmButton,
      ConstraintLayout contentLayout,
      ImageView productIcon,
      ImageView ivCancel,
      AutoCompleteTextView quantityInput,
      ImageView variantOneArrow,
      ConstraintLayout optionLayout,
      ConstraintLayout selectSize,
      MaterialTextView titleText,
      AutoCompleteTextView sizeInput,
      ImageView arrowIcon) {
    // The superclass constructor runs first and records the binding component, the root view and
    // the number of observed local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.contentLayout = contentLayout;
    this.productIcon = productIcon;
    this.ivCancel = ivCancel;
    this.quantityInput = quantityInput;
    this.variantOneArrow = variantOneArrow;
    this.optionLayout = optionLayout;
    this.selectSize = selectSize;
    this.titleText = titleText;
    this.sizeInput = sizeInput;
    this.arrowIcon = arrowIcon;
  }

  @NonNull
  public static AddBasketDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params, and the inflated view is not
    // added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_basket_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddBasketDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container until it is
    // added somewhere.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_basket_dialog, null, false, DataBindingUtil.getDefaultComponent());
  }
}
