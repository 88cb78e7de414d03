/*
 * Value object describing a picked product variant: nullable ids and title, two flags and an Int
 * feature.
 */
package com.velvania.shopper.events

data class ProductSelectedEvent(
    val productId: String?,
    val variantId: String?,
    val variantTitle: String?,
    val variantTypeId: String?,
    val isHidden: Boolean,
    val isChild: Boolean,
    val feature: Int
)
