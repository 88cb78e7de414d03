/*
 * Adds a product to the favorites through the API and reports the outcome to a FavoriteAddView.
 * addFavorite puts the product and sub-product ids on top of the app's default request parameters
 * and sends the call through fetchServiceWithErrorHandling. On success it logs an add-favorite
 * analytics event for the returned product, then passes the API message, or a fixed fallback text,
 * to onFavoriteAdded. On error it logs the message and calls onFavoriteAddError. Result kinds
 * other than Success and Error produce no callback.
 */
package com.velvania.shopper.app_modules.favorite;

import com.velvania.shopper.AppSettings;
import com.velvania.shopper.analytics.AnalyticsLogger;
import com.velvania.shopper.api.service.ApiClient;
import com.velvania.shopper.model.MessageItem;
import com.velvania.shopper.model.ProductItem;
import com.velvania.shopper.model.Result;
import com.velvania.shopper.model.data.FavoriteData;
import com.velvania.shopper.model.response.BaseResponse;
import com.velvania.shopper.model.response.FavoriteAddOrDeleteResponseItem;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.shopper.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import retrofit2.Call;

public final class AddFavoriteRepository {
    private final FavoriteAddView view;
    private final String tag = "AddFavoriteRepository";

    public AddFavoriteRepository(FavoriteAddView favoriteAddView) {
        this.view = favoriteAddView;
    }

    public final void addFavorite(final FavoriteData favoriteData) {
        // The map from getDefaultParams carries the shared request fields; ProductId and
        // SubProductId are added on top of them.
        HashMap<String, Object> defaultParams = AppSettings.INSTANCE.getDefaultParams();
        defaultParams.put("ProductId", favoriteData.getProductId());
        defaultParams.put("SubProductId", favoriteData.getSubProductId());
        Call<FavoriteAddOrDeleteResponseItem> call = ApiClient.INSTANCE.getService().addOrDeleteFavoriteList(defaultParams);
        ExtensionKt.fetchServiceWithErrorHandling(call, new Function1<Result, Unit>() {
            @Override
            public Unit invoke(Result result) {
                if (result instanceof Result.Success) {
                    Result.Success<FavoriteAddOrDeleteResponseItem> success = (Result.Success) result;
                    FavoriteAddOrDeleteResponseItem data = success.getData();
                    ProductItem product;
                    // A missing response or product falls back to an empty ProductItem, so the
                    // analytics event and the callback always get a non-null product.
                    if (data == null || (product = data.getData()) == null) {
                        product = new ProductItem();
                    }
                    ArrayList<AnalyticsLogger.ItemData> items = new ArrayList<>();
                    String categoryName = product.getCategory_name();
                    // A single analytics item with quantity 1. Its price is price_sell with VAT
                    // added by addVat, and a null category becomes "". The same VAT-inclusive
                    // price is used as the event total.
                    AnalyticsLogger.ItemData item = new AnalyticsLogger.ItemData(product.getId(), product.getTitle(),
                            categoryName == null ? "" : categoryName, Long.valueOf(1L),
                            product.getBrand(), product.getTarget_currency(),
                            Double.valueOf(ExtensionKt.addVat(product.getPrice_sell(), product.getVat())));
                    items.add(item);
                    AnalyticsLogger.logAddFavorite(new AnalyticsLogger.AddFavoriteData(product.getTarget_currency(), items,
                            ExtensionKt.addVat(product.getPrice_sell(), product.getVat())));
                    BaseResponse response = success.getData();
                    List<MessageItem> message;
                    String apiMessage;
                    // A null at any step (response, message list or extracted message) selects the
                    // fixed fallback text.
                    if (response == null || (message = response.getMessage()) == null
                            || (apiMessage = ExtensionKt.getApiMessage(message)) == null) {
                        apiMessage = "Ba\u015far\u0131l\u0131";
                    }
                    // Called only after the analytics event has been logged.
                    AddFavoriteRepository.this.getView().onFavoriteAdded(favoriteData, apiMessage, product);
                } else if (result instanceof Result.Error) {
                    String message = ((Result.Error) result).getMessage();
                    Logger.INSTANCE.log(tag, "favorite add false : " + message);
                    AddFavoriteRepository.this.getView().onFavoriteAddError(favoriteData, message);
                }
                return Unit.INSTANCE;
            }
        });
    }

    public final FavoriteAddView getView() {
        return this.view;
    }
}
