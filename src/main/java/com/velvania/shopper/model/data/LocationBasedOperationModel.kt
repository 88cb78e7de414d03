/*
 * Describes one entry with a start time, an end time and a status; only IsSelected is mutable.
 */
package com.velvania.shopper.model.data

data class LocationBasedOperationModel(
    val Id: Int? = null,
    val ServiceNo: Int? = null,
    val TimeStart: String? = null,
    val TimeEnd: String? = null,
    val Status: Boolean? = null,
    var IsSelected: Boolean? = null)
