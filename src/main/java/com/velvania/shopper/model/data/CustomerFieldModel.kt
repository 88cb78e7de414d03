/*
 * Holds one customer form field. Gson fills the annotated properties from JSON keys such as Id and
 * Options. It skips the @Transient fields, which hold client-side state such as the entered value
 * and whether it is valid. fieldType stays Empty until setFieldType is called.
 */
package com.velvania.shopper.model.data

import com.google.gson.annotations.SerializedName
import com.velvania.shopper.model.enum_.CustomerFieldType
import com.velvania.shopper.model.extension.CustomerDataExtensionKt.getFieldTypeByKey

data class CustomerFieldModel(
    @SerializedName("Id")
    val id: String? = "",

    @SerializedName("Title")
    val title: String? = "",

    @SerializedName("Key")
    val key: String? = "",

    @SerializedName("Type")
    val type: String? = "",

    @SerializedName("IsRequired")
    var isRequired: String? = "",

    @SerializedName("Options")
    val options: ArrayList<String>? = null,

    @Transient var value: String = "",
    @Transient var isValid: Boolean = false,
    @Transient var fieldType: CustomerFieldType = CustomerFieldType.Empty,
    @Transient var forceRead: String? = null,
    @Transient var isSettingKey: Boolean? = null
) {

    override fun toString(): String {
        return "title -> $title , key: $key, id: $id, " +
                " type : $type , isRequired: $isRequired " +
                ", value: $value" +
                " forceRead : $forceRead" +
                ",isSettingKey: $isSettingKey \n"
    }

    /**
     * Passes the whole model to getFieldTypeByKey, so the result can depend on any of its
     * properties. The print call writes to standard output each time.
     */
    fun setFieldType() {
        print("setFieldType")
        fieldType = getFieldTypeByKey(this)
    }

}
