package com.velvania.shopper

import com.velvania.shopper.model.ProductItem
import com.velvania.shopper.model.data.ProductDetailShowcaseModel

/** Recommendation showcases for a product (Segmentify), handed to [onResult]. */
interface SegmentifyManager {
    fun getRecommendations(item: ProductItem, price: Double, onResult: (List<ProductDetailShowcaseModel>) -> Unit)
}

/** A screen's view session, started when the screen opens. */
interface ViewSession {
    fun start()
}
