/*
 * Shows a product's variants as selectable cards and reports the chosen one to an
 * OnVariantClickListener. getItemViewType picks one layout for the whole list: image cards (type
 * 1) when hasAllImages finds the photo setting on and every variant has an image, and text cards
 * (type 2) otherwise. onCreateViewHolder inflates the matching layout, and onBindViewHolder draws
 * selection borders, out-of-stock marks and the stock-alarm frame from the cached shop settings. A
 * click clears every variant's selected flag, selects the tapped one, redraws all rows and
 * notifies the listener. The selected flag lives on the VariantItem objects of the list passed in.
 */
package com.velvania.shopper.app_modules.favorite;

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

import java.util.List;

public class VariantAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts true and is only ever set to false, so once a check in hasAllImages fails, every
     * later call returns false and the list stays in text mode.
     */
    private boolean useImages = true;
    private List<VariantItem> variants;
    /**
     * Notified on each click and possibly once from the constructor.
     */
    private final OnVariantClickListener listener;

    /**
     * Holder for the image layout. onBindViewHolder sets the border, image, name, no-stock mark
     * and stock-alarm frame through it.
     */
    public class ImageVariantViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private ImageView stockAlarmImage;
        public FrameLayout stockAlarmFrame;
        private ImageView noStockImage;
        public CardView cardView;
        private TextView nameView;

        public ImageVariantViewHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.image);
            this.stockAlarmImage = (ImageView) view.findViewById(R.id.stock_alarm_image_view);
            this.stockAlarmFrame = (FrameLayout) view.findViewById(R.id.stock_alarm_frame_layout);
            this.noStockImage = (ImageView) view.findViewById(R.id.no_stock_image_view);
            this.cardView = (CardView) view.findViewById(R.id.image_variant_card_view);
            this.nameView = (TextView) view.findViewById(R.id.image_name);
        }
    }

    public interface OnVariantClickListener {
        void onVariantSelected(VariantItem variantItem);
    }

    /**
     * Holder for the text layout; the label gets the title font from FontManager.
     */
    public class TextVariantViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout stockAlarmFrame;
        public TextView textView;
        public ImageView noStockImage;
        public CardView cardView;
        public ImageView stockAlarmImage;

        public TextVariantViewHolder(View view) {
            super(view);
            this.textView = (TextView) view.findViewById(R.id.text);
            this.stockAlarmFrame = (FrameLayout) view.findViewById(R.id.stock_alarm_frame_layout);
            this.cardView = (CardView) view.findViewById(R.id.text_variant_card_view);
            this.noStockImage = (ImageView) view.findViewById(R.id.no_stock_image_view);
            this.stockAlarmImage = (ImageView) view.findViewById(R.id.stock_alarm_image_view);
            this.textView.setTypeface(FontManager.getTitleFont());
        }
    }

    /**
     * str is matched against each variant's type_id. With auto-select on, an empty str or "0"
     * selects nothing; otherwise the first variant whose type_id equals str is marked selected and
     * sent to the listener, so ids "4", "7", "9" with str "7" select the second. No match selects
     * nothing. With auto-select off, str is not used and a single in-stock variant is preselected.
     * The listener is called before any view is bound.
     */
    public VariantAdapter(String str, List<VariantItem> list, OnVariantClickListener onVariantClickListener) {
        this.variants = list;
        this.listener = onVariantClickListener;
        if (ShopperSettingsCache.INSTANCE.isAutoSelectFirstVariant()) {
            if (str.equals("") || str.isEmpty() || str.equals("0")) {
                return;
            }
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getType_id().equals(str)) {
                    list.get(i).setSelected(true);
                    onVariantClickListener.onVariantSelected(list.get(i));
                    return;
                }
            }
            return;
        }
        if (list.size() == 1 && list.get(0).getIn_stock()) {
            list.get(0).setSelected(true);
            onVariantClickListener.onVariantSelected(list.get(0));
        }
    }

    /**
     * Clearing every flag first leaves exactly the tapped variant selected. notifyDataSetChanged
     * redraws all rows so the previous selection loses its border, and the listener is called
     * after the redraw is requested.
     */
    private void onImageVariantClick(int position, View view) {
        for (int i = 0; i < this.variants.size(); i++) {
            this.variants.get(i).setSelected(false);
        }
        this.variants.get(position).setSelected(true);
        notifyDataSetChanged();
        this.listener.onVariantSelected(this.variants.get(position));
    }

    /**
     * Same steps as onImageVariantClick, used by text cards.
     */
    private void onTextVariantClick(int position, View view) {
        for (int i = 0; i < this.variants.size(); i++) {
            this.variants.get(i).setSelected(false);
        }
        this.variants.get(position).setSelected(true);
        notifyDataSetChanged();
        this.listener.onVariantSelected(this.variants.get(position));
    }

    /**
     * Every call scans the whole list. The photo setting is checked inside the loop, so an empty
     * list returns useImages unchanged without reading the setting. For example, images "a.png"
     * then "" fail on the second item and switch image mode off.
     */
    private boolean hasAllImages() {
        for (int i = 0; i < this.variants.size(); i++) {
            String type_image = this.variants.get(i).getType_image();
            if (!ShopperSettingsCache.INSTANCE.getVariantAsPhoto()) {
                this.useImages = false;
                return false;
            }
            if (type_image == null) {
                this.useImages = false;
                return false;
            }
            if (type_image.isEmpty()) {
                this.useImages = false;
                return false;
            }
        }
        return this.useImages;
    }

    @Override
    public int getItemCount() {
        return this.variants.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The result does not depend on position, so all rows share one view type and one holder
        // class.
        return hasAllImages() ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Visibility 8 is GONE and 0 is VISIBLE. A selected image card gets the app main color
        // border, and the others get the active border.
        if (holder.getItemViewType() == 1) {
            ImageVariantViewHolder imageVariantViewHolder = (ImageVariantViewHolder) holder;
            imageVariantViewHolder.cardView.setBackground(this.variants.get(position).getSelected() ? ColorsAndBackgrounds.INSTANCE.getDrawBorderForVariantWithAppMainColor() : ColorsAndBackgrounds.INSTANCE.getDrawBorderForActiveVariant());
            Glide.with(holder.itemView.getContext()).load(this.variants.get(position).getType_image()).apply(RequestOptions.circleCropTransform()).into(imageVariantViewHolder.imageView);
            imageVariantViewHolder.noStockImage.setVisibility(this.variants.get(position).getIn_stock() ? 8 : 0);
            imageVariantViewHolder.nameView.setText(this.variants.get(position).getType());
            // Out of stock: when stockAlarmTag is null or its positionDetail is empty, the frame's
            // visibility is not changed here. "hide" hides the frame. Any other value shows a
            // tinted alarm icon and gives unselected cards the passive border.
            if (this.variants.get(position).getIn_stock()) {
                imageVariantViewHolder.stockAlarmFrame.setVisibility(8);
            } else {
                ShopperSettingsCache shopperSettingsCache = ShopperSettingsCache.INSTANCE;
                if (shopperSettingsCache.getStockAlarmTag() != null && !TextUtils.isEmpty(shopperSettingsCache.getStockAlarmTag().getPositionDetail())) {
                    if (shopperSettingsCache.getStockAlarmTag().getPositionDetail().equals("hide")) {
                        imageVariantViewHolder.stockAlarmFrame.setVisibility(8);
                    } else {
                        imageVariantViewHolder.stockAlarmImage.setColorFilter(this.variants.get(position).getSelected() ? ColorsAndBackgrounds.INSTANCE.getDetailVariantSelectColor() : Color.parseColor("#9d9998"));
                        imageVariantViewHolder.stockAlarmFrame.setVisibility(0);
                        imageVariantViewHolder.cardView.setBackground(this.variants.get(position).getSelected() ? ColorsAndBackgrounds.INSTANCE.getDrawBorderForVariantWithAppMainColor() : ColorsAndBackgrounds.INSTANCE.getDrawBorderForPassiveVariant());
                    }
                }
            }
            // position is captured at bind time; the notifyDataSetChanged after each click rebinds
            // every row with fresh positions.
            imageVariantViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    VariantAdapter.this.onImageVariantClick(position, view);
                }
            });
            return;
        }
        TextVariantViewHolder textVariantViewHolder = (TextVariantViewHolder) holder;
        textVariantViewHolder.cardView.setBackground(this.variants.get(position).getSelected() ? ColorsAndBackgrounds.INSTANCE.getDrawBorderForVariantWithAppMainColor() : ColorsAndBackgrounds.INSTANCE.getDrawBorderForActiveVariant());
        // Unselected text is dark grey. It switches to a lighter grey below when the stock-alarm
        // frame is shown.
        textVariantViewHolder.textView.setTextColor(this.variants.get(position).getSelected() ? ColorsAndBackgrounds.INSTANCE.getDetailVariantSelectColor() : Color.parseColor("#646464"));
        textVariantViewHolder.textView.setText(this.variants.get(position).getType());
        // Resource 0 clears the out-of-stock background on in-stock rows.
        textVariantViewHolder.noStockImage.setBackgroundResource(this.variants.get(position).getIn_stock() ? 0 : R.drawable.ic_out_of_stock);
        textVariantViewHolder.noStockImage.setVisibility(this.variants.get(position).getIn_stock() ? 8 : 0);
        if (this.variants.get(position).getIn_stock()) {
            textVariantViewHolder.stockAlarmFrame.setVisibility(8);
        } else {
            ShopperSettingsCache shopperSettingsCache2 = ShopperSettingsCache.INSTANCE;
            // Same stock-alarm rules as image cards: a null tag or empty positionDetail leaves the
            // frame as it is, and "hide" hides it.
            if (shopperSettingsCache2.getStockAlarmTag() != null && !TextUtils.isEmpty(shopperSettingsCache2.getStockAlarmTag().getPositionDetail())) {
                if (shopperSettingsCache2.getStockAlarmTag().getPositionDetail().equals("hide")) {
                    textVariantViewHolder.stockAlarmFrame.setVisibility(8);
                } else {
                    textVariantViewHolder.textView.setTextColor(this.variants.get(position).getSelected() ? ColorsAndBackgrounds.INSTANCE.getDetailVariantSelectColor() : Color.parseColor("#CDCDCD"));
                    textVariantViewHolder.stockAlarmImage.setColorFilter(this.variants.get(position).getSelected() ? ColorsAndBackgrounds.INSTANCE.getDetailVariantSelectColor() : Color.parseColor("#CDCDCD"));
                    textVariantViewHolder.stockAlarmFrame.setVisibility(0);
                    textVariantViewHolder.cardView.setBackground(this.variants.get(position).getSelected() ? ColorsAndBackgrounds.INSTANCE.getDrawBorderForVariantWithAppMainColor() : ColorsAndBackgrounds.INSTANCE.getDrawBorderForPassiveVariant());
                }
            }
        }
        textVariantViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                VariantAdapter.this.onTextVariantClick(position, view);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Any type other than 1 inflates the text layout.
        if (viewType == 1) {
            return new ImageVariantViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_image_variant, viewGroup, false));
        }
        return new TextVariantViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_text_variant, viewGroup, false));
    }
}
