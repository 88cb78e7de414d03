/*
 * Starts one request for the first page of products in a category and reports the outcome through
 * LiveData objects supplied by the caller. loadProducts resets the flags, builds the query from
 * the default parameters and hands the call, with a LoadCallback, to
 * fetchServiceWithErrorHandling. The callback later posts the list and clears loading.
 */
package com.velvania.shopper.app_modules.favorite;

import androidx.lifecycle.MutableLiveData;

import com.velvania.shopper.AppSettings;
import com.velvania.shopper.ShopperSettingsCache;
import com.velvania.shopper.api.service.ApiClient;
import com.velvania.shopper.model.IndexItem;
import com.velvania.shopper.util.ExtensionKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;

public final class SimilarProductsLoader {
    public final void loadProducts(final String categoryId,
                             final MutableLiveData<ArrayList<IndexItem.OptionsBean>> similarProducts,
                             final MutableLiveData<Boolean> loading,
                             final MutableLiveData<Boolean> showEmptyView,
                             final MutableLiveData<Boolean> showErrorView) {
        Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        Intrinsics.checkNotNullParameter(similarProducts, "similarProducts");
        Intrinsics.checkNotNullParameter(loading, "loading");
        Intrinsics.checkNotNullParameter(showEmptyView, "showEmptyView");
        Intrinsics.checkNotNullParameter(showErrorView, "showErrorView");

        // The flags are reset before the request, so a previous empty or error state is not shown
        // while this request is pending.
        loading.postValue(true);
        showEmptyView.postValue(false);
        showErrorView.postValue(false);

        final HashMap<String, Object> params = AppSettings.INSTANCE.getDefaultParams();
        // Each request asks for page 1 with 12 products per page. When the stock-out-hidden
        // setting is on, stock "1" is added as well. LoadCallback then treats fewer than two
        // results as empty.
        params.put("pg", 1);
        params.put("perpage", 12);
        params.put("category", categoryId);
        if (ShopperSettingsCache.INSTANCE.isStockOutProductHidden()) {
            params.put("stock", "1");
        }

        final Call call = ApiClient.INSTANCE.getService().productFind(params);
        ExtensionKt.fetchServiceWithErrorHandling(call,

        new LoadCallback(similarProducts, showEmptyView, showErrorView, loading));
    }
}
