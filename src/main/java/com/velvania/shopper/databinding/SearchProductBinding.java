/*
 * Holds final references to the views of a product search screen: a search bar with an input and a
 * clear icon, a filter row and card, a header, a progress bar, a results list and card, and two
 * text views for empty results. The static inflate methods create the binding from the
 * fragment_search_product layout without a parent view. The constructor is for the subclass that
 * the inflation returns.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvania.storeexpress.R;

public abstract class SearchProductBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout searchLayout;
  @NonNull
  public final TextView noResultsText;
  @NonNull
  public final TextView headerText;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final RecyclerView resultsRecycler;
  @NonNull
  public final LinearLayout filterRow;
  @NonNull
  public final CardView filterCard;
  @NonNull
  public final ImageView filterIcon;
  @NonNull
  public final RelativeLayout searchBarLayout;
  @NonNull
  public final ImageView clearIcon;
  @NonNull
  public final EditText searchInput;
  @NonNull
  public final CardView resultCard;
  @NonNull
  public final TextView emptyStateText;
  /**
   * The thirteen views are stored in parameter order; a subclass must pass them in exactly this
   * sequence.
   */
  protected SearchProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout searchLayout, TextView noResultsText, TextView headerText, ProgressBar progressBar,
      RecyclerView resultsRecycler, LinearLayout filterRow, CardView filterCard, ImageView filterIcon,
      RelativeLayout searchBarLayout, ImageView clearIcon, EditText searchInput,
      CardView resultCard, TextView emptyStateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchLayout = searchLayout;
    this.noResultsText = noResultsText;
    this.headerText = headerText;
    this.progressBar = progressBar;
    this.resultsRecycler = resultsRecycler;
    this.filterRow = filterRow;
    this.filterCard = filterCard;
    this.filterIcon = filterIcon;
    this.searchBarLayout = searchBarLayout;
    this.clearIcon = clearIcon;
    this.searchInput = searchInput;
    this.resultCard = resultCard;
    this.emptyStateText = emptyStateText;
  }

  /**
   * Uses the app-wide default binding component and delegates to the two-argument overload.
   */
  @NonNull
  public static SearchProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Accepts an explicit binding component, which may be null, and is marked deprecated in favour
   * of the one-argument form.
   */
  @Deprecated
  @NonNull
  public static SearchProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToParent is false, so the returned root is detached and the
    // caller must add it to a container; the cast relies on this layout producing a
    // SearchProductBinding.
    return ((SearchProductBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search_product, null, false, component));
  }

}
