package com.velvania.shopper.app_modules.favorite;

import com.velvania.shopper.api.listener.ErrorListener;
import com.velvania.shopper.cart.AddCartView;
import com.velvania.shopper.model.ProductItem;

import java.util.List;

public interface FavoriteListView extends FavoriteRemoveView, ErrorListener, AddCartView {
    void onError(String errorMessage);

    void showEmptyView();

    void showFavorites(List<ProductItem> list);
}
