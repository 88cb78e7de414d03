/*
 * Holds final references to a rating bar and four text views, resolved from the layout by a
 * concrete subclass and exposed as fields. It adds no binding logic of its own.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RatingSummaryBinding extends ViewDataBinding {
  @NonNull
  public final TextView primaryText;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView tertiaryText;

  @NonNull
  public final TextView footerText;

  /**
   * Stores the views in the given order; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected RatingSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView primaryText,
      RatingBar ratingBar,
      TextView secondaryText,
      TextView tertiaryText,
      TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.ratingBar = ratingBar;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
    this.footerText = footerText;
  }
}
