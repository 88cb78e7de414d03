/*
 * Wraps a search product model as an item row, or holds header text as a header row, for
 * SearchProductAdapter.
 */
package com.velvania.shopper.app_modules.product_search;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.velvania.shopper.model.response.SearchWordResponseItem;

import kotlin.jvm.internal.Intrinsics;

public final class SearchProductSection extends SectionEntity<SearchWordResponseItem.SearchProductModel> {
    public SearchProductSection(SearchWordResponseItem.SearchProductModel searchProductModel) {
        super(searchProductModel);
        // Item rows reject a null model, while header rows carry no model.
        Intrinsics.checkNotNullParameter(searchProductModel, "item");
    }

    /**
     * z marks the entry as a header and str is the text convertHead later shows.
     */
    public SearchProductSection(boolean z, String str) {
        super(z, str);
    }
}
