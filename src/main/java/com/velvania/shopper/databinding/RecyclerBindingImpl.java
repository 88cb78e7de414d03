/*
 * Wraps a layout holding a single MySlowlyRecyclerview inside a LinearLayout container. There are
 * no variables, observed fields or bound expressions, so a bind pass only clears the pending flag.
 * Its role is to hand the recycler view to its superclass field.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.custom_views.MySlowlyRecyclerview;
import com.velvania.storeexpress.R;

public class RecyclerBindingImpl extends SlowlyRecyclerBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final LinearLayout recyclerContainer;

  private long dirtyFlags = -1L;

  public RecyclerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // There are two slots: the container at 0, found by tag, and the recycler view at 1, found by
    // the id registered in the static block.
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
      // This stays true from construction until the first executeBindings, because invalidateAll
      // sets bit 0x1 and only executeBindings clears it.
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
    // Nothing is bound, so clearing the flags under the lock is all that marks the pass complete.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

  private RecyclerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    // Zero observed fields are passed, and the recycler view from slot 1 becomes the superclass
    // field.
    super(bindingComponent, root, 0
        , (MySlowlyRecyclerview) bindings[1]
        );
    this.recyclerContainer = (LinearLayout) bindings[0];
    this.recyclerContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  static {
    sIncludes = null;
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.recycler_view, 1);
  }
}
