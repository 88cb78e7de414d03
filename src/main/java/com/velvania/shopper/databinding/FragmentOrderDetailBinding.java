/*
 * Abstract binding for the order-detail screen. It gathers the views for the order id, code, date
 * and status, the delivery and invoice addresses and contacts, the payment type, the cargo company
 * and tracking details, the price and total, and a RecyclerView of the ordered products. It holds
 * only view references. Order data reaches the screen through the abstract setItem(OrderItem), and
 * the protected orderItem field is available to keep the bound order.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.velvania.shopper.model.OrderItem;

public abstract class FragmentOrderDetailBinding extends ViewDataBinding {
  /**
   * Declared as a MaterialButton rather than a TextView, so code using this field may rely on
   * button methods, and the layout element must stay a MaterialButton.
   */
  @NonNull
  public final MaterialButton deliveryTitleText;

  @NonNull
  public final MaterialButton backButtonBase;

  /**
   * A ConstraintLayout Barrier draws nothing itself; it only offers a movable edge that other
   * views can constrain to.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView paymentTitleText;

  @NonNull
  public final TextView deliveryMobileText;

  /**
   * A plain Button; click handling for it is not set anywhere in this class.
   */
  @NonNull
  public final Button cancelButtonOrder;

  @NonNull
  public final TextView deliveryAddressText;

  @NonNull
  public final TextView invoiceAddressText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final TextView cargoCompanyNameText;

  @NonNull
  public final TextView invoiceMobileText;

  /**
   * Declared as a TextView despite its name, so only TextView methods are reachable through this
   * field.
   */
  @NonNull
  public final TextView actionButton;

  /**
   * A TextView as it stands, so it cannot hold child views despite its name; the same is true of
   * returnContainer, cargoUrlContainer and invoiceContainer.
   */
  @NonNull
  public final TextView cargoContainer;

  @NonNull
  public final TextView invoiceName;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView returnContainer;

  @NonNull
  public final TextView orderDateTitle;

  @NonNull
  public final TextView paymentTypeText;

  @NonNull
  public final TextView invoiceTitleText;

  @NonNull
  public final TextView cargoCompanyTitle;

  @NonNull
  public final TextView invoiceInfoText;

  @NonNull
  public final TextView deliveryTownText;

  @NonNull
  public final TextView orderDateText;

  @NonNull
  public final TextView deliveryHeaderText;

  /**
   * An ImageView, not a ProgressBar, so any loading animation must be driven by the code that uses
   * it.
   */
  @NonNull
  public final ImageView loadingView;

  /**
   * A RecyclerView shows nothing until an adapter and a layout manager are set, and this class
   * sets neither.
   */
  @NonNull
  public final RecyclerView recyclerviewProducts;

  /**
   * A RelativeLayout that holds the toolbar row, with its own back button in backButtonBase.
   */
  @NonNull
  public final RelativeLayout toolBarBase;

  /**
   * A Button, unlike the other cargo fields, which are TextViews.
   */
  @NonNull
  public final Button cargoNameText;

  @NonNull
  public final TextView cargoWebsiteTitle;

  @NonNull
  public final TextView orderCodeText;

  @NonNull
  public final TextView cargoTrackingCodeTitle;

  @NonNull
  public final TextView cargoWebsiteText;

  @NonNull
  public final TextView orderIdText;

  @NonNull
  public final TextView cargoUrlContainer;

  @NonNull
  public final TextView cargoTrackingCodeText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView paymentType;

  @NonNull
  public final TextView invoiceContainer;

  @NonNull
  public final TextView cargoTrackingUrlText;

  @NonNull
  public final TextView deliveryNameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView cargoTrackingUrlTitle;

  @NonNull
  public final TextView summaryTitleText;

  @NonNull
  public final TextView invoiceTownText;

  @NonNull
  public final TextView orderStatusText;

  @NonNull
  public final TextView deliveryInfoText;

  /**
   * Protected field for the bound order; the abstract setter is named setItem, not after this
   * field.
   */
  protected OrderItem orderItem;

  protected FragmentOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton deliveryTitleText,
      MaterialButton backButtonBase,
      Barrier barrier,
      TextView paymentTitleText,
      TextView deliveryMobileText,
      Button cancelButtonOrder,
      TextView deliveryAddressText,
      TextView invoiceAddressText,
      TextView totalText,
      TextView extraText,
      TextView cargoCompanyNameText,
      TextView invoiceMobileText,
      TextView actionButton,
      TextView cargoContainer,
      TextView invoiceName,
      TextView labelText,
      TextView returnContainer,
      TextView orderDateTitle,
      TextView paymentTypeText,
      TextView invoiceTitleText,
      TextView cargoCompanyTitle,
      TextView invoiceInfoText,
      TextView deliveryTownText,
      TextView orderDateText,
      TextView deliveryHeaderText,
      ImageView loadingView,
      RecyclerView recyclerviewProducts,
      RelativeLayout toolBarBase,
      Button cargoNameText,
      TextView cargoWebsiteTitle,
      TextView orderCodeText,
      TextView cargoTrackingCodeTitle,
      TextView cargoWebsiteText,
      TextView orderIdText,
      TextView cargoUrlContainer,
      TextView cargoTrackingCodeText,
      TextView statusText,
      TextView paymentType,
      TextView invoiceContainer,
      TextView cargoTrackingUrlText,
      TextView deliveryNameText,
      TextView priceText,
      TextView cargoTrackingUrlTitle,
      TextView summaryTitleText,
      TextView invoiceTownText,
      TextView orderStatusText,
      TextView deliveryInfoText) {
    // The superclass must be set up with the component, root and local field count before the
    // views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.deliveryTitleText = deliveryTitleText;
    this.backButtonBase = backButtonBase;
    this.barrier = barrier;
    this.paymentTitleText = paymentTitleText;
    this.deliveryMobileText = deliveryMobileText;
    this.cancelButtonOrder = cancelButtonOrder;
    this.deliveryAddressText = deliveryAddressText;
    this.invoiceAddressText = invoiceAddressText;
    this.totalText = totalText;
    this.extraText = extraText;
    this.cargoCompanyNameText = cargoCompanyNameText;
    this.invoiceMobileText = invoiceMobileText;
    this.actionButton = actionButton;
    this.cargoContainer = cargoContainer;
    this.invoiceName = invoiceName;
    this.labelText = labelText;
    this.returnContainer = returnContainer;
    this.orderDateTitle = orderDateTitle;
    this.paymentTypeText = paymentTypeText;
    this.invoiceTitleText = invoiceTitleText;
    this.cargoCompanyTitle = cargoCompanyTitle;
    this.invoiceInfoText = invoiceInfoText;
    this.deliveryTownText = deliveryTownText;
    this.orderDateText = orderDateText;
    this.deliveryHeaderText = deliveryHeaderText;
    this.loadingView = loadingView;
    this.recyclerviewProducts = recyclerviewProducts;
    this.toolBarBase = toolBarBase;
    this.cargoNameText = cargoNameText;
    this.cargoWebsiteTitle = cargoWebsiteTitle;
    this.orderCodeText = orderCodeText;
    this.cargoTrackingCodeTitle = cargoTrackingCodeTitle;
    this.cargoWebsiteText = cargoWebsiteText;
    this.orderIdText = orderIdText;
    this.cargoUrlContainer = cargoUrlContainer;
    this.cargoTrackingCodeText = cargoTrackingCodeText;
    this.statusText = statusText;
    this.paymentType = paymentType;
    this.invoiceContainer = invoiceContainer;
    this.cargoTrackingUrlText = cargoTrackingUrlText;
    this.deliveryNameText = deliveryNameText;
    this.priceText = priceText;
    this.cargoTrackingUrlTitle = cargoTrackingUrlTitle;
    this.summaryTitleText = summaryTitleText;
    this.invoiceTownText = invoiceTownText;
    this.orderStatusText = orderStatusText;
    this.deliveryInfoText = deliveryInfoText;
  }

  public abstract void setItem(@Nullable OrderItem item);
}
