/*
 * Pairs a success flag and messages with nested data carrying a required cart total count.
 */
package com.velvania.shopper.model.response

import com.velvania.shopper.model.MessageItem

data class CartRemoveAllResponse(
    val success: Boolean? = false,
    val data: Data? = null,
    var message: List<MessageItem>? = null
) {
    data class Data(
        val cart_total_count: Int
    )
}
