/*
 * Five kinds of search-result group: search history, product, category, brand, and a combined
 * group.
 */
package com.velvania.shopper.model.enum_;

public enum SearchGroupType {
    USER_SEARCH_HISTORY,
    PRODUCT,
    CATEGORY,
    BRAND,
    COMBINE
}
