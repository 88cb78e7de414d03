/*
 * Models the order-return reply as a nullable Data payload holding the customer and order details,
 * the order's products and the return reasons to choose from. Gson's @SerializedName maps each
 * PascalCase JSON key to a camelCase property. Every property is nullable and defaults to null, so
 * a missing key leaves null instead of failing.
 */
package com.velvania.shopper.model.response

import com.google.gson.annotations.SerializedName

data class GetOrderReturnResponse(
    val data: Data? = null
) : BaseResponse() {
    data class Data(
        @SerializedName("CustomerId") val customerId: String? = null,
        @SerializedName("Description") val description: String? = null,
        @SerializedName("Email") val email: String? = null,
        @SerializedName("FirstName") val firstName: String? = null,
        @SerializedName("LastName") val lastName: String? = null,
        @SerializedName("OrderId") val orderId: String? = null,
        @SerializedName("OrderNumber") val orderNumber: String? = null,
        @SerializedName("Products") val products: List<Product>? = null,
        @SerializedName("ReasonList") val reasonList: List<Reason>? = null
    )

    /**
     * Quantities come in mixed types: Count is a String, while ReturnableProductCount and
     * ReturnCount are Int, so convert before comparing them.
     */
    data class Product(
        @SerializedName("Count") val count: String? = null,
        @SerializedName("Note") val note: String? = null,
        @SerializedName("ProductId") val productId: String? = null,
        @SerializedName("ProductName") val productName: String? = null,
        @SerializedName("Reason") val reason: String? = null,
        @SerializedName("ReasonId") val reasonId: String? = null,
        @SerializedName("ReturnProductId") val returnProductId: String? = null,
        @SerializedName("IsReturnable") val isReturnable: Boolean? = null,
        @SerializedName("ReturnableProductCount") val returnableProductCount: Int? = null,
        @SerializedName("ReturnStatus") val returnStatus: String? = null,
        @SerializedName("ReturnCount") val returnCount: Int? = null
    )

    /**
     * IsActive and IsStatic are typed as String rather than Boolean, so callers have to test their
     * text.
     */
    data class Reason(
        @SerializedName("Id") val id: String? = null,
        @SerializedName("IsActive") val isActive: String? = null,
        @SerializedName("IsStatic") val isStatic: String? = null,
        @SerializedName("Name") val name: String? = null
    )
}
