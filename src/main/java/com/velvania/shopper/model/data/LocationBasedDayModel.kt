/*
 * Groups LocationBasedOperationModel entries under one day; every field is nullable and defaults
 * to null.
 */
package com.velvania.shopper.model.data

data class LocationBasedDayModel(
    val Date: String? = null,
    val DayOfWeek: String? = null,
    val Time: Long? = null,
    val Status: Boolean? = null,
    val Items: List<LocationBasedOperationModel>? = null)
