/*
 * Reply carrying only the base success flag and messages.
 */
package com.velvania.shopper.model.response

class InvoiceOrDeliveryItem : BaseResponse()
