/*
 * Callbacks through which FavoriteRemoveRepository reports a successful or failed favorite removal
 * for a FavoriteData.
 */
package com.velvania.shopper.app_modules.favorite;

import com.velvania.shopper.model.ProductItem;
import com.velvania.shopper.model.data.FavoriteData;

public interface FavoriteRemoveView {
    void onFavoriteRemoveError(FavoriteData favoriteData, String errorMessage);

    void onFavoriteRemoved(FavoriteData data, String successMessage, ProductItem folder);
}
