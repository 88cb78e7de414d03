/*
 * Lets ProductGalleryFragment act as a two-argument callback that shows similar products for a
 * group and subgroup id.
 */
package com.velvania.shopper.app_modules.product_gallery

internal class RelatedProductsOpener(private val target: Any) : Function2<String?, String?, Unit> {
    override fun invoke(groupId: String?, subGroupId: String?) {
            (target as ProductGalleryFragment).showSimilarProducts(groupId, subGroupId)
    }
}
