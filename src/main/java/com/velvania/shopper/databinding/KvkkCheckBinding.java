/*
 * Holds final references to a checkbox row's views: the checkbox, its text, an image and two
 * linear layouts. A subclass locates the views and passes them to the protected constructor, which
 * hands the binding component, root and observed-field count to ViewDataBinding and stores each
 * view.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class KvkkCheckBinding extends ViewDataBinding {

  @NonNull
  public final CheckBox kvkkCheckBox;

  @NonNull
  public final LinearLayout selectLayout;

  @NonNull
  public final LinearLayout spinnerLayout;

  @NonNull
  public final ImageView spinnerImage;

  @NonNull
  public final TextView kvkkText;

  protected KvkkCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox kvkkCheckBox, LinearLayout selectLayout, LinearLayout spinnerLayout,
      ImageView spinnerImage, TextView kvkkText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.kvkkCheckBox = kvkkCheckBox;
    this.selectLayout = selectLayout;
    this.spinnerLayout = spinnerLayout;
    this.spinnerImage = spinnerImage;
    this.kvkkText = kvkkText;
  }
}
