/*
 * Abstract data binding for a layout with one MaterialCheckBox, exposed as checkBox and assigned
 * once by the constructor that subclasses call.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.checkbox.MaterialCheckBox;

public abstract class CheckBoxBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCheckBox checkBox;


  protected CheckBoxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCheckBox checkBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
  }
}
