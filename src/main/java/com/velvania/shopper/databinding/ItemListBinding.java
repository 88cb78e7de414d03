/*
 * Wraps a layout whose only exposed view is a RecyclerView; the constructor stores it after
 * passing the component, the root and the observed-field count to ViewDataBinding.
 */
package com.velvania.shopper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView itemList;

  protected ItemListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView itemList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemList = itemList;
  }
}
