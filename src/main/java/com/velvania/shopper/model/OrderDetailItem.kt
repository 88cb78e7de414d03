/*
 * Holds one order line parsed from JSON by Gson, with each key mapped through its SerializedName
 * annotation, plus local fields that track a return request for that line. The class is
 * Serializable so a whole item can be handed between components. Its transient fields are kept out
 * of both Gson and Java serialization.
 */
package com.velvania.shopper.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Because every parameter has a default, Kotlin emits a no-argument constructor that Gson can use,
 * so a parsed item starts with checked false, an empty return note and a return count of 1.
 * Transient fields are never read from or written to JSON. After Java deserialization they hold
 * JVM defaults such as false, null and 0, not these Kotlin defaults. The selling prices and
 * exchange rate arrive as Double, while quantity, buying price and VAT stay strings; quantity is
 * mutable.
 */
data class OrderDetailItem(
    @SerializedName("ProductId") val productId: String? = null,
    @SerializedName("OrderProductId") val orderProductId: String? = null,
    @SerializedName("ProductCode") val productCode: String? = null,
    @SerializedName("ProductName") val productName: String? = null,
    @SerializedName("Quantity") var quantity: String? = null,
    @SerializedName("StockUnit") val stockUnit: String? = null,
    @SerializedName("BuyingPrice") val buyingPrice: String? = null,
    @SerializedName("Vat") val vat: String? = null,
    @SerializedName("SellingCurrency") val sellingCurrency: String? = null,
    @SerializedName("SellingCurrencyExchangeRate") val sellingCurrencyExchangeRate: Double? = null,
    @SerializedName("SellingPrice") val sellingPrice: Double? = null,
    @SerializedName("SellingPriceWithoutVat") val sellingPriceWithoutVat: Double? = null,
    @SerializedName("Barcode") val barcode: String? = null,
    @SerializedName("Brand") val brand: String? = null,
    @SerializedName("SubProductId") val subProductId: String? = null,
    @SerializedName("SubProductCode") val subProductCode: String? = null,
    @SerializedName("Property1") val property1: String? = null,
    @SerializedName("Property2") val property2: String? = null,
    @SerializedName("Personalization") val personalization: String? = null,
    @SerializedName("OrderNote") val orderNote: String? = null,
    @SerializedName("ImageUrl") val imageUrl: String? = null,
    @SerializedName("GiftPackage") val giftPackage: String? = null,
    @SerializedName("GiftNote") val giftNote: String? = null,
    @SerializedName("PostStatus") val postStatus: String? = null,
    @SerializedName("PostNote") val postNote: String? = null,
    @SerializedName("OwnerId") val ownerId: String? = null,
    @SerializedName("IsPackage") val isPackage: String? = null,
    @SerializedName("Category") val category: String? = null,
    @Transient var checked: Boolean=false,
    @Transient var returnOrderNote: String="",
    @Transient var returnOrderCount: Int=1,
    @Transient var reasonId: String?=null,
    @Transient var isReturnable: Boolean?=null,
    @Transient var returnedProductCount: Int?=null,
    @Transient var returnStatusMessage: String?=null
):Serializable
