/*
 * Exposes a Material TextInputEditText and its enclosing TextInputLayout as final fields, set once
 * through the constructor.
 */
package com.velvania.shopper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class TextInputBinding extends ViewDataBinding {

  @NonNull
  public final TextInputEditText textInput;
  @NonNull
  public final TextInputLayout textInputLayout;
  /**
   * The edit text comes before its layout in the parameter list, so subclasses must pass them in
   * that order.
   */
  protected TextInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText textInput, TextInputLayout textInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textInput = textInput;
    this.textInputLayout = textInputLayout;
  }

}
