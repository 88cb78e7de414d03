/*
 * Holds typed references to the views of an alarm form (a day field and a price field, each with a
 * clear icon, confirm and delete buttons, a title, a footer and an image) along with the bound
 * AddAlarmData object. A subclass fills the view fields once, through the constructor, and
 * implements setAlarmData to apply the data to the views.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.custom_views.CurrencyEdittext;
import com.velvania.shopper.model.data.AddAlarmData;

public abstract class AddAlarmBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout alarmDayContainer;

  @NonNull
  public final EditText alarmDayEdit;

  @NonNull
  public final ImageView alarmDayEditClear;

  @NonNull
  public final LinearLayout alarmPriceContainer;

  @NonNull
  public final CurrencyEdittext alarmPriceEdit;

  @NonNull
  public final ImageView alarmPriceEditClear;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final RelativeLayout cardContainer;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout editableFieldsContainer;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView footerText;

  /**
   * The current form data. AddAlarmBindingImpl reads it on each rebind and writes edits from the
   * day and price fields back into it. It stays null until setAlarmData is called.
   */
  @Bindable
  protected AddAlarmData alarmData;

  /**
   * Each view argument is stored once in a final field, so the references stay fixed for the
   * binding's life. The first three arguments go straight to ViewDataBinding.
   */
  protected AddAlarmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout alarmDayContainer, EditText alarmDayEdit, ImageView alarmDayEditClear,
      LinearLayout alarmPriceContainer, CurrencyEdittext alarmPriceEdit,
      ImageView alarmPriceEditClear, Button confirmButton, Button deleteButton,
      RelativeLayout cardContainer, ConstraintLayout rootLayout, TextView titleText,
      LinearLayout editableFieldsContainer, ImageView profileImage, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alarmDayContainer = alarmDayContainer;
    this.alarmDayEdit = alarmDayEdit;
    this.alarmDayEditClear = alarmDayEditClear;
    this.alarmPriceContainer = alarmPriceContainer;
    this.alarmPriceEdit = alarmPriceEdit;
    this.alarmPriceEditClear = alarmPriceEditClear;
    this.confirmButton = confirmButton;
    this.deleteButton = deleteButton;
    this.cardContainer = cardContainer;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.editableFieldsContainer = editableFieldsContainer;
    this.profileImage = profileImage;
    this.footerText = footerText;
  }

  /**
   * In AddAlarmBindingImpl this stores the value, marks it changed and schedules a rebind. A null
   * value makes the day and price fields show zero.
   */
  public abstract void setAlarmData(@Nullable AddAlarmData alarmData);
}
