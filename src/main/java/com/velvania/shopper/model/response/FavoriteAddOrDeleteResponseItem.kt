/*
 * Reply whose data is a single nullable ProductItem.
 */
package com.velvania.shopper.model.response

import com.velvania.shopper.model.ProductItem

data class FavoriteAddOrDeleteResponseItem(
    val data: ProductItem? = null
) : BaseResponse()
