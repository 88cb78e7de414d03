/*
 * Display contract that the product detail presenter calls. It combines the base, cart and
 * favorite view contracts with four outcomes of a product fetch.
 */
package com.velvania.shopper.app_modules.product_detail;

import com.velvania.shopper.app_modules.favorite.FavoriteRemoveView;
import com.velvania.shopper.app_modules.favorite.FavoriteAddView;
import com.velvania.shopper.base.BaseView;
import com.velvania.shopper.cart.AddCartView;
import com.velvania.shopper.model.ProductItem;
import com.velvania.shopper.model.data.ProductDetailFilterItem;

import java.util.List;

public interface ProductDetailView extends BaseView, AddCartView, FavoriteAddView, FavoriteRemoveView {
    /**
     * filters may be null when the response carries no filter list.
     */
    void showProduct(ProductItem item, List<ProductDetailFilterItem> filters);
    void showEmptyState();
    void showApiError(String message);
    void showFetchError(String message);
}
