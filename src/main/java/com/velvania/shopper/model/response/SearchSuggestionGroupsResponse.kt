/*
 * Groups search suggestions into product, category, brand and combine lists of a shared item
 * model, plus a message; all nullable.
 */
package com.velvania.shopper.model.response

data class SearchSuggestionGroupsResponse(
    var products: List<SearchWordResponseItem.SearchProductModel>? = null,
    var categories: List<SearchWordResponseItem.SearchProductModel>? = null,
    var brands: List<SearchWordResponseItem.SearchProductModel>? = null,
    var combines: List<SearchWordResponseItem.SearchProductModel>? = null,
    var msg: String? = null
)
