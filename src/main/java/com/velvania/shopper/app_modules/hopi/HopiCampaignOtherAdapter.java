/*
 * Binds each campaign into a row with a single title-font text view and a divider line. The list
 * given to the base class is also kept here and read only to find its last entry, so the final row
 * hides its divider. A null campaign or name shows an empty label.
 */
package com.velvania.shopper.app_modules.hopi;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvania.shopper.custom_views.FontManager;
import com.velvania.shopper.model.data.HopiDataModel;
import com.velvania.storeexpress.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class HopiCampaignOtherAdapter extends BaseQuickAdapter<HopiDataModel.Campaign, BaseViewHolder> {
    /**
     * Same instance as the base list; it must match the displayed items for the last-row check.
     */
    private final List<HopiDataModel.Campaign> campaigns;

    public HopiCampaignOtherAdapter(List<HopiDataModel.Campaign> list) {
        super(R.layout.item_hopi_other_campaign, list);
        this.campaigns = list;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HopiDataModel.Campaign campaign) {
        TextView textView = baseViewHolder != null ? (TextView) baseViewHolder.getView(R.id.text_view) : null;
        View view = baseViewHolder != null ? baseViewHolder.getView(R.id.line) : null;

        if (textView != null) {
            textView.setTypeface(FontManager.getTitleFont());
        }

        if (textView != null) {
            String name = campaign != null ? campaign.getName() : null;
            textView.setText(name != null ? name : "");
        }

        // No divider under the last campaign
        if (view != null) {
            // Compared with equals, so an earlier entry equal to the last one also hides its
            // divider.
            view.setVisibility(Intrinsics.areEqual(campaign, CollectionsKt.last(this.campaigns)) ? View.GONE : View.VISIBLE);
        }
    }
}
