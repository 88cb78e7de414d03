/*
 * Gson maps each JSON record, with the annotations binding the "Key", "start-date" and "end-date"
 * names; text uses its own name.
 */
package com.velvania.shopper.model

import com.google.gson.annotations.SerializedName

data class HizmetList(
    @SerializedName("Key")
    val key: String?,

    @SerializedName("start-date")
    val startDate: String?,

    @SerializedName("end-date")
    val endDate: String?,

    val text: String?
)
