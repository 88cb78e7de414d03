/*
 * Turns a service result into updates on three live-data values shared with the caller. On success
 * it posts the product list, falling back to an empty list when the response holds none, then
 * clears the error and loading flags. On error it clears loading and raises the error flag. Other
 * result kinds post nothing, and invoke adapts the handler to a one-argument Kotlin function.
 */
package com.velvania.shopper.app_modules.product_gallery.related;

import androidx.lifecycle.MutableLiveData;

import com.velvania.shopper.model.ProductItem;
import com.velvania.shopper.model.Result;
import com.velvania.shopper.model.response.ProductGalleryResponseItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

final class ProductGalleryResultHandler extends Lambda implements Function1 {
	final MutableLiveData<List<ProductItem>> relatedProducts;
	final MutableLiveData<Boolean> showErrorView;
	final MutableLiveData<Boolean> loading;

	ProductGalleryResultHandler(MutableLiveData<List<ProductItem>> relatedProducts, MutableLiveData<Boolean> showErrorView,
			MutableLiveData<Boolean> loading) {
		super(1);
		this.relatedProducts = relatedProducts;
		this.showErrorView = showErrorView;
		this.loading = loading;
	}

	public final void handleResult(Result<ProductGalleryResponseItem> result) {
		Intrinsics.checkNotNullParameter(result, "result");
		if (result instanceof Result.Success) {
			ProductGalleryResponseItem data = (ProductGalleryResponseItem) ((Result.Success) result).getData();
			MutableLiveData<List<ProductItem>> relatedProducts = this.relatedProducts;
			List<ProductItem> products = data.getData();
			// Observers receive an empty list rather than null, so they can read its size, which
			// is then 0.
			if (products == null) {
				products = new ArrayList<>();
			}

			relatedProducts.postValue(products);
			this.showErrorView.postValue(false);
			this.loading.postValue(false);
		} else if (result instanceof Result.Error) {
			this.loading.postValue(false);
			this.showErrorView.postValue(true);
		}

	}

	@Override
	public Object invoke(Object result) {
		// An argument that is not a Result fails at this cast.
		handleResult((Result) result);
		return Unit.INSTANCE;
	}
}
