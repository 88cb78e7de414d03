/*
 * Builds the query map for product gallery requests by merging the app's default parameters with
 * the caller's, then sends it through ApiClient's findProduct.
 */
package com.velvania.shopper.app_modules.product_detail;

import com.velvania.shopper.AppSettings;
import com.velvania.shopper.api.ApiClient;
import com.velvania.shopper.model.response.ProductGalleryResponseItem;

import io.reactivex.Single;

import java.util.HashMap;

public final class ProductRepository {
    // Fills in the default arguments whose bits are set in the mask.
    public static Single fetchProductGalleryWithFilterDefaults(ProductRepository productRepository, String str, HashMap hashMap, boolean z, int mask, Object obj) {
        if ((mask & 1) != 0) {
            str = "";
        }
        if ((mask & 4) != 0) {
            z = true;
        }
        return productRepository.fetchProductGalleryWithFilter(str, hashMap, z);
    }

    public final Single<ProductGalleryResponseItem> fetchProductGallery(String productId, HashMap<String, Object> params) {
        HashMap<String, Object> defaultParams = AppSettings.INSTANCE.getDefaultParams();
        defaultParams.putAll(params);
        // Put after putAll, so fetch_product_detail is true even when params carried its own
        // value.
        defaultParams.put("fetch_product_detail", true);
        return ApiClient.INSTANCE.getService().findProduct(productId, defaultParams);
    }

    public final Single<ProductGalleryResponseItem> fetchProductGalleryWithFilter(String productId, HashMap<String, Object> params, boolean noFilters) {
        HashMap<String, Object> defaultParams = AppSettings.INSTANCE.getDefaultParams();
        // Put before putAll, so a no_filter entry in params overrides the noFilters argument.
        defaultParams.put("no_filter", noFilters);
        defaultParams.putAll(params);

        // When the merged map holds product_ids, productId is ignored and an empty id is sent
        // instead.
        if (defaultParams.containsKey("product_ids")) {
            return ApiClient.INSTANCE.getService().findProduct("", defaultParams);
        }

        return ApiClient.INSTANCE.getService().findProduct(productId, defaultParams);
    }
}
