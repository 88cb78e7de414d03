/*
 * Function object that passes a ProductItem to loadShowcase on the receiver; a receiver that isn't
 * a ProductDetailActivity makes the cast throw.
 */
package com.velvania.shopper.app_modules.product_detail

import com.velvania.shopper.model.ProductItem

/**
 * Bound reference to [ProductDetailActivity.openProductDetail].
 */
internal class OpenProductDetailReference(private val receiver: Any?) : (ProductItem) -> Unit {
    override fun invoke(product: ProductItem) {
        (receiver as ProductDetailActivity).loadShowcase(product)
    }
}
