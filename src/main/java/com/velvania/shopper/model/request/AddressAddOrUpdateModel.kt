/*
 * Carries the fields of an address create or update request as mutable properties, each with a
 * default, so an instance can be built empty and filled in step by step.
 */
package com.velvania.shopper.model.request

/**
 * Being a data class, its equals, hashCode, copy and toString cover all twenty properties.
 */
data class AddressAddOrUpdateModel(
        var title: String = "",
        var country_code: String = "",
        var city_code: String = "",
        var town_code: String = "",
        var town: String = "",
        var address: String = "",
        var address_id: String = "",
        var company: String = "",
        var district_code: String = "",
        var district: String = "",
        var fullname: String = "",
        var is_company_active: Int = 0,
        var mobile_phone: String = "",
        var nationality: Int = 0,
        var identity_number: String = "",
        var home_phone: String = "",
        var tax_number: String = "",
        var tax_office: String = "",
        var post_code: String = "",
        var has_e_invoice: Int = 0
)
