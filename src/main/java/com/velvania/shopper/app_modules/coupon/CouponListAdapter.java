/*
 * Renders each coupon in a list row and lets the user copy its code. convert fills the row: it
 * hands the coupon to the row's data binding, then writes the amount, used state, minimum limit
 * and the start and finish times into bound text views, and wires the action button. A click goes
 * to onCopyClick, which copies the code to the clipboard and switches the button to a "copied"
 * look. A Handler then calls resetCopyButton 1500 ms later to restore it. The currency string
 * given at construction is appended to both money texts.
 */
package com.velvania.shopper.app_modules.coupon;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.button.MaterialButton;
import com.velvania.shopper.databinding.CouponBaseBinding;
import com.velvania.shopper.model.data.CouponModel;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.storeexpress.R;

import java.util.List;
import java.util.Objects;

import kotlin.text.StringsKt;

public final class CouponListAdapter extends BaseQuickAdapter<CouponModel, CouponListAdapter.CustomViewHolder> {

    /**
     * Holds the data binding for one row; DataBindingUtil.bind attaches it to the inflated item
     * view, so every view lookup in convert goes through getBinding.
     */
    public final class CustomViewHolder extends BaseViewHolder {
        private final CouponBaseBinding binding;

        public CustomViewHolder(View view) {
            super(view);
            this.binding = (CouponBaseBinding) DataBindingUtil.bind(view);
        }

        public final CouponBaseBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * The same list handed to the base adapter, also kept here.
     */
    private final List<CouponModel> coupons;
    /**
     * Currency label written after each money amount, separated by a space.
     */
    private final String currency;
    private final String tag;

    public CouponListAdapter(List<CouponModel> list, String str) {
        super(R.layout.item_coupon_list, list);
        this.coupons = list;
        this.currency = str;
        this.tag = CouponListAdapter.class.getSimpleName();
    }

    /**
     * Runs on the action button's click; view is the clicked view, so the background color change
     * lands on the button itself. A null code is copied as an empty string. Text size unit 2 is
     * sp, so the label shrinks to 8sp while the copied text is shown.
     */
    private static final void onCopyClick(CouponListAdapter couponListAdapter, CouponModel couponModel, MaterialButton materialButton, View view) {
        Context context = couponListAdapter.mContext;
        String code = couponModel.getCode();
        if (code == null) {
            code = "";
        }
        com.velvania.shopper.util.ExtensionKt.copyToClipboard(context, code);
        view.setBackgroundColor(ContextCompat.getColor(couponListAdapter.mContext, R.color.md_green_600));
        materialButton.setTextSize(2, 8.0f);
        materialButton.setText(couponListAdapter.mContext.getString(R.string.copied));
        // restore the button's look after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                CouponListAdapter.resetCopyButton(view, couponListAdapter, materialButton);
            }
        }, 1500L);
    }

    /**
     * Undoes onCopyClick's look: main app color background, 12sp text and the original copy label.
     */
    private static final void resetCopyButton(View view, CouponListAdapter couponListAdapter, MaterialButton materialButton) {
        view.setBackgroundColor(ContextCompat.getColor(couponListAdapter.mContext, R.color.app_main_color));
        materialButton.setTextSize(2, 12.0f);
        materialButton.setText(couponListAdapter.mContext.getString(R.string.copy_item));
    }

    @Override
    protected void convert(CustomViewHolder customViewHolder, CouponModel couponModel) {
        String percentText;
        if (couponModel != null) {
            CouponBaseBinding binding = customViewHolder != null ? customViewHolder.getBinding() : null;
            if (binding != null) {
                binding.setCoupon(couponModel);
            }
            TextView textView = (customViewHolder == null || (binding = customViewHolder.getBinding()) == null) ? null : binding.statusText;
            if (textView != null) {
                // Objects.equals treats a null type as not "1". Type "1" shows the formatted value
                // followed by the currency, for example productDecimalFormat(10.0) then " " then
                // the currency. Any other type shows "% " followed by the formatted value.
                if (Objects.equals(couponModel.getPercentType(), "1")) {
                    StringBuilder sb = new StringBuilder();
                    Double percentValue = couponModel.getPercentValue();
                    sb.append(percentValue != null ? ExtensionKt.productDecimalFormat(percentValue.doubleValue()) : null);
                    sb.append(' ');
                    sb.append(this.currency);
                    percentText = sb.toString();
                } else {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("% ");
                    Double percentValue2 = couponModel.getPercentValue();
                    sb2.append(percentValue2 != null ? ExtensionKt.productDecimalFormat(percentValue2.doubleValue()) : null);
                    percentText = sb2.toString();
                }
                textView.setText(percentText);
            }
            Integer isUsed = couponModel.isUsed();
            // isUsed equal to 1 shows the used label in green; null or any other value shows the
            // not-used label in red.
            if (isUsed != null && isUsed.intValue() == 1) {
                if (customViewHolder != null && (binding = customViewHolder.getBinding()) != null) {
                    TextView textView2 = binding.descriptionText;
                    if (textView2 != null) {
                        textView2.setTextColor(ContextCompat.getColor(this.mContext, R.color.md_green_600));
                        textView2.setText(this.mContext.getString(R.string.used));
                    }
                }
            } else if (customViewHolder != null && (binding = customViewHolder.getBinding()) != null) {
                TextView textView3 = binding.descriptionText;
                if (textView3 != null) {
                    textView3.setTextColor(ContextCompat.getColor(this.mContext, R.color.md_red_600));
                    textView3.setText(this.mContext.getString(R.string.not_used));
                }
            }
            // Minimum order limit, formatted and followed by the currency; it goes into typeText.
            StringBuilder sb3 = new StringBuilder();
            Double priceMinLimit = couponModel.getPriceMinLimit();
            sb3.append(priceMinLimit != null ? ExtensionKt.productDecimalFormat(priceMinLimit.doubleValue()) : null);
            sb3.append(' ');
            sb3.append(this.currency);
            String minLimitText = sb3.toString();
            TextView textView4 = (customViewHolder == null || (binding = customViewHolder.getBinding()) == null) ? null : binding.typeText;
            if (textView4 != null) {
                textView4.setText(minLimitText);
            }
            String startDate = couponModel.getStartDate();
            // substringBeforeLast drops the text after the last colon, so "10:30:45" becomes
            // "10:30". A value with no colon is kept whole because the third argument is the value
            // itself.
            String startText = startDate != null ? StringsKt.substringBeforeLast(startDate, ":", startDate) : null;
            String finishDate = couponModel.getFinishDate();
            String finishText = finishDate != null ? StringsKt.substringBeforeLast(finishDate, ":", finishDate) : null;
            TextView textView5 = (customViewHolder == null || (binding = customViewHolder.getBinding()) == null) ? null : binding.nameText;
            if (textView5 != null) {
                textView5.setText(startText);
            }
            TextView textView6 = (customViewHolder == null || (binding = customViewHolder.getBinding()) == null) ? null : binding.expiryText;
            if (textView6 != null) {
                textView6.setText(finishText);
            }
            // The listener is set on every bind, so a recycled row's button copies the coupon
            // currently bound to it.
            if (customViewHolder != null && (binding = customViewHolder.getBinding()) != null) {
                final MaterialButton materialButton = binding.actionButton;
                if (materialButton != null) {
                    materialButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            CouponListAdapter.onCopyClick(CouponListAdapter.this, couponModel, materialButton, view);
                        }
                    });
                }
            }
        }
    }
}
