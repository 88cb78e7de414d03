/*
 * Function object that forwards an image pager position to openPhotoGallery on a
 * ProductDetailActivity receiver.
 */
package com.velvania.shopper.app_modules.product_detail

/**
 * Bound reference to [ProductDetailActivity.onImagePagerAdapterClick].
 */
internal class ImagePagerClickReference(private val receiver: Any?) : (Int) -> Unit {
    override fun invoke(position: Int) {
        (receiver as ProductDetailActivity).openPhotoGallery(position)
    }
}
