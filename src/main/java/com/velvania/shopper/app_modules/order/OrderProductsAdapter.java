/*
 * Binds each ordered product row. The item goes to the data-binding layout and its image URL is
 * loaded. Two property strings form an optional quantity line, the unit price is converted and
 * formatted with the adapter's currency label, and the stock quantity and unit fill the
 * description. The row's button reports the bound item to the listener passed at construction. The
 * currency label and base rate are fixed per adapter, so every row is priced against the same
 * base.
 */
package com.velvania.shopper.app_modules.order;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvania.shopper.AppConfig;
import com.velvania.shopper.databinding.OrderDetailBinding;
import com.velvania.shopper.model.OrderDetailItem;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.storeexpress.R;

import kotlin.text.StringsKt;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class OrderProductsAdapter extends BaseQuickAdapter<OrderDetailItem, OrderProductsAdapter.CustomViewHolder> {
    private final ItemClickListener itemClickListener;
    private final List<OrderDetailItem> items;
    private final String currency;
    /**
     * Divisor that converts each item's price into the display currency; see convert.
     */
    private final double baseCurrencyRate;


    public OrderProductsAdapter(ItemClickListener itemClickListener,
                                List<OrderDetailItem> items,
                                String currency,
                                double baseCurrencyRate) {

        super(R.layout.item_order_product, items);
        this.itemClickListener = itemClickListener;
        this.items = items;
        this.currency = currency;
        this.baseCurrencyRate = baseCurrencyRate;
    }

    /**
     * Forwards a button press to the listener, passing the row's item.
     */
    private static void notifyItemClick(OrderProductsAdapter this$0, OrderDetailItem item, View it) {
        this$0.itemClickListener.onItemClick(item);
    }

    @Override
    protected void convert(CustomViewHolder helper, OrderDetailItem item) {
        OrderDetailBinding binding = helper.getBinding();
        if (binding != null) {
            binding.setOrderDetailItem(item);
        }

        if (binding != null && binding.imageView != null) {
            String imageUrl = item != null ? item.getImageUrl() : null;
            ExtensionKt.loadUrl(binding.imageView, imageUrl != null ? imageUrl : "");
        }

        // The space goes in only when the first property has text, so 500 and g become 500 g,
        // while an empty first property leaves just g. A blank result hides the line.
        String seperator = item != null && !TextUtils.isEmpty(item.getProperty1()) ? " " : "";
        String quantityText = new StringBuilder()
                .append(item != null && item.getProperty1() != null ? item.getProperty1() : "")
                .append(seperator)
                .append(item != null && item.getProperty2() != null ? item.getProperty2() : "")
                .toString();

        if (StringsKt.isBlank(quantityText)) {
            if (binding != null && binding.quantityText != null) {
                binding.quantityText.setVisibility(View.GONE);
            }
        } else {
            if (binding != null && binding.quantityText != null) {
                binding.quantityText.setVisibility(View.VISIBLE);
            }

            if (binding != null && binding.quantityText != null) {
                binding.quantityText.setText(quantityText);
            }
        }

        double selling = item != null && item.getSellingPrice() != null ? item.getSellingPrice() : 0.0;
        double exchange = item != null && item.getSellingCurrencyExchangeRate() != null ? item.getSellingCurrencyExchangeRate() : 0.0;
        // The price is multiplied by its own exchange rate and divided by the base rate: selling
        // 10 at rate 30 with base 15 gives 20. A missing price or rate counts as zero, giving 0.
        double sellingPrice = (selling * exchange) / this.baseCurrencyRate;

        // This is a grouped fixed-point pattern whose decimal count comes from app config. With
        // the Turkish locale, 1234.5 at two decimals prints 1.234,50, and the currency label
        // follows after a space.
        String format = "%,." + AppConfig.instance.getDecimalCount() + 'f';
        Locale locale = new Locale("tr", "TR");
        Object[] args = new Object[1];
        Object boxedPrice = sellingPrice;
        args[0] = boxedPrice;
        Object[] formatArgs = args;
        String pattern = String.format(locale, format, Arrays.copyOf(formatArgs, formatArgs.length));
        String price = pattern + " " + currency;
        if (binding != null && binding.statusText != null) {
            binding.statusText.setText(price);
        }

        String stockQuantity = new StringBuilder()
                .append(item != null ? item.getQuantity() : null)
                .append(' ')
                .append(item != null ? item.getStockUnit() : null)
                .toString();

        if (binding != null && binding.descriptionText != null) {
            binding.descriptionText.setText(stockQuantity);
        }


        if (binding != null && binding.button != null) {
            // The listener is replaced on every bind, so a recycled row reports the item it
            // currently shows.
            binding.button.setOnClickListener(it -> notifyItemClick(OrderProductsAdapter.this, item, it));
        }

    }

    public final class CustomViewHolder extends BaseViewHolder {
        private final OrderDetailBinding binding;

        /**
         * Binds the inflated layout once per holder; convert reads it back through getBinding.
         */
        public CustomViewHolder(View v) {
            super(v);
            this.binding = (OrderDetailBinding) DataBindingUtil.bind(v);
        }

        public final OrderDetailBinding getBinding() {
            return this.binding;
        }
    }

    public interface ItemClickListener {
        void onItemClick(OrderDetailItem item);
    }
}
