/*
 * Exposes every widget of an address entry form as a final field and carries an
 * AddressFormViewModel as the bound variable. Most text fields come in pairs: a TextInputEditText
 * that holds the value and the TextInputLayout around it, which is where a hint or an error is
 * shown. Two CountryCodePicker groups each pair a picker with a plain EditText and LinearLayouts.
 * Views are handed in already resolved, and setAddressItem is abstract, so a subclass decides how
 * the view model reaches them.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.velvania.shopper.app_modules.address.AddressFormViewModel;

public abstract class AddressFormBinding extends ViewDataBinding {
  /**
   * The two MaterialButtons get no click handling in this class, so listeners must be attached by
   * whoever holds the binding.
   */
  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final TextInputEditText addressInput;

  @NonNull
  public final TextInputLayout addressLayout;

  @NonNull
  public final TextInputEditText cityInput;

  @NonNull
  public final TextInputLayout cityLayout;

  /**
   * defaultCheck, newsletterCheck and termsCheck are the three checkboxes; their checked state is
   * not tied to the view model here.
   */
  @NonNull
  public final MaterialCheckBox defaultCheck;

  @NonNull
  public final LinearLayout countryLayout;

  /**
   * countryCodeInput, countryPicker and countryLayout form one group; regionInput, regionPicker,
   * regionLayout and regionContainer form the other.
   */
  @NonNull
  public final EditText countryCodeInput;

  @NonNull
  public final CountryCodePicker countryPicker;

  @NonNull
  public final TextInputEditText companyInput;

  @NonNull
  public final TextInputLayout companyLayout;

  @NonNull
  public final TextInputEditText extraInput;

  /**
   * The layout for extraInput is extraInputLayout, while extraLayout is a separate LinearLayout;
   * TextInputLayout extends LinearLayout, so passing one where the other belongs still compiles.
   */
  @NonNull
  public final TextInputLayout extraInputLayout;

  @NonNull
  public final LinearLayout extraLayout;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextInputEditText floorInput;

  @NonNull
  public final TextInputLayout floorLayout;

  @NonNull
  public final TextInputEditText houseInput;

  @NonNull
  public final TextInputLayout houseLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final MaterialCheckBox newsletterCheck;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputEditText noteInput;

  @NonNull
  public final TextInputLayout noteLayout;

  @NonNull
  public final EditText regionInput;

  @NonNull
  public final LinearLayout regionLayout;

  @NonNull
  public final LinearLayout regionContainer;

  @NonNull
  public final CountryCodePicker regionPicker;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final TextInputEditText stateInput;

  @NonNull
  public final TextInputLayout stateLayout;

  @NonNull
  public final MaterialCheckBox termsCheck;

  @NonNull
  public final TextInputEditText vatInput;

  @NonNull
  public final TextInputLayout vatLayout;

  @NonNull
  public final TextInputEditText zipInput;

  @NonNull
  public final TextInputLayout zipLayout;

  /**
   * Bound view model; it is protected so subclasses can read it when binding, and it may be null
   * through setAddressItem.
   */
  protected AddressFormViewModel addressItem;

  /**
   * The parameter order differs from the field order (addressInput first, titleText last). Many
   * arguments share a type, such as the TextInputEditText and TextInputLayout pairs, so a swapped
   * argument compiles silently; pass views strictly in this order.
   */
  protected AddressFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText addressInput, TextInputLayout addressLayout, TextInputEditText cityInput,
      TextInputLayout cityLayout, MaterialCheckBox defaultCheck, TextInputEditText companyInput,
      TextInputLayout companyLayout, TextInputEditText emailInput, TextInputLayout emailLayout,
      TextInputEditText extraInput, TextInputLayout extraInputLayout, MaterialButton applyButton,
      TextInputEditText floorInput, TextInputLayout floorLayout, TextInputEditText houseInput,
      TextInputLayout houseLayout, MaterialCheckBox newsletterCheck, CountryCodePicker countryPicker,
      EditText countryCodeInput, LinearLayout countryLayout, TextInputEditText nameInput,
      TextInputLayout nameLayout, TextView hintText, LinearLayout extraLayout,
      CountryCodePicker regionPicker, EditText regionInput, LinearLayout regionLayout,
      MaterialCheckBox termsCheck, TextInputEditText noteInput, TextInputLayout noteLayout,
      MaterialButton saveButton, TextInputEditText phoneInput, TextInputLayout phoneLayout,
      TextInputEditText stateInput, TextInputLayout stateLayout, TextInputEditText vatInput,
      TextInputLayout vatLayout, LinearLayout regionContainer, TextInputEditText zipInput,
      TextInputLayout zipLayout, TextView titleText) {
    // super receives the binding component, the root view and the count of observed local fields
    // before any view field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.applyButton = applyButton;
    this.saveButton = saveButton;
    this.addressInput = addressInput;
    this.addressLayout = addressLayout;
    this.cityInput = cityInput;
    this.cityLayout = cityLayout;
    this.defaultCheck = defaultCheck;
    this.countryLayout = countryLayout;
    this.countryCodeInput = countryCodeInput;
    this.countryPicker = countryPicker;
    this.companyInput = companyInput;
    this.companyLayout = companyLayout;
    this.extraInput = extraInput;
    this.extraInputLayout = extraInputLayout;
    this.extraLayout = extraLayout;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.titleText = titleText;
    this.floorInput = floorInput;
    this.floorLayout = floorLayout;
    this.houseInput = houseInput;
    this.houseLayout = houseLayout;
    this.hintText = hintText;
    this.newsletterCheck = newsletterCheck;
    this.nameInput = nameInput;
    this.nameLayout = nameLayout;
    this.noteInput = noteInput;
    this.noteLayout = noteLayout;
    this.regionInput = regionInput;
    this.regionLayout = regionLayout;
    this.regionContainer = regionContainer;
    this.regionPicker = regionPicker;
    this.phoneInput = phoneInput;
    this.phoneLayout = phoneLayout;
    this.stateInput = stateInput;
    this.stateLayout = stateLayout;
    this.termsCheck = termsCheck;
    this.vatInput = vatInput;
    this.vatLayout = vatLayout;
    this.zipInput = zipInput;
    this.zipLayout = zipLayout;
  }

  public abstract void setAddressItem(@Nullable AddressFormViewModel addressItem);
}
