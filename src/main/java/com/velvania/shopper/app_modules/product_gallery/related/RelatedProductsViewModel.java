/*
 * Owns the related product list and hands loading to a repository, which writes the result into
 * that list and into the loading and progress flags inherited from the base sheet model.
 */
package com.velvania.shopper.app_modules.product_gallery.related;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velvania.shopper.model.ProductItem;
import com.velvania.shopper.sheet.BaseBottomSheetViewModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * ViewModel backing the related products bottom sheet.
 */
public final class RelatedProductsViewModel extends BaseBottomSheetViewModel {
    private final RelatedProductsRepository repository = new RelatedProductsRepository();
    private final MutableLiveData<List<ProductItem>> relatedProducts = new MutableLiveData<>();

    public final LiveData<List<ProductItem>> getRelatedProducts() {
        return relatedProducts;
    }

    public final void loadRelatedProducts(String productIds) {
        Intrinsics.checkNotNullParameter(productIds, "productIds");
        // progressVisible fills the repository's error-flag slot, so a failed request sets it to
        // true and a successful one sets it to false.
        repository.fetchRelatedProducts(
                productIds,
                relatedProducts,
                getLoading(),
                getProgressVisible()
        );
    }
}
