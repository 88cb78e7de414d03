/*
 * Concrete binding for a ConstraintLayout holding one TextView; its only job is to apply the
 * semi_bold typeface through DataBindingAdatpers.setTypeFace. The constructor maps both views,
 * clears their tags and invalidates. Each executeBindings pass applies the typeface when bit 0 is
 * set, which after construction happens only through invalidateAll.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.util.DataBindingAdatpers;

public class SemiBoldTextBinding3 extends BaseBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There is no id table, so both of the 2 slots requested below are filled without one: slot 0
     * holds the root and slot 1 the text.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout mboundView0;
    private final TextView semiBoldText;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public SemiBoldTextBinding3(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SemiBoldTextBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.semiBoldText = (TextView) bindings[1];
        this.semiBoldText.setTag(null);
      setRootTag(root);
      invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
      synchronized (this) {
          if (mDirtyFlags != 0) {
              return true;
          }
      }
        return false;
    }

    @Override
    public void invalidateAll() {
      synchronized (this) {
        mDirtyFlags = 1L;
      }
      requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Has no variables: it returns true for any id and stores nothing.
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
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
      }
      // After invalidateAll the flags are 1, so the pass applies the typeface; a later pass with
      // no new invalidation finds 0 and skips it.
      if ((dirtyFlags & 1) != 0) {
        DataBindingAdatpers.setTypeFace(this.semiBoldText, "semi_bold");
      }
    }
}
