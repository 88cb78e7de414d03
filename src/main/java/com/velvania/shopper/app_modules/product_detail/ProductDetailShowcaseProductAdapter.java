/*
 * Binds the product cards of a showcase's horizontal list: image, title, price and, for discounted
 * items, a percent badge and a struck-through original price. convert first stores price and
 * priceNotDiscounted, with VAT added when the item or the shop calls for it. It then uses them for
 * the discount block, the main price and, when ShopperSettingsCache holds a positive credit-card
 * special discount, a two-line COD and CC price pair. Finally it hides the price area according to
 * login, stock and display rules, loads the image and routes taps to openProduct. Each card is
 * sized to half the screen width when its holder is created.
 */
package com.velvania.shopper.app_modules.product_detail;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvania.shopper.AppConfig;
import com.velvania.shopper.ShopConfigHolder;
import com.velvania.shopper.ShopperSettingsCache;
import com.velvania.shopper.custom_views.FontManager;
import com.velvania.shopper.databinding.ListItemBinding;
import com.velvania.shopper.model.ProductItem;
import com.velvania.shopper.util.ColorsAndBackgrounds;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.shopper.util.Logger;
import com.velvania.shopper.util.Tool;
import com.velvania.shopper.util.Toolkt;
import com.velvania.storeexpress.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;

public final class ProductDetailShowcaseProductAdapter extends BaseQuickAdapter<ProductItem, ProductDetailShowcaseProductAdapter.CustomViewHolder> {
    private final String tag = ProductDetailShowcaseProductAdapter.class.getSimpleName();
    private final ArrayList<ProductItem> items;
    private final Function1<ProductItem, Unit> openProduct;
    /**
     * vatIncluded, price and priceNotDiscounted are shared by all rows. Each convert overwrites
     * them before reading them, so they hold only the last bound item's numbers.
     */
    private boolean vatIncluded;
    private double price;
    private double priceNotDiscounted;

    public ProductDetailShowcaseProductAdapter(ArrayList<ProductItem> items, Function1<? super ProductItem, Unit> openProduct) {
        super(R.layout.item_product_detail_showcase_product, items);
        this.items = items;
        this.openProduct = (Function1<ProductItem, Unit>) openProduct;
    }

    @Override
    protected void convert(CustomViewHolder holder, ProductItem item) {
        TextView title_text_view;

        //CC özel indirimi var mı
        Double creditCardDiscount = ShopperSettingsCache.INSTANCE.getCreditCardSpecialDiscount();
        // A null setting counts as 0, so only a positive discount takes this branch. For example,
        // 5.0 gives the default typeface for the two-line price, while null or 0 gives the
        // tertiary font.
        if ((creditCardDiscount != null ? creditCardDiscount : 0.0) > 0.0) {
            title_text_view = holder != null && holder.getBinding() != null ? holder.getBinding().valueText : null;

            if (title_text_view != null) {
                title_text_view.setTypeface(Typeface.DEFAULT);
            }
        } else {
            title_text_view = holder != null && holder.getBinding() != null ? holder.getBinding().valueText : null;

            if (title_text_view != null) {
                title_text_view.setTypeface(FontManager.getTertiaryFont());
            }
        }

        // VAT is shown when the item's display_vat is the string "1", or whenever the shop is
        // VipBrands, whatever the item's flag.
        vatIncluded = Intrinsics.areEqual(item != null ? item.getDisplay_vat() : null, "1") || ShopConfigHolder.getInstance().isShop() == ShopConfigHolder.ShopName.VipBrands;
        // When VAT is shown, both prices pass through Tool.addVat with the item's VAT. A null item
        // uses 0 as the price and 1 as the VAT.
        price = vatIncluded
                ? Tool.addVat(item != null ? item.getPrice_sell() : 0, item != null ? item.getVat() : 1)
                : (item != null ? item.getPrice_sell() : 0);
        priceNotDiscounted = vatIncluded
                ? Tool.addVat(item != null ? item.getPrice_not_discounted() : 0, item != null ? item.getVat() : 1)
                : (item != null ? item.getPrice_not_discounted() : 0);

        // The discount block is hidden when is_discount_active is null, blank or "0", or when
        // is_display_discounted_active is "0". Any other value, such as "1", shows the original
        // price and, unless settings hide it, the percent badge.
        if (Intrinsics.areEqual(item != null ? item.is_discount_active() : null, "0")
                || (item != null ? item.is_discount_active() : null) == null || StringsKt.isBlank((item != null ? item.is_discount_active() : null))
                || Intrinsics.areEqual(item != null ? item.is_display_discounted_active() : null, "0")) {

            TextView title_text_view2 = holder != null && holder.getBinding() != null ? holder.getBinding().titleText : null;

            if (title_text_view2 != null) {
                title_text_view2.setVisibility(View.GONE);
            }

            TextView subtitle_text_view = holder != null && holder.getBinding() != null ? holder.getBinding().subtitleText : null;

            if (subtitle_text_view != null) {
                // INVISIBLE rather than GONE keeps the space of the original-price line in the
                // layout.
                subtitle_text_view.setVisibility(View.INVISIBLE);
            }
        } else {
            if (Intrinsics.areEqual(ShopperSettingsCache.INSTANCE.getHideDiscountPercentView(), Boolean.TRUE)) {
                TextView title_text_view2 = holder != null && holder.getBinding() != null ? holder.getBinding().titleText : null;

                if (title_text_view2 != null) {
                    title_text_view2.setVisibility(View.GONE);
                }
            } else {
                TextView title_text_view2 = holder != null && holder.getBinding() != null ? holder.getBinding().titleText : null;

                if (title_text_view2 != null) {
                    title_text_view2.setVisibility(View.VISIBLE);
                }

                // The badge is a percent sign followed by the value, so a discount_percent of 20
                // shows "%20".
                String text = "%" + (item != null ? item.getDiscount_percent() : null);

                TextView title_text_view3 = holder != null && holder.getBinding() != null ? holder.getBinding().titleText : null;

                if (title_text_view3 != null) {
                    title_text_view3.setText(text);
                }
            }

            TextView subtitle_text_view = holder != null && holder.getBinding() != null ? holder.getBinding().subtitleText : null;

            if (subtitle_text_view != null) {
                subtitle_text_view.setVisibility(View.VISIBLE);
            }

            TextView subtitle_text_view2 = holder != null && holder.getBinding() != null ? holder.getBinding().subtitleText : null;

            if (subtitle_text_view2 != null) {
                String target_currency = item != null ? item.getTarget_currency() : null;

                if (target_currency == null) {
                    target_currency = "";
                }

                // priceNotDiscounted went through the same VAT rule as price, so the old and new
                // prices are shown on the same basis.
                ExtensionKt.setPriceText(subtitle_text_view2, priceNotDiscounted, target_currency, false);
            }

            TextView subtitle_text_view3 = holder != null && holder.getBinding() != null ? holder.getBinding().subtitleText : null;

            if (subtitle_text_view3 != null) {
                // The strike-through flag is ORed onto the current flags, so the original price
                // reads as crossed out while the other flags are kept.
                int paint_flags = holder != null && holder.getBinding() != null && holder.getBinding().subtitleText != null
                        ? holder.getBinding().subtitleText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG : 0;
                subtitle_text_view3.setPaintFlags(paint_flags);
            }
        }

        TextView action_text_view = holder != null && holder.getBinding() != null ? holder.getBinding().actionText : null;

        if (action_text_view != null) {
            action_text_view.setText(item != null ? item.getTitle() : null);
        }

        TextView value_text_view = holder != null && holder.getBinding() != null ? holder.getBinding().valueText : null;

        if (value_text_view != null) {
            value_text_view.setTextDirection(View.TEXT_DIRECTION_LTR);
        }

        Context context = mContext;

        String currency = item != null ? item.getTarget_currency() : null;

        if (currency == null) {
            currency = "";
        }

        // The third argument is the inverse of vatIncluded, the same flag the non-CC branch passes
        // to setPriceText.
        String price_text = ExtensionKt.preparePriceText(
                price,
                currency,
                !vatIncluded,
                context);

        //CC varsa fiyatlar ona gore ayarlanacak
        creditCardDiscount = ShopperSettingsCache.INSTANCE.getCreditCardSpecialDiscount();
        if ((creditCardDiscount != null ? creditCardDiscount : 0.0) > 0.0) {
            value_text_view = holder != null && holder.getBinding() != null ? holder.getBinding().valueText : null;

            if (value_text_view != null) {
                value_text_view.setMaxLines(2);
            }

            TextView subtitle_text_view = holder != null && holder.getBinding() != null ? holder.getBinding().subtitleText : null;

            if (subtitle_text_view != null) {
                subtitle_text_view.setVisibility(View.GONE);
            }

            creditCardDiscount = ShopperSettingsCache.INSTANCE.getCreditCardSpecialDiscount();
            // The CC price takes the configured percent off the displayed price. With price 200
            // and a discount of 10, 200 - (10 × 200) / 100 = 180.
            double after_percent_price = (price - ((creditCardDiscount != null ? creditCardDiscount : 0.0) * price) / 100);

            String target_currency = item != null ? item.getTarget_currency() : null;

            if (target_currency == null) {
                target_currency = "";
            }

            // Unlike price_text, the CC price is always formatted with false as the third
            // argument, whatever vatIncluded is.
            String afterPercentPriceText = ExtensionKt.preparePriceText(
                    after_percent_price,
                    target_currency,
                    false,
                    context);

            Spanned spanned;
            // FROM_HTML_MODE_COMPACT exists only from API 24, so older versions use the
            // one-argument fromHtml. Both build the same two lines: the COD price, then the CC
            // price in bold colored text.
            if (Build.VERSION.SDK_INT >= 24) {
                spanned = Html.fromHtml("<p>COD: " + price_text + "<br><font color='#e56b4e'><b>CC\u00a0\u00a0 : " + afterPercentPriceText + "<b></font></p>", Html.FROM_HTML_MODE_COMPACT);
            } else {
                spanned = Html.fromHtml("<p>COD: " + price_text + "<br><font color='#e56b4e'><b>CC\u00a0\u00a0 : " + afterPercentPriceText + "<b></font></p>");
            }

            value_text_view = holder != null && holder.getBinding() != null ? holder.getBinding().valueText : null;

            if (value_text_view != null) {
                value_text_view.setText(spanned);
            }

            value_text_view = holder != null && holder.getBinding() != null ? holder.getBinding().valueText : null;

            if (value_text_view != null) {
                value_text_view.setTextDirection(View.TEXT_DIRECTION_LTR);
            }
        } else {
            // Without a positive CC discount, the value text holds only price, and the subtitle
            // keeps the visibility the discount block set above.
            if (holder != null && holder.getBinding() != null) {
                TextView value_text_view2 = holder.getBinding().valueText;

                if (value_text_view2 != null) {
                    String target_currency2 = item != null ? item.getTarget_currency() : null;

                    if (target_currency2 == null) {
                        target_currency2 = "";
                    }

                    boolean vatIncluded2 = this.vatIncluded;

                    ExtensionKt.setPriceText(value_text_view2, price, target_currency2, !vatIncluded2);
                }
            }
        }

        int content_visible;
        // The price area is visible only when all three conditions hold. First, is_display_product
        // is not "1". Second, the user is logged in, or neither force-dealer nor
        // hide-prices-if-no-login is on. Third, hide-prices-if-no-stock is off, or the item is in
        // stock, where a null item counts as in stock. For example, a logged-out user with
        // getHidePricesIfNoLogin true sees no price.
        content_visible = !Intrinsics.areEqual(item != null ? item.is_display_product() : null, "1")
                && ((!Intrinsics.areEqual(ShopperSettingsCache.INSTANCE.getForceDealer(), Boolean.TRUE) && !Intrinsics.areEqual(ShopperSettingsCache.INSTANCE.getHidePricesIfNoLogin(), Boolean.TRUE))
                || AppConfig.Companion.isUserLoggedIn())
                && (!Intrinsics.areEqual(ShopperSettingsCache.INSTANCE.getHidePricesIfNoStock(), Boolean.TRUE)
                || (item == null || item.getIn_stock()))
                ? 1 : 0;

        if (content_visible != 0) {
            LinearLayout content_layout = holder != null && holder.getBinding() != null ? holder.getBinding().contentLayout : null;

            if (content_layout != null) {
                content_layout.setVisibility(View.VISIBLE);
            }
        } else {
            LinearLayout content_layout = holder != null && holder.getBinding() != null ? holder.getBinding().contentLayout : null;

            if (content_layout != null) {
                content_layout.setVisibility(View.GONE);
            }
        }

        String url = item != null ? ExtensionKt.getCatalogImageUrl(item) : null;

        if (url == null) {
            url = "";
        }

        ImageView icon_image = holder != null && holder.getBinding() != null ? holder.getBinding().iconImage : null;

        if (icon_image != null) {
            ExtensionKt.loadUrl(icon_image, url);
        }

        View v = holder != null ? holder.itemView : null;

        if (v != null) {
            // The listener captures this bind's item, so after recycling a tap opens the newly
            // bound product. A null item makes the tap do nothing.
            v.setOnClickListener(view -> {
                if (item != null) {
                    openProduct.invoke(item);
                }
            });
        }
    }

    @Override
    public void onViewDetachedFromWindow(CustomViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        Logger.INSTANCE.d(tag, "onViewDetachedFromWindow");
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);

        Logger.INSTANCE.d(tag, "onDetachedFromRecyclerView:");
    }

    public final class CustomViewHolder extends BaseViewHolder {
        private ListItemBinding binding;

        public final ListItemBinding getBinding() {
            return binding;
        }

        /**
         * Styling that is the same for every row is set once here instead of in each convert: the
         * discount badge background, the main price color and the card width.
         */
        public CustomViewHolder(View v) {
            super(v);

            binding = (ListItemBinding) DataBindingUtil.bind(v);

            if (binding != null) {
                TextView title_text_view = binding.titleText;

                if (title_text_view != null) {
                    title_text_view.setBackground(ColorsAndBackgrounds.INSTANCE.getCommonDiscountBackground());
                }

                title_text_view = binding.valueText;

                if (title_text_view != null) {
                    title_text_view.setTextColor(ColorsAndBackgrounds.INSTANCE.getAppMainColor());
                }
            }

            // Ürün kartı ekranın yarısı genişliğinde
            ViewGroup.LayoutParams params = binding != null && binding.itemLayout != null ? binding.itemLayout.getLayoutParams() : null;

            if (params != null) {
                // Half the screen width, so for example a 1080 px screen gives 540 px cards and
                // about two cards fit across the list.
                params.width = (int) (Toolkt.INSTANCE.getScreenWidth() / 2.0F);
            }

            if (binding != null && binding.itemLayout != null) {
                // setLayoutParams is called again so the view requests a new layout with the
                // changed width.
                binding.itemLayout.setLayoutParams(params);
            }
        }
    }

}
