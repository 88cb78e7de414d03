/*
 * Drives the product detail screen. It loads a product through a Retrofit callback and sends each
 * outcome to exactly one ProductDetailView display method. Cart and favorite actions go to an
 * interactor or repositories bound to the same view. The presenter holds no state beyond the view
 * and the log tag, so its methods can be called in any order. Fetch results arrive asynchronously
 * on the callback, and every path ends by hiding the loading indicator.
 */
package com.velvania.shopper.app_modules.product_detail;

import com.velvania.shopper.analytics2.InsiderAnalytics;
import com.velvania.shopper.api.service.ApiClient;
import com.velvania.shopper.app_modules.favorite.AddFavoriteRepository;
import com.velvania.shopper.app_modules.favorite.FavoriteRemoveRepository;
import com.velvania.shopper.cart.AddToCartInteractor;
import com.velvania.shopper.AppSettings;
import com.velvania.shopper.model.MessageItem;
import com.velvania.shopper.model.ProductItem;
import com.velvania.shopper.model.data.AddCartData;
import com.velvania.shopper.model.data.FavoriteData;
import com.velvania.shopper.model.data.ProductDetailFilterItem;
import com.velvania.shopper.model.response.ProductDetailResponseItem;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.shopper.util.Logger;

import kotlin.collections.CollectionsKt;

import java.util.HashMap;
import java.util.List;

import retrofit2.Callback;
import retrofit2.Response;

public final class ProductDetailPresenter {

    private final ProductDetailView view;
    private final String TAG;

    public ProductDetailPresenter(ProductDetailView view) {
        this.view = view;
        TAG = ProductDetailPresenter.class.getSimpleName();
    }

    /**
     * Each call creates a new repository with this presenter's view, so nothing is kept between
     * calls.
     */
    public final void addToFavorite(FavoriteData data) {
        new AddFavoriteRepository(view).addFavorite(data);
    }

    public final void addToCart(AddCartData data) {
        // second argument left to its default value
        AddToCartInteractor.addToCartWithDefaults(new AddToCartInteractor(view), data, false, 2, null);
    }


    public final String getTag() {
        return TAG;
    }

    public final ProductDetailView getView() {
        return view;
    }

    /**
     * Closes any open dialog before the request. It then adds three flags to the default
     * parameters so one call returns the detail, the installment list and the detail filters.
     */
    public final void fetchProduct(String productId) {
        view.dismissDialog();
        HashMap<String, Object> params = AppSettings.INSTANCE.getDefaultParams();
        params.put("fetch_product_detail", true);
        params.put("fetch_installment_list", true);
        params.put("fetch_filters_for_detail", true);

        // service created with its default argument
        ApiClient.INSTANCE.getService().find(productId, params).enqueue(new Callback<ProductDetailResponseItem>() {

            @Override
            public void onFailure(retrofit2.Call<ProductDetailResponseItem> call, Throwable t) {
                // Throwable messages can be null, so both the crash log and the user-facing error
                // fall back to fixed text.
                Logger.INSTANCE.logCrash(TAG, t.getMessage() != null ? t.getMessage() : "product couldnt fetch");
                view.showFetchError(t.getMessage() != null ? t.getMessage() : "Ürün çekilirken servis hata ile karşılaştı.");
                view.hideLoading();
            }

            @Override
            public void onResponse(retrofit2.Call<ProductDetailResponseItem> call, Response<ProductDetailResponseItem> response) {
                Logger.INSTANCE.debug(TAG, "Ürün yükleme onResponse metoduna düştü.");

                InsiderAnalytics.INSTANCE.trackInsiderProduct(new InsiderAnalytics.InsiderProductAnalyticData("","","","",0.00,"",0.00));

                // Two kinds of failure are split here. An HTTP error status goes to the outer else
                // branch with the status message. A successful reply whose body is missing or has
                // a false success flag is treated as an API error.
                if(response.isSuccessful()){
                    boolean success = response.body() != null && response.body().getSuccess();
                    if(success){
                        Logger.INSTANCE.debug(TAG, "Ürün başarılı bir şekilde çekildi");

                        ProductDetailResponseItem body = response.body();
                        List<ProductItem> data;
                        // Only the first product and the first filter list are used. getOrNull
                        // returns null for an empty list, so an empty data array leads to
                        // showEmptyState instead of an exception. A missing filter list still lets
                        // the product show, with null filters.
                        ProductItem detailItem = body != null && (data = body.getData()) != null ? CollectionsKt.getOrNull(data, 0) : null;
                        body = response.body();
                        List<List<ProductDetailFilterItem>> extra;
                        List<ProductDetailFilterItem> filterItemLIst = body != null && (extra = body.getExtra()) != null ? CollectionsKt.getOrNull(extra, 0) : null;

                        if(detailItem!=null){
                             view.showProduct(detailItem, filterItemLIst);
                        }else{
                             view.showEmptyState();
                        }
                    }else{
                        Logger.INSTANCE.logCrash(TAG, "Ürün çekilemedi : " + (response.body() != null ? response.body().getMessage() : null) );
                        ProductDetailView detailView = view;
                        ProductDetailResponseItem body = response.body();
                        String message;
                        if(body != null){
                            List<MessageItem> messages = body.getMessage();
                            // getApiMessage reduces the body's message list to one text. If the
                            // body or the list is null, the fixed fallback text is shown.
                            message = messages != null? ExtensionKt.getApiMessage(messages):null;
                        }else{
                            message = null;
                        }
                        detailView.showApiError(message != null ? message : "Ürün çekilemedi");
                    }
                }else{
                    Logger.INSTANCE.logCrash(TAG, "Ürün çekme servisi hatalı : " + response.message());
                    ProductDetailView detailView = view;
                    String errorMessage = response.message();
                    detailView.showFetchError(errorMessage);
                }
                // Runs after every onResponse branch, so loading is hidden whether a product, the
                // empty state or an error was shown.
                view.hideLoading();
            }
        });
    }

    public final void removeFromFavorite(FavoriteData data) {
        (new FavoriteRemoveRepository(view)).removeFavorite(data);
    }
}
