/*
 * Maps the eleven views of a dialog layout and binds no data. The layout has two
 * AutoCompleteTextView pickers with image views beside them, a title, an apply button and two icon
 * image views. The constructor fills the slots and calls invalidateAll, which sets bit 0x1.
 * executeBindings then only resets mDirtyFlags, so hasPendingBindings stays false until the next
 * invalidation.
 */
package com.velvania.shopper.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.velvania.storeexpress.R;

public class SizeSelectionBinding extends AddBasketDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 1 to 10 all come from view ids and slot 0 is the root. No view in the layout needs
        // a binding tag.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.select_size, 2);
        sViewsWithIds.put(R.id.oneSpinner, 3);
        sViewsWithIds.put(R.id.one_spinner_image, 4);
        sViewsWithIds.put(R.id.select_body_size, 5);
        sViewsWithIds.put(R.id.twoSpinner, 6);
        sViewsWithIds.put(R.id.two_spinner_image, 7);
        sViewsWithIds.put(R.id.apply, 8);
        sViewsWithIds.put(R.id.img_icon, 9);
        sViewsWithIds.put(R.id.iv_cancel, 10);
    }

    public SizeSelectionBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The array holds 11 slots, one more than the highest index, 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SizeSelectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root ConstraintLayout, goes to the parent as contentLayout. That is why only
        // contentLayout has its tag cleared below.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.AutoCompleteTextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (android.widget.AutoCompleteTextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            );
        this.contentLayout.setTag(null);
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
        // No variables are declared, so every id is reported as set and nothing is stored.
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a pass only clears the pending flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
