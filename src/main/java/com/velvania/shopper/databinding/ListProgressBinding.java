/*
 * Abstract binding that pairs a RecyclerView with a ProgressBar; nothing here switches either
 * one's visibility, so the code that uses it must do so.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListProgressBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar progressBar;

  protected ListProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      ProgressBar progressBar) {
    // The superclass is set up first, then both views are stored unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
  }
}
