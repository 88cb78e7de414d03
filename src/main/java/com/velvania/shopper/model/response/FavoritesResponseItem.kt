/*
 * Extends BaseResponse with a nullable list of product items.
 */
package com.velvania.shopper.model.response

import com.velvania.shopper.model.ProductItem

data class FavoritesResponseItem(
    val data: List<ProductItem>?
) : BaseResponse()
