/*
 * Binds each price alarm record to one row of the price alarm list. For every row, convert reads
 * the AlarmItem and its nested ProductItem and turns missing values into defaults. It then writes
 * the remaining-day label, the record date, the current and alarm prices, the product image and a
 * click hook into the row's data binding. Whether the price views show is decided per row from the
 * display-product flag, ShopperSettingsCache flags and AppConfig. Each bound row sets that
 * visibility in both branches, so a recycled row never keeps an earlier product's state. Taps on
 * the alarm icon reach the host through BaseQuickAdapter's child-click listener.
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
import com.velvania.shopper.databinding.AlarmItemBinding;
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

public final class PriceAlarmListAdapter extends BaseQuickAdapter<AlarmItem, PriceAlarmListAdapter.CustomViewHolder> {

    /**
     * Holds the data binding for one row; it is built once per inflated row and reused as
     * RecyclerView recycles the row.
     */
    public final class CustomViewHolder extends BaseViewHolder {
        private final AlarmItemBinding binding;

        public CustomViewHolder(View view) {
            super(view);
            // DataBindingUtil.bind yields null when the view has no binding, so every later
            // binding access is null-checked.
            this.binding = (AlarmItemBinding) androidx.databinding.DataBindingUtil.bind(view);

            AlarmItemBinding alarmItemBinding = this.binding;
            TextView mainTextView;
            // The color does not depend on the item, so it is set here once per holder rather than
            // on every convert.
            if (alarmItemBinding != null && (mainTextView = alarmItemBinding.titleText) != null) {
                mainTextView.setTextColor(ColorsAndBackgrounds.INSTANCE.getAppMainColor());
            }
        }

        public final AlarmItemBinding getBinding() {
            return this.binding;
        }
    }

    private final ArrayList<AlarmItem> items;
    /**
     * Overwritten at the start of each convert from the current product's display_vat, so it
     * carries no state from one row to the next.
     */
    private boolean displayVat;
    private final String TAG;


    /**
     * The given list becomes BaseQuickAdapter's data and is drawn with the item_price_alarm_list
     * row layout.
     */
    public PriceAlarmListAdapter(ArrayList<AlarmItem> arrayList) {
        super(R.layout.item_price_alarm_list, arrayList);
        this.items = arrayList;
        this.TAG = PriceAlarmListAdapter.class.getSimpleName();
    }

    /**
     * Called by BaseQuickAdapter for each visible position; every argument is treated as possibly
     * null and falls back to a default.
     */
    @Override
    protected void convert(CustomViewHolder viewHolder, AlarmItem alarmItem) {
        Logger logger = Logger.INSTANCE;
        String str = this.TAG;
        logger.d(str, "alert item record_time : " + (alarmItem != null ? alarmItem.getRecordTime() : null) + " time_now : " + Calendar.getInstance().getTimeInMillis());

        // alarm kalan gün sayısı
        Integer innerInt = alarmItem != null ? alarmItem.getRemainingDay() : null;
        // A missing remaining-day count shows as 1. The plural resource is chosen only above 1, so
        // 0 and 1 both take alarm_day, while 3 gives "3 " plus alarm_days.
        int innerInt2 = innerInt != null ? innerInt : 1;
        String days = innerInt2 + " " + this.mContext.getString(
                innerInt2 > 1 ? R.string.alarm_days : R.string.alarm_day
        );

        Long createTime = alarmItem != null ? alarmItem.getRecordTime() : null;
        // The record time is multiplied by 1000, treating it as seconds for the millisecond-based
        // formatter; a null time becomes 0 and so formats the epoch start.
        String format = Toolkt.INSTANCE.getSdf().format(Long.valueOf((createTime != null ? createTime : 0L) * 1000L));

        AlarmItemBinding binding = viewHolder != null ? viewHolder.getBinding() : null;
        TextView daysText = binding != null ? binding.daysText : null;
        if (daysText != null) {
            daysText.setText(days);
        }
        TextView dateText = binding != null ? binding.repeatText : null;
        if (dateText != null) {
            dateText.setText(format);
        }

        ProductItem productData = alarmItem != null ? alarmItem.getProductData() : null;
        String display_vat = productData != null ? productData.getDisplay_vat() : null;
        // A null display_vat counts as false.
        this.displayVat = display_vat != null && ExtensionKt.toBooleanVelvaNia(display_vat);
        if (binding != null) {
            binding.setItem(alarmItem);
        }
        Double currentPrice = alarmItem != null ? alarmItem.getCurrentPrice() : null;
        // Missing current and alarm prices are formatted as 0.
        double innerDouble = currentPrice != null ? currentPrice : 0.0;
        Double alarmPrice = alarmItem != null ? alarmItem.getAlarmPrice() : null;
        double innerDouble2 = alarmPrice != null ? alarmPrice : 0.0;

        // The tr-TR locale groups digits with dots and uses a comma decimal, so with a decimal
        // count of 2, 1234.5 becomes "1.234,50". A null currency is concatenated as the text
        // "null", and the vat resource is appended only when displayVat is false.
        String currentPriceText = String.format(new Locale("tr", "TR"), "%,." + AppConfig.INSTANCE.getPriceDecimalCount() + "f", innerDouble) + ' ' + (alarmItem != null ? alarmItem.getCurrency() : null) + (!this.displayVat ? " " + this.mContext.getString(R.string.vat) : "");

        // The alarm price gets the same formatting and goes into timeText.
        String format2 = String.format(new Locale("tr", "TR"), "%,." + AppConfig.INSTANCE.getPriceDecimalCount() + "f", innerDouble2) + ' ' + (alarmItem != null ? alarmItem.getCurrency() : null) + (!this.displayVat ? " " + this.mContext.getString(R.string.vat) : "");

        TextView titleText = binding != null ? binding.titleText : null;
        if (titleText != null) {
            titleText.setText(currentPriceText);
        }
        TextView timeText = binding != null ? binding.timeText : null;
        if (timeText != null) {
            timeText.setText(format2);
        }

        ProductItem productData2 = alarmItem != null ? alarmItem.getProductData() : null;
        String is_display_product = productData2 != null ? productData2.is_display_product() : null;
        ShopperSettingsCache settings = ShopperSettingsCache.INSTANCE;
        // prices are hidden for display products, when the settings restrict them, or when the product is out of stock
        if ("1".equals(is_display_product)
                || ((Boolean.TRUE.equals(settings.getHidePricesIfNoLogin()) || Boolean.TRUE.equals(settings.getForceDealer())) && !AppConfig.INSTANCE.isPriceRestrictionLifted())
                || (Boolean.TRUE.equals(settings.getHidePricesIfNoStock()) && productData2 != null && !productData2.getIn_stock())) {
            // Any one of the three conditions hides both price views. The settings restriction is
            // skipped once AppConfig reports the price restriction lifted, and a missing product
            // never triggers the stock condition.
            if (titleText != null) {
                titleText.setVisibility(View.GONE);
            }
            if (timeText != null) {
                timeText.setVisibility(View.GONE);
            }
        } else {
            // Visibility is set explicitly here so a recycled row does not keep the hidden state
            // of an earlier product.
            if (titleText != null) {
                titleText.setVisibility(View.VISIBLE);
            }
            if (timeText != null) {
                timeText.setVisibility(View.VISIBLE);
            }
        }


        String innerString = "";
        ProductItem productData4 = alarmItem != null ? alarmItem.getProductData() : null;
        ProductImageItem image = productData4 != null ? productData4.getImage() : null;
        String small = image != null ? image.getSmall() : null;
        if (small != null) {
            innerString = small;
        }

        // A null small image URL becomes an empty string before it goes through
        // Tool.encodeTurkishCharactersInUrl.
        String updatedSmall = Tool.encodeTurkishCharactersInUrl(innerString);

        ImageView imageView = binding != null ? binding.deleteIcon : null;
        if (imageView != null) {
            // The product image is loaded into the binding's deleteIcon view and scaled with
            // fitCenter.
            Glide.with(imageView.getContext()).load(updatedSmall).apply(
                    new RequestOptions().fitCenter()
            ).into(imageView);
        }
        ImageView imageView2 = binding != null ? binding.alarmIcon : null;
        if (imageView2 != null) {
            // Registers the alarmIcon id with BaseQuickAdapter so taps on it go to the adapter's
            // item-child-click listener.
            viewHolder.addOnClickListener(imageView2.getId());
        }
    }
}
