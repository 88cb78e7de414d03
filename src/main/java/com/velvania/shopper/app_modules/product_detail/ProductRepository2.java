/*
 * Supplies extra product detail data as RxJava Singles. The AR model request is delegated to
 * ArModelRepository, and comments are requested from the API service.
 */
package com.velvania.shopper.app_modules.product_detail;

import com.velvania.shopper.AppSettings;
import com.velvania.shopper.api.ApiClient;
import com.velvania.shopper.armodel.ArModelRepository;
import com.velvania.shopper.model.response.ArModelResponse;
import com.velvania.shopper.model.response.CommentResponseItem;

import io.reactivex.Single;

import java.util.HashMap;

public final class ProductRepository2 {

    public final Single<ArModelResponse> getArModel(String productId, String domain) {
        return ArModelRepository.INSTANCE.fetchArModel(productId, domain);
    }

    /**
     * Asks for the first three comments, highest Rate first. For productId "42", the filter
     * becomes "ProductId |42| equal,Status | 2 | equal".
     */
    public final Single<CommentResponseItem> getComments(String productId) {
        HashMap params = AppSettings.INSTANCE.getDefaultParams();
        params.put("start", 0);
        params.put("limit", 3);
        params.put("f", "ProductId |" + productId + "| equal,Status | 2 | equal");
        params.put("orderby", "Rate DESC");

        return ApiClient.INSTANCE.getService().getComments(params);
    }

}
