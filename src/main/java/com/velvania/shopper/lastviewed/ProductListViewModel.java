/*
 * Loads several products in one filtered gallery request and publishes them through products,
 * after passing them with the requested ids to ExtensionKt.sortByIds. Both callbacks run on io
 * threads, so every value goes out with postValue.
 */
package com.velvania.shopper.lastviewed;

import androidx.lifecycle.MutableLiveData;

import com.velvania.shopper.app_modules.product_detail.ProductRepository;
import com.velvania.shopper.base.BaseViewModel;
import com.velvania.shopper.model.ProductItem;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.shopper.util.Logger;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.collections.CollectionsKt;

import java.util.HashMap;
import java.util.List;

public final class ProductListViewModel extends BaseViewModel {
  private final String tag = ProductListViewModel.class.getSimpleName();

  private final ProductRepository productRepository = new ProductRepository();

  private final MutableLiveData<List<ProductItem>> products = new MutableLiveData<>();
  public final MutableLiveData<List<ProductItem>> getProducts() { return products; }

  public final void loadProducts(List<String> ids) {
    HashMap<String, Object> map = new HashMap<>();
    // Ids are joined with commas and no limit. For example, ["12", "7"] becomes "12,7", and an
    // empty list gives "".
    map.put("product_ids", CollectionsKt.joinToString(ids, ",", "", "", -1, "...", null));
    // The third argument at its default value (true)
    Disposable disposable = productRepository.fetchProductGalleryWithFilter("", map, true)
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .subscribe(item -> {
          List<ProductItem> data;
          List<ProductItem> result = null;
          // A null response or null data leaves result null, so observers receive null here. Only
          // the error path posts an empty list.
          if (item != null && (data = item.getData()) != null) {
            result = ExtensionKt.sortByIds(data, ids);
          }
          products.postValue(result);
          Logger.INSTANCE.d(tag, "product list: " + result);
          // This method clears loading on both paths but never sets it to true, so a caller that
          // shows progress must set it before calling.
          getLoading().postValue(false);
        }, error -> {
          Logger.INSTANCE.d(tag, "getProducts error: " + error.getLocalizedMessage());
          products.postValue(CollectionsKt.emptyList());
          getLoading().postValue(false);
        });
    addDisposable(disposable);
  }
}
