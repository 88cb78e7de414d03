/*
 * Lists the cart's campaigns as rows with a checkbox, a title and an optional description, both
 * rendered from HTML. The checkbox reflects each campaign's selected flag; a tap is reported to
 * the CampaignClickListener, and the caller must update the data and rebind to change the check
 * state. Rows whose text has a link keep the link tappable and select only through the checkbox,
 * while other rows select through a tap anywhere on the row.
 */
package com.velvania.shopper.app_modules.basket;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvania.shopper.model.response.GetCartResponseItem;
import com.velvania.shopper.util.ColorsAndBackgrounds;
import com.velvania.storeexpress.R;

import java.util.ArrayList;
import java.util.List;

public class CampaignSelectAdapter extends RecyclerView.Adapter<CampaignSelectAdapter.CampaignViewHolder> {

    /**
     * The list passed to the constructor is used as given, not copied.
     */
    private List<GetCartResponseItem.DataBean.CampaignListBean> campaigns = new ArrayList<>();
    /**
     * setListener must be called before any row can be tapped, because the click handlers call it
     * without a null check.
     */
    private BasketAdapter.CampaignClickListener listener = null;

    public CampaignSelectAdapter(List<GetCartResponseItem.DataBean.CampaignListBean> campaigns) {
        this.campaigns = campaigns;
    }

    @Override
    public void onBindViewHolder(CampaignViewHolder holder, int position) {
        // The description is shown only when it is non-empty and has no "img" substring; a null
        // description would throw here.
        if (!campaigns.get(position).getDescription().isEmpty() && !campaigns.get(position).getDescription().contains("img")) {
            holder.descriptionView.setVisibility(View.VISIBLE);
            holder.descriptionView.setText(Html.fromHtml(campaigns.get(position).getDescription()));
        } else {
            holder.descriptionView.setVisibility(View.GONE);
        }
        holder.titleView.setText(Html.fromHtml(campaigns.get(position).getTitle()));
        // A null selected flag is treated as unchecked.
        Boolean selected = campaigns.get(position).getSelected() == null ? false : campaigns.get(position).getSelected();
        // The old listener is removed before setChecked, so recycled holders don't report a click
        // for this programmatic change.
        holder.selectBox.setOnCheckedChangeListener(null);
        holder.selectBox.setChecked(selected);
        // Texts with links stay tappable, so only the checkbox itself selects the campaign
        if (campaigns.get(position).getDescription().contains("href") || campaigns.get(position).getTitle().contains("href")) {
            holder.titleView.setMovementMethod(LinkMovementMethod.getInstance());
            holder.descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
            holder.selectBox.setClickable(true);
            // Clears any row click left on a recycled holder that earlier showed a row without
            // links.
            holder.itemView.setOnClickListener(null);
            holder.selectBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Uses the position captured at bind time, so the row must be rebound if the
                    // list is changed.
                    listener.onCampaignClick(campaigns.get(position));
                }
            });
        } else {
            // The checkbox ignores taps here, so its state changes only when the caller updates
            // selected and rebinds.
            holder.selectBox.setClickable(false);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onCampaignClick(campaigns.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return campaigns.size();
    }

    @Override
    public CampaignViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_campaign, parent, false);
        return new CampaignViewHolder(view);
    }

    public void setListener(BasketAdapter.CampaignClickListener listener) {
        this.listener = listener;
    }

    public static class CampaignViewHolder extends RecyclerView.ViewHolder {
        private CheckBox selectBox;
        private TextView titleView;
        private TextView descriptionView;

        private CampaignViewHolder(View itemView) {
            super(itemView);
            selectBox = itemView.findViewById(R.id.checkbox);
            titleView = itemView.findViewById(R.id.title);
            descriptionView = itemView.findViewById(R.id.description);

            // Every checkbox gets its tint once, when the holder is created.
            selectBox.setButtonTintList(ColorsAndBackgrounds.INSTANCE.getCartCampaignCheckboxBackground());
        }
    }
}
