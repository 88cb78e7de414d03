/*
 * Wraps a geo-IP lookup response: a success flag, plus optional nested data holding the country
 * ISO code.
 */
package com.velvania.shopper.model.data

data class GeoIpMaxmindModel(val success: Boolean, val data: Data?) {
    override fun toString(): String {
        return "GeoIpMaxmindModel(success=$success, data=$data)"
    }

    inner class Data(val country: Country?)

    inner class Country(val iso_code: String?)
}
