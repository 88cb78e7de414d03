/*
 * Holds one observable list of product detail filter items; the getter hands out the mutable live
 * data itself, so any holder can both observe and replace the list.
 */
package com.velvania.shopper.app_modules.product_detail.slidable;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.velvania.shopper.model.data.ProductDetailFilterItem;

import java.util.List;

/**
 * View model exposing the filter items of a product detail.
 */
public final class FilterListViewModel extends ViewModel {
    private MutableLiveData<List<ProductDetailFilterItem>> filterItems = new MutableLiveData<>();

    public final MutableLiveData<List<ProductDetailFilterItem>> getFilterItems() {
        return filterItems;
    }
}
