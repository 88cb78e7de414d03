/*
 * Value object with one optional country string, null by default.
 */
package com.velvania.shopper.model

data class GeoIpItem(
    val country: String? = null
)
