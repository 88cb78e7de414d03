/*
 * Abstract binding for a list screen with a toolbar row holding a back arrow and a title, a
 * category RecyclerView, and a nested search-bar binding. ListScreenBindingImpl supplies the
 * nested binding from an included layout.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListScreenBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout toolBarRelative;

  /**
   * A child binding, not a view, so its views are reached through it, as in
   * searchBar.voiceSearchButton.
   */
  @NonNull
  public final ImageItemBinding searchBar;

  @NonNull
  public final RecyclerView categoryRecyclerView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final TextView titleText;

  /**
   * ListScreenBindingImpl passes slots 1 to 5 in this order, with the child binding at slot 2.
   */
  protected ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout toolBarRelative,
      ImageItemBinding searchBar,
      RecyclerView categoryRecyclerView,
      ImageView backArrow,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBarRelative = toolBarRelative;
    this.searchBar = searchBar;
    this.categoryRecyclerView = categoryRecyclerView;
    this.backArrow = backArrow;
    this.titleText = titleText;
  }
}
