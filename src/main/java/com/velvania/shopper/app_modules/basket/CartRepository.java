/*
 * Builds the request that clears a customer's cart. It adds "new" set to true to the map from the
 * default parameters and returns the service's Single without subscribing, leaving the scheduler
 * choice to the caller.
 */
package com.velvania.shopper.app_modules.basket;

import com.velvania.shopper.AppSettings;
import com.velvania.shopper.api.ApiClient;
import com.velvania.shopper.model.response.CartRemoveAllResponse;

import io.reactivex.Single;

import java.util.HashMap;

public final class CartRepository {
    public final Single<CartRemoveAllResponse> removeAll(int customerId) {
        HashMap<String, Object> params = AppSettings.INSTANCE.getDefaultParams();
        params.put("new", true);
        return ApiClient.INSTANCE.getService().removeAllFromCart(customerId, params);
    }
}
