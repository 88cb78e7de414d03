/*
 * Holds typed references to the eight views of an alarm card and a nullable AlarmItem slot. A
 * concrete subclass passes the inflated views up through the protected constructor and implements
 * setItem, which receives the item that the card's views should show.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.model.data.AlarmItem;

public abstract class AlarmCardBinding extends ViewDataBinding {

  /**
   * Item slot that subclasses read and fill; it starts null and nothing in this class assigns it.
   */
  @Nullable
  protected AlarmItem mItem;

  @NonNull
  public final CardView alarmCard;
  @NonNull
  public final TextView timeText;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView daysText;
  @NonNull
  public final ImageView enabledIcon;
  @NonNull
  public final ImageView alarmIcon;
  @NonNull
  public final TextView repeatText;
  @NonNull
  public final TextView statusText;
  /**
   * Each view argument is stored once in a final field, so the references cannot be swapped after
   * construction; the first three arguments go unchanged to ViewDataBinding.
   */
  protected AlarmCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView alarmCard, TextView timeText, TextView titleText, TextView daysText,
      ImageView enabledIcon, ImageView alarmIcon, TextView repeatText, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alarmCard = alarmCard;
    this.timeText = timeText;
    this.titleText = titleText;
    this.daysText = daysText;
    this.enabledIcon = enabledIcon;
    this.alarmIcon = alarmIcon;
    this.repeatText = repeatText;
    this.statusText = statusText;
  }

  public abstract void setItem(@Nullable AlarmItem Item);

}
