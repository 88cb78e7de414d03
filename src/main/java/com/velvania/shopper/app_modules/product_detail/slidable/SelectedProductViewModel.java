package com.velvania.shopper.app_modules.product_detail.slidable;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.velvania.shopper.model.ProductItem;

/**
 * View model that holds the product currently displayed in the slidable detail container.
 */
public final class SelectedProductViewModel extends ViewModel {
    private final MutableLiveData<ProductItem> selectedProduct = new MutableLiveData<>();

    /**
     * Hands out the mutable holder itself, so any holder of this view model can replace the
     * selected product.
     */
    public final MutableLiveData<ProductItem> getSelectedProduct() {
        return selectedProduct;
    }
}
