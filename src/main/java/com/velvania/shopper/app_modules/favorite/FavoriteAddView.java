/*
 * Callbacks through which AddFavoriteRepository reports a successful or failed favorite add for a
 * FavoriteData.
 */
package com.velvania.shopper.app_modules.favorite;

import com.velvania.shopper.model.ProductItem;
import com.velvania.shopper.model.data.FavoriteData;

public interface FavoriteAddView {
    void onFavoriteAddError(FavoriteData favoriteData, String errorMessage);

    void onFavoriteAdded(FavoriteData data, String successMessage, ProductItem folder);
}
