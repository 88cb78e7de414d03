package com.velvania.shopper.app_modules.product_detail

import com.velvania.shopper.model.data.ProductDetailFilterItem

// true for filter items whose name is blank
internal object NameNotBlankPredicate : (ProductDetailFilterItem) -> Boolean {
    override fun invoke(item: ProductDetailFilterItem): Boolean {
        // Whitespace-only names count as blank too.
        return item.name.isBlank()
    }
}
