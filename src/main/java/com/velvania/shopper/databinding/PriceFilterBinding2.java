/*
 * Binds a two-field price range form. The constructor resolves the root and four input views from
 * the inflated tree, hands the inputs to TwoInputFormBinding, then schedules a first binding pass.
 * The layout carries no variables or observed fields, so setVariable, onFieldChange and
 * executeBindings only keep the dirty-flag bookkeeping consistent, and a binding pass just clears
 * the flag.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvania.storeexpress.R;

public class PriceFilterBinding2 extends TwoInputFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array: the min and max price input layouts and
        // edit texts land at indices 1 to 4, matching the casts in the private constructor, and
        // index 0 is the root. These views are found by id rather than by tag, so the constructor
        // clears only the root's tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.min_price_til, 1);
        sViewsWithIds.put(R.id.min_price_edittext, 2);
        sViewsWithIds.put(R.id.max_price_til, 3);
        sViewsWithIds.put(R.id.max_price_edittext, 4);
    }

    @NonNull
    private final android.widget.LinearLayout mRootLayout;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x1; zero
     * means no pass is pending.
     */
    private long mDirtyFlags = -1L;

    public PriceFilterBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PriceFilterBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            );
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
        // Stores nothing and reports true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
