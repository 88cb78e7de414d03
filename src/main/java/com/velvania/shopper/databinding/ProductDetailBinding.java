/*
 * Gives typed access to a product detail layout and carries the ProductItem it shows. The views
 * cover images, name, brand, SKU, current and old price with a discount, rating and review count,
 * stock, delivery, size and colour rows, and the buy and add-to-cart buttons. The description uses
 * a WebView. The constructor stores each resolved view, and setProductItem is abstract, so a
 * subclass decides how the item's values reach the views.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.velvania.shopper.model.ProductItem;

public abstract class ProductDetailBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton addToCartButton;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final LinearLayout sizeLayout;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final AppCompatRatingBar ratingBar;

  @NonNull
  public final TextView reviewCountText;

  @NonNull
  public final CardView imageCard;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView nameText;

  /**
   * This is a WebView rather than a TextView, so the description is loaded as web content instead
   * of being set with setText.
   */
  @NonNull
  public final WebView descriptionWeb;

  @NonNull
  public final MaterialButton buyButton;

  @NonNull
  public final ImageView mainImage;

  @NonNull
  public final FrameLayout mainImageFrame;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView oldPriceText;

  @NonNull
  public final ImageView wishlistIcon;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final CardView thumbnailCard;

  @NonNull
  public final TextView brandText;

  /**
   * skuText is the only text field here typed as MaterialTextView instead of plain TextView; it is
   * still a TextView subclass, so TextView calls work on it.
   */
  @NonNull
  public final MaterialTextView skuText;

  @NonNull
  public final TextView colorText;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView stockText;

  @NonNull
  public final TextView deliveryText;

  @NonNull
  public final LinearLayout colorLayout;

  @NonNull
  public final LinearLayout optionsLayout;

  /**
   * Item currently bound; subclasses read it when binding, and it may be null because
   * setProductItem accepts null.
   */
  protected ProductItem productItem;

  /**
   * The parameter order differs from the field order (imageCard second, deliveryText last). Many
   * arguments share a type, so a swapped view compiles but lands in the wrong field; pass views
   * strictly in this order.
   */
  protected ProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton addToCartButton, CardView imageCard, LinearLayout priceLayout,
      AppCompatRatingBar ratingBar, TextView reviewCountText, CardView thumbnailCard,
      TextView nameText, LinearLayout detailsLayout, WebView descriptionWeb, ImageView mainImage,
      FrameLayout mainImageFrame, ConstraintLayout rootLayout, TextView priceText,
      TextView oldPriceText, TextView discountText, TextView stockText, ImageView wishlistIcon,
      LinearLayout sizeLayout, TextView sizeText, ImageView shareIcon, LinearLayout colorLayout,
      TextView colorText, LinearLayout optionsLayout, ImageView arrowIcon, MaterialButton buyButton,
      LinearLayout bottomLayout, TextView brandText, MaterialTextView skuText,
      TextView deliveryText) {
    // super runs first, as Java requires, and receives the observed-field count that
    // ViewDataBinding uses to size its field tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.addToCartButton = addToCartButton;
    this.imageCard = imageCard;
    this.priceLayout = priceLayout;
    this.ratingBar = ratingBar;
    this.reviewCountText = reviewCountText;
    this.thumbnailCard = thumbnailCard;
    this.nameText = nameText;
    this.detailsLayout = detailsLayout;
    this.descriptionWeb = descriptionWeb;
    this.mainImage = mainImage;
    this.mainImageFrame = mainImageFrame;
    this.rootLayout = rootLayout;
    this.priceText = priceText;
    this.oldPriceText = oldPriceText;
    this.discountText = discountText;
    this.stockText = stockText;
    this.wishlistIcon = wishlistIcon;
    this.sizeLayout = sizeLayout;
    this.sizeText = sizeText;
    this.shareIcon = shareIcon;
    this.colorLayout = colorLayout;
    this.colorText = colorText;
    this.optionsLayout = optionsLayout;
    this.arrowIcon = arrowIcon;
    this.buyButton = buyButton;
    this.bottomLayout = bottomLayout;
    this.brandText = brandText;
    this.skuText = skuText;
    this.deliveryText = deliveryText;
  }

  /**
   * Abstract setter; passing null detaches the item.
   */
  public abstract void setProductItem(@Nullable ProductItem productItem);
}
