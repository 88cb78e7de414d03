/*
 * Turns the product gallery Result of a similar-products request into LiveData updates: the
 * product list, the empty and error flags, and the loading flag. SimilarProductsLoader builds it
 * with the four LiveData objects, and invoke casts the raw argument and forwards it to
 * handleResult. Every update uses postValue, so observers receive the values on the main thread
 * later rather than at once.
 */
package com.velvania.shopper.app_modules.favorite;

import androidx.lifecycle.MutableLiveData;

import com.velvania.shopper.model.IndexItem;
import com.velvania.shopper.model.ProductItem;
import com.velvania.shopper.model.Result;
import com.velvania.shopper.model.response.ProductGalleryResponseItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

/**
 * Publishes the product gallery result to the given LiveData.
 */
final class LoadCallback extends Lambda implements Function1 {
    final MutableLiveData<ArrayList<IndexItem.OptionsBean>> similarProducts;
    final MutableLiveData<Boolean> showEmptyView;
    final MutableLiveData<Boolean> showErrorView;
    final MutableLiveData<Boolean> loading;

    /**
     * The parameter order is list, empty, error, loading, which differs from the order in which
     * SimilarProductsLoader.loadProducts takes the same objects.
     */
    LoadCallback(final MutableLiveData<ArrayList<IndexItem.OptionsBean>> similarProducts, final MutableLiveData<Boolean> showEmptyView, final MutableLiveData<Boolean> showErrorView, final MutableLiveData<Boolean> loading) {
        super(1);
        this.similarProducts = similarProducts;
        this.showEmptyView = showEmptyView;
        this.showErrorView = showErrorView;
        this.loading = loading;
    }

    @Override
    public Object invoke(final Object obj) {
        handleResult((Result<ProductGalleryResponseItem>) obj);
        return Unit.INSTANCE;
    }

    public final void handleResult(final Result<ProductGalleryResponseItem> result) {
        Intrinsics.checkNotNullParameter(result, "result");
        if (result instanceof Result.Success) {
            final ProductGalleryResponseItem productGalleryResponseItem = ((Result.Success<ProductGalleryResponseItem>) result).getData();
            final List<ProductItem> value = productGalleryResponseItem.getData();
            // A null product list counts as zero products.
            final int productGalleryResponseItemlistSize = (value != null ? value.size() : 0);
            // Fewer than two products are shown as the empty state
            if (productGalleryResponseItemlistSize < 2) {
                // Example: a response with one product posts an empty list, sets the empty view to
                // true and the error view to false. A response with three products posts three
                // converted items and sets both flags to false.
                similarProducts.postValue(new ArrayList<>());
                showEmptyView.postValue(true);
                showErrorView.postValue(false);
            } else {
                List<ProductItem> productList = productGalleryResponseItem.getData();
                if (productList == null) {
                    productList = new ArrayList<>();
                }

                // Each ProductItem is converted with IndexItem.toIndexItemBean, and the response
                // order is kept.
                ArrayList<IndexItem.OptionsBean> similarProductsList = new ArrayList<>();

                for (ProductItem productBean : productList) {
                    similarProductsList.add(IndexItem.toIndexItemBean(productBean));
                }
                similarProducts.postValue(similarProductsList);
                showEmptyView.postValue(false);
                showErrorView.postValue(false);
            }

            // Loading is cleared after either success branch, so it goes false only after the list
            // and flags have been posted.
            loading.postValue(false);
        } else if (result instanceof Result.Error) {
            // On error the list LiveData keeps its previous value and only the flags change. A
            // Result of any other type posts nothing, so loading stays as it was.
            loading.postValue(false);
            showEmptyView.postValue(false);
            showErrorView.postValue(true);
        }
    }
}
