/*
 * Value object with a product id and a favorite flag. JvmName renames isFavorite() so it doesn't
 * clash with the property's getter.
 */
package com.velvania.shopper.events

data class FavoriteChangedEvent(val productId: String, val isFavorite: Boolean) {

    fun productId() = productId

    @JvmName("favorite")
    fun isFavorite() = isFavorite
}
