package com.velvania.shopper.app_modules.showcase

import com.velvania.shopper.model.ProductItem

/** A product catalogue shown as a section of the home page. */
data class CatalogModel(
    val name: String,
    val products: List<ProductItem>
)
