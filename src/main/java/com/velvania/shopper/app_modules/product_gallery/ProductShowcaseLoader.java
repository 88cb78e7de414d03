/*
 * Declares three loads that pass their results to a Kotlin callback instead of returning them: two
 * yield showcase model lists and one yields product items for a given string.
 */
package com.velvania.shopper.app_modules.product_gallery;

import com.velvania.shopper.model.ProductItem;
import com.velvania.shopper.model.data.ProductDetailShowcaseModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public interface ProductShowcaseLoader {
    void fetchShowcase(Function1<? super ArrayList<ProductDetailShowcaseModel>, Unit> callback);

    void fetchProducts(String slidableData, Function1<? super ArrayList<ProductItem>, Unit> callback);

    void fetchShowcaseItems(Function1<? super ArrayList<ProductDetailShowcaseModel>, Unit> callback);
}
