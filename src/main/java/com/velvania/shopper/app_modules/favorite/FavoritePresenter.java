/*
 * Drives the favorites screen. refresh builds the favorites request from the default parameters
 * and hands it, with a FetchFavoritesCallback, to fetchServiceWithErrorHandling. The callback then
 * sends the result to the FavoriteListView as a list, an empty state or an error. Cart additions
 * go through an AddToCartInteractor and addFavorite goes through a FavoriteRemoveRepository, and
 * each call creates a new one around the same view. The view is the only state held, and nothing
 * loads until refresh is called.
 */
package com.velvania.shopper.app_modules.favorite;

import com.velvania.shopper.AppSettings;
import com.velvania.shopper.VelvaniaApplication;
import com.velvania.shopper.api.error.ErrorCode;
import com.velvania.shopper.api.service.ApiClient;
import com.velvania.shopper.cart.AddToCartInteractor;
import com.velvania.shopper.model.ProductItem;
import com.velvania.shopper.model.Result;
import com.velvania.shopper.model.data.AddCartData;
import com.velvania.shopper.model.data.FavoriteData;
import com.velvania.shopper.model.response.FavoritesResponseItem;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.shopper.util.Logger;
import com.velvania.storeexpress.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * Handles fetching favorites and the actions on them.
 */
public final class FavoritePresenter {
    /**
     * Passes the result of the favorites request to the view.
     */
    private final class FetchFavoritesCallback extends Lambda implements Function1 {
        FetchFavoritesCallback() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            handleResult((Result<FavoritesResponseItem>) obj);
            return Unit.INSTANCE;
        }

        /**
         * A successful result has three outcomes. A non-null empty list shows the empty state, a
         * null list is shown through showFavorites as an empty list, and any other list is shown
         * as it is. A Result that is neither Success nor Error leaves the view untouched.
         */
        public final void handleResult(final Result<FavoritesResponseItem> result) {
            Intrinsics.checkNotNullParameter(result, "result");
            if (result instanceof Result.Success) {
                Result.Success<FavoritesResponseItem> success = (Result.Success<FavoritesResponseItem>) result;
                final List<ProductItem> productList = success.getData().getData();
                if (productList != null && productList.isEmpty()) {
                    view.showEmptyState();
                    return;
                }
                List<ProductItem> dataList = success.getData().getData();
                if (dataList == null) {
                    dataList = new ArrayList<>();
                }
                view.showFavorites(dataList);
                return;
            }
            if (result instanceof Result.Error) {
                Logger logger = Logger.INSTANCE;
                logger.logCrash(tag, "get favorites service false : " + result + ".message");
                Result.Error error = (Result.Error) result;
                // The REQUEST_ERROR code is shown as a connection problem with a localized
                // message, and every other code is matched by name against the ErrorCode enum.
                if (Intrinsics.areEqual(error.getErrorCode(), "REQUEST_ERROR")) {
                    logger.logCrash(tag, "get favorites service failure : " + error.getMessage());
                    view.showError(VelvaniaApplication.getContext().getString(R.string.check_connection_try_again));
                } else {
                    // Unknown or missing codes fall back to UnknownError
                    ErrorCode errorCode;
                    try {
                        // Enum.valueOf throws both for a name with no matching constant and for a
                        // null name, so both cases land in the catch below.
                        errorCode = Enum.valueOf(ErrorCode.class, error.getErrorCode());
                    } catch (Exception e) {
                        errorCode = Enum.valueOf(ErrorCode.class, "UnknownError");
                    }
                    view.onError(errorCode == null ? ErrorCode.UnknownError : errorCode);
                }
            }
        }
    }

    private final FavoriteListView view;
    private final String tag = FavoritePresenter.class.getSimpleName();

    public FavoritePresenter(final FavoriteListView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
    }

    /**
     * Loads favorite products from the remote service and delegates to the view.
     */
    private void loadFavorites() {
        // The request carries only the shared default parameters, and the callback runs once
        // fetchServiceWithErrorHandling delivers a Result.
        final HashMap<String, Object> params = AppSettings.INSTANCE.getDefaultParams();
        final Call call = ApiClient.INSTANCE.getService().getFavoriteList(params);
        final Function1 callback = new FetchFavoritesCallback();
        ExtensionKt.fetchServiceWithErrorHandling(call, callback);
    }

    /**
     * Adds the given product to the cart.
     */
    public final void addToCart(final AddCartData data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // A new interactor is bound to this presenter's view on each call, so the interactor
        // reports back to the favorites screen.
        final AddToCartInteractor interactor = new AddToCartInteractor(view);
        interactor.addToCart(data, false);
    }

    /**
     * Reloads the favorite products.
     */
    public final void refresh() {
        loadFavorites();
    }

    /**
     * Returns the view associated with this object.
     */
    public final FavoriteListView getView() {
        return view;
    }

    public final void addFavorite(final FavoriteData data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Passes the data to removeFavorite on a new FavoriteRemoveRepository bound to the same
        // view.
        final FavoriteRemoveRepository repository =
                new FavoriteRemoveRepository(view);
        repository.removeFavorite(data);
    }
}
