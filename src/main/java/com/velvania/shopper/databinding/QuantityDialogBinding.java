/*
 * Binds a list dialog layout that has no variables. The constructor fills four slots through
 * mapBindings, passes the views to LinearListBinding and marks the binding dirty. executeBindings
 * then gives emptyText a bold typeface once per invalidation. setVariable stores nothing and
 * onFieldChange returns false, so only invalidateAll sets bit 0x1 after construction.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvania.shopper.util.DataBindingAdatpers;

public class QuantityDialogBinding extends LinearListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only slots 2 and 3 are found by id. Slots 0 and 1 come from tagged views, and slot 0 is
        // cast to LinearLayout for the super constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.velvania.storeexpress.R.id.dismiss_the_dialog_linear_layout, 2);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.select_product_quantity_recyclerview, 3);
    }

    private long mDirtyFlags = -1L;

    public QuantityDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private QuantityDialogBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two LinearLayouts are passed by position. Swapping slots 2 and 0 still compiles but
        // gives the super constructor's parameters the wrong views.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[0]
                , (RecyclerView) bindings[3]
                , (TextView) bindings[1]
        );
        this.listContainer.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Requests the pass outside the lock. The flag is already 0x1 when executeBindings reads
        // it.
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing in the same locked block as the read means a concurrent invalidateAll
            // survives for the next pass.
            mDirtyFlags = 0;
        }
        // Example: the flags are 0x1 after construction, so emptyText is styled once. A second
        // pass with no new invalidateAll reads 0 and skips the call.
        if ((dirtyFlags & 0x1L) != 0) {
            DataBindingAdatpers.setTypeFace(this.emptyText, "bold");
        }
    }
}
