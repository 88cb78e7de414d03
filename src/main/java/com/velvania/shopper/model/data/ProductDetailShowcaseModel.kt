/*
 * Holds a titled product list plus a ready flag, starting empty and false.
 */
package com.velvania.shopper.model.data

import com.velvania.shopper.model.ProductItem

data class ProductDetailShowcaseModel (
    var title: String = "",
    var list: ArrayList<ProductItem> = arrayListOf(),
    var ready: Boolean = false
){
}
