/*
 * Basket screen callbacks: one to request a refresh, and one to load showcase data for given
 * products, whose result comes back through the supplied callback.
 */
package com.velvania.shopper.app_modules.basket;

import com.velvania.shopper.model.ProductItem;
import com.velvania.shopper.model.data.ProductDetailShowcaseModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

public interface BasketLoadListener {
    void onRefresh();

    void loadShowcase(List<ProductItem> showcaseProducts, Function1<? super ArrayList<ProductDetailShowcaseModel>, Unit> callback);
}
