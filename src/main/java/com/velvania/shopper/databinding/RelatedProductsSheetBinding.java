/*
 * Declares the two views of the fragment_related_products_bottom_sheet layout, a title TextView
 * and a RecyclerView, as final public fields that a concrete binding fills once through the
 * protected constructor. Both inflate methods run ViewDataBinding.inflateInternal on that layout
 * with the default binding component. Callers therefore get the binding without naming its
 * implementation class.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.velvania.storeexpress.R;

public abstract class RelatedProductsSheetBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView relatedProductsList;

  protected RelatedProductsSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText,
      RecyclerView relatedProductsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.relatedProductsList = relatedProductsList;
  }

  /**
   * root and attachToRoot behave as they do in LayoutInflater.inflate.
   */
  @NonNull
  public static RelatedProductsSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_related_products_bottom_sheet, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static RelatedProductsSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_related_products_bottom_sheet, null, false, DataBindingUtil.getDefaultComponent());
  }
}
