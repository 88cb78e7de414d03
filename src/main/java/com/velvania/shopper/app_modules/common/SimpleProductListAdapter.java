/*
 * Lists products with BaseQuickAdapter on the item_simple_product_list layout, with data binding
 * in each holder. When compact, each holder sizes its cell from the screen width and column count
 * as it is created. convert clamps an image ratio from the first item and settings, then computes
 * prices with or without VAT. It also shows the discount badge and a struck-through old price, and
 * renders a plain price or a two-line COD/CC text. Finally it sets the actions row's visibility,
 * loads the image and routes clicks to onItemClick. The price fields are overwritten on every
 * convert call and only carry values between its steps.
 */
package com.velvania.shopper.app_modules.common;

import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvania.shopper.AppConfig;
import com.velvania.shopper.ShopConfigHolder;
import com.velvania.shopper.ShopperSettingsCache;
import com.velvania.shopper.custom_views.FontManager;
import com.velvania.shopper.databinding.SummaryBinding;
import com.velvania.shopper.model.ProductItem;
import com.velvania.shopper.util.ColorsAndBackgrounds;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.shopper.util.Tool;
import com.velvania.shopper.util.Toolkt;
import com.velvania.storeexpress.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SimpleProductListAdapter
extends BaseQuickAdapter<ProductItem, SimpleProductListAdapter.CustomViewHolder> {
   /**
    * price, vatIncluded and priceNotDiscounted are set early in each convert call and read later
    * in the same call; afterwards they hold the last bound item's values.
    */
   private double price;
   private boolean vatIncluded;
   private double priceNotDiscounted;
   /**
    * The same list is handed to the base adapter; getImageRatio and compact sizing read it
    * directly.
    */
   private ArrayList<ProductItem> items;
   private final Function1<? super ProductItem, Unit> onItemClick;
   /**
    * columns and compact are read only when a holder is created.
    */
   private int columns;
   private boolean compact;

   // Default-argument constructor: mask bit 4 defaults columns to 3, bit 8 defaults compact to true.
   public SimpleProductListAdapter(ArrayList<ProductItem> items, Function1<? super ProductItem, Unit> onItemClick, int columns, boolean compact, int mask, DefaultConstructorMarker marker) {
      // For example, mask 12 sets both bits and gives columns 3 and compact true, whatever was
      // passed.
      this(items, onItemClick, (mask & 4) != 0 ? 3 : columns, (mask & 8) != 0 ? true : compact);
   }

   /**
    * A click does nothing when the bound item or the callback is null.
    */
   private static void onItemClicked(ProductItem item, SimpleProductListAdapter adapter, View it) {
      if (item != null) {
         Function1<? super ProductItem, Unit> onItemClick = adapter.onItemClick;
         if (onItemClick != null) {
            onItemClick.invoke(item);
         }
      }
   }

   // Ratio of the first item's image, falling back to 1 when missing or zero.
   private float getImageRatio() {
      float imageRatio = 1.0F;
      // Only the first item is consulted, so every row shares one ratio.
      ProductItem firstItem = CollectionsKt.firstOrNull(this.items);
      float itemRatio;
      if (firstItem != null) {
         itemRatio = firstItem.getImage_ratio();
      } else {
         itemRatio = 1.0F;
      }

      // convert divides by this ratio, so zero must not pass through.
      if (itemRatio != 0.0F) {
         imageRatio = itemRatio;
      }
      return imageRatio;
   }

   @Override
   protected void convert(SimpleProductListAdapter.CustomViewHolder holder, ProductItem item) {
      ShopperSettingsCache settings = ShopperSettingsCache.INSTANCE;
      Float minImageRatio = settings.getMinImageRatio();
      float ratio = 0.0F;
      // The shared ratio is clamped from below by the settings minimum; for example, a first-item
      // ratio of 0.5 with a minimum of 0.75 gives 0.75. With no minimum, the first item's ratio is
      // used.
      if (this.getImageRatio() < (minImageRatio != null ? minImageRatio : 0.0F)) {
         Float minRatio = settings.getMinImageRatio();
         if (minRatio != null) {
            ratio = minRatio;
         }
      } else {
         ratio = this.getImageRatio();
      }

      SummaryBinding binding = holder != null ? holder.getBinding() : null;

      ImageView iconView = binding != null ? binding.icon : null;
      ViewGroup.LayoutParams layoutParams = iconView != null ? iconView.getLayoutParams() : null;
      // The icon must sit in a ConstraintLayout, or this cast throws.
      ConstraintLayout.LayoutParams iconParams = (ConstraintLayout.LayoutParams) layoutParams;
      if (iconParams != null) {
         StringBuilder dimensionRatio = new StringBuilder();
         dimensionRatio.append('H');
         dimensionRatio.append(',');
         // ConstraintLayout reads the value as width over height with height derived, so height
         // becomes width times ratio; ratio 0.75 gives "H,1.3333334" and a 200-wide icon 150 high.
         dimensionRatio.append(1 / ratio);
         iconParams.dimensionRatio = dimensionRatio.toString();
      }

      Double creditCardDiscount = settings.getCreditCardSpecialDiscount();
      TextView priceView = binding != null ? binding.price : null;
      // With a credit-card discount, the price later holds two HTML lines and uses the default
      // typeface instead of the tertiary font.
      if ((creditCardDiscount != null ? creditCardDiscount : 0.0) > 0.0) {
         if (priceView != null) {
            priceView.setTypeface(Typeface.DEFAULT);
         }
      } else if (priceView != null) {
         priceView.setTypeface(FontManager.getTertiaryFont());
      }

      // VAT is added when the item's display_vat is "1" or the shop is VipBrands.
      this.vatIncluded = Intrinsics.areEqual(item != null ? item.getDisplay_vat() : null, "1") || ShopConfigHolder.getInstance().isShop() == ShopConfigHolder.ShopName.VipBrands;
      double sellPrice;
      if (this.vatIncluded) {
         sellPrice = Tool.addVat(item != null ? item.getPrice_sell() : 0.0D, item != null ? item.getVat() : 1);
      } else {
         sellPrice = item != null ? item.getPrice_sell() : 0.0D;
      }

      this.price = sellPrice;
      // The undiscounted price gets the same VAT treatment, so the struck-through price matches
      // the sell price.
      this.priceNotDiscounted = this.vatIncluded
         ? Tool.addVat(item != null ? item.getPrice_not_discounted() : 0.0D, item != null ? item.getVat() : 1)
         : (item != null ? item.getPrice_not_discounted() : 0.0D);

      String currency = item != null ? item.getTarget_currency() : null;
      if (currency == null) {
         // A missing currency becomes an empty string for the price formatting.
         currency = "";
      }

      TextView discountView = binding != null ? binding.title : null;
      TextView oldPriceView = binding != null ? binding.subtitle : null;
      boolean discountInactive = Intrinsics.areEqual(item != null ? item.is_discount_active() : null, "0");
      String discountActive = !discountInactive && item != null ? item.is_discount_active() : null;
      // The discount shows only when is_discount_active is non-null, not blank and not "0", and
      // is_display_discounted_active is not "0"; null still allows it.
      if (!discountInactive
              && discountActive != null && !StringsKt.isBlank(discountActive)
              && !Intrinsics.areEqual(item != null ? item.is_display_discounted_active() : null, "0")) {
         // The hide setting removes only the percent badge; the old price below still shows.
         if (Intrinsics.areEqual(settings.getHideDiscountPercentView(), Boolean.TRUE)) {
            if (discountView != null) {
               discountView.setVisibility(View.GONE);
            }
         } else {
            if (discountView != null) {
               discountView.setVisibility(View.VISIBLE);
            }

            StringBuilder percentText = new StringBuilder();
            percentText.append('%');
            // The percent sign comes first: a discount of 15 shows "%15".
            percentText.append(item != null ? Integer.valueOf(item.getDiscount_percent()) : null);
            if (discountView != null) {
               discountView.setText(percentText.toString());
            }
         }

         if (oldPriceView != null) {
            oldPriceView.setVisibility(View.VISIBLE);
            ExtensionKt.setPriceText(oldPriceView, this.priceNotDiscounted, currency, false);
            // Strike through the price before discount.
            oldPriceView.setPaintFlags(oldPriceView.getPaintFlags() | 16);
         }
      } else {
         if (discountView != null) {
            discountView.setVisibility(View.GONE);
         }

         if (oldPriceView != null) {
            // INVISIBLE keeps the old price's space in the layout, unlike the GONE used for the
            // badge.
            oldPriceView.setVisibility(View.INVISIBLE);
         }
      }

      TextView titleView = binding != null ? binding.badge : null;
      if (titleView != null) {
         titleView.setText(item != null ? item.getTitle() : null);
      }

      String priceText = ExtensionKt.preparePriceText(this.price, currency, !this.vatIncluded, this.mContext);
      if (priceView != null) {
         // Direction 3 is the platform's left-to-right constant, so the price reads left to right
         // in any locale.
         priceView.setTextDirection(3);
      }

      Double specialDiscount = settings.getCreditCardSpecialDiscount();
      if ((specialDiscount != null ? specialDiscount : 0.0) > 0.0) {
         if (priceView != null) {
            priceView.setMaxLines(2);
         }

         if (oldPriceView != null) {
            // Credit-card mode hides the old price even if the discount branch just showed it.
            oldPriceView.setVisibility(View.GONE);
         }

         double basePrice = this.price;
         Double discountPercent = settings.getCreditCardSpecialDiscount();
         // With price 200 and a discount of 10, the CC price is 200 - 10 * 200 / 100 = 180.
         double creditCardPrice = basePrice - (discountPercent != null ? discountPercent : 0.0) * basePrice / 100;
         String creditCardPriceText = ExtensionKt.preparePriceText(creditCardPrice, currency, false, this.mContext);
         Spanned priceHtml;
         // API 24 and above use the overload with a mode flag; older versions use the
         // single-argument form.
         if (Build.VERSION.SDK_INT >= 24) {
            priceHtml = Html.fromHtml("<p>COD: " + priceText + "<br><font color='#e56b4e'><b>CC\u00A0\u00A0 : " + creditCardPriceText + "<b></font></p>", Html.FROM_HTML_MODE_COMPACT);
         } else {
            priceHtml = Html.fromHtml("<p>COD: " + priceText + "<br><font color='#e56b4e'><b>CC\u00A0\u00A0 : " + creditCardPriceText + "<b></font></p>");
         }

         if (priceView != null) {
            priceView.setText(priceHtml);
         }
      } else if (priceView != null) {
         ExtensionKt.setPriceText(priceView, this.price, currency, !this.vatIncluded);
      }

      LinearLayout actionsLayout = binding != null ? binding.container : null;
      Boolean trueValue = Boolean.TRUE;
      // The actions row shows only when display_product is not "1", prices aren't gated by
      // forceDealer or hidePricesIfNoLogin unless purchase is unlocked, and stock gating is off or
      // the item is missing or in stock; otherwise it is INVISIBLE.
      if (!Intrinsics.areEqual(item != null ? item.is_display_product() : null, "1")
              && (!Intrinsics.areEqual(settings.getForceDealer(), trueValue) && !Intrinsics.areEqual(settings.getHidePricesIfNoLogin(), trueValue) || AppConfig.instance.isPurchaseUnlocked())
              && (!Intrinsics.areEqual(settings.getHidePricesIfNoStock(), trueValue) || item == null || item.getIn_stock())) {
         if (actionsLayout != null) {
            actionsLayout.setVisibility(View.VISIBLE);
         }
      } else if (actionsLayout != null) {
         actionsLayout.setVisibility(View.INVISIBLE);
      }

      // An empty URL is loaded when there is no item or no catalog image URL.
      String imageUrl = "";
      if (item != null) {
         String catalogImageUrl = ExtensionKt.getCatalogImageUrl(item);
         if (catalogImageUrl != null) {
            imageUrl = catalogImageUrl;
         }
      }

      if (iconView != null) {
         ExtensionKt.loadUrl(iconView, imageUrl);
      }

      if (holder != null) {
         View itemView = holder.itemView;
         if (itemView != null) {
            SimpleProductListAdapter adapter = this;
            // The listener captures this row's item and replaces any earlier one on the recycled
            // view.
            itemView.setOnClickListener(view -> onItemClicked(item, adapter, view));
         }
      }
   }

   public final int getColumns() {
      return this.columns;
   }

   public final boolean getCompact() {
      return this.compact;
   }

   public SimpleProductListAdapter(ArrayList<ProductItem> items, Function1<? super ProductItem, Unit> onItemClick, int columns, boolean compact) {
      super(R.layout.item_simple_product_list, items);
      this.items = items;
      this.onItemClick = onItemClick;
      this.columns = columns;
      this.compact = compact;
   }

   /**
    * Inner class so that, while it is being built, it can read the adapter's compact flag, column
    * count and item list.
    */
   public final class CustomViewHolder
   extends BaseViewHolder {
      private SummaryBinding binding;

      public final SummaryBinding getBinding() {
         return this.binding;
      }

      public CustomViewHolder(View v) {
         super(v);
         // The binding may be null, and every later access checks it.
         this.binding = (SummaryBinding) DataBindingUtil.bind(v);
         if (SimpleProductListAdapter.this.getCompact()) {
            int columns = SimpleProductListAdapter.this.getColumns();
            // When the item count differs from the column count, an extra eighth of a column is reserved.
            double visibleColumns;
            // For example, with 3 columns and 5 items the divisor is 3.375, so a 1080-pixel screen
            // gives 320-pixel cells; with exactly 3 items it is 360. The int cast truncates.
            if (SimpleProductListAdapter.this.items.size() != columns) {
               visibleColumns = columns + columns / 8.0;
            } else {
               visibleColumns = columns;
            }

            int cellWidth = (int) (Toolkt.INSTANCE.getScreenWidth() / visibleColumns);
            RelativeLayout rootLayout = binding != null ? binding.infoLayout : null;
            ViewGroup.LayoutParams rootParams = rootLayout != null ? rootLayout.getLayoutParams() : null;

            if (rootParams != null) {
               rootParams.width = cellWidth;
            }

            if (rootParams != null) {
               rootParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            if (rootLayout != null) {
               rootLayout.setLayoutParams(rootParams);
            }

            if (binding != null) {
               TextView titleView = binding.badge;
               if (titleView != null) {
                  // In compact mode, the title and price shrink to 12 and 10 scaled-pixel units.
                  titleView.setTextSize(12.0F);
               }
            }

            if (binding != null) {
               TextView priceView = binding.price;
               if (priceView != null) {
                  priceView.setTextSize(10.0F);
               }
            }
         }

         TextView discountView = null;
         if (binding != null) {
            discountView = binding.title;
         }

         if (discountView != null) {
            // The discount background and price colour are applied whether or not the row is
            // compact.
            discountView.setBackground(ColorsAndBackgrounds.INSTANCE.getCommonDiscountBackground());
         }

         if (binding != null) {
            TextView priceView = binding.price;
            if (priceView != null) {
               priceView.setTextColor(ColorsAndBackgrounds.INSTANCE.getAppMainColor());
            }
         }
      }
   }
}
