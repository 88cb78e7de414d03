/*
 * Holds the similar-products list and the empty-state flag for the bottom sheet. Loading is
 * delegated to a SimilarProductsLoader, which receives these LiveData objects together with the
 * base class's loading and progress flags.
 */
package com.velvania.shopper.app_modules.favorite;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velvania.shopper.sheet.BaseBottomSheetViewModel;
import com.velvania.shopper.model.IndexItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SimilarProductsViewModel extends BaseBottomSheetViewModel {
    private final SimilarProductsLoader loader = new SimilarProductsLoader();
    private final MutableLiveData<ArrayList<IndexItem.OptionsBean>> similarProducts = new MutableLiveData<>();
    private final MutableLiveData<Boolean> emptyState = new MutableLiveData<>();

    public SimilarProductsViewModel() {
        // Starting at false matters to the fragment's isIdle, which counts an unset flag as true.
        emptyState.setValue(false);
    }

    public final LiveData<Boolean> getEmptyState() {
        return emptyState;
    }

    public final LiveData<ArrayList<IndexItem.OptionsBean>> getSimilarProducts() {
        return similarProducts;
    }

    /**
     * Loads the products of the given category.
     */
    public final void loadSimilarProducts(final String categoryId) {
        Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        // The argument order maps the loader's loading flag to getLoading(), its empty flag to
        // emptyState and its error flag to getProgressVisible(), so a failed load shows through
        // progressVisible.
        loader.loadProducts(categoryId, similarProducts, getLoading(), emptyState, getProgressVisible());
    }
}
