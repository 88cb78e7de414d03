/*
 * Declares the binding for the similar-products bottom sheet: a LinearLayout container, a
 * MySlowlyRecyclerview and a bindable SimilarProductsViewModel whose setter a concrete subclass
 * implements. The static inflate methods create it from
 * R.layout.fragment_similar_products_bottom_sheet without attaching it to a parent.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.app_modules.favorite.SimilarProductsViewModel;
import com.velvania.shopper.custom_views.MySlowlyRecyclerview;
import com.velvania.storeexpress.R;

public abstract class SimilarProductsBottomSheetBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MySlowlyRecyclerview recyclerView;

  @Bindable
  protected SimilarProductsViewModel viewModel;

  protected SimilarProductsBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, MySlowlyRecyclerview recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable SimilarProductsViewModel viewModel);

  @NonNull
  public static SimilarProductsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent registered through DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SimilarProductsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_similar_products_bottom_sheet, null, false, component);
  }
}
