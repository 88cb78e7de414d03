/*
 * Product reply: products sit under data, and filter items sit under extra, grouped into lists.
 */
package com.velvania.shopper.model.response

import com.velvania.shopper.model.ProductItem
import com.velvania.shopper.model.data.ProductDetailFilterItem

data class ProductDetailResponseItem(
    val data: List<ProductItem>? = null,
    val extra: List<List<ProductDetailFilterItem>>? = null
) : BaseResponse()
