/*
 * Turns ProductGalleryFragment into a one-argument callback that opens a product's detail by id,
 * empty when missing.
 */
package com.velvania.shopper.app_modules.product_gallery

import com.velvania.shopper.model.ProductItem

internal class ProductDetailOpener(private val target: Any) : Function1<ProductItem, Unit> {
    override fun invoke(productItem: ProductItem) {
        (target as ProductGalleryFragment).openProductDetail(productItem.id ?: "")
    }
}
