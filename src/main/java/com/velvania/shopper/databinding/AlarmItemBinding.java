/*
 * Exposes the views of an alarm list row as final typed fields, plus a nullable AlarmItem slot for
 * subclasses. The subclass supplies the views through the protected constructor and implements
 * setItem. Compared with the alarm card binding, this row has a delete icon where the card has an
 * enabled icon.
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

public abstract class AlarmItemBinding extends ViewDataBinding {

  /**
   * Item slot for subclasses, null at start; no code here writes to it.
   */
  @Nullable
  protected AlarmItem mItem;

  @NonNull
  public final TextView timeText;
  @NonNull
  public final CardView alarmCard;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView daysText;
  @NonNull
  public final TextView repeatText;
  @NonNull
  public final ImageView alarmIcon;
  @NonNull
  public final ImageView deleteIcon;
  @NonNull
  public final TextView statusText;
  /**
   * The parameter order differs from the alarm card binding (timeText comes before alarmCard), so
   * callers must match this order and not the other one.
   */
  protected AlarmItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView timeText, CardView alarmCard, TextView titleText, TextView daysText,
      TextView repeatText, ImageView alarmIcon, ImageView deleteIcon, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timeText = timeText;
    this.alarmCard = alarmCard;
    this.titleText = titleText;
    this.daysText = daysText;
    this.repeatText = repeatText;
    this.alarmIcon = alarmIcon;
    this.deleteIcon = deleteIcon;
    this.statusText = statusText;
  }

  public abstract void setItem(@Nullable AlarmItem Item);

}
