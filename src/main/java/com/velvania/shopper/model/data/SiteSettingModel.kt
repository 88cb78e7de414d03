/*
 * Wraps one required string value, which stays mutable after construction.
 */
package com.velvania.shopper.model.data

data class SiteSettingModel (
    var value: String
){
}
