/*
 * Concrete CartItemBinding for a layout of nine views. Slot 0 is a FrameLayout root; slots 1 to 8
 * hold a button, three ConstraintLayouts, two ImageViews, a MaterialTextView and an
 * AutoCompleteTextView, passed to the parent constructor in that order. With no id table, every
 * slot is found by its tag, and the constructor clears each of those tags before tying the root to
 * the binding. A single dirty-flag word, guarded by this object's lock, is set by invalidateAll
 * and cleared by executeBindings; no variables feed the layout.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SizeSelectorBindingImpl extends CartItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so no view is looked up by id and all nine come from tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.FrameLayout mRootLayout;
    private long mDirtyFlags = -1L;

    public SizeSelectorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SizeSelectorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must follow CartItemBinding's constructor. A swap would either fail
        // the cast or, among the three ConstraintLayouts, quietly hand a field the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (android.widget.AutoCompleteTextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            );
        this.mRootLayout = (android.widget.FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.actionButton.setTag(null);
        this.contentLayout.setTag(null);
        this.avatar.setTag(null);
        this.emptyLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.summaryText.setTag(null);
        this.searchInput.setTag(null);
        this.clearIcon.setTag(null);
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
