/*
 * Describes an order return with an order id, description and reason, plus its returned products.
 */
package com.velvania.shopper.model.data

data class OrderReturnModel(
    val OrderId: String? = null,
    val ReturnDescription: String? = null,
    val ReasonId: String? = null,
    val Products: MutableList<OrderReturnProductModel>? = null){
    /**
     * Each product holds its own count, note and ReasonId, separate from the order's ReasonId.
     */
    data class OrderReturnProductModel(
        val ProductId: String? = null,
        val Count: Int? = null,
        val Note: String? = null,
        val ReasonId: String? = null)
}
