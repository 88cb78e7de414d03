package com.velvania.shopper.app_modules.favorite.e0;

import androidx.lifecycle.MutableLiveData;

import com.velvania.shopper.model.IndexItem;
import com.velvania.shopper.model.ProductItem;
import com.velvania.shopper.model.Result;
import com.velvania.shopper.model.response.ProductGalleryResponseItem;

import g.Unit;
import g.b0.c.Function1;
import g.b0.d.Intrinsics;
import g.b0.d.Lambda;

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
        Intrinsics.h(result, "result");
        if (result instanceof Result.Success) {
            final ProductGalleryResponseItem productGalleryResponseItem = ((Result.Success<ProductGalleryResponseItem>) result).getData();
            final List<ProductItem> value = productGalleryResponseItem.getData();
            final int productGalleryResponseItemlistSize = (value != null ? value.size() : 0);
            // Fewer than two products are shown as the empty state
            if (productGalleryResponseItemlistSize < 2) {
                similarProducts.l(new ArrayList<>());
                showEmptyView.l(true);
                showErrorView.l(false);
            } else {
                List<ProductItem> productList = productGalleryResponseItem.getData();
                if (productList == null) {
                    productList = new ArrayList<>();
                }

                ArrayList<IndexItem.OptionsBean> similarProductsList = new ArrayList<>();

                for (ProductItem productBean : productList) {
                    similarProductsList.add(IndexItem.Companion.toIndexItemBean(productBean));
                }
                similarProducts.l(similarProductsList);
                showEmptyView.l(false);
                showErrorView.l(false);
            }

            loading.l(false);
        } else if (result instanceof Result.Error) {
            loading.l(false);
            showEmptyView.l(false);
            showErrorView.l(true);
        }
    }
}
