/*
 * Pairs an id with a display name, both required and immutable strings.
 */
package com.velvania.shopper.model.data

data class ProductDetailFilterItem (
    val id: String,
    val name: String,
){
}
