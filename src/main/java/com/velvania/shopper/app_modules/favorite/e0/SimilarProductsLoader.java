package com.velvania.shopper.app_modules.favorite.e0;

import androidx.lifecycle.MutableLiveData;

import com.velvania.shopper.AppSettings;
import com.velvania.shopper.ShopperSettingsCache;
import com.velvania.shopper.api.service.ApiClient;
import com.velvania.shopper.model.IndexItem;
import com.velvania.shopper.util.ExtensionKt;

import g.b0.d.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

import m.b_2;

public final class SimilarProductsLoader {
    public final void loadProducts(final String categoryId,
                             final MutableLiveData<ArrayList<IndexItem.OptionsBean>> similarProducts,
                             final MutableLiveData<Boolean> loading,
                             final MutableLiveData<Boolean> showEmptyView,
                             final MutableLiveData<Boolean> showErrorView) {
        Intrinsics.h(categoryId, "categoryId");
        Intrinsics.h(similarProducts, "similarProducts");
        Intrinsics.h(loading, "loading");
        Intrinsics.h(showEmptyView, "showEmptyView");
        Intrinsics.h(showErrorView, "showErrorView");

        loading.l(true);
        showEmptyView.l(false);
        showErrorView.l(false);

        final HashMap<String, Object> params = AppSettings.INSTANCE.getDefaultParams();
        params.put("pg", 1);
        params.put("perpage", 12);
        params.put("category", categoryId);
        if (ShopperSettingsCache.INSTANCE.isStockOutProductHidden()) {
            params.put("stock", "1");
        }

        final b_2 call = ApiClient.on$default(ApiClient.instance, null, 1, null).productGallery(params);
        ExtensionKt.fetchServiceWithErrorHandling(call,

        new LoadCallback(similarProducts, showEmptyView, showErrorView, loading));
    }
}
