/*
 * Contract for producing showcase models for a ProductItem, delivered to a callback as an
 * ArrayList instead of returned, alongside a clear operation.
 */
package com.velvania.shopper.app_modules.product_detail;

import com.velvania.shopper.model.ProductItem;
import com.velvania.shopper.model.data.ProductDetailShowcaseModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public interface ShowcaseDataSource {
    void clear();

    void fetchShowcase(ProductItem item, double ratio, Function1<? super ArrayList<ProductDetailShowcaseModel>, Unit> callback);
}
