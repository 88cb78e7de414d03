/*
 * Renders product variants as tappable cards and tells its owner which VariantItem is chosen. The
 * constructor can mark and report a preselected variant before any binding happens. isImageMode
 * picks one layout for the whole list from the variant-as-photo setting and whether every variant
 * has an image URL; onCreateViewHolder inflates that layout, and onBindViewHolder colours borders,
 * labels and stock indicators from each item's flags and the cached stock alarm tag. Tapping a
 * card moves the single selection to it, refreshes all rows and invokes the callback.
 */
package com.velvania.shopper.app_modules.product_detail;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velvania.shopper.ShopperSettingsCache;
import com.velvania.shopper.custom_views.FontManager;
import com.velvania.shopper.model.VariantItem;
import com.velvania.shopper.util.ColorsAndBackgrounds;
import com.velvania.storeexpress.R;

import java.util.Iterator;
import java.util.List;

public class VariantSelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives the selected variant, both from a user tap and from the constructor's automatic
     * choice.
     */
    public interface VariantSelectionCallback {
        void onVariantSelected(VariantItem item);
    }

    private final VariantSelectionCallback listener;
    /**
     * The adapter writes selection flags straight into these items, so the owner's list reflects
     * the current choice.
     */
    private List<VariantItem> items;
    /**
     * Latched: once isImageMode finds a reason for text mode it stays false, and no code path sets
     * it back to true.
     */
    private boolean allImages = true;

    /**
     * selectedVariantTypeID is dereferenced only when the list has more than one item and
     * auto-select is on, so a null is tolerated only on the other paths.
     */
    public VariantSelectorAdapter(String selectedVariantTypeID, List<VariantItem> items, VariantSelectionCallback listener) {
        this.items = items;
        this.listener = listener;
        // One variant means no choice to make; it is selected and reported whatever its stock
        // state.
        if (items.size() == 1) {
            items.get(0).setSelected(true);
            listener.onVariantSelected(items.get(0));
            return;
        } else if (!ShopperSettingsCache.INSTANCE.isAutoSelectFirstVariant()) {
            return;
        } else {
            // "" or "0" counts as no requested type, so the constructor ends without selecting
            // anything.
            if (selectedVariantTypeID.equals("") || selectedVariantTypeID.isEmpty() || selectedVariantTypeID.equals("0")) {
                return;
            }
        }
        // The first in-stock item with a matching type id wins and later matches are ignored.
        // Example: id "3" with [X id 3 in stock, Y id 3 in stock] selects only X; if every match
        // is out of stock nothing is selected.
        Iterator<VariantItem> it = items.iterator();
        while (true) {
            if (it.hasNext()) {
                VariantItem next = it.next();
                if (next.getType_id() != null && next.getType_id().equals(selectedVariantTypeID) && next.getIn_stock()) {
                    next.setSelected(true);
                    listener.onVariantSelected(next);
                    return;
                }
            } else {
                return;
            }
        }
    }

    /**
     * Unselects every item before marking the tapped one, keeping a single selection;
     * notifyDataSetChanged then redraws all rows, since the previously selected card may be off
     * screen or anywhere in the list, and only then is the listener told.
     */
    private void selectImageVariant(int position, View itemView) {
        int index = 0;
        while (index < items.size()) {
            VariantItem item1 = items.get(index);
            item1.setSelected(false);
            index++;
        }
        items.get(position).setSelected(true);
        notifyDataSetChanged();
        listener.onVariantSelected(items.get(position));
    }

    /**
     * Text cards follow the same steps as image cards: clear all flags, mark the tapped position,
     * refresh every row, then notify.
     */
    private void selectTextVariant(int position, View itemView) {
        int index = 0;
        while (index < items.size()) {
            VariantItem item1 = items.get(index);
            item1.setSelected(false);
            index++;
        }
        items.get(position).setSelected(true);
        notifyDataSetChanged();
        listener.onVariantSelected(items.get(position));
    }

    // Image layout only when photos are enabled and every variant has an image.
    private boolean isImageMode() {
        // The setting is checked inside the loop, so an empty list never reads it and returns the
        // current allImages value.
        for (int i = 0; i < items.size(); i++) {
            String imageUrl = items.get(i).getType_image();
            if (!ShopperSettingsCache.INSTANCE.getVariantAsPhoto()) {
                allImages = false;
                return allImages;
            }
            if (imageUrl == null) {
                allImages = false;
                return allImages;
            } else if (imageUrl.isEmpty()) {
                allImages = false;
                return allImages;
            }
        }
        return allImages;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position is not used, so one view type covers every row and the list is either all image
        // cards or all text cards.
        if (isImageMode()) {
            return 1;
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates an ImageViewHolder for exactly this
        // type value.
        if (holder.getItemViewType() == 1) {
            ImageViewHolder holder1 = (ImageViewHolder) holder;
            // Baseline border chosen from the selected flag; out-of-stock rows may receive the
            // passive border further down.
            holder1.cardView.setBackground(items.get(position).getSelected() ? ColorsAndBackgrounds.INSTANCE.getDrawBorderForVariantWithAppMainColor() : ColorsAndBackgrounds.INSTANCE.getDrawBorderForActiveVariant());
            Glide.with(holder.itemView.getContext()).load(items.get(position).getType_image()).apply(RequestOptions.circleCropTransform()).into(holder1.image);
            holder1.noStockImage.setVisibility(this.items.get(position).getIn_stock() ? View.GONE : View.VISIBLE);
            holder1.name.setText(items.get(position).getType());

            if (items.get(position).getIn_stock()) {
                holder1.stockAlarmFrame.setVisibility(View.GONE);
            } else if (ShopperSettingsCache.INSTANCE.getStockAlarmTag() != null && !TextUtils.isEmpty(ShopperSettingsCache.INSTANCE.getStockAlarmTag().getPositionDetail())) {
                if (ShopperSettingsCache.INSTANCE.getStockAlarmTag().getPositionDetail().equals("hide")) {
                    holder1.stockAlarmFrame.setVisibility(View.GONE);
                } else {
                    holder1.stockAlarmImage.setColorFilter(this.items.get(position).getSelected() ? ColorsAndBackgrounds.INSTANCE.getDetailVariantSelectColor() : Color.parseColor("#9d9998"));
                    holder1.stockAlarmFrame.setVisibility(View.VISIBLE);
                    holder1.cardView.setBackground(items.get(position).getSelected() ? ColorsAndBackgrounds.INSTANCE.getDrawBorderForVariantWithAppMainColor() : ColorsAndBackgrounds.INSTANCE.getDrawBorderForPassiveVariant());
                }
            }
            // The position is fixed when the row is bound; after a click, notifyDataSetChanged
            // rebinds and replaces these listeners.
            holder1.itemView.setOnClickListener(view -> selectImageVariant(position, view));
        } else {
            TextViewHolder holder1 = (TextViewHolder) holder;
            holder1.cardView.setBackground(items.get(position).getSelected() ? ColorsAndBackgrounds.INSTANCE.getDrawBorderForVariantWithAppMainColor() : ColorsAndBackgrounds.INSTANCE.getDrawBorderForActiveVariant());
            holder1.text.setTextColor(items.get(position).getSelected() ? ColorsAndBackgrounds.INSTANCE.getDetailVariantSelectColor() : Color.parseColor("#646464"));
            holder1.text.setText(items.get(position).getType());
            if (!this.items.get(position).getIn_stock()) {
                holder1.noStockImage.setBackgroundResource(R.drawable.ic_out_of_stock);
                holder1.noStockImage.setVisibility(View.VISIBLE);
            } else {
                // Clearing with resource 0 removes an out-of-stock icon left over from a previous
                // binding of this holder.
                holder1.noStockImage.setBackgroundResource(0);
                holder1.noStockImage.setVisibility(View.GONE);
            }

            if (items.get(position).getIn_stock()) {
                holder1.stockAlarmFrame.setVisibility(View.GONE);
            } else if (ShopperSettingsCache.INSTANCE.getStockAlarmTag() != null && !TextUtils.isEmpty(ShopperSettingsCache.INSTANCE.getStockAlarmTag().getPositionDetail())) {
                if (ShopperSettingsCache.INSTANCE.getStockAlarmTag().getPositionDetail().equals("hide")) {
                    holder1.stockAlarmFrame.setVisibility(View.GONE);
                } else {
                    // Showing the alarm also lightens the label for unselected rows, replacing the
                    // #646464 colour set earlier.
                    holder1.text.setTextColor(this.items.get(position).getSelected() ? ColorsAndBackgrounds.INSTANCE.getDetailVariantSelectColor() : Color.parseColor("#CDCDCD"));
                    holder1.stockAlarmImage.setColorFilter(this.items.get(position).getSelected() ? ColorsAndBackgrounds.INSTANCE.getDetailVariantSelectColor() : Color.parseColor("#CDCDCD"));
                    holder1.stockAlarmFrame.setVisibility(View.VISIBLE);
                    holder1.cardView.setBackground(items.get(position).getSelected() ? ColorsAndBackgrounds.INSTANCE.getDrawBorderForVariantWithAppMainColor() : ColorsAndBackgrounds.INSTANCE.getDrawBorderForPassiveVariant());
                }
            }
            holder1.itemView.setOnClickListener(view -> selectTextVariant(position, view));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        // 1 means image card layout; every other value falls back to the text card layout.
        if (viewType == 1) {
            holder = new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_variant, parent, false));
        } else {
            holder = new TextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_variant, parent, false));
        }

        return holder;
    }

    /**
     * Caches the image card's child views; the outer adapter reads even the private fields, which
     * Java allows for inner classes.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView name;
        private ImageView noStockImage;
        public FrameLayout stockAlarmFrame;
        private ImageView stockAlarmImage;
        public CardView cardView;

        public ImageViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            stockAlarmImage = view.findViewById(R.id.stock_alarm_image_view);
            stockAlarmFrame = view.findViewById(R.id.stock_alarm_frame_layout);
            noStockImage = view.findViewById(R.id.no_stock_image_view);
            cardView = view.findViewById(R.id.image_variant_card_view);
            name = view.findViewById(R.id.image_name);
        }
    }

    public class TextViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public ImageView noStockImage;
        public FrameLayout stockAlarmFrame;
        public ImageView stockAlarmImage;
        public TextView text;

        public TextViewHolder(View view) {
            super(view);
            text = view.findViewById(R.id.text);
            stockAlarmImage = view.findViewById(R.id.stock_alarm_image_view);
            stockAlarmFrame = view.findViewById(R.id.stock_alarm_frame_layout);
            cardView = view.findViewById(R.id.text_variant_card_view);
            noStockImage = view.findViewById(R.id.no_stock_image_view);
            // The typeface is set once per holder because onBindViewHolder never changes it.
            text.setTypeface(FontManager.getTitleFont());
        }
    }
}
