/*
 * Shows one image per ProductItem in a showcase variant list, binding each row of the
 * item_product_detail_showcase_variant layout through BaseQuickAdapter's convert callback.
 */
package com.velvania.shopper.app_modules.product_detail;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvania.shopper.model.ProductImageItem;
import com.velvania.shopper.model.ProductItem;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.storeexpress.R;

import java.util.List;

public final class ProductDetailShowcaseVariantAdapter extends BaseQuickAdapter<ProductItem, BaseViewHolder> {

    private final List<ProductItem> items;

    public ProductDetailShowcaseVariantAdapter(List<ProductItem> list) {
        super(R.layout.item_product_detail_showcase_variant, list);
        this.items = list;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ProductItem productItem) {
        // A null holder or a layout without image_view skips the row entirely, leaving whatever
        // image it already had.
        ImageView imageView = baseViewHolder != null ? (ImageView) baseViewHolder.getView(R.id.image_view) : null;
        if (imageView != null) {
            ProductImageItem image;
            String defaultImageSizeList;
            // Starts empty so a missing item, image or default size entry still reaches loadUrl
            // with "" rather than null.
            String imageUrl = "";
            if (productItem != null && (image = productItem.getImage()) != null && (defaultImageSizeList = image.getDefaultImageSizeList()) != null) {
                imageUrl = defaultImageSizeList;
            }
            ExtensionKt.loadUrl(imageView, imageUrl);
        }
    }
}
