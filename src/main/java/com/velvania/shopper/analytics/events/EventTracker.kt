/*
 * Maps the product detail screen's events onto InsiderAnalytics: a product view becomes
 * trackProductView with the fields copied in order, and add-to-favorite goes to trackProductAdded,
 * which only writes a debug line.
 */
package com.velvania.shopper.analytics.events

import com.velvania.shopper.analytics2.InsiderAnalytics

/** Product events of the product detail screen, sent as the Insider events. */
object EventTracker {
    /**
     * A plain holder; its prices are doubles, while the favorite call takes the price as a string.
     */
    class ProductEvent(
        val id: String, val title: String, val category: String, val image: String,
        val price: Double, val currency: String, val finalPrice: Double
    )

    @JvmStatic
    fun logProductView(event: ProductEvent) = InsiderAnalytics.trackProductView(
        InsiderAnalytics.InsiderProductAnalyticData(
            event.id, event.title, event.category, event.image, event.price, event.currency, event.finalPrice
        )
    )

    @JvmStatic
    fun logAddToFavorite(id: String, title: String, variant: String, categoryId: String, categoryName: String, price: String) =
        InsiderAnalytics.trackProductAdded(id, title, variant, categoryId, categoryName, price)
}
