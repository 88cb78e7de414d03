/*
 * Function object that forwards a PersonalizationItem and its index to setPersonalization on the
 * receiver; a receiver that isn't a ProductDetailActivity makes the cast throw ClassCastException.
 */
package com.velvania.shopper.app_modules.product_detail

import com.velvania.shopper.model.PersonalizationItem

/**
 * Bound reference to [ProductDetailActivity.personalizationImageUploadClicked].
 */
internal class PersonalizationUploadReference(private val receiver: Any?) : (PersonalizationItem, Int) -> Unit {
    override fun invoke(item: PersonalizationItem, index: Int) {
        (receiver as ProductDetailActivity).setPersonalization(item, index)
    }
}
