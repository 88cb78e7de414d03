/*
 * Holds three nullable strings, each null until a caller sets it.
 */
package com.velvania.shopper.model.request

data class AddressUpdateInvoiceOrDeliveryModel(
        var customer_id: String? = null,
        var address_type: String? = null,
        var address_id: String? = null
)
