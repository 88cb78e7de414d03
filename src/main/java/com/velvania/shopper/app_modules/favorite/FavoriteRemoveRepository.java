/*
 * Removes a product from the favorites through the API and reports back to a FavoriteRemoveView.
 * removeFavorite adds the product and sub-product ids to the default request parameters, calls
 * deleteFromFavoriteList and handles the Result in a callback. On success the view gets
 * onFavoriteRemoved with the API message, or a fixed fallback text, and the returned product; a
 * remove-from-wishlist ecommerce event is logged after that. On error the message is logged and
 * onFavoriteRemoveError is called.
 */
package com.velvania.shopper.app_modules.favorite;

import com.velvania.shopper.AppSettings;
import com.velvania.shopper.analytics.AnalyticsLogger;
import com.velvania.shopper.analytics.ecommerce.EcommerceEvent;
import com.velvania.shopper.api.service.ApiClient;
import com.velvania.shopper.model.MessageItem;
import com.velvania.shopper.model.ProductItem;
import com.velvania.shopper.model.Result;
import com.velvania.shopper.model.data.FavoriteData;
import com.velvania.shopper.model.response.FavoriteAddOrDeleteResponseItem;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.shopper.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import retrofit2.Call;

public final class FavoriteRemoveRepository {
    private final String tag = FavoriteRemoveRepository.class.getSimpleName();
    private final FavoriteRemoveView view;

    public FavoriteRemoveRepository(FavoriteRemoveView favoriteRemoveView) {
        this.view = favoriteRemoveView;
    }

    public final FavoriteRemoveView getView() {
        return this.view;
    }

    public final void removeFavorite(final FavoriteData favoriteData) {
        HashMap<String, Object> defaultParams = AppSettings.INSTANCE.getDefaultParams();
        // ProductId and SubProductId are added to the shared default request fields.
        defaultParams.put("ProductId", favoriteData.getProductId());
        defaultParams.put("SubProductId", favoriteData.getSubProductId());
        Call<FavoriteAddOrDeleteResponseItem> call = ApiClient.INSTANCE.getService().deleteFromFavoriteList(defaultParams);
        ExtensionKt.fetchServiceWithErrorHandling(call, new Function1<Result, Unit>() {
            @Override
            public Unit invoke(Result result) {
                if (result instanceof Result.Success) {
                    Result.Success<FavoriteAddOrDeleteResponseItem> success = (Result.Success) result;
                    // The message list is read from the response body; a null list or a null
                    // extracted message selects the fixed fallback text.
                    List<MessageItem> message = success.getData().getMessage();
                    String apiMessage;
                    if (message == null || (apiMessage = ExtensionKt.getApiMessage(message)) == null) {
                        apiMessage = "Ba\u015far\u0131l\u0131";
                    }
                    ProductItem product = success.getData().getData();
                    // The view callback comes before the analytics logging, so the screen is told
                    // first. A null product reaches it as an empty ProductItem.
                    FavoriteRemoveRepository.this.getView().onFavoriteRemoved(favoriteData, apiMessage, product == null ? new ProductItem() : product);
                    // The product is read again and defaulted separately for the analytics event.
                    ProductItem removedProduct = success.getData().getData();
                    if (removedProduct == null) {
                        removedProduct = new ProductItem();
                    }
                    ArrayList<AnalyticsLogger.ItemData> items = new ArrayList<>();
                    String categoryName = removedProduct.getCategory_name();
                    // A single item with quantity 1, a VAT-inclusive price from addVat, and "" for
                    // a null category. The event reuses AnalyticsLogger.AddFavoriteData as its
                    // payload, with the same price as the total.
                    items.add(new AnalyticsLogger.ItemData(removedProduct.getId(), removedProduct.getTitle(),
                            categoryName == null ? "" : categoryName, Long.valueOf(1L),
                            removedProduct.getBrand(), removedProduct.getTarget_currency(),
                            Double.valueOf(ExtensionKt.addVat(removedProduct.getPrice_sell(), removedProduct.getVat()))));
                    EcommerceEvent.logRemoveFromWishlist(new AnalyticsLogger.AddFavoriteData(removedProduct.getTarget_currency(), items,
                            ExtensionKt.addVat(removedProduct.getPrice_sell(), removedProduct.getVat())));
                } else if (result instanceof Result.Error) {
                    // The error path logs the message, then forwards it unchanged to the view.
                    Logger.INSTANCE.log(tag, "favori silme false : " + ((Result.Error) result).getMessage());
                    FavoriteRemoveRepository.this.getView().onFavoriteRemoveError(favoriteData, ((Result.Error) result).getMessage());
                }
                return Unit.INSTANCE;
            }
        });
    }
}
