/*
 * Immutable value holder; all six fields are nullable and default to null, so callers may omit any
 * of them.
 */
package com.velvania.shopper.model

data class ProductDetailTitleBarModel(
    val body: Translation<String>? = null,
    val displayKey: String? = null,
    val requestKey: String? = null,
    val requestValue: String? = null,
    val clickable: Boolean? = null,
    val groupId: String? = null
)
