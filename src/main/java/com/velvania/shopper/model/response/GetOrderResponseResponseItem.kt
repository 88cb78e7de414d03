/*
 * Reply whose data is a nullable list of OrderItem.
 */
package com.velvania.shopper.model.response

import com.velvania.shopper.model.OrderItem

data class GetOrderResponseResponseItem(
    val data: List<OrderItem>? = null
) : BaseResponse()
