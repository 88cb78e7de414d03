/*
 * Posts one cart entry to the add-to-cart endpoint and reports the outcome to an AddCartView.
 * addToCart shows loading, builds a one-element data array from AddCartData on top of the default
 * request params, and enqueues the Retrofit call. Both callbacks hide loading first; a response
 * counts as success only when its body exists and reports success, which triggers analytics and
 * addToCartSucceeded, while anything else calls addToCartFailed and then onError with a mapped
 * ErrorCode.
 */
package com.velvania.shopper.cart;

import android.util.Log;

import com.velvania.shopper.AppConfig;
import com.velvania.shopper.AppSettings;
import com.velvania.shopper.analytics.AnalyticsLogger;
import com.velvania.shopper.analytics2.InsiderAnalytics;
import com.velvania.shopper.api.error.ErrorCode;
import com.velvania.shopper.api.service.ApiClient;
import com.velvania.shopper.model.ProductItem;
import com.velvania.shopper.model.data.AddCartData;
import com.velvania.shopper.model.response.AddToCardResponseItem;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.shopper.util.Logger;
import com.velvania.shopper.util.Tool;

import java.util.HashMap;

import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Add requested product to API service and return view back with response
 * products can be added to cart with a quantity (count)
 * addToCart gets AddCartData to add items
 */
public final class AddToCartInteractor {
    private final String TAG;
    private final AddCartView view;


    public AddToCartInteractor(AddCartView view) {
        this.view = view;
        TAG = AddToCartInteractor.class.getSimpleName();
    }

    /**
     * Returns at once; results reach the view later through the Retrofit callbacks.
     */
    public final void addToCart(final AddCartData data, final boolean fetchLocation) {
        view.showLoading();
        HashMap<String, Object> params = AppSettings.INSTANCE.getDefaultParams();
        JSONObject s = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        try {
            s.put("customer_id", AppConfig.INSTANCE.getCustomerId());
            s.put("product_id", data.getProductId());
            s.put("variant_id", data.getVariantId());
            s.put("count", data.getCount());
            s.put("cart_index", data.getCartIndex());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The extra object goes in under its own key only when a non-blank name is set.
        if (!StringsKt.isBlank(data.getExtraJsonName())) {
            try {
                s.put(data.getExtraJsonName(), data.getExtraJsonObject());
            } catch (JSONException e) {
                // Unlike the block above, this failure escapes addToCart unchecked before any
                // request is enqueued.
                throw sneakyThrow(e);
            }
        }

        jsonArray.put(s);
        // The endpoint receives entries as an array even though only one is sent.
        params.put("data", jsonArray);
        params.put("new", true);


        params.put("FetchLocation", true);
        Logger.INSTANCE.d(TAG, "AddtoCartService post data : " + params);
        ApiClient.INSTANCE.getService().addToCart(params).enqueue(new Callback<AddToCardResponseItem>() {
            @Override
            public void onFailure(Call<AddToCardResponseItem> call, Throwable throwable) {
                view.hideLoading();
                String message = throwable != null ? throwable.getMessage() : null;
                Logger.INSTANCE.c(TAG, message != null ? message : "Add Cart Interactor failed.");

                // The throwable's message, or a fixed fallback when it is null, is passed as both
                // the message and the error code.
                view.addToCartFailed(
                        data,
                        message != null ? message : "Ekleme işlemi başarısız",
                        message != null ? message : "Ekleme işlemi başarısız");
            }

            @Override
            public void onResponse(Call<AddToCardResponseItem> call, Response<AddToCardResponseItem> response) {
                view.hideLoading();

                AddToCardResponseItem item = response.body();
                // Retrofit gives a null body for non-2xx responses, so those fall to the failure
                // branch with the fallback message and an empty code.
                boolean success = item != null && item.getSuccess();

                if (success) {

                    ProductItem productItem = data.getProduct();

                    // Missing product fields become empty strings, and a missing product is priced
                    // as 0.0 with VAT 0 through Tool.addVat.
                    AnalyticsLogger.INSTANCE.logAddToCart(new AnalyticsLogger.AddToCartData(
                            productItem != null && productItem.getId() != null ? productItem.getId() : "",
                            productItem != null && productItem.getTitle() != null ? productItem.getTitle() : "",
                            Tool.addVat(productItem != null ? productItem.getPrice_sell() : 0.0, productItem != null ? productItem.getVat() : 0),
                            productItem != null && productItem.getTarget_currency() != null ? productItem.getTarget_currency() : "",
                            productItem != null && productItem.getCategory_name() != null ? productItem.getCategory_name() : "",
                            productItem != null && productItem.getBrand() != null ? productItem.getBrand() : "",
                            data.getAddedPlaceForAnalytic(),
                            data.getCount()
                    ));

                    InsiderAnalytics.InsiderAnalyticsListener insiderListener = InsiderAnalytics.CartHolder.getListener();
                    // Only the product id is sent; the other fields are blanks or zero.
                    if (insiderListener != null) {
                        insiderListener.updateItem(new InsiderAnalytics.InsiderProductAnalyticData(data.getProductId(), "", "", "", 0.0, "", 0.0));
                    }

                    Log.d("*", "itemaddedtocart:eklenen item id " + data.getProductId() + " ");

                    String apiMessage = item.getMessage() != null ? ExtensionKt.getApiMessage(item.getMessage()) : null;
                    // Without response data the cart total defaults to 1.0.
                    view.addToCartSucceeded(
                            data,
                            item.getData() != null ? item.getData().getCart_total_count() : 1.0,
                            apiMessage != null ? apiMessage : "Başarılı",
                            fetchLocation
                    );
                } else {
                    String apiMessage = item != null && item.getMessage() != null ? ExtensionKt.getApiMessage(item.getMessage()) : null;
                    if (apiMessage == null) {
                        apiMessage = "Başarısız";
                    }
                    String apiErrorCode = item != null && item.getMessage() != null ? ExtensionKt.getApiErrorCode(item.getMessage()) : null;
                    // The view gets addToCartFailed before onError, with an empty string when no
                    // error code came back.
                    view.addToCartFailed(
                            data,
                            apiMessage,
                            apiErrorCode != null ? apiErrorCode : ""
                    );
                    // Unknown or missing codes fall back to UnknownError
                    ErrorCode errorCode;
                    try {
                        // valueOf throws for a name not in the enum, such as Foo, and the catch
                        // maps it to UnknownError; a null code is looked up as UnknownError
                        // directly.
                        errorCode = ErrorCode.valueOf(apiErrorCode != null ? apiErrorCode : "UnknownError");
                    } catch (Exception e) {
                        errorCode = ErrorCode.UnknownError;
                    }
                    view.onError(errorCode);
                    Logger.INSTANCE.c(TAG, apiMessage);
                }

            }

        });
    }

    /**
     * Kotlin default-argument bridge: bit 2 of the mask marks fetchLocation as omitted, so mask 2
     * calls addToCart with true and mask 0 keeps z.
     */
    public static /* synthetic */ void addToCartWithDefaults(AddToCartInteractor addToCartInteractor, AddCartData addCartData, boolean z, int i2, Object obj) {
        if ((i2 & 2) != 0) {
            z = true;
        }
        addToCartInteractor.addToCart(addCartData, z);
    }

    public final AddCartView getView() {
        return this.view;
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at call sites, and the erased cast throws the
        // original exception unchanged; the RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }
}
