/*
 * RecyclerView adapter for a quantity picker. Each non-null string is a tappable quantity row, and
 * a null entry stands for a loading row with a progress bar. The list passed in is kept and
 * changed in place by updateData. The last bound progress holder is remembered so hideProgress can
 * hide its spinner later. Taps report the row position to the listener.
 */
package com.velvania.shopper.app_modules.product_detail.quantity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvania.storeexpress.R;

import java.util.ArrayList;

public final class QuantityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final QuantityClickListener listener;
    private final ArrayList<String> quantities;
    /**
     * Set only when a progress row is bound. While it is null, hideProgress does nothing.
     */
    private ProgressViewHolder progressHolder;
    private final int progressViewType = 1;
    /**
     * Never assigned, so it holds the int default of 0, which keeps it distinct from
     * progressViewType (1).
     */
    private int itemViewType;

    public QuantityAdapter(ArrayList<String> mProductQuantityData, QuantityClickListener mItemClickListener) {
        super();
        quantities = mProductQuantityData;
        listener = mItemClickListener;
    }

    public final void hideProgress() {
        ProgressBar progressBar;
        if (progressHolder != null) {
            ProgressViewHolder holder = progressHolder;
            progressBar = holder != null ? holder.getProgressBar() : null;
        } else {
            progressBar = null;
        }

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return this.quantities.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries map to the progress type. For ["1", "2", null], positions 0 and 1 give 0
        // and position 2 gives 1.
        return this.quantities.get(position) == null ? progressViewType : this.itemViewType;
    }

    public final void updateData(ArrayList<String> data) {
        // Clears and refills the same list object passed to the constructor, so whoever else holds
        // that list sees the new contents too.
        quantities.clear();
        quantities.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recyclerHolder, int i) {
        final String quantity = this.quantities.get(i);
        if (recyclerHolder instanceof ProgressViewHolder) {
            progressHolder = (ProgressViewHolder)recyclerHolder;
        } else if (recyclerHolder instanceof QuantityViewHolder) {
            QuantityViewHolder quantityHolder = (QuantityViewHolder)recyclerHolder;
            quantityHolder.getQuantityText().setText(quantity);
            // The click handler captures the bound position i. The progress row gets no click
            // handler.
            quantityHolder.itemView.setOnClickListener((currentView) -> onItemClick(this, i, currentView));
        }

    }

    private static final void onItemClick(final QuantityAdapter adapter, final int pos, final View it) {
        adapter.listener.onQuantityClick(pos);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view;
        // Any other type, which in practice is progressViewType, inflates the loading layout.
        if(i == itemViewType){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_quantity_dialog, parent, false);
            return new QuantityViewHolder(view);
        } else {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_bar_loading, parent, false);
        return new ProgressViewHolder(view);
        }
    }

    public final class QuantityViewHolder extends RecyclerView.ViewHolder {
        private final TextView quantityText;

        public QuantityViewHolder(View view) {
            super(view);
            View textView = view.findViewById(R.id.product_quantity_text_view);
            quantityText = (TextView)textView;
        }

        public final TextView getQuantityText() {
            return quantityText;
        }
    }

    public final class ProgressViewHolder extends RecyclerView.ViewHolder {
        private final ProgressBar progressBar;

        public ProgressViewHolder(View view) {
            super(view);
            View barView = view.findViewById(R.id.progress_bar);
            progressBar = (ProgressBar)barView;
        }

        public final ProgressBar getProgressBar() {
            return progressBar;
        }
    }

    public interface QuantityClickListener {
        void onQuantityClick(int pos);
    }
}
