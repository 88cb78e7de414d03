/*
 * Binds a small price layout whose only dynamic work is applying a semi-bold typeface to its price
 * text, once, on the first bind after construction. It observes nothing and stores no variable, so
 * after that bind nothing else changes unless invalidateAll is called again.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.util.DataBindingAdatpers;

public class PriceItemBindingImpl extends AbstractViewBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout priceContainer;

  @NonNull
  private final TextView priceText;

  private long dirtyFlags = -1L;

  public PriceItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // There are two slots, the container at 0 and the price text at 1, and both are found by
    // binding tag because sViewsWithIds is null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Bit 0x1 is the initial-bind bit set by invalidateAll, so the typeface is applied only on
    // that pass.
    if ((dirtyFlags & 0x1L) != 0) {
      DataBindingAdatpers.setTypeFace(this.priceText, "semi_bold");
    }
  }

  private PriceItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    // The 0 observed local fields matches onFieldChange, which reports no change for any slot.
    super(bindingComponent, root, 0);
    this.priceContainer = (ConstraintLayout) bindings[0];
    this.priceContainer.setTag(null);
    this.priceText = (TextView) bindings[1];
    this.priceText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  static {
    sIncludes = null;
      sViewsWithIds = null;
  }
}
