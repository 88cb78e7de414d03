/*
 * Binds each stock alarm record to one row of the stock alarm list. For each row, convert reads
 * the AlarmItem and its ProductItem. It writes the remaining-day label, the record date, a
 * computed sell price, the variant name and the product image into the row's data binding, and
 * registers the enabled icon for child clicks. The sell price gets VAT added only when the
 * product's display_vat is true. The price view is hidden under the same display-product, settings
 * and stock rules as in the price alarm list.
 */
package com.velvania.shopper.app_modules.alarm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvania.shopper.AppConfig;
import com.velvania.shopper.ShopperSettingsCache;
import com.velvania.shopper.databinding.AlarmCardBinding;
import com.velvania.shopper.model.ProductImageItem;
import com.velvania.shopper.model.ProductItem;
import com.velvania.shopper.model.data.AlarmItem;
import com.velvania.shopper.util.ColorsAndBackgrounds;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.shopper.util.Logger;
import com.velvania.shopper.util.Tool;
import com.velvania.shopper.util.Toolkt;
import com.velvania.storeexpress.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public final class StockAlarmListAdapter extends BaseQuickAdapter<AlarmItem, StockAlarmListAdapter.CustomViewHolder> {

    /**
     * Keeps one row's binding, bound once when the row is inflated.
     */
    public final class CustomViewHolder extends BaseViewHolder {
        private AlarmCardBinding binding;

        public CustomViewHolder(View view) {
            super(view);

            // bind returns null for a view without a binding, which is why every use below checks
            // for null.
            binding = (AlarmCardBinding) androidx.databinding.DataBindingUtil.bind(view);

            AlarmCardBinding binding2 = this.binding;
            // timeText, which later shows the price, gets the app main color once per holder.
            if (binding2 != null && binding2.timeText != null) {
                binding2.timeText.setTextColor(ColorsAndBackgrounds.INSTANCE.getAppMainColor());
            }
        }

        public final AlarmCardBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * price and displayVat are recomputed at the start of each convert and are only read within
     * that same call.
     */
    private double price;
    private boolean displayVat;
    private final ArrayList<AlarmItem> items;
    private final String TAG;

    /**
     * The list becomes BaseQuickAdapter's data and is drawn with the item_stock_alarm_list layout.
     */
    public StockAlarmListAdapter(ArrayList<AlarmItem> items) {
        super(R.layout.item_stock_alarm_list, items);
        this.items = items;
        this.TAG = StockAlarmListAdapter.class.getSimpleName();
    }

    @Override
    protected void convert(CustomViewHolder viewHolder, AlarmItem alarmItem) {
        Logger logger = Logger.INSTANCE;
        String str = this.TAG;
        logger.d(str, "alert item record_time : " + (alarmItem != null ? alarmItem.getRecordTime() : null) + " time_now : " + Calendar.getInstance().getTimeInMillis());

        // alarm kalan gün sayısı
        Integer innerInt = alarmItem != null ? alarmItem.getRemainingDay() : null;
        // A null remaining-day count shows as 1; only counts above 1 use alarm_days, so 0 still
        // reads as singular.
        int innerInt2 = innerInt != null ? innerInt : 1;
        String days = innerInt2 + " " + this.mContext.getString(innerInt2 > 1 ? R.string.alarm_days : R.string.alarm_day);

        Long createTime = alarmItem != null ? alarmItem.getRecordTime() : null;
        // The record time is scaled by 1000 into milliseconds for the formatter, and null falls
        // back to 0. Unlike in the price list, the date goes into titleText here.
        String format = Toolkt.INSTANCE.getSdf().format(Long.valueOf((createTime != null ? createTime : 0L) * 1000L));

        AlarmCardBinding binding = viewHolder != null ? viewHolder.getBinding() : null;
        TextView daysText = binding != null ? binding.daysText : null;
        if (daysText != null) {
            daysText.setText(days);
        }

        TextView titleText = binding != null ? binding.titleText : null;
        if (titleText != null) {
            titleText.setText(format);
        }


        ProductItem productData = alarmItem != null ? alarmItem.getProductData() : null;
        String display_vat = productData != null ? productData.getDisplay_vat() : null;
        displayVat = display_vat != null && ExtensionKt.toBooleanVelvaNia(display_vat);
        if (binding != null) {
            binding.setItem(alarmItem);
        }

        double innerDouble3 = 0.0;
        // When display_vat is true, price_sell is passed through Tool.addVat with the product's
        // vat. Otherwise price_sell is used as is, and the price is 0.0 when there is no product.
        if (displayVat) {
            if (productData != null) {
                innerDouble3 = productData.getPrice_sell();
            }
            innerDouble3 = Tool.addVat(innerDouble3, productData != null ? productData.getVat() : 0);
        } else if (productData != null) {
            innerDouble3 = productData.getPrice_sell();
        }
        price = innerDouble3;

        // Uses tr-TR grouping, so 1234.5 at two decimals reads "1.234,50". target_currency
        // follows, and a null one prints as "null"; the vat label is appended only when displayVat
        // is false.
        String priceText = String.format(new Locale("tr", "TR"), "%,." + AppConfig.INSTANCE.getPriceDecimalCount() + "f", price) + ' ' + (productData != null ? productData.getTarget_currency() : null) + (!displayVat ? " " + this.mContext.getString(R.string.vat) : "");

        TextView timeText = binding != null ? binding.timeText : null;
        if (timeText != null) {
            timeText.setText(priceText);
        }

        ProductItem productData2 = alarmItem != null ? alarmItem.getProductData() : null;
        String is_display_product = productData2 != null ? productData2.is_display_product() : null;
        ShopperSettingsCache settings = ShopperSettingsCache.INSTANCE;
        // prices are hidden for display products, when the settings restrict them, or when the product is out of stock
        if ("1".equals(is_display_product)
                || ((Boolean.TRUE.equals(settings.getHidePricesIfNoLogin()) || Boolean.TRUE.equals(settings.getForceDealer())) && !AppConfig.INSTANCE.isPriceRestrictionLifted())
                || (Boolean.TRUE.equals(settings.getHidePricesIfNoStock()) && productData2 != null && !productData2.getIn_stock())) {
            // Only timeText holds a price in this row, so only it is hidden; the else branch makes
            // it visible again for recycled rows.
            if (timeText != null) {
                timeText.setVisibility(View.GONE);
            }
        } else {
            if (timeText != null) {
                timeText.setVisibility(View.VISIBLE);
            }
        }


        ProductItem productData4 = alarmItem != null ? alarmItem.getProductData() : null;
        ProductImageItem image = productData4 != null ? productData4.getImage() : null;
        String small = image != null ? image.getSmall() : null;
        if (small == null) {
            small = "";
        }


        ImageView imageView = binding != null ? binding.alarmIcon : null;
        // A missing small image URL becomes an empty string before
        // Tool.encodeTurkishCharactersInUrl and the Glide load into alarmIcon.
        String updatedSmall = Tool.encodeTurkishCharactersInUrl(small);
        if (imageView != null) {
            Glide.with(imageView.getContext()).load(updatedSmall).apply(new RequestOptions().fitCenter()).into(imageView);
        }

        ImageView imageView2 = binding != null ? binding.enabledIcon : null;
        if (imageView2 != null) {
            // enabledIcon taps reach the host through BaseQuickAdapter's item-child-click
            // listener.
            viewHolder.addOnClickListener(imageView2.getId());
        }

        String variantName = "";
        ProductItem productData5 = alarmItem != null ? alarmItem.getProductData() : null;
        String variant_name = productData5 != null ? productData5.getVariant_name() : null;
        if (variant_name != null) {
            variantName = variant_name;
        }
        TextView statusText = binding != null ? binding.statusText : null;
        if (statusText != null) {
            // statusText shows the variant name, or nothing when the product or its variant name
            // is missing.
            statusText.setText(variantName);
        }
    }

}
