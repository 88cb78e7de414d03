/*
 * Favorites list screen contract: show favorites, an empty state or an error, plus removal, error
 * and add-to-cart callbacks inherited from its parents.
 */
package com.velvania.shopper.app_modules.favorite;

import com.velvania.shopper.api.listener.ErrorListener;
import com.velvania.shopper.cart.AddCartView;
import com.velvania.shopper.model.ProductItem;

import java.util.List;

public interface FavoriteListView extends FavoriteRemoveView, ErrorListener, AddCartView {
    void showError(String errorMessage);

    void showEmptyState();

    void showFavorites(List<ProductItem> list);
}
