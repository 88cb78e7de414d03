/*
 * Builds the customer points request from the app's default parameters plus a filter on the
 * current customer id. For example, id 42 gives "CustomerId|42|equal". Nothing here subscribes to
 * the returned Single; the caller does.
 */
package com.velvania.shopper.points;

import com.velvania.shopper.AppConfig;
import com.velvania.shopper.AppSettings;
import com.velvania.shopper.api.ApiClient;
import com.velvania.shopper.model.response.GetPointResponse;

import io.reactivex.Single;

import java.util.HashMap;

public final class PointsRepository {

  public final Single<GetPointResponse> getPoint() {
    HashMap params = AppSettings.INSTANCE.getDefaultParams();
    params.put("f", "CustomerId|" + AppConfig.INSTANCE.getCustomerId() + "|equal");
    return ApiClient.INSTANCE.getService().getPoint(params);
  }
}
