/*
 * Binds a two-view layout, a ConstraintLayout root and one TextView, and passes the key
 * "semi_bold" with the text view to DataBindingAdatpers.setTypeFace. It follows the dirty-flag
 * cycle of ViewDataBinding. The constructor maps the views and calls invalidateAll, which sets the
 * flag and requests a rebind. executeBindings later takes and clears the flag and applies the
 * typeface.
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

public class SemiBoldTextBinding extends BaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  private final TextView titleText;

  /**
   * Starts at -1, with all bits set, so hasPendingBindings reports true before the constructor
   * finishes; invalidateAll then narrows it to 0x1.
   */
  private long dirtyFlags = -1L;

  public SemiBoldTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root and returns an array of 2 views: index 0 is the root layout and
    // index 1 is the title.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private SemiBoldTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText = (TextView) bindings[1];
    this.titleText.setTag(null);
    // setRootTag ties this binding to root, so DataBindingUtil.getBinding(root) can return it
    // later.
    setRootTag(root);
    invalidateAll();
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
      return dirtyFlags != 0;
    }
  }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }


  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and reset under the lock and the view is changed outside it. An
    // invalidateAll arriving in the meantime sets a fresh flag and triggers another pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // The typeface is only applied when the full layout is marked dirty
    if ((dirtyFlags & 0x1L) != 0) {
      DataBindingAdatpers.setTypeFace(this.titleText, "semi_bold");
    }
  }
}
