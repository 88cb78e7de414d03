/*
 * Holds one address record that Gson reads from and writes to JSON, using the snake_case keys
 * given in each @SerializedName. Every parameter has a default, so Kotlin also generates a no-arg
 * constructor. Gson can then build the object and keep the defaults for keys missing from the
 * JSON, while an explicit JSON null overwrites them. Most flags are strings such as "0", and only
 * the two address-role flags are Booleans.
 */
package com.velvania.shopper.model.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * alsoInvoice is a JVM transient field, so Gson and Java serialization both skip it: Gson keeps 0
 * and Java deserialization leaves 0. The generated equals and hashCode still compare it along with
 * every other field, and since all fields are mutable vars, changing one after putting the object
 * in a hash set changes its hash.
 */
data class AddressModel(
    @SerializedName("id")
    var id: String? = null,

    @SerializedName("customer_id")
    var customerId: String? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("fullname")
    var fullName: String? = null,

    @SerializedName("address")
    var address: String? = null,

    @SerializedName("post_code")
    var postCode: String? = null,

    @SerializedName("country_code")
    var countryCode: String? = null,

    @SerializedName("city_code")
    var cityCode: String? = null,

    @SerializedName("town_code")
    var townCode: String? = null,

    @SerializedName("country")
    var country: String? = null,

    @SerializedName("city")
    var city: String? = null,

    @SerializedName("town")
    var town: String? = null,

    @SerializedName("district_code")
    var districtCode: String? = null,

    @SerializedName("district")
    var district: String? = null,

    @SerializedName("province")
    var province: String? = null,

    @SerializedName("mobile_phone")
    var mobilePhone: String? = null,

    @SerializedName("home_phone")
    var homePhone: String? = null,

    @SerializedName("company")
    var company: String? = null,

    @SerializedName("tax_office")
    var taxOffice: String? = null,

    @SerializedName("tax_number")
    var taxNumber: String? = null,

    @SerializedName("nationality")
    var nationality: String? = "0",

    @SerializedName("identity_number")
    var identityNumber: String? = null,

    @SerializedName("is_company_active")
    var isCompanyActive: String? = null,

    @SerializedName("status")
    var status: String? = null,

    @SerializedName("partner")
    var partner: String? = null,

    @SerializedName("partnerparams")
    var partnerParams: String? = null,

    @SerializedName("has_e_invoice")
    var hasEInvoice: String? = "0",

    @SerializedName("address_type")
    var addressType: String? = null,

    @SerializedName("is_delivery_address")
    var isDeliveryAddress: Boolean? = false,

    @SerializedName("is_invoice_address")
    var isInvoiceAddress: Boolean? = false,

    @Transient
    var alsoInvoice: Int = 0
) : Serializable
