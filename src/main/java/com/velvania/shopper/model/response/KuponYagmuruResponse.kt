/*
 * Holds coupon code strings and a string enabled flag defaulting to "0".
 */
package com.velvania.shopper.model.response

import java.util.ArrayList

data class KuponYagmuruResponse(
    val couponCodes: ArrayList<String>,
    val enabled: String = "0"
)
