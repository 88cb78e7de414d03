/*
 * Fetches the customer's coupon list with the app's default request parameters and wraps the reply
 * as a Result stream through fetchServiceWithErrorHandling.
 */
package com.velvania.shopper.app_modules.coupon;

import com.velvania.shopper.AppSettings;
import com.velvania.shopper.api.ApiClient;
import com.velvania.shopper.model.Result;
import com.velvania.shopper.model.response.GetCouponListResponse;
import com.velvania.shopper.util.ExtensionKt;

import io.reactivex.Observable;

public final class CouponListRepository {
    public final Observable<Result<GetCouponListResponse>> getCouponList() {
        return ExtensionKt.fetchServiceWithErrorHandling(ApiClient.INSTANCE.getService().getCouponList(AppSettings.INSTANCE.getDefaultParams()));
    }
}
