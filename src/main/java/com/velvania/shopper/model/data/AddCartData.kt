/*
 * Bundles the identifiers, quantity, position and optional product payload that describe one
 * add-to-cart request.
 */
package com.velvania.shopper.model.data

import com.velvania.shopper.model.ProductItem
import org.json.JSONObject

data class AddCartData @JvmOverloads constructor(
    val productId: String,
    val variantId: String,
    val count: Double = 1.0,
    val cartIndex: Int = -1,
    val addedPlaceForAnalytic: String = "Uygulama içinden",
    val product: ProductItem?,
    val extraJsonName: String = "",
    val extraJsonObject: Any = JSONObject()

)
