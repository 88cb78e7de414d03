/*
 * Wraps search results in two nullable lists, data and res, of the nested serializable item model.
 */
package com.velvania.shopper.model.response

import com.velvania.shopper.model.enum_.SearchGroupType
import java.io.Serializable

class SearchWordResponseItem {
    var data: List<SearchProductModel>? = null
    val res: List<SearchProductModel>? = null

    /**
     * type is the only mutable field, so an item's group can change after creation.
     */
    data class SearchProductModel(
        val id: String = "",
        val image: String = "",
        val title: String = "",
        var type: SearchGroupType = SearchGroupType.USER_SEARCH_HISTORY,
        val url: String = "",
        val price_sell: String = "",
        val price_not_discounted: String = ""
    ) : Serializable
}
