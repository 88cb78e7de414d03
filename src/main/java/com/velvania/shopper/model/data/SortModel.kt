/*
 * Holds a fixed id and name plus a required, mutable selected flag.
 */
package com.velvania.shopper.model.data

data class SortModel(
    val id: String,
    val name: String,
    var selected: Boolean
)
