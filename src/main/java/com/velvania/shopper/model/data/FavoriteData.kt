/*
 * Identifies a favorited product by product and sub-product ids; toString leaves out productName.
 */
package com.velvania.shopper.model.data

data class FavoriteData(
    val ProductId: String,
    val SubProductId: String,
    val productName: String) {

    override fun toString(): String {
        return "ProductId ->  $ProductId   SubProductId -> $SubProductId"
    }
}
