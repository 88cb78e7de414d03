/*
 * Reply for the index screen. It carries a cart count (an Int here, but a Double in
 * AddToCardResponseItem), a license flag, a slider index and duration, and the IndexItem list.
 */
package com.velvania.shopper.model.response

import com.velvania.shopper.model.IndexItem

data class IndexResponseItem(
    val data: Data? = null
) : BaseResponse() {
    data class Data(
        val cart_total_count: Int? = null,
        val app_license: Boolean? = null,
        val slider_index: Int? = null,
        val slider_duration: Int? = null,
        val list: List<IndexItem>? = null
    )
}
