/*
 * Keeps the slidable container's product state as plain mutable fields, plus one live list of page
 * descriptors for observers. The three strings start empty and their setters reject null, so their
 * getters never return null. The product item and filter list start null and accept null. Only the
 * descriptor list notifies observers; the other fields change silently.
 */
package com.velvania.shopper.app_modules.product_detail.slidable;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.velvania.shopper.model.ProductItem;
import com.velvania.shopper.model.data.ProductDetailFilterItem;
import com.velvania.shopper.model.data.SlidableFragmentDataModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * View model holding the slidable container state such as product URLs, item and filters.
 */
public final class SlidableStateViewModel extends ViewModel {
    private ProductItem productItem;
    private List<ProductDetailFilterItem> filterList;
    /**
     * No setter replaces this instance, so observers keep watching the same live data.
     */
    private MutableLiveData<List<SlidableFragmentDataModel>> slidableItems = new MutableLiveData<>();
    private String detailUrl = "";
    private String productId = "";
    private String documentInfoUrl = "";

    public final String getProductId() {
        return this.productId;
    }

    public final String getDocumentInfoUrl() {
        return this.documentInfoUrl;
    }

    public final List<ProductDetailFilterItem> getFilterList() {
        return this.filterList;
    }

    public final String getDetailUrl() {
        return this.detailUrl;
    }

    public final ProductItem getProductItem() {
        return this.productItem;
    }

    public final MutableLiveData<List<SlidableFragmentDataModel>> getSlidableItems() {
        return this.slidableItems;
    }

    public final void setProductId(String productId) {
        // Throws on null before the assignment, leaving the previous value in place.
        Intrinsics.checkNotNullParameter(productId, "<set-?>");
        this.productId = productId;
    }

    public final void setDocumentInfoUrl(String documentInfoUrl) {
        Intrinsics.checkNotNullParameter(documentInfoUrl, "<set-?>");
        this.documentInfoUrl = documentInfoUrl;
    }

    /**
     * No null check here, unlike the string setters, so passing null clears the list.
     */
    public final void setFilterList(List<ProductDetailFilterItem> list) {
        this.filterList = list;
    }

    public final void setDetailUrl(String detailUrl) {
        Intrinsics.checkNotNullParameter(detailUrl, "<set-?>");
        this.detailUrl = detailUrl;
    }

    public final void setProductItem(ProductItem productItem) {
        this.productItem = productItem;
    }
}
