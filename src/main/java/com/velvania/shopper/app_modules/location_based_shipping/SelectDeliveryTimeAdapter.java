/*
 * Binds each delivery time slot into a checkbox row labelled with its time range and an available
 * or not-available suffix. The status flag drives the label suffix, the text color and whether the
 * row is clickable, and the selected flag drives the checked state. The list passed in is also
 * kept in a field, though convert reads only the bound item.
 */
package com.velvania.shopper.app_modules.location_based_shipping;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.velvania.shopper.custom_views.FontManager;
import com.velvania.shopper.model.data.LocationBasedOperationModel;
import com.velvania.storeexpress.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SelectDeliveryTimeAdapter extends BaseQuickAdapter<LocationBasedOperationModel, BaseViewHolder> {
    /**
     * Same instance handed to the base class.
     */
    private final List<LocationBasedOperationModel> items;

    public SelectDeliveryTimeAdapter(List<LocationBasedOperationModel> list) {
        super(R.layout.item_select_delivery_time, list);
        this.items = list;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LocationBasedOperationModel locationBasedOperationModel) {
        // The view is cast to MaterialCheckBox but held as a plain CheckBox, since only CheckBox
        // methods are used.
        CheckBox materialCheckBox = baseViewHolder != null ? (MaterialCheckBox) baseViewHolder.getView(R.id.check_box) : null;

        if (materialCheckBox != null) {
            materialCheckBox.setTypeface(FontManager.getTitleFont());
        }

        String timeStart = locationBasedOperationModel != null ? locationBasedOperationModel.getTimeStart() : null;
        String timeEnd = locationBasedOperationModel != null ? locationBasedOperationModel.getTimeEnd() : null;
        String timeRange = timeStart + " - " + timeEnd;

        // Only a status of exactly TRUE counts as available; null or false, and a null model, give
        // the not-available styling.
        boolean isAvailable = locationBasedOperationModel != null ? Intrinsics.areEqual(locationBasedOperationModel.getStatus(), Boolean.TRUE) : false;

        // For example a start of "09:00" and an end of "12:00" with TRUE status give "09:00 -
        // 12:00" followed by the localized available text in parentheses.
        String label = isAvailable ? timeRange + " (" + this.mContext.getString(R.string.available) + ")" : timeRange + " (" + this.mContext.getString(R.string.not_available) + ")";

        if (isAvailable) {
            Context context = this.mContext;
            if (context != null && materialCheckBox != null) {
                materialCheckBox.setTextColor(ContextCompat.getColor(context, R.color.md_black_1000));
            }
            View itemView = baseViewHolder != null ? baseViewHolder.itemView : null;
            if (itemView != null) {
                // A clickable item view accepts taps; unavailable rows below are made
                // non-clickable, and both cases are set explicitly so each row gets the state
                // matching its own status.
                itemView.setClickable(true);
            }
        } else {
            Context context2 = this.mContext;
            if (context2 != null && materialCheckBox != null) {
                materialCheckBox.setTextColor(ContextCompat.getColor(context2, R.color.md_grey_400));
            }
            View itemView = baseViewHolder != null ? baseViewHolder.itemView : null;
            if (itemView != null) {
                itemView.setClickable(false);
            }
        }

        if (materialCheckBox != null) {
            // Only a TRUE selected flag checks the box; null leaves it unchecked.
            materialCheckBox.setChecked(locationBasedOperationModel != null ? Intrinsics.areEqual(locationBasedOperationModel.getIsSelected(), Boolean.TRUE) : false);
        }

        if (materialCheckBox != null) {
            materialCheckBox.setText(label);
        }
    }
}
