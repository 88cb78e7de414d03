/*
 * Carries coupon data read through Gson, where the @SerializedName annotations map capitalised
 * JSON keys such as Code and PercentValue onto camel-case Kotlin properties.
 */
package com.velvania.shopper.model.data

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so a key missing from the JSON leaves its property
 * null; percentValue and priceMinLimit are Doubles, isTimeOver and isUsed are Ints, and the usage
 * counts and dates are kept as Strings.
 */
data class CouponModel(

        @SerializedName("Code")
	val code: String ?= null,

        @SerializedName("Description")
        val description: String ?= null,

        @SerializedName("CategoryId")
        val categoryId: String ?= null,

        @SerializedName("BrandId")
        val brandId: String ?= null,

        @SerializedName("ProductId")
        val productId: String ?= null,

        @SerializedName("PercentType")
        val percentType: String ?= null,

        @SerializedName("PercentValue")
        val percentValue: Double ?= null,

        @SerializedName("PriceMinLimit")
        val priceMinLimit: Double ?= null,

        @SerializedName("UsageCount")
        val usageCount: String ?= null,

        @SerializedName("MaxUsageCount")
        val maxUsageCount: String ?= null,

        @SerializedName("LastUsageDate")
        val lastUsageDate: String ?= null,

        @SerializedName("StartDate")
        val startDate: String ?= null,

	@SerializedName("FinishDate")
	val finishDate: String ?= null,

	@SerializedName("IsTimeOver")
	val isTimeOver: Int ?= null,

        @SerializedName("ApplicationArea")
        val applicationArea: String ?= null,

        @SerializedName("IsUsed")
        val isUsed: Int ?= null

)
