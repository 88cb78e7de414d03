/*
 * Shows one ProductDetailFilterItem in a row of two text views, on top of FilterItemBinding, which
 * provides the titleText and valueText fields and the filterItem variable. Setting the item marks
 * dirty bit 0x1 and requests a rebind; executeBindings then writes the item's id and name into the
 * text views. Bit 0x2, set by invalidateAll, adds the one-time typeface setup. Binding runs one
 * way only, and nothing here writes back to the item.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ProductDetailFilterItemBindingImpl extends FilterItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by id; all three slots are filled through binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * All bits are set at the start, so a binding is pending from construction. 0x1 tracks
     * filterItem and 0x2 a full refresh.
     */
    private long mDirtyFlags = -1L;

    public ProductDetailFilterItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root layout at 0 and the two text views at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ProductDetailFilterItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.titleText.setTag(null);
        // The root is kept privately here, because the superclass takes only the two text views.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone still passes the 0x3 check in executeBindings, so a full refresh also
                // rereads the item.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 7 selects filterItem, and other ids return false. A value that is not a
            // ProductDetailFilterItem fails the cast.
            if (7 == variableId) {
                setFilterItem((com.velvania.shopper.model.data.ProductDetailFilterItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFilterItem(@Nullable com.velvania.shopper.model.data.ProductDetailFilterItem FilterItem) {
        this.filterItem = FilterItem;
        synchronized(this) {
            // ORed in so a pending full refresh survives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen in one locked step, so a change made during this pass
        // schedules another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String filterItemId = null;
        java.lang.String filterItemName = null;
        com.velvania.shopper.model.data.ProductDetailFilterItem filterItem = this.filterItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no item, both texts receive null.
                if (filterItem != null) {
                    // read filterItem.name
                    filterItemName = filterItem.getName();
                    // read filterItem.id
                    filterItemId = filterItem.getId();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The id goes to titleText and the name to valueText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, filterItemId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, filterItemName);
        }
        // Typefaces are set only on a full refresh, not on every item change.
        if ((dirtyFlags & 0x2L) != 0) {

            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.titleText, "bold");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.valueText, "medium");
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): filterItem
        flag 1 (0x2L): null
    flag mapping end*/
}
