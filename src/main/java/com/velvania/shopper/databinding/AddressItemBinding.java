/*
 * Abstract binding for one address row. It holds the name, type, address and phone texts, an edit
 * button, and two radio buttons for delivery and invoice use inside their LinearLayout. An
 * AddressModel comes in through the abstract setAddress. How the row reacts is left to a subclass,
 * and the protected address field is available to keep the model.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.velvania.shopper.model.data.AddressModel;

public abstract class AddressItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView mobilePhoneText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final LinearLayout llInvoiceDeliveryContainer;

  @NonNull
  public final MaterialButton editButton;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final RadioButton rbUserForDelivery;

  @NonNull
  public final RadioButton rbUserForInvoice;

  @NonNull
  public final TextView nameText;

  protected AddressModel address;

  /**
   * The views are stored unchanged and in parameter order, and no null check is made.
   */
  protected AddressItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView typeText,
      TextView mobilePhoneText,
      TextView phoneText,
      LinearLayout llInvoiceDeliveryContainer,
      MaterialButton editButton,
      TextView addressText,
      RadioButton rbUserForDelivery,
      RadioButton rbUserForInvoice,
      TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.typeText = typeText;
    this.mobilePhoneText = mobilePhoneText;
    this.phoneText = phoneText;
    this.llInvoiceDeliveryContainer = llInvoiceDeliveryContainer;
    this.editButton = editButton;
    this.addressText = addressText;
    this.rbUserForDelivery = rbUserForDelivery;
    this.rbUserForInvoice = rbUserForInvoice;
    this.nameText = nameText;
  }

  /**
   * Null is accepted; what the row shows for a null address depends on the implementing subclass.
   */
  public abstract void setAddress(@Nullable AddressModel address);
}
