/*
 * Gives typed access to a panel layout: two MaterialButtons in a bar, a title and subtitle, six
 * numbered detail TextViews in a container, an image, a RecyclerView and a footer. It declares no
 * bound variable and no setter, so the code holding the binding pushes all content into the views
 * directly. The constructor only stores the resolved views.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonPanelBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final LinearLayout buttonBar;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Container for detailText1 through detailText6; the number in each name is the only link
   * between a text and its slot.
   */
  @NonNull
  public final LinearLayout detailContainer;

  @NonNull
  public final TextView detailText1;

  @NonNull
  public final TextView detailText2;

  @NonNull
  public final TextView detailText3;

  @NonNull
  public final TextView detailText4;

  @NonNull
  public final TextView detailText5;

  @NonNull
  public final TextView detailText6;

  /**
   * The RecyclerView is stored without an adapter or a layout manager, and both must be set before
   * it shows any rows.
   */
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ImageView imageView;

  /**
   * imageView is passed seventh, between detailContainer and detailText1, although it is declared
   * last among the fields; callers must follow this parameter order.
   */
  protected ButtonPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton primaryButton, LinearLayout buttonBar, MaterialButton secondaryButton,
      TextView titleText, TextView subtitleText, LinearLayout detailContainer, ImageView imageView,
      TextView detailText1, TextView detailText2, TextView detailText3, TextView detailText4,
      TextView detailText5, TextView detailText6, RecyclerView listView, TextView footerText,
      LinearLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.buttonBar = buttonBar;
    this.secondaryButton = secondaryButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailContainer = detailContainer;
    this.imageView = imageView;
    this.detailText1 = detailText1;
    this.detailText2 = detailText2;
    this.detailText3 = detailText3;
    this.detailText4 = detailText4;
    this.detailText5 = detailText5;
    this.detailText6 = detailText6;
    this.listView = listView;
    this.footerText = footerText;
    this.footerLayout = footerLayout;
  }
}
