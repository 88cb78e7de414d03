package com.velvania.shopper.lastviewed;

import androidx.lifecycle.MutableLiveData;

import com.velvania.shopper.app_modules.product_detail.ProductRepository;
import com.velvania.shopper.base.BaseViewModel;
import com.velvania.shopper.model.ProductItem;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.shopper.util.Logger;

import e.d.f0.a;
import e.d.y.c_2;

import g.v.k_2;

import java.util.HashMap;
import java.util.List;

public final class ProductListViewModel extends BaseViewModel {
  private final String tag = ProductListViewModel.class.getSimpleName();

  private final ProductRepository productRepository = new ProductRepository();

  private final MutableLiveData<List<ProductItem>> products = new MutableLiveData<>();
  public final MutableLiveData<List<ProductItem>> getProducts() { return products; }

  public final void loadProducts(List<String> ids) {
    HashMap<String, String> map = new HashMap<>();
    map.put("product_ids", k_2.O(ids, ",", null, null, 0, null, null, 62, null));
    // Mask 4 leaves the third argument at its default value
    c_2 disposable = ProductRepository.getProducts$default(productRepository, "", map, false, 4, null)
        .n(a.b())
        .h(a.b())
        .l(item -> {
          List<ProductItem> data;
          List<ProductItem> result = null;
          if (item != null && (data = item.getData()) != null) {
            result = ExtensionKt.sortByIds(data, ids);
          }
          products.l(result);
          Logger.INSTANCE.d(tag, "product list: " + result);
          getLoading().l(false);
        }, error -> {
          Logger.INSTANCE.d(tag, "getProducts error: " + error.getLocalizedMessage());
          products.l(k_2.g());
          getLoading().l(false);
        });
    addDisposable(disposable);
  }
}
