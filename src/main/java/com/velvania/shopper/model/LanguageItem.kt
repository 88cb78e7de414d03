/*
 * Describes one language entry; only name can be reassigned, and is_default flags the default
 * language.
 */
package com.velvania.shopper.model

data class LanguageItem(
    val id: String,
    var name: String,
    val is_default : Boolean
)
