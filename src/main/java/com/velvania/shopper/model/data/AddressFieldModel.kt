/*
 * Holds one address form field as Gson maps it from JSON, with each attribute kept as a nullable
 * string, and adds a derived display title.
 */
package com.velvania.shopper.model.data

import com.google.gson.annotations.SerializedName
import com.velvania.shopper.util.updateString

data class AddressFieldModel(
    @SerializedName("title")
    val currentTitle: String? = null,
    @SerializedName("field_name")
    val fieldName: String? = null,
    @SerializedName("show_mobile")
    val showMobile: String? = null,
    @SerializedName("required_mobile")
    val requiredMobile: String? = null,
    @SerializedName("exclude_char")
    val excludeChar: String? = null,
    @SerializedName("min_char_len")
    val minCharLen: String? = null,
    @SerializedName("max_char_len")
    val maxCharLen: String? = null,
    @SerializedName("row_number")
    val rowNumber: String? = null
) {
    /**
     * Transient keeps Gson from reading or writing this field. The getter never reads the backing
     * field, so assigned values have no effect. Only fields named country pass their title through
     * updateString.
     */
    @Transient
    var title: String? = null
        get() = when (fieldName) {
            "country" -> currentTitle?.updateString()
            else -> currentTitle
        }
}
