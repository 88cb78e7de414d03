package com.velvania.shopper.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListScreenBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout toolBarRelative;

  @NonNull
  public final ImageItemBinding searchBar;

  @NonNull
  public final RecyclerView categoryRecyclerView;

  protected ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout toolBarRelative,
      ImageItemBinding searchBar,
      RecyclerView categoryRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBarRelative = toolBarRelative;
    this.searchBar = searchBar;
    this.categoryRecyclerView = categoryRecyclerView;
  }
}
