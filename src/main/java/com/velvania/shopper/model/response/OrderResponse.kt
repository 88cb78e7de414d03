/*
 * Order list reply with the same shape as GetOrderResponseResponseItem.
 */
package com.velvania.shopper.model.response

import com.velvania.shopper.model.OrderItem

data class OrderResponse(
    val data: List<OrderItem>? = null
) : BaseResponse()
