/*
 * Wraps a list of CouponModel and a currency string in a nullable payload over BaseResponse.
 */
package com.velvania.shopper.model.response

import com.velvania.shopper.model.data.CouponModel

data class GetCouponListResponse (
    val data: Data? = null
) : BaseResponse() {
    data class Data (
        val CouponList: List<CouponModel>? = null,
        val Currency: String? = null
    )
}
