/*
 * Abstract data binding that exposes the layout's RecyclerView as recyclerView, assigned once when
 * a subclass constructs it.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class NotificationListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  protected NotificationListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
