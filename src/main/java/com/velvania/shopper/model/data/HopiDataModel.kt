/*
 * Groups a cart price, a summary and a list of campaigns as nested data classes, which get
 * generated equality, copy and component functions. Campaign and Customer give every field a
 * default so they can be built with no arguments, while Benefit and Summary need every argument.
 */
package com.velvania.shopper.model.data

data class HopiDataModel(
    val cartPrice: Double,
    val summary: Summary,
    val campaigns: List<Campaign>,
) {
    data class Benefit(
        val id: String,
        val campaign_id: String,
        val campaign_code: String,
        val type: String,
        val promotion_value: String,
        val promotion_max_value: String,
    )

    /**
     * checked is the only var field and sits in the constructor, so changing it also changes
     * equals and hashCode results.
     */
    data class Campaign(
        val id: String = "",
        val code: String = "",
        val name: String = "",
        val description: String = "",
        val start_date: String = "",
        val finish_date: String = "",
        val weekdays: String = "",
        val hours: String = "",
        val count: String = "",
        val maxCount: String = "",
        val cargoFree: String = "",
        val status: String = "",
        val groupNo: String = "",
        val listNo: String = "",
        val ownerID: String = "",
        val createdByID: String = "",
        val _appropriate: Boolean = false,
        val _benefit: Benefit? = null,
        var checked: Boolean = false,
    )

    data class Customer(
        val birdId: String = "",
        val coinBalance: Double = 0.0,
        val signedIn: Long = 0L,
        val koiCode: String = "",
    )

    data class Summary(
        val status: Int,
        val otherCampaign: Int,
        val customer: Customer,
    )
}
