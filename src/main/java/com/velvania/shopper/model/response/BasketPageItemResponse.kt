/*
 * Holds a mutable list of common page items for the basket.
 */
package com.velvania.shopper.model.response

import com.velvania.shopper.model.CommonPageItem

data class BasketPageItemResponse(var list: ArrayList<CommonPageItem>)
