/*
 * Binds the cart's campaign block: an optional header title and a nested vertical list of
 * campaigns whose taps go to the given BasketAdapter listener.
 */
package com.velvania.shopper.app_modules.basket;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvania.shopper.model.CommonPageItem;
import com.velvania.shopper.model.Translation;
import com.velvania.shopper.model.response.GetCartResponseItem;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.storeexpress.R;

import java.util.List;

/**
 * The cart's campaigns section: its header and the campaigns the customer can choose from.
 */
public final class CampaignContainerViewHolder extends RecyclerView.ViewHolder {
    private final View containerView;
    private final TextView titleView;
    private final RecyclerView recyclerView;

    public CampaignContainerViewHolder(View v) {
        super(v);
        containerView = v.findViewById(R.id.campaign_container);
        titleView = v.findViewById(R.id.title);
        recyclerView = v.findViewById(R.id.recyclerview);
    }

    public final View getContainerView() {
        return containerView;
    }

    /**
     * Works on the passed holder's views rather than its own, so callers pass the holder being
     * bound. Each call builds a new CampaignSelectAdapter and layout manager, replacing whatever
     * the list showed before.
     */
    public final void bind(CommonPageItem baseItem, CampaignContainerViewHolder holder, List<GetCartResponseItem.DataBean.CampaignListBean> campaigns, BasketAdapter.CampaignClickListener listener) {
        Translation<String> header = baseItem.getHeader();
        // The title shows only when the item asks for a header and has one; otherwise it is
        // removed from layout with GONE.
        if (baseItem.is_header_visible() && header != null) {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(ExtensionKt.getLocaleValueWithDefault(header));
        } else {
            holder.titleView.setVisibility(View.GONE);
        }
        CampaignSelectAdapter adapter = new CampaignSelectAdapter(campaigns);
        adapter.setListener(listener);
        // With nested scrolling off, the inner list moves with the outer cart list instead of
        // scrolling on its own.
        holder.recyclerView.setNestedScrollingEnabled(false);
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
        holder.recyclerView.setAdapter(adapter);
    }
}
