/*
 * Binds each campaign into a row with a radio button, an optional deadline and a divider line. The
 * adapter keeps the same list it gives the base class and reads it only to find the last entry,
 * whose row drops its divider. convert styles the views, sets the label, shows or hides the
 * deadline from the finish date, copies the checked flag, then sets the divider. Every view lookup
 * and model read is null-guarded.
 */
package com.velvania.shopper.app_modules.hopi;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvania.shopper.custom_views.FontManager;
import com.velvania.shopper.model.data.HopiDataModel;
import com.velvania.shopper.util.Logger;
import com.velvania.shopper.util.Toolkt;
import com.velvania.storeexpress.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;

public final class HopiCampaignAdapter extends BaseQuickAdapter<HopiDataModel.Campaign, BaseViewHolder> {
    /**
     * Same instance passed to super, so it must hold exactly the displayed items for the last-row
     * check to work.
     */
    private final List<HopiDataModel.Campaign> campaigns;
    private final String logTag = HopiCampaignAdapter.class.getSimpleName();

    public HopiCampaignAdapter(List<HopiDataModel.Campaign> list) {
        super(R.layout.item_hopi_campaign, list);
        this.campaigns = list;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HopiDataModel.Campaign campaign) {
        // A null holder leaves all four views null, and every later step then skips them.
        RadioButton radioButton = baseViewHolder != null ? (RadioButton) baseViewHolder.getView(R.id.radio_button) : null;
        TextView textViewDeadline = baseViewHolder != null ? (TextView) baseViewHolder.getView(R.id.deadline) : null;
        TextView textViewTime = baseViewHolder != null ? (TextView) baseViewHolder.getView(R.id.time) : null;
        View view = baseViewHolder != null ? baseViewHolder.getView(R.id.line) : null;

        if (radioButton != null) {
            radioButton.setTypeface(FontManager.getTitleFont());
        }

        if (textViewDeadline != null) {
            textViewDeadline.setTypeface(FontManager.getPrimaryFont());
        }

        if (textViewTime != null) {
            textViewTime.setTypeface(FontManager.getPrimaryFont());
        }

        // An empty name stands for continuing without a campaign and shows a localized text; a
        // null campaign is not equal to "" and gets an empty label below.
        if (Intrinsics.areEqual(campaign != null ? campaign.getName() : null, "")) {
            if (radioButton != null) {
                radioButton.setText(this.mContext.getString(R.string.hopi_continue_without_campaign_selection));
            }
        } else if (radioButton != null) {
            String name = campaign != null ? campaign.getName() : null;
            radioButton.setText(name != null ? name : "");
        }

        try {
            Logger.INSTANCE.d(this.logTag, "finish date : " + (campaign != null ? campaign.getFinish_date() : null));
            String finishDate = campaign != null ? campaign.getFinish_date() : null;
            // finish_date holds seconds; the formatter expects milliseconds
            Long finishSeconds = StringsKt.toLongOrNull(finishDate != null ? finishDate : "");
            // A missing or non-numeric value parses to null and becomes 0; for example "90" gives
            // 90000 ms, while "abc" gives 0.
            long finishMillis = (finishSeconds != null ? finishSeconds : 0L) * 1000;
            // Zero or negative values hide both the deadline label and the time.
            if (finishMillis > 0L) {
                if (textViewTime != null) {
                    textViewTime.setVisibility(View.VISIBLE);
                }
                if (textViewDeadline != null) {
                    textViewDeadline.setVisibility(View.VISIBLE);
                }
                String dateText = " " + Toolkt.INSTANCE.getSdf().format(Long.valueOf(finishMillis));
                if (textViewTime != null) {
                    textViewTime.setText(dateText);
                }
            } else {
                if (textViewTime != null) {
                    textViewTime.setVisibility(View.GONE);
                }
                if (textViewDeadline != null) {
                    textViewDeadline.setVisibility(View.GONE);
                }
            }
        } catch (Exception exc) {
            // Any failure in the block, such as the formatter rejecting the value, also hides both
            // date views.
            Logger logger = Logger.INSTANCE;
            String TAG = this.logTag;
            logger.d(TAG, "Tarih formatında problem var " + exc.getLocalizedMessage());
            if (textViewTime != null) {
                textViewTime.setVisibility(View.GONE);
            }
            if (textViewDeadline != null) {
                textViewDeadline.setVisibility(View.GONE);
            }
        }

        if (radioButton != null) {
            radioButton.setChecked(campaign != null ? campaign.getChecked() : false);
        }

        // No divider under the last campaign
        if (view != null) {
            // The check uses equals, so an earlier entry equal to the last one also loses its
            // divider.
            view.setVisibility(Intrinsics.areEqual(campaign, CollectionsKt.last(this.campaigns)) ? View.GONE : View.VISIBLE);
        }
    }
}
