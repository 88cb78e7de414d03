/*
 * Shows one chip per product, labeled with the type of the product's first variant. That variant's
 * selected flag picks both the card's border drawable and the text color, so selected and
 * unselected chips differ in outline and color. A product with no variants gets no label text and
 * no styling change.
 */
package com.velvania.shopper.app_modules.product_detail;

import android.graphics.Color;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvania.shopper.model.ProductItem;
import com.velvania.shopper.model.VariantItem;
import com.velvania.shopper.util.ColorsAndBackgrounds;
import com.velvania.storeexpress.R;

import java.util.List;

public final class ProductDetailShowcaseTextVariantAdapter extends BaseQuickAdapter<ProductItem, BaseViewHolder> {
    private final List<ProductItem> items;

    public ProductDetailShowcaseTextVariantAdapter(List<ProductItem> items) {
        super(R.layout.item_product_detail_showcase_text_variant, items);

        this.items = items;
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductItem item) {
        TextView variant_text_view = holder != null ? (TextView) holder.getView(R.id.variant_text_view) : null;
        CardView variant_card_view = holder != null ? (CardView) holder.getView(R.id.variant_card_view) : null;

        if (variant_text_view != null) {
            List<VariantItem> variants = item != null ? item.getVariants() : null;
            // Only index 0 is read, so later variants in the list never affect the chip.
            VariantItem variant = variants != null && !variants.isEmpty() ? variants.get(0) : null;
            variant_text_view.setText(variant != null ? variant.getType() : null);
        }

        List<VariantItem> variants = item != null ? item.getVariants() : null;

        if (variants != null && !variants.isEmpty()) {
            VariantItem variant1 = variants.get(0);

            if (variant1 != null) {
                if (variant_card_view != null) {
                    // A selected variant gets the app-main-color border and the select color.
                    // Otherwise the chip gets the active-variant border and a fixed hex color.
                    variant_card_view.setBackground(variant1.getSelected() ? ColorsAndBackgrounds.INSTANCE.getDrawBorderForVariantWithAppMainColor() : ColorsAndBackgrounds.INSTANCE.getDrawBorderForActiveVariant());
                }

                if (variant_text_view != null) {
                    variant_text_view.setTextColor(variant1.getSelected() ? ColorsAndBackgrounds.INSTANCE.getDetailVariantSelectColor() : Color.parseColor("#646464"));
                }
            }
        }
    }

}
