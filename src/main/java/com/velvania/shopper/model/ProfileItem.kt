/*
 * Immutable row data; only hasMiniOrange has a default (false), so the nullable fields must still
 * be passed explicitly.
 */
package com.velvania.shopper.model

data class ProfileItem(
    val image: Int,
    val title: String?,
    val description: String?,
    val type: MyAccountItemType?,
    val hasMiniOrange:Boolean=false
)
