/*
 * Abstract binding for a filter row with a title text and a value text. The
 * ProductDetailFilterItem it shows arrives through setFilterItem, whose body a subclass provides,
 * and the protected filterItem field is available to hold it.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.velvania.shopper.model.data.ProductDetailFilterItem;

public abstract class FilterItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  protected ProductDetailFilterItem filterItem;

  protected FilterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText,
      TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.valueText = valueText;
  }

  /**
   * Accepts null, so an implementation has to cope with a missing filter item.
   */
  public abstract void setFilterItem(@Nullable ProductDetailFilterItem filterItem);
}
