/*
 * Holds the views of a form, three Spinners, a TextView label and a MaterialButton for submitting,
 * as final fields that a concrete binding supplies once through the protected constructor.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;

public abstract class SpinnerFormBinding extends ViewDataBinding {
  @NonNull
  public final Spinner firstSpinner;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final Spinner secondSpinner;

  @NonNull
  public final Spinner thirdSpinner;

  @NonNull
  public final MaterialButton submitButton;

  /**
   * The concrete binding must pass the five views in this order; each is stored as given and never
   * reassigned.
   */
  protected SpinnerFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Spinner firstSpinner,
      TextView secondLabel,
      Spinner secondSpinner,
      Spinner thirdSpinner,
      MaterialButton submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstSpinner = firstSpinner;
    this.secondLabel = secondLabel;
    this.secondSpinner = secondSpinner;
    this.thirdSpinner = thirdSpinner;
    this.submitButton = submitButton;
  }
}
