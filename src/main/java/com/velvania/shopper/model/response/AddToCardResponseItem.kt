/*
 * Reply whose data holds only the cart's total count, as a Double.
 */
package com.velvania.shopper.model.response

data class AddToCardResponseItem(
    val data: Data? = null
) : BaseResponse() {
    data class Data(
        val cart_total_count: Double? = null
    )
}
