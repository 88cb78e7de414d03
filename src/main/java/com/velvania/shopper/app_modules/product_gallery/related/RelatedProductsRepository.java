/*
 * Starts one related-products request and reports its progress through live data owned by the
 * caller. The loading flag is raised and the error flag cleared before the call. The query
 * combines the app's default parameters with paging and id settings, and the handler later posts
 * the list or the error and clears loading.
 */
package com.velvania.shopper.app_modules.product_gallery.related;

import androidx.lifecycle.MutableLiveData;

import com.velvania.shopper.AppSettings;
import com.velvania.shopper.api.service.ApiClient;
import com.velvania.shopper.model.ProductItem;
import com.velvania.shopper.model.response.ProductGalleryResponseItem;
import com.velvania.shopper.util.ExtensionKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * Repository responsible for fetching related product collections.
 */
public final class RelatedProductsRepository {
    public final void fetchRelatedProducts(
            String productIds,
            MutableLiveData<List<ProductItem>> relatedProducts,
            MutableLiveData<Boolean> loading,
            MutableLiveData<Boolean> showErrorView
    ) {
        Intrinsics.checkNotNullParameter(productIds, "productIds");
        Intrinsics.checkNotNullParameter(relatedProducts, "relatedProducts");
        Intrinsics.checkNotNullParameter(loading, "loading");
        Intrinsics.checkNotNullParameter(showErrorView, "showErrorView");

        loading.postValue(true);
        showErrorView.postValue(false);

        // The default parameter map is extended in place with this request's values before the
        // call is built.
        final HashMap<String, Object> map = AppSettings.INSTANCE.getDefaultParams();
        // Asks for only the first page, holding up to 12 products.
        map.put("pg", 1);
        map.put("perpage", 12);
        map.put("product_ids", productIds);
        map.put("fetch_passive_products", true);

        Call<ProductGalleryResponseItem> productGallery =
                ApiClient.INSTANCE.getService().productFind(map);
        Intrinsics.checkNotNullExpressionValue(productGallery, "VelvaniaService.on().productGallery(map)");

        // The helper runs the call and passes its Result to ProductGalleryResultHandler, which
        // updates the three live-data values.
        ExtensionKt.fetchServiceWithErrorHandling(
                productGallery,
                new ProductGalleryResultHandler(relatedProducts, showErrorView, loading)
        );
    }
}
